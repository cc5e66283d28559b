package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.os.SystemClock;

import com.tencent.qqlive.multimedia.tvkplayer.plugin.AdPluginListener;

import java.util.LinkedList;
import java.util.Map;

/**
 * Keeps second-buffer intervals from ad plugin events, newest first and at most 60.
 */
public class TVKNetworkStateCheck
  implements AdPluginListener
{
  private LinkedList<SecondBufferEntry> entryQueue = new LinkedList<>();
  private Object lock = new Object();
  /**
   * Only one callback is kept; registering replaces the previous one.
   */
  private SecondBufferMsgLis callback = null;

  public void registerCallback(SecondBufferMsgLis paramSecondBufferMsgLis)
  {
    this.callback = paramSecondBufferMsgLis;
  }

  // share of the last paramLong2 seconds spent in second buffering, as a percentage
  private int calcBufferPercent(long paramLong1, long paramLong2)
  {
    // Entries are newest first. Those starting inside the window count in full, one straddling its
    // start counts only its inside part, and the first ending before the window stops the loop.
    // Window 10 s, now 100 000 ms, entries [95 000, 97 000] and [88 000, 92 000]: 2 000 + 2 000 =
    // 4 000, so 4 000 / 100 gives 40.
    if (this.entryQueue.size() < 1)
      return 0;
    long l2 = 0L;
    for (SecondBufferEntry localSecondBufferEntry : this.entryQueue)
    {
      long l1 = paramLong2 * 1000L;
      if (paramLong1 - localSecondBufferEntry.startTime <= l1)
      {
        l2 += localSecondBufferEntry.endTime - localSecondBufferEntry.startTime;
        continue;
      }
      if (paramLong1 - localSecondBufferEntry.endTime > l1)
        break;
      l2 += l1 - (paramLong1 - localSecondBufferEntry.endTime);
    }
    // A total outside (0, window] yields 0. The percent is truncated.
    if ((l2 > 0L) && (l2 <= paramLong2 * 1000L))
      return (int)(l2 / (10L * paramLong2));
    return 0;
  }

  /**
   * paramLong is the window in seconds.
   */
  private int recordAndCalcBufferPercent(long paramLong)
  {
    SecondBufferEntry localSecondBufferEntry = null;
    SecondBufferEntry newEntry = new SecondBufferEntry();
    newEntry.startTime = SystemClock.elapsedRealtime();
    newEntry.state = 1;
    int i;
    synchronized (this.lock)
    {
      try
      {
        // getFirst throws on an empty list, which leaves the entry null.
        localSecondBufferEntry = this.entryQueue.getFirst();
      }
      catch (Exception localException)
      {
        // empty queue
      }
      // A head still open since its 111 is discarded, so every entry counted below has an end
      // time.
      if ((localSecondBufferEntry != null) && (localSecondBufferEntry.state == 1))
      {
        try
        {
          this.entryQueue.removeFirst();
        }
        catch (Exception localException)
        {
        }
      }
      // The percent is taken before the new entry is added, so it covers earlier buffering only.
      i = calcBufferPercent(newEntry.startTime, paramLong);
      // At 60 entries the oldest is dropped.
      if (this.entryQueue.size() >= 60)
      {
        try
        {
          this.entryQueue.removeLast();
        }
        catch (Exception localException)
        {
        }
      }
      this.entryQueue.addFirst(newEntry);
    }
    return i;
  }

  public void clearBufferQueue()
  {
    synchronized (this.lock)
    {
      this.entryQueue.clear();
      return;
    }
  }

  private void markEntryEnd()
  {
    synchronized (this.lock)
    {
      SecondBufferEntry localSecondBufferEntry = null;
      try
      {
        localSecondBufferEntry = this.entryQueue.getFirst();
      }
      catch (Exception localException)
      {
        // empty queue
      }
      // Only an open head is closed, so a 112 with no open entry, or a repeated 112, changes
      // nothing.
      if ((localSecondBufferEntry != null) && (localSecondBufferEntry.state == 1))
      {
        localSecondBufferEntry.endTime = SystemClock.elapsedRealtime();
        localSecondBufferEntry.state = 2;
      }
    }
  }

  @Override
  public void onEvent(int paramInt1, int paramInt2, int paramInt3, String paramString, Object paramObject)
  {
    // Any of these codes resets the whole history.
    if ((paramInt1 != 104) && (paramInt1 != 601) && (paramInt1 != 800) && (paramInt1 != 900) && (paramInt1 != 2001)
        && (paramInt1 != 5303) && (paramInt1 != 5308) && (paramInt1 != 5401) && (paramInt1 != 5701))
    {
      switch (paramInt1)
      {
      case 107:
      case 108:
      case 109:
      case 110:
        break;
      case 111:
      {
        // paramObject must be a Map with a Long under "checktime"; anything else throws to the
        // caller.
        int percent = recordAndCalcBufferPercent(((Long)((Map)paramObject).get("checktime")).longValue());
        // Only percents in 1..100 reach the callback.
        if ((this.callback != null) && (percent > 0) && (percent <= 100))
          this.callback.secondBufferTimePercent(percent);
        return;
      }
      case 112:
        markEntryEnd();
        return;
      default:
        return;
      }
    }
    clearBufferQueue();
  }

/**
 * state 1 is open and 2 is closed. Times come from elapsedRealtime in milliseconds.
 */
static class SecondBufferEntry
{
  long startTime;
  long endTime;
  int state;
}

public interface SecondBufferMsgLis
{
  /**
   * Receives the second-buffer share of the window, always within 1..100.
   */
  void secondBufferTimePercent(int paramInt);
}
}
