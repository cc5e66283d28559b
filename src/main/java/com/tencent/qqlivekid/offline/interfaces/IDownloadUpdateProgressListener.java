/*
 * One callback reporting update progress as process out of total, with error code, storage id and
 * record.
 */
package com.tencent.qqlivekid.offline.interfaces;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

public interface IDownloadUpdateProgressListener {
    void onUpdateProgressChange(int errCode, int process, int total, String storageId, IVBDownloadRecord record);
}
