/*
 * Shows a themed popup laid out from rec-sound-preparing.json while recording is being prepared.
 * Like the failure popup, one lazily created instance is shared, and it is dropped on dismiss so
 * the next show builds a fresh fragment. showDialog acts only when the activity is alive and in
 * front, the theme file exists, and neither the inherited mShowing flag nor isAdded shows a popup
 * already up.
 */
package com.tencent.qqlivekid.finger.sound;

import android.content.DialogInterface;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

public class ThemeRecPrepareDialog extends ThemePopDialog implements IActionHandler, ILoaderCallback {

    public static final String PAGE_HOME = "rec-sound-preparing.json";
    /**
     * volatile so the double-checked creation in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ThemeRecPrepareDialog mDialog = null;

    public static ThemeRecPrepareDialog getInstance() {
        if (mDialog == null) {
            synchronized (ThemeRecPrepareDialog.class) {
                if (mDialog == null) {
                    mDialog = new ThemeRecPrepareDialog();
                }
            }
        }
        return mDialog;
    }

    public static void showDialog(BaseActivity activity) {
        if (activity != null && !activity.isFinishing() && activity.mIsOnFrontShow && ThemeFileUtil.isThemeExists(PAGE_HOME)
                && !mShowing && !getInstance().isAdded()) {
            try {
                getInstance().setStyle(STYLE_NORMAL, R.style.SplashDialog);
                // The tag differs from the failure popup's, so each fragment is registered under
                // its own name.
                getInstance().show(activity.getSupportFragmentManager(), "RecPreparingDialogFragment");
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
        // Clearing the instance makes the next getInstance build a new fragment rather than reuse
        // a dismissed one.
        mDialog = null;
    }
}
