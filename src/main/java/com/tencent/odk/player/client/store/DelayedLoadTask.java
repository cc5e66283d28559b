/*
 * Opens and validates the event database, then marks the store ready and starts resending events
 * left from earlier runs. It stops with ready set to false in three cases, and reports each one:
 * the data partition is nearly full on older SDKs, the database fails its check twice, or no
 * database handle results. When the database had to be rebuilt, the count is taken as zero and no
 * stored events are queued for sending.
 */
package com.tencent.odk.player.client.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.service.sender.ServiceStore;
import com.tencent.odk.player.client.stats.StatisticsManager;

class DelayedLoadTask
        implements Runnable {
    final EventDatabase store;

    DelayedLoadTask(EventDatabase store) {
        this.store = store;
    }

    @SuppressLint({"NewApi"})
    private boolean isDataPartitionFull() {
        long restSpace = 0L;
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        if (DeviceInfo2.getSdkVersion() >= 18) {
            long mBlockSize = statFs.getBlockSizeLong();
            long mAvailableBlock = statFs.getAvailableBlocksLong();
            restSpace = mAvailableBlock * mBlockSize;
        } else {
            long mBlockSize = statFs.getBlockSize();
            long mAvailableBlock = statFs.getAvailableBlocks();
            restSpace = mAvailableBlock * mBlockSize;
        }
        if (restSpace < 32768L) {
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        try {
            this.store.openDatabase(this.store.context);

            // The database is opened first, and the free-space check applies only below SDK 21. A
            // full partition leaves ready false, so DbTask and SendStoredEventsTask return early.
            if ((DeviceInfo2.getSdkVersion() < 21) && (isDataPartitionFull())) {
                ErrorReporter.getInstance(this.store.context).reportError(null, 1002, "there is no space in data partition, this will lost all local cache! ");
                this.store.ready = false;
                return;
            }
            // on failure, delete and reopen the database once before giving up
            if (!EventDatabase.checkDatabase(this.store, false)) {
                // dbRebuild tells later steps that old rows are gone, so the count is not queried
                // and nothing is resent.
                this.store.dbRebuild = true;
                EventDatabase.deleteDatabase(this.store, this.store.context);

                this.store.openDatabase(this.store.context);

                if (!EventDatabase.checkDatabase(this.store, true)) {
                    EventDatabase.deleteDatabase(this.store, this.store.context);
                    StatisticsManager.onDbPrepared(ServiceStore.getContext(), this.store.dbRebuild, 0);
                    ErrorReporter.getInstance(this.store.context).reportError(null, 1002, "sqlite db can not use , this will lost all local cache! ");
                    this.store.ready = false;
                    return;
                }
            }
            if (this.store.database == null) {
                LogUtil2.error("sqlitedao init mdatabase is null");

                StatisticsManager.onDbPrepared(ServiceStore.getContext(), this.store.dbRebuild, 0);
                ErrorReporter.getInstance(this.store.context).reportError(null, 1001, "sqlite dao init database is null");
                this.store.ready = false;
                return;
            }
            this.store.ready = true;

            // The count stays 0 after a rebuild; otherwise it is read from the database. It is
            // published to totalCount, statistics and ServiceStore before sending begins, since
            // SendStoredEventsTask returns early while totalCount is zero.
            long count = 0L;
            if (!this.store.dbRebuild) {
                count = this.store.queryEventCount();
            }
            LogUtil2.info("init local store has " + count + " records, dbRebuild : " + this.store.dbRebuild);
            this.store.totalCount.set(count);
            StatisticsManager.onDbPrepared(ServiceStore.getContext(), this.store.dbRebuild, (int) count);

            ServiceStore.getInstance((Context) null).updateStoredCount(count);
            if (!this.store.dbRebuild) {
                this.store.prepareStoredEvents();

                this.store.sendStoredEvents();
            }
        } catch (Throwable ex) {
            LogUtil2.exception("DelayedLoadJob", ex);
            ErrorReporter.getInstance(ServiceStore.getContext()).report(ex, 7003, "DelayedLoadJob  " + ex, this.store.totalCount.get());
        }
    }
}
