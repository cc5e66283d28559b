/*
 * Plain mutable holder for one frame: its format, timing, flags, per-plane byte arrays with
 * strides, dimensions and named long metadata.
 */
package com.tencent.qqlive.tvkplayer.postprocess.common;

import java.util.HashMap;

public class FrameData {
    public int format;
    public long timestamp;
    public long duration;
    public int flags;
    public byte[][] planes;
    public int[] strides;
    public int width;
    public int height;

    public HashMap<String, Long> metadata;
}
