/*
 * Shows the theme page "game-loading.json" as this view's content and animates the view in
 * response to theme clicks. init registers this view as the ThemeController's loader callback and
 * action handler, then starts the load. onLoadRootView replaces any child with the loaded root and
 * asks the controller to load sub-views, which leads to onLoadSubView and fillData. onThemeClick
 * maps the action type "solution" to doAnimation and "close" to doAnimation2. These two pass
 * mirrored start and end values for the same four properties.
 */
package com.tencent.qqlivekid.theme.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;

import d.d.a.c_2;
import d.d.a.i;
import com.tencent.qqlivekid.utils.ScreenUtils;

public class TestView extends FrameLayout implements ILoaderCallback, IActionHandler {

    /**
     * Page id handed to ThemeController.loadData during construction.
     */
    private String PAGE_ID = "game-loading.json";

    private ThemeController mThemeController;
    private ThemeViewGroup mThemeRootView;

    public TestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mThemeController = new ThemeController();
        // Both registrations come before loadData, so any callback fired by the load reaches this
        // view.
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);

        mThemeController.loadData(PAGE_ID);
    }

    /**
     * Screen size is read on each call, so the passed end values follow the current screen. Start
     * and end pairs passed: translationX and translationY 0 to 200, floatWidth 500 to screen
     * width, floatHeight 500 to screen height. An accelerate-decelerate interpolator and 300L are
     * then passed to the set.
     */
    public void doAnimation() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        c_2 set = new c_2();

        // 设置动画集合播放顺序。
        set.r(i.M(this, "translationX", 0.0F, 200.0F), i.M(this, "translationY", 0.0F, 200.0F),
                i.M(this, "floatWidth", 500.0F, width), i.M(this, "floatHeight", 500.0F, height));
        set.h(new AccelerateDecelerateInterpolator());
        set.s(300L);
        set.j();
    }

    /**
     * Passes every pair from doAnimation reversed. On a 1080-wide screen, floatWidth is passed
     * 1080 then 500, and translationX 200 then 0.
     */
    public void doAnimation2() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        c_2 set = new c_2();

        // 设置动画集合播放顺序。
        set.r(i.M(this, "translationX", 200.0F, 0.0F), i.M(this, "translationY", 200.0F, 0.0F),
                i.M(this, "floatWidth", width, 500.0F), i.M(this, "floatHeight", height, 500.0F));
        set.h(new AccelerateDecelerateInterpolator());
        set.s(300L);
        set.j();
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        // Clearing children first keeps a repeated root load from stacking a second root next to
        // the first.
        removeAllViews();
        // Assigned before the null check, so a null root also clears the stored reference.
        mThemeRootView = (ThemeViewGroup)rootView;
        if (rootView != null && getContext() != null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Wrap-content with center gravity keeps the themed root centered inside this
            // FrameLayout.
            params.gravity = Gravity.CENTER;
            addView(rootView.getView(getContext()), params);
        }

        if (rootView != null && rootView instanceof ThemeFrameLayout) {
            // Sub-views are requested only for frame-layout roots; other root types never reach
            // onLoadSubView by this path.
            mThemeController.autoLoadSubView((ThemeFrameLayout)rootView);
        }
    }

    @Override
    public void onLoadSubView(boolean success) {
        fillData();
    }

    private void fillData() {
    }

    private class DlnaConnectInfo {
        public String state;
    }

    private class WXLogin {
        public String status = "loaded";
    }

    private class LoginInfo {
        public String is_vip = "1";
        public String login_status = "1";
        public String image = "xx";
    }

    private class LoadingView {
        public String text = "加载中";
        public String image;
        public String state = "loading";
    }



    @Override
    public void onLoadError(int error) {

    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        String type = actionItem.getType();
        // A null or empty action type is ignored. "cancel" and "confirm" are matched but trigger
        // nothing, and any other type falls through.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("close")) {
                doAnimation2();
            } else if (type.equals("cancel")) {
            } else if (type.equals("confirm")) {
            } else if (type.equals("solution")) {
                doAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
