/*
 * Shows the offline-cached videos of one album in a RecyclerView, with an optional single header
 * cell at adapter position 0. mHeaderCount (0 or 1) is the offset between adapter positions and
 * list indices, and the overridden getItem subtracts it, so the base class's binding and status
 * code read index position - mHeaderCount. Binding sends the header position to fillData and every
 * other position to the base binding, then handleDelete wires each cell's delete button. Deleting
 * an item removes its download record and list entry, brings the header back and redraws the whole
 * list.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.fragment.BaseEditFragment;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import java.util.LinkedList;

/**
 * 离线缓存 专辑适配器
 */
public class DownloadAlbumAdapter extends DownloadProgressBaseAdapter implements BaseEditFragment.EditAdapterInterface {

    /**
     * Offset between adapter positions and mDataList indices: 1 shows the header cell and 0 hides
     * it. setAllDownload and deletion keep it in step with mIsAllDownload.
     */
    private int mHeaderCount = 1;
    private boolean mIsAllDownload = false;
    private boolean mEditMode;
    private BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener;
    public DownloadAlbumAdapter(@NonNull RecyclerView recyclerView, DetailBridge detailBridge) {
        super(recyclerView, detailBridge);
    }

    public void setDataList(LinkedList<ViewData> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void setOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }

    public void setAllDownload(boolean isAllDownload) {
        mIsAllDownload = isAllDownload;
        mHeaderCount = isAllDownload ? 0 : 1;
        notifyDataSetChanged();
    }

    @Override
    public int getInnerItemCount() {
        // An empty list yields no rows at all, so the header never appears on its own.
        if (isEmpty()) {
            return 0;
        }
        return super.getInnerItemCount() + mHeaderCount;
    }

    @Override
    public ViewData getItem(int position) {
        // Example: with the header shown, position 3 reads list index 2, and position 0 reads
        // index -1, which the base getItem turns into null.
        return super.getItem(position - mHeaderCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.cell_download, null, false);
        // Clipping is turned off so cell content can draw outside the cell's bounds.
        view.setClipChildren(false);
        view.setClipToPadding(false);
        return new ItemHolder(view);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder hd = (ItemHolder)holder;
        View view = hd.itemView;
        HomeCellView itemView = hd.homeCellView;
        // mHeaderCount - 1 is 0 when the header is shown and -1 when it is hidden, so with no
        // header no position takes this branch.
        if (position == mHeaderCount-1) {
            fillData(hd, view, itemView);
        } else {
            super.onBindInnerViewHolder(holder, position);
        }
        handleDelete(position, view);
    }

    /**
     * Turns a recycled data cell into the header. It clears the action, title, VIP badge, shade
     * and status icon left by earlier bindings and sets a fixed image. Outside edit mode, a tap
     * opens the detail action for the bridge's inCid with showDownload=true appended.
     */
    private void fillData(ItemHolder holder, View view, HomeCellView itemView) {
        itemView.setAction(null);
        itemView.setTitle("");
        itemView.showVipView(false);
        holder.mImgView.setImageResource(R.drawable.download_album_first);
        holder.shadeView.setVisibility(View.GONE);
        holder.mStatusView.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!mEditMode) {

                    String url = new StringBuilder("txvideo://v.qq.com/VideoDetailActivity?")
                            .append(ActionManager.getDetailActionUrl(null, mDetailBridge.inCid, null)).append("&")
                            .append("showDownload").append("=").append(true).toString();
                    ActionManager.doAction(url, mContext);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void handleDelete(final int position, View view) {
        View deleteView = view.findViewById(R.id.delete);
        // The delete button appears only in edit mode and never on the header cell.
        deleteView.setVisibility(mEditMode && position!= mHeaderCount -1 ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // position is the one captured at bind time. The full refresh after each removal
                // rebinds the cells, so later clicks see updated positions.
                int dataPos = position - mHeaderCount;

                if (dataPos >= 0 && mDataList != null && mDataList.size() > dataPos) {
                    ViewData data = getItem(position);
                    if (data != null) {
                        String format = data.getFormat();
                        String vid = RequiresBuilder.getVid(data);
                        // The stored download record is removed by vid and format before the row
                        // leaves the list, while getItem can still resolve it.
                        OfflineCacheManager.removeDownloadRecordByVid(vid, format);
                    }

                    mDataList.remove(dataPos);
                    // The listener is told only when the list becomes empty, and always with true.
                    if (Utils.isEmpty(mDataList) && mOnDataChangeListener != null) {
                        mOnDataChangeListener.onDataChange(true);
                    }
                    // After any deletion the header is shown again, even if setAllDownload(true)
                    // had hidden it.
                    mIsAllDownload = false;
                    mHeaderCount = 1;
                    notifyDataSetChanged();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    protected void onItemClick(int position, ViewData test, RecyclerView.ViewHolder holder) {
        // Items without VideoItemData yield a null URL and the tap does nothing. Otherwise the
        // detail action for the item's cid and vid opens with isOffLine=true.
        String url = getActionUrl(test);
        if(url != null) {
            ActionManager.doAction(url, mContext);
        }
    }

    private String getActionUrl(ViewData data) {
        if(data == null) {
            return null;
        }
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(data);
        if(videoItemData != null) {
            String actionStr = new StringBuilder("txvideo://v.qq.com/VideoDetailActivity?")
                    .append(ActionManager.getDetailActionUrl(null, videoItemData.cid, videoItemData.vid)).append("&")
                    .append("isOffLine").append("=").append(true).toString();
            return actionStr;
        }
        return null;
    }
}
