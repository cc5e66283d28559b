/*
 * A TextureView serves as the ad player view. A surface listener, set in both constructors,
 * records whether the texture exists and passes its creation, resizing and destruction on to the
 * player callback. setVideoWidthAndHeight stores the video size on the UI thread and asks for a
 * layout, so onMeasure then sizes the view to the video's aspect ratio by mType. setXYaxis only
 * stores the type, so it takes effect at the next measure.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

/**
 * The player view of ads on a TextureView: its render is the SurfaceTexture while it is ready.
 * The callbacks get no SurfaceHolder (null). Scaling works as in QAdSurfaceView (2 fill, 1 keep,
 * else fit).
 */
public class QAdTextureView extends TextureView implements IQAdPlayerView {
    /**
     * Read by the listener at each surface event; while it is null the events only update
     * mIsViewReady.
     */
    private volatile IQAdPlayerViewCallback mQAdPlayerViewCallback;
    /**
     * True from texture available until destroyed, which is what isPlayerViewReady reports.
     */
    private boolean mIsViewReady;
    private int mType;
    private int mVideoWidth;
    private int mVideoHeight;

    private final SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mIsViewReady = true;
            if (mQAdPlayerViewCallback != null) {
                // Passes the view's own size, not the width and height the texture reports.
                mQAdPlayerViewCallback.onViewCreated(null, getWidth(), getHeight());
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewChanged(null, getWidth(), getHeight());
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            mIsViewReady = false;
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewDestroyed(null);
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public QAdTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public QAdTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        mQAdPlayerViewCallback = callback;
    }

    @Override
    public void setXYaxis(int type) {
        mType = type;
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public Object getRender() {
        return getSurfaceTexture();
    }

    @Override
    public void setVideoWidthAndHeight(final int width, final int height) {
        // Runs on the UI thread, the same thread as onMeasure, so requestLayout measures with both
        // new values.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        });
    }

    @Override
    public void setOpaqueInfo(boolean opaque) {
        setOpaque(opaque);
    }

    @Override
    public boolean isPlayerViewReady() {
        return mIsViewReady;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a known video size, the view measures as a plain TextureView.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mType == 2) {
            // Fill: for a 1920x1080 video in 1000x1000, 1920*1000 > 1000*1080, so width becomes
            // 1920*1000/1080 = 1777 and the sides are cropped.
            if (mVideoWidth * height > width * mVideoHeight) {
                width = mVideoWidth * height / mVideoHeight;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                height = mVideoHeight * width / mVideoWidth;
            }
        } else if (mType != 1) {
            // Fit: the same case gives height 1080*1000/1920 = 562. Type 1 keeps the parent's size
            // and stretches the video.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = mVideoHeight * width / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                width = mVideoWidth * height / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
