/*
 * Provides an abstract FrameLayout base for anchor ad overlays that sit on top of a video player's
 * view group. attachTo records that host group and then picks the context used for child views:
 * the Activity behind the host's root view when there is one, and the global application context
 * only if no context is held. Subclasses must supply setData. The lifecycle methods start, pause,
 * resume and close default to no-ops, as do the QAdSuperCornerListener callbacks. Events leave the
 * view through one listener field, written by setEventListener and read through
 * getQAdAnchorViewEventListener.
 */
package com.tencent.qqlive.mediaad.view.anchor.baseview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.QAdView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 广告锚点基础类
 */
public abstract class QAdAnchorBaseView extends FrameLayout implements QAdView, QAdSuperCornerListener {
    private static final String TAG = "QAdCornerBaseView";

    /**
     * Starts as the constructor's context; modifyContext may replace it with the host page's
     * Activity, so subclasses should read it after attachTo when building child views.
     */
    protected Context mContext;
    protected ViewGroup mMediaPlayerView;

    /**
     * Volatile, so a listener set on one thread is seen by a view callback running on another
     * without extra locking.
     */
    protected volatile QAdAnchorViewEventListener mQAdAnchorViewEventListener;

    public QAdAnchorBaseView(@NonNull Context context) {
        this(context, null);
    }

    public QAdAnchorBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdAnchorBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Only an Activity replaces the current context; a root view holding any other context type
     * leaves mContext as it was. The application-context fallback and its error log run only when
     * mContext is still null.
     */
    private void modifyContext(ViewGroup mediaPlayerView) {
        // 优先使用视频View所挂载页面的Activity作为context
        if (mediaPlayerView != null && mediaPlayerView.getRootView() != null) {
            Context context = mediaPlayerView.getRootView().getContext();
            if (context instanceof Activity) {
                mContext = context;
            }
        }
        if (mContext == null) {
            // 如果为null,使用全局Application的context
            mContext = QADUtilsConfig.getAppContext();
            QAdLog.e(TAG, "attachTo: get view attached activity failed");
        }
    }

    /**
     * A null group is ignored. Re-attaching to the same group while this view is already its
     * direct child returns early, leaving the stored host and context untouched. This base method
     * only records the host; adding the view into it is left to subclasses.
     */
    public void attachTo(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // All three checks must hold, so a view that was detached from the same group still falls
        // through and runs modifyContext again.
        if (mMediaPlayerView != null && viewGroup == mMediaPlayerView && getParent() == mMediaPlayerView) {
            // 已经attach同一个viewGroup
            return;
        }

        mMediaPlayerView = viewGroup;
        modifyContext(viewGroup);
    }


    public abstract void setData(QAdAnchorInfo QAdAnchorInfo);

    public void updateDetailText(int detailPageStyle) {

    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void close() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onSurfaceTextureDestroyed(View view) {

    }

    @Override
    public void onCompletion(View view) {

    }

    @Override
    public void onError(View view) {

    }

    protected QAdAnchorViewEventListener getQAdAnchorViewEventListener() {
        return mQAdAnchorViewEventListener;
    }

    public void setEventListener(QAdAnchorViewEventListener listener) {
        this.mQAdAnchorViewEventListener = listener;
    }

    /**
     * The subclass pushes playback, exposure, click, display and close events through this
     * listener.
     */
    public interface QAdAnchorViewEventListener {
        /**
         * 广告开始播放
         */
        void onAdPlay();

        /**
         * 锚点广告曝光
         */
        void onAdExposure();

        /**
         * 广告点击
         * @param clickX x坐标
         * @param clickY y坐标
         */
        void onCornerClick(int clickX, int clickY);

        /**
         * 播放完成
         */
        void onAdComplete();

        /**
         * 屏幕旋转
         * @param orientation  状态/方向
         */
        void onOrientationChanged(int orientation);

        /**
         * 广告元素显示回调
         */
        void onAdShow();

        /**
         * 广告元素隐藏回调
         */
        void onAdHide();


        /**
         * 关闭广告
         */
        void onCloseClick();
    }
}
