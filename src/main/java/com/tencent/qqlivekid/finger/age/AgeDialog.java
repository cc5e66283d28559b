/*
 * Shows a full-screen, non-cancelable age picker whose layout comes from the "age-selector.json"
 * theme. showAgeDialog checks the activity and the theme file before showing the dialog.
 * onCreateView then makes a ThemeController that calls back into this class: onLoadRootView
 * attaches the view, onLoadSubView pushes the preselected id, and onLoadError dismisses. A
 * "setAge" click passes the chosen target to the listener and closes the dialog. onDismiss
 * releases the controller and the views and clears the static showing flag.
 */
package com.tencent.qqlivekid.finger.age;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.fragment.ThemeBaseDialogFragment;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.Properties;

public class AgeDialog extends ThemeBaseDialogFragment implements IActionHandler, ILoaderCallback {
    /**
     * Holds "0" until showAgeDialog supplies an id. It reaches the theme as "selected_id" only
     * after the sub views load.
     */
    private String selectedId = "0";

    /**
     * Gives the theme the current selection so it can mark it. Nothing happens once onDismiss has
     * nulled the controller.
     */
    private void fillSelectedData() {
        ViewData data = new ViewData();
        data.updateValue("selected_id", selectedId);
        if (this.themeController != null) {
            themeController.fillData(rootView, data);
        }
    }

    /**
     * Returns early when the fragment has no context, because the view cannot be built without
     * one. autoLoadSubView is what later triggers onLoadSubView and so fillSelectedData.
     */
    protected void attachRootView() {
        if (getContext() == null) {
            return;
        }
        View view = rootView.getView(getContext());
        if (view != null) {
            rootContainer.addView(rootView.getView(getContext()));
            themeController.autoLoadSubView(rootView);
        }
    }

    private AgeSelectListener ageSelectedListener;

    public void setAgeSelectedListener(AgeSelectListener listener) {
        ageSelectedListener = listener;
    }

    /**
     * Each guard silently skips showing. Because isDialogShowing is static, a second AgeDialog
     * instance is refused while any instance is up. If show throws, the flag and selectedId stay
     * unchanged.
     */
    public void showAgeDialog(BaseActivity activity, String selectId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!activity.mIsOnFrontShow) {
            return;
        }

        if (!ThemeFileUtil.isThemeExists("age-selector.json")) {
            return;
        }
        if (!isDialogShowing && !isAdded()) {
            try {
                setStyle(STYLE_NORMAL, R.style.SplashDialog);
                show(activity.getSupportFragmentManager(), AgeDialog.class.getSimpleName());
                isDialogShowing = true;
                selectedId = selectId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exceptions from the framework dismiss are printed, not rethrown, so onLoadError can call
     * this without guarding.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog can't be closed by back or outside taps, so it ends only through a theme
        // action, a load error or an explicit dismiss.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        rootContainer = new FrameLayout(getContext());
        themeController = new ThemeController();
        // Both handlers are set before loadData, so every load and click callback reaches this
        // fragment.
        themeController.setLoaderCallback(this);
        themeController.setActionHandler(this);
        themeController.loadData("age-selector.json");
        return rootContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The callbacks are detached before destroy so the controller can't call back into a
     * half-released fragment. Clearing the static flag allows the next showAgeDialog. The listener
     * is dropped, so a reused instance needs setAgeSelectedListener again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (themeController != null) {
            themeController.setActionHandler(null);
            themeController.setLoaderCallback(null);
            themeController.destroy();
            themeController = null;
        }

        if (rootView != null) {
            rootView.destroy();
            rootView = null;
        }

        isDialogShowing = false;
        rootContainer = null;
        if (ageSelectedListener != null) {
            ageSelectedListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onLoadError(int type) {
        dismiss();
    }

    @Override
    public void onLoadRootView(ThemeView view) {
        // The cast expects the age-selector theme's root to be a ThemeFrameLayout.
        rootView = (ThemeFrameLayout) view;
        attachRootView();
        Properties properties = new Properties();
        // The display event is reported with the theme view's path as ui_id.
        properties.put("ui_id", view.getPath());
        MTAReport.reportUserEvent("ui_display_general", properties);
    }

    @Override
    public void onLoadSubView(boolean inner) {
        fillSelectedData();
    }

    /**
     * Actions with an empty or unknown type do nothing. "setAge" notifies the listener with the
     * clicked view's target before closing, and dismissAllowingStateLoss lets the dialog close
     * even after the activity saved its state.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        String type = item.getType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("close")) {
            dismissAllowingStateLoss();
        } else if (TextUtils.equals(type, "setAge")) {
            if (ageSelectedListener != null) {
                ageSelectedListener.onAgeSelected(item.getTarget(view));
            }
            dismissAllowingStateLoss();
        }
    }

    protected FrameLayout rootContainer;
    protected ThemeFrameLayout rootView;
    protected ThemeController themeController;
    /**
     * Static, so it is shared by all AgeDialog instances.
     */
    protected static boolean isDialogShowing;
}
