/*
 * Shows a list of filter items as cells with a title and cover image, and in edit mode gives each
 * cell a delete button. A tap on delete records the item's cid, removes the item from the
 * adapter's data list, redraws the list and tells the registered listener whether the list is now
 * empty. The host reads the recorded cids through getDelList and resets them with clear. deleteAll
 * empties the list without recording any cids.
 */
package com.tencent.qqlivekid.block.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.protocol.pb.filter.FilterItem;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlockAdapter extends BaseReportAdapter<FilterItem> {
    private BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener;
    private boolean mEditMode;
    /**
     * Cids of items removed one by one, used as a set: each value is true, and deleting the same
     * cid twice records it once.
     */
    private HashMap<String, Boolean> mDelMap;
    protected RecyclerView mRecyclerView;
    public BlockAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mDelMap = new HashMap<>();
    }


    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }
    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        View view = viewHolder.itemView;
        HomeCellView cellView = (HomeCellView)view.findViewById(R.id.home_cell_view);
        // getDataAt gives null on an empty list or a position at or past the end, so such a cell
        // is left as it is.
        final FilterItem filterItem = getDataAt(position);
        if (filterItem == null) {
            return;
        }
        cellView.setTitle(filterItem.title);
        cellView.setImage(filterItem.cover, mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        cellView.setAction(null);
        cellView.showVipView(false);
        View deleteImageView = view.findViewById(R.id.delete);
        // Visibility follows mEditMode, which setEditMode changes before it triggers a full
        // redraw.
        deleteImageView.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // The cid is recorded before the item leaves the list, so getDelList still reports
                // it afterwards.
                mDelMap.put(filterItem.cid, true);
                mDataList.remove(position);
                // A full redraw binds the remaining cells again, so each click listener captures
                // the item's shifted position.
                notifyDataSetChanged();
                if (mOnDataChangeListener != null) {
                    // The listener gets true once the last item is gone; BlockListFragment then
                    // shows its empty state, and otherwise lowers its count.
                    mOnDataChangeListener.onDataChange(Utils.isEmpty(mDataList));
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.cell_history, null, false);
        // With clipping turned off, child views may draw outside the cell's bounds.
        root.setClipChildren(false);
        root.setClipToPadding(false);
        return new RecycleViewItemHolder(root);
    }

    @Override
    public boolean isEmpty() {
        return getInnerItemCount() == 0;
    }

    @Override
    public int getInnerItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns early when there is nothing to clear; cleared items are not added to mDelMap.
     */
    public void deleteAll() {
        if (getInnerItemCount() <= 0) {
            return;
        }
        mDataList.clear();
        notifyDataSetChanged();
    }


    public void setOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }


    /**
     * Returns null when the list is empty or the position is at or past its end.
     */
    public FilterItem getDataAt(int positon) {
        if (Utils.isEmpty(mDataList) || positon >= mDataList.size()) {
            return null;
        }
        return mDataList.get(positon);
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Forgets only the recorded cids; the data list stays as it is.
     */
    public void clear() {
        mDelMap.clear();
    }

    /**
     * Returns a new list of the recorded cids, in HashMap iteration order.
     */
    public List<String> getDelList() {
        return new ArrayList<>(mDelMap.keySet());
    }
}
