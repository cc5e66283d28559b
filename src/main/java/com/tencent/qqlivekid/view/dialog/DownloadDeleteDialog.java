/*
 * Shows a themed confirmation dialog before downloads are deleted. It picks its theme page from
 * the page type and fills the title into the loaded theme view. A theme "confirm" action runs the
 * delete listener and then dismisses, while "cancel" and "close" only dismiss. The back key is
 * consumed, so the dialog closes only through these actions or a direct dismiss call.
 */
package com.tencent.qqlivekid.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class DownloadDeleteDialog extends ThemeBaseDialog implements View.OnSystemUiVisibilityChangeListener {

    public static final String PAGE_HOME_SINGLE_VIDEO = "detail-confirm-delete-download.json";
    public static final String PAGE_HOME_ALBUM = "home-user-confirm-delete-download.json";

    public static final int PAGE_TYPE_SINGLE_VIDEO = 1;
    public static final int PAGE_TYPE_ALBUM = 2;

    private String mTitle;
    private View.OnClickListener mOnDeleteListener;
    /**
     * Any value other than PAGE_TYPE_ALBUM selects the single-video page in getPageID.
     */
    private int mPage;

    public DownloadDeleteDialog(Context context, int page, String title, View.OnClickListener onDeleteListener) {
        super(context);
        this.mPage = page;
        this.mTitle = title;
        this.mOnDeleteListener = onDeleteListener;
    }

    @Override
    public void dismiss() {
        try {
            // The listener is cleared before the base dismiss, so a confirm handled after
            // dismissal finds null and runs nothing. An exception from the base dismiss is logged,
            // not rethrown.
            mOnDeleteListener = null;
            super.dismiss();
        } catch (Exception e) {
            LogService.e("DownloadDeleteDialog", e);
        }
    }

    @Override
    protected String getPageID() {
        if (mPage == PAGE_TYPE_ALBUM) {
            return PAGE_HOME_ALBUM;
        } else {
            return PAGE_HOME_SINGLE_VIDEO;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key before the base handler sees it, so back never
            // closes this dialog.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLoadSubView(boolean b) {
        super.onLoadSubView(b);
        // The title is bound under the key "title"; when no theme controller is set, the data is
        // built but never filled.
        ViewData viewData = new ViewData();
        viewData.addData("title", mTitle);
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {

        String type = item.getType();
        switch (type) {
            case "confirm":
                if(mOnDeleteListener != null) {
                    // The listener receives null instead of a view, so its handler must not use
                    // the argument.
                    mOnDeleteListener.onClick(null);
                }
                dismiss();
                break;
            case "cancel":
            case "close":
                dismiss();
                break;
            default:
                break;
        }
    }
}
