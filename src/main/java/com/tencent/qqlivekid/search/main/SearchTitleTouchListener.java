package com.tencent.qqlivekid.search.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the search box gives it the focus and shows the cursor; the touch still goes on to
 * the edit text.
 */
public class SearchTitleTouchListener implements View.OnTouchListener {
    private final SearchTitleCallback mCallback;

    public SearchTitleTouchListener(SearchTitleCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mCallback != null) {
            mCallback.setEditFocus(true);
        }
        return false;
    }
}
