/*
 * History cell holding the cards HistoryDataLoader collects, at most two, with mType telling
 * single from multiple.
 */
package com.tencent.qqlivekid.home.model;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.config.model.home.ModDataItem;

import java.util.List;
import java.util.Objects;

public class HomeHistoryData extends HomeData{

    /**
     * Null until HistoryDataLoader.loadData assigns a new list; equality compares the cards
     * element by element through List equality.
     */
    public List<ModDataItem> mDataList;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HomeHistoryData that = (HomeHistoryData) o;
        return Objects.equals(mDataList, that.mDataList);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mDataList);
    }
}
