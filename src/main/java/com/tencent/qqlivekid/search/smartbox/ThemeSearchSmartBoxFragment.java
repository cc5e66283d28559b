/*
 * A fragment that lists search suggestions for a keyword, or hot words when the keyword is empty,
 * inside a themed list control. onViewCreated creates a SearchSmartBoxModel and registers itself
 * for results. onLoadSubView finds the "scroll-list" control, builds the adapter and requests
 * data. Model results arrive in onLoadFinish, which fills or clears the adapter. The keyword, hot
 * words and action listener may be set before the adapter exists; they are kept in fields and
 * applied once onLoadSubView builds it. Item clicks forward the title to
 * IOnItemSearchClickListener.
 */
package com.tencent.qqlivekid.search.smartbox;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.jce.SearchSmartItem;
import com.tencent.qqlivekid.theme.fragment.ThemeBaseFragment;
import com.tencent.qqlivekid.theme.view.list.ThemeListView;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.view.viewtool.ActionListener;

import java.util.ArrayList;

public class ThemeSearchSmartBoxFragment extends ThemeBaseFragment implements
        View.OnTouchListener,
        AdapterView.OnItemClickListener, BaseModel.IModelListener, IOnItemClickListener {
    private static final String ID_FRAGMENT_PAGE = "search.json";
    private static final String ID_LIST_CONTROL = "scroll-list";

    private IOnItemSearchClickListener mSearchClickListener;

    private ThemeSearchSmartBoxAdapter mSmartAdapter;
    private ThemeListView mThemeListView;
    private ActionListener mActionListener;
    private SearchSmartBoxModel mSearchSmartBoxModel;
    /**
     * Setting this does not trigger a request; loadData must be called afterwards.
     */
    private String keyWord;
    private boolean hasData;
    /**
     * Kept so the list can be refilled whenever the keyword is empty, both at view load and after
     * each model result.
     */
    private ArrayList<String> hotWords;

    public void setSearchArguments(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSearchClickListener(IOnItemSearchClickListener listener) {
        this.mSearchClickListener = listener;
    }

    /**
     * Applied now if the adapter exists; otherwise onLoadSubView applies the stored listener.
     */
    public void setOnActionListener(ActionListener listener) {
        mActionListener = listener;
        if (mSmartAdapter != null)
            mSmartAdapter.setOnActionListener(mActionListener);
    }

    public void setNetworkConnected(boolean flag) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData silently skips while the model is still null.
        mSearchSmartBoxModel = new SearchSmartBoxModel();
        mSearchSmartBoxModel.register(this);
    }


    @Override
    public void onLoadSubView(boolean flag) {
        // If the control or its refreshable view is missing, this returns early and no adapter is
        // created.
        mThemeListView = (ThemeListView) mThemeController.findViewByControlID(mThemeRootView, ID_LIST_CONTROL);
        if (mThemeListView == null) {
            return;
        }
        mThemeListView.setHeadeMode(1);
        if (mThemeListView.getRefreshableView() == null) {
            return;
        }
        mSmartAdapter = new ThemeSearchSmartBoxAdapter(mThemeListView.getRefreshableView(), "");
        mSmartAdapter.setParams(mThemeListView);
        mThemeListView.setAdapter(mSmartAdapter);
        mThemeListView.setPullToRefreshEnabled(false);
        mThemeListView.setSupportsChangeAnimations(false);
        mSmartAdapter.setClickListener(this);
        mSmartAdapter.setOnActionListener(mActionListener);


        loadData();
        // Hot words are shown only for an empty keyword; a non-empty keyword waits for
        // onLoadFinish instead.
        if (TextUtils.isEmpty(keyWord) && !CollectionUtils.isEmpty(hotWords)) {
            setHotWords(hotWords);
        }
    }

    /**
     * Does nothing for a null or empty keyword, so a keyword of "" requests nothing.
     */
    public void loadData() {
        if (mSearchSmartBoxModel != null && !TextUtils.isEmpty(keyWord)) {
            mSearchSmartBoxModel.loadData(keyWord);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity() != null) {
            hideInputMethod(true);
        }
        return false;
    }

    /**
     * Requires an attached activity (onTouch checks). With no focused view, nothing happens.
     */
    protected void hideInputMethod(boolean isHide) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            if (isHide) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected String getPageID() {
        return ID_FRAGMENT_PAGE;
    }

    /**
     * Empty titles are ignored, and the second argument is always an empty string.
     */
    @Override
    public void onItemClick(String title, int index) {
        if (!TextUtils.isEmpty(title) && mSearchClickListener != null) {
            mSearchClickListener.onClick(title, "");
        }
    }

    public void setHotWords(ArrayList<String> hotWords) {
        this.hotWords = hotWords;
        if (mSmartAdapter != null) {
            mSmartAdapter.setHotWords(hotWords);
        }
    }

    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean isDataEmpty, boolean loadFinish) {
        // With no keyword, any model result is ignored and the stored hot words are reapplied
        // instead.
        if (TextUtils.isEmpty(keyWord)) {
            if (!CollectionUtils.isEmpty(hotWords)) {
                setHotWords(hotWords);
            }
            return;
        }
        // Code 0 is success. The model's list is locked while the adapter copies from it, and an
        // empty list leaves the adapter cleared.
        if (errCode == 0) {
            mSmartAdapter.clearData();
            ArrayList<SearchSmartItem> smartItemsList = mSearchSmartBoxModel.getData();
            synchronized (smartItemsList) {
                if (!CollectionUtils.isEmpty(smartItemsList)) {
                    mSmartAdapter.setData(smartItemsList);

                    hasData = true;
                } else {
                    hasData = false;
                }
            }
        } else {
            // Any non-zero code clears the suggestions.
            mSmartAdapter.clearData();
            hasData = false;
        }
        // Runs on both paths so the list redraws after either fill or clear.
        mSmartAdapter.notifyDataSetChanged();
        boolean show = hasData;
    }
}
