/*
 * Lists offline download groups and keeps their rows current. The constructor registers the
 * adapter with OfflineCacheManager. Progress and status callbacks map a vid to its
 * DownloadGroupInfo, update the group, and post a full refresh onto the RecyclerView. Binding
 * shows the finished count, a progress state or an error state. Tapping a row opens
 * DownloadAlbumActivity for the group instead of following a url, and release must be called to
 * unregister the listener.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.activity.DownloadAlbumActivity;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.view.WaveProgressView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;

public class DownloadAdapter extends BaseBabyCenterAdapter implements IDownloadChangeListener {

    /**
     * Caches the vid-to-group lookup so progress callbacks avoid rescanning the list. Entries are
     * never removed here; a cached group is used only while it is still in the list.
     */
    private HashMap<String, DownloadGroupInfo> mVidInfoMap;

    public DownloadAdapter(PullToRefreshRecyclerView recyclerView) {
        super(recyclerView);
        OfflineCacheManager.registerDownloadListener(this);
        mVidInfoMap = new HashMap<>();
    }

    /**
     * Linear scan that returns the first group whose mVidList contains vid, or null when none
     * does. Its cost grows with groups times vids, and callers cache each hit in mVidInfoMap.
     */
    private DownloadGroupInfo findGroupInfoByVid(String vid) {
        DownloadGroupInfo groupInfo = null;
        if (!Utils.isEmpty(mDataList)) {
            for (Object object : mDataList) {
                if (object instanceof DownloadGroupInfo) {
                    DownloadGroupInfo info = (DownloadGroupInfo) object;
                    if (!Utils.isEmpty(info.mVidList)) {
                        for (String vidT : info.mVidList) {
                            if (TextUtils.equals(vid, vidT)) {
                                groupInfo = info;
                                break;
                            }
                        }
                    }
                }
                if (groupInfo != null) {
                    break;
                }
            }
        }
        return groupInfo;
    }

    @Override
    protected void doDelete(Object object) {
        if (object instanceof DownloadGroupInfo) {
            DownloadGroupInfo item = (DownloadGroupInfo) object;
            if (item != null) {
                // Removes the download records that OfflineCacheManager returns for the group's
                // cid.
                OfflineCacheManager.removeDownloadRecordList(OfflineCacheManager.queryDownloadListByCid(item.cid));
            }
        }
    }

    @Override
    protected void doFillAction(HomeCellView homeCellView, View itemView, final Object object) {
        // The cell's own action is cleared so that only the item view's click listener navigates;
        // it passes the group's cid and title to the album screen.
        homeCellView.setAction(null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (object instanceof DownloadGroupInfo) {
                    DownloadGroupInfo item = (DownloadGroupInfo) object;
                    DownloadAlbumActivity.show(mContext, item.cid, item.mTitle);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    protected String getActionUrl(Object object) {
        String actionUrl = null;
        if (object instanceof DownloadGroupInfo) {
            DownloadGroupInfo item = (DownloadGroupInfo) object;
            // Navigation does not use this url here; it only feeds getReportData in the base
            // class. Example: a group titled T yields the ActionManager detail url for mGroupId
            // followed by &isOffLine=true&title=T, with the title appended as is.
            StringBuilder sb = new StringBuilder("txvideo://v.qq.com/VideoDetailActivity?");
            sb.append(ActionManager.getDetailActionUrl(null, item.mGroupId, null));
            sb.append("&");
            sb.append("isOffLine");
            sb.append("=");
            sb.append(true);
            sb.append("&");
            sb.append("title");
            sb.append("=");
            sb.append(item.mTitle);
            actionUrl = sb.toString();
        }
        return actionUrl;
    }

    @Override
    protected String getImage(Object object) {
        String image = null;
        if (object instanceof DownloadGroupInfo) {
            DownloadGroupInfo item = (DownloadGroupInfo) object;
            image = item.mImageUrl;
        }
        return image;
    }

    @Override
    protected String getModId() {
        return null;
    }

    @Override
    protected String getTitle(Object object) {
        String title = null;
        if (object instanceof DownloadGroupInfo) {
            DownloadGroupInfo item = (DownloadGroupInfo) object;
            title = item.mTitle;
        }
        return title;
    }

    @Override
    protected int isVip(Object object) {
        int isVip = 0;
        if (object instanceof DownloadGroupInfo) {
            DownloadGroupInfo item = (DownloadGroupInfo) object;
            isVip = item.payStatus;
        }
        return isVip;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        Object object = getDataAt(position);
        if (object instanceof DownloadGroupInfo) {
            BabyCenterItemHolder itemHolder = (BabyCenterItemHolder) holder;
            DownloadGroupInfo item = (DownloadGroupInfo) object;
            TextView tvNum = itemHolder.count;
            WaveProgressView progressView = itemHolder.progressView;
            View statusView = itemHolder.statusView;
            // A group counts as complete when its finished count equals its total count; it then
            // shows only the count text. For example, 3 of 3 finished shows 3 followed by the
            // video-count suffix.
            if (item.mCount == item.mFinishedCount) {
                statusView.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(item.mFinishedCount + "个视频");
                progressView.setVisibility(View.GONE);
            } else {
                // status 4 marks a failed download
                if (item.getDownloadStatus() != 4) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setBackgroundResource(R.drawable.download_status_wait);
                    tvNum.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    // Incomplete groups that have not failed show the waiting icon and the wave
                    // progress from getTotalProgress.
                    progressView.setProgressValue(item.getTotalProgress());
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setBackgroundResource(R.drawable.download_status_error);
                    tvNum.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDownloadProgress(String vid, String groupId, long progress, int size, int rsp, long currentSize, long totalSize) {
        int oldProgress = 0;
        int newProgress = 0;
        DownloadGroupInfo groupInfo = mVidInfoMap.get(vid);
        // A cached group is used only while the current list still contains it. Otherwise the list
        // is rescanned and any hit overwrites the cache entry, so a vid whose group was replaced
        // by setData is remapped to the new group.
        if (groupInfo == null || mDataList == null || !mDataList.contains(groupInfo)) {
            groupInfo = findGroupInfoByVid(vid);
            if (groupInfo != null) {
                mVidInfoMap.put(vid, groupInfo);
            }
        }
        if (groupInfo != null) {
            // For an unknown vid both values stay 0, so nothing refreshes. The new progress is
            // cast to int before getTotalProgress recomputes the group total.
            oldProgress = groupInfo.getTotalProgress();
            groupInfo.mProgress = (int) progress;
            newProgress = groupInfo.getTotalProgress();
        }
        // refresh only when the group's overall progress actually changed
        if (oldProgress != newProgress) {
            // post queues the refresh on the RecyclerView's UI thread, so notifyDataSetChanged
            // runs there whichever thread delivered the callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onTaskStatusChange(String vid, String op, String groupId, int status, int errorCode) {
        DownloadGroupInfo groupInfo = mVidInfoMap.get(vid);
        if (groupInfo == null || mDataList == null || !mDataList.contains(groupInfo)) {
            groupInfo = findGroupInfoByVid(vid);
            if (groupInfo != null) {
                mVidInfoMap.put(vid, groupInfo);
            }
        }
        if (groupInfo != null) {
            groupInfo.updateStatus(status);
        }
        // Unlike progress, every status callback refreshes the list, even for a vid that has no
        // group in it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void release() {
        // Unregisters the listener added in the constructor; without this call, download callbacks
        // keep reaching this adapter.
        super.release();
        OfflineCacheManager.unRegisterDownloadListener(this);
    }

    @Override
    protected int getLayoutRes() {
        // cell_download supplies the count, progress and status views that onBindInnerViewHolder
        // drives.
        return R.layout.cell_download;
    }
}
