/*
 * Turns a list of raw items of type T into theme cell data and feeds them to a RecyclerView
 * through the inner-item hooks of RecyclerAdapter. setParams must run first with the
 * ThemeDynamicView that supplies sub-layout templates, the theme directory, layout helper, list
 * width and single-row flag; until then parseDataSrc returns null and setData empties the list.
 * setData runs each item through the subclass's parseData, keeps mDataItems and mDataSrc in step,
 * and refreshes the view. Every row is a ListCellView whose bound position is stored as its tag,
 * which onClick reads back to report the click and call the item listener.
 */
package com.tencent.qqlivekid.theme;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;
import com.tencent.qqlivekid.view.viewtool.IONAView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ThemeListAdapter<T> extends RecyclerAdapter implements View.OnClickListener, IListItemListener {

    /**
     * Raw items as handed to setData, keeping only those that parseDataSrc turned into cells. The
     * row count comes from this list, so it matches mDataSrc index for index.
     */
    protected CopyOnWriteArrayList<T> mDataItems;
    /**
     * Cell data for each row, built by parseDataSrc; entry i describes the item at index i of
     * mDataItems.
     */
    protected CopyOnWriteArrayList<KCellData> mDataSrc;
    protected IOnItemClickListener mItemClickListener;
    protected IONABaseView.IActionListener mActionListener;
    protected String mChannelId;
    protected ThemeViewGroup mParentView;
    protected File mThemeDir;
    protected LayoutHelper mLayoutHelper;
    /**
     * Passed to each new KCellLayout; setParams sets it when the view has direction 0 and a line
     * count of 1.
     */
    protected boolean mSingleRow = false;
    protected int mListWidth;
    /**
     * Looked up by cell type in parseDataSrc to find a KCellLayout for that type before building a
     * new one.
     */
    protected SparseArray<KCellLayout> mLayoutArray;

    /**
     * Source of the sub-layout templates; parseDataSrc returns null while this is unset.
     */
    protected ThemeDynamicView mDynamicView;

    /**
     * Set only while setData parses. The base parseDataSrc adds each item it turns into a cell.
     */
    private List<T> mKeptItems;


    /**
     * Both lists start empty, so getInnerItemCount and getItem work before any setData call.
     */
    public ThemeListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mDataItems = new CopyOnWriteArrayList<>();
        mDataSrc = new CopyOnWriteArrayList<>();
        mLayoutArray = new SparseArray<KCellLayout>();
    }

    /**
     * Returns null when position is at or past the end of mDataSrc.
     */
    public KCellData getCellData(int position) {
        if (mDataSrc != null && mDataSrc.size() > position) {
            return mDataSrc.get(position);
        }
        return null;
    }


    public List<T> getDataItems() {
        return mDataItems;
    }

    @Override
    public int getInnerItemCount() {
        // The row count comes from mDataItems, which setData keeps the same length as mDataSrc.
        return mDataItems.size();
    }

    /**
     * Out-of-range positions give null, and that null is then passed to the report getters and the
     * click listener.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mDataItems.size()) {
            return mDataItems.get(position);
        }

        return null;
    }

    /**
     * Same report-then-notify path as onClick, for callers that already know the position instead
     * of reading a view tag.
     */
    public void handleClick(int position, View view) {
        reportItemClick(position);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(getItem(position), position, view);
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        if (view instanceof IONAView) {
            view.setOnClickListener(this);
            // onClick casts this tag back to int; rebinding a recycled view overwrites it with the
            // new position.
            view.setTag(position);
            IONAView ionaView = (IONAView) view;
            ionaView.setOnActionListener(mActionListener);
            // A row past the end of mDataSrc is left without data.
            if (mDataSrc != null && position >= 0 && position < mDataSrc.size()) {
                ionaView.setData(mDataSrc.get(position));
            }

        }
    }

    /**
     * Does nothing here; subclasses override it to react to actions fired inside a cell.
     */
    @Override
    public void onCellClick(ThemeView themeView, ActionItem actionItem, int eventType) {

    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Depends on the Integer tag written in onBindInnerViewHolder; a view clicked before
        // binding has no such tag.
        int position = (int) v.getTag();
        reportItemClick(position);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(getItem(position), position, v);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets the same ListCellView, and the KCellData bound later
        // decides what it shows.
        ListCellView view = new ListCellView(parent.getContext(), mThemeDir);
        view.setListItemListener(this);
        if (mParentView != null) {
            view.setRootView(mParentView);
        }
        return new RecycleViewItemHolder(view);
    }

    /**
     * For each item, parseData builds ViewData, the dynamic view's sub ID picks a template, and an
     * item is skipped when that template is not a ThemeVirtualView or has no inner dynamic view.
     * For example, three items whose second has no matching template give two cells, and during
     * setData mKeptItems collects items 0 and 2.
     */
    public ArrayList<KCellData> parseDataSrc(List<T> items) {
        if (items == null || mDynamicView == null) {
            return null;
        }

        ArrayList<KCellData> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ViewData data = parseData(items.get(i), i);
            String subID = mDynamicView.getSubID(data);
            ThemeView themeView = mDynamicView.getVirtualView(subID);
            if (!(themeView instanceof ThemeVirtualView)) {
                continue;
            }
            ThemeVirtualView virtualView = (ThemeVirtualView) themeView;
            ThemeDynamicView dynamicView = virtualView.getDynamicView();
            ArrayList<ThemeView> modTitles = virtualView.getModTitleList();
            if (dynamicView == null) {
                continue;
            }
            KCellData cellData = new KCellData();
            cellData.init(modTitles, dynamicView, data);

            KCellLayout kCellLayout = mLayoutArray.get(cellData.mType);
            // A fresh layout takes the adapter's helper, width and single-row flag plus this
            // cell's data and scroll direction, and is measured against the cell's layout before
            // use.
            if (kCellLayout == null) {
                kCellLayout = new KCellLayout();
                kCellLayout.setLayoutHelper(mLayoutHelper);
                kCellLayout.setListWidth(mListWidth);
                kCellLayout.setSingleRow(mSingleRow);
                kCellLayout.setData(cellData.mData);
                kCellLayout.setDirection(cellData.mDynamicView.isHorizontalScroll());
                kCellLayout.measure(cellData.mCellLayout);

            }
            cellData.mKCellLayout = kCellLayout;
            if (mKeptItems != null) {
                mKeptItems.add(items.get(i));
            }
            result.add(cellData);
        }
        return result;
    }

    /**
     * Maps one raw item to view data; position is its index in the list given to setData, which
     * differs from the row index once earlier items are skipped.
     */
    protected abstract ViewData parseData(T data, int position);

    /**
     * Sends one click event whose map comes from getKV, or a new map when that returns null, plus
     * pay status and empty promote fields, then overwrites the static open* fields of MTAReport
     * with this click's channel, module, title, column and row.
     */
    public void reportItemClick(int position) {
        T data = getItem(position);
        Map<String, String> kv = getKV(data);
        if (kv == null) {
            kv = new HashMap<>();
        }
        kv.put("pay_status", getPayStatus(data));
        kv.put("promote_package_id", "");
        kv.put("promote_unit_id", "");
        MTAReport.reportUserEvent(
                "ui_click_general_list_cell",
                kv);
        MTAReport.openChid = mChannelId;
        MTAReport.openPay = getPayStatus(data);
        MTAReport.openMt = getModType(data);
        MTAReport.openMid = getModId(data);
        MTAReport.openMn = getModName(data);
        MTAReport.openCategory = getCategory(data);
        MTAReport.openTitle = getTitle(data);
        MTAReport.openMo ="";
        // The default column and row are both position + 1, so position 4 reports column 5 and row
        // 5 unless a subclass overrides them.
        MTAReport.openCol = String.valueOf(getColume(position));
        MTAReport.openRow = String.valueOf(getRow(position));
        MTAReport.openPromotePackageId = "";
        MTAReport.openPromoteUnitId = "";
    }



    public void setActionListener(IONABaseView.IActionListener listener) {
        mActionListener = listener;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    /**
     * mKeptItems is set only around the parse call so the base parseDataSrc can record which items
     * it turned into cells, then cleared so later direct calls record nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<T> items) {
        ArrayList<T> kept = new ArrayList<>();
        mKeptItems = kept;
        ArrayList<KCellData> array = parseDataSrc(items);
        mKeptItems = null;
        // A null result, from null items or a missing dynamic view, empties both lists.
        if (array == null) {
            mDataItems.clear();
            mDataSrc.clear();
        } else {
            // Equal sizes mean nothing was skipped, so items is used as given; 5 items giving 4
            // cells takes the 4 kept items instead.
            mDataItems.clear();
            // A subclass's own parseDataSrc gives one cell per item and leaves kept empty.
            mDataItems.addAll(array.size() == items.size() ? items : kept);
            mDataSrc.clear();
            mDataSrc.addAll(array);
        }

        // A full refresh, since rows may have been dropped anywhere in the list.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * A null view is ignored and leaves every previous setting in place; the layout helper changes
     * only when the view has a layout.
     */
    public void setParams(ThemeDynamicView view) {
        if (view == null) {
            return;
        }

        mParentView = view;
        mDynamicView = view;
        if (view.getLayout() != null) {
            mLayoutHelper = view.getLayout().getLayoutHelper();
        }
        mChannelId = view.getChannelID();
        mThemeDir = view.getThemeDir();
        if (view.getDirection() == 0 && view.getLineCount() == 1) {
            mSingleRow = true;
        }
        // Width is read once here, so new KCellLayouts use this value until setParams is called
        // again.
        mListWidth = view.getWidth();
    }


    /**
     * The report getters below return empty strings by default; subclasses override them to fill
     * in the click report.
     */
    protected String getCategory(T data) {
        return "";
    }

    protected int getColume(int position) {
        return position + 1;
    }

    protected String getModId(T data) {
        return "";
    }

    protected String getModName(T data) {
        return "";
    }

    protected String getModType(T data) {
        return "";
    }

    protected String getPayStatus(T data) {
        return "";
    }

    protected int getRow(int position) { return position + 1;}

    protected String getTitle(T data) {
        return "";
    }

    /**
     * Returning null makes reportItemClick start from a new empty map.
     */
    protected Map<String, String> getKV(T data) {
        return null;
    }
}
