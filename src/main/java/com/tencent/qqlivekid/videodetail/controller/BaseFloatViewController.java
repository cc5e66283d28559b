/*
 * Watches player events to learn whether the current video needs payment, and drives purchase UI
 * through hooks that are empty here. A new-video event clears all pay state and stores the
 * VideoInfo. When the player returns video info whose status calls for a charge view, it requests
 * pre-auth by cid and vid. The model listener stores the response and posts onPreAuthFinish, which
 * publishes event 20 with the pay status, records the pay-view JSON and URL, and may show the buy
 * button and a tip. Progress events compare played time with the preview limit to call
 * onTryPlayFinish. VIP changes reported by login or noticed on page resume call
 * onUserVipInfoChanged. Event 20020 registers with LoginManager, and event 20021 releases.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.GetAppVideoPreAuthResponse;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.PayInfoStatus;
import com.tencent.qqlivekid.utils.SnackBarUtils;
import com.tencent.qqlivekid.videodetail.BaseDetailActivity;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.model.GetAppVideoPreAuthModel;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.vip.AidUtil;

public class BaseFloatViewController extends UIController implements LoginManager.ILoginManagerListener2{

    /**
     * Static, so it is shared by every instance. It holds the pay-view JSON only while the latest
     * pre-auth said there is no permission, and is cleared on other statuses and on a new video.
     */
    public static String sCurrentPayViewInfo = null;
    /**
     * Full-screen pay URL with source2 appended. It stays null when the video is permitted or no
     * URL came back.
     */
    public String mCurrentPayViewUrl = null;
    private GetAppVideoPreAuthModel mGetAppVideoPreAuthModel;
    /**
     * Latest pre-auth response; it is set even when the response is null. Progress events check
     * against it, and it is cleared on a new video, on a vid mismatch and on release.
     */
    private GetAppVideoPreAuthResponse mCurrentPayInfo;
    protected boolean mIsTryPlayFinished;
    /**
     * VIP state snapshot taken at construction and on event 20006. Page resume compares the
     * current state with it.
     */
    private boolean mIsLastVip;

    public static final String TAG = "PlayerStatusController";

    protected VideoInfo mVideoInfo;

    public static String getCurrentPayInfo() {
        return sCurrentPayViewInfo;
    }

    public BaseFloatViewController(Context context, PlayerInfo playerInfo, IEventProxy proxy, ViewGroup root) {
        super(context, playerInfo, proxy, root);
        mIsLastVip = LoginManager.getInstance().isVip();
    }

    /**
     * Acts only when a pre-auth response with video_info exists and the event carries a
     * PlayerInfo. Played time is truncated to whole seconds: 59999 ms gives 59, which is below a
     * 60-second preview, while 60000 ms reaches it. onTryPlayFinish then repeats on each later
     * refresh while this holds. A different vid means the stored response is stale, so it is
     * dropped.
     */
    private void dealRefreshEvent(Event event) {
        if (mCurrentPayInfo != null && mCurrentPayInfo.video_info != null && event.getMessage() instanceof PlayerInfo) {
            PlayerInfo playerInfo = (PlayerInfo) event.getMessage();
            if (TextUtils.equals(mCurrentPayInfo.video_info.get("vid"), playerInfo.getVid())) {
                if (mCurrentPayInfo.payinfo_status == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION
                        && playerInfo.getTvkNetVideoInfo() != null
                        && (playerInfo.getPlayedTime() / 1000) >= playerInfo.getPrePlayTime()) {
                    onTryPlayFinish();
                }

            } else {
                mCurrentPayInfo = null;
            }
        }
    }

    private void dealReturnedVideoInfoEvent(Event event) {
        TVKNetVideoInfo tvkNetVideoInfo = (TVKNetVideoInfo) event.getMessage();
        // The vst status alone decides whether pre-auth is needed. When it is not, the buy button
        // is hidden.
        if (DetailUtils.needShowChargeView(tvkNetVideoInfo.getVst())) {
            KidDetailActivity.printLog("BaseFloatViewController, dealReturnedVideoInfoEvent, needShowChargeView");
            if (mVideoInfo != null) {
                String cid = mVideoInfo.getCid();
                String vid = mVideoInfo.getVid();
                KidDetailActivity.printLog("BaseFloatViewController, dealReturnedVideoInfoEvent, cid = " + cid + ", vid = " + vid);
                // The model is created and the listener registered only once; later videos reuse
                // them for new loads. Without a VideoInfo, no request is made.
                if (mGetAppVideoPreAuthModel == null) {
                    mGetAppVideoPreAuthModel = new GetAppVideoPreAuthModel();
                    mGetAppVideoPreAuthModel.register(mModelListener);
                }

                mGetAppVideoPreAuthModel.loadData(cid, vid);
            }
        } else {
            KidDetailActivity.printLog("BaseFloatViewController, dealReturnedVideoInfoEvent, not needShowChargeView");
            onShowBuyButton(false, null);
        }
    }

    /**
     * Stores the response at once, even on error or null, then defers the UI work through
     * QQLiveKidApplication.post.
     */
    AbstractModel.IModelListener<GetAppVideoPreAuthResponse> mModelListener =
            new AbstractModel.IModelListener<GetAppVideoPreAuthResponse>() {

                @Override
                public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, final GetAppVideoPreAuthResponse info) {
                    KidDetailActivity.printLog("BaseFloatViewController, mModelListener, onLoadFinish, errCode = " + errCode);
                    mCurrentPayInfo = info;
                    QQLiveKidApplication.post(() -> onPreAuthFinish(info));
                }
            };

    /**
     * Tips are suppressed only for a no-permission video whose net info reports a preview duration
     * of zero or less, meaning there is no trial. Every other status shows them.
     */
    private boolean needShowTips(PayInfoStatus payinfo_status) {
        if (payinfo_status == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION) {
            TVKNetVideoInfo tvkNetVideoInfo = mPlayerInfo.getTvkNetVideoInfo();
            if (tvkNetVideoInfo != null && tvkNetVideoInfo.getPreviewDurationSec() <= 0) {
                return false;
            }
        }
        return  true;
    }

    final void onPreAuthFinish(GetAppVideoPreAuthResponse info) {
        KidDetailActivity.printLog("BaseFloatViewController, onPreAuthFinish");
        if (info != null) {
            KidDetailActivity.printLog("BaseFloatViewController, onPreAuthFinish, info != null");
            // Event 20 carries the pay status, or null when no response arrived, so other
            // listeners learn the outcome either way.
            mEventProxy.publishEvent(Event.makeEvent(20, info.payinfo_status));

            if (info.payinfo_status == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION) {
                sCurrentPayViewInfo = info.player_pay_view_json;

                KidDetailActivity.printLog("BaseFloatViewController, onPreAuthFinish, 视频无权限");

                showBuyButton(info);
            } else {
                sCurrentPayViewInfo = null;
                mCurrentPayViewUrl = null;

                KidDetailActivity.printLog("BaseFloatViewController, onPreAuthFinish, 视频有权限");
            }

            if (needShowTips(info.payinfo_status)) {
                KidDetailActivity.printLog("BaseFloatViewController, onPreAuthFinish, needShowTips");
                showTips(info.player_top_tips);
            }

        } else {
            KidDetailActivity.printLog("BaseFloatViewController, onPreAuthFinish, info == null");
            mEventProxy.publishEvent(Event.makeEvent(20, null));
        }
    }

    private void showBuyButton(GetAppVideoPreAuthResponse info) {
        KidDetailActivity.printLog("BaseFloatViewController, showBuyButton");
        if (info.player_pay_view_url != null) {
            KidDetailActivity.printLog("BaseFloatViewController, showBuyButton, player_pay_view_url = " + info.player_pay_view_url);

            // Both pay URLs get the same source2 value from AidUtil appended.
            mCurrentPayViewUrl = info.player_pay_view_url.player_payview_url + "&source2=" + AidUtil.getInstance().getSecondFrom();
            KidDetailActivity.printLog("BaseFloatViewController, showBuyButton, mCurrentPayViewUrl = " + mCurrentPayViewUrl);

            if (!TextUtils.isEmpty(info.player_pay_view_url.topbar_paybutton_url)) {
                String url = info.player_pay_view_url.topbar_paybutton_url + "&source2=" + AidUtil.getInstance().getSecondFrom();
                KidDetailActivity.printLog("BaseFloatViewController, showBuyButton, url = " + url);

                // When not casting, the top-bar button shows whenever its URL is set. While
                // casting, it shows only when net info exists with a preview duration of zero or
                // less, a VideoInfo exists, and PayManager treats its pay state as charged.
                if (!ProjectUtils.isCasting()) {
                    KidDetailActivity.printLog("BaseFloatViewController, showBuyButton, onShowBuyButton 1");
                    onShowBuyButton(true, url);
                } else {
                    if (mPlayerInfo == null) {
                        return;
                    }

                    TVKNetVideoInfo tvkNetVideoInfo = mPlayerInfo.getTvkNetVideoInfo();
                    if ( (tvkNetVideoInfo == null || tvkNetVideoInfo.getPreviewDurationSec() > 0)
                        || mVideoInfo == null || !PayManager.isChargeFor(mVideoInfo.getPayState())) {
                        return;
                    }
                    KidDetailActivity.printLog("BaseFloatViewController, showBuyButton, onShowBuyButton 2");
                    onShowBuyButton(true, url);
                }
            }
        }
    }

    private void showTips(String tips) {
        // Needs a non-empty tip and net info from the player.
        if (!TextUtils.isEmpty(tips) && mPlayerInfo != null && mPlayerInfo.getTvkNetVideoInfo() != null) {
            if (mContext instanceof ListenDetailActivity) {
                // The listen detail screen swaps viewing words for listening ones, turning 试看 into
                // 试听 and 观看 into 听.
                tips = tips.replaceAll("试看", "试听").replaceAll("观看", "听");
            }

            SnackBarUtils.show(mContext, tips);
        }
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            case 200:
                dealRefreshEvent(event);
                break;

            // a new video was set
            case 20000:
                // Resetting everything here keeps pay state from the previous video from leaking
                // into the new one.
                sCurrentPayViewInfo = null;
                mCurrentPayViewUrl = null;
                mCurrentPayInfo = null;
                mIsTryPlayFinished = false;
                mVideoInfo = (VideoInfo) event.getMessage();
                break;

            // trial playback finished
            case 30602:
                // The flag is set before the hook runs, so subclasses can read it inside
                // onTryPlayFinish.
                mIsTryPlayFinished = true;
                onTryPlayFinish();
                break;

            case 602:
                KidDetailActivity.printLog("BaseFloatViewController, onUIEvent, RETURN_VIDEO_INFO");
                dealReturnedVideoInfoEvent(event);
                break;

            case 20006:
                if (mVideoInfo != null) {
                    // The snapshot is refreshed only while a video is set.
                    mIsLastVip = LoginManager.getInstance().isVip();
                }
                break;

            case 20005:
               doOnPageResumeEvent();
                break;

            case 20020:
                // The login listener is registered only on this event, and release removes it.
                LoginManager.getInstance().register(this);
                break;

            case 20021:
                release();
                break;
        }
    }

    protected void release() {
        // Unregisters both listeners and drops the stored response; the model object itself is
        // kept.
        LoginManager.getInstance().unregister(this);
        if (mGetAppVideoPreAuthModel != null) {
            mGetAppVideoPreAuthModel.unregister(mModelListener);
        }
        mCurrentPayInfo = null;
    }

    @Override
    public void onLoginFinish(boolean success, int errCode, int statusCode, String msg, LoginSource type) {

    }

    @Override
    public void onLogoutFinish(boolean success, int errCode, int type) {

    }

    @Override
    public void onRefreshTokenFinish(boolean success, int errCode, int type) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int result, int errCode) {
        // Reacts only to becoming VIP, and only while a detail activity is on top and showing.
        boolean isVip = LoginManager.getInstance().isVip();
        if (isVip) {
            BaseActivity topActivity = ActivityListManager.getTopActivity();
            if (topActivity instanceof BaseDetailActivity && topActivity.mIsOnFrontShow) {
                onUserVipInfoChanged();
            }
        }
    }

    @Override
    public void onGetTickTotalFinish(int result) {

    }

    @Override
    public void onLoginCancel(boolean isQQLogin, int errCode) {

    }

    /**
     * Empty hook for subclasses, called when the VIP state changes.
     */
    protected void onUserVipInfoChanged() {

    }

    private void doOnPageResumeEvent() {
        // The snapshot is not updated here, so every resume whose VIP state differs from the last
        // snapshot calls the hook again.
        if (mIsLastVip != LoginManager.getInstance().isVip()) {
            onUserVipInfoChanged();
        }
    }

    /**
     * Empty hook for subclasses, called when trial playback ends or played time reaches the
     * preview limit.
     */
    protected void onTryPlayFinish() {

    }

    /**
     * Empty hook for subclasses. isShow false hides the buy button; true supplies the top-bar pay
     * URL.
     */
    protected void onShowBuyButton(boolean isShow, String url) {

    }
}
