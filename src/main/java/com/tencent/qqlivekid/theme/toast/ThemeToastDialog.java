/*
 * Shows a themed toast dialog built from the "toast.json" page. Each static factory fills a
 * ViewData with values such as "type" and "err_msg", sets the dismiss flag and shows the dialog.
 * When the theme sub view finishes loading, that data is bound to the root view. If autoDismiss is
 * set, a dismiss is then scheduled two seconds later.
 */
package com.tencent.qqlivekid.theme.toast;

import android.content.Context;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ThemeToastDialog extends ThemeBaseDialog {

    private String pageId = "toast.json";
    private boolean autoDismiss = true;
    private boolean blockBack = false;

    /**
     * Holds the values bound to the page in onLoadSubView, so the factories must set them before
     * show triggers loading.
     */
    private ViewData mData = new ViewData();

    /**
     * The cancelable argument decides the two-second auto dismiss, and canceledOnTouchOutside is
     * only stored in blockBack. A null context yields null and nothing is shown.
     */
    public static ThemeToastDialog show(Context context, String code, String text, boolean cancelable,
                                        boolean canceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        ThemeToastDialog dialog = new ThemeToastDialog(context);
        dialog.mData.updateValue("type", code);
        dialog.mData.updateValue("err_msg", text);
        // The length is stored as text for the theme to read, so "Network error" gives "13". It is
        // skipped when text is null.
        if (text != null) {
            dialog.mData.updateValue("ui_length_of_err_msg", String.valueOf(text.length()));
        }
        dialog.autoDismiss = cancelable;
        dialog.blockBack = canceledOnTouchOutside;
        // A failure to show is swallowed, and the dialog is still returned to the caller unshown.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }

    public static ThemeToastDialog show(Context context, String code, boolean canceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        ThemeToastDialog dialog = new ThemeToastDialog(context);
        dialog.mData.updateValue("type", code);
        // Here canceledOnTouchOutside drives the auto dismiss, and unlike the first factory an
        // exception from show reaches the caller.
        dialog.autoDismiss = canceledOnTouchOutside;
        dialog.show();
        return dialog;
    }

    public static ThemeToastDialog showQiaohuLoading(Context context, String code, boolean canceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        ThemeToastDialog dialog = new ThemeToastDialog(context);
        dialog.mData.updateValue("type", code);
        // Identical to the two-argument factory apart from this extra "status" value of "0".
        dialog.mData.updateValue("status", "0");
        dialog.autoDismiss = canceledOnTouchOutside;
        dialog.show();
        return dialog;
    }

    private ThemeToastDialog(Context context) {
        super(context);
    }

    @Override
    protected String getPageID() {
        return pageId;
    }

    @Override
    public void onLoadSubView(boolean isSuccess) {
        super.onLoadSubView(isSuccess);
        ThemeController mThemeController = this.mThemeController;
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }

        // The dismiss is queued each time this callback runs and fires 2000 ms later, whether or
        // not loading succeeded.
        if (autoDismiss) {
            QQLiveKidApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThemeToastDialog.this.dismiss();
                }
            }, 2000L);
        }
    }
}
