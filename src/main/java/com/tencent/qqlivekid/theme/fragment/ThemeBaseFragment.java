/*
 * Hosts a theme page inside a fragment. onCreateView creates an empty KidFrameLayout root, then
 * loadTheme builds a ThemeController that calls back into this fragment as both loader callback
 * and action handler, and loads data for the page ID the subclass supplies. When the controller
 * delivers the root theme view, onLoadRootView attaches it under the root and asks the controller
 * to load its sub views; load errors show a toast. The fragment hides the navigation bar and hands
 * the window back to FragmentUtils on each system UI visibility change. onDestroy clears the
 * listener and callbacks before destroying the controller and the theme view.
 */
package com.tencent.qqlivekid.theme.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.utils.FragmentUtils;
import com.tencent.qqlivekid.view.KidFrameLayout;

/**
 * 使用主题的frament基类
 */
public abstract class ThemeBaseFragment extends BaseFragment implements View.OnSystemUiVisibilityChangeListener,
        IActionHandler, ILoaderCallback {

    protected KidFrameLayout mRootView;
    public ThemeController mThemeController;
    public ThemeFrameLayout mThemeRootView;
    private String mPageID;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onLoadRootView adds the theme view into mRootView, so the root is created before
        // loadTheme starts loading.
        mRootView = new KidFrameLayout(getContext());
        loadTheme();
        // hideSystemUIBar calls getActivity() with no null check; during onCreateView the fragment
        // is attached to its activity.
        hideSystemUIBar();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        // Callbacks are cleared before destroy so the controller has no path back into this
        // fragment while it is torn down.
        if (mThemeController != null) {
            mThemeController.setLoaderCallback(null);
            mThemeController.setActionHandler(null);
            mThemeController.destroy();
            mThemeController = null;
        }
        if (mThemeRootView != null) {
            mThemeRootView.destroy();
            mThemeRootView = null;
        }
        super.onDestroy();
    }

    public void loadTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);

        // getPageID is called once per loadTheme, and its result is kept in mPageID.
        mPageID = getPageID();
        //加载主题包
        mThemeController.loadData(mPageID);
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        // The cast requires the controller's root to be a ThemeFrameLayout; any other ThemeView
        // type throws ClassCastException.
        mThemeRootView = (ThemeFrameLayout) rootView;
        mRootView.addView(mThemeRootView.getView(getContext()));
        mThemeController.autoLoadSubView(mThemeRootView);
    }

    @Override
    public void onLoadError(int errorCode) {
        // Every error code shows the same toast type; errorCode itself is not shown.
        ThemeToast.show(getContext(), "27");
    }

    public void onViewClick(String viewID, String action, String pageParams) {
        if (TextUtils.equals(action, "close")) {
        }
    }

    @Override
    public void onLoadSubView(boolean hasError) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An exception from the superclass save is printed and swallowed, so a failed state save
        // does not crash the fragment.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        FragmentUtils.updateSystemUi(getActivity().getWindow());
    }

    protected void hideSystemUIBar() {
        FragmentUtils.setSystemUiFlags(getActivity().getWindow(), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // This registration is undone in onDestroy when an activity is still attached.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
    }

    /**
     * Subclasses return the ID that loadTheme passes to ThemeController.loadData.
     */
    protected abstract String getPageID();
}
