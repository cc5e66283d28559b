package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;

/**
 * Told the offline preroll response that was selected.
 */
public interface OnQAdPrerollOrderSelectListener {
    void onSelectSuccess(AdInsideVideoResponse response);
}
