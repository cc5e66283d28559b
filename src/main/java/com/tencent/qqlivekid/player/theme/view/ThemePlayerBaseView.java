/*
 * Base for the player theme overlays: it holds the theme root view and controller that subclasses
 * use for fillData. Subclasses may replace mRootView, and setVisibility ignores a null root.
 */
package com.tencent.qqlivekid.player.theme.view;

import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class ThemePlayerBaseView {
    protected ThemeFrameLayout mRootView;
    protected ThemeController mThemeController;

    public ThemePlayerBaseView(ThemeFrameLayout rootView,ThemeController controller){
        mRootView = rootView;
        mThemeController = controller;
    }
    public void setVisibility(int visible){
        ThemeView rootView = mRootView;
        if(rootView!=null) rootView.setVisibility(visible);
    }
}
