// Stand-in for the TVK SDK's ThumbPlayer codec helpers (com.tencent.qqlive.tvkplayer.tpplayer.tools, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.tpplayer.tools;

import android.content.Context;

/** Whether hardware decoding (MediaCodec) may be used; the stand-in host has no hardware decoder. */
public class TVKMediaCodecUtils {

    public static boolean isHardwareDecodeAllowed(Context context) {
        return false;
    }
}
