/*
 * Adapter that shows a list of KCellData as KCellView cells in a RecyclerView and turns clicks
 * into analytics reports and actions. Callers pass a list and an edit flag to setData, and
 * onNotifyDataSetChanged copies that pending list into the displayed list that item count, view
 * types and getData read. setParams and setActionHandler set the layout helper, theme directory,
 * scroll direction and handler that each newly created cell view receives, so they need to run
 * before views are created. A click reports the cell and records it in static MTAReport fields,
 * then either calls removeAt in edit mode or passes the cell's original data to the item click
 * listener.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CellAdapterBase extends RecyclerAdapter implements View.OnClickListener {
    /**
     * Displayed list, rebuilt from mFillData on each data-set change and never null after
     * construction.
     */
    protected ArrayList<KCellData> mData;
    /**
     * Pending list from the last setData call, kept by reference, so later changes to the caller's
     * list show up on the next refresh.
     */
    private ArrayList<KCellData> mFillData;
    protected IOnItemClickListener mItemClickListener;
    protected LayoutHelper mLayoutHelper;
    protected IONABaseView.IActionListener mActionListener;
    /**
     * When true, a click removes the cell instead of opening it.
     */
    protected boolean mEditMode = false;
    protected ICellCallback<KCellData> mUpdateCallback;
    protected ThemeDynamicView mDynamicView;
    protected File mThemeDir;
    protected boolean mIsHorizontalScroll = false;
    protected IActionHandler mHandler;

    public CellAdapterBase(RecyclerView view) {
        super(view);
        // onCreateInnerViewHolder takes its Context from this view.
        mRecyclerView = view;
        mData = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a cell's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public void onNotifyDataSetChanged() {
        // Clearing first leaves the displayed list holding exactly the pending entries; a null
        // pending list leaves it empty.
        mData.clear();
        if (mFillData != null) {
            mData.addAll(mFillData);
        }
    }

    @Override
    public int getInnerItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        KCellData cellData = getData(position);
        // Positions past the end yield null data and fall back to view type 0.
        return cellData != null ? cellData.mType : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a fresh cell view set up from the values given to setParams and
        // setActionHandler; changing those later does not touch views already created.
        KCellView cellView = new KCellView(mRecyclerView.getContext(), mThemeDir);
        cellView.setLayoutHelper(mLayoutHelper);
        cellView.setScrollDirection(mIsHorizontalScroll);
        cellView.setActionHandler(mHandler);
        RecycleViewItemHolder vh = new RecycleViewItemHolder(cellView);
        return vh;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {}

    public KCellData getData(int position) {
        // Only the upper bound is checked, so positions past the end give null instead of
        // throwing.
        if (position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public void setData(ArrayList<KCellData> data, boolean editMode) {
        mEditMode = editMode;
        mFillData = data;
        // mData itself stays unchanged until onNotifyDataSetChanged copies mFillData in.
        notifyDataSetChanged2();
    }

    // Called on click in edit mode; subclasses provide the removal.
    public void removeAt(int position) {

    }

    public void setActionListener(IONABaseView.IActionListener listener) {
        mActionListener = listener;
    }

    public void setUpdateCallback(ICellCallback callback) {
        mUpdateCallback = callback;
    }

    protected String getChid() {
        // Empty when setParams has not supplied a dynamic view; callers then fall back to the
        // cell's own channelId.
        if (mDynamicView == null) {
            return "";
        }
        return mDynamicView.getDataByKey("channelId");
    }

    /**
     * Builds the click-report parameters; cellData must be non-null, and null is returned when it
     * carries no ViewData.
     */
    protected Map<String, String> getKV(KCellData cellData, int pos) {
        ViewData viewData = cellData.mData;
        if (viewData == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        String chid = getChid();
        map.put("chid", TextUtils.isEmpty(chid) ? viewData.getValueByKey("channelId") : chid);
        map.put("cht", viewData.getValueByKey("channelType"));
        // Module id and type are each stored under two keys, modid/mid and modType/mt, with the
        // same values.
        map.put("modid", viewData.getValueByKey(KCellData.MOD_ID));
        map.put("modType", viewData.getValueByKey(KCellData.MOD_TYPE));
        map.put("mt", viewData.getValueByKey(KCellData.MOD_TYPE));

        map.put("mid", viewData.getValueByKey(KCellData.MOD_ID));
        map.put("mn", viewData.getValueByKey(KCellData.MOD_NAME));
        int columnNum = cellData.getLineCount();
        // Row and column are 1-based, from the index and the layout's column count; e.g. pos 7
        // with 3 columns gives row 7/3+1 = 3 and col 7%3+1 = 2. A count of zero or less leaves
        // both keys out.
        if (columnNum > 0) {
            map.put("row", String.valueOf(pos/columnNum + 1));
            map.put("col", String.valueOf(pos % columnNum + 1));
        }

        map.put("isfavorite", "0");
        map.put("ishistory", "0");
        map.put("isdownload", "0");
        // Title and action each try several key spellings in turn and take the first non-empty
        // value.
        String title = viewData.getValueByKeyChain("modDataItem.title");
        map.put("title",TextUtils.isEmpty(title) ? viewData.getValueByKeyChain("ModDataItem.dataValueMap.title") : title);
        map.put("category", viewData.getValueByKey("ModDataItem.category"));
        String action = viewData.getValueByKey("modDataItem.action_url");
        if (TextUtils.isEmpty(action)) action = viewData.getValueByKey("action_url");
        map.put("action", TextUtils.isEmpty(action)
                ? viewData.getValueByKey("ModDataItem.action_url") : action);
        return map;
    }

    public void reportItemClick(KCellData cellData, int pos) {
        if (cellData == null) {
            return;
        }
        ViewData viewData = cellData.mData;
        // Without a dynamic view nothing is reported or recorded, though onClick still carries out
        // the removal or listener call.
        if (viewData == null || mDynamicView == null) {
            return;
        }

        String packageId = viewData.getValueByKey("promote.package_id");
        String unitId = viewData.getValueByKey("promote.unit_id");
        Map<String, String> map = getKV(cellData, pos);
        if (map == null) map = new HashMap<>();
        map.put("promote_package_id", packageId);
        map.put("promote_unit_id", unitId);
        MTAReport.reportUserEvent("ui_click_general_list_cell", map);
        // These static fields hold the context of the most recently reported click and are
        // overwritten on every report; the promote ids match those sent in the event.
        MTAReport.openMt = viewData.getValueByKey(KCellData.MOD_TYPE);
        MTAReport.openMid = viewData.getValueByKey(KCellData.MOD_ID);
        MTAReport.openMn= viewData.getValueByKey(KCellData.MOD_NAME);
        MTAReport.openMo= viewData.getValueByKey(KCellData.MOD_MO);
        MTAReport.openCol= viewData.getValueByKey(KCellData.MOD_COL);
        MTAReport.openRow= viewData.getValueByKey(KCellData.MOD_ROW);
        MTAReport.openPromotePackageId = packageId;
        MTAReport.openPromoteUnitId = unitId;
        MTAReport.openCategory = viewData.getValueByKey("ModDataItem.category");
        MTAReport.openCht = viewData.getValueByKey("channelType");
        MTAReport.openChid = getChid();
        // Same channel fallback as getKV: the dynamic view's channelId first, then the cell's.
        if (TextUtils.isEmpty(MTAReport.openChid)) MTAReport.openChid = viewData.getValueByKey("channelId");

        MTAReport.openTitle = viewData.getValueByKeyChain("modDataItem.title");
        if (TextUtils.isEmpty(MTAReport.openTitle)) MTAReport.openTitle = viewData.getValueByKey("ModDataItem.dataValueMap.title");

        MTAReport.openPay = "0";

    }

    @Override
    public void onClick(View view) {
        // The collector's before and after calls bracket all click handling, including removal and
        // listener dispatch.
        EventCollector.getInstance().onViewClickedBefore(view);

        KCellData cellData = null;
        if (view instanceof KCellView) {
            KCellView cellView= (KCellView)view;
            cellData = cellView.getCellData();
        }
        // The view's tag must hold its adapter position as an Integer; it is read on every click,
        // even when the view is not a KCellView.
        int pos = (Integer)view.getTag();
        if (cellData != null) {
            reportItemClick(cellData, pos);
        }
        // Edit mode removes even when no cell data was found; otherwise the listener gets the
        // cell's original data object, not its ViewData.
        if (mEditMode) {
            removeAt(pos);
        } else if(mItemClickListener != null && cellData != null) {
            mItemClickListener.onItemClick(cellData.mOriginalData, pos, view);
        }

        EventCollector.getInstance().onViewClicked(view);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setParams(ThemeDynamicView dynamicView) {
        // Null is ignored and earlier settings stay; a missing layout keeps the previous layout
        // helper.
        if (dynamicView == null) {
            return;
        }
        mDynamicView = dynamicView;
        if (dynamicView.getLayout() != null) {
            mLayoutHelper = mDynamicView.getLayout().getLayoutHelper();
        }
        mThemeDir = mDynamicView.getThemeDir();
        mIsHorizontalScroll = mDynamicView.isHorizontalScroll();
    }

    public void setActionHandler(IActionHandler handler) {
        mHandler = handler;
    }
}
