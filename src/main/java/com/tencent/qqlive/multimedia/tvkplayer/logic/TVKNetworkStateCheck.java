/*
 * Measures second-buffering from ad-plugin events. Event 111 opens a buffering entry and computes
 * what percentage of the last "checktime" seconds was spent buffering, and event 112 closes the
 * open entry. Nine listed events wipe the history, and all other events are ignored. Entries sit
 * newest-first in a queue capped at 60 and guarded by lock, and only percentages from 1 to 100
 * reach the registered callback.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.os.SystemClock;

import com.tencent.qqlive.multimedia.tvkplayer.plugin.AdPluginListener;

import java.util.LinkedList;
import java.util.Map;

public class TVKNetworkStateCheck
  implements AdPluginListener
{
  /**
   * Newest entry first; only the head can still be open.
   */
  private LinkedList<SecondBufferEntry> entryQueue = new LinkedList<>();
  private Object lock = new Object();
  /**
   * A single listener; a new registration replaces the old one, and null means percentages are
   * computed but not delivered.
   */
  private SecondBufferMsgLis callback = null;

  public void registerCallback(SecondBufferMsgLis listener)
  {
    this.callback = listener;
  }

  // share of the last windowSec seconds spent in second buffering, as a percentage
  private int calcBufferPercent(long nowMs, long windowSec)
  {
    // Called with lock held. Entries are walked newest-first, and percent =
    // bufferedMs*100/(windowSec*1000). For example, 2500 ms buffered in a 10 s window gives
    // 2500/100 = 25.
    if (this.entryQueue.size() < 1)
      return 0;
    long bufferedMs = 0L;
    for (SecondBufferEntry entry : this.entryQueue)
    {
      long windowMs = windowSec * 1000L;
      if (nowMs - entry.startTime <= windowMs)
      {
        bufferedMs += entry.endTime - entry.startTime;
        continue;
      }
      // Entries are newest-first, so once one ends before the window starts, every older one does
      // too.
      if (nowMs - entry.endTime > windowMs)
        break;
      // Counts only the part of a straddling entry inside the window. For example, with now =
      // 100000 and a 10000 ms window, an entry from 88000 to 93000 adds 10000 - 7000 = 3000 ms.
      bufferedMs += windowMs - (nowMs - entry.endTime);
    }
    // A zero window can never pass this check, so it returns 0 rather than dividing by zero.
    if ((bufferedMs > 0L) && (bufferedMs <= windowSec * 1000L))
      return (int)(bufferedMs / (10L * windowSec));
    return 0;
  }

  /**
   * windowSec is the window in seconds.
   */
  private int recordAndCalcBufferPercent(long windowSec)
  {
    SecondBufferEntry head = null;
    SecondBufferEntry newEntry = new SecondBufferEntry();
    newEntry.startTime = SystemClock.elapsedRealtime();
    newEntry.state = 1;
    int i;
    synchronized (this.lock)
    {
      try
      {
        head = this.entryQueue.getFirst();
      }
      catch (Exception e)
      {
        // empty queue
      }
      // An unclosed head has no end time, so it is discarded before computing. This way only
      // closed entries are counted.
      if ((head != null) && (head.state == 1))
      {
        try
        {
          this.entryQueue.removeFirst();
        }
        catch (Exception e)
        {
        }
      }
      // The percentage is taken before the cap is applied and before the new entry is added, so
      // the new entry never counts toward its own result.
      i = calcBufferPercent(newEntry.startTime, windowSec);
      // Dropping the oldest entry first keeps the queue at 60 entries or fewer after the add.
      if (this.entryQueue.size() >= 60)
      {
        try
        {
          this.entryQueue.removeLast();
        }
        catch (Exception e)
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
      SecondBufferEntry head = null;
      try
      {
        head = this.entryQueue.getFirst();
      }
      catch (Exception e)
      {
        // empty queue
      }
      // Only an open head is closed; a second 112 message, or one arriving with an empty queue,
      // does nothing.
      if ((head != null) && (head.state == 1))
      {
        head.endTime = SystemClock.elapsedRealtime();
        head.state = 2;
      }
    }
  }

  @Override
  public void onEvent(int eventId, int arg1, int arg2, String message, Object data)
  {
    // These nine event ids reset the buffering history; codes 107 to 110 are explicitly ignored.
    if ((eventId != 104) && (eventId != 601) && (eventId != 800) && (eventId != 900) && (eventId != 2001)
        && (eventId != 5303) && (eventId != 5308) && (eventId != 5401) && (eventId != 5701))
    {
      switch (eventId)
      {
      case 107:
      case 108:
      case 109:
      case 110:
        break;
      case 111:
      {
        // data must be a Map with a Long under "checktime"; anything else throws to the
        // caller.
        int percent = recordAndCalcBufferPercent(((Long)((Map)data).get("checktime")).longValue());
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
 * state 1 means open, with endTime still 0, and state 2 means closed with both times from
 * elapsedRealtime.
 */
static class SecondBufferEntry
{
  long startTime;
  long endTime;
  int state;
}

public interface SecondBufferMsgLis
{
  void secondBufferTimePercent(int percent);
}
}
