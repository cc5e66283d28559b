/*
 * Hosts the player's floating overlays (3G tip, charge page, error view, VIP tip and icon buttons)
 * by inflating one layout and handing each overlay to a helper that draws into this view. Each
 * show method records its helper in mPopViewStack, which dismissAll and isShowTips walk. Error and
 * VIP tips first dismiss everything, while the 3G tip and charge view are layered on top. When a
 * mini view is attached, show and dismiss calls are mirrored onto it.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;
import com.tencent.qqlivekid.videodetail.view.helper.Player3GViewHelper;
import com.tencent.qqlivekid.videodetail.view.helper.PlayerChargeViewHelper;
import com.tencent.qqlivekid.videodetail.view.helper.PlayerErrorViewHelper;
import com.tencent.qqlivekid.videodetail.view.helper.PlayerIconViewHelper;
import com.tencent.qqlivekid.videodetail.view.helper.PlayerViewBaseHelper;
import com.tencent.qqlivekid.videodetail.view.helper.PlayerVipViewHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class PlayerNormalFloatView extends FrameLayout {


    private PlayerIconViewHelper mIconHelper;
    private Player3GViewHelper m3GHelper;
    private PlayerErrorViewHelper mErrorHelper;
    private PlayerVipViewHelper mVipHelper;
    private PlayerChargeViewHelper mChargeHelper;
    private VideoInfo mVideoInfo;

    private IEventProxy mEventProxy;
    /**
     * Helpers shown at least once; re-showing one adds no duplicate, and nothing here removes
     * entries.
     */
    private HashSet<PlayerViewBaseHelper> mPopViewStack;
    /**
     * Optional companion view; every use is null-checked, so this view works without one.
     */
    private PlayerMiniFloatView mPlayerMiniFloatView;

    public PlayerNormalFloatView(Context context) {
        super(context);
        init(context);
    }

    public PlayerNormalFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerNormalFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlayerNormalFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. Only the icon helper gets this view at construction; the others
     * receive it in each show call.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_normal_float_layout, this, true);
        mErrorHelper = new PlayerErrorViewHelper();
        mVipHelper = new PlayerVipViewHelper();
        mIconHelper = new PlayerIconViewHelper(this);
        mChargeHelper = new PlayerChargeViewHelper();
        m3GHelper = new Player3GViewHelper();
        mPopViewStack = new HashSet<>();
    }

    public void dismiss3GTip() {
        m3GHelper.dismiss();
    }

    /**
     * Dismisses every helper ever shown, visible or not, then hides the charge button, which
     * belongs to the icon helper and is not in the set.
     */
    public void dismissAll() {
        Iterator<PlayerViewBaseHelper> iterator = mPopViewStack.iterator();
        while (iterator.hasNext()) {
            PlayerViewBaseHelper helper = iterator.next();
            helper.dismiss();
        }
        mIconHelper.dismissChargeBtn();
    }


    public void dismissChargeBtn() {
        mIconHelper.dismissChargeBtn();
    }

    /**
     * Also clears the mini view, which dismiss3GTip leaves alone.
     */
    public void dismissErrorView() {
        mErrorHelper.dismiss();
        if (mPlayerMiniFloatView != null) {
            mPlayerMiniFloatView.dismiss();
        }
    }

    public void dismissVipTip() {
        mVipHelper.dismiss();
        if (mPlayerMiniFloatView != null) {
            mPlayerMiniFloatView.dismiss();
        }
    }

    public boolean isChargeViewShowing() {
        return mChargeHelper.isShowing();
    }

    public boolean isPayViewVisibility() {
        return mIconHelper.isPayBtnVisibility() || mChargeHelper.isShowing();
    }

    public boolean isShowError() {
        return mErrorHelper.isShowing();
    }

    /**
     * Entries stay in the set after dismissal, so emptiness alone cannot answer; returns true at
     * the first tracked helper that reports it is showing.
     */
    public boolean isShowTips() {
        if (mPopViewStack.isEmpty()) {
            return false;
        }
        Iterator<PlayerViewBaseHelper> iterator = mPopViewStack.iterator();
        while (iterator.hasNext()) {
            PlayerViewBaseHelper helper = iterator.next();
            if (helper.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public boolean isVipTipShowing() {
        return mChargeHelper.isShowing() || mIconHelper.isVipBtnVisibility();
    }

    public void onRelease() {
        mIconHelper.release();
        mChargeHelper.release();
    }

    public void publishMessageToH5() {
        mChargeHelper.publishMessageToH5();
    }

    /**
     * page_id is fixed to page_video and videoId goes under reportKey; openId is stored under
     * data_type and num under mod_id before the map is sent as event eventKey.
     */
    public void reportEvent(String eventKey, String videoId, String openId, String num) {
        HashMap pageReportMap = LogStringUtil.mapOfTwoPairs("page_id", "page_video",
                "reportKey", videoId);
        pageReportMap.put("data_type", openId);
        pageReportMap.put("mod_id", num);
        MTAReportNew.reportUserEvent(eventKey, pageReportMap);
    }

    public void setEventProxy(IEventProxy eventProxy) {
        this.mEventProxy = eventProxy;
    }

    public void setMiniRootView(PlayerMiniFloatView miniRootView) {
        this.mPlayerMiniFloatView = miniRootView;
    }

    /**
     * Read by showErrorView, which passes it to the error helper with the event proxy; set both
     * before showing an error.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    /**
     * Other overlays stay up, so this tip can sit above a charge view; the mini view switches to
     * its pause tip.
     */
    public void show3GTip(long playedTime, PlayerNetworkController.On3GTipListener listener) {
        m3GHelper.show3GTip(this, playedTime, listener);
        mPopViewStack.add(m3GHelper);
        if (mPlayerMiniFloatView != null) {
            mPlayerMiniFloatView.showPauseTip();
        }
    }

    public void showChargeButton(boolean show, String info) {
        KidDetailActivity.printLog("PlayerNormalFloatView, showChargeButton, isShow = "+show + ", url = "+info);
        mIconHelper.showChargeButton(show, info);
    }

    /**
     * A null or empty url returns early, leaving the set and the mini view untouched.
     */
    public void showChargeView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mChargeHelper.showChargeView(this, url);
        mPopViewStack.add(mChargeHelper);
        if (mPlayerMiniFloatView != null) {
            mPlayerMiniFloatView.showPauseTip();
        }
    }

    /**
     * After dismissAll the error view is the only tracked overlay up; the mini view shows its
     * error state rather than the pause tip.
     */
    public void showErrorView(ErrorInfo errorInfo) {
        dismissAll();
        mErrorHelper.showErrorView(this, errorInfo, mVideoInfo, mEventProxy);
        mPopViewStack.add(mErrorHelper);
        if (mPlayerMiniFloatView != null) {
            mPlayerMiniFloatView.showPlayerError();
        }
    }

    public void showUnicomIcon(boolean show) {
        mIconHelper.showUnicomIcon(show);
    }

    public void showVipTip() {
        dismissAll();
        mVipHelper.showVipTip(getContext(), this);
        mPopViewStack.add(mVipHelper);
        if (mPlayerMiniFloatView != null) {
            mPlayerMiniFloatView.showPauseTip();
        }
    }

    /**
     * Refreshes the tip with a new played time without adding to the set or touching the mini
     * view.
     */
    public void update3GTip(long playedTime) {
        m3GHelper.update3GTip(this, playedTime);
    }

    public void updateVipBtnText() {
        if (mVipHelper != null) {
            mVipHelper.updateVipBtnText();
        }
    }
}
