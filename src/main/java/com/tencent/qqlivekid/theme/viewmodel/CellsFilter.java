/*
 * Turns a JSON rule of a type plus a "cells" (or "subs") array into FilterItems using Gson. It
 * then chooses a sub-id by checking each item's condition through ConfigUtil.isIfAvailable against
 * a ViewData or an IView. When the type is "discard", the sub-ids of all parsed items are also
 * kept as a list of entries to drop. ThemeFilter reads the dynamic keys and discard results, and
 * the rule is parcelable.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.theme.view.IView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cells过滤规则定义
 */

public class CellsFilter implements Parcelable{

    /**
     * Holds items in JSON order; set to null by destroy.
     */
    private ArrayList<FilterItem> mItemList;
    private String mType;//discard：需要删除当前列表的单个或特定dynamic item
    /**
     * Filled only for the "discard" type, with one entry per parsed item; an entry can be null if
     * the item has no sub-id.
     */
    private ArrayList<String> mDiscardIDs;

    public CellsFilter(JSONObject obj) {
        mItemList = new ArrayList<>();
        mDiscardIDs = new ArrayList<>();
        parseData(obj);
    }

    /**
     * After this call, getDynamicKeys, getSubID and getSubItem find the list null and return null
     * or "".
     */
    public void destroy() {
        if(mItemList != null) {
            mItemList.clear();
            mItemList = null;
        }
    }

    public ArrayList<String> getDiscardIDs() {
        return mDiscardIDs;
    }

    /**
     * Gives the union of every item's dynamic keys. Returns null, not an empty set, when there are
     * no items.
     */
    public HashSet<String> getDynamicKeys() {
        if(mItemList == null || mItemList.size() == 0) {
            return null;
        }

        HashSet<String> tmpSet = new HashSet<>();
        for (FilterItem item : mItemList) {
            if(item == null) {
                continue;
            }
            HashSet<String> tmp = item.getDynamicKeys();
            if(tmp != null) {
                tmpSet.addAll(tmp);
            }
        }

        return tmpSet;
    }

    /**
     * 获取可用的suid，此时item没有if或者if评估通过
     * @param vd
     * @return
     */
    public String getSubID(ViewData vd) {
        if(mItemList == null) {
            return "";
        }

        if(mItemList.size() == 1) {
            FilterItem item = mItemList.get(0);
            if(item != null && !TextUtils.isEmpty(item.mSubId)) {
                return item.mSubId;
            }
        }

        for (FilterItem item : mItemList) {
            if(item == null) {
                continue;
            }

            if (ConfigUtil.isIfAvailable(item, vd)) {
                if(!TextUtils.isEmpty(item.mSubId)) {
                    return item.mSubId;
                }
            }
        }

        return "";
    }

    /**
     * Uses the same choice as getSubID but returns the item itself, and null wherever getSubID
     * returns "".
     */
    public FilterItem getSubItem(ViewData vd) {
        if(mItemList == null) {
            return null;
        }

        if(mItemList.size() == 1) {
            FilterItem item = mItemList.get(0);
            if(item != null && !TextUtils.isEmpty(item.mSubId)) {
                return item;
            }
        }

        for (FilterItem item : mItemList) {
            if(item == null) {
                continue;
            }

            if (ConfigUtil.isIfAvailable(item, vd)) {
                if(!TextUtils.isEmpty(item.mSubId)) {
                    return item;
                }
            }
        }

        return null;
    }


    //discard型的子filter需要丢弃
    public boolean isDiscard() {
        // The match is exact and case-sensitive.
        return !TextUtils.isEmpty(mType) && mType.equals("discard");
    }

    /**
     * Items are appended to the list and not cleared first, so calling this again adds more items.
     * mDiscardIDs is cleared on each call. mType is overwritten even when no array is found.
     * "cells" takes priority over "subs".
     */
    public void parseData(JSONObject obj) {
        if (obj == null) {
            return;
        }

        FilterItem item;
        FilterItem nsItem;
        mType = obj.optString("type");
        JSONArray array = obj.optJSONArray("cells");
        if(array == null) {
            array = obj.optJSONArray("subs");
        }
        if (array == null) {
            return;
        }

        // Worked out once, after mType is set from this JSON.
        boolean isdiscard = isDiscard();
        mDiscardIDs.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Each element goes back to a string and through Gson. An element that fails to
                // parse is skipped, and the rest are still read.
                item = new Gson().fromJson(array.optString(i), FilterItem.class);
                if(item != null) {
                    nsItem = item;
                    mItemList.add(nsItem);
                    if(isdiscard) {
                        mDiscardIDs.add(item.mSubId);
                    }
                }

            }catch(Exception e) {
                //忽略此item
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, items, discard ids must match the Parcel constructor.
        dest.writeString(mType);
        dest.writeTypedList(mItemList);
        dest.writeStringList(mDiscardIDs);
    }

    /**
     * Keys are the sub-ids of items whose condition passes against the view, and every value is
     * "". mType is not checked here; ThemeFilter checks isDiscard before calling.
     */
    public HashMap<String, String> getDiscardIDs(IView view) {
        HashMap<String,String> discardIDs = new HashMap<>();

        for (FilterItem item : mItemList) {
            if(ConfigUtil.isIfAvailable(item, view)) {
                if(!discardIDs.containsKey(item.mSubId)) {
                    discardIDs.put(item.mSubId, "");
                }
            }
        }

        return discardIDs;
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected CellsFilter(Parcel in) {
        mType = in.readString();
        mItemList = in.createTypedArrayList(FilterItem.CREATOR);
        mDiscardIDs = in.createStringArrayList();
    }

    public static final Creator<CellsFilter> CREATOR = new Creator<CellsFilter>() {
        @Override
        public CellsFilter createFromParcel(Parcel in) {
            return new CellsFilter(in);
        }

        @Override
        public CellsFilter[] newArray(int size) {
            return new CellsFilter[size];
        }
    }
    ;
}
