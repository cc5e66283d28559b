/*
 * Base for XML-inflated layouts whose content comes from a theme page. Unless the first
 * ShadowLayout attribute is false, the constructor creates a ThemeController, registers this view
 * as loader callback and action handler, and loads the page named by getPageID. The controller
 * then calls onLoadRootView, which attaches the root view and asks for its sub-views; subclasses
 * override the empty hooks.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;

public abstract class ThemeBaseView extends FrameLayout implements ILoaderCallback, IActionHandler {

    protected ThemeController mThemeController;
    protected ThemeViewGroup mThemeRootView;

    public ThemeBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Index 0 of the ShadowLayout styleable is read as the init switch, and it defaults to
        // true when the attribute is absent.
        TypedArray attributes = getTypedArray(context, attributeSet, R.styleable.ShadowLayout);
        if (attributes == null) {
            return;
        }
        boolean needInit = false;
        try {
            needInit = attributes.getBoolean(0, true);
        } finally {
            attributes.recycle();
        }
        // init runs inside the constructor, so getPageID is called before any subclass field
        // initializers have run.
        if (needInit) {
            init();
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr
                , 0, 0);
    }

    protected abstract String getPageID();

    protected void init() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadData(getPageID());
    }

    @Override
    public void onLoadError(int errorCode) {

    }

    @Override
    public void onLoadRootView(ThemeView view) {
        if (view == null) {
            return;
        }
        // The root is cast to ThemeViewGroup here and to ThemeFrameLayout below, so a root of any
        // other kind throws ClassCastException.
        mThemeRootView = (ThemeViewGroup) view;
        Context context = getContext();
        if (context != null) {
            View childView = view.getView(context);
            addView(childView);
        }
        mThemeController.autoLoadSubView((ThemeFrameLayout) view);
    }

    @Override
    public void onLoadSubView(boolean bFinish) {
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {

    }
}
