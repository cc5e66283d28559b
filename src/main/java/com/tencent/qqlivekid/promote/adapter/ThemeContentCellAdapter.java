/*
 * Binds cell data to cell views in a RecyclerView. Before each cell lays itself out, the adapter's
 * edit-mode flag is pushed into that cell's ViewData. The item count is the size of mData.
 */
package com.tencent.qqlivekid.promote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modlist.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellView;

public class ThemeContentCellAdapter extends CellAdapterBase {
    public ThemeContentCellAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getInnerItemCount() {
        return mData.size();
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stores the position on the view, so code that holds only the view can recover its index.
        holder.itemView.setTag(position);

        KCellData data = mData.get(position);
        // The flag is rewritten on every bind, so toggling mEditMode takes effect on the next
        // rebind. Edit mode gives "1" for both edit_mode and showDeleteButton, and "0" for both
        // otherwise.
        data.mData.setItemValue("work", "edit_mode", mEditMode ? "1":"0");
        data.mData.updateValue("showDeleteButton", !mEditMode ? "0":"1");

        View v = holder.itemView;

        // Only KCellView views get a layout; any other view is left as it is.
        if (v instanceof KCellView) {
            KCellView cellView = (KCellView) v;
            cellView.setLayout(data, data.mCellLayout);
        }
    }
}
