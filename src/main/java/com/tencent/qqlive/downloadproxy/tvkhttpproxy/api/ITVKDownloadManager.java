/*
 * Declares the operations a download manager offers. Video downloads are keyed by a vid and format
 * pair and can be started, stopped, resumed, queried and removed. File downloads are keyed by a
 * file id. The interface also covers video storage locations, the cache, listeners for progress,
 * app foreground and background changes, and settings pushed down such as the cookie, VIP state,
 * upc and server config.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

import java.util.List;
import java.util.Map;

public interface ITVKDownloadManager {
    void appToBack();

    void appToFront();

    void clearCache();

    void deinit();

    long getCacheSize();

    int getCkeyVer();

    String getCurrentVersion();

    IVBDownloadRecord getDownloadRecord(String vid, String format);

    List<IVBDownloadRecord> getUnFinishedRecords();

    boolean isExistP2P();

    boolean isLocalRecord(String vid, String format);

    void pushEvent(int event);

    IVBDownloadRecord queryDownload(String vid, String format);

    TVKFileDownloadRecord queryFileRecord(String fileId);

    boolean removeDownload(String vid, String format);

    boolean removeFileRecord(String fileId);

    void removeVideoStorage(String storageId);

    boolean restartDownloads();

    boolean resumeDownload(TVKDownloadParam param);

    void setCanDownloadAndPlay(boolean canDownloadAndPlay);

    void setCookie(String cookie);

    void setDownloadListener(IVBDownloadListener listener);

    void setFileDownloadListener(ITVKFileDownloadListener listener);

    void setIsVip(boolean isVip);

    void setOfflineDownloadMultCount(int count);

    void setServerConfig(String config);

    void setTryAccelerate(boolean tryAccelerate);

    void setUpc(String upc);

    void setUpcState(int state);

    void setUserData(Map<String, Object> userData);

    void setVideoStorage(String storageId, String path);

    /**
     * The record argument may be null, so callers can start a download without an existing record.
     */
    boolean startDownload(TVKDownloadParam param, @Nullable IVBDownloadRecord record);

    boolean startFileDownload(TVKFileDownloadParam param);

    void startUpdateRecordByIndex(int index);

    boolean stopDownload(String vid, String format);

    boolean stopFileDownload(String fileId);

    void switchOffAllDownload();

    void switchOnAllDownload();

    void switchVideoStorage(String storageId);

    /**
     * Addresses the download by the same vid and format pair that the query and remove methods
     * take.
     */
    boolean updateDownloadPosition(String vid, String format, int position);
}
