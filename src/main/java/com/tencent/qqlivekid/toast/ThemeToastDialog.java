/*
 * Shows a themed toast dialog. Static show() stores the "type" value and the auto-dismiss flag,
 * then displays it; loading the subview binds that data and, when enabled, schedules a dismiss
 * after 2000 ms.
 */
package com.tencent.qqlivekid.toast;

import android.content.Context;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ThemeToastDialog extends ThemeBaseDialog {

    private String PAGE_ID = "toast.json";
    private boolean autoDismiss = true;
    private ViewData mData = new ViewData();

    private ThemeToastDialog(Context context) {
        super(context);
    }

    @Override
    protected String getPageID()
    {
        return PAGE_ID;
    }

    @Override
    public void onLoadSubView(boolean reload) {
        super.onLoadSubView(reload);
        // Binding is skipped when no theme controller exists.
        if (mThemeController!= null){
            mThemeController.fillData(mThemeRootView, mData);
        }
        if (autoDismiss) {
            // Posted on every load call, so a reload schedules another dismiss.
            QQLiveKidApplication.postDelayed(new DismissRunnable(this), 2000);
        }
    }

    public static ThemeToastDialog show(Context context, String type, boolean autoDismiss){
        // A null context returns null, so callers must check the result.
        if (context == null){
            return null;
        }
        ThemeToastDialog dialog = new ThemeToastDialog(context);
        // Set before show() so mData already holds the type when onLoadSubView binds it.
        dialog.mData.updateValue("type", type);
        dialog.autoDismiss = autoDismiss;
        dialog.show();
        return dialog;
    }
}
