// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.richmedia;

/** One feature a rich media source offers. */
public class TPRichMediaFeature {
}
