/*
 * Drives the buttons overlaid on the player: a lock button, a jump button for finger-game detail
 * pages, and DLNA cast icons. The large cast icon is used when isFullScreen() is false; the small
 * icon and a one-time tip are used when it is true. Player events reach onUIEvent, which updates
 * flags and calls showFloatView to toggle all three groups together. While showing, uiHandler
 * queues a HIDE_LOCK message that hides them again, and a separate LOCK message from
 * restartFirstAutoLock locks the player after a delay. Lock state lives in PlayerInfo.lockState,
 * which the gesture controller also reads. initView must run first, since it creates the views,
 * the listeners, the DLNA registration and uiHandler.
 */
package com.tencent.qqlivekid.player.view.controller;

import com.tencent.qqlivekid.mmkv.KidMMKV;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.dlna.DlnaDeviceListener;
import com.tencent.qqlive.dlna.DlnaDevices;
import com.tencent.qqlive.dlna.DlnaManager;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.finger.FingerReport;
import com.tencent.qqlivekid.finger.game.ThemeGameCoverActivity;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerContainerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.player.view.PlayerFloatView;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;
import com.tencent.qqlivekid.videodetail.VideoDetailActivity;

public class PlayerFloatController extends PlayerContainerController  implements View.OnClickListener, DlnaDeviceListener {


    /**
     * Values kept in PlayerInfo.lockState; isLockState and onClick compare against them, and the
     * gesture controller tests the literal 1.
     */
    public static final int STATE_LOCKED = 1;
    public static final int STATE_UNLOCKED = 2;

    private View swbigDlna;
    View mdlnaview;
    ImageView dlnaTipsImageView;
    private PlayerFloatView swTitleView;
    /**
     * Default delay in milliseconds before the float buttons hide, used when the configured value
     * is 0.
     */
    private static final int LockScreenButtonShowTime = 3 * 1000;
    /**
     * Default delay in milliseconds before the automatic lock, used when the configured value is
     * 0.
     */
    private static final int DelayLockScreenTime = 5 * 1000;
    /**
     * uiHandler message codes: HIDE_LOCK hides the float buttons and LOCK sets the locked state.
     */
    private static final int HIDE_LOCK = 1;
    private static final int LOCK = 2;
    Handler uiHandler;
    private ImageView mLockView;
    private ImageView mGoToFingerView;
    private boolean isDlnaIconEnabled = false;
    private boolean isDlnaFeatureShowed = true;
    /**
     * Set by event 11128 and cleared by 11130, 20000 or 20012; while it is set, event 10006 hides
     * the overlay again.
     */
    private boolean needHideTitleController = false;
    private boolean isRealPlaying;
    private VideoInfo videoInfo;
    private TextView vipPlayTips;

    public PlayerFloatController(Context context, PlayerInfo info, EventProxy eventProxy, int layoutId, int controllerId) {
        super(context, info, eventProxy, layoutId, controllerId);
    }


    /**
     * Inflates the layout into the PlayerFloatView found by controllerId, places the small DLNA
     * icon and its tip with dimension resources, and wires the click listeners. From here on,
     * DlnaManager can call onDlnaDeviceChange.
     */
    @Override
    public void initView(int controllerId, View parent) {
        swTitleView = (PlayerFloatView) parent.findViewById(controllerId);
        LayoutInflater.from(mContext).inflate(mLayoutId, swTitleView);
        // Children added before this point got no root view from onChildControllerAdded because
        // swTitleView was still null, so they receive it here.
        for (BasePlayerController child : mChildrenControllers) {
            child.setRootView(swTitleView);
        }

        mdlnaview = swTitleView.findViewById(R.id.swsmall_dlna);
        dlnaTipsImageView = (ImageView) swTitleView.findViewById(R.id.dlna_tips_image);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)mdlnaview.getLayoutParams();

        if (param != null) {
            param.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.tv_smicon_top_margin);
            param.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.tv_smicon_right_margin);
            mdlnaview.setLayoutParams(param);
        }
        RelativeLayout.LayoutParams tipParam = (RelativeLayout.LayoutParams)dlnaTipsImageView.getLayoutParams();

        if (tipParam != null) {
            tipParam.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.tv_tip_top_margin);
            tipParam.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.tv_tip_right_margin);
        }
        swbigDlna = swTitleView.findViewById(R.id.swbig_dlna);
        mdlnaview.setOnClickListener(this);
        swbigDlna.setOnClickListener(this);

        swTitleView.setClickable(false);
        DlnaManager.getInstance().addDeviceListener(this);
        mGoToFingerView = (ImageView) swTitleView.findViewById(R.id.goto_finger_view);

        mLockView = (ImageView) swTitleView.findViewById(R.id.lock_view);
        mGoToFingerView.setOnClickListener(this);
        mLockView.setOnClickListener(this);

        // Each case first removes any other pending messages with the same code, so only one
        // HIDE_LOCK or LOCK acts, even if several were queued.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HIDE_LOCK:
                        uiHandler.removeMessages(HIDE_LOCK);
                        showFloatView(false);
                        break;
                    case LOCK: {
                        // Records that the automatic lock has fired; isFirstAutoLock reports this
                        // value, and nothing shown here sets it back to true.
                        firstAutoLock = false;
                        uiHandler.removeMessages(LOCK);
                        setLockState(STATE_LOCKED);
                        break;
                    }
                }
            }
        };
    }



    /**
     * With no PlayerInfo attached, the player counts as unlocked.
     */
    public boolean isLockState() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.lockState == STATE_LOCKED;
        }
        return false;
    }


    @Override
    public void onUIEvent(Event e) {
        // Events that arrive before initView are dropped, and super.onUIEvent is skipped for them
        // as well.
        if (!isViewInited()) {
            return;
        }
        super.onUIEvent(e);

        switch (e.getType()) {
            case 12:
            case 20003:
                // Events 12 and 20003 reset both DLNA flags and log "error" or "stop"
                // respectively.
                isDlnaFeatureShowed = true;
                isDlnaIconEnabled = false;
                String tag = e.getType() == 20003 ? "stop" : "error";
                Logger.d("UIController", tag);
                break;
            // Event 6 marks playback as running and always unlocks.
            case 6:
                isRealPlaying = true;
                setLockState(STATE_UNLOCKED);
                break;
            case 20021:
                isRealPlaying = false;

                break;
            case 20000:
            case 20012:
                // Events 20000 and 20012 carry a VideoInfo. A non-null one refreshes the DLNA
                // icons, and either event stops event 10006 from hiding the overlay.
                videoInfo = (VideoInfo) e.getData();
                if (videoInfo != null) {
                    isDlnaIconEnabled = true;
                    showDlna();
                }
                needHideTitleController = false;
                break;
            case 10050:
                // Event 10050 hides every icon, cancels the pending delayed hide of the small icon
                // and starts the auto-lock countdown.
                showFloatView(false);
                swbigDlna.setVisibility(View.GONE);
                mdlnaview.removeCallbacks(hideSmallDlnaRunnable);
                mdlnaview.setVisibility(View.GONE);
                dlnaTipsImageView.setVisibility(View.GONE);
                restartFirstAutoLock();
                break;
            case 10051:
                // Stopping the countdown before unlocking keeps a queued LOCK message from
                // relocking right after event 10051.
                stopAutoLockCountDown();
                setLockState(STATE_UNLOCKED);
                showFloatView(false);
                break;
            case 10015:
            case 10073:
                // Events 10015 and 10073 make the overlay visible again and drop the one-time tip.
                swTitleView.setVisibility(View.VISIBLE);
                if (dlnaTipsImageView != null) {
                    dlnaTipsImageView.setVisibility(View.GONE);
                }
                break;
            case 20201:
                // The result is set only when onBackPressed handled the event, so a false result
                // leaves the event as it was.
                boolean result = onBackPressed();
                if (result) {
                    e.setResult(result);
                }
                break;
            case 11128:
                swTitleView.setVisibility(View.GONE);
                needHideTitleController = true;
                break;
            case 11130:
                needHideTitleController = false;
                break;
            case 10006:
                if (needHideTitleController) {
                    swTitleView.setVisibility(View.GONE);
                }
                break;
            case 30406:
                isDlnaFeatureShowed = true;
                break;
            case 30404:
                isDlnaFeatureShowed = false;
                break;
            // Event 11215 is sent by the gesture controller on a tap while locked and not full
            // screen; it shows the buttons, which then hide on their own timer.
            case 11215:
                showFloatView(true);
                break;
            case 11214:
                // Event 11214 carries the finger cache item; while that item reports finger
                // playing, the buttons are hidden.
                FingerCacheItemWrapper itemWrapper = (FingerCacheItemWrapper) e.getData();

                if (itemWrapper != null) {
                    if (itemWrapper.isFingerPlaying()) {
                        showFloatView(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Children added after initView get the overlay as their root; earlier children are handled in
     * initView.
     */
    @Override
    public void onChildControllerAdded(final BasePlayerController child) {
        if (swTitleView != null) {
            child.setRootView(swTitleView);
        }
    }



    /**
     * DlnaManager calls this when the device list changes; it always re-evaluates the icons as if
     * they were being shown.
     */
    @Override
    public void onDlnaDeviceChange() {
        showDlna();

    }


    private void showDlna() {
        showDlnaView(true);
    }

    /**
     * Devices must exist, the page must not be a FingerVideoDetailActivity, and
     * VideoDetailActivity.detailModeEnabled must be off for any cast icon to appear. When
     * isFullScreen() is true, isShow is not consulted: the large icon is hidden and the small one
     * is shown, or hidden later. Otherwise the small icon and the tip are hidden, and the large
     * icon follows isShow and the lock button.
     */
    private void showDlnaView(boolean isShow) {
        boolean isFingerActivity = getActivity() instanceof FingerVideoDetailActivity;
        boolean isPlayerNoDlna = false;
        if (getActivity() instanceof VideoDetailActivity) {
            isPlayerNoDlna  = VideoDetailActivity.detailModeEnabled;
        }
        if (mPlayerInfo.isFullScreen()) {
            swbigDlna.setVisibility(View.GONE);
            if (hasDevicelist() && !isFingerActivity && !isPlayerNoDlna) {
                // Cancelling the pending hide means a device list that refills within the 10 s
                // window keeps the small icon up.
                mdlnaview.removeCallbacks(hideSmallDlnaRunnable);
                mdlnaview.setVisibility(View.VISIBLE);
                // The stored flag is 0 until the tip has shown once; writing 1 before showing it
                // keeps the tip from showing again while the flag stays 1.
                if (KidMMKV.getLong("DLNA_TIPS_SHOW", 0L) == 0L) {
                    KidMMKV.putLong("DLNA_TIPS_SHOW", 1L);
                    dlnaTipsImageView.setVisibility(View.VISIBLE);
                    dlnaTipsImageView.removeCallbacks(tipCallback);
                    // tipCallback hides the tip after 10000 ms; removing it first restarts the
                    // timer instead of stacking a second one.
                    dlnaTipsImageView.postDelayed(tipCallback, 10000);
                }
            } else {
                // With no devices, or on an excluded page, the small icon is not hidden at once
                // but after 10 s, and only if no devices are found by then.
                hideSmallDlna();
            }
        } else {
            mdlnaview.removeCallbacks(hideSmallDlnaRunnable);
            if (isShow) {
                // Requiring the lock button to be visible makes the large icon appear and
                // disappear together with the float buttons.
                if (hasDevicelist() && !isFingerActivity && !isPlayerNoDlna && (mLockView.getVisibility() == View.VISIBLE)) {
                    swbigDlna.setVisibility(View.VISIBLE);
                } else {
                    swbigDlna.setVisibility(View.GONE);
                }
                mdlnaview.setVisibility(View.GONE);
                dlnaTipsImageView.setVisibility(View.GONE);
            } else {
                swbigDlna.setVisibility(View.GONE);
                mdlnaview.setVisibility(View.GONE);
                dlnaTipsImageView.setVisibility(View.GONE);
            }
        }
    }

    private Runnable tipCallback = new Runnable() {

        @Override
        public void run() {
            dlnaTipsImageView.setVisibility(View.GONE);
        }
    };
    private Runnable hideSmallDlnaRunnable = new Runnable() {
        @Override
        public void run() {

            // Devices are checked again when the runnable fires, so the icon stays if devices
            // appeared during the delay.
            if (mdlnaview != null && !hasDevicelist()) {
                mdlnaview.setVisibility(View.GONE);
                dlnaTipsImageView.setVisibility(View.GONE);
            }
        }
    };

    private void hideSmallDlna() {
        if (mdlnaview != null) {
            mdlnaview.removeCallbacks(hideSmallDlnaRunnable);
            mdlnaview.postDelayed(hideSmallDlnaRunnable, 10000);
        }
    }

    /**
     * Showing or hiding always covers lock, jump and DLNA views together, and the call does
     * nothing without PlayerInfo. Each show queues one HIDE_LOCK after getLockScreenButtonShowTime
     * and drops any earlier one. For example, that is 3000 ms with no configuration, or 4000 ms if
     * the configuration gives 4.
     */
    final void showFloatView(boolean show) {
        if (mPlayerInfo != null) {
            showLockView(show);
            showJumpView(show);
            showDlnaView(show);
            if (show && uiHandler != null) {
                uiHandler.removeMessages(HIDE_LOCK);
                uiHandler.sendMessageDelayed(Message.obtain(uiHandler, HIDE_LOCK), getLockScreenButtonShowTime());
            }
        }
    }

    private void showLockView(boolean show) {
        if (mLockView != null) {
            mLockView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The jump button appears only when show is true and the context is a
     * FingerVideoDetailActivity whose isNoFinger() is false; on any other activity it stays
     * hidden.
     */
    private void showJumpView(boolean show) {
        if (mGoToFingerView != null) {
            Context context = mGoToFingerView.getContext();
            boolean isGameVod = false;
            if (context instanceof FingerVideoDetailActivity) {
                isGameVod = !(((FingerVideoDetailActivity) context).isNoFinger());
            }
            boolean isFirstShow = false;
            if (show && isGameVod) {
                isFirstShow = true;
            }
            mGoToFingerView.setVisibility(isFirstShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the shared DlnaDevices list, so the answer can differ between posting the delayed hide
     * and running it.
     */
    final boolean hasDevicelist() {
        return DlnaDevices.getInstance().hasDevices();
    }

    /**
     * Ignored when no PlayerInfo is attached.
     */
    public void setLockState(int state) {
        if (mPlayerInfo != null) mPlayerInfo.setLockState(state);
    }

    /**
     * LOCK messages already queued are not removed here, but the first one to fire removes the
     * rest, so the player locks once.
     */
    public void restartFirstAutoLock() {
        if (uiHandler != null) {
            uiHandler.sendMessageDelayed(Message.obtain(uiHandler, LOCK), getDelayLockScreenTime());
        }
    }

    /**
     * True until a LOCK message has been handled.
     */
    boolean firstAutoLock = true;

    // Configured seconds, falling back to the default when unset.
    private int getLockScreenButtonShowTime() {
        // A configured 2 gives 2000 ms; a configured 0 gives the 3000 ms default.
        return AppFormatModel.getInstance().getLockScreenButtonShowTime() != 0 ? AppFormatModel.getInstance().getLockScreenButtonShowTime() * 1000 : LockScreenButtonShowTime;
    }

    // Configured seconds, falling back to the default when unset.
    private int getDelayLockScreenTime() {
        // A configured 8 gives 8000 ms; a configured 0 gives the 5000 ms default.
        return AppFormatModel.getInstance().getDelayLockScreenTime() != 0 ? AppFormatModel.getInstance().getDelayLockScreenTime() * 1000 : DelayLockScreenTime;
    }

    public boolean isFirstAutoLock() {
        return firstAutoLock;
    }

    /**
     * Handles clicks on the lock button, the jump button and both DLNA icons, dispatching through
     * the listener set on each view in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock_view:
                if (mPlayerInfo != null) {
                    // From locked, the click unlocks and may leave for small screen. From
                    // unlocked, it locks and restarts the HIDE_LOCK timer so the buttons still
                    // hide on schedule. Any other lockState value changes nothing, but the click
                    // is still reported.
                    if (mPlayerInfo.lockState == STATE_LOCKED) {
                        setLockState(STATE_UNLOCKED);
                        gotoSmallScreen();
                    } else if (mPlayerInfo.lockState == STATE_UNLOCKED) {
                        setLockState(STATE_LOCKED);
                        if (uiHandler != null) {
                            uiHandler.removeMessages(HIDE_LOCK);
                            uiHandler.sendMessageDelayed(Message.obtain(uiHandler, HIDE_LOCK), getLockScreenButtonShowTime());
                        }
                    }
                    FingerReport.reportUserEvent(getContext(), "ui_click_detail_player_unlock");
                }
                break;
            case R.id.goto_finger_view:
                // The context is cast to BaseActivity before any type test, so this click requires
                // a BaseActivity context.
                BaseActivity baseActivity = (BaseActivity) getContext();
                if (baseActivity != null && baseActivity instanceof FingerVideoDetailActivity) {
                    FingerVideoDetailActivity fingerVideoDetailActivity = (FingerVideoDetailActivity) baseActivity;
                    // From a channel with a current item, the click opens that item's game cover;
                    // in every other case the page is finished.
                    if (fingerVideoDetailActivity.isFromChannel() && fingerVideoDetailActivity.getCurrantItem() != null) {
                        ThemeGameCoverActivity.showGameCoverFromVideoPage((BaseActivity) getContext(),
                                "3",
                                fingerVideoDetailActivity.getCurrantItem().getCoverId(),
                                fingerVideoDetailActivity.getCurrantItem().getCoverType(), fingerVideoDetailActivity.getEnterFrom());
                    } else {
                        baseActivity.finish();
                    }
                } else if (baseActivity != null) {
                    baseActivity.finish();
                }
                FingerReport.reportUserEvent(getContext(), "ui_click_detail_player_game");
                break;
            case R.id.swbig_dlna:
            case R.id.swsmall_dlna:
                // Ignored while an ad plays. Otherwise the click hides the tip, reports whether
                // casting is active along with the cast type, and dispatches event 30400 through
                // the proxy.
                if (mPlayerInfo != null && !mPlayerInfo.isAd()) {
                    if (dlnaTipsImageView != null) {
                        dlnaTipsImageView.setVisibility(View.GONE);
                    }
                    ReportManager.reportEvent("dlna_small_cast", "operation", DlnaDevices.getInstance().isCasting() ? "cast" : "list",
                            "cast_type", "" + DlnaDevices.getInstance().getCastType());
                    if (mEventProxy != null) {
                        mEventProxy.dispatch(Event.create(30400));
                    }
                }
                break;
        }
    }

    /**
     * Cancels only the pending auto-lock; a queued HIDE_LOCK still runs.
     */
    public void stopAutoLockCountDown() {
        if (uiHandler != null) {
            uiHandler.removeMessages(LOCK);
        }
    }

    /**
     * The back press is consumed only when PlayerInfo exists and isFullScreen() is false: the
     * player is unlocked if locked, event 10054 is dispatched, and the method returns true.
     * Otherwise it returns false, so the caller leaves the event unset.
     */
    private boolean onBackPressed() {
        if (mPlayerInfo != null && !mPlayerInfo.isFullScreen()) {
            if (isLockState()) {
                setLockState(STATE_UNLOCKED);
            }

            mEventProxy.dispatch(Event.create(10054));
            return true;
        }
        return false;
    }

    /**
     * Event 10005 is dispatched only when the player allows the switch and isFullScreen() is
     * false; without PlayerInfo or the proxy, nothing happens.
     */
    public void gotoSmallScreen() {
        if (null != mPlayerInfo && null != mEventProxy) {
            if (mPlayerInfo.canSwitchToSmallScreen() && !mPlayerInfo.isFullScreen()) {
                mEventProxy.dispatch(Event.create(10005));
            }

        }
    }
}
