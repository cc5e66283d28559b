/*
 * Home cell that adds a background drawable id to the base fields and includes it in equality and
 * hashing.
 */
package com.tencent.qqlivekid.home.model;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public class HomeGameData extends HomeData {

    public int mGameBgRes;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HomeGameData that = (HomeGameData) o;
        return mGameBgRes == that.mGameBgRes;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), mGameBgRes);
    }
}
