/*
 * Shows a horizontally scrolling two-row grid whose adapter is chosen by the integer type passed
 * through newInstance, and for type 0 adds a one-row timeline strip that moves with the grid. The
 * type travels in the arguments bundle and is read in onCreate, and onCreateView then builds the
 * lists from it. setData may be called before or after the view exists: it keeps a copy in mData,
 * which onCreateView replays onto the adapters it has just created.
 */
package com.tencent.qqlivekid.qiaohu.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.qiaohu.adapter.QiaohuAdapter;
import com.tencent.qqlivekid.qiaohu.adapter.QiaohuExperienceAdapter;
import com.tencent.qqlivekid.qiaohu.adapter.TimeLineAdapter;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class QiaohuFragment extends BaseFragment {
    private static final String KEY_TYPE = "key_type";

    private RecyclerView mRecyclerView;
    private RecyclerView mTimeLineView;
    private QiaohuAdapter mAdapter;
    private TimeLineAdapter mTimeLineAdapter;
    /**
     * Stays 0 when no arguments were set, so a fragment created without newInstance gets the type
     * 0 layout with the timeline.
     */
    private int mType;
    /**
     * Last non-empty list passed to setData; it outlives the view, so a recreated view is filled
     * again from it.
     */
    private List<Object> mData;

    public static QiaohuFragment newInstance(int type) {
        QiaohuFragment f = new QiaohuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_qiaohu, container, false);
        mRecyclerView = view.findViewById(R.id.content_list);
        // Two rows laid out horizontally, so items flow left to right across both rows.
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between rows to close
        // gaps, so item positions stay fixed while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        // Type 2 uses the experience adapter, which is a QiaohuAdapter since it is assigned to
        // mAdapter; every other type passes the type on to the generic adapter.
        if (mType == 2) {
            mAdapter = new QiaohuExperienceAdapter(mRecyclerView);
        } else {
            mAdapter = new QiaohuAdapter<>(mRecyclerView, mType);
        }
        mRecyclerView.setAdapter(mAdapter);
        if (mType == 0) {
            mTimeLineView = view.findViewById(R.id.time_line_list);
            mTimeLineView.setVisibility(View.VISIBLE);
            KStaggeredGridLayoutManager timeLineLayoutManager = new KStaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.HORIZONTAL);
            mTimeLineView.setLayoutManager(timeLineLayoutManager);
            // The timeline gets the same list as the grid in setData.
            mTimeLineView.setAdapter(mTimeLineAdapter = new TimeLineAdapter(mTimeLineView));
            // 时光轴滑动的时候，不响应点击事件
            mTimeLineView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the strip never scrolls or takes
                    // clicks by itself; it moves only through the scrollBy below.
                    return true;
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
                    // Copies each scroll delta of the grid onto the strip; a 120 px horizontal
                    // scroll of the grid becomes scrollBy(120, 0) on the strip.
                    mTimeLineView.scrollBy(dx, dy);
                }
            });
        }
        // Replays data that was set before this view existed, or kept from a destroyed view, onto
        // the new adapters.
        if (!Utils.isEmpty(mData)) {
            setData(mData);
        }

        new BackViewHandler(mRecyclerView, view.findViewById(R.id.common_back_view));
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setData(List data) {
        List copyData = null;
        if (!Utils.isEmpty(data)) {
            // A shallow copy, shared by mData and both adapters, so later additions or removals on
            // the caller's list do not change what is shown.
            copyData = new ArrayList(data);
            mData = copyData;
        }
        // Before onCreateView mAdapter is null, so only mData is kept and applied later; an empty
        // list leaves mData and the grid unchanged.
        if (mAdapter != null && !Utils.isEmpty(data)) {
            mAdapter.setData(copyData);
        }
        if (mTimeLineAdapter != null) {
            mTimeLineAdapter.setData(copyData);
        }
    }

}
