/*
 * Hosts a corner ad over the media player and keeps its container sized to the player. The
 * constructor registers this view as its own layout-change listener. onLayoutChange compares the
 * view's size with the cached containerWidth and containerHeight, and only on a change calls
 * notifyPlayerSizeChanged, which recomputes mCornerContainView's layout params through
 * QAdAnchorDataHelper. Size changes also post a task that reads screen orientation, sends a
 * split-page event and tells the anchor event listener. Show, hide, error, detail-text and removal
 * callbacks from the base class are forwarded to the event listener, the mask view, MTA reporting
 * and the player view.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.MaskView.IQAdMaskView;
import com.tencent.qqlive.mediaad.view.anchor.MediaPlayer.QAdBasePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdCornerBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdSuperCornerView extends QAdCornerBaseView implements View.OnLayoutChangeListener {
    private static final String TAG = "QAdSuperCornerView";
    /**
     * Last size seen in onLayoutChange; both start at 0, so the first layout with a non-zero size
     * triggers a resize.
     */
    private int containerHeight;
    private int containerWidth;

    public QAdSuperCornerView(Context context) {
        super(context);
        addOnLayoutChangeListener(this);
    }

    private void refreshLayout(int orientation) {
        // Broadcasts a split-page event with code 19 that carries the orientation.
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(19, orientation));
    }

    @Override
    protected FrameLayout.LayoutParams generateCornerViewLayoutParams() {
        // Null when the player view or player info is missing; otherwise the params are sized from
        // the player view's current width and height.
        return this.mMediaPlayerView != null && this.mPlayerInfo != null ? QAdAnchorDataHelper
                .computeAdLayoutParams(this.mMediaPlayerView.getWidth(),
                        this.mMediaPlayerView.getHeight(), this.mPlayerInfo) : null;
    }

    public String getDetailText(int downloadState) {
        // A missing action info or title info gives null for every download state.
        if (this.mPlayerInfo == null || this.mPlayerInfo.getActionBtnInfo() == null
                || this.mPlayerInfo.getActionBtnInfo().titleInfo == null) {
            return null;
        }

        AdActionBtnControlInfo info = this.mPlayerInfo.getActionBtnInfo();

        // Maps download state to button text: 1 and 2 give fixed progress and install labels, 3
        // gives null, 4 the short uninstalled title, 5 the short title, and any other state null.
        switch (downloadState) {
            case 1:
                QAdLog.i(TAG, "updateDetailText, text = " + "下载中...");
                return "下载中...";
            case 2:
                QAdLog.i(TAG, "updateDetailText, text = " + "安装应用");
                return "安装应用";
            case 3:
                return null;
            case 4:
                if (info != null && info.titleInfo != null) {
                    QAdLog.i(TAG, "updateDetailText, text = " + info.titleInfo.shortUnInstallTitle);
                    return info.titleInfo.shortUnInstallTitle;
                }
            case 5:
                if (info != null && info.titleInfo != null) {
                    QAdLog.i(TAG, "updateDetailText, text = " + info.titleInfo.shortTitle);
                    return info.titleInfo.shortTitle;
                }
            default:
                return null;
        }
    }

    public void notifyPlayerSizeChanged(int adIcontainerWidth, int adIcontainerHeight) {
        QAdLog.i(TAG, "notifyPlayerSizeChanged w:" + adIcontainerWidth + " h:" + adIcontainerHeight);
        // Without player info, a player view and a container there is nothing to resize, so the
        // call is dropped.
        if (this.mPlayerInfo == null || this.mMediaPlayerView == null || mCornerContainView == null) {
            return;
        }

        FrameLayout.LayoutParams lp = QAdAnchorDataHelper.computeAdLayoutParams(adIcontainerWidth,
                adIcontainerHeight, this.mPlayerInfo);
        // The container keeps its previous params if the helper returns null.
        if (lp != null) {
            mCornerContainView.setLayoutParams(lp);
            invalidate();
            QAdLog.i(TAG, "notifyPlayerSizeChanged lp - leftMargin:" + lp.leftMargin + ", h:"
                    + lp.topMargin + ", width:" + lp.width + ", height:" + lp.height);
        }
    }

    @Override
    public void onError(View errorView) {
        super.onError(errorView);
        // After the base handling, reports a show failure for the current request and order with
        // reason code 3.
        QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 3);
    }

    @Override
    public void onHide() {
        QAdAnchorBaseView.QAdAnchorViewEventListener eventListener = getQAdAnchorViewEventListener();
        if (eventListener != null) {
            eventListener.onAdHide();
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        QAdLog.i(TAG, "onLayoutChange: left(" + left + ") top(" + top + ") right(" + right
                + ") bottom(" + bottom + ") oldLeft(" + oldLeft + ") oldTop(" + oldTop + ") oldRight("
                + oldRight + ") + oldBottom(" + oldBottom + ")");
        QAdLog.w(TAG,
                "onLayoutChange: view width(" + view.getWidth() + ") height(" + view.getHeight()
                        + ")");
        // Only a real size change recomputes; layout passes that move the view without resizing it
        // are ignored.
        if (containerWidth != view.getWidth() || containerHeight != view.getHeight()) {
            containerWidth = view.getWidth();
            containerHeight = view.getHeight();
            notifyPlayerSizeChanged(containerWidth, containerHeight);
        }
    }

    @Override
    public void onShow() {
        QAdAnchorBaseView.QAdAnchorViewEventListener eventListener = getQAdAnchorViewEventListener();
        if (eventListener != null) {
            eventListener.onAdShow();
        }
        // The mask view gets the player's remaining display time, cast to int, before it is
        // redrawn; without a player view it is only redrawn.
        IQAdMaskView tvkMaskView = getQAdMaskBaseView();
        if (tvkMaskView != null) {
            QAdBasePlayerView playerView = getQAdBasePlayerView();
            if (playerView != null) {
                int remainDisplayTime = (int) playerView.getRemainDisplayTime();
                tvkMaskView.setRemainDisplayTime(remainDisplayTime);
            }
            tvkMaskView.invalidView();
        }
    }

    @Override
    protected void onSizeChanged(final int w,final int h,final int oldw,final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Orientation work runs in a posted task instead of inside onSizeChanged; w, h, oldw and
        // oldh are final so the task can log them.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                int orientation = Utils.getScreenOrientation(getContext());
				QAdLog.i(TAG, "onSizeChanged orientation: " + orientation + ", size w: "
                        + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
				refreshLayout(orientation);
				QAdAnchorBaseView.QAdAnchorViewEventListener eventListener = getQAdAnchorViewEventListener();
				if (eventListener != null) {
					QAdLog.d(TAG, "onOrientationChanged");
					eventListener.onOrientationChanged(orientation);
				}
			}
		});
    }

    @Override
    protected void removeAdView() {
        // The base removal runs first, then the player ad is stopped, then this view leaves its
        // parent if it has one.
        super.removeAdView();
        QAdLog.d(TAG, "removeAdView start");
        if (this.mQAdBasePlayerView != null) {
            this.mQAdBasePlayerView.stopAd();
        }

        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void updateDetailText(int downloadState) {
        // After the base update, the mask view shows the text from getDetailText, which is null
        // for state 3 and for unknown states.
        super.updateDetailText(downloadState);
        IQAdMaskView tvkMaskView = getQAdMaskBaseView();
        if (tvkMaskView != null) {
            tvkMaskView.updateDetailText(getDetailText(downloadState));
        }
    }
}
