/*
 * Turns one DailyStatistics into a URL query string and hands it, with this job, to
 * ReportRequestJob on TaskExecutor. The string carries app and device identifiers, the day's date,
 * the raw counters and several sums derived from them, and ends with a random _dc value. Failures
 * are only logged.
 */
package com.tencent.odk.player.client.stats;

import android.content.Context;

import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.TaskExecutor;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.repository.UserRepository;

public class ReportStatisticsJob implements Runnable {
    /**
     * The day being reported. StoreDeleteJob passes the first pending entry.
     */
    DailyStatistics statistics;
    Context context;
    public ReportStatisticsJob(Context context, DailyStatistics dailyStatistics) {
        this.context = context;
        this.statistics = dailyStatistics;
    }


    @Override
    public void run() {
        try {
            String rp = buildRequestParams();
            // Sending itself is left to ReportRequestJob; this job only builds the parameters.
            TaskExecutor.execute(new ReportRequestJob(this, rp));
        } catch (Throwable t) {
            LogUtil2.error("ReportStatisticsInfoJob", t);
        }
    }

    private String buildRequestParams() {
        StringBuilder buffer = new StringBuilder(200);

        // Starts with fixed account fields, then the app key. Model, manufacturer and rom are
        // URL-encoded; the other values are appended as returned.
        buffer.append("BossId=YOUR_BOSS_ID&Pwd=YOUR_BOSS_PASSWORD&appkey=").append(UserRepository.getAppKey(this.context));
        buffer.append("&omgid=" + UserRepository.getOmgid(this.context));
        buffer.append("&omgbizid=").append(UserRepository.loadFallbackUserId(this.context));
        buffer.append("&model=").append(CodecUtil.urlEncode(DeviceInfo2.getModel(this.context)));
        buffer.append("&mf=").append(CodecUtil.urlEncode(DeviceInfo2.getManufacturer(this.context)));
        buffer.append("&os_ver=").append(DeviceInfo2.getOsVersion());
        buffer.append("&sdk_ver=").append(DeviceInfo2.getSdkVersion(this.context));
        buffer.append("&app_ver=").append(UserRepository.getAppVersion(this.context));
        buffer.append("&rom=").append(CodecUtil.urlEncode(DeviceInfo2.getRom()));
        buffer.append("&op_date=").append(this.statistics.getStatisticsDate());

        int vvConCount = this.statistics.getConEventCount();
        int vvDisCount = this.statistics.getDisConEventCount();

        // The total adds connected and disconnected events. For example, 7 and 3 give
        // vv_total_count=10.
        buffer.append("&vv_total_count=").append(vvConCount + vvDisCount);
        buffer.append("&vv_con_count=").append(vvConCount);
        buffer.append("&vv_discon_count=").append(vvDisCount);

        int realTimeUploadCount = this.statistics.getRealTimeUploadCount();
        buffer.append("&realtime_upload_count=").append(realTimeUploadCount);
        int batchCount = this.statistics.getBatchUploadCount();
        buffer.append("&bath_upload_count=").append(batchCount);
        // The uploaded total sums both paths. For example, 5 real-time and 12 batch give
        // vv_upload_count=17.
        buffer.append("&vv_upload_count=").append(batchCount + realTimeUploadCount);

        int rl = this.statistics.getRejectByLengthCount();
        int rs = this.statistics.getRejectByServerCount();
        int rd = this.statistics.getRejectByDbCount();

        // The lost total adds the three reject counters. For example, rd 1, rl 2 and rs 4 give 7.
        // vv_reject_count carries only the length rejects.
        buffer.append("&vv_lost_total_count=").append(rd + rl + rs);
        buffer.append("&local_count=").append(this.statistics.getDbCount());
        buffer.append("&vv_reject_count=").append(rl);
        buffer.append("&vv_lost_by_db_count=").append(rd).append("&vv_lost_by_server_count=").append(rs).append("&db_rebuild=")
                .append(this.statistics.getDbRebuild());
        // next_init_date is empty when this day's file never saw a store count for another date.
        buffer.append("&next_init_date=").append(this.statistics.getNextInitDate());
        buffer.append("&next_init_local_count=").append(this.statistics.getNextDbCount());
        // A fresh random number per request makes each query string differ.
        buffer.append("&_dc=" + Math.random());

        return buffer.toString();
    }
}
