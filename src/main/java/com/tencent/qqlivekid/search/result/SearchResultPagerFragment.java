/*
 * Shows one category of search results in a horizontally scrolling two-row staggered grid and
 * pages in more items as the end is reached. The type (0 to 3) from the arguments picks a matching
 * adapter and paging model. The parent calls setKeyword and then setData, which replaces the list
 * and resets the model's page. Scrolling to the last item calls loadMore, and onLoadFinish appends
 * the result. mLoadingMore prevents overlapping requests. mNoMore stops paging after an empty page
 * or an error until setKeyword is called or the view is recreated.
 */
package com.tencent.qqlivekid.search.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPagerFragment extends BaseFragment implements AbstractModel.IModelListener {
    private static final String KEY_NEXT_KEYWORD = "key_next_keyword";
    private static final String KEY_TYPE = "key_type";

    private int mType;
    private String mCurrentKeyword;
    private SearchBaseModel mModel;
    /**
     * True while a loadMore request is in flight; cleared in onLoadFinish.
     */
    private boolean mLoadingMore = false;
    /**
     * Set after an empty page or a failed load; it stops further loadMore calls.
     */
    private boolean mNoMore = false;

    private RecyclerView mRecyclerView;
    private SearchResultBaseAdapter mSearchResultAdapter;
    /**
     * Items from every page loaded so far; created only when null, so it survives view recreation.
     */
    private ArrayList mDataList;

    /**
     * Type 0 and any unknown value fall back to the long-video adapter; the cases must stay in
     * step with getModel.
     */
    private SearchResultBaseAdapter getAdapter(RecyclerView rcView) {
        SearchResultBaseAdapter adapter;
        switch (mType) {
            case 1:
                adapter = new SearchShortVideoAdapter(rcView);
                break;
            case 2:
                adapter = new SearchGameAdapter(rcView);
                break;
            case 3:
                adapter = new SearchListenAdapter(rcView);
                break;
            case 0:
            default:
                adapter = new SearchLongViedoAdapter(rcView);
                break;
        }
        return adapter;
    }

    /**
     * Uses the same type mapping as getAdapter, so the adapter and model always serve the same
     * category.
     */
    private SearchBaseModel getModel() {
        SearchBaseModel model;
        switch (mType) {
            case 1:
                model = new SearchShortVideoModel();
                break;
            case 2:
                model = new SearchXvidModel();
                break;
            case 3:
                model = new SearchAudioModel();
                break;
            case 0:
            default:
                model = new SearchLongVideoModel();
                break;
        }
        return model;
    }

    /**
     * Looks at the last attached child. It is true when that child's adapter position is the final
     * item and its bottom plus the list's bottom padding fits within the list's bottom. An empty
     * adapter gives false.
     */
    private boolean isLastItemVisible() {
        boolean lastItemVisible = false;
        final int itemCount = mSearchResultAdapter.getItemCount();
        if (itemCount <= 0) {
            return false;
        }
        final View child = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
        if (child != null && mRecyclerView.getChildAdapterPosition(child) >= itemCount-1) {
            lastItemVisible = child.getBottom() + mRecyclerView.getPaddingBottom() <= mRecyclerView.getBottom();
        }
        return lastItemVisible;
    }

    public static SearchResultPagerFragment newInstance(@Nullable String nextKeyword,int type) {
        SearchResultPagerFragment fragment = new SearchResultPagerFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(nextKeyword)) {
            bundle.putString(KEY_NEXT_KEYWORD, nextKeyword);
        }
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getCurrentKeyword(){
        return mCurrentKeyword;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey(KEY_NEXT_KEYWORD)) {
                mCurrentKeyword = bundle.getString(KEY_NEXT_KEYWORD);
            }
            // A missing type reads as 0, the long-video category.
            mType = bundle.getInt(KEY_TYPE);
        }
        mModel = getModel();
        // Keeps the existing list when the fragment is created again, so accumulated items are not
        // lost.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (mCurrentKeyword != null) {
            mModel.setKeyWord(mCurrentKeyword);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_fragment_search_result_pager, container, false);
        mRecyclerView = root.findViewById(R.id.content_list);
        // Two spans in horizontal orientation give two rows that scroll sideways.
        StaggeredGridLayoutManager manager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mSearchResultAdapter = getAdapter(mRecyclerView);
        // A recreated view shows the items already accumulated.
        if (!Utils.isEmpty(mDataList)) {
            mSearchResultAdapter.setData(mDataList);
        }
        mRecyclerView.setAdapter(mSearchResultAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the soft keyboard; returning false leaves scrolling to
                // the list.
                AppUtils.hideInputMethod(getActivity(), true);
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mNoMore) {
                    return;
                }
                // The flag is set before loadMore so later scroll events do not start a second
                // request.
                if (isLastItemVisible() && !mLoadingMore) {
                    mLoadingMore = true;
                    mModel.loadMore();
                }
            }
        });
        // A new view starts with paging enabled and no request pending.
        mNoMore = false;
        mLoadingMore = false;
        mModel.register(this);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mModel.unregister(this);
    }

    @Override
    public void onDoubleClick() {
        super.onDoubleClick();
        // Scrolls back only when the fragment is really resumed and its view exists.
        if (isRealResume() && null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReLogin, Object data) {
        // Cleared on success and on failure, so a later scroll can request again unless mNoMore is
        // set.
        mLoadingMore = false;
        if (errCode == 0) {
            if (!Utils.isEmpty(mModel.getDataList())) {
                // The model's list is treated as the newly loaded page and appended; for example,
                // 20 shown items plus a page of 10 give the adapter 30.
                mDataList.addAll(mModel.getDataList());
                mSearchResultAdapter.setData(mDataList);
            } else {
                mNoMore = true;
            }
        } else {
            mNoMore = true;
        }
    }

    public void setData(List data) {
        // Null or empty data leaves the old list and adapter untouched, but the model page is
        // still reset below.
        if (!Utils.isEmpty(data)) {
            if (mDataList == null) {
                mDataList = new ArrayList();
            }
            mDataList.clear();
            mDataList.addAll(data);
        }
        if (mSearchResultAdapter != null && !Utils.isEmpty(data)) {
            mSearchResultAdapter.setData(data);
            // New data starts scrolled to the first item.
            mRecyclerView.scrollToPosition(0);
        }
        if (mModel != null) {
            // Resets the model's page so that the next loadMore continues from the data just
            // supplied.
            mModel.resetPage();
        }
    }

    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mCurrentKeyword = keyword;
        // Clears mNoMore so that a new keyword can page again; mLoadingMore is left as it is.
        mNoMore = false;
        if (mModel != null) {
            mModel.setKeyWord(keyword);
        }
    }
}
