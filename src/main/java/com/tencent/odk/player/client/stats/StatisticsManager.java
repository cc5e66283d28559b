/*
 * Process-wide singleton that counts what happens to boss_cmd_vv events and reports finished days:
 * events raised, sent in real time or in batches, rejected, and the local store size. Static entry
 * points check that reporting is enabled and, except onDbPrepared, the event id, then post a small
 * job to one JobQueue that does the work against the shared fields. DelayedLoadJob must run first
 * to set up today's file and the pending list. Once the store is prepared and the network is up,
 * days are reported one at a time, and onStoreSent removes a sent day and triggers the next.
 */
package com.tencent.odk.player.client.stats;

import android.content.Context;

import com.tencent.odk.player.client.util.JobQueue;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.service.sender.NetworkMonitor2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 数据量统计管理器
 */
public class StatisticsManager {
    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    private static volatile StatisticsManager instance;
    /**
     * At most this many earlier days are kept and queued for reporting; older files are deleted at
     * load.
     */
    private static final int MAX_PENDING_STAT_COUNT = 6;
    NetworkMonitor2 networkMonitor;
    Context context;
    private JobQueue handler = null;
    private static String cachePrefix;
    /**
     * Used by DelayedLoadJob to form currentDate. The fixed pattern and locale make day files sort
     * by date.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    DailyStatistics currentStatistics;
    /**
     * Earlier days waiting to be reported, loaded in file-name order so the first entry is the
     * earliest day.
     */
    List pendingStatistics = new ArrayList<DailyStatistics>(MAX_PENDING_STAT_COUNT);
    File statDir;
    String currentDate = "";
    String statPath = null;
    /**
     * dbPrepared, sending and ready gate uploadPendingStatistics and the queued jobs. ready means
     * DelayedLoadJob finished.
     */
    volatile boolean dbPrepared = false;
    volatile boolean sending = false;
    volatile boolean ready = false;

    private StatisticsManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Keeps the application context rather than the caller's. If that is null, it falls back
        // to the given context.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }

        handler = new JobQueue("player_odk_statistics_handler", Boolean.FALSE);

        try {
            // Setup is deferred to the queue, so the calling thread does no file or preference
            // work.
            handler.post(new DelayedLoadJob(this));
        } catch (Throwable t) {
            LogUtil2.error("ExceptionReportManager init", t);
        }
    }

    /**
     * Builds and caches podk_, the app tag, and _boss_cmd_vv_. Each day file name is this prefix
     * plus a yyyyMMdd date, for example tag T gives podk_T_boss_cmd_vv_ followed by the date.
     */
    static final String buildCachePrefix(Context context) {
        if (cachePrefix == null) {
            StringBuilder builder = new StringBuilder("podk_");
            builder.append(DeviceInfo2.getAppTag(context)).append("_").append("boss_cmd_vv").append("_");
            cachePrefix = builder.toString();
        }
        return cachePrefix;
    }


    /**
     * Like the other event entry points: skip when reporting is off, skip other event ids, then
     * post a job. Failures are only logged.
     */
    public static void onBatchUpload(Context context, String eventId, int eventCount) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        //仅统计 boss_cmd_vv 事件
        if (!"boss_cmd_vv".equals(eventId)) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).recordBatchUpload(eventId, eventCount);
        } catch (Exception e) {
            LogUtil2.error("onEventSendOk", e);
        }
    }

    /**
     * Posts StoreDeleteJob only when reporting is on, a pending day exists, the store is prepared
     * and no send is flagged. StoreDeleteJob re-checks sending and ready on the queue.
     */
    public void uploadPendingStatistics() {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        if (pendingStatistics.size() == 0) {
            return;
        }

        if (!dbPrepared) {
            return;
        }

        if (sending) {
            return;
        }

        handler.post(new StoreDeleteJob(this));
    }

    public static void onRejectByDb(Context context, String eventId) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        //仅统计 boss_cmd_vv 事件
        if (!"boss_cmd_vv".equals(eventId)) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).rejectByDb(eventId);
        } catch (Exception e) {
            LogUtil2.error("onEventRejectByDb", e);
        }
    }

    /**
     * Double-checked locking. The first caller's context is the one kept; later contexts are
     * ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {

            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Today's file gets the store size against currentDate. The newest pending day, last after
     * sorting, gets it too, and DailyStatistics.onDbPrepared decides from that day's own date
     * whether it is the day's count or a next-init count.
     */
    void applyDbPrepared(boolean rebuild, int dbCount) {
        currentStatistics.onDbPrepared(currentDate, dbCount, rebuild);
        if (pendingStatistics.size() == 0) {
            return;
        }

        DailyStatistics last = (DailyStatistics) pendingStatistics.get(pendingStatistics.size() - 1);
        last.onDbPrepared(currentDate, dbCount, rebuild);
    }

    public static void onRejectByLength(Context context, String eventId) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        //仅统计 boss_cmd_vv 事件
        if (!"boss_cmd_vv".equals(eventId)) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).rejectByLength(eventId);
        } catch (Exception e) {
            LogUtil2.error("onEventRejectByLength", e);
        }
    }

    public static void onRejectByServer(Context context, String eventId, int count) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        //仅统计 boss_cmd_vv 事件
        if (!"boss_cmd_vv".equals(eventId)) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).recordRejectByServer(eventId, count);
        } catch (Exception e) {
            LogUtil2.error("onEventRejectByServer", e);
        }
    }

    public static void onDbPrepared(Context context, boolean rebuild, int dbCount) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).handleDbPrepared(rebuild, dbCount);
        } catch (Exception e) {
            LogUtil2.error("onDbPreparedOk", e);
        }
    }


    public static void onRealTimeUpload(Context context, String eventId, int count) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        //仅统计 boss_cmd_vv 事件
        if (!"boss_cmd_vv".equals(eventId)) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).recordRealTimeUpload(eventId, count);
        } catch (Exception e) {
            LogUtil2.error("onEventSendOk", e);
        }
    }

    /**
     * Scans the preferences directory for this app's day files other than today's, keeps the
     * newest MAX_PENDING_STAT_COUNT and deletes the rest. For example, 8 older files sorted by
     * name drop the first 2, the oldest, and load the remaining 6.
     */
    final void loadStoredStatistics() {
        File[] files = statDir.listFiles();

        if (files == null || files.length == 0) {
            return;
        }

        int count = 0;
        ArrayList<String> storedFiles = new ArrayList<String>(10);

        for (File f : files) {
            String fileName = f.getName();

            //不读取当日的统计文件
            if (fileName.startsWith(cachePrefix + currentDate)) {
                continue;
            }

            //读取同一app的统计文件
            if (fileName.startsWith(cachePrefix)) {
                count++;
                // Preference files end in .xml. Stripping it gives the name that
                // getSharedPreferences expects.
                storedFiles.add(fileName.replace(".xml", ""));
            }
        }

        if (count == 0) {
            return;
        }

        //去除早期的历史统计文件
        if (count > 1) {
            // All names share the prefix, so sorting by name orders them by date.
            Collections.sort(storedFiles);
        }

        if (count > MAX_PENDING_STAT_COUNT) {
            count = count - MAX_PENDING_STAT_COUNT;

            for (int i = 0; i < count; i++) {
                deleteStoredFile(storedFiles.get(0));
                storedFiles.remove(0);
            }

            count = MAX_PENDING_STAT_COUNT;
        }

        for (int i = 0; i < count; i++) {
            String fileName = storedFiles.get(i);
            // currentDate is only the fallback date; existing files keep their stored date.
            pendingStatistics.add(new DailyStatistics(context, fileName, currentDate));
        }
    }

    private void deleteStoredFile(String name) {
        File file = new File(statPath, name + ".xml");
        if (file.delete()) {
            LogUtil2.debug(name + " delete ok");
        }
    }

    void deleteStatisticsFile(DailyStatistics statistics) {
        File file = new File(statPath, statistics.getName() + ".xml");
        if (file.delete()) {
            LogUtil2.debug(statistics.getName() + " delete ok");
        }
    }

    public void flush() {
        handler.post(new FlushJob(this));
    }

    private void rejectByDb(String eventId) {
        handler.post(new RejectByDbJob(this));
    }

    private void rejectByLength(String eventId) {
        handler.post(new RejectByLengthJob(this));
    }

    private void recordRejectByServer(String eventId, int count) {
        handler.post(new RejectByServerJob(this, count));
    }

    private void recordConnectionEvent(String eventId) {
        handler.post(new ConnectionEventJob(this));
    }

    private void recordRealTimeUpload(String eventId, int count) {
        handler.post(new RealTimeUploadJob(this, count));
    }

    private void recordBatchUpload(String eventId, int count) {
        handler.post(new BatchUploadJob(this, count));
    }

    private void handleDbPrepared(boolean rebuild, int dbCount) {
        handler.post(new DbPreparedJob(this, rebuild, dbCount));
    }

    /**
     * Queues StoreSendOkJob, which drops the given day from the pending list, deletes its file and
     * starts the next upload.
     */
    public void onStoreSent(DailyStatistics statistics) {
        handler.post(new StoreSendOkJob(this, statistics));
    }

    /**
     * Counts a boss_cmd_vv event as connected or disconnected through ConnectionEventJob.
     */
    public static void onEvent(Context context, String eventId) {
        if (!SystemConfigRepository.isReportEnabled()) {
            return;
        }

        //仅统计 boss_cmd_vv 事件
        if (!"boss_cmd_vv".equals(eventId)) {
            return;
        }

        try {
            StatisticsManager.getInstance(context).recordConnectionEvent(eventId);
        } catch (Exception e) {
            LogUtil2.error("onEvent", e);
        }
    }
}
