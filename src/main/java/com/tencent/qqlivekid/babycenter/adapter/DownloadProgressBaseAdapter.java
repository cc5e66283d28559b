/*
 * Base adapter for download cells, each showing a cover, title, VIP badge and a download status
 * icon or wave progress, kept current from download callbacks. The constructor registers it with
 * OfflineCacheManager, and release must be called to unregister. Progress and status callbacks
 * find the matching ViewData by vid through a lazily filled vid map, write status and percent
 * strings into its download data, and queue a whole-list refresh. Binding then reads those strings
 * back in fillDownloadStatus to choose what to show. Subclasses supply onItemClick and may shift
 * positions by overriding getItem.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceUtil;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.view.WaveProgressView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线缓存适配器
 */
public abstract class DownloadProgressBaseAdapter extends BaseReportAdapter<ViewData> implements IDownloadChangeListener {

    /**
     * Vid-to-item cache filled by getMainListRequiresByVid and putVidRequiresMap. It is created on
     * first use and cleared whenever a cached item has left mDataList.
     */
    private Map<String, ViewData> mVidRequiresMap = null;
    /**
     * One animator per progress view, so a recycled holder keeps its existing animation instead of
     * starting another.
     */
    private HashMap<WaveProgressView, ObjectAnimator> mAnimationMap = new HashMap<>();
    protected DetailBridge mDetailBridge;

    public DownloadProgressBaseAdapter(@NonNull RecyclerView recyclerView, DetailBridge detailBridge) {
        super(recyclerView);
        mDetailBridge = detailBridge;
        OfflineCacheManager.registerDownloadListener(this);
    }

    public class ItemHolder extends RecycleViewItemHolder {

        public TXImageView vipView;
        public TXImageView mImgView;
        public TextView mTitleView;
        public TXImageView mStatusView;
        public HomeCellView homeCellView;
        public WaveProgressView progressView;
        public View mBgView;
        public View shadeView;

        public int position = -1;

        /**
         * Looks up each child view by id once, so binding does not search the layout again.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            vipView = (TXImageView)itemView.findViewById(R.id.vip_view);
            mImgView = (TXImageView)itemView.findViewById(R.id.home_cell_img);
            mTitleView = (TextView)itemView.findViewById(R.id.home_cell_title);
            mStatusView = (TXImageView)itemView.findViewById(R.id.download_status);
            homeCellView = (HomeCellView) itemView.findViewById(R.id.home_cell_view);
            homeCellView.showVipView(false);

            progressView = (WaveProgressView) itemView.findViewById(R.id.download_progress);
            mBgView = itemView.findViewById(R.id.download_list_selected_bg);
            shadeView = itemView.findViewById(R.id.shade);
        }

        /**
         * Shows the selected background when true and hides it otherwise.
         */
        public void setSelected(boolean b) {
            if (b) {
                mBgView.setVisibility(View.VISIBLE);
            } else {
                mBgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids equal adapter positions, so an id follows the row slot rather than the video in it.
        return i;
    }

    @Override
    public int getInnerItemCount() {
        return mDataList == null? 0 : mDataList.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return Utils.isEmpty(mDataList);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);

        final ItemHolder viewHolder = (ItemHolder)holder;
        if (viewHolder.itemView == null) {
            return;
        }

        // getItem may be overridden; in the album subclass this reads the position shifted by its
        // header count.
        final ViewData test = getItem(position);

        int payStatus = getPayStatus(test);
        HomeCellView.showVipView(viewHolder.vipView, payStatus);

        TXImageView imgView = viewHolder.mImgView;

        if (imgView != null) {
            imgView.setPressDarKenEnable(false);

            int mImgViewCorner = HomeStyle.HOME_CELL_PIC_CORNER;
            imgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            imgView.setCornersRadius(mImgViewCorner);
        }

        HomeCellView homeCellView = viewHolder.homeCellView;
        homeCellView.updateTitleMarginBottom(R.dimen.detail_download_cell_title_margin);

        TextView titleView = viewHolder.mTitleView;
        viewHolder.itemView.setTag(R.id.item_tag_kay, test);
        String imgUrl = test.getDataByKey("modDataItem.cover_hor_img");
        String title = test.getDataByKey("modDataItem.title");

        imgView.updateImage(imgUrl, ScalingUtils.ScaleType.CENTER_CROP);
        titleView.setText(title);

        // The listener captures this bind's position and item; a later rebind replaces it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(position, test, viewHolder);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        fillDownloadStatus(position, viewHolder);
    }

    protected abstract void onItemClick(int position, ViewData test, RecyclerView.ViewHolder viewHolder);

    /**
     * The status string written by fillProgress or dispatchStatus chooses the display. error,
     * completed and waiting each show a fixed icon with the wave hidden, ongoing shows the icon
     * and the wave, and any other value hides both.
     */
    private void fillDownloadStatus(int position, ItemHolder viewHolder) {
        ImageView statusView = viewHolder.mStatusView;
        ViewData data = getItem(position);

        switch (RequiresBuilder.getDownloadState(data)) {

            case "error":
                viewHolder.progressView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.download_status_error);
                break;
            case "completed":
                viewHolder.progressView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.download_status_finish);
                break;
            case "ongoing":
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.download_status_downloading);
                viewHolder.progressView.setVisibility(View.VISIBLE);
                String percentComplete = data.getItemValue("download", "percent_completed");

                // The animator drives the view's progress property from 0 to 100 over 3.3 s. It is
                // created only the first time this view is bound as ongoing, and later binds reuse
                // it.
                ObjectAnimator animator = mAnimationMap.containsKey(viewHolder.progressView)
                        ? mAnimationMap.get(viewHolder.progressView) : null;
                if (animator == null) {
                    animator = ObjectAnimator.ofFloat(viewHolder.progressView, "progress", 0, 100);
                    animator.setDuration(3300L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    mAnimationMap.put(viewHolder.progressView, animator);
                }

                // Only a digits-only percent string is parsed and applied over the animation; for
                // example "42" sets the progress value to 42.
                if (TextUtils.isDigitsOnly(percentComplete)) {
                    int percent = Integer.parseInt(percentComplete);
                    viewHolder.progressView.setProgressValue(percent);
                }
                break;

            case "waiting":
                viewHolder.progressView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.download_status_wait);
                break;

            default:
                viewHolder.progressView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns null for a null list or an index outside 0..size-1. This lets subclasses pass
     * negative shifted positions.
     */
    public ViewData getItem(int position) {
        if(mDataList == null) {
            return null;
        }

        if(position < 0 || position >= mDataList.size()) {
            return null;
        }

        return mDataList.get(position);
    }

    /**
     * Falls back to 0 when the item or its VideoItemData is missing.
     */
    protected int getPayStatus(ViewData data) {
        if(data != null) {
            VideoItemData videoItemData = RequiresBuilder.getVideoItemData(data);
            if(videoItemData != null) {
                return videoItemData.payStatus;
            }
        }
        return 0;
    }

    @Override
    public void onDownloadProgress(String vid, String fid, long downloadedSize, int downloadUrl, int downloadFormat, long totalSize, long duration) {
        // Events with a null fid, or for a vid not found in the list, are dropped.
        if (fid == null) {
            return;
        }

        ViewData data = getRequiresByVid(vid);
        if (data == null) {
            return;
        }

        fillProgress(downloadedSize, totalSize, data);
        notifyItemChanged(data);
    }

    @Override
    public void onTaskStatusChange(String vid, String fid, String extra, int status, int reason) {
        if (fid == null) {
            return;
        }

        ViewData data = getRequiresByVid(vid);
        if (data == null) {
            return;
        }

        // A missing rich record is first built from the wrapper and stored on it, so the new
        // status lands on the record the wrapper holds.
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(data);
        if (wrapper != null) {
            DownloadRichRecord record = wrapper.getDownloadRichRecord();
            if (record == null) {
                record = CacheChoiceUtil.convertToRichRecord(wrapper, mDetailBridge);
                wrapper.setDownloadRichRecord(record);
            }
            record.downloadStatus = status;
        }
        dispatchStatus(status, data);
        notifyItemChanged(data);
    }
    
    /**
     * Maps task status codes to the status strings that fillDownloadStatus reads. 1002 and 4
     * become error with error_code 2, 3 becomes completed, and 1003 becomes waiting with the
     * percent reset to 0. 1001 becomes waiting after the play mode jump type is set to 1, and 1007
     * gets an empty status. Any other code leaves the data unchanged.
     */
    private void dispatchStatus(int status, ViewData data) {
        switch (status) {
            case 1002:
                RequiresBuilder.setDownloadItemValue(data, "status", "error");
                RequiresBuilder.setDownloadItemValue(data, "error_code", "2");
                break;
            case 3:
                RequiresBuilder.setDownloadItemValue(data, "status", "completed");
                break;

            case 1003:
                RequiresBuilder.setDownloadItemValue(data, "status", "waiting");
                RequiresBuilder.setDownloadItemValue(data, "percent_completed", "0");
                break;
            case 4:
                RequiresBuilder.setDownloadItemValue(data, "status", "error");
                RequiresBuilder.setDownloadItemValue(data, "error_code", "2");
                break;
            case 1007:
                RequiresBuilder.setDownloadItemValue(data, "status", "");
                break;
            case 1001:
                PlayModeManager.setJumpType(1);
                RequiresBuilder.setDownloadItemValue(data, "status", "waiting");
                break;
        }
    }

    /**
     * Integer percentage with truncation, and downloadedSize * 100 is computed as a long. For
     * example, 512 of 2048 bytes gives 51200 / 2048 = 25, stored as ongoing with percent 25. 1 of
     * 200 gives 0, and a total of 0 or less also leaves 0; both are stored as waiting.
     */
    public static void fillProgress(long downloadedSize, long totalSize, ViewData data) {
        int percent = 0;

        if (totalSize > 0){
            percent = (int)((downloadedSize*100)/totalSize);
        }
        if (percent > 0) {
            RequiresBuilder.setDownloadItemValue(data, "status", "ongoing");
        } else {
            RequiresBuilder.setDownloadItemValue(data, "status", "waiting");
        }
        RequiresBuilder.setDownloadItemValue(data, "percent_completed", String.valueOf(percent));
    }
    
    /**
     * Queues the refresh through QQLiveKidApplication.post, and it redraws every row; the data
     * argument does not narrow it.
     */
    protected void notifyItemChanged(ViewData data) {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * This is a lazy vid lookup cache. On a miss the list is scanned in order and every item
     * passed is cached, so later lookups for those items hit the map directly. A cached item no
     * longer in the list empties the cache before the scan. Returns null when
     * no item matches or the list is null.
     */
    public ViewData getMainListRequiresByVid(String vid) {

        if (mVidRequiresMap == null) {
            mVidRequiresMap = new HashMap<>();
        }
        ViewData data = mVidRequiresMap.get(vid);
        if (data != null && (mDataList == null || !mDataList.contains(data))) {
            mVidRequiresMap.clear();
            data = null;
        }
        if (data == null) {
            if (mDataList != null) {

                for (ViewData requires : mDataList) {

                    String requiresVid = RequiresBuilder.getVid(requires);
                    putVidRequiresMap(requiresVid, requires);

                    if (TextUtils.equals(requiresVid, vid)){
                        data = requires;
                        break;
                    }
                }
            }
        }
        return data;
    }

    /**
     * Subclasses can override this to change how callbacks find items by vid; here it is the
     * main-list lookup.
     */
    protected ViewData getRequiresByVid(String vid) {
        return getMainListRequiresByVid(vid);
    }

    public void putVidRequiresMap(String vid, ViewData requires) {

        // Empty vids and null items are never cached.
        if (TextUtils.isEmpty(vid) || requires == null) {
            return;
        }

        if (mVidRequiresMap == null) {
            mVidRequiresMap = new HashMap<>();
        }

        mVidRequiresMap.put(vid, requires);
    }

    /**
     * Matches the registration in the constructor; call it once the adapter is no longer used.
     */
    public void release() {
        OfflineCacheManager.unRegisterDownloadListener(this);
    }
}
