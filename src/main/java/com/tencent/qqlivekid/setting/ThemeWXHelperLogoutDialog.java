/*
 * Shows a themed floating dialog from its own theme page and reports a confirm tap to the caller.
 * showDialog shows it only when the activity is alive, in front and the page file exists, and
 * attaches the callback first. Unlike the base flow, loadTheme builds the theme controller here.
 * onThemeClick closes the dialog on close, cancel or confirm, and invokes the callback first on
 * confirm.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class ThemeWXHelperLogoutDialog extends ThemeBaseDialog {

    public static final String PAGE_HOME = "wx-disconnect-logout-floating.json";
    private ThemeWXHelperLogoutDialog.LogoutCallback callback;


    private int vip_mode = -1;
    private int vip_type = 0;

    public interface LogoutCallback {
        void onConfirm();
    }

    public ThemeWXHelperLogoutDialog(Context context) {
        super(context);
    }

    public static void showDialog(BaseActivity activity, ThemeWXHelperLogoutDialog.LogoutCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!activity.mIsOnFrontShow) {
            return;
        }
        // Without the page file nothing is created, so the callback can never fire for that call.
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }
        ThemeWXHelperLogoutDialog dialog = new ThemeWXHelperLogoutDialog(activity);
        dialog.callback = callback;
        dialog.show();
    }

    /**
     * Creates a controller for the current orientation. It registers this dialog as loader
     * callback and action handler before loadData, so that load results reach onLoadSubView and
     * taps on the loaded page reach onThemeClick.
     */
    @Override
    protected void loadTheme() {
        mThemeController = new ThemeController(isLandscape());
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mPageID = getPageID();
        //加载主题
        mThemeController.loadData(getPageID());
    }

    @Override
    public void onLoadSubView(boolean result) {
        super.onLoadSubView(result);
        if(isFinishing()){
            return;
        }
    }

    /**
     * Only the three known action types close the dialog, and others are ignored. On confirm the
     * callback is called while the dialog is still showing and is skipped when null.
     */
    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        String actionType = actionItem.getType();
        if (!TextUtils.isEmpty(actionType)) {
            if (actionType.equals("close")) {
                dismiss();
            } else if (actionType.equals("cancel")) {
                dismiss();
            }else if (actionType.equals("confirm")) {
                if(callback != null){
                    callback.onConfirm();
                }
                dismiss();
            }
        }
    }



    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }
}
