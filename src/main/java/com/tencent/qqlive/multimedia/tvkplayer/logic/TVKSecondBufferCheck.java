/*
 * Watches the playback position on a timer and reports stalls to a registered SecondBufferMsgLis.
 * A stall is reported as seek buffering if it begins inside a buffering window, and as second
 * buffering otherwise. Player events arrive through onEvent, which moves a small state machine
 * between INIT, STARTED, PLAYER_BUFFERING and IDLE; the timer task samples positions only in
 * STARTED. All mutable fields are shared between the event methods and the timer task, and lock
 * guards them. Event 109 opens the window and event 110 narrows it, so stalls whose last movement
 * time falls between those events count as seek buffering.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.IAdPluginListener;

public class TVKSecondBufferCheck
        implements IAdPluginListener
{
    /**
     * Added to windowStart in onBufferStart so the window stays open far into the future until
     * adjustWindowEnd sets a real end.
     */
    private static final int MAX_DTIME = 1073741823;
    final Object lock = new Object();
    SecondBufferMsgLis msgListener;
    private TVKEventTimer timer;
    private int timerId = 0;

    /**
     * Last sampled playback position; windowStart and windowEnd are the wall-clock millisecond
     * bounds of the buffering window used to classify a stall.
     */
    long lastPosition = 0L, windowStart, windowEnd;
    /**
     * Becomes true only after the position has moved away from a nonzero earlier sample; until
     * then each tick just records the position, so no stall is reported before playback has
     * visibly advanced.
     */
    boolean positionStuck = false;
    int sameCount = 0;

    boolean inBuffering = false;
    /**
     * Wall-clock time of the last tick that saw the position move, or of the last onBufferStart;
     * it is compared against the window to choose the stall type.
     */
    long stallTime = 0L;
    /**
     * 1 when the current stall was reported through seekBufferStart and 0 for secondBufferStart,
     * so the matching stop callback is used.
     */
    int bufferType = 0;

    private boolean pendingCheck = false;
    private boolean released = false;

    int state = INIT;

    final static int INIT = 1;
    final static int STARTED = 2;
    final static int PLAYER_BUFFERING = 3; // Player Started Buffer - Pause check.
    final static int IDLE = 4;

    public void registerCallback(SecondBufferMsgLis listener)
    {
        synchronized (lock)
        {
            msgListener = listener;
        }
    }

    public void unRegisterCallback()
    {
        synchronized (lock)
        {
            msgListener = null;
        }
    }

    private void start()
    {
        synchronized (lock)
        {
            if (released)
                return;

            // Restarting while a check is live drops the old timer and clears all tracking before
            // a new timer is made.
            if (state == STARTED || state == PLAYER_BUFFERING)
                suspendCheck();

            state = STARTED;

            if (timer != null)
                return;

            timer = new TVKEventTimer();
            // On init failure timer stays null while state is still STARTED, so no sampling
            // happens until start runs again.
            if (timer.init("TVK_SBufCk") < 0)
            {
                timer = null;
                return;
            }

            // The task runs under lock, so listener callbacks are made while the lock is held.
            timerId = timer.addTimer(0, (int) TVKMediaPlayerConfig$PlayerConfig.check_buffing_time.getValue(), new Runnable() {
                @Override
                public void run()
                {
                    boolean resetCount;
                    synchronized(lock) {
                        if (msgListener == null || state != STARTED) {
                            return;
                        }

                        long tnow = msgListener.getCurrentPos();

                        // Example: a first tick at 4000 with lastPosition 0 only records 4000; a
                        // next tick at 4200 differs from a nonzero lastPosition, so positionStuck
                        // turns true and the movement branch below resets the count.
                        resetCount = (tnow != lastPosition && lastPosition > 0 && !positionStuck);
                        if (resetCount) {
                            positionStuck = true;
                        }

                        if (!positionStuck) { // init phase
                            lastPosition = tnow;
                            return;
                        }

                        if (tnow == lastPosition && tnow > 0)
                        {
                            sameCount++;
                            // Example: with equal_max_times of 3, three consecutive ticks at the
                            // same nonzero position after tracking began trigger the start report;
                            // inBuffering then blocks repeats while the position stays put.
                            if (sameCount >= (int) TVKMediaPlayerConfig$PlayerConfig.equal_max_times.getValue())
                            {
                                if (!inBuffering)
                                {
                                    if ((boolean) TVKMediaPlayerConfig$PlayerConfig.secondbuffer_check_compact_enable.getValue()) {
                                        long duration = msgListener.getDuration();
                                        // a stop close to the end of the video is not reported
                                        if (duration > 0 && (duration - tnow) <= ((int) TVKMediaPlayerConfig$PlayerConfig.secondbuffer_endtime_interval.getValue())) {
                                            return;
                                        }
                                    }

                                    inBuffering = true;
                                    // A stall whose last movement time lies inside the window is
                                    // reported as seek buffering; otherwise secondBufferStart
                                    // receives that wall-clock time and the current position.
                                    if (windowStart <= stallTime && stallTime <= windowEnd) {
                                        msgListener.seekBufferStart(tnow);
                                        bufferType = 1;
                                    } else {
                                        msgListener.secondBufferStart(stallTime, tnow);
                                        bufferType = 0;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Any change in position, or a zero position, ends a reported stall
                            // and restarts the count from this moment.
                            stallTime = System.currentTimeMillis();
                            if (inBuffering)
                            {
                                if (bufferType == 1)
                                    msgListener.seekBufferStop(tnow);
                                else
                                    msgListener.secondBufferStop(tnow);

                                // Closing the window after a stall ends means later stalls are
                                // classified as second buffering until event 109 opens a new
                                // window.
                                windowEnd = 0;
                            }
                            inBuffering = false;
                            sameCount = 0;
                        }
                        lastPosition = tnow;
                    }
                }
            });
        }
    }

    /**
     * Clears all tracking fields; it is reached only through suspendCheck with lock held.
     */
    private void reset()
    {
        timerId = 0;
        lastPosition = 0;
        positionStuck = false;
        sameCount = 0;

        inBuffering = false;
        bufferType = 0;
        stallTime = 0;
        windowStart = windowEnd = 0;
        pendingCheck = false;
    }

    /**
     * Drops the timer and the tracking state; it does not take lock itself, so start and stopCheck
     * call it inside their synchronized blocks.
     */
    private void suspendCheck()
    {
        state = PLAYER_BUFFERING;
        if (timer != null) {
            timer.release();
            timer = null;
        }
        reset();
    }

    private void stopCheck()
    {
        synchronized (lock) {
            suspendCheck();
            // IDLE is left only through start, since resumeCheck acts only from PLAYER_BUFFERING.
            state = IDLE;
        }
    }

    // Pauses the check; a stall that is being reported is reported as stopped.
    private void pauseBuffering()
    {
        synchronized (lock) {
            if (state == PLAYER_BUFFERING)
                return;

            state = PLAYER_BUFFERING;

            // Clearing the baseline means that, after resumeCheck, sampling waits for fresh
            // movement before any stall can count.
            positionStuck = false;
            lastPosition = 0;

            if (!inBuffering)
                return;

            // Listener and type are copied so the queued event reports the stop with the stall
            // type that was active, even though the fields are cleared below; the event is queued
            // only while a timer exists.
            final SecondBufferMsgLis listener = msgListener;
            final int type =  bufferType;

            inBuffering = false;
            sameCount = 0;
            pendingCheck = false;
            if (bufferType == 1)
                    windowEnd = 0;
            bufferType = 0;

            if (timer != null && timerId != 0) {
                timer.addEvent(0, new Runnable() {
                    public void run() {
                        if (listener != null) {
                            if (type == 1)
                                listener.seekBufferStop(listener.getCurrentPos());
                            else
                                listener.secondBufferStop(listener.getCurrentPos());
                        }
                    }
                });
            }
        }
    }

    private void resumeCheck()
    {
        synchronized (lock) {
            // Only a paused check resumes; INIT, IDLE and a running check are left as they are.
            if (state == PLAYER_BUFFERING)
                state = STARTED;
        }
    }

    private void onBufferStart()
    {
        synchronized (lock) {
            // Opens the buffering window now, with its end pushed far ahead; a stall already being
            // reported is closed through a queued stop event.
            windowStart = System.currentTimeMillis();
            windowEnd = windowStart + MAX_DTIME;

            if (inBuffering)
            {
                final int type = bufferType;
                final SecondBufferMsgLis listener = msgListener;
                if (timer != null && timerId != 0) {
                    timer.addEvent(0, new Runnable() {
                        public void run() {
                            if (listener != null) {
                                if (type == 1)
                                    listener.seekBufferStop(listener.getCurrentPos());
                                else
                                    listener.secondBufferStop(listener.getCurrentPos());
                            }
                        }
                    });
                }
            }
            sameCount = 0;
            // Marking this moment as the last movement places the next stall in the seek category
            // if it starts before the window closes.
            stallTime = System.currentTimeMillis();
            pendingCheck = true;

            inBuffering = false;
            bufferType = 0;
        }
    }

    private void adjustWindowEnd()
    {
        synchronized (lock) {
            pendingCheck = false;
            // Example: with compact mode on and seek_complete_delay of 500, the window closes 500
            // ms after this event; with compact mode off, it closes now.
            windowEnd = System.currentTimeMillis();

            if (TVKMediaPlayerConfig$PlayerConfig.secondbuffer_check_compact_enable.getValue())
                windowEnd += TVKMediaPlayerConfig$PlayerConfig.seek_complete_delay.getValue();
        }
    }

    private void release()
    {
        synchronized (lock) {
            // Once released, start returns at once, and with no listener any pending tick returns
            // without sampling.
            released = true;
            msgListener = null;
            if (timer != null) {
                timer.release();
                timer = null;
            }
        }
    }

    @Override
    public void onEvent(int msgId, int param1, int param2, String param3, Object param4)
    {
        // Message ids not listed here are ignored.
        switch (msgId)
        {
            case 5:
                start();
                break;

            case 103:
            case 105:
            case 901:
                resumeCheck();
                break;

            case 104:
            case 900:
                pauseBuffering();
                break;

            case 107:
            case 108:
            case 113:
                stopCheck();
                break;

            case 109:
                onBufferStart();
                break;

            case 110:
                adjustWindowEnd();
                break;

            case 1000:
                release();
                break;

            case 5303:
            case 5401:
                pauseBuffering();
                break;

            case 5304:
            case 5402:
                resumeCheck();
                break;

            case 5308:
                stopCheck();
                break;
        }
    }

public interface SecondBufferMsgLis
{
  public abstract long getCurrentPos();
  public abstract long getDuration();

  /**
   * Called with the wall-clock time of the last movement as the first argument and the playback
   * position at detection as the second.
   */
  public abstract void secondBufferStart(long tstart, long tstop);
  
  public abstract void secondBufferStop(long tpos);
  
  public abstract void seekBufferStart(long tpos);
  
  public abstract void seekBufferStop(long tpos);
}
}
