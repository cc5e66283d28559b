/*
 * A TextureView that listens to its own SurfaceTexture and forwards availability, size changes,
 * frame updates and destruction to one CameraTextureViewCallBack. It also measures itself to keep
 * either a requested aspect ratio or the video's aspect ratio. setWidthAndHeight and setRatio only
 * store values, which take effect on the next measure pass.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TVKCameraTextureView extends TextureView implements TextureView.SurfaceTextureListener
{
    private int mVideoWidth;
    private int mVideoHeight;
    private CameraTextureViewCallBack mViewCallBack;

    /**
     * 0 in either field means no ratio is set and the video size decides the aspect.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public TVKCameraTextureView(Context context)
    {
        super(context);
        initListener();
    }

    public TVKCameraTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListener();
    }

    public void setViewCallBack(CameraTextureViewCallBack viewCallBack)
    {
        mViewCallBack = viewCallBack;
    }

    /**
     * 设置需要显示的像素
     */
    public void setWidthAndHeight(int width, int height)
    {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * 设置长宽比
     */
    public void setRatio(int w, int h)
    {
        ratioWidth = w;
        ratioHeight = h;
    }

    // prevent distortion caused by render scale
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Without a positive video size, the normal TextureView measurement is used.
        if (mVideoWidth > 0 && mVideoHeight > 0)
        {
            int width = getDefaultSize(getWidth(), widthMeasureSpec);
            int height = getDefaultSize(getHeight(), heightMeasureSpec);

            // 9:16 的比例按视频实际宽高处理
            if (ratioWidth != 0 && ratioHeight != 0 && (ratioWidth != 9 || ratioHeight != 16))
            {
                height = (int) ((float) width * ratioHeight / ratioWidth);
                TVKLogUtil.i("MediaPlayerMgr", "onMeasure--->has ratio, new width:" + width +", height:" + height);
            } else
            {
                // Grows one side to match the video aspect, comparing by cross-multiplying.
                // Example: video 1280x720 in 1080x1920 gives 2,457,600 > 777,600, so width becomes
                // 1920*1280/720 = 3413.
                if (mVideoWidth * height > mVideoHeight * width)
                {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height < mVideoHeight * width)
                {
                    height = width * mVideoHeight / mVideoWidth;
                }

            }
            setMeasuredDimension(width, height);
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        if (mViewCallBack != null)
        {
            mViewCallBack.onViewCreated(surfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
        if (mViewCallBack != null)
        {
            mViewCallBack.onViewChanged(surfaceTexture, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        if (mViewCallBack != null)
        {
            mViewCallBack.onViewDestroyed(surfaceTexture);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
        if (mViewCallBack != null)
        {
            // Every new frame is reported as a change with the current size, so the receiver has
            // to filter out repeats.
            mViewCallBack.onViewChanged(surfaceTexture, getWidth(), getHeight());
        }
    }

    /**
     * 初始化监听
     */
    private void initListener()
    {
        setSurfaceTextureListener(this);
    }

/**
 * Receives the texture events forwarded by TVKCameraTextureView.
 */
public interface CameraTextureViewCallBack {

    void onViewCreated(SurfaceTexture surfaceTexture, int width, int height);

    void onViewChanged(SurfaceTexture surfaceTexture, int width, int height);

    void onViewDestroyed(SurfaceTexture surfaceTexture);
}
}
