package com.tencent.qqlive.mediaad.view.anchor.data;

import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;

/**
 * An anchor ad shown as rich media (h5): its rich media item too.
 */
public class QAdAnchorRichMediaInfo extends QAdAnchorInfo {
    public AdRichMediaItem adRichMediaItem;
}
