/*
 * Base adapter that reports cell impressions for a RecyclerView. Binding tags each item view with
 * its position and a can_report flag. A pass runs when scrolling comes to rest, on page-in, or 200
 * ms after shown data is set, and sends every attached child through a gate. A reported cell has
 * its flag cleared and gets a last_visible tag. Each event carries page, module, channel and tag
 * ids plus per-position data from subclasses.
 */
package com.tencent.qqlivekid.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.game.activity.GameTagActivity;
import com.tencent.qqlivekid.home.view.HomeMultiHistoryView;
import com.tencent.qqlivekid.home.view.HomeSingleHistoryView;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter的Report公共父类
 */

public abstract class BaseReportAdapter<T> extends RecyclerAdapter {

    /**
     * Origin of a pass: FROM_SCROLL passes go through the repeat check in safelyReportCellImp,
     * while FROM_PAGE_IN passes report every attached cell that carries a can_report tag.
     */
    public final static int FROM_SCROLL = 1;
    public final static int FROM_PAGE_IN = 2;
    protected Context mContext;
    protected List<T> mDataList;
    protected RecyclerView mBaseRecyclerView;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Starts at screen size but serves only as an output buffer, since getLocalVisibleRect
     * overwrites it with each view's visible part.
     */
    private Rect mRect;
    /**
     * Only stored and returned; doReport takes its own show argument instead of reading this.
     */
    private boolean mIsShowing = false;

    public BaseReportAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mBaseRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mDataList = new ArrayList<>();

        mScreenWidth = AppUIUtils.getScreenWidth(mContext);
        mScreenHeight = AppUIUtils.getScreenHeight(mContext);
        mRect = new Rect(0, 0, mScreenWidth, mScreenHeight);

        mBaseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportImp(recyclerView, FROM_SCROLL);
                }
            }
        });
    }

    /**
     * True only when the view is attached and getLocalVisibleRect finds a non-empty visible part.
     */
    private boolean isViewVisable(View itemView) {
        if (mContext == null || itemView == null) {
            return false;
        }

        if (!AppUIUtils.isAttachedToWindow(itemView)) {
            return false;
        }

        int[] loc = new int[2];
        itemView.getLocationInWindow(loc);
        boolean visible = itemView.getLocalVisibleRect(mRect);
        //View不可见或者矩形为0，默认不可见
        if (!visible) {
            return false;
        }
        return true;
    }

    private void reportCellImp(View itemView) {
        if (mContext == null || itemView == null) {
            return;
        }

        if (!AppUIUtils.isAttachedToWindow(itemView)) {
            return;
        }

        // History views report themselves and get no last_visible tag from here.
        if (itemView instanceof HomeSingleHistoryView) {
            ((HomeSingleHistoryView) itemView).reportImp();
            return;
        } else if (itemView instanceof HomeMultiHistoryView) {
            ((HomeMultiHistoryView) itemView).reportImp();
            return;
        }

        int[] loc = new int[2];
        itemView.getLocationInWindow(loc);
        boolean visible = itemView.getLocalVisibleRect(mRect);
        //View不可见或者矩形为0，默认不可见
        if (!visible) {
            // Storing false lets a later scroll pass report this cell once it becomes visible.
            itemView.setTag(R.string.last_visible, false);
            return;
        }
        itemView.setTag(R.string.last_visible, true);

        Map<String, String> reportData = new HashMap<>();
        String pageId = getPageId();
        if (pageId != null) {
            reportData.put("page_id", pageId);
        }

        reportData.put("reportKey", "poster");

        String modId = getModId();
        if (modId != null) {
            reportData.put("mod_id", modId);
        }

        String channelId = getChannelId();
        if (channelId != null) {
            reportData.put("channel_id", channelId);
        }
        // tag_id is added on game tag pages, except for the tag whose id is 1000.
        if(mContext instanceof GameTagActivity && !TextUtils.equals(String.valueOf(1000), ((GameTagActivity) mContext).getTagId())){
            reportData.put("tag_id", ((GameTagActivity) mContext).getTagId());
        }

        Integer indexObj = null;
        if (itemView.getTag(R.string.index) != null && itemView.getTag(R.string.index) instanceof Integer) {
            indexObj = (Integer) itemView.getTag(R.string.index);
            Map<String, String> positionData = getReportData(indexObj);
            // When the cell has an index and the subclass gives no data for it, nothing is sent.
            // The default getReportData returns null, so indexed cells are reported only by
            // subclasses that override it.
            if (positionData == null) {
                return;
            }
            reportData.putAll(positionData);
        }

        MTAReportNew.reportUserEvent("imp", reportData);
    }

    private void safelyReportCellImp(int fromType, View view) {
        if (view == null) {
            return;
        }
        if (view.getTag(R.string.can_report) == null || !(view.getTag(R.string.can_report) instanceof Boolean)) {
            return;
        }

        // Traced for one cell: after binding, can_report is true, so the next pass reports it and
        // stores last_visible. A scroll pass then skips it while last_visible is true, and reports
        // it again only if last_visible is unset or false and the view is now visible. A page-in
        // pass skips this check, and a view without a Boolean can_report tag is never reported.
        if ((Boolean) view.getTag(R.string.can_report) || fromType == FROM_PAGE_IN) {
            //可以曝光
        } else if (view.getTag(R.string.last_visible) != null
                && ((Boolean) view.getTag(R.string.last_visible) || !isViewVisable(view))) {
            return;
        }

        reportCellImp(view);
        view.setTag(R.string.can_report, false);//已经上报消除掉标识
    }

    protected void doReport(final List<T> data, boolean show) {
        // No pass is scheduled while the hosting BaseActivity is not resumed.
        if (this.mContext instanceof BaseActivity && !((BaseActivity) this.mContext).isResumed) {
            //如果activity 已经stop过了，就不进行report了
            return;
        }

        if (show) {
            mBaseRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isEmpty(data)) {
                        reportImp(mBaseRecyclerView, FROM_PAGE_IN);
                    }
                }
            }, 200);
        }
    }

    public abstract boolean isEmpty();

    protected String getChannelId() {
        // Returns an empty string rather than null, so channel_id always goes into the event.
        String channelId = "";
        if (mContext instanceof BaseActivity) {
            channelId = ((BaseActivity) mContext).getChannelId();
            if (channelId == null) {
                channelId = "";
            }
        }
        return channelId;
    }

    protected String getModId() {
        String modId = null;
        if (mContext instanceof BaseActivity) {
            modId = ((BaseActivity) mContext).getModId();
        }
        return modId;
    }

    protected String getPageId() {
        String pageId = null;
        if (mContext instanceof BaseActivity) {
            pageId = ((BaseActivity) mContext).getPageId();

        }
        return pageId;
    }

    protected Map<String, String> getReportData(int position) {
        return null;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Subclasses that override binding must call this, or their cells lack the tags and are
        // never reported.
        itemView.setTag(R.string.can_report, true);//还没上报过
        itemView.setTag(R.string.index, position);//记录position
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getInnerItemCount() {
        return 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    public void reportImp() {
        if (!Utils.isEmpty(mDataList)) {
            reportImp(mBaseRecyclerView, FROM_PAGE_IN);
        }
    }

    public void setData(List<T> list, boolean show) {
        // A null list keeps the old data but still refreshes the list and runs doReport.
        if (list != null) {
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged2();
        doReport(list, show);
    }

    public void setShowing(boolean showing) {
        mIsShowing = showing;
    }

    public void reportImp(RecyclerView recyclerView, int fromType) {
        if (recyclerView == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        // Only children currently attached to the RecyclerView are checked, not the whole data
        // list.
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            safelyReportCellImp(fromType, view);
        }
    }
}
