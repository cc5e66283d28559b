/*
 * Stand-in for the old TVK media SDK's native player library wrapper (the .so and its Java side are
 * not in the tree). The native engine is not rebuilt, so it reports the library as not loaded and
 * the editors that need it refuse to start.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

public class TVKPlayerNativeWrapper {
    public static boolean isPlayerAvailable() {
        return false;
    }
}
