/*
 * Runs the lock overlay of the full-screen player, with mIsLock as the state shared by the click
 * handler, the back handler and screen-state changes. While the player is unlocked, a click on the
 * root view returns to normal screen. While it is locked, the same click toggles the lock icon
 * instead. Showing the unlock icon also shows a tip on at most three calls ever, hides the
 * progress bar and schedules a hide after two seconds. Each handled click is reported with the
 * page, module and current vid.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.BaseDetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;

import java.util.HashMap;

public class DetailFullScreenController extends BaseFullScreenController implements View.OnClickListener {

	public static final String KEY_LOCK_TIP = "KEY_LOCK_TIP"; //等于3不再显示
	public static final String KEY_UNLOCK_TIP = "KEY_UNLOCK_TIP";
	private BaseDetailActivity mDetailActivity;
	private boolean mIsLock;
	/**
	 * mHandler and mHideLockRunnable must both be set before the final showUnlockView call,
	 * because that call cancels and reposts the runnable on the handler.
	 */
	public DetailFullScreenController(BaseDetailActivity detailActivity, ViewGroup rootView) {
		mHandler = new Handler();
		mDetailActivity = detailActivity;
		mLockIcon = rootView.findViewById(R.id.lock_icon);
		mLockIconTip = rootView.findViewById(R.id.lock_icon_tip);
		mPlayerProgressbar = rootView.findViewById(R.id.player_progressbar_fullscreen);
		
		rootView.setOnClickListener(this);
		mLockIcon.setOnClickListener(this);
		
		mHideLockRunnable = new Runnable() {

			@Override
			public void run() {
				hideLockView();
			}
		};
		
		showUnlockView();
	}

	private void lock() {
		mIsLock = true;
		showLockView();
	}

	private boolean locked() {
		return mIsLock;
	}
	
	private void showUnlockView() {
		mLockIcon.setImageResource(R.drawable.d_unlock_icon);
		mLockIcon.setVisibility(View.VISIBLE);
		if (mLockIconTip != null) {
			// The count is persisted, so the limit holds across launches. Stored values 0, 1 and 2
			// each show the tip and raise the count by one. Once it reaches 3, every later call
			// hides the tip.
			int tips = KidMMKV.getInt(KEY_LOCK_TIP, 0);
			if (tips < 3) {
				mLockIconTip.setImageResource(R.drawable.d_lock_tip);
				mLockIconTip.setVisibility(View.VISIBLE);
				tips++;
				KidMMKV.putInt(KEY_LOCK_TIP, tips);
			} else {
				mLockIconTip.setVisibility(View.GONE);
			}
		}
		if (mPlayerProgressbar != null && mPlayerProgressbar.getVisibility() != View.GONE) {
			mPlayerProgressbar.setVisibility(View.GONE);
		}
		
		// Removing the pending runnable first means repeated calls restart a single two-second
		// timer instead of queuing several hides.
		mHandler.removeCallbacks(mHideLockRunnable);
		mHandler.postDelayed(mHideLockRunnable, 2000);
	}

	private void unlock() {
		mIsLock = false;
		showUnlockView();
	}

	@Override
	public void onUIEvent(Event event) {

	}

	/**
	 * Returns true while locked, so the caller treats back as consumed and only the lock view is
	 * shown again. It returns false otherwise, so normal back handling runs.
	 */
	public boolean onBackPressed() {
		if (locked()) {
			showLockView();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = app.util.LogStringUtil.getViewIdAfterClickEvent(v);
		if (id == R.id.full_screen_root_view) {
			if (locked()) {
				if (mLockIcon.getVisibility() == View.VISIBLE) {
					hideLockView();
				} else {
					showLockView();
				}
			} else {
				// When unlocked, tapping anywhere on the root leaves full screen.
				mDetailActivity.showNormalScreen(); 
                reportEvent("clck", "big_player_回到小窗", "button", "big_player");
            }
		} else if (id == R.id.lock_icon) {
			if (locked()) {
				// Unlocking from the icon also leaves full screen at once, so the unlocked state
				// is never kept in full screen by this path.
				unlock();
                mDetailActivity.showNormalScreen();
                reportEvent("clck", "big_player_解锁", "button", "big_player");
            } else {
				lock();
                reportEvent("clck", "big_player_锁定", "button", "big_player");
            }
		}
		// The collector is told about every click, whichever branch ran or whether any branch
		// matched.
		EventCollector.getInstance().onViewClicked(v);
	}

	/**
	 * For state 0 with animation, only the flag is set to locked and no view changes. Without
	 * animation, the unlock icon and tip are shown and the flag is left as it was. Any other state
	 * hides the lock view.
	 */
	public void onScreenStateChanged(int screenState, boolean doAnimation) {
		if (screenState == 0) {
			if (doAnimation) {
				mIsLock = true;
			} else {
				showUnlockView();
			}
		} else {
			hideLockView();
		}
	}

	/**
	 * Builds the report map with page_id, reportKey, data_type and mod_id. vid is added only when
	 * current requires data exists.
	 */
	public void reportEvent(String eventCode, String key, String dataType, String modeId) {

		HashMap<String, String> params = LogStringUtil.mapOfTwoPairs("page_id", "page_video"
				, "reportKey", key);
		params.put("data_type", dataType);
        params.put("mod_id", modeId);

		ViewData data = DetailDataManager.getInstance().getCurretRequires();
		if (data != null) {
			params.put("vid", RequiresBuilder.getVid(data));
		}

		MTAReportNew.reportUserEvent(eventCode, params);
	}

}
