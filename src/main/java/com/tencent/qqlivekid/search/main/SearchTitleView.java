/*
 * A search title bar that inflates its own layout, wires an edit box, a clear button, a back
 * button and a right button, and forwards user actions to an optional SearchActionListener. Each
 * text change resets `mode` to PAGE_PRE_SMART for empty text or PAGE_SMART_BOX otherwise. A
 * right-button click reads that mode to choose between back, clear-input cancel and submitting the
 * trimmed text. The Enter key submits the same way. Showing or hiding the right button starts
 * width animations that share one `animator` field, and any running animation is cancelled first.
 * Every listener callback is null-checked.
 */
package com.tencent.qqlivekid.search.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.view.toast.ToastUtils;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;

public class SearchTitleView extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener, SearchTitleCallback {

    // Modes of the right button
    private static final int PAGE_PRE_SMART = 0;
    private static final int PAGE_SMART_BOX = 1;
    private static final int PAGE_SMART_BOX_CLEAR_INPUT = 2;

    EditText searchEditText;
    private View clearButton;
    private TextView rightButton;
    private Animator animator;
    /**
     * Starts as PAGE_PRE_SMART to match an empty box. Only onTextChanged and updateRightButton
     * change it, and onClick is the only reader.
     */
    private int mode = PAGE_PRE_SMART;
    /**
     * May stay null; every call on it is guarded, so actions are then dropped silently (click
     * reporting still happens).
     */
    SearchActionListener listener;

    public SearchTitleView(Context context) {
        super(context);
        initView(context);
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors. The findViewById lookups only work after inflate has
     * attached the layout's children to this view.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_search_title_view, this);

        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(this);
        if(InitTaskManager.getTypeface() != null) {
            searchEditText.setTypeface(InitTaskManager.getTypeface());
        }
        searchEditText.setOnKeyListener(this);
        // The touch listener receives this view through the SearchTitleCallback interface it
        // implements.
        searchEditText.setOnTouchListener(new SearchTitleTouchListener(this));

        rightButton = findViewById(R.id.search_right_button);
        rightButton.setOnClickListener(this);

        findViewById(R.id.titlebar_back).setOnClickListener(this);

        clearButton = findViewById(R.id.search_clear_text);
        clearButton.setOnClickListener(this);
    }

    public void setEditFocus(boolean focus) {
        if (focus) {
            searchEditText.requestFocus();
            searchEditText.setCursorVisible(true);
        } else {
            searchEditText.setCursorVisible(false);
            searchEditText.clearFocus();
        }
    }

    /**
     * A null keyword becomes empty. Putting the selection at keyword.length() places the cursor at
     * the end, so "cat" gives setSelection(3). setText also fires onTextChanged, which updates the
     * mode and notifies the listener.
     */
    public void setSearchText(String keyword) {
        if (keyword == null) {
            keyword = "";
        }
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
    }

    public void setHint(String hint) {
        if (hint == null) {
            hint = "";
        }
        searchEditText.setHint(hint);
    }


    public void setSearchListener(SearchActionListener listener) {
        this.listener = listener;
    }

    public void setClearVisibility(int visiability) {
        clearButton.setVisibility(visiability);
    }

    /**
     * VISIBLE and GONE take the animated paths. Any other value, such as INVISIBLE, is applied
     * directly without animation.
     */
    public void setRightButtonVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            showRightButton();
        } else if (visibility == View.GONE) {
            hideRightButton();
        } else {
            rightButton.setVisibility(visibility);
        }
    }

    private void showRightButton() {
        // isShown is also false when an ancestor is hidden, so in that case the button is still
        // made visible and animated.
        if (rightButton.isShown()) {
            return;
        }

        rightButton.setVisibility(View.VISIBLE);

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // If the edit box already has the full title width, the button simply appears with no
        // animation.
        if (searchEditText.getLayoutParams().width == getResources().getDimensionPixelOffset(R.dimen.search_title_width)) {
            return;
        }

        // A 200 ms int animation from the small to the full title width, feeding each value to
        // ExpandUpdateListener, is followed by a 200 ms linear fade from the current alpha to 1.
        // Total: 400 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getResources().getDimensionPixelOffset(R.dimen.search_title_small_width), getResources().getDimensionPixelOffset(R.dimen.search_title_width));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ExpandUpdateListener(this));
        ObjectAnimator itemAnimator = ObjectAnimator.ofFloat(rightButton, "alpha", rightButton.getAlpha(), 1);
        itemAnimator.setDuration(200).setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(valueAnimator, itemAnimator);
        animatorSet.start();
        // Kept so the next show or hide can cancel it mid-run.
        animator = animatorSet;
    }

    private void hideRightButton() {
        if (!rightButton.isShown()) {
            return;
        }

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // The button disappears at once with no fade. Only the 200 ms width animation from full
        // back to small width runs.
        rightButton.setVisibility(View.GONE);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(getResources().getDimensionPixelOffset(R.dimen.search_title_width), getResources().getDimensionPixelOffset(R.dimen.search_title_small_width));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new CollapseUpdateListener(this));
        valueAnimator.start();
        animator = valueAnimator;
    }

    /**
     * PAGE_PRE_SMART and PAGE_SMART_BOX_CLEAR_INPUT change the text and mode, and PAGE_SMART_BOX
     * changes only the mode. Any other value leaves both as they were.
     */
    public void updateRightButton(int mode) {
        if (mode == PAGE_PRE_SMART) {
            rightButton.setText(R.string.cancel);
            this.mode = mode;
        } else if (mode == PAGE_SMART_BOX_CLEAR_INPUT) {
            rightButton.setText(R.string.cancel);
            this.mode = mode;
        } else if (mode == PAGE_SMART_BOX) {
            // Leaves the button label as it was last set.
            this.mode = mode;
        }
    }




    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the raw length is checked, so whitespace counts as input. For "  ", length 2
        // selects PAGE_SMART_BOX, and tapping the right button then trims to "" and shows the
        // toast. Any typing also overwrites PAGE_SMART_BOX_CLEAR_INPUT.
        updateRightButton((s.length() == 0) ? PAGE_PRE_SMART : PAGE_SMART_BOX);
        if (listener != null) {
            // The listener gets the untrimmed text, unlike onSearch.
            listener.onInputChanged(s.toString());
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                if (listener != null) {
                    listener.onTitleBackClick();
                }
                break;
            case R.id.search_clear_text:
                handleClear();
                break;
            case R.id.search_right_button:
                // The checks run in this order: PAGE_PRE_SMART means back,
                // PAGE_SMART_BOX_CLEAR_INPUT means cancel, and anything else means search.
                if (mode == PAGE_PRE_SMART) {
                    handleBack();
                    return;
                }

                if (mode == PAGE_SMART_BOX_CLEAR_INPUT) {
                    handleCancel();
                    return;
                }

                if (hasInputText()) {
                    handleSearchClick();
                } else {
                    ToastUtils.showToast(R.string.input_search_keyword);
                }

                break;
            default:
                break;
        }
    }

    private void handleCancel() {
        // Reported before the listener check, so the click is counted even without a listener.
        ClickReporter.report();
        if (listener != null) {
            listener.onClearInputCancel();
        }
    }



    private void handleSearchClick() {
        ClickReporter.report();
        submitSearch();
    }

    private void handleClear() {
        ClickReporter.report();
        if (listener != null) {
            listener.onClearText();
        }
    }

    private boolean hasInputText() {

        String text = searchEditText.getText().toString().trim();
        return !TextUtils.isEmpty(text);
    }

    public String getInputText() {
        return searchEditText.getText().toString().trim();
    }

    /**
     * Unlike handleSearchClick, this does not report a click, so Enter-key searches go unreported.
     */
    private void submitSearch() {
        String source = searchEditText.getText().toString().trim();
        if (listener != null) {
            listener.onSearch(source);
        }
    }

    private void handleBack() {
        ClickReporter.report();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter is handled. With text it submits, hides the cursor and
        // consumes the event. With empty text it shows a toast and falls through to return false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (hasInputText()) {
                submitSearch();
                searchEditText.setCursorVisible(false);
                return true;
            } else {
                ToastUtils.showToast(R.string.input_search_keyword);
            }
        }

        // Back only hides the cursor and returns false, so the back key still reaches other
        // handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            searchEditText.setCursorVisible(false);
            return false;
        }

        return false;
    }

    /**
     * Required by TextWatcher; only onTextChanged does work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }




    @Override
    public void afterTextChanged(Editable s) {

    }
}
