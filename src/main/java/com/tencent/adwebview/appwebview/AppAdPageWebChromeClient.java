/*
 * Connects a web page's file-upload requests and load progress to an AdCorePage. Both
 * onShowFileChooser and the older openFileChooser overloads first store the page's callback on the
 * AdCorePage. They then start a system chooser built by createDefaultOpenableIntent, which pairs a
 * GET_CONTENT picker with camera, camcorder or sound-recorder capture intents picked by MIME type.
 * Each entry point refuses a new request while its stored callback is still set, and clears that
 * callback if the launch throws. Building the camera intent also records the planned photo path on
 * the page.
 */
package com.tencent.adwebview.appwebview;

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
import android.widget.Toast;

import app.util.LogStringUtil;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.adcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class AppAdPageWebChromeClient extends AppJsWebChromeClient {
    private static final String TAG = "AdCorePageWebChromeClient";

    private static final String VIDEO_MIME_TYPE = "video/*";
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String AUDIO_MIME_TYPE = "audio/*";

    /**
     * Shared page whose upload-callback fields, camera path, context and progress display this
     * client reads and writes.
     */
    private AdCorePage mAdCorePage;

    public AppAdPageWebChromeClient(AdCoreJsBridge adcJsbridge, AdCorePage adCorePage) {
        super(adcJsbridge);
        mAdCorePage = adCorePage;
    }

    /**
     * The chooser's main intent is a GET_CONTENT picker for openable content, and capture apps for
     * the same type are offered as extra choices.
     */
    private Intent createDefaultOpenableIntent(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }
        i.setType(type);

        // The capture intents go in as EXTRA_INITIAL_INTENTS and the picker as EXTRA_INTENT, so
        // the chooser lists both.
        Intent value = createChooserIntent(createCaptureIntent(type));
        value.putExtra(Intent.EXTRA_INTENT, i);
        return value;
    }

    private Intent createChooserIntent(Intent[] intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    private Intent[] createCaptureIntent(String type) {
        if (type.equals(IMAGE_MIME_TYPE)) {
            return new Intent[]{
                    createCameraIntent()
            };
        } else if (type.equals(VIDEO_MIME_TYPE)) {
            return new Intent[]{
                    createCamcorderIntent()
            };
        } else if (type.equals(AUDIO_MIME_TYPE)) {
            return new Intent[]{
                    createSoundRecorderIntent()
            };
        }
        return new Intent[]{
                createCameraIntent(),
                createCamcorderIntent(),
                createSoundRecorderIntent()
        };
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /**
     * Each call points the photo output at a new file and overwrites the page's mCameraFilePath,
     * so only the latest chooser's path is kept.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // With no public DCIM directory the intent gets no EXTRA_OUTPUT, and the path is reset to
        // null rather than left from an earlier call.
        if (externalDataDir != null) {
            File cameraDataDir = new File(LogStringUtil.appendTwoStringsToString(
                    new StringBuilder().append(externalDataDir.getAbsolutePath()), File.separator, "browser-photos"));
            cameraDataDir.mkdirs();

            // For example, a DCIM path of /sdcard/DCIM and a clock of 1700000000000 give
            // /sdcard/DCIM/browser-photos/1700000000000.jpg.
            mAdCorePage.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator +
                    System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAdCorePage.mCameraFilePath)));
        } else {
            mAdCorePage.mCameraFilePath = null;
        }
        return cameraIntent;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning false while an earlier Uri[] callback is pending leaves this request to the
        // WebView's default handling.
        if (mAdCorePage.mUploadCallbackAboveL != null) {
            return false;
        }
        mAdCorePage.mUploadCallbackAboveL = filePathCallback;

        try {
            Intent intent = createDefaultOpenableIntent("*/*");
            ((Activity) mAdCorePage.mContext).startActivityForResult(intent, 1002);
        } catch (Throwable t) {
            // Clearing the stored callback after a failed launch, for example a context that is
            // not an Activity, lets the next request go through.
            mAdCorePage.mUploadCallbackAboveL = null;
            return false;
        }
        // The permission check runs only after the chooser has started, so a missing camera
        // permission just shows a toast and the upload still goes ahead.
        AdCoreServiceHandler adServiceHandler = mAdCorePage.adServiceHandler;
        if (adServiceHandler != null
                && !adServiceHandler.checkPermission(mAdCorePage.mContext, Manifest.permission.CAMERA)) {
            Toast.makeText(mAdCorePage.mContext, "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Does not call super, so JsInjector is notified once here rather than a second time
        // through AppJsWebChromeClient.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        mAdCorePage.updateProgress(newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "*/*");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is ignored, and only the accept type reaches the chooser.
        openFileChooser(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        // A pending single-Uri callback makes this call return without opening anything.
        if (mAdCorePage.mUploadMessage != null) {
            return;
        }
        mAdCorePage.mUploadMessage = valueCallback;

        try {
            Intent intent = createDefaultOpenableIntent(acceptType);
            ((Activity) mAdCorePage.mContext).startActivityForResult(intent, 1001);
        } catch (Throwable t) {
            // Unlike onShowFileChooser there is no return value, so a failed launch only clears
            // the callback.
            mAdCorePage.mUploadMessage = null;
        }
    }

    /**
     * On API 24 and above, falls back to a 1x1 bitmap when no default poster is available.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Bitmap bitmap = super.getDefaultVideoPoster();
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            return bitmap;
        } else {
            return super.getDefaultVideoPoster();
        }
    }
}
