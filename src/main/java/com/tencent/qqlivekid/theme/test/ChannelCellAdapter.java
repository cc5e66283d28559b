/*
 * Binds each cell of a module's inner list: the item view gets this adapter as its click listener
 * and its position as tag, and a KCellView also gets the cell's data plus the shared cell layout.
 */
package com.tencent.qqlivekid.theme.test;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modlist.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellView;

public class ChannelCellAdapter extends CellAdapterBase {
    public ChannelCellAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        // The tag is rewritten on every bind because a recycled view can move to a different row.
        holder.itemView.setTag(position);
        // set cell data
        KCellData cellData = mData.get(position);
        if (holder.itemView instanceof KCellView) {
            ((KCellView) holder.itemView).setLayout(cellData.mData,mCellLayout);
        }
    }
}
