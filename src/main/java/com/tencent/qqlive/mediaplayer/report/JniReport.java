/*
 * Collects playback statistics for one play session. Setters keep a value in a field and, while
 * the static enabled flag is on, forward it to the native JniStatistic under a short key. All
 * native calls go through try blocks that swallow any Throwable, so a native failure never reaches
 * the caller. Values are staged first and then sent with report. reset zeroes only the local
 * timers and sample arrays, and clearStat clears the native side.
 */
package com.tencent.qqlive.mediaplayer.report;

import android.text.TextUtils;

import com.tencent.qqlive.api.JniStatistic;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JniReport  implements Serializable
{
  private static final long serialVersionUID = -4230208944569370501L;
  private ArrayList<String> messages = new ArrayList<String>();
  private long playTime;
  private long seekTime;
  private long pauseTime;
  private long stallTime;
  private long duration;
  private long loadTime;
  private String platform;
  private int resultCode;
  private String sessionId;
  /**
   * Two-slot sample arrays; reset zeroes them in place rather than replacing them, so the arrays
   * the getters return stay the ones in use.
   */
  private long[] sampleTimes = new long[2];
  private long[] bufferSamples = new long[2];
  private long[] rttSamples = new long[2];
  private long[] speedSamples = new long[2];
  private long[] loadSamples = new long[2];
  private long[] seekSamples = new long[2];
  public Map<Integer, Integer> codeCounts = new HashMap<Integer, Integer>();
  private long[] extraSamples = new long[2];
  private long extraTime;
  private int videoFormat;
  private int retryCount;
  private int netType;
  private String channelId;
  private String videoId;
  /**
   * Candidate hosts for report, which takes its host as an argument and does not read these fields
   * itself.
   */
  public static String statHost = "mdevstat.videoplatform.example";
  public static String backupStatHost = "bkmdevstat.videoplatform.example";
  /**
   * Set once at class load from whether the native library loaded; setEnabled can override it, and
   * each forwarding method checks it first.
   */
  private static boolean enabled = JniStatistic.isLibraryLoaded();
  private String url;

  public static void setEnabled(boolean isEnabled)
  {
    enabled = isEnabled;
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  /**
   * The field is stored even when disabled; only the forwarding depends on the flag.
   */
  public synchronized void setUrl(String url)
  {
    this.url = url;
    try
    {
      if (enabled)
        putString((short)10, url);
    }
    catch (Throwable ignored)
    {
    }
  }

  /**
   * Null or empty sources are not forwarded.
   */
  public synchronized void reportSource(String source)
  {
    if ((enabled) && (!TextUtils.isEmpty(source)))
      putString((short)6, source);
  }

  public synchronized void reportExtra(String info)
  {
    if ((enabled) && (!TextUtils.isEmpty(info)))
      putString((short)61, info);
  }

  public synchronized void reportDetail(String info)
  {
    if ((enabled) && (!TextUtils.isEmpty(info)))
      putString((short)34, info);
  }

  public synchronized void setResultCode(int resultCode)
  {
    this.resultCode = resultCode;
    if (enabled)
      putInt((short)11, resultCode);
  }

  public synchronized long getLoadTime()
  {
    return this.loadTime;
  }

  public synchronized long[] getSampleTimes()
  {
    // Returns the internal array itself, so a caller's writes change this report's samples.
    return this.sampleTimes;
  }

  public synchronized long[] getBufferSamples()
  {
    return this.bufferSamples;
  }

  public synchronized long getDuration()
  {
    return this.duration;
  }

  public synchronized long getPauseTime()
  {
    return this.pauseTime;
  }

  public synchronized long[] getRttSamples()
  {
    return this.rttSamples;
  }

  public synchronized long getStallTime()
  {
    return this.stallTime;
  }

  public synchronized long[] getSpeedSamples()
  {
    return this.speedSamples;
  }

  public synchronized void setVideoFormat(int videoFormat)
  {
    this.videoFormat = videoFormat;
    if (enabled)
      putInt((short)211, videoFormat);
  }

  /**
   * No empty check is needed here, because putString itself drops null or empty values.
   */
  public synchronized void reportError(String errorMsg)
  {
    if (enabled)
      putString((short)222, errorMsg);
  }

  public void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
    if (enabled)
      putInt((short)213, retryCount);
  }

  public void setNetType(int netType)
  {
    this.netType = netType;
    if (enabled)
      putInt((short)214, netType);
  }

  public synchronized void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
    if (enabled)
      putString((short)217, sessionId);
  }

  public void setVideoId(String videoId)
  {
    this.videoId = videoId;
    if (enabled)
      putString((short)219, videoId);
  }

  /**
   * Null or empty ids become "0", so a value is always forwarded while enabled. For example,
   * setChannelId("") stores and sends "0".
   */
  public void setChannelId(String channelId)
  {
    if (TextUtils.isEmpty(channelId))
      this.channelId = "0";
    else
      this.channelId = channelId;
    if (enabled)
      putString((short)218, this.channelId);
  }

  /**
   * Errors from the native call are swallowed, including Errors such as a missing native method.
   */
  public void setCommand(short command)
  {
    try
    {
      if (enabled)
        JniStatistic.setCommand(command);
    }
    catch (Throwable ignored)
    {
    }
  }

  public long getSeekTime()
  {
    return this.seekTime;
  }

  public long[] getLoadSamples()
  {
    return this.loadSamples;
  }

  public long getPlayTime()
  {
    return this.playTime;
  }

  public long[] getSeekSamples()
  {
    return this.seekSamples;
  }

  public void reportMessage(String errorMessage)
  {
    if (enabled)
      putString((short)9, errorMessage);
  }

  /**
   * An empty platform is ignored entirely, so any previous value stays in place.
   */
  public synchronized void setPlatform(String platform)
  {
    if (!TextUtils.isEmpty(platform))
    {
      this.platform = platform;
      if (enabled)
        putString((short)7, platform);
    }
  }

  /**
   * Counts of zero or less are dropped.
   */
  public synchronized void reportCount(int count)
  {
    if ((count > 0) && (enabled))
      putInt((short)25, count);
  }

  public synchronized long getExtraTime()
  {
    return this.extraTime;
  }

  public synchronized long[] getExtraSamples()
  {
    return this.extraSamples;
  }

  /**
   * Leaves resultCode, the ids, codeCounts and the native key-value store untouched.
   */
  public synchronized void reset()
  {
    this.playTime = 0L;
    this.seekTime = 0L;
    this.loadTime = 0L;
    this.pauseTime = 0L;
    this.stallTime = 0L;
    this.extraTime = 0L;
    this.duration = 0L;
    clearArray(this.seekSamples);
    clearArray(this.loadSamples);
    clearArray(this.sampleTimes);
    clearArray(this.rttSamples);
    clearArray(this.speedSamples);
    clearArray(this.extraSamples);
    clearArray(this.bufferSamples);
  }

  /**
   * Null-tolerant; fills the existing array in place.
   */
  public static void clearArray(long[] array)
  {
    if (array != null)
      Arrays.fill(array, 0L);
  }

  /**
   * Catching Throwable rather than Exception also covers linkage errors thrown by native calls.
   */
  public void putInt(short key, int value)
  {
    try
    {
      if (enabled)
        JniStatistic.setIntKV(key, value);
    }
    catch (Throwable ignored)
    {
    }
  }

  public void putLong(short key, long value)
  {
    try
    {
      if (enabled)
        JniStatistic.setLongKV(key, value);
    }
    catch (Throwable ignored)
    {
    }
  }

  /**
   * Null or empty values are never sent to the native store.
   */
  public void putString(short key, String value)
  {
    try
    {
      if ((enabled) && (!TextUtils.isEmpty(value)))
        JniStatistic.setStringKV(key, value);
    }
    catch (Throwable ignored)
    {
    }
  }

  /**
   * Static, so it works without an instance; convert2Seconds is passed through unchanged.
   */
  public static void putTime(short key, long time, long convert2Seconds)
  {
    try
    {
      if (enabled)
        JniStatistic.setTimeVal(key, time, convert2Seconds);
    }
    catch (Throwable ignored)
    {
    }
  }

  /**
   * Returns the native result, or -1 when disabled or when the call throws. The timeout comes from
   * TencentVideo.getStaTimeout().
   */
  public int report(String host, short command)
  {
    try
    {
      if (enabled)
        return JniStatistic.report(host, command, false, TencentVideo.getStaTimeout());
    }
    catch (Throwable e)
    {
    }
    return -1;
  }

  public void clearStat()
  {
    try
    {
      if (enabled)
        JniStatistic.clear();
    }
    catch (Throwable e)
    {
    }
  }

  public static void markTime(short key)
  {
    try
    {
      if (enabled)
        JniStatistic.setTime(key);
    }
    catch (Throwable ignored)
    {
    }
  }
}
