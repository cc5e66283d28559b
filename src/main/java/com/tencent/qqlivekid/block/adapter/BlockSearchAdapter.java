/*
 * Shows search results as rows, each with a toggle that marks the item to be blocked or unblocked.
 * Changes are not applied here: cids are collected in two pending maps that the caller reads with
 * getAddList and getDelList and resets with clearAdd and clearDel. New blocks are refused once the
 * count from setBlockCount plus pending additions minus pending removals reaches MAX_BLOCK_COUNT.
 * Rows are appended with addData and removed with clearData. Blocking the item that is playing in
 * listening mode releases the player.
 */
package com.tencent.qqlivekid.block.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.ModuleItem;
import com.tencent.qqlivekid.search.smartbox.SearchSmartItemView;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlockSearchAdapter extends RecyclerAdapter {
    /**
     * Cap on blocked items, checked only when an item is being blocked.
     */
    public static final int MAX_BLOCK_COUNT = 200;
    /**
     * Cids marked to block in this session; both toggle branches move a cid out of one map and
     * into the other, so after a tap a cid sits in only one of them.
     */
    private HashMap<String, Boolean> mAddMap;
    private HashMap<String, Boolean> mDelMap;
    private ArrayList<ModuleItem> mDataList;
    /**
     * Number of items already blocked, as given to setBlockCount; it stays 0 until that method is
     * called.
     */
    private int mBlockCount;
    public BlockSearchAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mAddMap = new HashMap<>();
        mDelMap = new HashMap<>();
        mDataList = new ArrayList<>();
    }


    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        View view = viewHolder.itemView;
        TextView titleTv = (CustomTextView)view.findViewById(R.id.title);
        final View status = view.findViewById(R.id.status);
        final ModuleItem moduleItem = getDataAt(position);
        if (moduleItem == null) {
            return;
        }
        titleTv.setText(Html.fromHtml(SearchSmartItemView.dealTitle(moduleItem.title)));
        // A block_status of 1 means blocked; null or any other value is shown as not blocked.
        status.setSelected(moduleItem.block_status != null && moduleItem.block_status == 1);
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Unblocking is always accepted; the cap applies only in the other branch.
                if (moduleItem.block_status != null && moduleItem.block_status == 1) {
                    moduleItem.block_status = 0;
                    mAddMap.remove(moduleItem.cid);
                    mDelMap.put(moduleItem.cid, true);
                    status.setSelected(moduleItem.block_status != null && moduleItem.block_status == 1);
                } else {
                    // Example: 197 already blocked, 3 added and 0 removed gives 200, which reaches
                    // the cap, so a toast is shown and nothing changes; with 1 removed the total
                    // is 199 and the block goes ahead.
                    int totalTobeBlockCount = mBlockCount + mAddMap.size() - mDelMap.size();
                    if (totalTobeBlockCount >= MAX_BLOCK_COUNT) {
                        CustomToast.showToast(mRecyclerView.getContext(), mRecyclerView.getContext().getResources().getString(R.string.reach_block_max_count));
                    } else {
                        mDelMap.remove(moduleItem.cid);
                        moduleItem.block_status = 1;
                        mAddMap.put(moduleItem.cid, true);
                        // When the item being blocked is the one playing in listening mode, the
                        // player is released.
                        if (MediaPlayerProxy.getInstance().isListeningMode() && TextUtils.equals(MediaPlayerProxy.getInstance().getCid(), moduleItem.cid)) {
                            MediaPlayerProxy.getInstance().release();
                        }
                        // The selected state changes only when the block succeeds; after the toast
                        // the toggle keeps its old look.
                        status.setSelected(moduleItem.block_status != null && moduleItem.block_status == 1);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.item_block_smart_box, null, false);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        return new RecycleViewItemHolder(root);
    }

    @Override
    public int getInnerItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns null when the position is at or past the end of the list.
     */
    private ModuleItem getDataAt(int position) {
        if (getInnerItemCount() > position) {
            return mDataList.get(position);
        }
        return null;
    }

    /**
     * Appends to the rows already shown; a null list still triggers a redraw.
     */
    public void addData(List<ModuleItem> items) {
        if (items != null) {
            mDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the rows only; pending block and unblock cids are kept until clearAdd and clearDel
     * are called.
     */
    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void clearAdd() {
        mAddMap.clear();
    }

    public void clearDel() {
        mDelMap.clear();
    }

    /**
     * Returns a new list of the pending cids to block.
     */
    public List<String> getAddList() {
        return new ArrayList<>(mAddMap.keySet());
    }

    public List<String> getDelList() {
        return new ArrayList<>(mDelMap.keySet());
    }

    public void setBlockCount(int blockCount) {
        mBlockCount = blockCount;
    }
}
