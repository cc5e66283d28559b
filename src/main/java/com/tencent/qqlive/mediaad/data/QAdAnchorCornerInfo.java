package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;

/**
 * An anchor ad shown as a corner video: its player info too.
 */
public class QAdAnchorCornerInfo extends QAdAnchorInfo {
    public QAdCornerPlayerInfo adCornerPlayerInfo;
}
