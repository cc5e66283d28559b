/*
 * Builds MTA report properties for the current course-package or claim-area item and the playback
 * position, and sends a user event with both merged. reportUserEvent is the entry point; it reads
 * the item wrapper from DetailDataManager and the player info from the activity, and only acts
 * when the context is a DetailActivity.
 */
package com.tencent.qqlivekid.finger;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.util.Properties;

public class FingerReport {

    /**
     * 获取MTA上报key
     * @param isFromOffline 是否从离线进入
     * @param wrapper FingerCacheItemWrapper
     * @return 需要上报的property
     */
    public static Properties getFingerProperties(boolean isFromOffline, BaseCacheItemWrapper wrapper) {
        // A null wrapper yields an empty Properties; otherwise only non-empty ids are set, while
        // ngid, cht, video_type and detail_download_type are always set.
        Properties properties = new Properties();
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.getCid())) {
                properties.setProperty("cid", wrapper.getCid());
            }
            if (!TextUtils.isEmpty(wrapper.getVid())) {
                properties.setProperty("vid", wrapper.getVid());
            }
            if (!TextUtils.isEmpty(wrapper.getXCid())) {
                properties.setProperty("xcid", wrapper.getXCid());
            }
            if (!TextUtils.isEmpty(wrapper.getXItemId())) {
                properties.setProperty("xitemid", wrapper.getXItemId());
            }
            if (!TextUtils.isEmpty(wrapper.getXListId())) {
                properties.setProperty("xlistid", wrapper.getXListId());
            }
            if (!TextUtils.isEmpty(wrapper.getXVid())) {
                properties.setProperty("xvid", wrapper.getXVid());
            }
            properties.setProperty("ngid", "");
            properties.setProperty("cht", "8");//课程包的cht 为8
            // Example: a FingerCacheItemWrapper gives video_type 1; any other BaseCacheItemWrapper
            // subclass gives 2.
            if (wrapper instanceof FingerCacheItemWrapper) {//区分 fingerDownload 是 领取区和课程包
                properties.setProperty("video_type", "1");
            } else {
                properties.setProperty("video_type", "2");
            }

            if (isFromOffline) {
                properties.setProperty("detail_download_type", "1");
            } else {
                properties.setProperty("detail_download_type", "0");
            }
        }
        return properties;
    }

    /**
     * 获取当前播放时间
     * @param mPlayerInfo 播放器信息
     * @return 当前播放时间
     */
    public static Properties getPlaytimeProperties(PlayerInfo mPlayerInfo) {
        // Integer division by 1000, so a current time of 12345 becomes 12; with no player info the
        // result is empty.
        String playtime = null;
        if (mPlayerInfo != null) {
            playtime = String.valueOf(mPlayerInfo.getPlayerCurrentTime() / 1000L);
        }
        Properties playtimeProperties = new Properties();
        if (playtime != null) {
            playtimeProperties.put("playtime", playtime);
        }
        return playtimeProperties;
    }

    /**
     * MTA 上报
     * @param context 上下文
     * @param eventKey eventKey
     */
    public static void reportUserEvent(Context context, String eventKey) {
        // Any other context is ignored and nothing is reported.
        if (context instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity)context;
            Properties finger_properties = getFingerProperties(detailActivity.isFromOffline(),
                    DetailDataManager.getInstance().getItemWrapper());
            Properties playTimeProperties = getPlaytimeProperties(detailActivity.getPlayerInfo());
            // Play-time entries are merged last, so a playtime key would overwrite one of the same
            // name from the item properties.
            finger_properties.putAll(playTimeProperties);
            MTAReport.reportUserEvent(eventKey, finger_properties);
        }
    }

}
