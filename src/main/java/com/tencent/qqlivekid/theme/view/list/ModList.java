/*
 * Holds a mod's virtual layouts keyed by id, together with its subscription data, template data,
 * filter and layout, and resolves which VirtualLayout applies to a ViewData. getSubID asks the
 * filter for an id and gives an empty string when there is no filter. getVirtualLayout looks that
 * id up, and getCell and getCellList delegate to the layout it finds. getModData and
 * getTemplateDataMap return the data of the first usable entry only. As a Parcel it is written in
 * this order: sub data, filter, layout, template data, key list, then one layout per key.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.modlist.subsdata.Mods;
import com.tencent.qqlivekid.theme.view.modlist.subsdata.SubsData;
import com.tencent.qqlivekid.theme.view.modlist.subsdata.TemplateData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ModList implements Parcelable {
    private HashMap<String, VirtualLayout> mVirtualMap = new HashMap<>();
    private SubsData mSubsData;
    private TemplateData mTemplateData;
    private CellsFilter mSubsFilter;

    private CellLayout mLayout;

    public ModList() {
        mVirtualMap.clear();
    }

    public SubsData getSubsData() {
        return mSubsData;
    }

    public void setSubsData(SubsData data) {
        mSubsData = data;
    }

    public void setTemplateData(TemplateData data) {
        mTemplateData = data;
    }

    public void setSubsFilter(CellsFilter filter) {
        mSubsFilter = filter;
    }

    /**
     * Layouts are keyed by getmID, so adding a second layout with the same id replaces the first.
     * Null items are ignored.
     */
    public void addSub(VirtualLayout item) {
        if (item != null) {
            mVirtualMap.put(item.getmID(), item);
        }
    }

    public String getSubID(ViewData data) {
        if (mSubsFilter != null) {
            return mSubsFilter.getSubID(data);
        } else {
            return "";
        }
    }

    /**
     * An empty map or an empty sub id gives null. Without a filter the id is always empty, so no
     * layout can be found.
     */
    public VirtualLayout getVirtualLayout(ViewData data) {
        if (mVirtualMap == null || mVirtualMap.size() == 0) return null;
        String subID = getSubID(data);
        if (!TextUtils.isEmpty(subID)) {
            return mVirtualMap.get(subID);
        }
        return null;
    }

    /**
     * Returns null when no layout matches the ViewData; otherwise the matching layout picks the
     * cell.
     */
    public JSONObject getCell(ViewData data) {
        VirtualLayout item = getVirtualLayout(data);
        if (item != null) {
            return item.getCell(data);
        }
        return null;
    }

    public CellList getCellList(ViewData data) {
        VirtualLayout item = getVirtualLayout(data);
        if (item != null) {
            return item.getCellList();
        }
        return null;
    }

    /**
     * Returns on the first non-null mod, so later mods are never read. For example, mods [null, A,
     * B] yield A's data.
     */
    public List<ViewData> getModData() {
        if (mSubsData == null) {
            return null;
        }
        List<Mods> mods = mSubsData.mods;
        if (mods == null) {
            return null;
        }
        for (Mods mod : mods) {
            if (mod == null) {
                continue;
            }
            return mod.getModData();
        }
        return null;
    }

    /**
     * Skips null items and items without mod data, then returns the view-data map of the first
     * item that has some.
     */
    public HashMap<String, ViewData> getTemplateDataMap() {
        if (mTemplateData == null) {
            return null;
        }
        List<SubsData.DatalistBean> datalist = mTemplateData.getDatalist();
        if (datalist == null) {
            return null;
        }
        for (SubsData.DatalistBean item : datalist) {
            if (item == null) {
                continue;
            }
            SubsData.DatalistBean.ModDataBean mData = item.getModData();
            if (mData == null) {
                continue;
            }
            return mData.getViewDataMap();
        }
        return null;
    }

    public CellLayout getLayout() {
        return mLayout;
    }

    public void setLayout(CellLayout layout) {
        mLayout = layout;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Each layout is read in the
     * position of its key in the list.
     */
    protected ModList(Parcel in) {
        mSubsData = in.readParcelable(SubsData.class.getClassLoader());
        mSubsFilter = in.readParcelable(CellsFilter.class.getClassLoader());
        mLayout = in.readParcelable(CellLayout.class.getClassLoader());
        mTemplateData = in.readParcelable(TemplateData.class.getClassLoader());
        ArrayList<String> keys = new ArrayList<>();
        in.readList(keys, null);
        mVirtualMap = new HashMap<>();
        for(String key : keys) {
            mVirtualMap.put(key, in.readParcelable(VirtualLayout.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSubsData, flags);
        dest.writeParcelable(mSubsFilter, flags);
        dest.writeParcelable(mLayout, flags);
        dest.writeParcelable(mTemplateData, flags);
        ArrayList<String> keys = new ArrayList<>();
        if (mVirtualMap != null) {
            keys.addAll(mVirtualMap.keySet());
        }
        dest.writeList(keys);
        // The layouts follow the written key order.
        for (String key : keys) {
            dest.writeParcelable(mVirtualMap.get(key), flags);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModList> CREATOR = new Creator<ModList>() {
        @Override
        public ModList createFromParcel(Parcel in) {
            return new ModList(in);
        }

        @Override
        public ModList[] newArray(int size) {
            return new ModList[size];
        }
    };
}
