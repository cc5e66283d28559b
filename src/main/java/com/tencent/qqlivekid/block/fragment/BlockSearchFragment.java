/*
 * Shows paged search results for a keyword in a vertical pull-to-refresh list and keeps, in the
 * adapter, the entries the user marks to add or remove. The host sets the keyword with
 * setSearchArguments and the count with setBlockCount, then calls loadData. loadData creates and
 * registers a SearchBlockModel whose replies come back through onLoadFinish, which appends modules
 * to the adapter. Pulling the footer asks the model for the next page. Pull-to-refresh is switched
 * off once a reply fails, is not a SearchLongVideoReply, or carries no modules.
 */
package com.tencent.qqlivekid.block.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.block.adapter.BlockSearchAdapter;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchLongVideoReply;
import com.tencent.qqlivekid.search.result.SearchBlockModel;
import com.tencent.qqlivekid.search.smartbox.IOnItemClickListener;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.util.List;

public class BlockSearchFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnTouchListener, IOnItemClickListener, AbstractModel.IModelListener {

    /**
     * Kept here so that an adapter built later in initListView still gets a count set before the
     * view existed.
     */
    private int mBlockCount;
    private String mKeyWord;
    private PullToRefreshRecyclerView mRecyclerView;
    private BlockSearchAdapter mSmartAdapter;
    /**
     * Set to true when a reply ends paging; it is only read inside onLoadFinish.
     */
    private boolean mNoMore = false;

    private SearchBlockModel mSearchBlockModel;

    private void initListView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setOnTouchListener(this);
        mRecyclerView.setPullToRefreshEnabled(true);
        mRecyclerView.setOrientation(0);
        mSmartAdapter = new BlockSearchAdapter(mRecyclerView);
        mSmartAdapter.setBlockCount(mBlockCount);
        mRecyclerView.setLinearLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mSmartAdapter);
        mRecyclerView.setOnRefreshingListener(new PullToRefreshBase.IRefreshingListener() {
            // Pulling the header does nothing; only the footer pull loads data.
            @Override
            public void onHeaderRefreshing() {

            }

            @Override
            public void onFooterRefreshing() {
               loadMore();
            }
        });
        // A freshly built view starts with paging open.
        mNoMore = false;
    }

    private void loadMore() {
        if (mSearchBlockModel != null) {
            mSearchBlockModel.loadMore();
        }
    }

    public void clearAdd() {
        if (mSmartAdapter == null) {
            return;
        }
        mSmartAdapter.clearAdd();
    }

    public void clearDel() {
        if (mSmartAdapter == null) {
            return;
        }
        mSmartAdapter.clearDel();
    }

    /**
     * Returns null before the view is created, because the lists live in the adapter.
     */
    public List<String> getAddList() {
        if (mSmartAdapter == null) {
            return null;
        }
        return mSmartAdapter.getAddList();
    }

    public List<String> getDelList() {
        if (mSmartAdapter == null) {
            return null;
        }
        return mSmartAdapter.getDelList();
    }

    /**
     * Needs a non-null activity, which onTouch checks; it does nothing when no view holds focus.
     */
    protected void hideInputMethod(boolean isHide) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (null != view) {
            if (isHide) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemClick(String title, int type) {

    }

    /**
     * The model is built once per view lifetime and registered so that its replies reach
     * onLoadFinish. With a null keyword the model exists but no request is sent. The adapter is
     * not cleared here; that happens in setSearchArguments when the keyword changes.
     */
    public void loadData() {
        if (mSearchBlockModel == null) {
            mSearchBlockModel = new SearchBlockModel();
            mSearchBlockModel.register(this);
        }
        if (mKeyWord == null) {
            return;
        }
        mSearchBlockModel.loadData(mKeyWord);
        if (mRecyclerView != null) {
            // Re-enables pulling, since an earlier empty or failed page may have switched it off.
            mRecyclerView.setPullToRefreshEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_block_search_fragment, container, false);
        initListView(view);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering keeps late replies from touching a destroyed view. Nulling the model makes
        // the next loadData build a new one.
        if (mSearchBlockModel != null) {
            mSearchBlockModel.unregister(this);
        }
        mSearchBlockModel = null;
    }


    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean hasNextPage, Object object) {
        // Assumes the adapter and list exist, since the model is unregistered when the view goes.
        // For example, error 0 with five modules appends them and keeps pulling on. A non-zero
        // error, or an empty module list, disables pulling.
        if (error == 0) {
            if (object instanceof SearchLongVideoReply) {
                SearchLongVideoReply data = (SearchLongVideoReply)object;
                if (data == null || Utils.isEmpty(data.module_list)) {
                    mNoMore = true;
                } else {
                    mSmartAdapter.addData(data.module_list);
                    mNoMore = false;
                }
            } else {
                mNoMore = true;
            }
        } else {
            mNoMore = true;
        }

        if (mNoMore) {
            mRecyclerView.setPullToRefreshEnabled(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity() != null)
            hideInputMethod(true);
        // Returning false lets the list still receive the touch for scrolling and pulling.
        return false;
    }

    /**
     * The count goes to the adapter only if it exists, and is always stored for initListView.
     */
    public void setBlockCount(int count) {
        if (mSmartAdapter != null) {
            mSmartAdapter.setBlockCount(count);
        }
        mBlockCount = count;
    }

    public void setSearchArguments(String keyWord) {
        // Loaded results are kept when the same keyword is set again; TextUtils.equals treats two
        // nulls as equal.
        if (!TextUtils.equals(keyWord, mKeyWord)) {
            if (mSmartAdapter != null) {
                mSmartAdapter.clearData();
            }
        }
        mKeyWord = keyWord;
    }
}
