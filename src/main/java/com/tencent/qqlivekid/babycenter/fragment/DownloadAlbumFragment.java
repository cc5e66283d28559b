/*
 * Lists the downloaded items of one album, identified by a cid from the arguments, in a two-span
 * horizontal staggered grid with pull-to-refresh off. onCreate builds an offline DetailBridge for
 * that cid, and onCreateView hands it to this class's own DownloadAlbumAdapter. The host supplies
 * the item list and the album's total size. The adapter is told all items are downloaded when the
 * total equals the list size, and this check runs again whenever either value changes after the
 * view exists.
 */
package com.tencent.qqlivekid.babycenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.adapter.DownloadAlbumAdapter;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.List;

public class DownloadAlbumFragment extends BaseEditFragment {

    private static final String KEY_CID = "key_cid";
    protected PullToRefreshRecyclerView mRecyclerView;
    private String mCid;
    /**
     * This field hides the inherited mAdapter, which stays null in this class. For that reason
     * setEditMode and onDestroyView are overridden below to reach this adapter.
     */
    private DownloadAlbumAdapter mAdapter;
    private List<ViewData> mDataList;
    /**
     * Total item count of the album as given by setAllSize, compared with mDataList.size() to set
     * the all-downloaded flag.
     */
    private int mAllSize;
    private DetailBridge mDetailBridge;

    public static DownloadAlbumFragment newInstance(String cid) {
        DownloadAlbumFragment fragment = new DownloadAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CID, cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Zeroes the total and clears the list in place; it is the same object the caller passed to
     * setData. The adapter then gets the emptied list with flag false, and the listener is told
     * with true.
     */
    public void deleteAll() {
        mAllSize = 0;
        if (mDataList != null) {
            mDataList.clear();
        }
        if (mAdapter != null) {
            mAdapter.setData(mDataList, false);
        }
        mOnDataChangeListener.onDataChange(true);
    }

    protected void initRecyclerView(View view) {
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        KStaggeredGridLayoutManager staggeredGridLayoutManager = new KStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setStaggeredGridLayoutManager(staggeredGridLayoutManager);
        // No refresh listener is registered, since pulling is disabled here.
        mRecyclerView.setPullToRefreshEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_CID)) {
            mCid = bundle.getString(KEY_CID);
            // The bridge is built only when the arguments carry a cid; otherwise the adapter is
            // created with a null bridge. It is marked offline, with open type 1.
            mDetailBridge = new DetailBridge();
            mDetailBridge.inCid = mCid;
            mDetailBridge.isOffLine = true;
            mDetailBridge.currentOpenType = 1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_babycenter, container, false);
        initRecyclerView(view);
        mAdapter = new DownloadAlbumAdapter(mRecyclerView, mDetailBridge);
        mAdapter.setOnDataChangeListener(mOnDataChangeListener);
        mRecyclerView.setAdapter(mAdapter);
        if (mDataList != null) {
            mAdapter.setData(mDataList, true);
            // Example: mAllSize 5 with a list of 5 gives true, and with a list of 3 gives false.
            // When setData has not run yet, the flag is not set here.
            mAdapter.setAllDownload(mAllSize == mDataList.size());
        }
        BackViewHandler backViewHandler = new BackViewHandler(mRecyclerView, view.findViewById(R.id.common_back_view));
        backViewHandler.setCallback(this);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    public void onShow() {

    }

    /**
     * Before both the view and the list exist, the size is only stored and applied in
     * onCreateView.
     */
    public void setAllSize(int allSize) {
        mAllSize = allSize;
        if (mAdapter != null && mDataList != null) {
            mAdapter.setAllDownload(mAllSize == mDataList.size());
        }
    }

    /**
     * When the view exists, the list and the all-downloaded check are applied at once; otherwise
     * onCreateView applies them.
     */
    public void setData(List<ViewData> dataList) {
        mDataList = dataList;
        if (mAdapter != null) {
            mAdapter.setData(mDataList, true);
            mAdapter.setAllDownload(mAllSize == mDataList.size());
        }
    }

    @Override
    public void setEditMode(boolean b) {
        super.setEditMode(b);
        if (mAdapter != null) {
            mAdapter.setEditMode(b);
        }
    }
}
