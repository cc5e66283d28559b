/*
 * Holds the state shared by player ad UIs: the current ad item, request and response, display
 * flags, durations, volume and picture-in-picture state, plus a listener for user actions.
 * Subclasses implement the abstract rendering hooks and read these protected fields. The setters
 * only store values, so callers must set them before a subclass relies on them. Two helpers derive
 * a countdown figure and decide whether an item is an SPA download.
 */
package com.tencent.ads.v2.ui;

import android.content.Context;

import com.tencent.ads.AdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.PlayerAdUI;
import com.tencent.ads.view.AdRequest;

public abstract class PlayerAdUIBase implements PlayerAdUI {
	private static final String TAG = PlayerAdUIBase.class.getSimpleName();
	
	protected Context mContext;
	protected AdItem adItem;
	protected AdRequest adRequest;
	protected AdResponse adResponse;
	protected VideoAdUIListener listener;
	protected boolean isSpecialVideo;
	protected boolean isWarnerVideo;
	protected boolean isHBOVideo;
	protected boolean isAdSelectorReady;
	protected boolean isEnableClick;
	protected boolean isVip;
	protected int adType;
	protected boolean isShouldBeExpanded;
	protected boolean isTrueView;
	protected boolean hideTrueViewCountDown;
	protected boolean isTrueViewSkipPosReached;

	protected boolean isOfflineCPD;
	protected boolean showSkip;
	protected boolean showCountDown;
	/**
	 * The volume control is shown by default, unlike the skip and countdown flags, which start
	 * false.
	 */
	protected boolean showVolume = true;
	protected int adTotalDuration;
	protected int adWKDuration;
	protected int currentAdItemIndex;
	/**
	 * Both stay at -1 until setPicInPicState or setCurrentVolumeRate stores a value.
	 */
	protected int picInPicState = -1;
	protected float currentVolumeRate = -1;
	
	public PlayerAdUIBase(Context context) {
		mContext = context;
	}

	
	/**
	 * Subtracts the WK duration and the given value from the total, then divides by 1000 and
	 * rounds. With total 30000, WK 5000 and value 10000, the result is 15. A value larger than the
	 * remaining time gives a negative result.
	 */
	protected int checkCountDownValue(int countDownValue) {
		return (int)Math.round((adTotalDuration - adWKDuration - countDownValue) / 1000.0);
	}

	/**
	 * True only when the item exists, an SPA landing-page provider is registered with AdManager,
	 * and the item's SPA params are present with spaType 2; every other case returns false.
	 */
	protected boolean isSpaDownload(AdItem adItem) {
		if (adItem == null) {
			return false;
		}
		if (AdManager.getSpaLandingPageProvider() == null) {
			return false;
		}
		if (adItem.getSpaParams() == null || adItem.getSpaParams().spaType != 2) {
			return false;
		}
		return true;
	}
	
	/**
	 * No setter is declared here; the flag changes only through the protected field.
	 */
	public boolean isTrueViewSkipPosReached() {
		return isTrueViewSkipPosReached;
	}

	public abstract void updateCountDownValue(int countDownValue);
	
	public abstract void hideCountDownForWK(boolean hide);

	public abstract void updateAdSelectorCountDownValue(int countDownValue);
	
	public abstract void updateCountDownUI(int position);
	
	public abstract void showDetail();
	
	public abstract void hideDetail();

	public abstract boolean isDetailShown();
	
	public abstract void updateDetail(String detail);
	
	public abstract void showReturn(boolean show);
	
	public abstract void resetDspView();
		
	public abstract void notifyVolumeChanged(float volumeRate);
	
	public abstract void notifyOrientationChanged(int videoOrientation);

	public abstract void hideAdSelector();
	
	public abstract void enableMiniMode();

	public abstract void triggerMiniMode(int orientation);
	
	/**
	 * A null item counts as not enabled instead of failing.
	 */
	protected boolean isWechatMiniProgram(AdItem adItem) {
		if(adItem != null) {
			return adItem.isOpenWechatMiniProgramEnable();
		}
		return false;
	}
	
	public abstract void setCountDownVisable(int visable);
	
	public abstract void hideTrueViewCountDown();
	
	public void setAdItem(AdItem adItem) {
		this.adItem = adItem;
	}
	
	public void setAdRequest(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	public void setAdResponse(AdResponse adResponse) {
		this.adResponse = adResponse;
	}
	
	public void setTrueView(boolean isTrueView) {
		this.isTrueView = isTrueView;
	}
	
	public void setHBOVideo(boolean isHBOVideo) {
		this.isHBOVideo = isHBOVideo;
	}
	
	public void setWarnerVideo(boolean isWarnerVideo) {
		this.isWarnerVideo = isWarnerVideo;
	}
	
	public void setSpecialVideo(boolean isSpecialVideo) {
		this.isSpecialVideo = isSpecialVideo;
	}
	
	public void setCurrentAdItemIndex(int currentAdItemIndex) {
		this.currentAdItemIndex = currentAdItemIndex;
	}

	public void setAdSelectorReady(boolean ready) {
		this.isAdSelectorReady = ready;
	}
	
	public void setShowSkip(boolean showSkip) {
		this.showSkip = showSkip;
	}

	public void setShowVolume(boolean showVolume) {
		this.showVolume = showVolume;
	}

	public void setShowCountDown(boolean showCountDown) {
		this.showCountDown = showCountDown;
	}
	
	/**
	 * Only records the flag; subclasses decide how a disabled click is handled.
	 */
	public void setEnableClick(boolean enable) {
		this.isEnableClick = enable;
	}

	public void setAdTotalDuration(int duration) {
		this.adTotalDuration = duration;
	}

	public void setAdWKDuration(int duration) {
		this.adWKDuration = duration;
	}
	
	public void setListener(VideoAdUIListener listener) {
		this.listener = listener;
	}
	
	public void setIsOfflineCPD(boolean isOfflineCPD) {
		this.isOfflineCPD = isOfflineCPD;
	}
	
	public void setPicInPicState(int state) {
		picInPicState = state;
	}
	
	public void setCurrentVolumeRate(float rate) {
		this.currentVolumeRate = rate;
	}
	
	public void setShouleBeExpanded(boolean shouldBeExpanded) {
		this.isShouldBeExpanded = shouldBeExpanded;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	

	/**
	 * Callbacks the UI sends to its owner for taps on its controls. onAdOptionClicked carries the
	 * index of the chosen option, and onVolumeChanged carries the new rate.
	 */
	public interface VideoAdUIListener {
		public void onWarnerClick();
		public void onSkipTipClick();
		public void onSelectorCountDownSkipTipClick();
		public void onVolumeClick();
		public void onDetailClick();
		public void onReturnClick();
		public void onFullScreenClick();
		public void onVolumeChanged(float rate);
		public void onAdOptionClicked(int index);
	}
}
