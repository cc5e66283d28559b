/*
 * DiffUtil callback comparing the old and new HomeData lists for HomeDiffAdapter. Two items count
 * as the same item when their mType matches, and as unchanged when Objects.equals holds for them.
 * A null or empty list counts as size 0, and a position outside a list yields null data, which
 * makes both comparisons false.
 */
package com.tencent.qqlivekid.home;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DiffUtil;

import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;
import java.util.Objects;

public class HomeDiffCallback extends DiffUtil.Callback {

    private List<HomeData> mOldDataList;
    private List<HomeData> mNewDatatList;


    public HomeDiffCallback(List<HomeData> oldData, List<HomeData> newData) {
        mOldDataList = oldData;
        mNewDatatList = newData;
    }

    private HomeData getDataAtPosition(List<HomeData> list, int index){
        if(Utils.isEmpty(list)){
            return null;
        }
        if(index < 0 || index >= list.size()){
            return null;
        }

        return list.get(index);
    }
    /**
     * Relies on HomeData.equals to decide whether a cell must be rebound.
     */
    @Override
    @RequiresApi(api = 19)
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HomeData oldData = getDataAtPosition(mOldDataList, oldItemPosition);
        HomeData newData = getDataAtPosition(mNewDatatList , newItemPosition);
        if(oldData == null || newData == null){
            return false;
        }
        return Objects.equals(oldData, newData);
    }

    /**
     * Same type is enough here, so two different items of one type at matching positions are
     * treated as one item whose contents changed.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HomeData oldData = getDataAtPosition(mOldDataList, oldItemPosition);
        HomeData newData = getDataAtPosition(mNewDatatList , newItemPosition);
        if(oldData == null || newData == null){
            return false;
        }
        return oldData.mType == newData.mType;
    }

    @Override
    public int getNewListSize() {
        return Utils.isEmpty(mNewDatatList) ? 0: mNewDatatList.size();
    }

    @Override
    public int getOldListSize() {
        return Utils.isEmpty(mOldDataList) ? 0 :mOldDataList.size();
    }
}
