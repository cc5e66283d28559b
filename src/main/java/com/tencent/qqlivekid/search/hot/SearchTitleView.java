/*
 * Search bar view with an input box and search, clear and back buttons, which forwards user
 * actions to a single ISearchTitleViewListener. init inflates the layout from getLayout, wires the
 * child views' listeners to this view, and keeps the context cast to BaseSearchActivity for click
 * reports. A search fires from the button or the Enter key only when the trimmed text is
 * non-empty, and onSearchClick receives that trimmed text. Each text change, typed or set through
 * setSearchText, reaches onSearchTextChanged. While no listener is set, these events are dropped.
 */
package com.tencent.qqlivekid.search.hot;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.search.BaseSearchActivity;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;

import java.util.HashMap;

public class SearchTitleView extends RelativeLayout implements ISearchTitleView, TextWatcher, View.OnClickListener, View.OnKeyListener {
    private static final String TAG = "SearchTitleView";
    protected TextView mSearchButton;
    protected EditText mEditText;
    private View mClearTextView;
    /**
     * Set from the constructor's context in init; used only to report clicks when it is a
     * SearchActivity.
     */
    private BaseSearchActivity mBaseSearchActivity;

    private ISearchTitleViewListener mTitleListener;


    public SearchTitleView(Context context) {
        super(context);
        init(context);
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to "" and returns false.
     */
    private boolean canSearch() {
        String text = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return true;
    }

    private void doSearch() {
        // Trimmed, so " cat " is sent as "cat".
        String searchText = mEditText.getText().toString().trim();
        if (mTitleListener != null) {
            mTitleListener.onSearchClick(searchText);
        }
    }

    private void init(Context context) {
        // Throws ClassCastException unless the view is created with a BaseSearchActivity context.
        mBaseSearchActivity = (BaseSearchActivity) context;
        // getLayout is called from the constructor, so a subclass override runs before the
        // subclass's own fields are initialized and must not use them.
        RelativeLayout.inflate(context, getLayout(), this);

        mEditText = findViewById(R.id.search_edit_text);
        mEditText.addTextChangedListener(this);
        if (InitTaskManager.getTypeface() != null) {
            mEditText.setTypeface(InitTaskManager.getTypeface());
        }
        mEditText.setOnKeyListener(this);
        mEditText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mTitleListener != null) {
                        mTitleListener.onInputTouched();
                    }
                }
                // Returning false lets the EditText still handle the touch itself, taking focus
                // and placing the cursor.
                return false;
            }
        });
        mSearchButton = findViewById(R.id.search_button);
        mSearchButton.setOnClickListener(this);
        View backBtn = findViewById(R.id.titlebar_back);
        backBtn.setOnClickListener(this);
        mClearTextView = findViewById(R.id.search_clear_text);
        mClearTextView.setOnClickListener(this);

        setBackgroundResource(R.drawable.head_bar_bg);

    }

    /**
     * A layout that overrides this must still contain search_edit_text, search_button,
     * titlebar_back and search_clear_text, because init looks them up without null checks.
     */
    protected int getLayout() {
        return R.layout.layout_search_title_view;
    }

    /**
     * 点击搜索
     */
    private void onSearchClicked() {
        ClickSoundEffects.play();
        doSearch();
    }

    /**
     * 清空搜索框
     */
    private void onTextCleared() {
        // Only plays the sound and notifies the listener; the text itself is left for the listener
        // to clear.
        ClickSoundEffects.play();
        if (mTitleListener != null) {
            mTitleListener.onTextCleared();
        }
    }

    @Override
    public void focusInput(boolean keepFocus) {
        // Focus is requested before the cursor is shown, and the cursor is hidden before focus is
        // dropped.
        if (keepFocus) {
            mEditText.requestFocus();
            mEditText.setCursorVisible(true);
        } else {
            mEditText.setCursorVisible(false);
            mEditText.clearFocus();
        }

    }

    @Override
    public String getText() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        switch (id) {
            case R.id.search_button:
                // The click report below is sent whether or not a search ran, and it carries the
                // untrimmed text.
                if (canSearch() == true) {
                    onSearchClicked();
                }
                if(mBaseSearchActivity instanceof SearchActivity){
                    SearchActivity searchActivity = (SearchActivity) mBaseSearchActivity;
                    java.util.HashMap<String, String> map = new java.util.HashMap<>();
                    map.put("word", mEditText.getText().toString());
                    searchActivity.report("clck", "search_button", "button", null, map);
                }
                break;
            case R.id.search_clear_text:
                onTextCleared();
                if(mBaseSearchActivity instanceof SearchActivity){
                    SearchActivity searchActivity = (SearchActivity) mBaseSearchActivity;
                    searchActivity.report("clck", "delete_button", "button", null, null);
                }
                break;

            case R.id.titlebar_back:
                if (mTitleListener != null) {
                    mTitleListener.onBackBtnPressed();
                }
                break;
            default:
                break;
        }
        // Reached for every click id, including unknown ones, so the collector sees each click
        // once.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press of Enter searches once rather than again on key
        // up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (canSearch() == true) {
                doSearch();
                mEditText.setCursorVisible(false);
                // Consuming the key stops the EditText from also handling Enter; an empty query
                // shows a toast and falls through to return false.
                return true;
            } else {
                CommonToast.showToastShort(R.string.input_search_keyword);
            }
        }
        // Back only hides the cursor and is not consumed, so the normal back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mEditText.setCursorVisible(false);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for every edit, including the setText in setSearchText, with the untrimmed text.
        if (mTitleListener != null) {
            mTitleListener.onSearchTextChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void setClearTextViewVisibility(int visibility) {
        mClearTextView.setVisibility(visibility);
    }

    public void setSearchHintText(String hint) {
        // A null hint becomes an empty hint.
        if (hint == null) {
            hint = "";
        }
        mEditText.setHint(hint);
    }

    @Override
    public void setSearchText(String text) {
        // Null is treated as empty text, so neither setText nor the selection length sees null.
        if (text == null) {
            text = "";
        }
        mEditText.setText(text);
        // Puts the cursor after the last character, for example at offset 3 for "cat".
        mEditText.setSelection(text.length());
        // Shows the clear button for non-empty text but never hides it; callers hide it through
        // setClearTextViewVisibility.
        if(!Utils.isEmpty(text)){
            mClearTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTitleListener(ISearchTitleViewListener listener) {
        mTitleListener = listener;
    }
}
