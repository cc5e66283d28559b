/*
 * Base activity for theme pages. onCreate installs an empty full-screen FrameLayout as content and
 * creates a ThemeController with this activity as action handler; subclasses fill contentLayout
 * and assign themeRootView. onDestroy unhooks and destroys the controller and the root view before
 * the base teardown. A click on the id "close" finishes the activity.
 */
package com.tencent.qqlivekid.videodetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;

public class ThemeViewBaseActivtity extends BaseActivity implements IActionHandler{
    protected ThemeController themeController;
    protected FrameLayout contentLayout;
    protected ThemeFrameLayout themeRootView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new FrameLayout(this);
        setContentView(contentLayout);
        setFullScreenWindow();
        initThemeController();
    }

    private void initThemeController() {
        themeController = new ThemeController();
        themeController.setActionHandler(this);
    }
    public void setFullScreenWindow() {
        // Both window dimensions become MATCH_PARENT, and the attributes are set back on the
        // window so the change takes effect.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }
    @Override
    public void onDestroy() {
        if (themeController != null) {
            // Callbacks are cleared before destroy, so the controller no longer holds this
            // activity.
            themeController.setLoaderCallback(null);
            themeController.setActionHandler(null);
            themeController.destroy();
            themeController = null;
        }
        if (themeRootView != null) {
            themeRootView.destroy();
            themeRootView = null;
        }
        super.onDestroy();
    }
    @Override
    public void onViewClick(String controlID, String unLocalizedId, String object) {
        // Only the "close" id finishes; other clicks are ignored.
        if(TextUtils.equals(unLocalizedId,"close")){
            finish();
        }
    }
}
