/*
 * A search title bar for the blocked-content screen that reuses the search title view with its own
 * layout: Enter hides the cursor and keyboard, Back hides the cursor, and the search button is
 * shown only while the text is non-empty.
 */
package com.tencent.qqlivekid.block.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.search.hot.SearchTitleView;
import com.tencent.qqlivekid.utils.AppUtils;

public class BlockTitleView extends SearchTitleView {
    public BlockTitleView(Context context) {
        super(context);
    }

    public BlockTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_block_title_view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            mEditText.setCursorVisible(false);
            // The cast requires this view's context to be an Activity.
            AppUtils.hideInputMethod((Activity) getContext(), true);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mEditText.setCursorVisible(false);
        }
        // Returning false leaves the key unconsumed, so the edit text and activity still handle
        // Enter and Back as usual.
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Runs after the base handling; e.g. typing "a" shows the button, and deleting back to
        // empty hides it again.
        if (TextUtils.isEmpty(s)) {
            mSearchButton.setVisibility(GONE);
        } else {
            mSearchButton.setVisibility(VISIBLE);
        }
    }
}
