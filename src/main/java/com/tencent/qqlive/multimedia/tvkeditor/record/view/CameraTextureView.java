/*
 * A TextureView that listens to its own SurfaceTexture and forwards creation, size change, frame
 * update and destruction to one CameraTextureViewCallBack. It also sizes itself. Once a video size
 * is set, onMeasure either grows one side so the video's aspect ratio is kept, or, when a ratio
 * other than 9:16 is set, derives the height from the width.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

@RequiresApi(api = 14)
public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Only one receiver; a later setViewCallBack() replaces it.
     */
    private CameraTextureViewCallBack mViewCallBack;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Zero means no ratio is set; onMeasure treats 9:16 the same as no ratio.
     */
    private int ratioWidth = 0, ratioHeight = 0;

    public CameraTextureView(Context context) {
        super(context);
        initListener();
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public void setViewCallBack(CameraTextureViewCallBack viewCallBack) {
        this.mViewCallBack = viewCallBack;
    }

    /**
     * 设置View的宽高
     */
    public void setWidthAndHeight(int videoWidth, int videoHeight) {
        this.mVideoWidth = videoWidth;
        this.mVideoHeight = videoHeight;
    }

    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * Starts from the size the parent offers. Without a usable ratio, it compares cross products
     * and enlarges the side that is too short: a 1280x720 video in 1080x1920 gives 1280*1920 >
     * 720*1080, so width becomes 1920*1280/720 = 3413 while height stays 1920. With a ratio such
     * as 4:3 and width 1080, height becomes 1080*3/4 = 810. Integer division truncates.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int width = getDefaultSize(getWidth(), widthMeasureSpec);
            int height = getDefaultSize(getHeight(), heightMeasureSpec);
            // no ratio or 9:16: enlarge one side to keep the video aspect
            if ((ratioWidth == 0 || ratioHeight == 0) || (ratioWidth == 9 && ratioHeight == 16)) {
                if (mVideoWidth * height > mVideoHeight * width) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height < mVideoHeight * width) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else {
                height = (int) ((float) width * ratioHeight / ratioWidth);
                TVKLogUtil.i("MediaPlayerMgr", "onMeasure--->has ratio, new width:" + width + ", height:" + height);
            }
            setMeasuredDimension(width, height);
        } else {
            // Until a positive video size is set, normal TextureView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mViewCallBack != null) {
            mViewCallBack.onViewCreated(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mViewCallBack != null) {
            mViewCallBack.onViewChanged(surface, width, height);
        }
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture, so whoever holds it
     * must release it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mViewCallBack != null) {
            mViewCallBack.onViewDestroyed(surface);
        }
        return false;
    }

    /**
     * Each new frame is reported as a change at the current view size; CameraCaptureView filters
     * these out when the size has not changed.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mViewCallBack != null) {
            mViewCallBack.onViewChanged(surface, getWidth(), getHeight());
        }
    }

    /**
     * Registers this view as its own texture listener; both constructors call it.
     */
    private void initListener() {
        setSurfaceTextureListener(this);
    }

    public interface CameraTextureViewCallBack {

        /**
         * 成功创建时回调
         *
         * @param surfaceTexture view对象
         * @param width          视频宽
         * @param height         视频高
         */
        void onViewCreated(SurfaceTexture surfaceTexture, int width, int height);

        /**
         * 创建大小改变时回调
         *
         * @param surfaceTexture view对象
         * @param width          视频宽
         * @param height         视频高
         */
        void onViewChanged(SurfaceTexture surfaceTexture, int width, int height);

        /**
         * view销毁
         *
         * @param surfaceTexture view对象
         */
        void onViewDestroyed(SurfaceTexture surfaceTexture);
    }
}
