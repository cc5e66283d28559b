/*
 * Adapts a list of module data to CommonController views, one controller per item.
 * onCreateInnerViewHolder builds and configures a controller for a view type.
 * onBindInnerViewHolder then feeds it the module at that position together with the edit-mode
 * flag. The action handler held here is handed to each controller when that controller is created.
 */
package com.tencent.qqlivekid.promote.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.view.modlist.ModAdapterBase;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

public class ThemeContentModAdapter extends ModAdapterBase {
    /**
     * Read only when a controller is created. Set it before the first view holder is made, because
     * controllers created earlier keep the handler they were given.
     */
    private IActionHandler actionHandler;

    public ThemeContentModAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewItemHolder recycleViewItemHolder = (RecycleViewItemHolder) holder;
        // Holders whose view is not a CommonController are skipped without error, and so are null
        // modules.
        if (recycleViewItemHolder.itemView instanceof CommonController) {
            KModData modData = mModDataList.get(position);
            CommonController controller = (CommonController) recycleViewItemHolder.itemView;
            if (modData != null) {
                // The module learns its current position before the controller reads it.
                modData.updateModOrder(position);
                controller.setData(modData, mEditMode);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        CommonController modController = new CommonController(mRecyclerView.getContext(), mThemeDir);
        modController.setLayoutHelper(this.mLayoutHelper);
        modController.updateValue(mWidth, mHeight);
        modController.setViewPool(mViewPool);
        modController.setActionHandler(actionHandler);
        // The view type selects a module's view description. If getDataByType finds none, the
        // controller is returned without a created view.
        final KModData modData = getDataByType(viewType);
        if (modData != null) {
            modController.createView(modData.mView, mDirection);
        }
        return new RecycleViewItemHolder(modController);
    }

    public void setActionHandler(IActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
}
