/*
 * Holds the data for one module of a themed list: the raw items in mDataList, the module's
 * ViewData, its type and order, and the theme view found for it. initView must run first to find
 * the module's virtual view and the dynamic list inside it. getCellDataList then turns every raw
 * item into a KCellData through initCellData and caches the result in mCellDataList.
 * getModTitleData reads the size of that cached list, so it needs a cell list to have been built
 * already. Subclasses supply the module id and name and their own cell parsing.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class KModData implements IDataParser {
    /**
     * Raw items for this module; a copy-on-write list, so parseData can iterate it while
     * removeData deletes entries.
     */
    public CopyOnWriteArrayList<Object> mDataList;
    public ViewData mData;
    public int mModCount;
    public int mModOrder;
    public String mChannelID;
    public String mChannelType;
    protected HashMap<String, String> mCidMap;
    protected HashMap<String, Boolean> mActionMap = new HashMap<String, Boolean>();
    public int mType;
    public ThemeView mView;
    protected ThemeDynamicView mInnerDynamicView;
    protected ArrayList<KCellData> mCellDataList;

    /**
     * Returning true drops the cell in parseData; here every cell is kept.
     */
    protected boolean block(KCellData cellData) {
        // The pay status is read but never blocks a cell
        if (cellData.mOriginalData instanceof DownloadGroupInfo) {
            int isQiaohuVIP = ((DownloadGroupInfo) cellData.mOriginalData).isQiaohuVIP;
        } else if (cellData.mOriginalData instanceof WatchRecord) {
            boolean isQiaohuVIP = ((WatchRecord) cellData.mOriginalData).isQiaohuVIP;
        } else if (cellData.mOriginalData instanceof VideoInfo) {
            ((VideoInfo) cellData.mOriginalData).isQiaohuVIP();
        } else if (cellData.mOriginalData instanceof VideoItemData) {
            boolean isQiaohuVIP = ((VideoItemData) cellData.mOriginalData).isQiaohuVIP;
        }
        return false;
    }

    /**
     * A status that is empty or not an integer is never blocked, because the parse failure is
     * caught and the default of false is kept.
     */
    private boolean blockByPayStatus(String datasource) {
        if (TextUtils.isEmpty(datasource)) {
            return false;
        }

        boolean isShow = false;
        try {
            isShow = isBlockedByPay(Integer.parseInt(datasource));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * Only the statuses 0, 6 and 8 pass; any other value, including a negative one, counts as
     * blocked.
     */
    private boolean isBlockedByPay(int payStatus) {
        return payStatus != 8
                && payStatus != 6
                && payStatus != 0;
    }

    public void init(ViewData modData) {

    }

    @Override
    public ViewData parseCellData(Object data) {
        return null;
    }

    /**
     * Stores the order 1-based and also writes it as a string into the view data, so a module at
     * index 2 exposes modOrder "3".
     */
    public void updateModOrder(int modIndex) {
        mModOrder = modIndex + 1;
        mData.addData("modOrder", mModOrder + "");
    }

    @Override
    public ViewData parseCellData(Object data, int viewType) {
        return parseCellData(data);
    }

    /**
     * Builds a new list on every call and returns null, not an empty list, when there is no data.
     * Items whose cell or cell data comes back null are skipped. The position counter grows only
     * for kept cells, so positions stay contiguous: if the second of three items yields no data,
     * the third gets position 1.
     */
    protected ArrayList<KCellData> parseData(ThemeDynamicView view, CopyOnWriteArrayList<Object> dataList) {
        if (dataList == null) {
            return null;
        }

        ArrayList<KCellData> arrayList = new ArrayList<KCellData>();
        int i = 0;
        for (Object obj : dataList) {
            KCellData cellData = initCellData(mType, view, obj, i);
            if (cellData != null && cellData.mData != null) {
                boolean isBock = block(cellData);
                cellData.mData.getValueByKey("modDataItem.title");
                if (!isBock) {
                    arrayList.add(cellData);
                    i++;
                }
            }
        }
        return arrayList;
    }

    public void setCidMap(HashMap<String, String> cidMap) {
        mCidMap = cidMap;
    }

    public void setActionMap(HashMap<String, Boolean> actionMap) {
        mActionMap = actionMap;
    }

    /**
     * Returns null until initView has found an inner dynamic view.
     */
    public ArrayList<KCellData> getCellDataList() {
        if (mInnerDynamicView != null) {
            return getCellDataList(mInnerDynamicView);
        }

        return null;
    }

    /**
     * Overwrites the cached mCellDataList, which getModTitleData later reads for its size.
     */
    public ArrayList<KCellData> getCellDataList(ThemeDynamicView dynamicView) {
        mCellDataList = parseData(dynamicView, mDataList);
        return mCellDataList;
    }

    /**
     * 由子类初始化
     */
    protected String getModID() {
        return null;
    }

    /**
     * 由子类初始化
     */
    protected String getModName() {
        return null;
    }



    /**
     * Each cell is given this object as its parser and the module id and name from the subclass
     * hooks, so cell parsing goes back through parseCellData.
     */
    public KCellData initCellData(int type, ThemeDynamicView parent, Object data, int position) {
        KCellData cellData = new KCellData();
        cellData.setCellParser(this);
        cellData.init(type, parent, data, getModID(), getModName(), position);
        return cellData;
    }

    /**
     * Removing an item only changes the raw list; the cached cell list stays as it is until
     * getCellDataList runs again.
     */
    public void removeData(Object itemData) {
        if (mDataList == null || itemData == null) {
            return;
        }

        mDataList.remove(itemData);
    }

    /**
     * Builds a separate title cell from the module's id, type and title. Its position is the
     * current cell count, so it comes after the last parsed cell.
     */
    public KCellData getModTitleData(ThemeDynamicView dynamicView) {
        if (mView == null || (!(mView instanceof ThemeVirtualView))) {
            return null;
        }

        ThemeView titleView = ((ThemeVirtualView)mView).getModTitle();
        if (titleView == null) {
            return null;
        }

        ViewData data = new ViewData();
        data.addData("modId.id", mData.getDataByKey("modId.id"));
        data.addData("ModData.ModId.modType", mType + "");
        data.addData("ModData.title", mData.getDataByKey("ModData.title"));
        KCellData cellData = new KCellData();
        cellData.init(mType, mCellDataList.size(), titleView, dynamicView, data);
        return cellData;
    }

    public void initView(ThemeModListView activeView) {
        if (activeView == null) {
            return;
        }

        initView(activeView.getDynamicView());
    }

    /**
     * Looks up the virtual view matching this module's sub id. The inner dynamic list is only set
     * when that view is a ThemeVirtualView; otherwise the earlier value is kept.
     */
    public void initView(ThemeDynamicView dynamicView) {
        if (dynamicView == null) {
            return;
        }

        ThemeView themeView = dynamicView.getVirtualView(dynamicView.getSubID(mData));
        mView = themeView;
        if(mView != null && mView instanceof ThemeVirtualView) {
            ThemeVirtualView virtualView = (ThemeVirtualView) mView;
            mInnerDynamicView = virtualView.getDynamicView();
        }
    }

}
