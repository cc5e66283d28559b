/*
 * First job posted to the statistics queue. It finds the SharedPreferences directory, opens
 * today's DailyStatistics, gets the network monitor, and loads older day files as pending before
 * it sets ready. The counting jobs and StoreDeleteJob check ready, so if any step here fails,
 * ready stays false and they do nothing.
 */
package com.tencent.odk.player.client.stats;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.service.sender.NetworkMonitor2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

class DelayedLoadJob implements Runnable {
    final StatisticsManager manager;

    DelayedLoadJob(StatisticsManager manager) {
        this.manager = manager;
    }

    // 通过反射取得默认 SharedPreferences 文件所在的目录
    private File getPreferenceDirFile() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(manager.context);

        try {
            // Reads the private mFile field of the platform SharedPreferences object. If that
            // field is absent, reflection throws and null is returned.
            Field field = preferences.getClass().getDeclaredField("mFile");
            field.setAccessible(true);
            File file = (File) field.get(preferences);
            // The parent of the default preferences file is the directory that also holds the
            // per-day files opened by name.
            return file.getParentFile();
        } catch (Throwable e) {
            LogUtil2.warn("getPreferenceDirFile", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("StatisticsManager getPreferenceDirFile error : ").append(e.toString()).toString());
            return null;
        }
    }

    @Override
    public void run() {
        try {

            File prefFile = getPreferenceDirFile();

            // Without the directory there is nowhere to list stored days, so setup stops and ready
            // is never set.
            if (prefFile == null) {
                return;
            }

            this.manager.statPath = prefFile.getAbsolutePath();
            LogUtil2.debug("preference path : " + this.manager.statPath);
            this.manager.statDir = new File(this.manager.statPath);
            // currentDate comes from dateFormat as yyyyMMdd in Locale.US and is set only here. It
            // is both the new file's date and the suffix in its name.
            this.manager.currentDate = this.manager.dateFormat.format(new Date(System.currentTimeMillis()));
            this.manager.currentStatistics = new DailyStatistics(manager.context, StatisticsManager.buildCachePrefix(manager.context) + this.manager.currentDate, this.manager.currentDate);
            this.manager.networkMonitor = NetworkMonitor2.getInstance(this.manager.context);
            // Must come after statDir, currentDate and the prefix cached by buildCachePrefix are
            // set, because loadStoredStatistics uses all three.
            this.manager.loadStoredStatistics();
            // Set last, so no job sees a partly initialised manager.
            this.manager.ready = true;
        } catch (Exception e) {
            LogUtil2.warn("DelayedLoadJob", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005,
                    new StringBuilder("StatisticsManager DelayedLoadJob error : ").append(e.toString()).toString());
        }
    }
}
