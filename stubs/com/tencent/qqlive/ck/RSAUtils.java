// Stand-in for the video platform's CKey SDK (com.tencent.qqlive.ck), which can't be had: video ids
// are sent as they are.
package com.tencent.qqlive.ck;

/**
 * Turns a video id into the form the video info request sends.
 */
public class RSAUtils {

    /** The id unchanged: the SDK's own encoding is not available. */
    public static String getNewVid(String vid) {
        return vid;
    }
}
