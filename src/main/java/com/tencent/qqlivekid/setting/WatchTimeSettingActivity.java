/*
 * Theme-driven dialog for a watch-time limit that AppUtils stores in milliseconds, while the page
 * shows and edits it in minutes. Once the themed page loads, the stored value is converted to
 * minutes and filled into the view under "watch_time.limit". The add and subtract actions step it
 * by 10 and refill the view. Confirm reads the value back from the view and saves it as
 * milliseconds if it changed, while close and cancel discard the edits.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUtils;

public class WatchTimeSettingActivity extends ThemeDialogActivity {
    public static final String PAGE = "watch-time-settings.json";

    /**
     * Milliseconds per minute, 60000, used for both directions of conversion.
     */
    private final long millisSecondPerMinute = 60 * 1000;
    private long mDuring;
    /**
     * Reused for every fill; each call overwrites the same key.
     */
    private ViewData mRequires = new ViewData();

    public static void show(Context context) {
        Intent intent = new Intent(context, WatchTimeSettingActivity.class);
        // NEW_TASK lets a non-activity context start this activity. Start failures are printed and
        // swallowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadSubView(boolean success) {
        super.onLoadSubView(success);
        mDuring = AppUtils.getDuring();
        // Integer division truncates, so 90000 ms becomes 1 minute.
        mDuring = mDuring / millisSecondPerMinute;
        fillTime();
    }

    private void fillTime() {
        mRequires.updateValue("watch_time.limit", String.valueOf(mDuring));
        ThemeController themeController = mThemeController;
        // Without a theme controller, the value is only kept in mRequires.
        if (themeController != null) {
            themeController.fillData(mThemeRootView, mRequires);
        }
    }

    @Override
    protected String getPageID() {
        return PAGE;
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String type = actionItem.getType();
        // Unknown action types are ignored.
        switch (type) {
            case "close":
            case "cancel":
                finish();
                break;
            case "confirm":
                confirm();
                break;
            case "onLimitAddClicked":
                onLimitAddClicked();
                break;
            case "onLimitSubClicked":
                onLimitSubClicked();
                break;

        }
    }

    /**
     * Prefers the value shown in the view; if the key is missing or not a number, mDuring is kept.
     * For example, a view value of "40" saves 2400000 ms. Nothing is written when the value is
     * unchanged.
     */
    private void confirm() {
        if (mThemeRootView != null) {
            String vStr = mThemeRootView.getDataByKey("watch_time.limit");
            if(vStr != null) {
                try {
                    mDuring = Long.parseLong(vStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        long duringTime = AppUtils.getDuring();
        if (duringTime != (mDuring * millisSecondPerMinute)) {
            AppUtils.setDuring(mDuring * millisSecondPerMinute);
        }
        finish();
    }

    private void onLimitAddClicked() {
        // Steps up only while at most 50, so 50 goes to 60 and 60 stays. A loaded 55 cannot rise
        // further.
        if (mDuring <= 50) {
            mDuring += 10;
            fillTime();
        }
    }

    private void onLimitSubClicked() {
        // Steps down only while at least 20, so 20 goes to 10 and 10 stays. A loaded 15 cannot be
        // lowered.
        if (mDuring >= 20) {
            mDuring -= 10;
            fillTime();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean r =  super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, r, false);
        return r;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
