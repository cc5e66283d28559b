/*
 * Hosts a CameraTextureView that fills this layout, centered, and relays its surface lifecycle to
 * any number of registered CameraViewCallBack listeners. The inner callback caches the latest
 * SurfaceTexture, size and readiness, so getSurfaceTexture() and isSurfaceReady() answer without
 * asking the child. Size changes are forwarded only when the width or height actually differ.
 * setFixSize() and setRatio() pass sizing rules down to the child and then request a layout on the
 * main thread.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = 14)
public class CameraCaptureView extends FrameLayout {

    private List<CameraViewCallBack> mVideoViewCallBackList;
    /**
     * Bridge from the child view: creation marks the view ready, and destruction clears readiness
     * but keeps the old texture reference.
     */
    private CameraTextureView.CameraTextureViewCallBack mViewCallBack = new CameraTextureView.CameraTextureViewCallBack() {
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
            // The child also reports every frame update as a change, so repeated sizes are dropped
            // here; e.g. 1080x1920 followed by 1080x1920 reaches no listener.
            if (mWidth == width && mHeight == height) {
                return;
            }
            mWidth = width;
            mHeight = height;
            mSurfaceTexture = surfaceTexture;
            callOnSurfaceChanged(surfaceTexture, width, height);
        }

        @Override
        public void onViewDestroyed(SurfaceTexture surfaceTexture) {
            mViewIsReady = false;
            callOnSurfaceDestroy(surfaceTexture);
        }
    };

    CameraTextureView mTextureView;

    private Context mContext;
    /**
     * Last reported size, left unchanged on destroy; after a surface is recreated at the same
     * size, a change report of that size is still filtered out.
     */
    int mWidth;
    int mHeight;
    boolean mViewIsReady;
    SurfaceTexture mSurfaceTexture;

    public CameraCaptureView(Context context) {
        super(context);
        init(context);
    }

    public CameraCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both views match the parent. The child is centered, so when its onMeasure makes it larger
     * than this layout it overflows evenly on both sides.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        LayoutParams selfParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams childLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        childLayoutParams.gravity = Gravity.CENTER;
        setLayoutParams(selfParams);
        mTextureView = new CameraTextureView(mContext);
        mTextureView.setViewCallBack(mViewCallBack);
        addView(mTextureView, childLayoutParams);
    }

    /**
     * Returns null before the surface exists and after it is destroyed, even though the field
     * still holds the old texture.
     */
    public SurfaceTexture getSurfaceTexture() {
        if (mViewIsReady) {
            return mSurfaceTexture;
        }
        return null;
    }

    /**
     * The size is stored at once, but a layout must be requested on the UI thread, so calls from
     * other threads post the request instead.
     */
    public void setFixSize(int videoWidth, int videoHeight) {
        mTextureView.setWidthAndHeight(videoWidth, videoHeight);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mTextureView.requestLayout();
        } else {
            TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mTextureView.requestLayout();
                }
            });
        }
    }

    /**
     * The stored ratio overrides video-size fitting in the child's onMeasure unless it is 9:16.
     */
    public void setRatio(int ratioWidth, int ratioHeight) {
        if (mTextureView != null) {
            mTextureView.setRatio(ratioWidth, ratioHeight);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                mTextureView.requestLayout();
            } else {
                TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mTextureView.requestLayout();
                    }
                });
            }
        }
    }

    public boolean isSurfaceReady() {
        return mViewIsReady;
    }

    /**
     * Creates the list on first use and ignores a callback that is already present, so each
     * listener gets each event once. Iteration over the copy-on-write list uses a snapshot, so a
     * listener may add or remove callbacks during dispatch.
     */
    public void addViewCallBack(CameraViewCallBack callBack) {
        if (mVideoViewCallBackList == null) {
            mVideoViewCallBackList = new CopyOnWriteArrayList<>();
        }
        if (!mVideoViewCallBackList.contains(callBack)) {
            mVideoViewCallBackList.add(callBack);
        }
    }

    public void removeViewCallBack(CameraViewCallBack callBack) {
        if (mVideoViewCallBackList != null && mVideoViewCallBackList.contains(callBack)) {
            mVideoViewCallBackList.remove(callBack);
        }
    }

    /**
     * Null entries are skipped; listeners run in the order they were added.
     */
    final void callOnSurfaceCreate(SurfaceTexture surfaceTexture, int width, int height) {
        if (mVideoViewCallBackList != null) {
            for (CameraViewCallBack callBack : mVideoViewCallBackList) {
                if (callBack != null) {
                    callBack.onSurfaceCreated(surfaceTexture, width, height);
                }
            }
        }
    }

    final void callOnSurfaceDestroy(SurfaceTexture surfaceTexture) {
        if (mVideoViewCallBackList != null) {
            for (CameraViewCallBack callBack : mVideoViewCallBackList) {
                if (callBack != null) {
                    callBack.onSurfaceDestroy(surfaceTexture);
                }
            }
        }
    }

    final void callOnSurfaceChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mVideoViewCallBackList != null) {
            for (CameraViewCallBack callBack : mVideoViewCallBackList) {
                if (callBack != null) {
                    callBack.onSurfaceChanged(surfaceTexture, width, height);
                }
            }
        }
    }

    public interface CameraViewCallBack {

        /**
         * 成功创建时回调
         *
         * @param surfaceTexture view对象
         * @param width          视频宽
         * @param height         视频高
         */
        void onSurfaceCreated(SurfaceTexture surfaceTexture, int width, int height);

        /**
         * 创建大小改变时回调
         *
         * @param surfaceTexture view对象
         * @param width          视频宽
         * @param height         视频高
         */
        void onSurfaceChanged(SurfaceTexture surfaceTexture, int width, int height);

        /**
         * view销毁
         *
         * @param surfaceTexture view对象
         */
        void onSurfaceDestroy(SurfaceTexture surfaceTexture);
    }
}
