/*
 * Shared base for search screens that reacts to typing, clearing and taps on the search input. It
 * updates the clear button and asks the subclass for a smart box page with the current key.
 * initView must run before the callbacks, because it sets mRootView and mSearchTitleView, which
 * they use. Keyboard visibility is inferred from how much of the root view's height the visible
 * window frame loses. Touch and configuration events are also passed to EventCollector.
 */
package com.tencent.qqlivekid.search;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.search.hot.ISearchTitleView;
import com.tencent.qqlivekid.search.hot.SearchTitleView;
import com.tencent.qqlivekid.utils.AppUtils;

/**
 * Base for search activity
 */
abstract public class BaseSearchActivity extends BaseListenActivity implements ISearchTitleView.ISearchTitleViewListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    protected static final int KEY_BOARD_HEIGHT_THRESHOLD = 200;
    protected FragmentManager mFragmentManager;
    protected View mRootView;
    protected SearchTitleView mSearchTitleView;
    protected BaseFragment mCurrentFragment;
    protected BaseFragment mPrevFragment;
    /**
     * Set true once a layout without the keyboard has been handled, so input focus is dropped only
     * once per hide.
     */
    protected boolean mKeyboardHidden = false;

    /**
     * @param forceClearFocus: if force to clear view's focus
     */
    protected void hideInputMethod(boolean forceClearFocus) {
        AppUtils.hideInputMethod(this, forceClearFocus);
    }

    protected void initView() {
        mRootView = findViewById(R.id.root_view);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mSearchTitleView = findViewById(R.id.search_title_view);
        mSearchTitleView.setTitleListener(this);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        // Example: a 2000 px root with a visible frame from 0 to 1200 gives 800, which is above
        // 200, so the keyboard counts as open. A frame from 0 to 1950 gives 50 and counts as
        // closed.
        int heightDiff = mRootView.getRootView().getHeight() - (r.bottom - r.top);
        if (heightDiff > KEY_BOARD_HEIGHT_THRESHOLD) {
            mKeyboardHidden = false;
        } else if (!mKeyboardHidden) {
            mSearchTitleView.focusInput(false);
            mKeyboardHidden = true;
        }
    }

    protected abstract void showSmartBoxPage(String key);

    @Override
    public void onInputTouched() {
        mSearchTitleView.focusInput(true);

        if (!TextUtils.isEmpty(mSearchTitleView.getText())) {
            mSearchTitleView.setClearTextViewVisibility(View.VISIBLE);
        } else {
            // An empty query still shows the smart box page, with an empty key.
            showSmartBoxPage("");
        }
        hideInputMethod(false);
    }

    @Override
    public void onSearchTextChanged(String key) {
        boolean visible = !TextUtils.isEmpty(key);
        mSearchTitleView.setClearTextViewVisibility(visible ? View.VISIBLE : View.GONE);

        showSmartBoxPage(key);
    }

    @Override
    public void onTextCleared() {
        mSearchTitleView.focusInput(true);
        mSearchTitleView.setSearchText("");
        mSearchTitleView.setClearTextViewVisibility(View.GONE);
        hideInputMethod(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector is called before and after dispatch. The second call carries whether the
        // view hierarchy handled the event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
