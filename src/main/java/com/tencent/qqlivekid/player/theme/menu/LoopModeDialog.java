/*
 * Lets the user turn loop playback on or off from a themed dialog built from "loop-mode.json".
 * When its sub views load, it reads the loop state from the running DetailActivity, fills it into
 * the theme as "loop_mode.status" ("1" or "0") and reports an open event. Button clicks write the
 * new state back to that activity and report an event. show makes the dialog its own dismiss
 * listener, which forwards to any OnFloatDismissListener, so a caller such as the player menu can
 * refresh after the dialog closes.
 */
package com.tencent.qqlivekid.player.theme.menu;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.DetailActivity;

public class LoopModeDialog extends ThemeDetailBaseDialog implements DialogInterface.OnDismissListener {
    private static final String PAGE_HOME = "loop-mode.json";
    /**
     * Loop state read in onLoadSubView. It stays false when no DetailActivity is found. Clicks
     * never update it, so every reported value is the state before the click.
     */
    private boolean mIsLoopMode = false;
    TimeWarningDialog.OnFloatDismissListener mFloatDismissListener;

    private LoopModeDialog(Context context) {
        super(context);
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    private void setLoopMode(boolean isLoopMode) {
        // Does nothing when no DetailActivity is registered in ActivityListManager.
        BaseActivity baseActivity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        if (baseActivity instanceof DetailActivity) {
            ((DetailActivity) baseActivity).setLoopMode(isLoopMode);
        }
    }

    /**
     * Returns null without showing anything when the theme page is missing, so callers must
     * null-check before attaching a listener.
     */
    public static LoopModeDialog show(Context context) {
        if(!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return null;
        }

        LoopModeDialog mDialog = new LoopModeDialog(context);
        mDialog.show();
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mFloatDismissListener != null) {
            mFloatDismissListener.onFloatDismiss();
        }
    }

    @Override
    public void onLoadSubView(boolean attachParent) {
        BaseActivity baseActivity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        if (baseActivity instanceof DetailActivity) {
            mIsLoopMode = ((DetailActivity) baseActivity).isLoopMode();
        }
        ViewData viewData = new ViewData();
        viewData.setItemValue("loop_mode", "status", mIsLoopMode ? "1" : "0");

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
        MTAReport.reportUserEvent("ui_open_loop_mode", "loop_mode", mIsLoopMode ? "1" : "0");
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem item) {
        String type = item.getType();
        switch (type) {
            case "confirm":
                // Confirm acts only when loop mode is off: it turns loop mode on and closes. If
                // loop mode is already on, the dialog stays open and only the event is reported.
                if(!mIsLoopMode) {
                    setLoopMode(true);
                    dismiss();
                }
                MTAReport.reportUserEvent("ui_click_loop_mode_confirm", "loop_mode", mIsLoopMode ? "1" : "0");
                break;
            case "cancel":
                // Cancel mirrors confirm: it turns loop mode off and closes only when loop mode is
                // currently on.
                if(mIsLoopMode) {
                    setLoopMode(false);
                    dismiss();
                }
                MTAReport.reportUserEvent("ui_click_loop_mode_cancel", "loop_mode", mIsLoopMode ? "1" : "0");
                break;
            case "close":
                dismiss();
                MTAReport.reportUserEvent("ui_click_loop_mode_close", "loop_mode", mIsLoopMode ? "1" : "0");
                break;
        }
    }


    public void setOnFloatDismissListener(TimeWarningDialog.OnFloatDismissListener listener) {
        mFloatDismissListener = listener;
    }

    @Override
    public void show() {
        try {
            super.show();
            // The dismiss listener is attached only after super.show returns, so if show throws,
            // the float listener is never wired.
            setOnDismissListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
