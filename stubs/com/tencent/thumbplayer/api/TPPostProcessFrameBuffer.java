// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api;

/** A frame or datum the native player hands out; the stand-in player decodes nothing, so it makes none. */
public class TPPostProcessFrameBuffer {
}
