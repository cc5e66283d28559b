// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.richmedia;

/** Extra info of a rich media feature request. */
public class TPRichMediaRequestExtraInfo {
}
