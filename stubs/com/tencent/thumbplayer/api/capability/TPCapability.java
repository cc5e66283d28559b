// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.capability, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.capability;

import com.tencent.thumbplayer.api.TPNativeException;

/** The device's decoding capability, as the native player finds it. */
public class TPCapability {

    /**
     * Whether a decoder (101 software, 102 hardware) plays the codec at that size and rate: the stand-in
     * player has no decoder, so none does.
     */
    public static boolean isVCodecCapabilityCanSupport(int codecId, int decoderType, int width, int height,
            int profile, int level, int maxLoadPixel) throws TPNativeException {
        return false;
    }
}
