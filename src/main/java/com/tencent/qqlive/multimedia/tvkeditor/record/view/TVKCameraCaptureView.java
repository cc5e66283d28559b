/*
 * A FrameLayout hosting one centred TVKCameraTextureView that fills its parent; it relays that
 * view's SurfaceTexture life cycle to any number of registered ITVKCameraViewCallBack listeners.
 * The inner view's callback records the current texture, size and readiness, then fans each event
 * out through the callOnSurface methods. setFixSize and setRatio pass sizing to the inner view and
 * have a relayout done on the main thread. getSurfaceTexture and isSurfaceReady expose the texture
 * only between creation and destruction.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView.ITVKCameraViewCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TVKCameraCaptureView extends FrameLayout implements ITVKCameraView
{
    private Context mContext;

    /**
     * The texture, size and readiness fields below are written only from mViewCallBack events.
     */
    TVKCameraTextureView mTextureView;
    SurfaceTexture mSurfaceTexture;
    int mWidth;
    int mHeight;
    boolean mViewIsReady;

    private List<ITVKCameraViewCallBack> mVideoViewCallBackList;

    public TVKCameraCaptureView(Context context) {
        super(context);
        init(context);
    }

    public TVKCameraCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        // mParams sizes this layout, and vParams centres the texture view inside it.
        LayoutParams mParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams vParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vParams.gravity = Gravity.CENTER;
        setLayoutParams(mParams);

        mTextureView = new TVKCameraTextureView(mContext);
        mTextureView.setViewCallBack(mViewCallBack);
        this.addView(mTextureView, vParams);

    }

    /**
     * Field initializers run before the constructor body, so this is already set when init()
     * passes it to the texture view.
     */
    private TVKCameraTextureView.CameraTextureViewCallBack mViewCallBack = new TVKCameraTextureView.CameraTextureViewCallBack() {
        @Override
        public void onViewCreated(SurfaceTexture surfaceTexture, int width, int height) {

            mViewIsReady = true;
            mSurfaceTexture = surfaceTexture;

            mWidth = width;
            mHeight = height;

            callOnSurfaceCreate(surfaceTexture, width, height);
        }

        @Override
        public void onViewChanged(SurfaceTexture surfaceTexture, int width, int height) {
            // The texture view also reports every frame update through onViewChanged, so only a
            // real size change reaches listeners. Example: repeated 1080x1920 updates send
            // nothing, and a switch to 1920x1080 sends one call.
            if (mWidth != width || mHeight != height) {
                mWidth = width;
                mHeight = height;

                mSurfaceTexture = surfaceTexture;

                callOnSurfaceChanged(surfaceTexture, width, height);
            }
        }

        @Override
        public void onViewDestroyed(SurfaceTexture surfaceTexture) {

            // mSurfaceTexture is kept, but getSurfaceTexture hides it until the next creation.
            mViewIsReady = false;
            callOnSurfaceDestroy(surfaceTexture);

        }
    };


    @Override
    public SurfaceTexture getSurfaceTexture() {
        // Returns null before the surface is created and after it is destroyed.
        if (mViewIsReady) {
            return mSurfaceTexture;
        }
        return null;
    }

    @Override
    public void setFixSize(int width, int height)
    {
        mTextureView.setWidthAndHeight(width, height);
        // requestLayout must run on the UI thread, so other threads post it. The new size is
        // stored first, so the posted layout already sees it.
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            mTextureView.requestLayout();
        } else
        {
            TVKThreadUtil.postRunnableOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    mTextureView.requestLayout();
                }
            });
        }
    }

    /**
     * 设置长宽比
     */
    @Override
    public void setRatio(int w, int h)
    {
        if (mTextureView != null)
        {
            mTextureView.setRatio(w, h);
            if (Looper.getMainLooper() == Looper.myLooper())
            {
                mTextureView.requestLayout();
            } else
            {

                TVKThreadUtil.postRunnableOnMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mTextureView.requestLayout();
                    }
                });
            }
        }
    }

    @Override
    public boolean isSurfaceReady() {
        return mViewIsReady;
    }

    @Override
    public void addViewCallBack(ITVKCameraViewCallBack videoViewCallBack) {
        // Created lazily. CopyOnWriteArrayList iterates a snapshot, so listeners may add or remove
        // themselves during dispatch.
        if (mVideoViewCallBackList == null) {
            mVideoViewCallBackList = new CopyOnWriteArrayList<ITVKCameraViewCallBack>();
        }

        // Duplicates are ignored, so each listener gets each event once.
        if (!mVideoViewCallBackList.contains(videoViewCallBack)) {
            mVideoViewCallBackList.add(videoViewCallBack);
        }

    }

    @Override
    public void removeViewCallBack(ITVKCameraViewCallBack videoViewCallBack) {
        if (mVideoViewCallBackList != null && mVideoViewCallBackList.contains(videoViewCallBack)) {
            mVideoViewCallBackList.remove(videoViewCallBack);
        }
    }

    /**
     * Does nothing when no listener was ever added; null entries are skipped. The two methods
     * below follow the same pattern.
     */
    final void callOnSurfaceCreate(SurfaceTexture surfaceTexture, int width, int height) {
        if (mVideoViewCallBackList != null) {
            for (ITVKCameraViewCallBack viewCallBack : mVideoViewCallBackList) {
                if (viewCallBack != null) {
                    viewCallBack.onSurfaceCreated(surfaceTexture, width, height);
                }
            }

        }
    }

    final void callOnSurfaceDestroy(SurfaceTexture surfaceTexture) {
        if (mVideoViewCallBackList != null) {
            for (ITVKCameraViewCallBack viewCallBack : mVideoViewCallBackList) {
                if (viewCallBack != null) {
                    viewCallBack.onSurfaceDestroy(surfaceTexture);
                }
            }

        }
    }

    final void callOnSurfaceChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mVideoViewCallBackList != null) {
            for (ITVKCameraViewCallBack viewCallBack : mVideoViewCallBackList) {
                if (viewCallBack != null) {
                    viewCallBack.onSurfaceChanged(surfaceTexture, width, height);
                }
            }

        }

    }

}
