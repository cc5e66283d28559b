/*
 * Binds a list of ViewData items to DetailListCellView cells, drawing each cell's image, title,
 * paid badge and selected state. When built in offline mode it also covers any cell whose download
 * state is not "completed". getItem does a bounds-checked lookup into mDataList, and the
 * pay-status, VIP, report and bind paths all read items through it, so a subclass that overrides
 * getItem changes every one of them. setCurrentPosition records the selected index and rebinds the
 * whole list.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.view.DetailListCellView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.HashMap;
import java.util.Map;

public class KidDetailDataAdapter extends BaseReportAdapter<ViewData> {
    /**
     * Fixed at construction; only when true does binding touch the cover, and it leaves the cover
     * alone otherwise.
     */
    private boolean mIsOffline;
    /**
     * Data index of the selected item. As an int field it starts at 0, so the first item shows as
     * selected until setCurrentPosition is called. The listen subclass compares it against data
     * indexes, not adapter positions.
     */
    protected int mCurrentPosition;

    public KidDetailDataAdapter(@NonNull RecyclerView recyclerdView, boolean isOffline) {
        super(recyclerdView);
        mIsOffline = isOffline;
    }

    @Override
    public int getInnerItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns null instead of throwing for out-of-range positions. For example, with 3 items,
     * positions -1 and 3 both give null, which lets getPayStatus and isVIP fall back to their
     * defaults.
     */
    public ViewData getItem(int position) {
        if (mDataList == null) {
            return null;
        }
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    /**
     * Reads payStatus from the item's VideoItemData and yields 0 when there is no item or no
     * VideoItemData.
     */
    protected int getPayStatus(int position) {
        ViewData viewData = getItem(position);
        if (viewData != null) {
            VideoItemData itemData = RequiresBuilder.getVideoItemData(viewData);
            return itemData != null? itemData.payStatus : 0;
        }
        return 0;
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        Map<String, String> pacakage = new HashMap<>();
        pacakage.put("reportKey", "poster");
        pacakage.put("data_type", "");
        pacakage.put("mod_id", "list");
        if (DetailDataManager.getInstance().getCid() != null) {
            pacakage.put("cid", DetailDataManager.getInstance().getCid());
        }

        ViewData viewData = getItem(position);
        if (viewData != null) {
            pacakage.put("vid", RequiresBuilder.getVid(viewData));
        }
        return pacakage;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return Utils.isEmpty(mDataList);
    }

    /**
     * Same lookup as getPayStatus, but it asks PayManager whether the status warrants a VIP icon.
     * A missing item or data counts as not VIP.
     */
    protected boolean isVIP(int position) {
        ViewData viewData = getItem(position);
        if (viewData != null) {
            VideoItemData itemData = RequiresBuilder.getVideoItemData(viewData);
            return itemData != null? PayManager.isNeedShowVIPIcon(itemData.payStatus) : false;
        }
        return false;
    }

    @Override
    public boolean isShowing() {
        return true;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);

        // Holders whose view is not a DetailListCellView get only the parent's binding. The cast
        // to ItemHolder relies on such views having been created by onCreateInnerViewHolder.
        if (holder.itemView != null && holder.itemView instanceof DetailListCellView) {
            ItemHolder bindingHolder = (ItemHolder) holder;
            DetailListCellView cellView = (DetailListCellView) bindingHolder.itemView;
            ViewData viewData = getItem(position);
            // Stores the bound item on the view under item_tag_kay so code holding only the view
            // can recover its data.
            bindingHolder.itemView.setTag(R.id.item_tag_kay, viewData);

            final String url = viewData.getDataByKey("modDataItem.cover_hor_img");
            final String title = viewData.getDataByKey("modDataItem.title");

            cellView.setImage(url);
            cellView.setTitle(title);
            cellView.showVipView(getPayStatus(position));

            // Both branches are needed because recycled cells keep their previous selected state.
            if (mCurrentPosition == position) {
                cellView.setSelected(true);
            } else {
                cellView.setSelected(false);
            }

            // Items whose download is not "completed" get the cover; finished ones have it
            // removed.
            if (mIsOffline) {
                if(!TextUtils.equals(RequiresBuilder.getDownloadState(viewData), "completed")) {
                    cellView.showCover(true);
                }
                else {
                    cellView.showCover(false);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        DetailListCellView cellView = new DetailListCellView(viewGroup.getContext());
        viewHolder = new ItemHolder(cellView);

        return viewHolder;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        // A full refresh rebinds every visible cell, so the previously selected cell loses its
        // highlight along with the new one gaining it.
        notifyDataSetChanged();
    }

    public class ItemHolder extends RecycleViewItemHolder {
        TXImageView mImgView;
        TextView mTitleView;

        public ItemHolder(View itemView) {
            super(itemView);
            // Child views are looked up once when the holder is created.
            mImgView = (TXImageView) itemView.findViewById(R.id.home_cell_img);
            mTitleView = (TextView) itemView.findViewById(R.id.home_cell_title);
        }
    }
}
