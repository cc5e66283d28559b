/*
 * Provides an abstract corner ad view that plays its material inside the player area. setData must
 * run before attachTo: it copies the player info, order item and request info from a
 * QAdAnchorCornerInfo, and attachTo builds nothing while the player info is null. After the base
 * attach, initView creates the player view and the mask view inside one container, wraps the
 * container with subclass-chosen layout params, and adds this view full-size into the host. Player
 * and mask callbacks come back through the implemented listener interfaces and are forwarded to
 * the anchor event listener. close runs the removeAdView hook and then doDestory, which clears the
 * player info and resets the mask.
 */
package com.tencent.qqlive.mediaad.view.anchor.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdViewFactory;
import com.tencent.qqlive.mediaad.data.QAdAnchorCornerInfo;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskBaseView;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskView;
import com.tencent.qqlive.mediaad.view.anchor.MediaPlayer.QAdBasePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.manager.QAdPlayerManager;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 角标类型基础类
 */
public abstract class QAdCornerBaseView extends QAdAnchorBaseView
        implements QAdPlayerManager.QAPlayManagerListener, QAdMaskBaseView.QAdCornerMarkClickListener
       {
    private static final String TAG = "QAdLiveSuperCornerView";

    /**
     * Holds the player view and, stacked above it, the mask; its position inside this view comes
     * from generateCornerViewLayoutParams.
     */
    protected FrameLayout mCornerContainView; //角标容器view

    protected volatile QAdMaskBaseView mQAdMaskBaseView; // 角标遮罩功能view
    protected volatile QAdBasePlayerView mQAdBasePlayerView;

    protected QAdCornerPlayerInfo mPlayerInfo;
    protected AdOrderItem mAdOrderItem;
    protected QAdRequestInfo mQAdRequestInfo;

    public QAdCornerBaseView(Context context) {
        super(context);

        // Built with the constructor's context, since attachTo has not yet had a chance to swap
        // mContext for the host Activity.
        mCornerContainView = new FrameLayout(mContext);
    }

    @Override
    public void onCreateViewError() {

    }

    @Override
    public void onCreateViewSuccess(QAdBasePlayerView qAdBasePlayerView) {

    }

    protected QAdBasePlayerView getQAdBasePlayerView() {
        return mQAdBasePlayerView;
    }

    protected QAdMaskBaseView getQAdMaskBaseView() {
        return mQAdMaskBaseView;
    }

    /**
     * Does nothing when mPlayerInfo is already null, so a second close is harmless. Recycling the
     * bitmap makes it unusable to anyone else still holding the same QAdCornerPlayerInfo. The
     * mask's click listener is cleared before reset so that it no longer calls back into this
     * view.
     */
    private void doDestory() {
        if (mPlayerInfo != null) {
            if (mPlayerInfo.getBitmap() != null) {
                //防止图片资源堆积内存
                mPlayerInfo.getBitmap().recycle();
            }
            mPlayerInfo = null;
            QAdLog.d(TAG, "SuperCornerAd has destoryed");

            if (mQAdMaskBaseView != null) {
                mQAdMaskBaseView.setQAdCornerMarkClickListener(null);
                mQAdMaskBaseView.reset();
            }

        }
    }

    /**
     * Hook for subclasses to take the view out of the host; it runs in close before the state is
     * destroyed.
     */
    protected void removeAdView() {
    }

    /**
     * The order matters. The player is added first and the mask second, so the mask draws above
     * the player in the container. addCornerView runs last, so this view joins the host only after
     * its content exists.
     */
    private void initView() {
        addPlayerView();
        addMaskView();
        addCornerView();
        setFocusable(true);
        requestFocus();
    }


    /**
     * Returning null makes addCornerView abort, so the player and mask are built but never put on
     * screen.
     */
    protected abstract LayoutParams generateCornerViewLayoutParams();


    protected void addCornerView() {
        if (mMediaPlayerView == null || mCornerContainView == null || mPlayerInfo == null) {
            QAdLog.w(TAG, "addCornerView fail");
            return;
        }
        LayoutParams cornerViewParams = generateCornerViewLayoutParams();
        if(cornerViewParams == null){
            return;
        }
        // Drops the container left by an earlier attach; Android rejects adding a view that
        // already has a parent.
        removeAllViews();
        //角标容器view加入根布局
        addView(mCornerContainView, cornerViewParams);

        // 角标管理类加入广告容器的根布局
        LayoutParams fl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMediaPlayerView.addView(this, fl);
    }


    @Override
    public void attachTo(ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        if (mPlayerInfo == null || mContext == null) {
            QAdLog.w(TAG, "attachTo fail: playInfo or context is null");
            return;
        }
        initView();
    }

    /**
     * Falls back to a plain QAdMaskView when the factory returns null. The mask receives the same
     * player info, request info and order item as the player view.
     */
    protected void addMaskView() {
        // 添加角标遮罩类

        if (mContext != null && mPlayerInfo != null) {
            mQAdMaskBaseView = QAdViewFactory.createQAdMaskView(mContext);
            if (mQAdMaskBaseView == null) {
                mQAdMaskBaseView = new QAdMaskView(mContext);
            }

            mQAdMaskBaseView.setData(mPlayerInfo, mQAdRequestInfo, mAdOrderItem);
        }

        if (mCornerContainView == null || mMediaPlayerView == null || mQAdMaskBaseView == null) {
            QAdLog.w(TAG, "addMarkView fail");
            return;
        }

        LayoutParams mf = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mCornerContainView.addView(mQAdMaskBaseView, mf);
        mQAdMaskBaseView.setQAdCornerMarkClickListener(this);
        QAdLog.d(TAG, "addMarkView done");
    }

    /**
     * Creates a new QAdPlayerManager on every call and registers this view for its create-success
     * or create-error callbacks, which are no-ops here. Playback starts immediately, and onAdPlay
     * fires right after playAd.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void addPlayerView() {
        // 添加播放器
        QAdPlayerManager qAdPlayerManager = new QAdPlayerManager(mContext);
        if (mPlayerInfo != null) {
            qAdPlayerManager.setQAPlayManagerListener(this);
            mQAdBasePlayerView = qAdPlayerManager.createPlayerView(mPlayerInfo);

            if (mCornerContainView == null || mQAdBasePlayerView == null) {
                return;
            }
            LayoutParams fl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mCornerContainView.addView(mQAdBasePlayerView, fl);
            mQAdBasePlayerView.setListener(this);
            mQAdBasePlayerView.setQAdCornerPlayerInfo(mPlayerInfo);
            mQAdBasePlayerView.playAd();
            // The listener is read once here and captured by the touch handler, so a listener set
            // after attach receives neither this onAdPlay nor any later corner clicks.
            final QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
            if (qAdAnchorViewEventListener != null) {
                qAdAnchorViewEventListener.onAdPlay();
            }
            mQAdBasePlayerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (qAdAnchorViewEventListener != null) {
                        // Read on every touch, so changing enableClick after attach takes effect
                        // at once.
                        if (mPlayerInfo.isEnableClick()) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // 按下时触发角标点击
                                int x = (int) event.getRawX();
                                int y = (int) event.getRawY();
                                qAdAnchorViewEventListener.onCornerClick(x, y);
                                // Consuming ACTION_DOWN makes the rest of the gesture go to the
                                // player view. When clicks are disabled, false lets the touch pass
                                // to views underneath. The reported x and y are raw screen
                                // coordinates, not view-local ones.
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void pause() {
        QAdLog.d(TAG, "pause");
        if (mQAdBasePlayerView != null) {
            mQAdBasePlayerView.pauseAd();
        }
    }

    @Override
    public void resume() {
        QAdLog.d(TAG, "resume");
        // After close has cleared mPlayerInfo, resume does nothing even if the player view still
        // exists.
        if (mPlayerInfo == null || mQAdBasePlayerView == null) {
            return;
        }
        mQAdBasePlayerView.resumeAd();
    }

    @Override
    public void setData(QAdAnchorInfo QAdAnchorInfo) {

        // Any other QAdAnchorInfo subtype is ignored, and the previous values stay in place.
        if (QAdAnchorInfo != null && QAdAnchorInfo instanceof QAdAnchorCornerInfo) {
            mPlayerInfo = ((QAdAnchorCornerInfo) QAdAnchorInfo).adCornerPlayerInfo;
            mAdOrderItem = QAdAnchorInfo.adOrderItem;
            mQAdRequestInfo = QAdAnchorInfo.adRequestInfo;
        }

    }


    @Override
    public void start() {
        // Only resumes the player; the first playback is started by playAd in addPlayerView during
        // attach.
        QAdLog.d(TAG, "start");
        if (mContext != null && getContext() != null){
            resume();
        }
    }

    @Override
    public void close() {
        removeAdView();
        doDestory();
    }

    @Override
    public void onCloseClick() {
        final QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            qAdAnchorViewEventListener.onCloseClick();
        }
    }

    @Override
    public void onShow() {
        final QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            QAdLog.d(TAG, "onShow");
            qAdAnchorViewEventListener.onAdShow();
        }
    }

    @Override
    public void onHide() {
        final QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            QAdLog.d(TAG, "onAdHide");
            qAdAnchorViewEventListener.onAdHide();
        }
    }


    /**
     * Fires when the player view reports that the material finished playing.
     */
    @Override
    public void onCompletion(View view) {
        final QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            QAdLog.d(TAG, "onCompletion");
            qAdAnchorViewEventListener.onAdComplete();
        }
        // 不在此处做完成关闭广告，交由外部进行close操作
    }

}
