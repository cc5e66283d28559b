/*
 * Sends the count of reported records to a separate report URL as an encoded query string, and
 * skips the attempt when no network is available. The query carries the count, app key, user id
 * and device and app details, and RecordNumCallback receives the reply.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.Context;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.HttpClient2;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.repository.UserRepository;

/**
 * 上报数据条数。
 */
public class RecordNumReportJob implements Runnable {

    private Context context;
    private long reportCount = 0;

    public RecordNumReportJob(Context context, long reportCount) {
        this.context = context;
        this.reportCount = reportCount;
    }

    /**
     * Model names have '&' replaced by '-' so they cannot split the query into extra fields, and
     * "_dc" adds a random number to each request.
     */
    private String buildReportRequest() {
        StringBuilder sb = new StringBuilder();

        sb.append("BossId=YOUR_BOSS_ID&Pwd=YOUR_BOSS_PWD&count=").append(reportCount)
                .append("&appkey=").append(UserRepository.getAppKey(context))
                .append("&ui=").append(UserRepository.getUserId(context))
                .append("&omgid=").append("")
                .append("&omgbizid=")
                .append("&ov=").append(DeviceInfo2.getOsVersion()).append("&md=")
                .append(DeviceInfo2.getModel(context).replaceAll("&", "-"))
                .append("&appid=")
                .append("&av=").append(DeviceInfo2.getAppVersion(context)).append("&sv=")
                .append("4.3.0.008").append("&_dc=")
                .append(Math.round(Math.random() * Long.MAX_VALUE));
        return CodecUtil.encodeReport(sb.toString());
    }

    @Override
    public void run() {
        if (!NetworkMonitor2.getInstance(context).isNetworkAvailable()) {
            return;
        }
        try {
            String data = buildReportRequest();
            // Errors while building or posting are only logged; this class keeps no copy of the
            // count for a retry.
            HttpClient2.post(StatConfig.getBossReportUrl(), data.getBytes(),
                    new RecordNumCallback(
                            context, data));
        } catch (Throwable t) {
            LogUtil2.error("send record num", t);
        }
    }
}
