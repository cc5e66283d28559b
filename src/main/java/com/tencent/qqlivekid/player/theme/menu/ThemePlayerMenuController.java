/*
 * Drives the player's themed menu by keeping the mRequires view data in step with player and app
 * state, and pushes it to the theme with fillData after each change. Events reach it through
 * onUIEvent, which does several things: shows or closes the menu, marks the player ready or not,
 * refreshes the remaining watch time while the menu is open, and opens the dialog named in an
 * event. Menu visibility changes run in runnables posted through QQLiveKidApplication.post, so
 * mIsShow flips only when those runnables run. The loop-mode and time-warning dialogs call back
 * onFloatDismiss when they close, and that call refreshes the menu data.
 */
package com.tencent.qqlivekid.player.theme.menu;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.ThemeUIController;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.util.Formatter;
import java.util.Locale;

public class ThemePlayerMenuController extends ThemeUIController implements TimeWarningDialog.OnFloatDismissListener {
    private static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    private static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    /**
     * Shared static buffer for updateTotalTime. The Formatter appends into FORMAT_BUILDER, so the
     * buffer must be cleared before each format or old text would accumulate.
     */
    private static final StringBuilder FORMAT_BUILDER = new StringBuilder();
    private static final Formatter FORMATTER = new Formatter(FORMAT_BUILDER, Locale.getDefault());

    /**
     * Dialog names matched against the message of event 10413. The loop-mode dialog is requested
     * by the name "video-time".
     */
    private static final String DIALOG_LOOP_MODE = "video-time";
    private static final String DIALOG_EYE_PROTECT = "eye-protect";
    private static final String DIALOG_TIME_WARNING = "time-warning";
    /**
     * Set true at the end of the show runnable and false in the close runnable. It gates both the
     * event 200 refresh and closeMenu.
     */
    private boolean mIsShow = false;
    /**
     * Last watch-time limit in minutes written to "time_warning.limit". It starts at -1, so the
     * first updateLeftTime call writes the limit unless the limit itself works out to -1.
     */
    private long mDuring = -1;

    private TimeWarningDialog mTimeWarningDialog;

    public ThemePlayerMenuController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ThemeFrameLayout rootView, boolean hasLayout, ThemeController themeController) {
        super(context, playerInfo, eventProxy, rootView, hasLayout, themeController);
    }

    @Override
    public void initView() {
        super.initView();
        updateLoopMode();

        // The three eye_protect values are set to "0" here and are not changed anywhere else in
        // this class.
        mRequires.setItemValue("eye_protect", "support", "0");
        mRequires.setItemValue("eye_protect", "status", "0");
        mRequires.setItemValue("eye_protect", "limit", "0");

        // AppUtils.getDuring is treated as milliseconds and converted to whole minutes; for
        // example, 1800000 gives 30.
        long during = AppUtils.getDuring() / 60 / 1000;
        mRequires.setItemValue("time_warning", "limit", String.valueOf(during));

        mRequires.updateValue("player_ready", "0");

        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    @Override
    public void onFloatDismiss() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10060));
        }
        updateLoopMode();
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
        // In force-study mode, event 10000 is published as well, matching the 10001 that
        // onShowMenuDialog publishes in the same mode.
        if (DetailDataManager.getInstance().isForceStudy()) {
            mEventProxy.publishEvent(Event.makeEvent(10000));
        }
    }

    @Override
    public void onUIEvent(Event event) {
        int eventId = event.getId();
        switch (eventId) {
            case 10412: {
                onClosePlayerMenu(event);
            }
            break;
            case 10413: {
                onShowMenuDialog(event);
            }
            break;
            case 10411: {
                showMenu();
                PlayerReport.reportDetailPlayerMenuButtonClick(this);
            }
            break;
            case 10006: {
                LogService.i("ThemeUIController", "CONTROLLER_SHOW, isPortrait = " + mPlayerInfo.isSmallScreen());
            }
            break;
            case 200: {
                // The remaining time is refreshed only while the menu is visible, so nothing is
                // filled while it is hidden.
                if (mIsShow) {
                    updateLeftTime();
                    if (mThemeController != null) {
                        mThemeController.fillData(mRootView, mRequires);
                    }
                }
            }
            break;
            case 11: {
                onComplete();
            }
            break;
            case 6: {
                onVideoPrepared();
            }
            break;
            case 10421: {
                if (mTimeWarningDialog != null && mTimeWarningDialog.isShowing()) {
                    // Dismissing here runs the dialog's onDismiss, which calls back
                    // onFloatDismiss.
                    mTimeWarningDialog.dismiss();
                }
            }
            break;
            case 20000:{
                // Resets the menu in order: player not ready, loop state re-read, data filled,
                // then the menu closed.
                mRequires.updateValue("player_ready", "0");
                updateLoopMode();
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }
                closeMenu();
            }break;
        }
    }

    /**
     * 更新循环播放状态
     */
    private void updateLoopMode() {
        BaseActivity baseActivity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        if (baseActivity instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity) baseActivity;

            mRequires.updateValue("loop_mode", detailActivity.isLoopMode() ? "1" : "0");
        }
    }

    private void onComplete() {
        // Skips the update while the activity behind mContext is finishing.
        if(BaseActivity.isFinishing(mContext)) {
            return;
        }
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                mRequires.updateValue("player_ready", "0");
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }
            }
        });
    }

    private void onVideoPrepared() {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                mRequires.updateValue("player_ready", "1");
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }
            }
        });
    }


    private void closeMenu() {
        // mIsShow is checked before posting and again inside the runnable, so a close that arrives
        // after the menu is already hidden changes nothing.
        if (mIsShow) {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsShow) {
                        mRequires.updateValue("showPlayingMenu", "0");
                        if (mThemeController != null) {
                            mThemeController.fillData(mRootView, mRequires);
                        }
                        mIsShow = false;
                    }
                }
            });
            // Published right away, before the posted runnable hides the menu. The false message
            // means that if this controller receives it, onClosePlayerMenu ignores it instead of
            // calling closeMenu again.
            mEventProxy.publishEvent(Event.makeEvent(10412, false));
        }
    }

    private void onClosePlayerMenu(Event event) {
        // A Boolean message decides the action: true closes the menu and false is ignored. A
        // missing or non-Boolean message always closes it.
        if (event.getMessage() != null && event.getMessage() instanceof Boolean) {
            if ((Boolean) event.getMessage()) {
                closeMenu();
            }
        } else {
            closeMenu();
        }
    }


    private void onShowMenuDialog(Event event){
        // The message is cast to String, so it must be a String or null. A null or empty name does
        // nothing.
        String dialogName = (String)event.getMessage();

        if(!TextUtils.isEmpty(dialogName)){
            // The menu closes before any dialog opens, and the events at the end are published
            // even when the name matches no dialog.
            closeMenu();
            if(dialogName.equals(DIALOG_LOOP_MODE)){
                LoopModeDialog loopModeDialog = LoopModeDialog.show(mContext);
                if (loopModeDialog != null) {
                    loopModeDialog.setOnFloatDismissListener(this);
                }
                PlayerReport.reportDetailPlayerMenuItemClick(this, DIALOG_LOOP_MODE);
            }else if(dialogName.equals(DIALOG_EYE_PROTECT)){
                // This dialog takes no listener, so closing it does not reach onFloatDismiss.
                EyeProtectDialog.show(mContext);
                PlayerReport.reportDetailPlayerMenuItemClick(this, DIALOG_EYE_PROTECT);
            }else if(dialogName.equals(DIALOG_TIME_WARNING)){
                // showDialog returns null when the activity is finishing or not in front, and then
                // no listener is attached.
                mTimeWarningDialog = TimeWarningDialog.showDialog((BaseActivity)mContext);
                if(mTimeWarningDialog != null){
                    mTimeWarningDialog.setOnFloatDismissListener(this);
                }
                PlayerReport.reportDetailPlayerMenuItemClick(this, DIALOG_TIME_WARNING);
            }
            if (DetailDataManager.getInstance().isForceStudy()) {
                mEventProxy.publishEvent(Event.makeEvent(10001));
            }
            mEventProxy.publishEvent(Event.makeEvent(10059));
        }
    }

    private void showMenu() {
        // The menu is marked shown only after total time, left time and loop state are filled, so
        // event 200 refreshes start after that.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                mRequires.updateValue("showPlayingMenu", "1");
                updateTotalTime();
                updateLeftTime();
                updateLoopMode();
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }

                mIsShow = true;
            }
        });
    }


    public void updateTotalTime() {
        // The variable names don't match what they hold: minutes first holds total seconds, hours
        // ends as the minute part and minutes ends as whole hours. For example, 3725000 ms gives
        // 3725 s, so seconds is 5, hours is 3725/60%60 = 2 and minutes is 3725/3600 = 1, giving
        // "1:02:05". 125000 ms gives "02:05". Each negative part is clamped to zero.
        long minutes = (mPlayerInfo.getTotalTime() / 1000);
        int seconds = (int) (minutes % 60);
        long hours = minutes / 60 % 60;
        minutes = minutes / 3600;

        if (seconds < 0) {
            seconds = 0;
        }

        if (hours < 0) {
            hours = 0;
        }

        if (minutes < 0L) {
            minutes = 0L;
        }

        String text;
        FORMAT_BUILDER.setLength(0);
        if (minutes > 0L) {
            text = FORMATTER.format(TIME_FORMAT_WITH_HOUR, minutes, hours, seconds).toString();
        } else {
            text = FORMATTER.format(TIME_FORMAT_WITHOUT_HOUR, hours, seconds).toString();
        }
        mRequires.updateValue("time_total", text);
    }

    public void updateLeftTime() {
        long limit = AppUtils.getDuring() / 60 / 1000;
        // The limit is rewritten into the theme data only when it changed since the last call.
        if (limit != mDuring) {
            mDuring = limit;
            mRequires.setItemValue("time_warning", "limit", String.valueOf(mDuring));
        }
        // Left time is treated as milliseconds, turned into whole minutes, reduced modulo 60, then
        // increased by one. For example, 125000 ms gives 2 + 1 = 3. The result is capped at the
        // limit, so with a 2-minute limit it shows 2.
        long left = (PlayTimeUtil.getLeftTime() / 1000) / 60 % 60 + 1;
        if (left > mDuring) {
            left = mDuring;
        }
        mRequires.setItemValue("time_warning", "left", String.valueOf(left));
    }
}
