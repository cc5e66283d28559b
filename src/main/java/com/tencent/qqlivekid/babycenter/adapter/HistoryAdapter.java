/*
 * Lists watch history in a BaseBabyCenterAdapter, holding either WatchRecord or XQECidHistoryItem
 * entries, with a five-dimension chart pinned at position 0. setData rebuilds the list with a
 * placeholder object in front, and the view-type, bind and attach overrides treat position 0 as
 * the chart. The getters pull the image, title, pay state and action URL out of whichever record
 * type is present, and return null or 0 for anything else. doDelete removes a record through
 * WatchRecordModel and tells the upload helper about it.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.babycenter.view.HistoryFiveDimensionView;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseBabyCenterAdapter{

    private static final int VIEW_TYPE_FIVE_CHART = 1;

    public HistoryAdapter(PullToRefreshRecyclerView recyclerView) {
        super(recyclerView);
        // Raises the chart by twice the module title top padding; every other cell's top offset is
        // reset to zero.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (getInnerItemViewType(pos) == VIEW_TYPE_FIVE_CHART) {
                    outRect.top = -HomeStyle.MODULE_TITLE_PADDING_TOP * 2;
                } else {
                    outRect.top = 0;
                }
            }
        });
    }

    @Override
    protected String getActionUrl(Object object) {
        // Entries of any other type, including the chart placeholder, have no action URL.
        if (object instanceof WatchRecord) {
            return CustomViewTool.getActionUrl((WatchRecord) object, false);
        } else if (object instanceof XQECidHistoryItem) {
            return CustomViewTool.getActionUrl((XQECidHistoryItem) object);
        }
        return null;
    }

    @Override
    protected String getModId() {
        return null;
    }

    @Override
    protected String getImage(Object object) {
        // A WatchRecord without a poster fails both checks and yields null.
        if (object instanceof WatchRecord) {
            if (((WatchRecord) object).poster != null) {
                return ((WatchRecord) object).poster.imageUrl;
            }
        }

        if (object instanceof XQECidHistoryItem) {
            return ((XQECidHistoryItem) object).cid_cover;
        }

        return null;
    }

    @Override
    protected int isVip(Object object) {
        if (object instanceof WatchRecord) {
            return ((WatchRecord) object).payState;
        }

        if (object instanceof XQECidHistoryItem) {
            // pay_status is a boxed Integer; a missing value reads as 0, the same result as an
            // unknown type.
            Integer payState = ((XQECidHistoryItem) object).pay_status;
            if (payState != null) {
                return payState;
            }
        }
        return 0;
    }

    @Override
    protected String getTitle(Object object) {
        if (object instanceof WatchRecord) {
            if (((WatchRecord) object).poster != null) {
                return ((WatchRecord) object).poster.firstLine;
            }
        }

        if (object instanceof XQECidHistoryItem) {
            return ((XQECidHistoryItem) object).cid_title;
        }
        return null;
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Position 0 is the chart whatever the data, matching the placeholder that setData puts at
        // index 0.
        if (position == 0) {
            return VIEW_TYPE_FIVE_CHART;
        }
        return super.getInnerItemViewType(position);
    }

    @Override
    public boolean isEmpty() {
        return getInnerItemCount() == 1; // the first item is the five-dimension chart placeholder
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FIVE_CHART) {
            return new RecycleViewItemHolder(new HistoryFiveDimensionView(mRecyclerView.getContext()));
        }
        return super.onCreateInnerViewHolder(parent, viewType);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The chart view fills itself through setData(); the placeholder object carries nothing to
        // bind.
        if (position == 0) {
            ((HistoryFiveDimensionView)holder.itemView).setData();
        } else {
            super.onBindInnerViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Unlike EmptyAdapter, the inherited attach handling runs first and the chart layout
        // params are adjusted afterwards.
        super.onViewAttachedToWindow(holder);
        if (getInnerItemViewType(holder.getLayoutPosition()) == VIEW_TYPE_FIVE_CHART) {
            EmptyAdapter.handleFiveChart(holder, mRecyclerView.getContext());
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void setData(List<Object> list, boolean isRefresh) {
        mDataList.clear();
        mDataList.add(0, new Object());  //五维图位置占位
        // doReport gets the caller's list, so the placeholder is never reported. For example, two
        // records make mDataList hold three entries, but doReport sees two.
        mDataList.addAll(list);
        notifyDataSetChanged2();
        doReport(list, isRefresh);
    }

    @Override
    protected void doDelete(Object obj) {
        ArrayList<WatchRecord> list;
        if (obj instanceof WatchRecord) {
            // A single WatchRecord is wrapped in a list for the batch delete call, and then the
            // upload helper is told about the same record. Other object types are ignored.
            list = new ArrayList<>();
            WatchRecord record = (WatchRecord) obj;
            list.add(record);
            WatchRecordModel.getInstance().deleteWatchRecords(list, false);
            UploadHistoryUtil.getInstance().onWatchRecordDelete(record);
        } else if (obj instanceof XQECidHistoryItem) {
            WatchRecordModel.getInstance().deleteWatchRecords((XQECidHistoryItem) obj);
            UploadHistoryUtil.getInstance().onWatchRecordDelete((XQECidHistoryItem)obj);
        }
    }

}
