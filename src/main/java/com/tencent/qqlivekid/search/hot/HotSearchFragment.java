/*
 * Shows hot searches and search history in a horizontal staggered list with two spans, fed by two
 * models. onCreateView builds HotSearchAdapter, registers this fragment with a new SearchHotModel
 * and a separate listener with the shared SearchRecordModel singleton, then starts both loads. The
 * hot list reply arrives in onLoadFinish and goes to the adapter, while a successful history load
 * makes the adapter refresh its history. Both registrations are dropped in onDestroyView. The
 * refresh click and the quick search listener are passed on to the adapter.
 */
package com.tencent.qqlivekid.search.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.VideoHotListReply;
import com.tencent.qqlivekid.search.history.SearchRecordItem;
import com.tencent.qqlivekid.search.history.SearchRecordModel;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;

public class HotSearchFragment extends BaseFragment implements AbstractModel.IModelListener {
    private SearchHotModel mHotModel;
    private SearchRecordModel mRecordModel;
    private HotSearchAdapter mAdapter;
    /**
     * Copied into the adapter only in onCreateView, so it must be set before the view is created;
     * a later call does not reach an existing adapter.
     */
    private IQuickSearchListener mQuickSearchListener;
    /**
     * Handed to the adapter; a click reruns the hot list request and puts the adapter back in its
     * loading status.
     */
    private View.OnClickListener mRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            loadHotData();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private BaseModel.IModelListener mHistoryListener = new BaseModel.IModelListener() {

        @Override
        public void onLoadFinish(BaseModel model, int errCode, boolean isFromCache, boolean isCompleted) {
            // Only a successful history load refreshes the history rows; a failed load leaves the
            // adapter unchanged.
            if (errCode == 0) {
                mAdapter.refreshSearchHistory();
            }
        }
    };

    public HotSearchFragment() {

    }

    private void loadHotData() {
        // mHotModel exists only after onCreateView, so a call before that does nothing.
        if (mHotModel != null) {
            mHotModel.loadData();
            if (mAdapter != null) {
                // loading state
                mAdapter.setStatus(1);
            }
        }
    }

    public static HotSearchFragment newInstance() {
        return new HotSearchFragment();
    }

    /**
     * May run before onCreateView, hence the lazy lookup of the same singleton that onCreateView
     * uses.
     */
    public void addSearchRecord(SearchRecordItem item) {
        if (mRecordModel == null) {
            mRecordModel = SearchRecordModel.getInstance();
        }
        mRecordModel.addSearchRecord(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_search_hot, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.content_list);
        mAdapter = new HotSearchAdapter(recyclerView);
        mAdapter.setQuickSearchListener(mQuickSearchListener);
        mAdapter.setRefreshListener(mRefreshListener);
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mRecordModel = SearchRecordModel.getInstance();
        // Listeners are registered before loadData so that the finish callback is not missed. The
        // record model is shared, so the matching unregister in onDestroyView is what stops it
        // calling back into this fragment.
        mRecordModel.register(mHistoryListener);
        mRecordModel.loadData();
        mHotModel = new SearchHotModel();
        mHotModel.register(this);
        loadHotData();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both models are set in onCreateView; unregistering stops callbacks once the view and
        // adapter are gone.
        mRecordModel.unregister(mHistoryListener);
        mHotModel.unregister(this);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isFromCache, Object object) {
        // A nonzero code, or a result of any other type, sends null to the adapter instead of a
        // reply.
        if (errCode == 0 && object instanceof VideoHotListReply) {
            mAdapter.setData((VideoHotListReply) object);
        } else {
            mAdapter.setData(null);
        }
    }

    public void setQuickSearchListener(IQuickSearchListener listener) {
        mQuickSearchListener = listener;
    }
}
