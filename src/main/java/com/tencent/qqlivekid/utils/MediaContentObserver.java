/*
 * Passes media content change notifications to a single listener, dropping any notification whose
 * URI path equals the path last passed on. The content URI is only stored for callers to read; the
 * class does not register itself with a resolver.
 */
package com.tencent.qqlivekid.utils;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

public class MediaContentObserver extends ContentObserver {
    private static final String TAG = "MediaContentObserver";
    private IMediaContentListener mMediaContentListener;

    private Uri mContentUri;
    private Uri mLastUri = null;

    public MediaContentObserver(Handler handler) {
        super(handler);
    }

    public interface IMediaContentListener {
        void onChange(boolean selfChange, Uri uri);
    }

    public Uri getContentUri() {
        return mContentUri;
    }

    public void setContentUri(Uri uri) {
        this.mContentUri = uri;
    }

    public void setMediaContentListener(IMediaContentListener listener) {
        this.mMediaContentListener = listener;
    }

    public IMediaContentListener getMediaContentListener() {
        return mMediaContentListener;
    }

    /**
     * 媒体库变化
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Only consecutive repeats are dropped, because mLastUri changes only when a change is
        // forwarded: paths A, A, B, A forward A, B, A.
        if (mLastUri != null) {
            if (TextUtils.equals(mLastUri.getPath(), uri.getPath())) {
                return;
            }
        }
        // The URI is recorded even when no listener is set, so a repeat after a listener is
        // attached is still dropped.
        mLastUri = uri;
        if (mMediaContentListener != null) {
            mMediaContentListener.onChange(selfChange, uri);
        }
    }
}
