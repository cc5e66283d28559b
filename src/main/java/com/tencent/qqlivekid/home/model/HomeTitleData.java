/*
 * Header cell that carries a title, padding, a module size and the ModuleInfo it heads; all four
 * join the base fields in equality and hashing.
 */
package com.tencent.qqlivekid.home.model;

import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.home.change.ModuleInfo;

import java.util.Objects;

public class HomeTitleData extends HomeData{

    /**
     * Starts as a zero rect so it is never null for readers; Rect compares by its four edges.
     */
    public Rect mPaddingRect = new Rect(0,0,0,0);
    public int mModSize;
    public String mTitle;
    public ModuleInfo mModuleInfo;

    /**
     * Always true for this class.
     */
    public boolean isModType(){
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HomeTitleData that = (HomeTitleData) o;
        return mModSize == that.mModSize && Objects.equals(mPaddingRect, that.mPaddingRect)
                && Objects.equals(mTitle, that.mTitle) && Objects.equals(mModuleInfo, that.mModuleInfo);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mModSize, mPaddingRect, mTitle, mModuleInfo);
    }
}
