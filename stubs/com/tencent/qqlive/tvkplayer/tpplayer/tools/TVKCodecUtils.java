// Stand-in for the TVK SDK's ThumbPlayer codec helpers (com.tencent.qqlive.tvkplayer.tpplayer.tools, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.tpplayer.tools;

/** The device's decoder limits: the stand-in player decodes nothing, so it has none to report. */
public class TVKCodecUtils {

    public static boolean isHevcDisabled() {
        return false;
    }

    /** The largest picture (pixels) a decoder of the codec loads; 0 when not known. */
    public static int getMaxLoadPixel(int codecId) {
        return 0;
    }
}
