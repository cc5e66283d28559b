/*
 * Shows a themed dialog that cannot be cancelled. onCreateView returns an empty FrameLayout and
 * starts a ThemeController loading the page named by getHomePage. When the controller calls
 * onLoadRootView, the themed root view is placed in that frame, its sub-views are loaded, and a
 * display event is reported. The controller routes theme clicks to onThemeClick, where a "close"
 * action dismisses the dialog. onDismiss detaches the callbacks, destroys the controller and the
 * theme view, and clears the static showing flag.
 */
package com.tencent.qqlivekid.finger.sound;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.fragment.ThemeBaseDialogFragment;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;

import java.util.Properties;

/**
 * 支持主题的弹层
 */
public class ThemePopDialog extends ThemeBaseDialogFragment implements IActionHandler, ILoaderCallback {

    protected ThemeController mThemeController;
    protected ThemeFrameLayout mThemeRootView;
    protected FrameLayout mRootView;
    /**
     * Static, so one flag is shared by every instance; this class only resets it, in onDismiss.
     */
    protected static boolean mShowing = false;

    @Override
    public void dismiss() {
        // Any exception from the base dismissal is printed and swallowed, so onLoadError and
        // onThemeClick never see it.
        try {
            super.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Neither back nor an outside touch closes the dialog; within this class only a load error
        // or a "close" action dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mRootView = new FrameLayout(getContext());
        mThemeController = new ThemeController();
        // Both callbacks are registered before loadData so that the load results and clicks reach
        // this dialog.
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadData(getHomePage());
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callbacks are cleared before destroy, so any later loader or click event has no
        // handler to reach.
        if (mThemeController != null) {
            mThemeController.setActionHandler(null);
            mThemeController.setLoaderCallback(null);
            mThemeController.destroy();
            mThemeController = null;
        }
        if (mThemeRootView != null) {
            mThemeRootView.destroy();
            mThemeRootView = null;
        }

        mShowing = false;
        mRootView = null;
        super.onDismiss(dialog);

    }

    @Override
    public void onLoadError(int errorCode) {
        dismiss();
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        // Precondition: the loaded root must be a ThemeFrameLayout, otherwise this cast throws.
        mThemeRootView = (ThemeFrameLayout) rootView;
        Context context = getContext();
        // The view is attached only while a context exists; the display event below is reported
        // either way.
        if (context != null && mThemeRootView.getView(context) != null) {
            mRootView.addView(mThemeRootView.getView(getContext()));
            mThemeController.autoLoadSubView(mThemeRootView);
        }

        Properties properties = new Properties();
        properties.put("ui_id", rootView.getPath());
        MTAReport.reportUserEvent("ui_display_general", properties);
    }

    @Override
    public void onLoadSubView(boolean success) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        String type = action.getType();
        // A null or empty action type is ignored, and any type other than "close" has no effect
        // here.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("close")) {
                dismiss();
            }
        }
    }

    /**
     * Returns null here; subclasses return the page to load.
     */
    protected String getHomePage() {
        return null;
    }
}
