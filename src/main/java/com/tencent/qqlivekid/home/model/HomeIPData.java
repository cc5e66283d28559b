/*
 * Home cell for a named IP that cycles through six colour themes. setColorIndex stores a wrapped
 * index, and the three getters return the outer, inner and title background drawables at that same
 * position, so the three stay matched. getNameID reads scms_nameid from the item params, and the
 * colour index takes part in equality.
 */
package com.tencent.qqlivekid.home.model;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.R;

import java.util.Objects;

public class HomeIPData extends HomeData {

    /**
     * Must equal the length of each background array below, since the stored index is used on all
     * three.
     */
    private static final int MAX_COLOR_INDEX = 6;

    public static final int[] BACKGROUND_LIST = {
            R.drawable.watch_bg_1,
            R.drawable.watch_bg_2,
            R.drawable.watch_bg_3,
            R.drawable.watch_bg_4,
            R.drawable.watch_bg_5,
            R.drawable.watch_bg_6
    };

    public static final int[] INNER_BACKGROUND_LIST = {
            R.drawable.watch_bg_inner_1,
            R.drawable.watch_bg_inner_2,
            R.drawable.watch_bg_inner_3,
            R.drawable.watch_bg_inner_4,
            R.drawable.watch_bg_inner_5,
            R.drawable.watch_bg_inner_6,
    };

    public static final int[] TITLE_BACKGROUND_LIST = {
            R.drawable.watch_title_bg_1,
            R.drawable.watch_title_bg_2,
            R.drawable.watch_title_bg_3,
            R.drawable.watch_title_bg_4,
            R.drawable.watch_title_bg_5,
            R.drawable.watch_title_bg_6
    };

    private int mColorIndex = 0;

    /**
     * Wraps a position into 0..5; for example 8 % 6 = 2 picks the third theme. Callers must pass a
     * non-negative value, because Java's remainder keeps the sign and a negative index falls
     * outside the arrays.
     */
    public void setColorIndex(int index){
        mColorIndex = index % MAX_COLOR_INDEX;
    }

    public int getInnerBackground(){
        return INNER_BACKGROUND_LIST[mColorIndex];
    }

    public int getBackground(){
        return BACKGROUND_LIST[mColorIndex];
    }

    public int getTitleBackground(){
        return TITLE_BACKGROUND_LIST[mColorIndex];
    }

    /**
     * Returns "" when there is no item or params map.
     */
    public String getNameID() {
        if (mItemData != null && mItemData.params != null) {
            return mItemData.params.get("scms_nameid") ;
        }
        return "";
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HomeIPData homeIPData = (HomeIPData) o;
        return mColorIndex == homeIPData.mColorIndex;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), mColorIndex);
    }
}
