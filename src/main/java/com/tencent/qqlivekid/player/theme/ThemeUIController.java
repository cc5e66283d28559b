/*
 * Base for player UI controllers: BaseController events reach onEvent, which hands each one to the
 * subclass's onUIEvent. It holds the theme controller, root view and a ViewData, and tracks
 * whether the view is initialised; initView runs from the constructor when isInit is true, or
 * later through setRootView.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;

import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public abstract class ThemeUIController extends BaseController {

    public static final String TAG = "ThemeUIController";

    protected ThemeController mThemeController;

    protected boolean mIsNeedInitView = false;

    protected ViewData mRequires = new ViewData();
    private boolean mIsViewInited = false;
    protected ThemeFrameLayout mRootView;

    public ThemeUIController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy,
                             ThemeFrameLayout rootView, boolean isInit, ThemeController themeController) {
        super(context, playerInfo, eventProxy);
        mThemeController = themeController;
        mRootView = rootView;
        mIsNeedInitView = isInit;
        if (isInit) {
            // Runs during superclass construction, so a subclass override of initView runs before
            // the subclass's own fields are initialised.
            initView();
        }
    }

    public abstract void onUIEvent(Event event);

    public void initView() {
        mIsViewInited = true;
    }

    public boolean isViewInited() {
        return mIsViewInited;
    }

    @Override
    public final boolean onEvent(Event event) {
        onUIEvent(event);
        return false;
    }

    public final void setRootView(ThemeFrameLayout rootView) {
        mRootView = rootView;
        initView();
        // Set again after initView, so the flag is true even when an override of initView does not
        // call this class's version.
        mIsViewInited = true;
    }

    public void release(){
    }
}
