/*
 * Download change callbacks plus one for a failed integrity check, giving state and current size.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface IExpandableDownloadListener extends IDownloadChangeListener {
    void onIntegrityVerifyFailed(String vid, String format, int state, long currentSize);
}
