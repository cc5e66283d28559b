/*
 * Switches visibility among the loading, full-screen, normal and mini player views in response to
 * player events, and shows error, VIP-tip and charge overlays on the normal view. onUIEvent lets
 * the base class handle each event first, then maps event ids to showing or hiding the loading
 * view, screen-state changes, errors and VIP tips. Pay callbacks from the base class choose
 * between a charge button, a charge view and a delayed account-detection screen, which
 * mIsFirstTime gates. Several overlays also ask KidDetailActivity to return to the normal screen.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.accountdetection.AccountDetectionActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.view.PlayerMiniFloatView;
import com.tencent.qqlivekid.videodetail.view.PlayerNormalFloatView;

public class PlayerFloatViewController extends BaseFloatViewController {

	public static final String TAG = "PlayerStatusController";

	private final View mPlayerLoadingRootView;
	private final View mPlayerFullRootView;
	private final PlayerMiniFloatView mPlayerMiniRootView;
	private final PlayerNormalFloatView mPlayerNormalRootView;
	/**
	 * 0 means full screen, 1 means normal and any other value means mini, as mapped in
	 * onChangeScreenState.
	 */
	private int mCurrentScreenState = 0;
	private static final int DELAY_TIME = 2000 ;
	/**
	 * Cleared only when the account-detection screen is launched or a free video is seen.
	 */
	private boolean mIsFirstTime = true;

	public PlayerFloatViewController(Context context, PlayerInfo playerInfo
			, IEventProxy eventProxy, ViewGroup rootView) {
		super(context, playerInfo, eventProxy, rootView);

		mPlayerLoadingRootView = mRootView.findViewById(R.id.player_loading_rootview);
		mPlayerFullRootView = mRootView.findViewById(R.id.full_screen_root_view);
		mPlayerMiniRootView = (PlayerMiniFloatView) mRootView.findViewById(R.id.player_mini_rootview);
		mPlayerNormalRootView = (PlayerNormalFloatView) mRootView.findViewById(R.id.player_normal_rootview);
		// The normal view gets the event proxy and the mini view so it can publish events and
		// coordinate with the mini view.
		mPlayerNormalRootView.setEventProxy(eventProxy);
		mPlayerNormalRootView.setMiniRootView(mPlayerMiniRootView);
	}

	private void onChangeScreenState(Event event) {
		// Unboxing a null message throws NullPointerException. Example: a message of 2 selects
		// onMiniScreen.
		Integer state = (Integer) event.getMessage();
		mCurrentScreenState = state;
		if( mCurrentScreenState == 0){
			onFullScreen();
		}else if(mCurrentScreenState == 1){
			onNormalScreen();
		}else{
			onMiniScreen();
		}
	}

	/**
	 * Full and normal modes leave the loading view as it is; only mini mode hides it.
	 */
	private void onFullScreen(){
		mPlayerNormalRootView.setVisibility(View.GONE);
		mPlayerFullRootView.setVisibility(View.VISIBLE);
		mPlayerMiniRootView.setVisibility(View.GONE);
	}

	private void onMiniScreen(){
		mPlayerLoadingRootView.setVisibility(View.GONE);
		mPlayerNormalRootView.setVisibility(View.GONE);
		mPlayerMiniRootView.setVisibility(View.VISIBLE);
	}

	private void onNormalScreen(){
		mPlayerNormalRootView.setVisibility(View.VISIBLE);
		mPlayerFullRootView.setVisibility(View.GONE);
		mPlayerMiniRootView.setVisibility(View.GONE);
	}

	private void onError(Event event) {
		if (event.getMessage() instanceof ErrorInfo) {
			ErrorInfo mErrorInfo = (ErrorInfo) event.getMessage();
			onError(mErrorInfo);
		}
	}

	@Override
	protected void onUserVipInfoChanged() {
		// Clearing the URL makes onTryPlayFinish return early until a new URL is set. The video is
		// reloaded only when the VIP tip is up and the pay state now counts as VIP.
		mCurrentPayViewUrl = null;
		if (mPlayerNormalRootView.isVipTipShowing() && mVideoInfo != null && PayManager.isVip(mVideoInfo.getPayState())) {
			reloadVideo();
			if( mContext instanceof KidDetailActivity){
				((KidDetailActivity)mContext).showNormalScreen();
			}
		}
	}

	private void reloadVideo() {
		if (mVideoInfo != null) {
			// Event 20000 is the same id that onUIEvent handles by resetting the normal view and
			// showing loading.
			mEventProxy.publishEvent(Event.makeEvent(20000, mVideoInfo));
		}
	}

	@Override
	public void onUIEvent(Event event) {
		// Base handling runs before this switch on every event.
		super.onUIEvent(event);
		switch (event.getId()) {
		case 20000:
			mPlayerNormalRootView.setVideoInfo(mVideoInfo);
			mPlayerNormalRootView.publishMessageToH5();
			mPlayerNormalRootView.dismissAll();
			showLoading();
			break;
		case 0:
		case 301:
			showLoading();
			break;
		case 101:
		case 20003:
		case 30002:
		case 4:
		case 302:
		case 8:
		case 9:
		case 10:
		case 11:
			hideLoadingView();
			break;
		case 5:
			showLoading();
			break;
		case 6:
			hideLoadingView();
			break;
		case 20021:
			mPlayerNormalRootView.onRelease();
			break;
		case 11217:
			onChangeScreenState(event);
			break;
		case 12:
			onError(event);
			break;
		case 11218:
			onShowVip(event);
			break;
		}
	}

	/**
	 * The VIP check runs 2000 ms after the call, not at once. The flag is cleared only inside the
	 * posted task, so each call made while it is still set posts its own check.
	 */
	private void accountDetection() {
		if (!mIsFirstTime) {
			return;
		}
		QQLiveKidApplication.postDelayed(() -> {
			Log.d(TAG, "accountDetection: " + LoginManager.getInstance().isVip());
			if (!LoginManager.getInstance().isVip() && mContext instanceof KidDetailActivity) {
				mIsFirstTime = false;
				AccountDetectionActivity.show(mContext, ((KidDetailActivity) mContext).getAccountDetectionUrl());
			}
		},  DELAY_TIME);
	}

	@Override
	protected void onShowBuyButton(boolean show, String payViewUrl) {
		KidDetailActivity.printLog("PlayerFloatViewController, onShowBuyButton, not needShowChargeView");
		if (mVideoInfo != null && !PayManager.isFree(mVideoInfo.getPayState())){
			KidDetailActivity.printLog("PlayerFloatViewController, onShowBuyButton, 非免费视频");
			accountDetection();
			if (mIsTryPlayFinished){
				KidDetailActivity.printLog("PlayerFloatViewController, mIsTryPlayFinished = true");
				onTryPlayFinish();
			} else {
				KidDetailActivity.printLog("PlayerFloatViewController, mIsTryPlayFinished = false");
				mPlayerNormalRootView.showChargeButton(show, payViewUrl);
			}
		}else{
			KidDetailActivity.printLog("PlayerFloatViewController, onShowBuyButton, 免费视频");
			mIsFirstTime = false;
			mPlayerNormalRootView.dismissChargeBtn();
		}
	}

	@Override
	protected void onTryPlayFinish() {
		// Does nothing when the charge view is already up or no pay URL is known. Playback is
		// paused with event 10001 only if it is playing, and the normal screen is requested even
		// when no net video info exists.
		if (mPlayerNormalRootView.isChargeViewShowing() || TextUtils.isEmpty(mCurrentPayViewUrl)){
			return;
		}
		if (mPlayerInfo != null && mPlayerInfo.getTvkNetVideoInfo() != null) {
			mPlayerNormalRootView.showChargeView(mCurrentPayViewUrl);
			mPlayerNormalRootView.dismissChargeBtn();
			if (mPlayerInfo.isPlaying()) {
				mEventProxy.publishEvent(Event.makeEvent(10001, false));
			}
		}
		if( mContext instanceof KidDetailActivity){
			((KidDetailActivity)mContext).showNormalScreen();
		}
	}

	private void onShowVip(Event event) {
		boolean isShow = false;
		// Any non-Boolean message counts as false and dismisses the tip.
		if (event.getMessage() instanceof Boolean) {
			isShow = (boolean) event.getMessage();
		}
		onShowVip(isShow);
	}

	public void showChargeView(boolean show, String payViewUrl){
		// Both a true flag and a non-null URL are needed; otherwise nothing changes.
		if(show && payViewUrl!=null) {
			mPlayerNormalRootView.showChargeView(payViewUrl);
			mPlayerNormalRootView.dismissChargeBtn();
			if( mContext instanceof KidDetailActivity){
				((KidDetailActivity)mContext).showNormalScreen();
			}
		}
	}

	public boolean isShowTips(){
		return mPlayerNormalRootView.isShowTips();
	}

	private void onShowVip(boolean isShow) {
		if (isShow) {
			mPlayerNormalRootView.showVipTip();
			if( mContext instanceof KidDetailActivity){
				((KidDetailActivity)mContext).showNormalScreen();
			}
		} else {
			mPlayerNormalRootView.dismissVipTip();
		}
	}

	private void onError(ErrorInfo errorInfo) {
		// Uses immediateNormalScreen rather than showNormalScreen, and hides the loading view
		// after the error view is shown.
		mPlayerNormalRootView.showErrorView(errorInfo);
		if( mContext instanceof KidDetailActivity){
			((KidDetailActivity)mContext).immediateNormalScreen();
		}
		mPlayerLoadingRootView.setVisibility(View.GONE);
	}

	private void showLoading() {
		// The mini view shows its own loading state alongside the shared loading view.
		mPlayerLoadingRootView.setVisibility(View.VISIBLE);
		if(mPlayerMiniRootView!=null)
			mPlayerMiniRootView.showPlayerLoading();
	}

	private void hideLoadingView() {
		mPlayerLoadingRootView.setVisibility(View.GONE);
		if(mPlayerMiniRootView!=null)
			mPlayerMiniRootView.dismiss();
	}

	private void hideErrorView() {
		mPlayerNormalRootView.dismissErrorView();
	}

}
