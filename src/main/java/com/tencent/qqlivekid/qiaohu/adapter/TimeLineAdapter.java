/*
 * Lays out a timeline of VIP product releases as a header followed by grid positions. Each product
 * group takes one position per pair of its videos, and a group's first position carries a dot and
 * a year, month and version title. setData computes the group title map, the big positions and the
 * item count up front, so it must run before the list is shown. Binding and attaching only read
 * those maps. Cell widths and the gap after each group are set on attach through the staggered
 * grid layout params, not at bind time.
 */
package com.tencent.qqlivekid.qiaohu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVIPProduct;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeLineAdapter extends RecyclerAdapter {
    protected List<PurchaseVIPProduct> mSrcList;
    protected List<String> mDataList;
    private int mCount;
    /**
     * Gap placed after the last position of each group.
     */
    private int rightMargin = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 12f);
    /**
     * Keys are adapter positions here, unlike QiaohuAdapter, where they are data indices.
     */
    private HashMap<Integer, Boolean> mBigPositions;
    /**
     * Maps the first position of each group to its title.
     */
    private HashMap<Integer, String> mPositionTitleMap;
    private int widthBig = QQLiveKidApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.home_cell_single_width_large);
    private int widthNomal = QQLiveKidApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.home_cell_width_large);

    public TimeLineAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getInnerItemViewType(int position) {
        if (position == 0) {
            return QiaohuAdapter.VIEW_TYPE_HEADER;
        } else if (mBigPositions.containsKey(position)) {
            return QiaohuAdapter.VIEW_TYPE_BIG;
        }
        return QiaohuAdapter.VIEW_TYPE_SMALL;
    }

    @Override
    public int getInnerItemCount() {
        // The header plus the positions of all groups, as computed by setData.
        return mCount;
    }


    @Override
    public void onBindInnerViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateInnerViewHolder below, so the cast holds for every view type.
        RecycleViewItemHolder itemHolder = (RecycleViewItemHolder) holder;
        View dotView = itemHolder.mDotView;
        TextView titleView = itemHolder.mTitleView;
        View lineView = itemHolder.mLineView;
        if (position == 0) {
            return;
        }
        // Only a group's first position shows the dot and title; the line stays visible on every
        // non-header position.
        if (mPositionTitleMap.containsKey(position)) {
            dotView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            titleView.setText(mPositionTitleMap.get(position));
        } else {
            dotView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.qiaohu_timeline_item_view;
        // Big cells keep the default layout; the header and small cells switch to their own
        // layouts.
        switch (viewType) {
            case QiaohuAdapter.VIEW_TYPE_HEADER:
                layoutId = R.layout.qiaohu_timeline_item_view_header;
                break;
            case QiaohuAdapter.VIEW_TYPE_SMALL:
                layoutId = R.layout.qiaohu_timeline_item_view_wl;
                break;
        }

        ViewGroup view = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutId, parent, false);
        // Children may draw outside the item's bounds, because neither the item nor its padding
        // clips them.
        view.setClipChildren(false);
        view.setClipToPadding(false);
        RecycleViewItemHolder holder = new RecycleViewItemHolder(view);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        int pos = holder.getLayoutPosition();
        // The header keeps its own layout params.
        if (pos == 0) {
            return;
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Leave a gap after the last cell of each group
            slp.rightMargin = (mPositionTitleMap.containsKey(pos + 1) || pos == mCount - 1) ? rightMargin : 0;
            slp.width = (getInnerItemViewType(pos) == QiaohuAdapter.VIEW_TYPE_BIG) ? widthBig : widthNomal;
        }
    }

    /**
     * Groups with null videos get no position or title. A group with an empty list puts its title
     * at the current position, and the next group's title then replaces it.
     */
    public void setData(List<PurchaseVIPProduct> data) {
        mSrcList = new ArrayList<>();
        mSrcList.addAll(data);
        mPositionTitleMap = new HashMap<>();
        mBigPositions = new HashMap<>();

        int pos = 1;
        List list = new ArrayList<>();
        for (PurchaseVIPProduct item : data) {
            List temp = item.videos;
            if (temp != null) {
                if (temp.size() % 2 == 1) {
                    // An odd-sized group's first position is its big cell.
                    mBigPositions.put(pos, true);
                }
                mPositionTitleMap.put(pos, item.year + "年" + item.month + "月" + item.version);
                // Advance by ceil(n / 2): groups of 3 then 4 videos start at 1 and 3, and mCount
                // ends at 5.
                pos = pos + temp.size() / 2 + temp.size() % 2;
                list.addAll(temp);
            }
        }
        mCount = pos;

        mDataList = list;
        notifyDataSetChanged2();
    }

    /**
     * Caches the dot, title and line views found by id in the inflated layout.
     */
    public class RecycleViewItemHolder extends RecyclerView.ViewHolder {
        View mDotView;
        CustomTextView mTitleView;
        View mLineView;

        public RecycleViewItemHolder(View itemView) {
            super(itemView);
            mDotView = itemView.findViewById(R.id.dot);
            mTitleView = (CustomTextView) itemView.findViewById(R.id.title);
            mLineView = itemView.findViewById(R.id.line);
        }
    }
}
