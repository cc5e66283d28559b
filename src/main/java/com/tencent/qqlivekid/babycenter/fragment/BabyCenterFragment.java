/*
 * Shows one baby center list, picked by an int type from the fragment arguments, in a two-span
 * horizontal staggered grid whose adapter comes from BaseBabyCenterAdapter.createAdapter. The host
 * pushes in the list, the model and the data-change listener through setters. The list is kept in
 * mData and applied again when the view is built. The model and listener reach the adapter only
 * inside onCreateView, so they must be set before the view is created. Pulling at the footer asks
 * the adapter to load more, and the inherited onDestroyView releases the adapter.
 */
package com.tencent.qqlivekid.babycenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.util.List;

public class BabyCenterFragment extends BaseEditFragment {
    private static final String KEY_TYPE = "key_type";

    /**
     * The type travels in the arguments Bundle under KEY_TYPE so that onCreate can read it back;
     * without it mType stays 0.
     */
    public static BabyCenterFragment newInstance(int type) {
        BabyCenterFragment fragment = new BabyCenterFragment();
        Bundle ar = new Bundle();
        ar.putInt(KEY_TYPE, type);
        fragment.setArguments(ar);
        return fragment;
    }

    protected PullToRefreshRecyclerView mRecyclerView;
    private int mType;
    private List<Object> mData;
    private CommonPbModel mModel;

    public BabyCenterFragment() {
    }

    /**
     * Asks the host BabyCenterActivity whether it holds data for the type. Under any other host,
     * or while detached (a null activity fails instanceof), it answers true.
     */
    public boolean hasData(int type) {
        if (getActivity() instanceof BabyCenterActivity) {
            return ((BabyCenterActivity) getActivity()).hasData(type);
        }
        return true;
    }

    protected void initRecyclerView(View view) {
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        // Two spans laid out horizontally; gap handling is turned off on the next line.
        KStaggeredGridLayoutManager staggeredGridLayoutManager = new KStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setStaggeredGridLayoutManager(staggeredGridLayoutManager);
        // Header refresh does nothing, so only the footer triggers paging. It goes through the
        // inherited mAdapter, which onCreateView assigns after this method returns.
        mRecyclerView.setOnRefreshingListener(new PullToRefreshBase.IRefreshingListener() {
            @Override
            public void onHeaderRefreshing() {
            }

            @Override
            public void onFooterRefreshing() {
                mAdapter.loadMore();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_TYPE)) {
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_babycenter, container, false);
        initRecyclerView(view);
        // The adapter must exist before data, model and listener are pushed to it. Data set
        // earlier through setData is applied here with the same flag, true.
        mAdapter = BaseBabyCenterAdapter.createAdapter(mType, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        if (mData != null) {
            mAdapter.setData(mData, true);
        }
        mAdapter.setModel(mModel);
        mAdapter.setOnDataChangeListener(mOnDataChangeListener);
        BackViewHandler backViewHandler = new BackViewHandler(mRecyclerView, view.findViewById(R.id.common_back_view));
        backViewHandler.setCallback(this);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    public void onShow() {

    }

    public void setData(final List<Object> data) {
        mData = data;
        if (mAdapter != null) {
            mAdapter.setData(mData, true);
        }
        // The scroll back to the first item runs 10 ms later, after the adapter has taken the new
        // list. The field is read when the task runs, and the scroll is skipped while no view has
        // been built.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView recyclerView = mRecyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }, 10);
    }

    /**
     * The model is only stored; the adapter receives it in onCreateView, so a model set after the
     * view exists is not forwarded.
     */
    public void setModel(CommonPbModel h5Model) {
        mModel = h5Model;
    }
}
