package com.tencent.qqlive.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.tencent.qqlivekid.raft.log.LogService;

/**
 * Runs a page's file input: opens the system picker from the hosting activity and hands the chosen
 * file back to the page when the activity passes the result on (request code {@link #REQUEST_CODE}).
 */
public class UploadHandler {

    private static final String TAG = "UploadHandler";

    /**
     * The request code JSApiBaseActivity hands to {@link #onResult(int, Intent)}.
     */
    public static final int REQUEST_CODE = 60001;

    private static final String DEFAULT_ACCEPT_TYPE = "image/*";

    private final Activity mActivity;
    private ValueCallback<Uri> mSingleCallback;
    private ValueCallback<Uri[]> mMultiCallback;

    public UploadHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * Older entry point: one file, given back as a single Uri.
     */
    public void openPicChooser(ValueCallback<Uri> callback, String acceptType) {
        cancelPending();
        mSingleCallback = callback;
        if (!startPicker(acceptType)) {
            deliver(null);
        }
    }

    public void onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        showFileChooser(callback, types);
    }

    public void onShowFileChooser(ValueCallback<Uri[]> callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        showFileChooser(callback, types);
    }

    private void showFileChooser(ValueCallback<Uri[]> callback, String[] acceptTypes) {
        cancelPending();
        mMultiCallback = callback;
        String type = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : null;
        if (!startPicker(type)) {
            deliver(null);
        }
    }

    /**
     * The picker's result; a cancelled pick tells the page that nothing was chosen.
     */
    public void onResult(int resultCode, Intent data) {
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        deliver(uri);
    }

    private boolean startPicker(String acceptType) {
        if (mActivity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? DEFAULT_ACCEPT_TYPE : acceptType);
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            LogService.e(TAG, e);
            return false;
        }
    }

    private void cancelPending() {
        if (mSingleCallback != null || mMultiCallback != null) {
            deliver(null);
        }
    }

    private void deliver(Uri uri) {
        if (mSingleCallback != null) {
            mSingleCallback.onReceiveValue(uri);
            mSingleCallback = null;
        }
        if (mMultiCallback != null) {
            mMultiCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mMultiCallback = null;
        }
    }
}
