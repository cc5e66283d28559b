/*
 * Lists records of several runtime types (watch records, download groups, attent items, favorites,
 * cid history items and orders) in cell_history cells. It fills in each cell's title, cover, pay
 * badge and action URL by checking the item's class. listType picks the cache key prefix, turns on
 * favorite paging for type 2 and applies the bought-list styling for type 3. In delete mode a
 * cell's action is cleared, and its delete button removes the item through the matching manager,
 * drops it from dataList and tells the DataChangeListener once the list is empty.
 */
package com.tencent.qqlivekid.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ChannelReporter;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.OrderInfo;
import com.tencent.qqlivekid.setting.BaseUploadHistoryUtil;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.dynamic.DynamicManager;
import com.tencent.qqlivekid.utils.manager.VideoUrlBuilder;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.viewtool.CellDataFormatter;

import app.shared.core.utils.OrientationManager;
import com.tencent.qqlivekid.utils.CollectionUtils;
import app.shared.core.favorite.FavoriteManager;
import app.shared.core.history.HistoryManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends BaseReportAdapter<Object> {

    private DataChangeListener dataChangeListener;
    /**
     * When true, cells show the delete button and carry no action; it changes only through
     * setDeleteMode.
     */
    private boolean deleteMode;
    private RecyclerView recyclerView;
    private int listType;

    /**
     * Set when a favorites page is requested and cleared in setData, so scrolling does not ask
     * again while a page is still loading.
     */
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    public HistoryAdapter(RecyclerView recyclerView, int listType) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        this.listType = listType;

        // Runs once per adapter and attaches a scroll listener only for listType 2.
        initScrollListener();
    }

    private CharSequence getOrderSubtitle(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        return orderInfo.display_title;
    }

    private void initScrollListener() {
        // Only the favorites list (type 2) loads further pages while scrolling.
        if (listType == 2) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (noMoreData) {
                        return;
                    }

                    // request the next page of favorites once the list nears its end
                    if (isNearBottom() && !loadingMore) {
                        loadingMore = true;
                        FavoriteManager.getInstance().loadMore();
                    }
                }
            });
        }
    }

    /**
     * Uses the adapter position of the last attached child. Example: with 30 items and the last
     * visible row at position 20, total is 20 and 20 >= 20 returns true. With 8 items total is -2,
     * so any visible row counts as near the bottom.
     */
    protected boolean isNearBottom() {
        if (getInnerItemCount() <= 0) {
            return false;
        }

        // With no attached children the index is -1, getChildAt returns null and the method
        // returns false.
        View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (lastView != null) {

            int index = recyclerView.getChildAdapterPosition(lastView);
            // near bottom means within the last 10 items
            int total = getInnerItemCount() - 10;

            if (index >= total)
                return true;
        }

        return false;
    }

    @Override
    public void setData(List<Object> list, boolean show) {
        // a page has arrived, so the next scroll near the end may ask for the one after it
        loadingMore = false;
        super.setData(list, show);
    }

    /**
     * Only the favorites list has a remote refresh; for every other type this does nothing.
     */
    public void refreshRemote() {
        switch (listType) {
            case 2:
                FavoriteManager.getInstance().refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public int getInnerItemViewType(int position) {
        // All rows share the single cell_history layout.
        return 0;
    }

    public void setDeleteMode(boolean on) {
        deleteMode = on;

        // A full rebind lets every visible cell update its delete button and its action.
        notifyDataSetChanged();
    }

    public void setDataChangeListener(DataChangeListener l) {
        dataChangeListener = l;
    }

    @Override
    protected String getCacheKeyPrefix() {
        // Each of types 0 to 2 has its own prefix; any other value, such as 3, returns an empty
        // string.
        switch (listType) {
            case 0:
                return "history_list";
            case 1:
                return "download_list";
            case 2:
                return "favorite_list";
            default:
                return "";
        }
    }

    @Override
    protected Map<String, String> getReportParams(int position) {
        // The parameters are parsed from the item's action URL; a position past the end gives a
        // null item and a null result.
        Object obj = getItemAt(position);
        String actionUrl;

        if (obj == null) {
            return null;
        }
        actionUrl = getActionUrl(obj);

        Map<String, String> params = new HashMap<>(ChannelReporter.parse(actionUrl));

        return params;
    }

    @Override
    public int getInnerItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public boolean isEmpty() {
        return getInnerItemCount() == 0;
    }

    /**
     * Reads a pay status from whichever field the item's type keeps it in, and gives 0 when the
     * type is not listed or the field is missing. Attent items keep the status as text in
     * shortTitle, so "2" gives 2, while empty or non-digit text keeps 0.
     */
    private int getPayStatus(Object item) {
        int vipStatus = 0;

        if (item instanceof WatchRecord) {
            vipStatus = ((WatchRecord) item).payState;
        } else if (item instanceof DownloadGroupInfo) {
            vipStatus = ((DownloadGroupInfo) item).payStatus;
        } else if (item instanceof VideoAttentItem) {
            VideoAttentItem attentItem = (VideoAttentItem) item;
            if (!TextUtils.isEmpty(attentItem.shortTitle)
                    && TextUtils.isDigitsOnly(attentItem.shortTitle)) {
                vipStatus = Integer.parseInt(attentItem.shortTitle);
            }
        } else if (item instanceof UserFavoriteInfo) {
            // Favorite and cid history items return their status directly; a null status falls
            // through to 0.
            Integer status = ((UserFavoriteInfo) item).pay_status;
            if (null != status) {
                return status.intValue();
            }
        } else if (item instanceof XQECidHistoryItem) {
            Integer status = ((XQECidHistoryItem) item).pay_status;
            if (null != status) {
                return status.intValue();
            }
        } else if (item instanceof OrderInfo) {
            Integer status = ((OrderInfo) item).pay_type;
            if (null != status) {
                vipStatus = status.intValue();
            }
        }
        return vipStatus;
    }

    /**
     * Watch records and attent items take the title from their poster's first line, and the other
     * types from their own title field. Orders get a generated text about how long they stay
     * valid.
     */
    private String getTitle(Object item) {
        String title = null;

        if (item instanceof WatchRecord) {
            Poster poster = ((WatchRecord) item).poster;

            if (poster != null) {
                title = poster.firstLine;
            }
        } else if (item instanceof DownloadGroupInfo) {
            title = ((DownloadGroupInfo) item).mTitle;
        } else if (item instanceof VideoAttentItem) {
            Poster poster = ((VideoAttentItem) item).poster;

            if (poster != null) {
                title = poster.firstLine;
            }
        } else if (item instanceof UserFavoriteInfo) {
            return ((UserFavoriteInfo) item).title;
        } else if (item instanceof XQECidHistoryItem) {
            return ((XQECidHistoryItem) item).cid_title;
        } else if (item instanceof XQECidHistoryItem) {
            return ((XQECidHistoryItem) item).cid_title;
        } else if (item instanceof OrderInfo) {
            OrderInfo orderInfo = (OrderInfo) item;
            // Today and end_time are compared as strings, so the order is right only when end_time
            // uses the same layout as dateFormat. While end_time is still ahead, it is shown with
            // a "watchable before" suffix. Otherwise begin_time is shown with a "purchase expired"
            // suffix, and an order with neither time gets null.
            String today = BaseUploadHistoryUtil.dateFormat.format(new Date());
            String endTime = orderInfo.end_time;
            if (!TextUtils.isEmpty(endTime) && today.compareTo(endTime) < 0) {
                return endTime + " 前可观看";
            }
            String beginTime = orderInfo.begin_time;
            if (!TextUtils.isEmpty(beginTime)) {
                return beginTime + " 购买已过期";
            }
        }

        return title;
    }

    /**
     * Builds the URL that a cell opens on tap; returns null for types not listed below.
     */
    private String getActionUrl(Object item) {
        if (item instanceof WatchRecord) {
            return CellDataFormatter.formatRecord((WatchRecord) item, false);
        } else if (item instanceof DownloadGroupInfo) {
            DownloadGroupInfo groupInfo = (DownloadGroupInfo) item;
            // Download groups open the detail page in offline mode, keyed by group id, with the
            // title appended as it is.
            return "txvideo://v.qq.com/VideoDetailActivity?"
                    + VideoUrlBuilder.buildUrl(null, groupInfo.mGroupId, null)
                    + "&isOffLine=true&title=" + groupInfo.mTitle;
        } else if (item instanceof VideoAttentItem) {
            VideoAttentItem attentItem = (VideoAttentItem) item;
            Action action = new Action();

            // A cid takes precedence over the poster's action; with neither, url stays null and an
            // empty string is returned.
            if (!TextUtils.isEmpty(attentItem.cid)) {
                action.url = "qqlivekid://v.qq.com/JumpAction?ext=%7b%22cid%22%3a%22" + attentItem.cid + "%22%7d";
            } else if (attentItem.poster != null && attentItem.poster.action != null) {
                action = attentItem.poster.action;
            }

            if (action.url == null) return "";
            String url = action.url;

            // Appends cht=8 when attentFrom is "finger" and cht=5 otherwise, then adds
            // play_mode=listen for channels in listen mode.
            if (TextUtils.equals(attentItem.attentFrom, "finger")) {
                url += "&cht=8";
            } else {
                url += "&cht=5";
            }
            if (OrientationManager.getInstance().isListenMode(attentItem.getChannel())) {
                url += "&play_mode=listen";
            }
            return url;
        } else if (item instanceof UserFavoriteInfo) {
            return CellDataFormatter.formatFavorite((UserFavoriteInfo)item);
        } else if (item instanceof XQECidHistoryItem) {
            return CellDataFormatter.formatHistory((XQECidHistoryItem)item);
        } else if (item instanceof OrderInfo) {
            return CellDataFormatter.formatOrder((OrderInfo)item);
        }

        return null;
    }

    private String getCoverUrl(Object item) {
        if (item instanceof WatchRecord) {
            WatchRecord record = (WatchRecord) item;
            // The dynamic cover is only a fallback: any poster replaces it, even a poster whose
            // imageUrl is null.
            String coverUrl = DynamicManager.getInstance().getDynamicCover(record.cid);

            if (record.poster != null) {
                coverUrl = record.poster.imageUrl;
            }

            return coverUrl;
        } else if (item instanceof DownloadGroupInfo) {
            return ((DownloadGroupInfo) item).mImageUrl;
        } else if (item instanceof VideoAttentItem) {
            VideoAttentItem attentItem = (VideoAttentItem) item;
            // Attent items look up the dynamic cover only when they have no poster.
            return attentItem.poster != null ? attentItem.poster.imageUrl :
                    DynamicManager.getInstance().getDynamicCover(attentItem.cid);
        } else if (item instanceof UserFavoriteInfo) {
            return ((UserFavoriteInfo) item).cover_pic;
        } else if (item instanceof XQECidHistoryItem) {
            return ((XQECidHistoryItem) item).cid_cover;
        } else if (item instanceof OrderInfo) {
            return ((OrderInfo) item).new_pic_hz;
        }

        return null;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        // Reads dataList directly, so position must be a valid index into it.
        final Object item = dataList.get(position);
        View v = holder.itemView;

        // The cell_history layout must contain the home_cell_view and delete views, since both are
        // used without a null check.
        HomeCellView historyView = v.findViewById(R.id.home_cell_view);
        historyView.setTitle(getTitle(item));
        // Only order items fill the subtitle, and that view is made visible only in listType 3
        // cells.
        if (item instanceof OrderInfo) {
            CustomTextView subTitle = v.findViewById(R.id.sub_title);
            subTitle.setText(getOrderSubtitle((OrderInfo) item));
        }

        historyView.setImage(getCoverUrl(item),
                recyclerView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        historyView.showVipView(getPayStatus(item));

        // In delete mode the action is cleared, so tapping the cell does not open it.
        if (!deleteMode) {
            historyView.setAction(getActionUrl(item));
        } else {
            historyView.setAction(null);
        }

        View deleteView = v.findViewById(R.id.delete);
        deleteView.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // The listener captures the item object, and dataList.remove(item) later removes that same
        // object.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof WatchRecord) {
                    // HistoryManager.delete takes a list here, so the single record is wrapped,
                    // and the upload helper is also told about the deletion.
                    ArrayList<WatchRecord> list = new ArrayList<>();
                    list.add((WatchRecord) item);

                    HistoryManager.getInstance().delete(list, false);
                    UploadHistoryUtil.getInstance().onWatchRecordDelete((WatchRecord) item);
                } else if (item instanceof DownloadGroupInfo) {
                    DownloadGroupInfo downloadGroupInfo = (DownloadGroupInfo) item;
                    if (downloadGroupInfo != null) {
                        // The group to delete is looked up again by its cid.
                        DownloadManager.delete(DownloadManager.findGroup(downloadGroupInfo.cid));
                    }
                } else if (item instanceof VideoAttentItem) {
                    FavoriteManager.getInstance().removeAttent((VideoAttentItem)item);
                } else if (item instanceof UserFavoriteInfo) {
                    FavoriteManager.getInstance().removeFavorite((UserFavoriteInfo)item);
                } else if (item instanceof XQECidHistoryItem) {
                    HistoryManager.getInstance().delete((XQECidHistoryItem) item);
                    UploadHistoryUtil.getInstance().onWatchRecordDelete((XQECidHistoryItem) item);
                }

                // Every item type is removed from the local list, including orders, which have no
                // manager call above.
                dataList.remove(item);
                // The listener is called, with true, only when the list becomes empty, not for
                // other removals.
                if (CollectionUtils.isEmpty(dataList) && dataChangeListener != null) {
                    dataChangeListener.onDataChange(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters declared on the XML root are not
        // applied.
        ViewGroup v = (ViewGroup) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.cell_history, null, false);
        // Turning off clipping lets child views draw outside the cell's bounds.
        v.setClipChildren(false);
        v.setClipToPadding(false);
        // Bought-list cells (type 3) show the subtitle and use an 11dp title in its own color.
        if (listType == 3) {
            CustomTextView subTitle = v.findViewById(R.id.sub_title);
            subTitle.setVisibility(View.VISIBLE);
            TextView title = v.findViewById(R.id.home_cell_title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            title.setTextColor(context.getResources().getColor(R.color.history_bought_title_color));
        }

        return new RecycleViewItemHolder(v);
    }

    /**
     * Returns null when the list is empty or the position is past its end.
     */
    public Object getItemAt(int position) {
        if (!CollectionUtils.isEmpty(dataList) && position < dataList.size()) {
            return dataList.get(position);
        }

        return null;
    }

    /**
     * Implemented by the owner to learn that deletions have emptied the list.
     */
    public interface DataChangeListener {
        void onDataChange(boolean changed);
    }
}
