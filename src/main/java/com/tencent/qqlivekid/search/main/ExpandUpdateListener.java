/*
 * Keeps a reference to the title view and applies each value of the expand animator to the width
 * of its searchEditText.
 */
package com.tencent.qqlivekid.search.main;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Sets the search box's width to each value of the title's expand animation.
 */
public class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SearchTitleView mTitleView;

    public ExpandUpdateListener(SearchTitleView titleView) {
        mTitleView = titleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = mTitleView.searchEditText.getLayoutParams();
        // Only an int-valued animator works here, because a Float would fail this cast. Setting
        // the params again is what makes the width change take effect.
        params.width = (Integer) animation.getAnimatedValue();
        mTitleView.searchEditText.setLayoutParams(params);
    }
}
