// Stand-in for the TVK SDK's ThumbPlayer wrapper API (com.tencent.qqlive.tvkplayer.tpplayer, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.content.Context;
import android.os.Looper;

/** Makes ThumbPlayer instances; the native player can't be had, so each is a TVKTPPlayerStandIn. */
public class TVKTPPlayerFactory {

    /** The player's callbacks come on the given looper, or on the main looper when it is null. */
    public static ITVKTPPlayer createTPPlayer(Context context, Looper looper) {
        return new TVKTPPlayerStandIn(looper == null ? Looper.getMainLooper() : looper);
    }
}
