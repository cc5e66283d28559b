/*
 * Topic cell that cycles through four background drawables by a wrapped colour index, both of
 * which take part in equality.
 */
package com.tencent.qqlivekid.home.model;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.R;

import java.util.Arrays;
import java.util.Objects;

public class HomeTopicData extends HomeData{

    private static final int MAX_COLOR_INDEX = 4;

    private int mColorIndex = 0;

    public int[] mBackgroundList = new int[]{
            R.drawable.home_cell_topic_1,
            R.drawable.home_cell_topic_2,
            R.drawable.home_cell_topic_3,
            R.drawable.home_cell_topic_4};


    /**
     * Wraps into 0..3; for example 6 % 4 = 2 gives the third background. A negative index is not
     * allowed, because the remainder would stay negative.
     */
    public void setColorIndex(int index){
        mColorIndex = index  % MAX_COLOR_INDEX;
    }

    public int getBackground(){
        return  mBackgroundList[mColorIndex];
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HomeTopicData that = (HomeTopicData) o;
        // Arrays.equals and Arrays.hashCode compare the drawable ids by value. Plain array
        // equality would match only the same array object, and each instance builds its own array,
        // so any two cells would differ.
        return mColorIndex == that.mColorIndex &&
                Arrays.equals(mBackgroundList, that.mBackgroundList);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        int result = Objects.hash(super.hashCode(), mColorIndex);
        result = 31 * result + Arrays.hashCode(mBackgroundList);
        return result;
    }
}
