/*
 * Preroll behavior layered on VideoAdView. It sums the durations of sponsor-type items so the
 * countdown leaves them out, and it hides the countdown when the first sponsor item starts. When
 * the ad finishes, it records per-vid last-played info for ad type 1. A response for a vid played
 * again within the configured interval is refused with error 210. Once enough has played, it
 * records one feeds play, and seeking is clamped so it cannot pass the current item.
 */
package com.tencent.ads.v2.videoad.preroll;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.VideoAdInFeedsController;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.videoad.PrerollAd;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.Date;

/**
 * PrerollAd实现类
 *
 */

public class PrerollAdView extends VideoAdView implements PrerollAd {

	private static final String TAG = PrerollAdView.class.getSimpleName();
	/**
	 * Set by the first sponsor item in a load and cleared by resetLoadAdParams.
	 */
	private boolean isCurAdWK;// 当前广告是否是片头广告
	private boolean isFeedsVideoAdBeenRecord;// 是否视频暂停广告是否已记录进Feeds广告拉取影响因子
	/**
	 * Summed in handlerValidAdItems over items of the sponsor type, in the same unit as the item
	 * durations.
	 */
	private int mAdWKDuration ; // 每次广告请求,前端WK广告时长

	/**
	 * ========================Constructor===============================
	 */

	public PrerollAdView(Context context) {
		super(context);
	}

	@Override
	protected void runMessageOnUiThread(int msg) {
		switch (msg) {
		// Message 1012 is posted by informCurrentAd; the countdown is hidden before the base class
		// handles the message.
		case 1012: {
			hideCountDown();
			break;
		}
		}
		super.runMessageOnUiThread(msg);
	}

	/**
	 * Only ad type 1 records play info. The response's ticker info list is stored when the current
	 * index is within the item array, and null is stored otherwise.
	 */
	@Override
	public void informAdFinished() {
		// 更新播放信息
		if (mAdResponse != null
				&& mAdResponse.getAdItemArray().length > mCurrentAdItemIndex) {
			// 播放完了，更新最后播放信息
			if (mAdType == 1) {
				AdPlayController.getInstance().updateLastPlayedInfo(
						mAdRequest.getVid(),
						mAdResponse.getTickerInfoList());
			}
		} else {
			// 没有播放，则更新为空
			if (mAdType == 1) {
				AdPlayController.getInstance().updateLastPlayedInfo(
						mAdRequest.getVid(), null);
			}
		}
		super.informAdFinished();
	}

	@Override
	protected void resetLoadAdParams() {
		super.resetLoadAdParams();
		mAdWKDuration = 0;
		isCurAdWK = false;
	}

	@Override
	protected void repeateCountDown(int left) {
		super.repeateCountDown(left);

		// The record is made once, only for type 1 with request style "1", after mAdPlayedDuration
		// reaches the configured minimum in ms: a minimum of 5 means 5000. Any other case sets the
		// flag at once, so no record is made until stopAd clears it.
		if (!isFeedsVideoAdBeenRecord && mAdType == 1
				&& mAdRequest != null
				&& mAdRequest.getSingleRequestInfo("style").equals("1")) {
			if (mAdPlayedDuration >= AdConfig.getInstance()
					.getFeedsMinWLDuration() * 1000) {
				isFeedsVideoAdBeenRecord = true;
				// 记录播放记录，进Feeds拉广告影响因子
				VideoAdInFeedsController.INSTANCE.recordPlay();
			}
		} else {
			isFeedsVideoAdBeenRecord = true;
		}
	}

	@Override
	protected void handleMonitorPing() {
		super.handleMonitorPing();
		if (mAdListener != null && mErrorCode == null) {
			int position = 0;
			if (mSkipped) {
				position = mSkippTime;
			} else {
				// This is the position within the current item. For example, 20000 played with
				// 15000 from earlier items gives 5000.
				position = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
			}
			handlePing(mAdRequest, mCurrentAdItemIndex, position, true, false);
			SLog.d(TAG, new StringBuilder().append("handleMonitorPing").append(
					" - handlePing, index=").append(mCurrentAdItemIndex)
					.append(" position=").append(position).toString());
		}
	}

	/**
	 * A negative time is ignored. The time is capped at the current item's duration and then
	 * shifted by the earlier items' durations. For example, at index 1 with an earlier 15000, a
	 * seek to 40000 on a 30000 item gives 45000.
	 */
	@Override
	public void seekVideo(int time) {
		if (time < 0) {
			SLog.w("seekVideo offset < 0");
			return;
		}
		if(mAdResponse!=null){
			//片头再拖动不允许超过广告总时长
			int currentAdDuration = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getDuration();
			if (time > currentAdDuration) {
				time = currentAdDuration;
			}
			//加上上一条广告的时间
			if(mCurrentAdItemIndex > 0){
				time += getPrevAdDuration(mCurrentAdItemIndex);
			}

			if (mAdListener != null) {
				mAdListener.onSeekAd(time);
			}
		}
	}

	@Override
	protected void fillVideoAdUIParams(PlayerAdUIBase videoAdUI) {
		super.fillVideoAdUIParams(videoAdUI);
		videoAdUI.setAdWKDuration(mAdWKDuration);
	}

	@Override
	protected int checkCountDownValue(int countDown) {
		// This is the seconds left, excluding sponsor time. For example, a total of 60000, a
		// sponsor total of 15000 and countDown 20000 give round(25000/1000) = 25.
		return (int) Math.round((mAdTotalDuration - mAdWKDuration - countDown)
				/ 1000.0);
	}

	@Override
	protected void stopAd() {
		super.stopAd();
		// Clearing the flag lets the next playback make a new feeds record.
		isFeedsVideoAdBeenRecord = false;
	}

	@Override
	public void informVideoPlayed() {
		super.informVideoPlayed();
		// The empty ping is sent before destroy releases the view.
		doEmptyPing(true);
		destroy();
	}

	private void hideCountDown() {
		if(this.videoAdUI != null){
			// The UI is told whether the current item is the first in the sequence.
			this.videoAdUI.hideCountDownForWK(mCurrentAdItemIndex == 0);
		}
	}

	@Override
	protected void handlerValidAdItems(AdItem[] items) {
		super.handlerValidAdItems(items);
		// This adds to mAdWKDuration without zeroing it, so it depends on resetLoadAdParams
		// clearing it between loads.
		for (AdItem adItem : items) {
            //初始化ad参数
            if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {// 判断是否有前端广告存在
                mAdWKDuration += adItem.getDuration();
            }
		}
		LogStringUtil.logAppendedIntSlog(LogStringUtil.newBuilderWithString("mAdWKDuration="), mAdWKDuration, TAG);
	}

	@Override
	protected void informCurrentAd(AdItem adItem) {
		super.informCurrentAd(adItem);
        // Only the first sponsor item of a load posts message 1012.
        if (!isCurAdWK && AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {// 判断是否有前端广告存在
			isCurAdWK = true;
			uiHandler.sendEmptyMessage(1012);
		}
	}

	@Override
	public void fireFailedEvent(ErrorCode errorCode) {
		SLog.d(TAG, "fireFailedEvent: "+ errorCode);
		// The error is stored before the base class reports it, so later checks of mErrorCode,
		// such as handleMonitorPing, see it.
		mErrorCode = errorCode;
		super.fireFailedEvent(errorCode);
	}

	@Override
	public void handlerAdResponse(AdResponse res) {
		boolean iscontinuedPlay = false;
		// The check runs only when the request has a previd. Live requests use the live interval
		// and others use the vid interval, in seconds. For example, with a 600 s interval, a vid
		// last played 300 s ago is refused with error 210.
		if (mAdRequest != null && !TextUtils.isEmpty(mAdRequest.getPrevid())) {
			boolean isLive = mAdRequest.getLive() == 1 ? true : false;
			AdPlayController.AdPlayInfo lastPlayInfo = AdPlayController.getInstance()
					.getLastPlayedInfo(mAdRequest.getVid());
			if (lastPlayInfo != null) {
				int minInterval = isLive ? AdConfig.getInstance()
						.getLiveVidPlayInterval() : AdConfig.getInstance()
						.getVidPlayInterval();
				if (lastPlayInfo.getLastPlayedDate().compareTo(
						new Date(System.currentTimeMillis() - minInterval
								* 1000)) > 0) {
					SLog.d(TAG, "no ad for continued play.");
					iscontinuedPlay = true;
				}
			}
		}
		if (iscontinuedPlay) {
			mErrorCode = new ErrorCode(210, "no ad for continued play.");
			fireFailedEvent(mErrorCode);
		} else {
			super.handlerAdResponse(res);
		}
	}
}
