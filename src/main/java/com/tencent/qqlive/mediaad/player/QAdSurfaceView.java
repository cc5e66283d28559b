/*
 * A SurfaceView that acts as an ad player's render target: it hands out its SurfaceHolder as the
 * render object and passes surface create, change and destroy events on to one registered
 * callback. Readiness is tracked as true only between surfaceCreated and surfaceDestroyed.
 * setVideoWidthAndHeight stores the video size on the UI thread and requests layout, and onMeasure
 * then sizes the view from that video size and the scaling type set by setXYaxis.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSurfaceView extends SurfaceView implements IQAdPlayerView {
    private static final String TAG = QAdPlayerUtils.getTag(QAdSurfaceView.class.getSimpleName());
    /**
     * Volatile because it may be set from another thread while the surface callbacks read it on
     * the UI thread.
     */
    private volatile IQAdPlayerViewCallback mQAdPlayerViewCallback;
    private boolean mIsViewReady;
    /**
     * Scaling type read by onMeasure: 2 crops to cover the view, 1 keeps the measured size
     * unchanged, and any other value fits the video inside the view.
     */
    private int mType;
    private int mVideoHeight;
    private int mVideoWidth;
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (QAdSurfaceView.this.mQAdPlayerViewCallback != null) {
                // Reports the view's own size rather than the width and height passed in by the
                // holder.
                QAdSurfaceView.this.mQAdPlayerViewCallback.onViewChanged(surfaceHolder, QAdSurfaceView.this.getWidth(), QAdSurfaceView.this.getHeight());
            }
        }

        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            QAdSurfaceView.this.mIsViewReady = true;
            if (QAdSurfaceView.this.mQAdPlayerViewCallback != null) {
                QAdSurfaceView.this.mQAdPlayerViewCallback.onViewCreated(surfaceHolder, QAdSurfaceView.this.getWidth(), QAdSurfaceView.this.getHeight());
            }
        }

        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            QAdSurfaceView.this.mIsViewReady = false;
            if (QAdSurfaceView.this.mQAdPlayerViewCallback != null) {
                QAdSurfaceView.this.mQAdPlayerViewCallback.onViewDestroyed(surfaceHolder);
            }
        }
    };

    public View getPlayerView() {
        return this;
    }

    /**
     * The player renders into the SurfaceHolder, not into the view itself.
     */
    public Object getRender() {
        return getHolder();
    }

    @Override
    public boolean isPlayerViewReady() {
        return mIsViewReady;
    }

    /**
     * Runs from every constructor; registering the holder callback here is what routes surface
     * lifecycle events to the player callback.
     */
    private void initView() {
        this.mIsViewReady = false;
        this.mType = 0;
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(-2);
        getHolder().addCallback(this.mSurfaceCallback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only when the spec is unspecified; otherwise it takes
        // the size offered by the parent.
        int width = getDefaultSize(this.mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.mVideoHeight, heightMeasureSpec);
        // Until a positive video size is known, the view measures like a plain SurfaceView.
        if (this.mVideoWidth <= 0 || this.mVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Top and bottom margins are cleared so the computed size is not offset inside the parent.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = 0;
        }
        int type = this.mType;
        if (type == 2) {
            // fill: scale up so the view is covered, cropping the video
            int videoWidth = this.mVideoWidth;
            int videoHeight = this.mVideoHeight;
            // For a 1920x1080 video in a 1000x1000 space, 1920000 > 1080000, so width becomes
            // 1920*1000/1080 = 1777 and the height stays 1000, which crops the sides.
            if (videoWidth * height > width * videoHeight) {
                width = (videoWidth * height) / videoHeight;
            } else if (videoWidth * height < width * videoHeight) {
                height = (videoHeight * width) / videoWidth;
            }
        } else if (type != 1) {
            // fit: keep the aspect ratio inside the available space
            int videoWidth = this.mVideoWidth;
            int scaledWidth = videoWidth * height;
            int videoHeight = this.mVideoHeight;
            // For a 1920x1080 video in a 1000x1000 space, 1920000 > 1080000, so height becomes
            // 1080*1000/1920 = 562 and the result is 1000x562.
            if (scaledWidth > width * videoHeight) {
                height = (videoHeight * width) / videoWidth;
            } else if (scaledWidth < videoHeight * width) {
                width = scaledWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setOpaqueInfo(boolean opaque) {
    }

    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        this.mQAdPlayerViewCallback = callback;
    }

    /**
     * The values are applied on the UI thread because onMeasure reads them there, and
     * requestLayout triggers a new measure with the new size.
     */
    public void setVideoWidthAndHeight(final int width, final int height) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            public void run() {
                QAdLog.i(QAdSurfaceView.TAG, "setVideoWidthAndHeight, width = " + width + ", height = " + height);
                QAdSurfaceView.this.mVideoWidth = width;
                QAdSurfaceView.this.mVideoHeight = height;
                QAdSurfaceView.this.requestLayout();
            }
        });
    }

    /**
     * Only stores the type and does not request layout, so the new scaling applies on the next
     * measure pass.
     */
    public void setXYaxis(int type) {
        this.mType = type;
    }

    public QAdSurfaceView(Context context) {
        super(context);
        initView();
    }

    public QAdSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public QAdSurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
