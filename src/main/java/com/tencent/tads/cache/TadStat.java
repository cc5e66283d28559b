/*
 * Keeps per-ad daily counters in the SharedPreferences file com.tencent.tad.stat: shows under the
 * oid and pings under oid plus pinged. Each count read first clears the whole file if
 * last_update_time is before TadUtil.getTodayTimestamp(). It then stamps the current time, so
 * counts reset at the first read of a new day. Setters and resets read through those getters, then
 * write with apply. They are synchronized on the singleton so their read-modify-write steps do not
 * interleave; getAdShowTimes, getAdPingTimes and hasReachLimit are not.
 */
package com.tencent.tads.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.utility.TadUtil;

public class TadStat
{
  private static final String LAST_UPDATE_TIME = "last_update_time";
  private static final String PINGED = "pinged";
  private static final String TAG = "TadStat";
  private static TadStat mAdStat;
  /**
   * May stay null if no context existed at construction; getPreferences retries, and callers use
   * its result without a null check.
   */
  private SharedPreferences mPreferences;

  private TadStat()
  {
    Context context = AdCoreUtils.CONTEXT;
    if (context != null)
      this.mPreferences = context.getSharedPreferences("com.tencent.tad.stat", 0);
  }

  private void clearStatSp()
  {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.clear();
    editor.apply();
  }

  public static synchronized TadStat getInstance()
  {
    if (mAdStat == null)
      mAdStat = new TadStat();
    return mAdStat;
  }

  private long getLastUpdateTime()
  {
    return getPreferences().getLong("last_update_time", 0L);
  }

  private SharedPreferences getPreferences()
  {
    if (this.mPreferences == null)
    {
      Context context = AdCoreUtils.CONTEXT;
      if (context != null)
        this.mPreferences = context.getSharedPreferences("com.tencent.tad.stat", 0);
    }
    return this.mPreferences;
  }

  private boolean isToday()
  {
    // A fresh file has no stamp, so the 0 default compares as an older day and the first read
    // clears it.
    return getLastUpdateTime() >= TadUtil.getTodayTimestamp();
  }

  private synchronized void setLastUpdatetime()
  {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putLong("last_update_time", System.currentTimeMillis());
    editor.apply();
  }

  public void clear()
  {
    clearStatSp();
  }

  public int getAdPingTimes(String oid)
  {
    if (!isToday())
      clearStatSp();
    // Stamped on every read, even when nothing changed, so the day check always compares against
    // the latest access.
    setLastUpdatetime();
    SharedPreferences preferences = getPreferences();
    if (preferences.contains(oid + "pinged"))
      return preferences.getInt(oid + "pinged", 0);
    return 0;
  }

  public int getAdShowTimes(String oid)
  {
    if (!isToday())
      clearStatSp();
    setLastUpdatetime();
    SharedPreferences preferences = getPreferences();
    if (preferences.contains(oid))
      return preferences.getInt(oid, 0);
    return 0;
  }

  public boolean hasReachLimit(String oid, int limit)
  {
    boolean reached = false;
    int showTimes = getAdShowTimes(oid);
    SLog.d("TadStat", "hasReachLimit, ad already showed times: " + showTimes + ", limit: " + limit);
    // An equal count counts as reached: with limit 3, three shows return true.
    if (showTimes >= limit)
      reached = true;
    return reached;
  }

  public synchronized boolean hasReachLimit4GP(String oid, int limit, int deduction)
  {
    // A positive deduction lowers the limit. For example, a limit of 5 with deduction 2 is reached
    // at 3 shows.
    return getAdShowTimes(oid) >= (deduction > 0 ? limit - deduction : limit);
  }

  public synchronized void resetAdShowTimes(String oid)
  {
    SharedPreferences.Editor editor = getPreferences().edit();
    // Example: 5 shows and 2 pings store 3 shows and 0 pings. If these getters clear a stale day,
    // both read 0 and 0 is stored.
    int showTimes = getAdShowTimes(oid);
    int pingTimes = getAdPingTimes(oid);
    SLog.d("TadStat", "resetAdShowTimes oid: " + oid + "-->" + showTimes + "," + pingTimes);
    editor.putInt(oid, showTimes - pingTimes);
    editor.putInt(oid + "pinged", 0);
    editor.apply();
  }

  public synchronized void resetAdShowTimesToEmpty(String oid)
  {
    SharedPreferences.Editor editor = getPreferences().edit();
    SLog.d("TadStat", "resetAdShowTimes oid: " + oid);
    editor.putInt(oid, 0);
    editor.putInt(oid + "pinged", 0);
    editor.apply();
  }

  public synchronized void setAdPingTimes(String oid)
  {
    // Counts through getAdPingTimes, so the first ping of a new day stores 1 after the stale day
    // is cleared.
    int pingTimes = 1 + getAdPingTimes(oid);
    SLog.d("TadStat", "setAdPingTimes oid: " + oid + " times: " + pingTimes);
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putInt(oid + "pinged", pingTimes);
    editor.apply();
  }

  public synchronized void setAdShowTimes(String oid)
  {
    // Same read-then-add as setAdPingTimes; the first show on a new day stores 1.
    int showTimes = 1 + getAdShowTimes(oid);
    SLog.d("TadStat", "setAdShowTimes oid: " + oid + " times: " + showTimes);
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putInt(oid, showTimes);
    editor.apply();
  }
}
