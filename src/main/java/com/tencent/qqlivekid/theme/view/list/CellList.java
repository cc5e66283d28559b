/*
 * Indexes JSON cell definitions by their "id" field and picks one for a ViewData through a
 * CellsFilter. setmSubData builds the index, and getCellData asks the filter for an id and looks
 * it up. As a Parcelable it writes the filter, the layout, the key list and then each JSON object
 * as a string in key order. The Parcel constructor reads them back in that same order.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellList implements Parcelable {
    private CellsFilter mSubsFilter;
    private CellLayout mCellLayout;
    private HashMap<String, JSONObject> mViewMap = new HashMap<>();

    public CellList() {

    }

    /**
     * A null array leaves the current index untouched; any other array replaces it. Entries that
     * are not objects are skipped. An object without "id" is stored under optString's empty
     * default. A later object with the same id overwrites the earlier one.
     */
    public void setmSubData(JSONArray data) {
        if (data == null) return;

        mViewMap.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                String id = item.optString("id");
                mViewMap.put(id, item);
            }
        }
    }

    public void setmSubsFilter(CellsFilter mSubsFilter) {
        this.mSubsFilter = mSubsFilter;
    }

    public CellLayout getmCellLayout() {
        return mCellLayout;
    }

    public void setmCellLayout(CellLayout mCellLayout) {
        this.mCellLayout = mCellLayout;
    }

    public CellLayout getCellLayout() {
        return mCellLayout;
    }

    /**
     * An empty index returns null before the filter is consulted. Once the index holds entries,
     * mSubsFilter must be set, because it is called without a null check. An empty filter id also
     * gives null.
     */
    public JSONObject getCellData(ViewData autoViewData) {
        if (mViewMap == null || mViewMap.size() == 0) return null;
        String filterId = mSubsFilter.getSubID(autoViewData);
        if (TextUtils.isEmpty(filterId)) return null;
        if (mViewMap.containsKey(filterId)) {
            return mViewMap.get(filterId);
        } else {
            return null;
        }
    }

    /**
     * Read order mirrors writeToParcel: filter, layout, keys, then one JSON string per key. A key
     * whose string is empty or fails to parse is dropped, so the map can end up with fewer entries
     * than the key list.
     */
    protected CellList(Parcel in) {
        mSubsFilter = in.readParcelable(CellsFilter.class.getClassLoader());
        mCellLayout = in.readParcelable(CellLayout.class.getClassLoader());
        ArrayList<String> keys = new ArrayList<>();
        in.readList(keys, null);
        mViewMap = new HashMap<>();
        for(String key : keys) {
            String string = in.readString();
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject view = new JSONObject(string);
                    mViewMap.put(key, view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSubsFilter, flags);
        dest.writeParcelable(mCellLayout, flags);
        // Taking a snapshot of the keys fixes one order that both the written key list and the
        // following value strings share.
        ArrayList<String> keys = new ArrayList<>();
        if (mViewMap != null) {
            keys.addAll(mViewMap.keySet());
        }
        dest.writeList(keys);
        for (String key : keys) {
            dest.writeString(mViewMap.get(key).toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CellList> CREATOR = new Creator<CellList>() {
        @Override
        public CellList createFromParcel(Parcel in) {
            return new CellList(in);
        }

        @Override
        public CellList[] newArray(int size) {
            return new CellList[size];
        }
    };
}
