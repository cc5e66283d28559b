/*
 * Shows a themed popup laid out from rec-sound-fail.json when a recording fails. One instance is
 * created lazily with double-checked locking and dropped on dismiss, so the next show builds a
 * fresh fragment. showDialog acts only if the activity is alive and in front, the theme file
 * exists, and both the inherited mShowing flag and isAdded show that no popup is already up.
 */
package com.tencent.qqlivekid.finger.sound;

import android.content.DialogInterface;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

public class ThemeRecFailDialog extends ThemePopDialog implements IActionHandler, ILoaderCallback {
    private static final String PAGE_HOME = "rec-sound-fail.json";
    /**
     * volatile so the double-checked creation in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ThemeRecFailDialog mDialog = null;

    public static ThemeRecFailDialog getInstance() {
        if (mDialog == null) {
            synchronized (ThemeRecFailDialog.class) {
                if (mDialog == null) {
                    mDialog = new ThemeRecFailDialog();
                }
            }
        }
        return mDialog;
    }

    public static void showDialog(BaseActivity activity){
        if(activity != null && !activity.isFinishing() && activity.mIsOnFrontShow &&
                ThemeFileUtil.isThemeExists(PAGE_HOME)
                && !mShowing && !getInstance().isAdded()) {
            try {
                getInstance().setStyle(STYLE_NORMAL, R.style.SplashDialog);
                getInstance().show(activity.getSupportFragmentManager(), "RecFailDialogFragment");
                mShowing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected String getHomePage() {
        return PAGE_HOME;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal, the next getInstance builds a new fragment instead of reusing this one.
        mDialog = null;
    }
}
