/*
 * A theme-driven pop-up built from the dlna-fail.json page and kept as a lazily created singleton.
 * showDialog shows it only when the parent activity is alive and in front, the theme file exists,
 * and no theme pop dialog is already showing or this one added. onDismiss drops the instance so
 * the next showDialog builds a fresh one. Of the theme actions, only "close" has an effect.
 */
package com.tencent.qqlive.dlna;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.sound.ThemePopDialog;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class DLNASolutionDialog extends ThemePopDialog implements IActionHandler, ILoaderCallback {

    public static final String PAGE_HOME = "dlna-fail.json";

    @Override
    protected String getHomePage() {
        return PAGE_HOME;
    }

    private static volatile DLNASolutionDialog mDialog;

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static DLNASolutionDialog getInstance() {
        if (mDialog == null) {
            synchronized (DLNASolutionDialog.class) {
                if (mDialog == null) {
                    mDialog = new DLNASolutionDialog();
                }
            }
        }
        return mDialog;
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        String type = action.getType();
        if(!TextUtils.isEmpty(type)){
            if(type.equals("close")){
                dismiss();
            }else if(type.equals("cancel")){

            }else if(type.equals("confirm")){

            }
        }
    }

    public static void showDialog(BaseActivity parent) {
        boolean canShow = true;
        if (parent == null || parent.isFinishing() || !parent.mIsOnFrontShow) {
            canShow = false;
        } else if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            canShow = false;
        } else if(ThemePopDialog.mShowing || getInstance().isAdded()){
            canShow = false;
        }
        if(!canShow){
            return;
        }
        try {
            getInstance().setStyle(STYLE_NORMAL, R.style.SplashDialog);
            getInstance().show(parent.getSupportFragmentManager(), "DLNASolutionDialog");
            // mShowing is a flag shared through ThemePopDialog. It is set only after show returns
            // without throwing, and while true it blocks further showDialog calls.
            mShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDialog = null;
    }



}
