/*
 * Shows the themed time-warning dialog built from "time-warning-extend.json" and handles its
 * buttons. The confirm and settings clicks each open a password dialog over the running
 * DetailActivity. A correct password on confirm resets play timing and closes the dialog; on
 * settings it opens WatchTimeSettingActivity. onDismiss clears the static isEnteringSetting flag
 * and forwards to the OnFloatDismissListener set by the caller. Open and click events are reported
 * with the current watch-time limit in minutes.
 */
package com.tencent.qqlivekid.player.theme.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.setting.WatchTimeSettingActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.DetailActivity;

public class TimeWarningDialog extends ThemeDetailBaseDialog implements ILoaderCallback, IActionHandler, DialogInterface.OnDismissListener {

    /**
     * Public static flag, set when the settings button is pressed and cleared in onDismiss.
     */
    public static boolean isEnteringSetting = false;
    private static final String PAGE_ID = "time-warning-extend.json";
    /**
     * Type of the click that opened the pending password dialog. The confirm case assigns it after
     * PasswordDialogNew.showDialog returns, and the password callback switches on it when the user
     * finishes.
     */
    private String mAction;
    private ThemeFrameLayout mThemeRootView;

    private TimeWarningDialog(Context context) {
        super(context);
    }

    OnFloatDismissListener mFloatDismissListener;

    @Override
    protected String getPageID() {
        return PAGE_ID;
    }

    public static TimeWarningDialog showDialog(BaseActivity activity){
        // Returns null and shows nothing when the activity is null, finishing or not marked as
        // shown in front.
        if(activity == null || activity.isFinishing() || !activity.mIsOnFrontShow){
            return null;
        }
        TimeWarningDialog dialog = new TimeWarningDialog(activity);
        dialog.show();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isEnteringSetting = false;
        if (mFloatDismissListener != null) {
            mFloatDismissListener.onFloatDismiss();
        }
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        // Casts the theme root to ThemeFrameLayout. Its view is added and sub views are loaded
        // only when a context and a view exist, but the open event is reported either way.
        mThemeRootView = (ThemeFrameLayout) rootView;
        Context context = getContext();
        if (context != null) {
            View view = mThemeRootView.getView(context);
            if (view != null) {
                mRootView.addView(view);
                mThemeController.autoLoadSubView(mThemeRootView);
            }
        }
        reportUserEvent("ui_open_time_warning_extend");
    }

    @Override
    public void onThemeClick(ThemeView rootView, ActionItem item) {
        String type = item.getType();
        switch (type) {
            case "confirm": {
                // The password dialog attaches to DetailActivity, not to this dialog's context.
                // With no DetailActivity, the click only reports the event and the dialog stays
                // open.
                BaseActivity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
                if (activity != null) {
                    PasswordDialogNew.showDialog(activity, new PasswordCallback() {
                        @Override
                        protected void onFinish(boolean finish) {
                            if (finish) {
                                switch (mAction) {
                                    case "confirm":
                                        // Resets play timing, then closes this dialog, which runs
                                        // onDismiss and notifies the listener.
                                        PlayTimeUtil.resetTiming();
                                        TimeWarningDialog.this.dismiss();
                                        break;
                                    case "onSettingsClicked":
                                        WatchTimeSettingActivity.show(TimeWarningDialog.this.getContext());
                                        break;
                                }
                            }
                        }
                    }, true);
                    mAction = type;
                }
                reportUserEvent("ui_click_time_warning_extend_confirm");
                break;
            }
            case "cancel":
                reportUserEvent("ui_click_time_warning_extend_cancel");
                dismiss();
                break;
            case "close":
                reportUserEvent("ui_click_time_warning_extend_close");
                dismiss();
                break;
            case "onSettingsClicked": {
                // Set before the password prompt, so it stays true even if no password is entered,
                // until onDismiss clears it.
                isEnteringSetting = true;
                BaseActivity settingsActivity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
                if (settingsActivity != null) {
                    PasswordDialogNew.showDialog(settingsActivity, new PasswordCallback() {
                        @Override
                        protected void onFinish(boolean finish) {
                            if (finish) {
                                WatchTimeSettingActivity.show(TimeWarningDialog.this.getContext());
                            }
                        }
                    }, true);
                }
                break;
            }
        }
    }

    public void setOnFloatDismissListener(OnFloatDismissListener floatDismissListener) {
        mFloatDismissListener = floatDismissListener;
    }

    @Override
    public void show() {
        try {
            super.show();
            setOnDismissListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportUserEvent(String eventId) {
        // Watch-time limit in whole minutes; for example, 2700000 ms from AppUtils.getDuring
        // reports "45".
        MTAReport.reportUserEvent(eventId, "time_warning_limit", String.valueOf(AppUtils.getDuring() / 60 / 1000));
    }

    /**
     * Callback used by this dialog and LoopModeDialog to tell an owner such as
     * ThemePlayerMenuController that the dialog has closed.
     */
    public interface OnFloatDismissListener {
        void onFloatDismiss();
    }
}
