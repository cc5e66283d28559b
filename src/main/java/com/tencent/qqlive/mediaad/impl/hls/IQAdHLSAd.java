package com.tencent.qqlive.mediaad.impl.hls;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdHLSItem;

import java.util.List;

/**
 * The ads inserted in an HLS stream: the host gives their list and the player's events.
 */
public interface IQAdHLSAd {
    void setQAdMgrListener(IQAdMgrListener adMgrListener);

    void updateHLSAdList(List<QAdHLSItem> list);

    void onPlayerEvent(int event, Object param);
}
