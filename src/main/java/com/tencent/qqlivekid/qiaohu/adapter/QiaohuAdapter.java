/*
 * Feeds a RecyclerView with a header cell followed by a flat list of purchase videos taken from
 * VIP or round products. It also supplies reporting ids and per-item report data to the base
 * report adapter. setData must run before the list is laid out: it flattens each product's videos
 * into mDataList, records in mBigPositions which data indices start a group with an odd video
 * count, then refreshes and reports. Adapter position p maps to data index p - 1 everywhere,
 * position 0 being the header. The view type picks the header, a small horizontal cell or a big
 * vertical cell, and the header and big cells are stretched across every span of a staggered grid
 * when attached.
 */
package com.tencent.qqlivekid.qiaohu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.home.view.HomeHorView;
import com.tencent.qqlivekid.home.view.HomeVerView;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseRoundProduct;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVIPProduct;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVideo;
import com.tencent.qqlivekid.qiaohu.view.QiaohuHeaderView;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiaohuAdapter<T> extends BaseReportAdapter {
    /**
     * These view type constants are also used by TimeLineAdapter.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_SMALL = 2;
    public static final int VIEW_TYPE_BIG = 3;
    protected List<T> mSrcList;
    /**
     * Videos of every group, flattened in source order; index i is shown at adapter position i +
     * 1.
     */
    protected List<PurchaseVideo> mDataList;
    private Context mContext;
    /**
     * 0 selects the VIP product report ids; any other value selects the other set.
     */
    private int mType;
    /**
     * Keys are data indices, not adapter positions, of the first video of each odd-sized group;
     * only key presence is checked.
     */
    protected HashMap<Integer, Boolean> mBigPositions;

    public QiaohuAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView);
        mType = type;
        mContext = recyclerView.getContext();
    }

    // Position 0 is the header, so data starts at position 1
    private PurchaseVideo getDataAt(int position) {
        // Position 0 becomes index -1, which returns null like any position past the data.
        position = position - 1;
        if (!Utils.isEmpty(mDataList) && position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }

        return null;
    }

    @Override
    public int getInnerItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (mBigPositions.containsKey(position - 1)) {
            return VIEW_TYPE_BIG;
        }
        return VIEW_TYPE_SMALL;
    }

    @Override
    protected String getPageId() {
        if (mType == 0) {
            return "page_tiger_tab_{会员商品}";
        } else {
            return "page_tiger_tab_{周边商品}";
        }
    }

    @Override
    protected String getModId() {
        if (mType == 0) {
            return "vip_product";
        } else {
            return "other_product";
        }
    }

    @Override
    protected String getChannelId() {
        if (mType == 0) {
            return "106701";
        } else {
            return "106702";
        }
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        // Null for the header and out-of-range positions, so those positions carry no report data.
        PurchaseVideo data = getDataAt(position);
        if (data != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("cid", data.cid);
            map.put("rtype", "cartoon");
            return map;
        }
        return null;
    }

    @Override
    public int getInnerItemCount() {
        // The header counts as one item once data is set, even with no videos; before setData the
        // count is 0.
        if (mDataList != null) {
            return mDataList.size() + 1;
        }

        return 0;
    }

    @Override
    public boolean isEmpty() {
        return Utils.isEmpty(mDataList);
    }

    @Override
    public void onBindInnerViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header returns before the base class binding as well.
        if (position == 0) {
            return;
        }
        super.onBindInnerViewHolder(holder, position);
        PurchaseVideo data = getDataAt(position);
        if (data == null) {
            return;
        }
        View root = holder.itemView;
        HomeCellView view = root.findViewById(R.id.home_cell_view);
        view.setTitle(data.title);
        // Small cells take the horizontal picture and big cells the vertical one, both at the same
        // large width.
        if (root instanceof HomeHorView) {
            view.setImage(data.hPicURL, mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        } else {
            view.setImage(data.vPicURL, mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        }
        view.setAction(getActionUrl(data.cid));
    }

    /**
     * Builds a video detail action for the cover id; a null action gives the cell a null url.
     */
    private String getActionUrl(String coverId) {
        Action action = DetailUtils.buildVideoDetailAction(coverId, "video", 1);
        return (null==action) ? null : action.url;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup view = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = new QiaohuHeaderView(mContext);
                break;
            case VIEW_TYPE_SMALL:
                view = new HomeHorView(mContext);
                break;
            case VIEW_TYPE_BIG:
                view = new HomeVerView(mContext);
                break;
            // Unknown view types fall back to the small cell.
            default:
                view = new HomeHorView(mContext);
                break;
        }
        RecycleViewItemHolder holder = new RecycleViewItemHolder(view);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The header and big cells take the full width of a staggered grid; other cells keep one
        // span.
        if (isSingleRow(holder)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
                slp.setFullSpan(true);
            }
        }
    }

    private boolean isSingleRow(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        return (v instanceof QiaohuHeaderView || v instanceof HomeVerView);
    }

    /**
     * Only PurchaseVIPProduct and PurchaseRoundProduct items contribute videos, and other items
     * and null video lists are skipped. data itself must not be null, since addAll would throw.
     */
    public void setData(List<T> data) {
        mSrcList = new ArrayList<>();
        mSrcList.addAll(data);

        mBigPositions = new HashMap<>();
        List<PurchaseVideo> list = new ArrayList<>();
        for (T item : data) {
            List<PurchaseVideo> temp = null;
            if (item instanceof PurchaseVIPProduct) {
                temp = ((PurchaseVIPProduct) item).videos;
            } else if (item instanceof PurchaseRoundProduct) {
                temp = ((PurchaseRoundProduct) item).videos;
            }

            if (temp != null) {
                // A group with an odd number of videos starts with a big cell
                if (temp.size() % 2 == 1) {
                    // The index is recorded before the group's videos are appended, so it is the
                    // group's first video; groups of 2 then 3 videos mark index 2, shown at
                    // position 3.
                    mBigPositions.put(list.size(), true);
                }
                list.addAll(temp);
            }
        }

        mDataList = list;
        // Refresh and report only after mDataList has been replaced.
        notifyDataSetChanged2();
        doReport(mDataList, true);
    }
}
