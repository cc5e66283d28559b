/*
 * A single shared popup dialog for one themed tip page. getInstance creates it lazily, using
 * double-checked locking on a volatile field. showDialog displays it only for a front,
 * non-finishing activity, only when the theme page file exists, and only if the dialog is not
 * already showing or added. Dismissal clears the shared instance, so the next call builds a new
 * dialog.
 */
package com.tencent.qqlivekid.theme.test;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.sound.ThemePopDialog;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

public class TestDialog extends ThemePopDialog implements IActionHandler, ILoaderCallback {

    private static volatile TestDialog mDialog;
    public static final String PAGE_HOME = "dlna-rest-tip.json";


    public static TestDialog getInstance() {

        if (mDialog == null) {
            synchronized (TestDialog.class) {
                if (mDialog == null) {
                    mDialog = new TestDialog();
                }
            }
        }
        return mDialog;
    }

    /**
     * Shows the dialog if the activity is in front and the theme page exists.
     *
     * @param appCompatActivity
     */
    public static void showDialog(BaseActivity appCompatActivity) {
        if (appCompatActivity == null ||
                appCompatActivity.isFinishing() || !appCompatActivity.mIsOnFrontShow) {
            return;
        }


        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }

        // mShowing belongs to the parent dialog class and is set only after show returns. A show
        // that throws leaves it false, so a later call can try again.
        if (!mShowing) {
            if (!getInstance().isAdded()) {
                try {
                    getInstance().setStyle(0, R.style.SplashDialog);
                    getInstance().show(appCompatActivity.getSupportFragmentManager(), "");
                    mShowing = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDialog = null;
    }


    @Override
    public void onViewClick(String pageID, String viewID, String value) {
        if (!TextUtils.isEmpty(viewID)) {
            if (viewID.equals("close") || viewID.equals("cancel")) {

            } else if (viewID.equals("confirm")) {

            }
        }
    }


    @Override
    protected String getHomePage() {
        return PAGE_HOME;
    }
}
