/*
 * Extends the bridge chrome client for a full ad page: it reports loading progress to an
 * AdCorePage and lets the page pick files for upload. A file request stores the WebView's callback
 * on the page. It then starts a chooser that combines a get-content picker with camera, camcorder
 * or sound-recorder capture. Request code 1002 is used for the Uri-array callback and 1001 for the
 * single-Uri one. Only one pending callback of each kind is kept, so a second request while one is
 * stored is refused. The camera intent also records its output file path on the page.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCorePage;

import java.io.File;

public class QADAdCorePageWebChromeClient extends QADAdCoreJsWebChromeClient {
    private static final String TAG = "AdCorePageWebChromeClient";
    private AdCorePage mAdCorePage;

    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String VIDEO_MIME_TYPE = "video/*";
    private static final String AUDIO_MIME_TYPE = "audio/*";

    public QADAdCorePageWebChromeClient(AdCoreJsBridge adJsBridge, AdCorePage page) {
        super(adJsBridge);
        mAdCorePage = page;
    }

    private Intent createCamcorderIntent() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return intent;
    }

    /**
     * Points the capture at a new timestamped JPEG under DCIM/browser-photos and records that path
     * in mCameraFilePath. When the public DCIM directory is unavailable, the recorded path is
     * cleared and no output extra is set.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        if (externalDataDir != null) {
            File cameraDataDir = new File(LogStringUtil.appendTwoStringsToString(new StringBuilder().append(externalDataDir.getAbsolutePath()), File.separator, "browser-photos"));
            cameraDataDir.mkdirs();
            mAdCorePage.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                    + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(mAdCorePage.mCameraFilePath)));
        } else {
            mAdCorePage.mCameraFilePath = null;
        }
        return cameraIntent;
    }

    private Intent[] createCaptureIntent(String acceptType) {
        Intent[] intents;
        if (acceptType.equals(IMAGE_MIME_TYPE)) {
            intents = new Intent[1];
            intents[0] = createCameraIntent();
        } else if (acceptType.equals(VIDEO_MIME_TYPE)) {
            intents = new Intent[1];
            intents[0] = createCamcorderIntent();
        } else if (acceptType.equals(AUDIO_MIME_TYPE)) {
            intents = new Intent[1];
            intents[0] = createSoundRecorderIntent();
        } else {
            intents = new Intent[3];
            intents[0] = createCameraIntent();
            intents[1] = createCamcorderIntent();
            intents[2] = createSoundRecorderIntent();
        }
        return intents;
    }

    private Intent createChooserIntent(Intent[] captureIntents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureIntents);
        return chooser;
    }

    private Intent createDefaultOpenableIntent(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        i.setType(acceptType);

        Intent chooser = createChooserIntent(createCaptureIntent(acceptType));
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }


    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getDefaultVideoPoster 可能为null，此时返回一个1x1的占位图
            Bitmap defPoster = super.getDefaultVideoPoster();
            return defPoster == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) : defPoster;
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    /**
     * Replaces the inherited behaviour without calling super: JsInjector is notified and the page
     * shows the progress.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view,newProgress);
        mAdCorePage.updateProgress(newProgress);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning false while a callback is already stored leaves the new request unhandled by
        // this client.
        if (mAdCorePage.mUploadCallbackAboveL != null) {
            return false;
        }
        mAdCorePage.mUploadCallbackAboveL = filePathCallback;
        String acceptType = "*/*";
        try {
            Intent intent = createDefaultOpenableIntent(acceptType);
            ((Activity) mAdCorePage.mContext).startActivityForResult(intent, 1002);
        } catch (Throwable e) {
            // If the chooser cannot start, for example because the context is not an Activity and
            // the cast throws, the callback is released so that a later request is not refused.
            mAdCorePage.mUploadCallbackAboveL = null;
            return false;
        }
        // A missing camera permission only triggers a toast; the chooser has already been launched
        // by this point.
        if (mAdCorePage.adServiceHandler != null) {
            if (!mAdCorePage.adServiceHandler.checkPermission(mAdCorePage.mContext, Manifest.permission.CAMERA)) {
                Toast.makeText(QADUtilsConfig.getAppContext(), "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * Not an override of WebChromeClient. The single-Uri callback is stored in mUploadMessage and
     * released if the chooser cannot start; a second call while one is pending is ignored.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        if (mAdCorePage.mUploadMessage != null) {
            return;
        }
        mAdCorePage.mUploadMessage = filePathCallback;
        try {
            Intent intent = createDefaultOpenableIntent(acceptType);
            ((Activity) mAdCorePage.mContext).startActivityForResult(intent,
                    1001);
        } catch (Throwable e) {
            //功能降级
            mAdCorePage.mUploadMessage = null;
        }
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        openFileChooser(filePathCallback, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        openFileChooser(filePathCallback, acceptType);
    }
}
