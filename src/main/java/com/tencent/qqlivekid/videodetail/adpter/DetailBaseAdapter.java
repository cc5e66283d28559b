/*
 * Backs the detail page's episode list: it builds a staggered grid on the given themed view, binds
 * each item, tracks which row is drawn as selected and turns clicks into a report plus an
 * onItemClick hook. Download callbacks find the affected item by vid and write status or progress
 * into it. They then ask for a redraw through notifyItemChanged(ViewData), which looks the item up
 * in a position cache and falls back to a full refresh. Subclasses fill in loadData,
 * updateDownloadTips and the click behaviour.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.babycenter.adapter.DownloadProgressBaseAdapter;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.OnDetailDataLoadListener;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.view.ThemeListViewStatusView;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;
import com.tencent.qqlivekid.view.viewtool.IONAView;

import java.util.HashMap;
import java.util.List;

public class DetailBaseAdapter extends ThemeListAdapter<ViewData> implements IListItemClickListener, OnDetailDataLoadListener {

    protected boolean mIsFromOffline = false;
    private int mLastPosition = -1;
    /**
     * Adapter position currently drawn in the "selected" state; -1 means no row is highlighted.
     */
    private int mLastSelectedPosition = -1;
    /**
     * Static, so one flag is shared by every adapter instance. The download callbacks set it to
     * true, and nothing in this class clears it.
     */
    public static boolean sIsDownloadListChanged;
    protected DetailThemeActivity mActivity;
    protected ThemeListViewStatusView mStatusView;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    public DetailBaseAdapter(DetailThemeActivity activity, ThemeDynamicView recyclerView) {
        super(recyclerView.getRefreshableView());
        this.mActivity = activity;
        // 创建瀑布流的layoutmanager
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(recyclerView.getInnerLineCount(),
                recyclerView.getDirection());
        recyclerView.setStaggeredGridLayoutManager(layoutManager);
        recyclerView.setSupportsChangeAnimations(false);
        recyclerView.setPullToRefreshEnabled(false);
        setParams(recyclerView);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) recyclerView.getView(activity);
        // Posted rather than called, so loadData runs after the constructor returns, including the
        // subclass constructor and its field setup.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    private int mSmoothStep = 5;

    private boolean isBeforeFocus(int currentPos, int firstFocusPos, int focusInCenterNum) {
        return currentPos - 1 >= 0 && (firstFocusPos + focusInCenterNum <= 0
                || currentPos < (firstFocusPos - 2 + focusInCenterNum));
    }

    private boolean isOutBounds(int currentPos, int firstFocusPos, int focusInCenterNum) {
        return currentPos >= 0 && (currentPos <= firstFocusPos
                || currentPos >= (firstFocusPos + focusInCenterNum - 1));
    }

    private void setFocusInCenter(int focusPos, boolean userTouch) {
        if (mPullToRefreshRecyclerView == null || Utils.isEmpty(getDataItems())) {
            return;
        }
        if (focusPos < 0)
            return;
        // Jumps straight to the row without animation; the userTouch flag is not used on this
        // path.
        mPullToRefreshRecyclerView.scrollToPosition(focusPos);
    }

    protected void scrollToPosition(int position, boolean userTouch) {
        setFocusInCenter(position, userTouch);
    }

    /**
     * Cache from item to adapter position. It is filled lazily by getPositionByRequires and
     * entries are overwritten, not removed, on each rebuild.
     */
    protected HashMap<ViewData, Integer> mPositionMap;

    /**
     * A cache hit returns at once; a miss rebuilds the map over all current items and matches by
     * vid. For example, with items [A vid "x", B vid "y"] and an uncached request with vid "y",
     * the map becomes {A:0, B:1} and 1 is returned. With no match the result stays -1.
     */
    public int getPositionByRequires(ViewData requires) {
        int pos = -1;
        if (mPositionMap == null) {
            mPositionMap = new HashMap<>();
        } else {
            Integer tmpPos = mPositionMap.get(requires);
            pos = tmpPos != null ? tmpPos.intValue() : -1;
        }
        // not cached yet: rebuild the position cache and match by vid
        if (pos < 0) {
            for (int i = 0; i < mDataItems.size(); i++) {
                mPositionMap.put(mDataItems.get(i), i);
                // The loop does not stop at a match, so if two items share a vid the later index
                // wins.
                if (TextUtils.equals(RequiresBuilder.getVid(requires), RequiresBuilder.getVid(mDataItems.get(i)))) {
                    pos = i;
                }
            }
        }
        return pos;
    }

    /**
     * Redraws the new row and the previously selected row, so both pick up the correct
     * "selected"/"default" state in onBindInnerViewHolder. A pos equal to mLastPosition returns
     * without doing anything.
     */
    protected void setLastCellView(int pos, boolean amin) {
        if (pos == mLastPosition) {
            return;
        }
        // Out-of-range positions, including -1, skip the redraw but are still stored as the
        // selection.
        if (pos >= 0 && pos < getInnerItemCount()) {
            notifyItemChanged(pos);
        }

        if (mLastSelectedPosition >= 0 && mLastSelectedPosition < getInnerItemCount()) {
            notifyItemChanged(mLastSelectedPosition);
        }
        mLastSelectedPosition = pos;
    }

    protected void loadData() {
    }

    @Override
    protected String getPayStatus(ViewData data) {
        if (data != null) {
            return data.getValueByKeyChain("modDataItem.pay_status");
        }
        return "";
    }

    @Override
    protected String getCategory(ViewData data) {
        if (data != null) {
            return data.getValueByKeyChain("modDataItem.category");
        }
        return "";
    }

    @Override
    protected String getTitle(ViewData data) {
        if (data != null) {
            return data.getValueByKeyChain("modDataItem.title");
        }
        return "";
    }

    @Override
    protected String getModId(ViewData data) {
        return "";
    }

    @Override
    protected String getModName(ViewData data) {
        return "";
    }

    @Override
    protected String getModType(ViewData data) {
        return "";
    }

    @Override
    protected ViewData parseData(ViewData data, int column) {
        return data;
    }

    /**
     * Every item is reported as row 1, with column pos + 1, so position 0 is column 1.
     */
    @Override
    protected int getRow(int pos) {
        return 1;
    }

    @Override
    protected int getColume(int pos) {
        return pos + 1;
    }

    protected void updateDownloadTips() {

    }

    @Override
    public void onDataLoadError(boolean fromCache, int errorCode) {
    }

    @Override
    public void onDataLoadFinish(boolean fromCache, List<ViewData> dataList) {

    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView != null) {
            // The position tag lets a click handler recover the index when it is given no data.
            holder.itemView.setTag(position);
            if (holder.itemView instanceof IONAView) {
                ViewData data = getItem(position);
                IONABaseView view = (IONAView) holder.itemView;
                view.setOnActionListener(mActionListener);
                // mDataSrc may be shorter than the adapter count; such rows keep their previous
                // data.
                if (position < mDataSrc.size()) {
                    view.setData(mDataSrc.get(position));
                }
                // Any IONAView item is cast to ListCellView here, so bound item views must be
                // both.
                if(mLastSelectedPosition == position) {
                    ((ListCellView)holder.itemView).changeStatus("selected");
                }else {
                    ((ListCellView)holder.itemView).changeStatus("default");
                }

                // The listener captures position and data from this bind; a rebind replaces it
                // with fresh values.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The collector calls wrap onItemClick so the event library sees the click
                        // before and after the adapter's handling.
                        EventCollector.getInstance().onViewClickedBefore(v);
                        onItemClick(position, data, holder);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(int position, ViewData data, RecyclerView.ViewHolder holder) {
        reportItemClick(position);
    }

    public void release(){
        mActivity = null;
    }

    /**
     * Codes 3 and 1001 mark the download list changed and refresh the tips, and 1007 only marks
     * it. Every code, including unknown ones, still ends in a redraw of the item.
     */
    public void onTaskStatusChange(ViewData data,int status) {
        switch (status) {
            case 3:
            case 1001:
                sIsDownloadListChanged = true;
                updateDownloadTips();
                break;
            case 1007:
                sIsDownloadListChanged = true;
                break;
            default:
                break;
        }
        notifyItemChanged(data);
    }

    public void onDownloadProgress(String vid, String cid, long totalSize, int playPoint, int status, long completeSize, long waitTime) {
        // A null cid drops the update, even though the item is then found by vid alone.
        if (cid == null) {
            return;
        }
        ViewData data = getRequiresByVid(vid);
        if (data == null) {
            return;
        }
        // Writes the size and completed values into the item's own data before the redraw, so the
        // bound view reads the new progress.
        DownloadProgressBaseAdapter.fillProgress(totalSize, completeSize, data);
        notifyItemChanged(data);
    }

    protected ViewData getRequiresByVid(String cid) {
        return DetailDataManager.getInstance().getMainListRequiresByVid(cid);
    }

    /**
     * The lookup and notify are posted through QQLiveKidApplication.post, so they run later than
     * the caller. If the item has no position, the whole list is refreshed with
     * notifyDataSetChanged2.
     */
    protected void notifyItemChanged(ViewData data) {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                int positionByRequires = getPositionByRequires(data);
                if (positionByRequires >= 0) {
                    notifyItemChanged(positionByRequires);
                } else {
                    notifyDataSetChanged2();
                }
            }
        });
    }

    public void onTaskStatusChange(String vid, String cid, String from, int status, int curErrorCount){

        if(cid == null) {
            return;
        }
        ViewData data = getRequiresByVid(vid);
        if(data == null) {
            return;
        }
        // The wrapper's download status is updated for every code, before the switch writes the
        // display fields.
        BaseCacheItemWrapper item = RequiresBuilder.getItemWrapper(data);
        if (item != null) {
            item.setDownloadStatus(status);
        }
        // Maps each code to item fields: 1003 sets waiting at 0 percent, 1001 sets waiting, 1007
        // clears the status, 1002 and 4 set error with error_code "2", and 3 sets completed. Only
        // 1001, 1007 and 3 mark the download list changed.
        switch (status) {
            case 1003:
                RequiresBuilder.setDownloadItemValue(data, "status", "waiting");
                RequiresBuilder.setDownloadItemValue(data, "percent_completed", "0");
                break;
            case 1001:
                sIsDownloadListChanged = true;
                // Besides the item fields, code 1001 also sets the play mode jump type to 1.
                PlayModeManager.setJumpType(1);
                RequiresBuilder.setDownloadItemValue(data, "status", "waiting");
                updateDownloadTips();
                break;
            case 1007:
                sIsDownloadListChanged = true;
                RequiresBuilder.setDownloadItemValue(data, "status", "");
                break;
            case 1002:
                RequiresBuilder.setDownloadItemValue(data, "status", "error");
                RequiresBuilder.setDownloadItemValue(data, "error_code", "2");
                break;
            case 3:
                sIsDownloadListChanged = true;
                RequiresBuilder.setDownloadItemValue(data, "status", "completed");
                updateDownloadTips();
                break;
            case 4:
                RequiresBuilder.setDownloadItemValue(data, "status", "error");
                RequiresBuilder.setDownloadItemValue(data, "error_code", "2");
                break;
            default:
                break;
        }
        notifyItemChanged(data);
    }

}
