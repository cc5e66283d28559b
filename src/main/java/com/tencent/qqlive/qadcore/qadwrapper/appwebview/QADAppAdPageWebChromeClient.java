/*
 * Chrome client for ad pages: reports loading progress to a JS injector and the AdCorePage,
 * supplies a fallback video poster, and answers page file-upload requests by launching a system
 * chooser. The chooser combines a content picker with capture intents chosen by MIME type. Pending
 * upload callbacks and the camera output path are kept in AdCorePage fields: mUploadMessage for
 * the openFileChooser path (request code 1001) and mUploadCallbackAboveL for onShowFileChooser
 * (request code 1002). While a field is non-null, new requests on that path are refused, so it has
 * to be cleared after each result.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;

public class QADAppAdPageWebChromeClient extends QADAppJsWebChromeClient {
    private static final String AUDIO_MIME_TYPE = "audio/*";
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String TAG = "AdCorePageWebChromeClient";
    private static final String VIDEO_MIME_TYPE = "video/*";
    private AdCorePage mAdCorePage;

    public QADAppAdPageWebChromeClient(AdCoreJsBridge jb, AdCorePage adCorePage) {
        super(jb);
        this.mAdCorePage = adCorePage;
    }

    private Intent createDefaultOpenableIntent(String mimeType) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }
        intent.setType(mimeType);
        Intent chooser = createChooserIntent(createCaptureIntent(mimeType));
        chooser.putExtra("android.intent.extra.INTENT", intent);
        return chooser;
    }

    private Intent createChooserIntent(Intent[] intents) {
        Intent intent = new Intent("android.intent.action.CHOOSER");
        intent.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        return intent;
    }

    /**
     * Stores a timestamped .jpg path under DCIM/browser-photos in mAdCorePage.mCameraFilePath and
     * passes it to the camera as the output file URI. If the DCIM directory is null, the path is
     * cleared and no output extra is set.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (externalDataDir != null) {
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
            cameraDataDir.mkdirs();
            this.mAdCorePage.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            intent.putExtra("output", Uri.fromFile(new File(this.mAdCorePage.mCameraFilePath)));
        } else {
            this.mAdCorePage.mCameraFilePath = null;
        }
        return intent;
    }

    private Intent createCamcorderIntent() {
        return new Intent("android.media.action.VIDEO_CAPTURE");
    }

    private Intent createSoundRecorderIntent() {
        return new Intent("android.provider.MediaStore.RECORD_SOUND");
    }

    private Intent[] createCaptureIntent(String mimeType) {
        if (mimeType.equals(IMAGE_MIME_TYPE)) {
            return new Intent[]{createCameraIntent()};
        } else if (mimeType.equals(VIDEO_MIME_TYPE)) {
            return new Intent[]{createCamcorderIntent()};
        } else if (mimeType.equals(AUDIO_MIME_TYPE)) {
            return new Intent[]{createSoundRecorderIntent()};
        } else {
            return new Intent[]{createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent()};
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // From API 24, a null poster from the parent is replaced by a 1x1 RGB_565 bitmap; below 24
        // the parent result is returned unchanged, even if null.
        if (Build.VERSION.SDK_INT >= 24) {
            Bitmap bitMap = super.getDefaultVideoPoster();
            if (bitMap == null) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            return bitMap;
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture argument is ignored.
        openFileChooser(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // While an earlier callback is pending, the new one is dropped without ever being invoked.
        if (this.mAdCorePage.mUploadMessage != null) {
            return;
        }
        this.mAdCorePage.mUploadMessage = uploadMsg;
        // Catching Throwable also covers a ClassCastException when mContext is not an Activity;
        // resetting the field stops one failed launch from blocking every later request.
        try {
            Intent intent = createDefaultOpenableIntent(acceptType);
            ((Activity) this.mAdCorePage.mContext).startActivityForResult(intent, 1001);
        } catch (Throwable e) {
            this.mAdCorePage.mUploadMessage = null;
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "*/*");
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int progress) {
        // The injector is notified before the page's progress display is updated.
        JsInjector.getInstance().onProgressChanged(webView, progress);
        this.mAdCorePage.updateProgress(progress);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (this.mAdCorePage.mUploadCallbackAboveL != null) {
            return false;
        }
        this.mAdCorePage.mUploadCallbackAboveL = filePathCallback;
        try {
            Intent i = createDefaultOpenableIntent("*/*");
            ((Activity) this.mAdCorePage.mContext).startActivityForResult(i, 1002);
        } catch (Throwable e) {
            // Returning false after a failed launch reports that the callback was not taken, and
            // the field is cleared so a later request can proceed.
            this.mAdCorePage.mUploadCallbackAboveL = null;
            return false;
        }
        // Tell the user when the camera permission is missing
        AdCoreServiceHandler serviceHandler = this.mAdCorePage.adServiceHandler;
        // The camera permission check runs only after the chooser has started and at most shows a
        // short toast, so the upload flow goes on either way.
        if (serviceHandler != null && !serviceHandler.checkPermission(this.mAdCorePage.mContext, "android.permission.CAMERA")) {
            Toast.makeText(QADUtilsConfig.getAppContext(), "\u65e0\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u4e3a\u5e94\u7528\u6253\u5f00", 0).show();
        }
        return true;
    }
}
