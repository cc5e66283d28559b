/*
 * Hosts the ad player view and drives the "max view" effect on an ad video view that may attach
 * later. The player view is created and added during construction, filling the layout, so the
 * other methods use it without a null check. The video view arrives through onAdVideoViewAttached
 * and is dropped again in removeView. A max-view show requested before attachment is remembered
 * and replayed on attach, with its listener.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.IQAdVideoView;
import com.tencent.qqlive.playerinterface.IQAdPlayerLayout;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPlayerLayout extends FrameLayout implements IQAdPlayerLayout {
    private static final String TAG = QAdPlayerLayout.class.getSimpleName();


    private IQAdPlayerView mQAdPlayerView;
    private IQAdVideoView mQAdVideoView;
    /**
     * Set when a max-view show is requested before any video view is attached; cleared once
     * onAdVideoViewAttached replays the show.
     */
    private boolean needShowMaxViewWhenAttach;
    /**
     * Latches after the first scale animation so later calls do nothing; nothing shown here resets
     * it.
     */
    private boolean isMaxViewScaled;
    private IQAdVideoView.QAdVideoViewForMaxViewListener videoViewForMaxViewListener;

    public QAdPlayerLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QAdPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAdPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setId(R.id.qad_player_layout_container_view);
        mQAdPlayerView = QAdPlayerUtils.createQAdPlayerView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mQAdPlayerView.getPlayerView(), layoutParams);
    }

    public IQAdPlayerView getQAdPlayerView() {
        return mQAdPlayerView;
    }

    public void handlerMaxViewCountDownUpdate(int count) {
        if (mQAdVideoView != null) {
            mQAdVideoView.handlerMaxViewCountDownUpdate(count);
            QAdLog.i(TAG, "handlerMaxViewCountDownUpdate:" + count);
        }
    }

    public void handlerMaxViewScaleAnim(long duration) {
        QAdLog.d(TAG, "handlerMaxViewScaleAnim");
        // Only a call made while a video view is attached sets the flag, so a call before
        // attachment leaves a later call free to animate.
        if (!isMaxViewScaled && mQAdVideoView != null) {
            isMaxViewScaled = true;
            mQAdVideoView.handlerMaxViewScaleAnim(duration);
            QAdLog.i(TAG, "handlerMaxViewScaleAnim success");
        }
    }

    public void handlerMaxViewShowWhenViewAttach(IQAdVideoView.QAdVideoViewForMaxViewListener listener) {
        QAdLog.d(TAG, "handlerMaxViewShow");
        // Stored so that a deferred show can pass this same listener when the video view attaches.
        videoViewForMaxViewListener = listener;
        mQAdPlayerView.setXYaxis(2);
        if (mQAdVideoView != null) {
            mQAdVideoView.handlerMaxViewShow(videoViewForMaxViewListener);
            QAdLog.i(TAG, "handlerMaxViewShow success");
        } else {
            // 视图未attach，待onAdVideoViewAttached时再显示
            needShowMaxViewWhenAttach = true;
            QAdLog.w(TAG, "handlerMaxViewShow fail: wait attach");
        }
    }

    @Override
    public void onAdVideoViewAttached(IQAdVideoView adVideoView) {
        // A null view is ignored and leaves any pending show request in place.
        if (adVideoView != null) {
            mQAdVideoView = adVideoView;
            if (needShowMaxViewWhenAttach) {
                mQAdVideoView.handlerMaxViewShow(videoViewForMaxViewListener);
                needShowMaxViewWhenAttach = false;
                QAdLog.i(TAG, "onViewAttachedToWindow handlerMaxViewShow");
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 旧宽高均为0时，重新设置视频宽高
        if (oldw == 0 && oldh == 0 && mQAdPlayerView != null) {
            setVideoWidthAndHeight(w, h);
        }
    }

    public void readyRender() {
        // Posted through the thread manager's UI-thread path, since it changes the background,
        // opacity and focus of views.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.BLACK);
                mQAdPlayerView.setOpaqueInfo(true);
                mQAdPlayerView.getPlayerView().requestFocus();
            }
        });
    }

    @Override
    public void removeView(View view) {
        // Compared by reference; removing the attached video view forgets it, so later max-view
        // calls skip it.
        if (view == mQAdVideoView) {
            this.mQAdVideoView = null;
        }
        // Cleared on every removal, even of an unrelated view, so a show replayed on a later
        // attach receives a null listener.
        videoViewForMaxViewListener = null;
        super.removeView(view);
    }

    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        mQAdPlayerView.setPlayerCallback(callback);
    }

    public void setVideoWidthAndHeight(int width, int height) {
        mQAdPlayerView.setVideoWidthAndHeight(width, height);
    }
}
