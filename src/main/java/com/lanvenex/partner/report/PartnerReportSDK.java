/*
 * Batches partner report events and sends them out as one broadcast. report stamps the caller's
 * map with the current time and posts it to a handler on a worker thread. That handler appends the
 * item to a shared cache and, if no flush is pending, schedules one five seconds later. A flush
 * joins the cached keys and encoded values with '#' and sends both strings in one Intent to the
 * configured action and package. init must run before report, and pausing any activity of the
 * registered application flushes at once.
 */
package com.lanvenex.partner.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** 合作方组件上报SDK */
public class PartnerReportSDK {
  private static final String TAG = "PartnerReportSDK";
  private static final String HANDLER_THREAD_NAME = "PartnerReportSDK-Thread";
  private static final int MSG_REPORT = 100;
  private static final int MSG_ADD = 101;
  /**
   * Delay in milliseconds between the first queued item and its flush: items queued at 0 s, 2 s
   * and 4 s all go out in one broadcast at 5 s.
   */
  private static final int REPORT_INTERVAL = 5 * 1000;
  /**
   * Appended after every key and every value, so two items give keys like "a#b#" with a trailing
   * separator.
   */
  private static final String REPORT_SPLIT_CHAR = "#";

  private static ReportConfig sConfig;
  private static Handler sHandler;
  private static HandlerThread sWorkThread;
  /**
   * Shared by the worker thread, which adds to it and flushes it, and by release, which clears it
   * from the caller's thread.
   */
  private static final CopyOnWriteArrayList<ReportItem> REPORT_CACHE_LIST =
      new CopyOnWriteArrayList<>();

  public static boolean hasInit() {
    return sConfig != null && sConfig.mApp != null;
  }

  /**
   * Throws on a null config or application. Each call starts a new HandlerThread and replaces
   * sHandler.
   */
  public static void init(ReportConfig config) {
    if (config == null) {
      throw new RuntimeException("ReportConfig is NULL!");
    }
    if (config.mApp == null) {
      throw new RuntimeException("ReportConfig.mApp is NULL!");
    }

    sConfig = config;
    // Log routing is set first so later SDK messages use the supplied logger, or android.util.Log
    // if it is null.
    ReportLog.init(config.mLog);
    sWorkThread = new HandlerThread(HANDLER_THREAD_NAME);
    sWorkThread.start();
    // Binding the handler to the worker looper makes handleMessage, and so every cache change and
    // flush, run on that thread.
    sHandler = new ReportHandler(sWorkThread.getLooper());
    // Registration is what lets onActivityPaused force a flush.
    sConfig.mApp.registerActivityLifecycleCallbacks(sLifecycleCallback);
  }

  /**
   * Unregisters the pause hook, drops the pending delayed flush, stops the worker thread and
   * discards cached items without sending them.
   */
  public static void release() {
    if (sConfig != null && sConfig.mApp != null) {
      sConfig.mApp.unregisterActivityLifecycleCallbacks(sLifecycleCallback);
    }
    if (sHandler != null) {
      sHandler.removeMessages(MSG_REPORT);
      sHandler = null;
    }
    if (sWorkThread != null) {
      sWorkThread.quit();
      sWorkThread = null;
    }
    REPORT_CACHE_LIST.clear();
  }

  public static void report(String reportKey) {
    report(reportKey, null);
  }

  /**
   * Runs on the worker thread when MSG_REPORT arrives. Items ("a", V1) and ("b", V2) give the key
   * string "a#b#" and the value string "V1#V2#", where each value is that item's encoded map.
   */
  private static void reportFromCache() {
    if (REPORT_CACHE_LIST.isEmpty()) {
      return;
    }
    // Copying and then clearing leaves the cache empty for the next batch while this loop works on
    // its own list.
    ArrayList<ReportItem> reportItemList = new ArrayList<>(REPORT_CACHE_LIST);
    REPORT_CACHE_LIST.clear();

    StringBuilder keySb = new StringBuilder();
    StringBuilder valueSb = new StringBuilder();
    for (ReportItem item : reportItemList) {
      keySb.append(item.getReportKey()).append(REPORT_SPLIT_CHAR);
      valueSb.append(item.getReportValue()).append(REPORT_SPLIT_CHAR);
    }
    reportInner(keySb.toString(), valueSb.toString());
  }

  /**
   * Sends exactly one broadcast per call, carrying the joined keys and values as two string
   * extras. Throws if init has not stored an application.
   */
  private static void reportInner(String reportKey, String reportData) {
    if (!hasInit()) {
      throw new RuntimeException("before report you must init sdk first.");
    }
    Intent i = new Intent();
    i.setAction(sConfig.getAction());
    // Setting the package limits delivery to receivers in that one package.
    i.setPackage(sConfig.getPackage());
    i.putExtra(ReportUtils.KEY_REPORT_EVENT_NAME, reportKey);
    i.putExtra(ReportUtils.KEY_REPORT_EVENT_VALUES, reportData);
    sConfig.mApp.sendBroadcast(i);
    ReportLog.i(TAG, "send report success. reportKey = " + reportKey);
  }

  /**
   * The caller's map is changed in place and kept by reference in the ReportItem, so it is read
   * again only at flush time. If sHandler is null, as after release, the event is logged as an
   * error and dropped.
   */
  private static void reportNotImmediately(String reportKey, HashMap<String, String> entity) {
    if (!hasInit()) {
      throw new RuntimeException("before report you must init sdk first.");
    }

    // The time is taken when report is called, not when the batch is sent.
    entity.put(ReportUtils.KEY_REPORT_EVENT_TIME, "" + System.currentTimeMillis());
    Message msg = Message.obtain();
    msg.what = MSG_ADD;
    ReportItem item = new ReportItem(reportKey, entity);
    msg.obj = item;
    if (sHandler != null) {
      sHandler.sendMessage(msg);
    } else {
      ReportLog.e(TAG, "reportNotImmediately failed.");
    }
  }

  /**
   * A null or empty key is logged and ignored. A null map becomes an empty one, which still gets
   * the time field.
   */
  public static void report(String reportKey, HashMap<String, String> entity) {
    ReportLog.i(TAG, "report. reportKey = " + reportKey);
    if (TextUtils.isEmpty(reportKey)) {
      return;
    }
    if (entity == null) {
      entity = new HashMap<>();
    }
    reportNotImmediately(reportKey, entity);
  }

  private static class ReportHandler extends Handler {
    ReportHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      switch (msg.what) {
        // Only the first item after a flush schedules MSG_REPORT, so the five-second window starts
        // with it, and later items join the same batch rather than delaying it.
        case MSG_ADD: {
          ReportItem item = (ReportItem) msg.obj;
          REPORT_CACHE_LIST.add(item);
          if (!hasMessages(MSG_REPORT)) {
            sendEmptyMessageDelayed(MSG_REPORT, REPORT_INTERVAL);
          }
        }
        break;
        case MSG_REPORT: {
          // Clears any other pending flush so one batch is not followed by a second, empty flush.
          removeMessages(MSG_REPORT);
          reportFromCache();
        }
        break;
      }
    }
  }

  public static Application.ActivityLifecycleCallbacks sLifecycleCallback =
      new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(@NonNull Activity activity) {}

        @Override
        public void onActivityResumed(@NonNull Activity activity) {}

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
          // report remain item
          if (sHandler != null) {
            // Replacing the delayed flush with an immediate one sends the remaining items now
            // rather than after the interval.
            sHandler.removeMessages(MSG_REPORT);
            sHandler.sendEmptyMessage(MSG_REPORT);
          }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle outState) {}

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}
      };
}
