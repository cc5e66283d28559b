/*
 * Binds the work cells of one section, reporting at most maxItemCount of them and writing the
 * current edit mode into each cell's data before layout. Removing a cell also deletes its work
 * through GameWorksManager and then reports the removal to the update callback.
 */
package com.tencent.qqlivekid.finger.worklist;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.theme.view.modlist.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellView;

import com.tencent.qqlivekid.jsgame.GameWorksManager;

/**
 * 手指书cell adapter
 */
public class WorksCellAdapter extends CellAdapterBase {
    /**
     * Cap on the count getInnerItemCount reports; at Integer.MAX_VALUE the full mData size is
     * used.
     */
    private int maxItemCount = Integer.MAX_VALUE;

    public WorksCellAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getInnerItemCount() {
        if (mData.size() > maxItemCount) {
            return maxItemCount;
        }
        return mData.size();
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Clicks on the item view go to this adapter, with the bound position stored as an Integer
        // tag.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setTag(Integer.valueOf(position));

        KCellData cellData = mData.get(position);
        // Edit mode is written both as the work item's edit_mode and as showDeleteButton ("1"/"0")
        // before setLayout, so the laid-out cell matches the mode.
        cellData.mData.setItemValue("work", "edit_mode", mEditMode ? "1" : "0");
        cellData.mData.updateValue("showDeleteButton", mEditMode ? "1" : "0");
        if (viewHolder.itemView instanceof KCellView) {
            ((KCellView) viewHolder.itemView).setLayout(cellData, cellData.mCellLayout);
        }
    }

    @Override
    public void removeAt(int position) {
        // An out-of-range position is ignored entirely, including the callback.
        if (position >= 0 && position < mData.size()) {
            KCellData cellData = mData.get(position);
            if (cellData != null) {
                mData.remove(cellData);
                Object originData = cellData.mOriginalData;
                if (originData != null && originData instanceof WorksModel) {
                    WorksModel tempWorksModel = (WorksModel) originData;
                    // Removing a cell also deletes its work (GameWorksManager), not just from the
                    // list.
                    GameWorksManager.getInstance().deleteWorks(tempWorksModel);
                }
                notifyItemRemoved2(position);
            }
            // The callback runs for any in-range position, even when the slot held null.
            if (mUpdateCallback != null) {
                mUpdateCallback.onCellDelete(cellData);
            }
        }
    }
}
