/*
 * Draws cells straight from the items list and focusVid of the owning
 * FingerDetailsVerticalVideoListView and holds no data of its own, so that view must call a notify
 * method after changing either. Each cell is a plain centred TextView. After release the adapter
 * reports no items and binds nothing.
 */
package com.tencent.qqlivekid.finger;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

/**
 * Shows the items of a FingerDetailsVerticalVideoListView, one titled cell each; the focused item
 * is highlighted.
 */
public class RecyclerAdapterWrapper extends RecyclerAdapter {
    private FingerDetailsVerticalVideoListView mListView;

    public RecyclerAdapterWrapper(FingerDetailsVerticalVideoListView listView, RecyclerView recyclerView) {
        super(recyclerView);
        mListView = listView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        // Padding here is in raw pixels, not dp.
        cell.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindInnerViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind that arrives after release or after the list has shrunk.
        if (mListView == null || position >= mListView.items.size()) {
            return;
        }
        FingerCacheItemWrapper item = mListView.items.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(item == null ? "" : item.getVideoTitle());
        // An item is highlighted when its vid equals the list's focusVid; a null item is never
        // highlighted.
        boolean focused = item != null && TextUtils.equals(item.getVid(), mListView.focusVid);
        cell.setTextColor(focused ? Color.parseColor("#FF8A00") : Color.parseColor("#333333"));
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    @Override
    public int getInnerItemCount() {
        return mListView == null ? 0 : mListView.items.size();
    }

    /** Redraws the cell of vid; updateFlag says what changed and each cell is redrawn whole. */
    public void notifyItemChange(String vid, int updateFlag) {
        if (mListView == null) {
            return;
        }
        // Only the first cell with this vid is redrawn; a vid that is not in the list changes
        // nothing.
        for (int i = 0; i < mListView.items.size(); i++) {
            FingerCacheItemWrapper item = mListView.items.get(i);
            if (item != null && TextUtils.equals(item.getVid(), vid)) {
                notifyItemChanged2(i);
                return;
            }
        }
    }

    public void release() {
        // Drops the list view reference, after which the count is 0 and binds return early.
        mListView = null;
    }
}
