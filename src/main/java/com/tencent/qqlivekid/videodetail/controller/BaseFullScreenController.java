/*
 * Shows and hides the lock overlay of a full-screen player: the lock icon, an optional unlock tip
 * and an optional progress bar. Subclasses must assign mHandler, mHideLockRunnable and mLockIcon
 * before either method runs, because those three are used without null checks, while mLockIconTip
 * and mPlayerProgressbar may stay null. showLockView makes the overlay visible and schedules
 * mHideLockRunnable after 2000 ms.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.event.IEventProxy;

public abstract class BaseFullScreenController extends UIController {
    protected Handler mHandler;
    protected Runnable mHideLockRunnable;
    protected ImageView mLockIcon;
    protected ImageView mLockIconTip;
    protected View mPlayerProgressbar;

    public BaseFullScreenController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ViewGroup parent) {
        super(context, playerInfo, eventProxy, parent);
    }

    protected void hideLockView() {
        mLockIcon.setVisibility(View.GONE);
        if (mLockIconTip != null) {
            mLockIconTip.setVisibility(View.GONE);
        }
        if (mLockIconTip != null) {
            mLockIconTip.setVisibility(View.GONE);
        }
        if (mPlayerProgressbar != null && mPlayerProgressbar.getVisibility() != View.GONE) {
            mPlayerProgressbar.setVisibility(View.GONE);
        }
    }

    protected void showLockView() {
        mLockIcon.setImageResource(R.drawable.d_lock_icon);
        mLockIcon.setVisibility(View.VISIBLE);
        if (mLockIconTip != null) {
            // The unlock tip is shown at most three times
            int count = KidMMKV.getInt("KEY_UNLOCK_TIP", 0);
            // The count is read from and written back to KidMMKV under KEY_UNLOCK_TIP. For
            // example, a stored 2 shows the tip and stores 3, and from then on every call hides
            // the tip.
            if (count < 3) {
                mLockIconTip.setImageResource(R.drawable.d_unlock_tip);
                mLockIconTip.setVisibility(View.VISIBLE);
                KidMMKV.putInt("KEY_UNLOCK_TIP", ++count);
            } else {
                mLockIconTip.setVisibility(View.GONE);
            }
        }
        if (mPlayerProgressbar != null) {
            mPlayerProgressbar.setVisibility(View.VISIBLE);
        }
        // Cancelling first means repeated calls restart the 2000 ms countdown instead of queuing
        // several hides.
        mHandler.removeCallbacks(mHideLockRunnable);
        mHandler.postDelayed(mHideLockRunnable, 2000);
    }

    /**
     * Hands nulls for context, player info, event proxy and parent to UIController.
     */
    protected BaseFullScreenController() {
        super(null, null, null, null);
    }
}
