/*
 * Drives the fullscreen float view and the small-screen cast and listen guide tips by reacting to
 * player UI events and DLNA device changes, writing flags into mRequires and re-rendering them
 * through the theme controller. When opened from offline content, initView drops the float view
 * and never creates mHandler, so onUIEvent returns early and every handler-guarded method does
 * nothing. On small screen, onSmallScreen lazily loads the per-tip shown flags from preferences,
 * and showGuide picks the cast tip if devices are already known; otherwise it waits 5 seconds once
 * for a device search before falling back to the listen tip. Each tip is persisted as shown, timed
 * hides run through mHandler, and release clears every pending callback.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaDeviceSearchModel;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.view.ThemePlayerFloatView;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.util.List;

public class ThemePlayerFloatController extends ThemeUIController implements DlnaDeviceSearchModel.IDlnaDeviceChange {
    private static final String BLUETOOTH_TIPS_SHOW_COUNT = "BLUETOOTH_TIPS_SHOW_COUNT";
    private static final String DLNA_TIPS_SHOW_COUNT = "DLNA_TIPS_SHOW_COUNT";
    private static final String LISTEN_TIPS_SHOW_COUNT = "LISTEN_TIPS_SHOW_COUNT";
    /**
     * True between the playing-menu show and close events; while set, hideSmallDlnaAndTips leaves
     * the small-screen views untouched.
     */
    private boolean mIisPlayerMenuShow;
    private ThemePlayerFloatView mFloatView;
    private Handler mHandler;
    /**
     * Device-search wait state used by showGuide: 0 means no wait started, 1 means the 5-second
     * delay is pending, and 2 means it finished; from 2 on, showGuide no longer tries the cast
     * tip.
     */
    int mDlnaSearching = 0;
    private boolean mIsStudyTipShowing;
    /**
     * Set once a guide tip has been shown; while true, onSmallScreen skips showGuide, and event
     * 20001 clears it so the next small-screen pass may offer the remaining tip.
     */
    private boolean mIsTipsShowed = false;
    private boolean mIsFromOffline = false;
    /**
     * Tracks whether the guide is currently on screen, kept in step by setTipsOnSmallScreenVisible
     * so other handlers know to dismiss it.
     */
    private boolean mIsTipsShowing = false;
    private VideoInfo mVideoInfo;
    /**
     * -1 means not yet read from preferences, 0 means never shown, and 1 means shown; the same
     * encoding is used by the two fields below.
     */
    private int mIsDlnaShowed = -1;
    private int mIsListenShowed = -1;
    private int mIsBluetoothShowed = -1;
    /**
     * Posted by showGuide 10 seconds after a tip appears, so the guide dismisses itself.
     */
    private final Runnable mTipCallback = new Runnable() {
        @Override
        public void run() {
            setTipsOnSmallScreenVisible(View.GONE);
        }
    };
    private final Runnable mHideSmallDlnaRunnable = new Runnable() {
        @Override
        public void run() {
            // The views stay when cast devices are known; mHandler being null means the controller
            // runs in offline mode.
            if (mHandler != null && !hasDeviceList()) {
                hideSmallDlnaAndTips();
            }
        }
    };

    public ThemePlayerFloatController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy,
                                      ThemeFrameLayout rootView, boolean attachToContainer, ThemeController controller) {
        super(context, playerInfo, eventProxy, rootView, attachToContainer, controller);
    }

    @Override
    public void initView() {
        super.initView();
        // Assumes the context is a DetailThemeActivity; any other context fails this cast.
        mIsFromOffline = ((DetailThemeActivity)mContext).isFromOffline();
        mFloatView = new ThemePlayerFloatView(mContext, (ThemeFrameLayout) mThemeController.findViewByControlIDWithAutoCheck(mRootView, "fullscreen-buttons-container"), mPlayerInfo, mRequires, mThemeController, mEventProxy);
        if (mIsFromOffline) {
            if (mFloatView != null) {
                mFloatView.setVisibility(View.GONE);
                mFloatView = null;
            }
            return;
        }
        // The handler is created only on the online path, so its absence is what disables all tip
        // and cast-button logic.
        mHandler = new Handler();
        // Both theme flags start at "0" so the cast button and guide stay hidden until events
        // update them.
        mRequires.updateValue("showTousheButton", "0");
        mRequires.updateValue("showTousheGuide", "0");
        mIsTipsShowed = false;
        mIsTipsShowing = false;
    }

    @Override
    public void onUIEvent(Event event) {
        if (mIsFromOffline) {
            return;
        }
        // Events arriving before the views exist are dropped rather than queued.
        if (!isViewInited()) {
            return;
        }
        handleMessage(event);
    }

    public void gotoSmallScreen() {
        // Publishes the request only for a loaded video that is not already on small screen, so
        // repeated calls do nothing extra.
        if (mPlayerInfo != null && mEventProxy != null && mPlayerInfo.isVideoLoaded() && !mPlayerInfo.isSmallScreen()) {
            mEventProxy.publishEvent(Event.makeEvent(10005));
        }
    }

    public boolean isLockState() {
        // A lockState of 1 counts as locked; this class writes 2 when it releases the lock.
        return mPlayerInfo != null && mPlayerInfo.lockState == 1;
    }

    public void setLockState(int lockState) {

        if (mPlayerInfo != null) {
            mPlayerInfo.setLockState(lockState);
        }
    }

    /**
     * Routes each event id to its handler; unlisted ids are ignored.
     */
    private void handleMessage(Event event) {
        switch (event.getId()) {
            case 10054:
                onShowDecoratorAnim();
                break;
            case 6:
                setLockState(2);
                break;
            case 203:
                onRefreshSeek();
                break;
            case 20201:
                onBackPress(event);
                break;
            case 10051:
                onSmallScreen();
                refreshView();
                break;
            case 10200:
            // Both ids only dismiss a visible guide tip.
            case 30400:
                onDlnaClick();
                break;
            case 10059:
                if (mFloatView != null) {
                    mFloatView.interruptAutoHide();
                }
                break;
            case 10060:
                if (mFloatView != null) {
                    mFloatView.setMessageToHideLock();
                }
                break;
            case 10015:
            case 10073:
                setTipsOnSmallScreenVisible(View.GONE);
                refreshView();
                break;
            case 20000:
            case 20012:
                onLoadVideo(event);
                break;
            case 10050:
                onHideDecoratorView(event);
                break;
            case 30401:
            case 30402:
                showDlna();
                break;
            case 10411:
                onShowPlayingMenu();
                break;
            case 10412:
                onClosePlayingMenu();
                break;
            case 11215:
                onShowFloatView(true);
                break;
            case 11216:
                onShowFloatView(false);
                break;
            case 20001:
                mIsTipsShowed = false;
                break;
            case 110301:
                mIsStudyTipShowing = true;
                break;
            case 110302:
                mIsStudyTipShowing = false;
                break;
            default:
                break;
        }
    }

    private void onBackPress(Event event) {
        boolean backPress = onBackPressed();
        if (backPress) {
            // A false result is never written, so the event keeps whatever result it already had.
            event.setResult(backPress);
        }
    }

    /**
     * Returns true when the back press is consumed: full screen and no force-study tip showing.
     * Example: small screen gives false; full screen in force study with the study tip up gives
     * false; otherwise it unlocks and publishes 10054, which handleMessage routes to
     * onShowDecoratorAnim.
     */
    private boolean onBackPressed() {
        boolean isLockState = false;
        if (mPlayerInfo == null || mPlayerInfo.isSmallScreen()) {
            return isLockState;
        }
        isLockState = true;
        if (DetailDataManager.getInstance().isForceStudy() && mIsStudyTipShowing) {
            return false;
        }
        if (isLockState()) {
            setLockState(2);
        }
        mEventProxy.publishEvent(Event.makeEvent(10054));
        return isLockState;
    }

    private void onLoadVideo(Event event) {
        // A null message skips showDlna, but a visible tip is still dismissed below.
        mVideoInfo = (VideoInfo) event.getMessage();
        if (mVideoInfo != null) {
            showDlna();
        }
        if (mIsTipsShowing) {
            setTipsOnSmallScreenVisible(View.GONE);
            refreshView();
        }
    }

    private boolean hasDeviceList() {
        return ControlModel.getInstance().isShowCastIcon();
    }

    private void onDlnaClick() {
        if (mIsTipsShowing) {
            setTipsOnSmallScreenVisible(View.GONE);
            refreshView();
        }
    }

    private void hideSmallDlnaAndTips() {
        if (mIisPlayerMenuShow) {
            return;
        }
        setTipsOnSmallScreenVisible(View.GONE);
        setDlnaOnSmallScreenVisible(View.GONE);
    }

    private void onHideDecoratorView(Event event) {
        Object message = event.getMessage();
        // A missing or non-Boolean message is treated as true.
        boolean show = true;
        if (message != null && message instanceof Boolean) {
            show = (boolean) (Boolean) message;
        }
        if (show) {
            if (mFloatView != null) {
                mFloatView.onFullScreen();
                hideSmallDlnaAndTips();
                refreshView();
            }
        }
    }

    private void onClosePlayingMenu() {
        mIisPlayerMenuShow = false;
        if (mFloatView != null) {
            mFloatView.setMessageToHideLock();
        }
    }

    private void onShowPlayingMenu() {
        mIisPlayerMenuShow = true;
        if (mHandler != null) {
            // Cancels a pending delayed hide so it cannot fire while the menu is open.
            mHandler.removeCallbacks(mHideSmallDlnaRunnable);
        }
        if (mFloatView != null) {
            mFloatView.interruptAutoHide();
        }
        if (mIsTipsShowing) {
            setTipsOnSmallScreenVisible(View.GONE);
            refreshView();
        }
    }

    private void showDlna() {
        if (mPlayerInfo == null) {
            return;
        }
        // Small screen re-runs the button and guide logic; full screen hides both.
        if (mPlayerInfo.isSmallScreen()) {
            onSmallScreen();
        } else {
            hideSmallDlnaAndTips();
        }
        refreshView();
    }

    private void onSmallScreen() {
        if (mHandler == null) {
            return;
        }
        // While casting or listening, the cast button is hidden and no guide is attempted.
        if (PlayModeManager.isCastingOrListening()) {
            setDlnaOnSmallScreenVisible(View.GONE);
        } else {
            setDlnaOnSmallScreenVisible(View.VISIBLE);
            if (!mIsTipsShowed) {
                // Each preference is read at most once; -1 marks a field not yet loaded.
                if (mIsDlnaShowed == -1) {
                    mIsDlnaShowed = AppUtils.getValueFromPreferences(DLNA_TIPS_SHOW_COUNT, 0);
                }
                if (mIsListenShowed == -1) {
                    mIsListenShowed = AppUtils.getValueFromPreferences(LISTEN_TIPS_SHOW_COUNT, 0);
                }
                if (mIsBluetoothShowed == -1) {
                    mIsBluetoothShowed = AppUtils.getValueFromPreferences(BLUETOOTH_TIPS_SHOW_COUNT, 0);
                }
                showGuide();
            }
        }
    }

    private void postHideSmallDlna() {
        if (mHandler != null) {
            // Removing first keeps a single pending hide, so each call restarts the 10-second
            // timer.
            mHandler.removeCallbacks(mHideSmallDlnaRunnable);
            mHandler.postDelayed(mHideSmallDlnaRunnable, 10 * 1000);
        }
    }

    private void onRefreshSeek() {
        if (mFloatView != null && mPlayerInfo != null && mPlayerInfo.isPlaying() && !mPlayerInfo.isSmallScreen()) {
            mFloatView.setMessageToHideLock();
        }
    }

    private void onShowDecoratorAnim() {
        if (mFloatView != null) {
            mFloatView.onSmallScreen();
            setLockState(2);
        }
    }

    private void onShowFloatView(boolean isShow) {
        if (mFloatView != null) {
            mFloatView.showFloatView(isShow);
        }
    }

    private void setDlnaOnSmallScreenVisible(int visible) {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(mTipCallback);
        if (visible == View.VISIBLE) {
            DetailDataManager.getInstance().isForceStudy();
        }
        if (DetailDataManager.getInstance().canEnterABInteraction()) {
            TextUtils.isEmpty(DetailDataManager.getInstance().getABPID());
        }
        mRequires.updateValue("showTousheButton", "0");
    }

    private void setTipsOnSmallScreenVisible(int visible, String type) {
        if (mHandler == null) {
            return;
        }
        // Any call cancels the pending delayed hide, whether showing or hiding.
        mHandler.removeCallbacks(mHideSmallDlnaRunnable);
        // In force study this returns before touching the flags, so mIsTipsShowing keeps its
        // previous value.
        if (DetailDataManager.getInstance().isForceStudy()) {
            return;
        }
        if (visible == View.VISIBLE) {
            mIsTipsShowing = true;
        } else {
            // Hiding always writes an empty guide type, whatever type was passed in.
            type = "";
            mIsTipsShowing = false;
        }
        mRequires.updateValue("showTousheGuide", type);
    }

    private void setTipsOnSmallScreenVisible(int visible) {
        setTipsOnSmallScreenVisible(visible, "");
    }

    /**
     * Shows the cast tip once cast devices are found, otherwise falls back to the listen tip.
     */
    private void showGuide() {
        // Example: cast tip unseen, no devices, no search yet, so mDlnaSearching becomes 1 and a
        // 5-second check is posted; a repeated call during the wait returns at the check below;
        // after the delay, if still on small screen, the cast tip shows when devices appeared,
        // otherwise the listen tip is tried.
        if (mIsDlnaShowed == 0 && mDlnaSearching < 2) {
            if (hasDeviceList()) {
                mIsDlnaShowed = 1;
                setTipsOnSmallScreenVisible(View.VISIBLE, "1");
                AppUtils.setValueToPreferences(DLNA_TIPS_SHOW_COUNT, 1);
                mIsTipsShowed = true;
                refreshView();
            } else {
                if (mDlnaSearching > 0) {
                    return;
                }
                mDlnaSearching = 1;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDlnaSearching = 2;
                        if (mPlayerInfo != null && mPlayerInfo.isSmallScreen()) {
                            if (hasDeviceList() && mIsDlnaShowed == 0) {
                                mIsDlnaShowed = 1;
                                setTipsOnSmallScreenVisible(View.VISIBLE, "1");
                                refreshView();
                                AppUtils.setValueToPreferences(DLNA_TIPS_SHOW_COUNT, 1);
                                mIsTipsShowed = true;
                            } else {
                                showListenAndBluetoothGuide();
                            }
                        }
                    }
                }, 5000);
                // Cleared so the auto-hide below is not scheduled while the search result is
                // pending.
                mIsTipsShowed = false;
            }
        } else {
            showListenAndBluetoothGuide();
        }

        if (mIsTipsShowed) {
            // The 10-second auto-hide is scheduled only when a tip was shown during this call.
            mHandler.postDelayed(mTipCallback, 10 * 1000);
        }
    }

    private void showListenAndBluetoothGuide() {
        // The listen tip appears at most once, since the persisted flag is set to 1 here.
        if (mIsListenShowed == 0) {
            mIsListenShowed = 1;
            setTipsOnSmallScreenVisible(View.VISIBLE, "2");
            AppUtils.setValueToPreferences(LISTEN_TIPS_SHOW_COUNT, 1);
            mIsTipsShowed = true;
            refreshView();
        }
    }

    private void refreshView() {
        if (mThemeController != null) {
            // Pushes the current mRequires values into the theme views; changes to mRequires only
            // appear after this call.
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        if (mHandler != null) {
            // A null token removes every callback and message, including the anonymous 5-second
            // search check.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mFloatView != null) {
            mFloatView.release();
        }

        DlnaDeviceSearchModel.getInstance().unregisterDlnaDeviceChangeCallback(this);
    }

    @Override
    public void onDlnaDeviceChange(List<DeviceWrapper> devWrapperList) {
        // The device list is ignored; the button and guide state are simply re-evaluated for the
        // current screen mode.
        showDlna();
    }
}
