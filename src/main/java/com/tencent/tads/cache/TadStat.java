package com.tencent.tads.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.utility.TadUtil;

/**
 * Daily counters in SharedPreferences. The show count is stored under the ad id, the ping count
 * under id + "pinged".
 */
public class TadStat
{
  private static final String LAST_UPDATE_TIME = "last_update_time";
  private static final String PINGED = "pinged";
  private static final String TAG = "TadStat";
  private static TadStat mAdStat;
  private SharedPreferences mPreferences;

  /**
   * Every method dereferences getPreferences(), so AdCoreUtils.CONTEXT must be set before any of
   * them runs.
   */
  private TadStat()
  {
    Context localContext = AdCoreUtils.CONTEXT;
    if (localContext != null)
      this.mPreferences = localContext.getSharedPreferences("com.tencent.tad.stat", 0);
  }

  private void clearStatSp()
  {
    SharedPreferences.Editor localEditor = getPreferences().edit();
    localEditor.clear();
    localEditor.apply();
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
      Context localContext = AdCoreUtils.CONTEXT;
      if (localContext != null)
        this.mPreferences = localContext.getSharedPreferences("com.tencent.tad.stat", 0);
    }
    return this.mPreferences;
  }

  private boolean isToday()
  {
    return getLastUpdateTime() >= TadUtil.getTodayTimestamp();
  }

  private synchronized void setLastUpdatetime()
  {
    SharedPreferences.Editor localEditor = getPreferences().edit();
    localEditor.putLong("last_update_time", System.currentTimeMillis());
    localEditor.apply();
  }

  public void clear()
  {
    clearStatSp();
  }

  public int getAdPingTimes(String paramString)
  {
    // The first read on a new day clears all counters. Every read also stamps the time, so the
    // clear happens at most once a day.
    if (!isToday())
      clearStatSp();
    setLastUpdatetime();
    SharedPreferences localSharedPreferences = getPreferences();
    if (localSharedPreferences.contains(paramString + "pinged"))
      return localSharedPreferences.getInt(paramString + "pinged", 0);
    return 0;
  }

  public int getAdShowTimes(String paramString)
  {
    if (!isToday())
      clearStatSp();
    setLastUpdatetime();
    SharedPreferences localSharedPreferences = getPreferences();
    if (localSharedPreferences.contains(paramString))
      return localSharedPreferences.getInt(paramString, 0);
    return 0;
  }

  public boolean hasReachLimit(String paramString, int paramInt)
  {
    boolean bool = false;
    int i = getAdShowTimes(paramString);
    SLog.d("TadStat", "hasReachLimit, ad already showed times: " + i + ", limit: " + paramInt);
    if (i >= paramInt)
      bool = true;
    return bool;
  }

  public synchronized boolean hasReachLimit4GP(String paramString, int paramInt1, int paramInt2)
  {
    // A positive paramInt2 lowers the limit. For example, a limit of 5 with paramInt2 2 is reached
    // at 3 shows.
    return getAdShowTimes(paramString) >= (paramInt2 > 0 ? paramInt1 - paramInt2 : paramInt1);
  }

  public synchronized void resetAdShowTimes(String paramString)
  {
    // The puts are applied after the reads below, so they survive a day rollover clear done by
    // those reads.
    SharedPreferences.Editor localEditor = getPreferences().edit();
    int i = getAdShowTimes(paramString);
    int j = getAdPingTimes(paramString);
    SLog.d("TadStat", "resetAdShowTimes oid: " + paramString + "-->" + i + "," + j);
    // Pings are subtracted from shows, e.g. 4 shows and 1 ping leave 3, and the ping count
    // restarts at 0.
    localEditor.putInt(paramString, i - j);
    localEditor.putInt(paramString + "pinged", 0);
    localEditor.apply();
  }

  public synchronized void resetAdShowTimesToEmpty(String paramString)
  {
    SharedPreferences.Editor localEditor = getPreferences().edit();
    SLog.d("TadStat", "resetAdShowTimes oid: " + paramString);
    localEditor.putInt(paramString, 0);
    localEditor.putInt(paramString + "pinged", 0);
    localEditor.apply();
  }

  public synchronized void setAdPingTimes(String paramString)
  {
    // Read-increment-write is atomic only against the other synchronized methods of this instance.
    int i = 1 + getAdPingTimes(paramString);
    SLog.d("TadStat", "setAdPingTimes oid: " + paramString + " times: " + i);
    SharedPreferences.Editor localEditor = getPreferences().edit();
    localEditor.putInt(paramString + "pinged", i);
    localEditor.apply();
  }

  public synchronized void setAdShowTimes(String paramString)
  {
    int i = 1 + getAdShowTimes(paramString);
    SLog.d("TadStat", "setAdShowTimes oid: " + paramString + " times: " + i);
    SharedPreferences.Editor localEditor = getPreferences().edit();
    localEditor.putInt(paramString, i);
    localEditor.apply();
  }
}
