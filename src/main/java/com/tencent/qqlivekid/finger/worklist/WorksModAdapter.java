/*
 * Creates one WorkCellView per section view type and binds each KModData section to it with the
 * adapter's current edit mode. Each new cell view takes this adapter's layout helper, scale
 * values, size, parent offset, view pool and three callbacks, then builds its child views from
 * that section's mView.
 */
package com.tencent.qqlivekid.finger.worklist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.view.modlist.ModAdapterBase;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

public class WorksModAdapter extends ModAdapterBase {
    public WorksModAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders come from onCreateInnerViewHolder, so each is a RecycleViewItemHolder.
        RecycleViewItemHolder holder = (RecycleViewItemHolder) viewHolder;
        if (holder.itemView instanceof WorkCellView) {
            KModData modData = mModDataList.get(position);
            if (modData != null) {
                // The section's order is updated to its bound position before its data reaches the
                // cell.
                modData.updateModOrder(position);
                ((WorkCellView) holder.itemView).setData(modData, mEditMode);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        WorkCellView view = new WorkCellView(mRecyclerView.getContext(), mThemeDir);
        view.setLayoutHelper(mLayoutHelper);
        view.setRSx(mParentRx, mParentSx);
        view.updateValue(mWidth, mHeight);
        view.updateParentPosition(mParentStartX, mParentStartY);
        view.setKViewPool(mKViewPool);
        view.setOnItemClickListener(mItemClickListener);
        view.setCellUpdateCallback(mCellUpdateCallback);
        view.setCellScrollCallback(mCellScrollCallback);
        // viewType is the section's mType; if no section matches, the cell is left without created
        // child views.
        KModData modData = getDataByType(viewType);
        if (modData != null) {
            view.createView(modData.mView, mDirection);
        }
        RecycleViewItemHolder holder = new RecycleViewItemHolder(view);
        return holder;
    }
}
