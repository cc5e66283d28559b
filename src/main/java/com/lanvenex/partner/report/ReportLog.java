/*
 * Sends SDK log calls to a custom ILog when init has set one, and to android.util.Log otherwise.
 * Calling init with null restores the default.
 */
package com.lanvenex.partner.report;

import android.util.Log;

public class ReportLog {
  public interface ILog {
    int d(String tag, String msg);

    int e(String tag, String msg);

    int i(String tag, String msg);
  }

  /**
   * Static, so the last init call decides routing for all SDK logging.
   */
  private static ILog sLog;

  public static int d(String tag, String msg) {
    return (sLog != null) ? sLog.d(tag, msg) : Log.d(tag, msg);
  }

  public static int e(String tag, String msg) {
    return (sLog != null) ? sLog.e(tag, msg) : Log.e(tag, msg);
  }

  public static int i(String tag, String msg) {
    return (sLog != null) ? sLog.i(tag, msg) : Log.i(tag, msg);
  }

  public static void init(ILog mLog) {
    sLog = mLog;
  }
}
