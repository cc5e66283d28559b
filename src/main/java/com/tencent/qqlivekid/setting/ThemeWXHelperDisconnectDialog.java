/*
 * Shows a themed floating dialog built from a theme page file and tells the caller when the user
 * confirms. The static showDialog creates the dialog only for a live, foreground activity whose
 * theme page exists, and stores the callback before showing it. onThemeClick then handles the
 * page's buttons.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class ThemeWXHelperDisconnectDialog extends ThemeBaseDialog {

    /**
     * Serves as the page id and as the file that showDialog checks for. If the file is missing, no
     * dialog appears.
     */
    public static final String PAGE_HOME = "wx-disconnect-floating.json";


    private ThemeWXHelperDisconnectDialog.DisconnectCallback callback;

    public interface DisconnectCallback {
        void onConfirm2();
    }

    public ThemeWXHelperDisconnectDialog(Context context) {
        super(context);
    }

    /**
     * Each guard returns silently without calling the callback, so a caller cannot tell a skipped
     * dialog from one the user closed.
     */
    public static void showDialog(BaseActivity activity, ThemeWXHelperDisconnectDialog.DisconnectCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!activity.mIsOnFrontShow) {
            return;
        }
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }
        ThemeWXHelperDisconnectDialog dialog = new ThemeWXHelperDisconnectDialog(activity);
        dialog.callback = callback;
        dialog.show();
    }

    @Override
    public void onLoadSubView(boolean result) {
        super.onLoadSubView(result);
        if(isFinishing()){
            return;
        }
    }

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
                    callback.onConfirm2();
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
