/*
 * Creates and binds the module rows of the channel list. Each new holder gets a ChannelModView set
 * up with the adapter's layout helper, size, parent offset, shared view pool, and scroll, click
 * and cell-update callbacks. The view then builds its tree from the module data registered for
 * that view type. Binding fills the view with the module at that position and the adapter's
 * current edit mode.
 */
package com.tencent.qqlivekid.theme.test;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.view.modlist.KModView;
import com.tencent.qqlivekid.theme.view.modlist.ModAdapterBase;
import com.tencent.qqlivekid.view.onarecyclerview.InnerViewHolder;

public class ChannelModAdapter extends ModAdapterBase{

    public ChannelModAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        LogHelper.d("susie", "on create inner view holder " + viewType);
        ChannelModView view = new ChannelModView(mRecyclerView.getContext(),mThemeDir);
        view.setLayoutHelper(mLayoutHelper);
        view.updateValue(mWidth, mHeight);
        view.updateParentPosition(mParentStartX, mParentStartY);
        view.setKViewPool(mKViewPool);
        view.setCellScrollCallback(mCellScrollCallback);
        view.setOnItemClickListener(mItemClickListener);
        view.setCellUpdateCallback(mCellUpdateCallback);

        // If no module matches the view type, the holder still gets the view, but its tree is not
        // built.
        KModData model = getDataByType(viewType);
        if (model != null){
            view.createView(model.mView,mDirection);
        }
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogHelper.d("susie", "on bind inner view holder " + position + "," + this.getInnerItemViewType(position) + " edit mode " + mEditMode);
        InnerViewHolder itemHolder = (InnerViewHolder)holder;
        if (itemHolder.itemView instanceof KModView){
            KModData data = mModDataList.get(position);
            if (data != null) {
                // The module's order is set to its adapter position before binding, so the stored
                // order matches the row it is shown in.
                data.updateModOrder(position);
                ((KModView) itemHolder.itemView).setData(data, mEditMode);
            }
        }
    }
}
