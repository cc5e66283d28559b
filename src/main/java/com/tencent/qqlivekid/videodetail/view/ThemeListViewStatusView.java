/*
 * Shows the loading, empty, failure or hidden state of a themed list by writing one status value
 * into a shared ViewData and having the theme controller refill the root view with it.
 */
package com.tencent.qqlivekid.videodetail.view;

import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ThemeListViewStatusView {
    private ThemeController mThemeController;
    private ThemeView mRootView;
    private ViewData mRequires;

    public ThemeListViewStatusView(ThemeView rootView, ThemeController themeController){
        mThemeController = themeController;
        mRootView = rootView;
        mRequires = new ViewData();
    }

    /**
     * An empty status stands for hidden. With no controller the value is only stored, and nothing
     * here ever applies it.
     */
    public void hideView() {
        mRequires.updateValue("status", "");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    public void showEmpty() {
        mRequires.updateValue("status", "empty");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    public void showError() {
        mRequires.updateValue("status", "fail");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    public void showLoading() {
        mRequires.updateValue("status", "loading");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }
}
