/*
 * Singleton argument matcher for onInfo-style calls: it ignores the player context and matches
 * only when the what code, the detail code and the extra value in the argument array all equal
 * fixed constants.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * onInfo触发matcher: what、what_detail与extraInfo均匹配时触发
 */

public final class RefreshPlayerOnInfoMatcher implements ITVKArgsMatcher {
    public static final RefreshPlayerOnInfoMatcher INSTANCE = new RefreshPlayerOnInfoMatcher();

    private RefreshPlayerOnInfoMatcher() {
    }

    @Override
    public final boolean isMatch(TVKPlayerContext playerContext, Object[] argArray) {
        // Arguments are read by position: 0 is what, 1 is the detail, 3 is the extra info; index 2
        // is not examined.
        int what = (int) argArray[0];
        long whatDetail = (long) argArray[1];
        // The two cheap checks run first, so extraInfo is read only for the pair what 3 with
        // detail 1000.
        if (what != 3 || whatDetail != 1000L) {
            return false;
        }
        Object extraInfo = argArray[3];

        // A null extraInfo returns false before the long unboxing is reached.
        return extraInfo != null
                && (long) extraInfo == 1998L;
    }
}
