/*
 * Serves the landing page's system web view. Load progress goes first to the JS-bridge chrome
 * client and then to the page's progress bar, and file inputs open the system content chooser. The
 * pending upload callback lives on the AdCorePage in mUploadCallbackAboveL. This client sets it,
 * and the page answers it when request 1002 returns, so only one upload can be pending at a time.
 */
package com.tencent.adwebview.adapter.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.js.AdCoreJsWebChromeClient;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.adcore.view.AdCoreServiceHandler;

/**
 * The landing page's chrome client on the system web view (AppAdPageWebChromeClient serves X5):
 * page load progress to the page's bar, and file choosing for upload forms (request 1002, which
 * AdCorePage answers).
 */
public class AdCorePageWebChromeClient extends AdCoreJsWebChromeClient {
    private final AdCorePage mAdCorePage;

    public AdCorePageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage adCorePage) {
        super(jsBridge);
        mAdCorePage = adCorePage;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A chooser that is already waiting keeps its callback; returning false tells the web view
        // this request will not be answered.
        if (mAdCorePage.mUploadCallbackAboveL != null) {
            return false;
        }
        // Stored before the chooser starts, so the result for request 1002 can find it.
        mAdCorePage.mUploadCallbackAboveL = filePathCallback;
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            ((Activity) mAdCorePage.mContext).startActivityForResult(Intent.createChooser(intent, null), 1002);
        } catch (Throwable t) {
            // If the context is not an Activity or no chooser can start, the slot is cleared so a
            // later upload is not blocked.
            mAdCorePage.mUploadCallbackAboveL = null;
            return false;
        }
        AdCoreServiceHandler handler = mAdCorePage.adServiceHandler;
        // A missing camera permission is only reported with a toast; the chooser still opens and
        // true is returned.
        if (handler != null && !handler.checkPermission(mAdCorePage.mContext, Manifest.permission.CAMERA)) {
            Toast.makeText(mAdCorePage.mContext, "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mAdCorePage.updateProgress(newProgress);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = super.getDefaultVideoPoster();
        // On Android N and later a missing poster becomes a 1x1 blank bitmap instead of null.
        if (bitmap == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }
}
