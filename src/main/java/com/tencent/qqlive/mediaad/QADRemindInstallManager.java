/*
 * Tracks ad APK downloads that asked for an install reminder and, some time after each one
 * finishes, offers it to a registered callback. saveDownloadItem keeps qualifying items in list
 * and, on the first one, registers a single download listener with the service handler. The
 * listener matches state changes by package name and moves finished items into downLoadDoneList as
 * RemindItems. It then posts a runnable that fires after DELAY_SHOW_WARNING_TIME. When it fires,
 * the runnable marks the item and, if a callback is set and the package check passes, hands it
 * over and drops it from the pending list. Callers can instead poll the newest item, and clearData
 * cancels every pending timer.
 */
package com.tencent.qqlive.mediaad;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;

public class QADRemindInstallManager {
    public static final String TAG = "QADRemindInstallManager";
    public static final int DEFAULT_BAR_PADDING = 88;
    public static final int DEFAULT_DURATION_TIME = 5;
    public static final int DELAY_SHOW_BAR_TIME = 1000;
    /**
     * 5 * 60 * 1000 = 300000 ms, the delay startTimer uses before each reminder runnable runs.
     */
    public static final int DELAY_SHOW_WARNING_TIME = 5 * 60 * 1000;
    /**
     * Set to true after the first qualifying save, whether or not a service handler was available
     * then, so later saves never try to register again.
     */
    private boolean hasRegisterDownloadListener;

    /**
     * Only items whose remindInstallItem.remindInstallType equals this value are tracked by
     * saveDownloadItem.
     */
    public static final int OPEN_INSTALL_WARNING_FLAG = 1;
    /**
     * Downloads waiting for a finish event; a match is removed when its finish state arrives.
     */
    private ArrayList<DownloadItem> list = new ArrayList<DownloadItem>();

    /**
     * Finished downloads waiting for a reminder, in finish order, so the last entry is the newest.
     */
    private ArrayList<RemindItem> downLoadDoneList = new ArrayList<RemindItem>();
    /**
     * Volatile so the delayed runnable reads the latest registration, or null after
     * unRegisterCallback.
     */
    private volatile RemindInstallCackback remindInstallCackback;

    private static QADRemindInstallManager manager = new QADRemindInstallManager();

    private QADRemindInstallManager() {
    }


    public static QADRemindInstallManager getInstance() {
        return manager;
    }


    /**
     * May return null, which registerDownloadListener checks before registering.
     */
    private QADServiceHandler getVideoAdServieHandler() {
        return QADUtilsConfig.getServiceHandler();
    }

    private void registerDownloadListener() {
        QADServiceHandler videoAdServieHandler = getVideoAdServieHandler();
        if (videoAdServieHandler != null) {
            QAdLog.d(TAG, "registerDownloadListener");
            videoAdServieHandler.registerApkDownloadListener(mApkDownloadListener);
        }
    }


    /**
     * State changes for packages not in list are dropped before the switch, so downloads that were
     * never saved cause no work.
     */
    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {

        @Override
        public void onDownloadTaskStateChanged(String id, String packageName, int state, int errorCode, String message, final String savePath) {
            final DownloadItem item = getEqualItem(packageName);
            if (item == null) {
                return;
            }
            // Only states 11 and 15 change any data; the other listed states just log, and unknown
            // states are ignored.
            switch (state) {
                case 10:
                case 12:
                case 14:
                    LogStringUtil.logQAdAppendedIntDebug("SDK DownloadState: 根据实际安装状态显示UI", state, TAG);
                    break;
                case 13:
                case 16:
                case 18:
                    LogStringUtil.logQAdAppendedIntDebug("SDK DownloadState: 正在下载", state, TAG);
                    break;
                case 11:
                case 15:
                    LogStringUtil.logQAdAppendedIntDebug("SDK DownloadState: 下载完成", state, TAG);
                    // Removing the item first means a repeated finish event for the same package
                    // finds nothing and returns early, unless the package was saved more than
                    // once.
                    list.remove(item);
                    final RemindItem remindItem = new RemindItem();
                    remindItem.adDownloadItem = item.adDownloadItem;
                    remindItem.key = item.key;
                    remindItem.param = item.param;
                    remindItem.savePath = savePath;
                    // Each RemindItem gets its own runnable, so startTimer's removeCallbacks only
                    // cancels an earlier post of that same item.
                    remindItem.remindRunnable = new Runnable() {
                        @Override
                        public void run() {
                            LogStringUtil.logAppendedQAdDebug(LogStringUtil.newBuilderWithString("isFiveMinsavePath :"), savePath, TAG);
                            // The flag is set before the callback checks, so
                            // getFiveMinRemindInstallItem can return this item even when no
                            // callback was registered.
                            remindItem.isFiveMin = true;
                            // The callback is used only when one is registered, the package name
                            // is non-empty, and AppUtils.isAppInstall returns zero or less for it.
                            if (remindInstallCackback != null && !TextUtils.isEmpty(remindItem.adDownloadItem.packageName) && AppUtils.isAppInstall(remindItem.adDownloadItem.packageName) <= 0) {
                                try {
                                    QAdLog.d(TAG, "callbackAdDownloadItem");
                                    remindInstallCackback.callbackAdDownloadItem(remindItem);
                                    synchronized (downLoadDoneList) {
                                        downLoadDoneList.remove(remindItem);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    downLoadDoneList.add(remindItem);
                    startTimer(remindItem.remindRunnable);
                    break;
                default:
                    break;
            }
        }


        @Override
        public void onDownloadTaskProgressChanged(String id, String packageName, float percent) {

        }
    };

    /**
     * Returns the first saved item whose package name matches; an empty name or a null
     * adDownloadItem never matches.
     */
    private synchronized DownloadItem getEqualItem(String packagename) {
        if (list == null || TextUtils.isEmpty(packagename)) {
            return null;
        }
        for (DownloadItem returnItem : list) {
            if (returnItem.adDownloadItem != null && packagename.equals(returnItem.adDownloadItem.packageName)) {
                return returnItem;
            }
        }
        return null;
    }

    /**
     * Cancels every pending reminder timer and empties the finished list; list and the registered
     * listener are left as they are.
     */
    public synchronized void clearData() {
        if (downLoadDoneList != null) {
            for (RemindItem remindItem : downLoadDoneList) {
                HandlerUtils.removeCallbacks(remindItem.remindRunnable);
            }
            downLoadDoneList.clear();
        }
    }

    /**
     * Returns the newest finished item whether or not its delay has passed, or null when none
     * exist.
     */
    public synchronized RemindItem getRemindInstallItem() {
        if (downLoadDoneList != null && downLoadDoneList.size() > 0) {
            return downLoadDoneList.get(downLoadDoneList.size() - 1);
        }
        return null;
    }

    /**
     * Scans from newest to oldest for an item whose timer has fired; with [A fired, B pending] it
     * returns A, not B.
     */
    public synchronized RemindItem getFiveMinRemindInstallItem() {
        if (downLoadDoneList != null && downLoadDoneList.size() > 0) {
            QAdLog.d(TAG, "getFiveMinRemindInstallItem" + downLoadDoneList.size());
            for (int i = downLoadDoneList.size() - 1; i >= 0; --i) {
                QAdLog.d(TAG, "getFiveMinRemindInstallItem isFiveMin" + downLoadDoneList.get(i).isFiveMin);
                if (downLoadDoneList.get(i).isFiveMin) {
                    return downLoadDoneList.get(i);
                }
            }
        }
        return null;
    }


    public static class RemindItem {
        public AdDownloadItem adDownloadItem;
        public String key;
        public String param;
        public String savePath;
        public Runnable remindRunnable;
        /**
         * Volatile because the delayed runnable writes it while the getters read it.
         */
        public volatile boolean isFiveMin;
    }

    public static class DownloadItem {
        public AdDownloadItem adDownloadItem;
        public String key;
        public String param;
    }



    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    public void registerCallback(RemindInstallCackback remindInstallCackback) {
        QAdLog.d(TAG, "registerFragment");
        this.remindInstallCackback = remindInstallCackback;
    }

    public void unRegisterCallback() {

        QAdLog.d(TAG, "unRegisterFragment");
        remindInstallCackback = null;
    }


    /**
     * A null item, a missing remindInstallItem or any other reminder type leaves state unchanged;
     * the same item saved twice is stored twice.
     */
    public synchronized void saveDownloadItem(AdDownloadItem downloadItem, String key, String param) {
        QAdLog.d(TAG, "saveDownloadItem" + downloadItem);
        if (list == null) {
            return;
        }
        if (downloadItem == null) {
            return;
        }
        if (downloadItem.remindInstallItem == null) {
            return;
        }
        if (downloadItem.remindInstallItem.remindInstallType != OPEN_INSTALL_WARNING_FLAG) {
            return;
        }
        QAdLog.d(TAG, "downloadItem.remindInstallItem.remindInstallType = 1");

        DownloadItem item = new DownloadItem();
        item.adDownloadItem = downloadItem;
        item.key = key;
        item.param = param;
        list.add(item);
        if (!hasRegisterDownloadListener) {
            registerDownloadListener();
            hasRegisterDownloadListener = true;
        }
    }


    /**
     * Removing first ensures this runnable is queued at most once, so a repeat call restarts the
     * 300000 ms delay.
     */
    public void startTimer(Runnable runnable) {
        QAdLog.d(TAG, "startTimer");
        HandlerUtils.removeCallbacks(runnable);
        HandlerUtils.postDelayed(runnable, DELAY_SHOW_WARNING_TIME);
    }

    public interface RemindInstallCackback {
        void callbackAdDownloadItem(RemindItem item);
    }


}
