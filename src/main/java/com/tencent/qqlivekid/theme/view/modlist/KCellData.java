/*
 * Holds one list cell: its ViewData, the object it was built from, the theme view to render and a
 * view type for the adapter. Each init overload fills these from a ThemeDynamicView, which must be
 * non-null and supplies the cell layout, sub item, cell type and view for the cell id. Ordinary
 * cells carry the dynamic view's cell type, module titles 1003 plus the module type, and parsed
 * module rows the module type times ten plus the cell type. The action and cid helpers read the
 * action URL through three key spellings, so they need mData set.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.FilterItem;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;

import java.util.ArrayList;

public class KCellData {
    /**
     * Keys under which module fields are added to a cell's ViewData and read back for click
     * reports.
     */
    public static final String MOD_ID = "Mod.id";
    public static final String MOD_NAME = "Mod.name";
    public static final String MOD_TYPE = "Mod.modType";
    public static final String MOD_MO = "Mod.order";
    public static final String MOD_COL = "Mod.col";
    public static final String MOD_ROW = "Mod.row";
    /**
     * Cache filled by getCid.
     */
    private String mCid;
    public ArrayList<ThemeView> mModTitleList;
    public ThemeView mView;
    public int mType;
    /**
     * Above zero only for module title cells, see isModTitle.
     */
    public int mContentSize;
    public ViewData mData;
    /**
     * Passed to the item click listener; it may be the ViewData itself or the raw row.
     */
    public Object mOriginalData;
    public boolean mBigItem = false;
    public boolean mGroup = false;
    public ThemeDynamicView mDynamicView;
    public KCellLayout mKCellLayout;
    public CellLayout mCellLayout;
    public IDataParser mCellParser;

    public KCellData() {

    }

    public void init(ArrayList<ThemeView> list, ThemeDynamicView view, ViewData viewData) {
        mModTitleList = list;
        mDynamicView = view;
        mCellLayout = view.getCellLayout();
        FilterItem item = view.getSubItem(viewData);
        // A missing sub item leaves the empty cell id, whose type and view still come from the
        // dynamic view, and mBigItem keeps its previous value.
        String cellId = "";
        if (item != null) {
            mBigItem = item.isBigItem();
            cellId = item.mSubId;
        }
        int type = view.getCellType(cellId);
        mType = type;
        mData = viewData;
        if (viewData != null) {
            // Writes "1" or "0" into the ViewData so templates can read the big-item flag.
            viewData.setItemValue("modDataItemLocal", "big-item", mBigItem ? "1" : "0");
        }
        mView = view.getCellView(cellId);
        // This overload has no separate source object, so the ViewData doubles as the original
        // data.
        mOriginalData = viewData;
    }

    public void init(ThemeDynamicView view, ViewData viewData, Object originalData) {
        mDynamicView = view;
        mCellLayout = view.getCellLayout();
        FilterItem item = view.getSubItem(viewData);
        String cellId = "";
        if (item != null) {
            mBigItem = item.isBigItem();
            cellId = item.mSubId;
        }
        int type = view.getCellType(cellId);
        mType = type;
        mData = viewData;
        if (viewData != null) {
            viewData.setItemValue("modDataItemLocal", "big-item", mBigItem ? "1" : "0");
        }
        mView = view.getCellView(cellId);
        mOriginalData = originalData;
    }

    public void init(int modType, int contentSize, ThemeView view, ThemeDynamicView dynamicView, ViewData viewData) {
        mContentSize = contentSize;
        mDynamicView = dynamicView;
        mCellLayout = dynamicView.getCellLayout();
        // Title cells take 1003 plus the module type, e.g. module type 2 gives 1005; no sub item
        // or big-item flag is consulted here.
        mType = 1003 + modType;
        mData = viewData;
        mView = view;
        mOriginalData = viewData;
    }

    public void init(int modType, ThemeDynamicView view, Object rowData, String modId, String modName, int cellIndex) {
        mDynamicView = view;
        mCellLayout = view.getCellLayout();
        ViewData viewData = null;
        // setCellParser must be called first; without a parser the ViewData stays null and nothing
        // below is written into it.
        if (mCellParser != null) {
            viewData = mCellParser.parseCellData(rowData, cellIndex);
        }
        FilterItem item = view.getSubItem(viewData);
        String cellId = "";
        if (item != null) {
            mBigItem = item.isBigItem();
            cellId = item.mSubId;
        }
        int type = view.getCellType(cellId);
        // E.g. module type 4 with cell type 2 gives 4*10+2 = 42.
        mType = modType * 10 + type;
        mData = viewData;
        if (viewData != null) {
            viewData.setItemValue("modDataItemLocal", "big-item", mBigItem ? "1" : "0");
            // Module id, name and type are added so getKV and reportItemClick can read them
            // through the MOD_ keys.
            mData.addData(MOD_ID, modId);
            mData.addData(MOD_NAME, modName);
            mData.addData(MOD_TYPE, modType + "");
        }
        mView = view.getCellView(cellId);
        mOriginalData = rowData;
    }

    public boolean layoutSingleRow() {
        // True for big items and for any cell not in a group.
        return mBigItem || !mGroup;
    }

    public boolean isModTitle() {
        return mContentSize > 0;
    }

    public void setCellParser(IDataParser parser) {
        mCellParser = parser;
    }

    private String getOriginalAction() {
        String action = mData.getValueByKey("modDataItem.action_url");
        if(TextUtils.isEmpty(action)) action = mData.getValueByKey("action_url");
        return TextUtils.isEmpty(action) ? mData.getValueByKey("ModDataItem.action_url") : action;
    }

    public String getAction() {
        String action = getOriginalAction();
        if (action != null) {
            int index = action.indexOf("&jump_source");
            // Cuts the URL at the first "&jump_source", e.g. "a?x=1&jump_source=2" becomes
            // "a?x=1"; a match at index 0 is left in place.
            if (index > 0) {
                action = action.substring(0, index);
            }
        }
        return action;
    }

    public String getCid() {
        // Only non-empty results are cached, so an empty cid is recomputed on each call.
        if (!TextUtils.isEmpty(mCid)) {
            return mCid;
        }
        Action action = new Action();
        action.url = getOriginalAction();
        mCid = CustomViewTool.getCid(action);
        return mCid;
    }

    public int getLineCount() {
        // Defaults to one column without a cell layout; getKV uses this as the column count.
        if (mCellLayout != null) {
            return mCellLayout.getLineCount();
        }
        return 1;
    }
}
