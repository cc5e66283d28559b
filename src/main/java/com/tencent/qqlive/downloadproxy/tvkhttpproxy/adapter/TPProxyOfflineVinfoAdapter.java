/*
 * Answers the download proxy's offline vinfo and duration queries by forwarding them to the play
 * manager from TVKFactoryManager.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPOfflineVinfoAdapter;

/**
 * 向下载代理提供离线vinfo及时长的适配器
 *
 */
public class TPProxyOfflineVinfoAdapter implements ITPOfflineVinfoAdapter {
    @Override
    public String checkVideoStatus(String vid, String format) {
        return TVKFactoryManager.getPlayManager().getOfflineRecordVinfo(vid, format);
    }

    @Override
    public int getRecordDuration(String vid, String format) {
        int duration = 0;
        // The duration is asked for only after the record is confirmed, so a missing record gives
        // 0, at the cost of two play manager calls when it exists.
        boolean bOffLineRecord = TVKFactoryManager.getPlayManager().isOfflineRecord(vid, format);
        if (bOffLineRecord) {
            duration = TVKFactoryManager.getPlayManager().getRecordDuration(vid, format);
        }
        return duration;
    }
}
