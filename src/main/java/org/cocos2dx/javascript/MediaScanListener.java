package org.cocos2dx.javascript;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Answers the script once a saved file has been scanned into the media store.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private final int mRet;
    private final String mCallback;

    public MediaScanListener(int ret, String callback) {
        mRet = ret;
        mCallback = callback;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        JsBridge.evalString(JsBridge.createResultString(mCallback,
                JsBridge.createBasicResultJsonObject(mRet).toString()));
    }
}
