/*
 * Builds StatusItems with Gson from a JSON "statuses" array and picks a status for a view. The
 * first item whose condition passes through ConfigUtil.isIfAvailable decides the status. The rule
 * holds only the item list, and that list is all it parcels.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.theme.view.IView;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * status Filter定义
 */

public class StatusFilter implements Parcelable {

    private ArrayList<StatusItem> mItemList;

    public StatusFilter(JSONObject obj) {
        mItemList = new ArrayList<>();
        parseData(obj);
    }


    /**
     * Gives the union of every item's dynamic keys, or null when there are no items.
     */
    public HashSet<String> getDynamicKeys(){
        if(mItemList == null || mItemList.size() == 0){
            return null;
        }

        HashSet<String> tmpSet = new HashSet<>();

        for(StatusItem item : mItemList){
            HashSet<String> tmp = item.getDynamicKeys();
            if(tmp != null){
                tmpSet.addAll(tmp);
            }
        }

        return tmpSet;
    }



    /**
     * With no items the result is "". With items but no passing condition it is "default". Items
     * are checked in JSON order, so for [{fails,"a"},{passes,"b"},{passes,"c"}] the result is "b".
     */
    public String getStatus(IView view){
        if(mItemList == null || mItemList.isEmpty()){
            return "";
        }

        for(StatusItem item : mItemList){
            if(item == null){
                continue;
            }
            if(ConfigUtil.isIfAvailable(item, view)){
                return item.mStatus;
            }
        }

        return "default";
    }


    /**
     * Appends to the list without clearing it. An element that fails to parse is skipped;
     * getStatus skips null entries.
     */
    public void parseData(JSONObject obj) {
        if (obj == null) {
            return;
        }

        StatusItem item;
        JSONArray array = obj.optJSONArray("statuses");
        if(array == null){
            return;
        }

        for(int i = 0; i < array.length(); i++){
            try {
                item = new Gson().fromJson(array.optString(i), StatusItem.class);
                mItemList.add(item);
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
        // Only the item list is parceled; the constructor below reads it back.
        dest.writeTypedList(mItemList);
    }

    protected StatusFilter(Parcel in) {
        mItemList = in.createTypedArrayList(StatusItem.CREATOR);
    }

    public static final Creator<StatusFilter> CREATOR = new Creator<StatusFilter>() {
        @Override
        public StatusFilter createFromParcel(Parcel in) {
            return new StatusFilter(in);
        }

        @Override
        public StatusFilter[] newArray(int size) {
            return new StatusFilter[size];
        }
    };
}
