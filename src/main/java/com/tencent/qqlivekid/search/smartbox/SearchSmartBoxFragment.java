/*
 * Shows the suggestion list for the keyword given through setSearchArguments. When its view is
 * created, it builds the ListView and the adapter and passes in the stored network flag and the
 * click and action listeners. It then starts a load, and shows hot words if the keyword is empty.
 * The setters store values on the fragment and forward them only once the adapter exists, so they
 * work before or after view creation. A tapped suggestion comes back through
 * onItemClick(String,int) and is forwarded as a search with an empty cid; touching the list hides
 * the soft keyboard.
 */
package com.tencent.qqlivekid.search.smartbox;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.util.ArrayList;

/**
 * 类名称：SearchSmartBoxFragment.java
 * 类用途：搜索联想词列表
 */

public class SearchSmartBoxFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, View.OnTouchListener, IOnItemClickListener {

    private ListView mListView;
    private String mKeyWord;
    private SearchSmartBoxAdapter mSmartAdapter;
    private IOnItemSearchClickListener mSearchClickListener;

    // whether the network is connected.
    private boolean mNetworkConnected = true;

    private IONABaseView.IActionListener mActionListener;

    private ArrayList<String> mHotWords;

    private void initListView(View view) {
        mListView = (ListView) view.findViewById(R.id.search_start_lv);
        mListView.setSmoothScrollbarEnabled(true);
        mListView.setOnItemClickListener(this);
        mListView.setOnTouchListener(this);
        mSmartAdapter = new SearchSmartBoxAdapter(getActivity());
        // The adapter is configured before setAdapter and loadData, so the first rows already see
        // the network flag and listeners.
        mSmartAdapter.setNetworkConnected(mNetworkConnected);
        mSmartAdapter.setClickListener(this);
        mSmartAdapter.setOnActionListener(mActionListener);
        mListView.setAdapter(mSmartAdapter);
        mSmartAdapter.loadData(mKeyWord);
        // With an empty keyword the adapter sends no request, so the hot words have to be pushed
        // in directly here.
        if (TextUtils.isEmpty(mKeyWord)) {
            if (!Utils.isEmpty(mHotWords)) {
                setHotWords(mHotWords);
            }
        }
    }

    protected void hideInputMethod(boolean hide) {
        // Needs a non-null activity, which onTouch checks. Nothing happens when no view has focus;
        // hiding uses HIDE_NOT_ALWAYS and showing uses SHOW_IMPLICIT.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            if (hide)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            else
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Row taps arrive instead through onItemClick(String,int), called by each
     * SearchSmartItemView's own click listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemClick(String keyWord, int position) {
        // An empty keyword or a missing search listener makes the tap do nothing.
        if (!TextUtils.isEmpty(keyWord) && mSearchClickListener != null) {
            mSearchClickListener.onClick(keyWord, "");
        }
    }

    /**
     * Reloads with the stored keyword; before the view exists there is no adapter, so this does
     * nothing.
     */
    public void loadData() {
        if (mSmartAdapter != null) {
            mSmartAdapter.loadData(mKeyWord);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ona_search_layout_smart_box, container, false);
        initListView(view);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (getActivity() != null) {
            hideInputMethod(true);
        }
        // Returns false so the list still gets the touch and can scroll.
        return false;
    }

    public void setHotWords(ArrayList<String> hotWords) {
        mHotWords = hotWords;
        if (mSmartAdapter != null) {
            mSmartAdapter.setHotWords(hotWords);
        }
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.mNetworkConnected = networkConnected;
        if (mSmartAdapter != null) {
            mSmartAdapter.setNetworkConnected(mNetworkConnected);
        }
    }

    public void setOnActionListener(IONABaseView.IActionListener listener) {
        this.mActionListener = listener;
        if (mSmartAdapter != null) {
            mSmartAdapter.setOnActionListener(mActionListener);
        }
    }

    /**
     * Only stores the keyword; it takes effect at the next initListView or loadData.
     */
    public void setSearchArguments(String keyWord) {
        this.mKeyWord = keyWord;

    }

    public void setSearchClickListener(IOnItemSearchClickListener listener) {
        this.mSearchClickListener = listener;
    }
}
