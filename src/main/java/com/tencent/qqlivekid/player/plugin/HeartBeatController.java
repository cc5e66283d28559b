/*
 * Runs a one-second tick on the main looper while the screen is on, a video is loaded, the page is
 * in the foreground, heartbeat is enabled and no DLNA cast is active. onEvent updates these flags
 * and calls checkState, which starts or stops the tick loop. Each tick in MyHandler calls
 * startPost, which copies the current time to the display time and, while buffering, starts a
 * background speed computation. startPost then queues the next tick, and heartBeat publishes event
 * 200 with the shared PlayerInfo. The handler and the speed runnable hold only weak references, so
 * queued work does not keep the controller reachable.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.lang.ref.WeakReference;

/**
 * The Class HeartBeatController.
 */
public class HeartBeatController extends BaseController {
    private static final String TAG = "HeartBeatController";
    /**
     * The Constant REFRESH_INTERVAL.
     */
    public static final int REFRESH_INTERVAL = 1000;

    /**
     * The Constant REFRESH_PLAYER_DATA.
     */
    public static final int REFRESH_PLAYER_DATA = 1;

    /**
     * 100MB，以字节为单位
     */
    public static final long MAX_SPEED_SIZE = 1024*1024*100;

    /*** The Enum HeartBeatSwichWhere.*/
    public enum HeartBeatSwichWhere{
        /** The Network controller.*/
        NETWORK_CONTROLLER,
        /** The Track seekbar.*/
        TRACK_SEEKBAR,
        /** The PLAYER_MANAGER. */
        PLAYER_MANAGER
    }

    /** The mIsScreenOn of User. */
    private boolean mIsScreenOn = true;

    /** The mIsVideoLoaded. */
    private boolean mIsVideoLoaded = false;

    /** The mIsPageForeground. */
    private boolean mIsPageForeground = true;

    /** The mIsStartHeartBeat. */
    private boolean mIsStartHeartBeat = true;

    /**
     * Starts at 0, so the first computation measures total bytes since the counter began. If that
     * is 100 MB or more, the first reading is "0.0KB/s".
     */
    private long mLastReadBytes;//计算网络速度，上次总共接收的字节大小

    /**
     * Written in onEvent and read by the runnable on a ThreadManager thread, hence volatile.
     */
    private volatile boolean mIsPlayerBuffering = false;//是BUFF过程中才更新网络速度

    /** The pm. */
    private PowerManager pm;

    /** The ui handler, use weak reference. */
    private final MyHandler mUIHandler;

    /**
     * A single runnable instance is reused for every speed computation.
     */
    private final  Runnable mComputeNetWorkSpeedTask;

    private static class ComoputeNetWorkSpeedRunnable implements Runnable{

        private final WeakReference<HeartBeatController> mHeartBeaterWeakRef;

        public ComoputeNetWorkSpeedRunnable(HeartBeatController heartBeatController){
            this.mHeartBeaterWeakRef = new WeakReference<HeartBeatController>(heartBeatController);
        }

        @Override
        public void run() {
            final HeartBeatController heartBeatController = mHeartBeaterWeakRef.get();
            // Buffering is checked again at run time because the flag may have cleared after the
            // task was queued.
            if (heartBeatController != null && heartBeatController.mIsPlayerBuffering){
                heartBeatController.computeNetworkSpeed();
            }
        }
    }

    private static class MyHandler extends Handler{

        private WeakReference<HeartBeatController> ref = null;

        public MyHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_PLAYER_DATA:{
                    // Ticks are dropped if no controller was set or it has been collected.
                    if(ref != null) {
                        HeartBeatController controller = ref.get();
                        if (controller != null) {
                            // The next tick is queued before event 200 is published, so the loop
                            // keeps its period whatever the listeners do.
                            controller.startPost();
                            controller.heartBeat();
                        }
                    }
                }break;
            }
        }

        public void setHeartBeatController(HeartBeatController target){
            ref = new WeakReference<HeartBeatController>(target);
        }
    }

    /**
     * Instantiates a new heart beater.
     * @param context the context
     * @param pi the player Information
     * @param eventProxy the event proxy
     */
    public HeartBeatController(Context context, PlayerInfo pi, IEventProxy eventProxy) {
        super(context, pi, eventProxy);
        pm = (PowerManager) QQLiveKidApplication.getAppContext().getSystemService(Context.POWER_SERVICE);

        // Bound to the main looper, so ticks and event 200 publications run on the main thread.
        mUIHandler = new MyHandler(Looper.getMainLooper());
        mUIHandler.setHeartBeatController(this);
        mComputeNetWorkSpeedTask = new ComoputeNetWorkSpeedRunnable(this);
    }

    /**
     * Check the conditions of HeartBeat.
     */
    private void checkState(){
        // If any of the five conditions fails, pending ticks are removed and the loop stops.
        if (mIsScreenOn && mIsVideoLoaded && mIsPageForeground && mIsStartHeartBeat
                && !mPlayerInfo.isDlnaCasting()) {
            startHeartBeat();
        } else {
            stopHeartBeat();
        }
    }

    private void computeNetWorkSpeedAsync(){
        ThreadManager.getInstance().execute(mComputeNetWorkSpeedTask);
    }

    /**
     * Takes the device-wide received byte count minus the last reading. Calls come about one tick
     * apart while buffering, so the difference approximates bytes per second. For example, 512
     * bytes gives 5120/1024 = 5, shown as "0.5KB/s". 3000 bytes gives 2, shown as "2KB/s".
     * 3,000,000 bytes gives 2929 KB, then 2929/1024 = 2, shown as "2MB/s". All of these divisions
     * truncate.
     */
    private void computeNetworkSpeed(){
        long totalRxBytes =  TrafficStats.getTotalRxBytes();
        long currentSpeedBytes = totalRxBytes - mLastReadBytes;

        // The difference is negative when the counter reads lower than last time, such as
        // TrafficStats reporting UNSUPPORTED (-1).
        if(currentSpeedBytes < 0 || currentSpeedBytes >= MAX_SPEED_SIZE){  //差值为负或过大时，速度直接为0
            mPlayerInfo.setSpeed("0.0KB/s");
        }else {
            if (currentSpeedBytes >= 1024) {
                int speed_KB = (int) (currentSpeedBytes / 1024);
                if (speed_KB >= 1024) {
                    mPlayerInfo.setSpeed((speed_KB / 1024) + "MB/s");
                } else {
                    mPlayerInfo.setSpeed(speed_KB + "KB/s");
                }
            } else {
                // Below 1 KB this gives tenths of a KB, from 0 to 9, so one digit after "0." is
                // enough.
                int speed_bytes = (int) (currentSpeedBytes * 10 / 1024);
                if (speed_bytes == 0) {
                    mPlayerInfo.setSpeed("0.0KB/s");
                } else {
                    mPlayerInfo.setSpeed("0." + speed_bytes + "KB/s");
                }
            }
        }
        // Stored even for an out-of-range reading, so the next interval is measured from here.
        mLastReadBytes = totalRxBytes;
    }

    /**
     * Start heart beat.
     */

    private void startHeartBeat(){
        // Each startPost queues one delayed tick. Without this removal, a checkState call while
        // already running would start a second chain, and ticks would fire twice per interval.
        mUIHandler.removeMessages(REFRESH_PLAYER_DATA);
        startPost();
    }

    /**
     * Do heartBeat event..
     */
    public void heartBeat() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(200, mPlayerInfo));
        }
    }

    @Override
    public boolean onEvent(Event event) {
        switch (event.getId()) {
            case 11131:
            case 20000:
                // Once true, this stays true even if PowerManager reports the screen off.
                mIsScreenOn = (pm.isScreenOn() || mIsScreenOn);
                mIsVideoLoaded = true;
                checkState();
                break;
            case 11:
                // Clearing buffering here also stops new speed computations.
                mIsVideoLoaded = false;
                mIsPlayerBuffering = false;
                checkState();
                break;
            case 15:
            case 20003:
            case 302:
                mIsPlayerBuffering = false;
                break;
            case 301:
            case 303:
                mIsPlayerBuffering = true;
                break;
            case 20005:
                mIsScreenOn = (pm.isScreenOn() || mIsScreenOn);
                // Unlike event 30403, this also re-enables the heartbeat switch.
                mIsPageForeground = true;
                mIsStartHeartBeat = true;
                checkState();
                break;
            case 30403:
                mIsPageForeground = true;
                checkState();
                break;
            case 20006:
                mIsPageForeground = false;
                checkState();
                break;
            case 10036:
                // The switch source is only logged; a null message prints "null".
                Enum message = (HeartBeatSwichWhere) event.getMessage();
                LogService.i("HeartBeatController", "start heart beat " + " from where: " +
                        ((message != null) ? message.toString() : "null"));
                mIsStartHeartBeat = true;
                checkState();
                break;
            case 10037:
                message = (HeartBeatSwichWhere) event.getMessage();
                LogService.i("HeartBeatController", "stop heart beat " + " from where: " +
                        ((message != null) ? message.toString() : "null"));
                mIsStartHeartBeat = false;
                checkState();
                break;
        }
        return false;
    }

    /**
     * Start post.
     */
    public void startPost(){
        mPlayerInfo.setDisplayTime(mPlayerInfo.getCurrentTime());

        if (mIsPlayerBuffering){
            computeNetWorkSpeedAsync(); //只有在【缓冲】过程中才去计算网络速度
        }
        // The delay counts from this post, so the period is 1000 ms plus the time spent in the
        // tick.
        mUIHandler.sendMessageDelayed(Message.obtain(mUIHandler, REFRESH_PLAYER_DATA), REFRESH_INTERVAL);
    }


    /**
     * Stop heart beat.
     */
    public void stopHeartBeat(){
        // Removes only pending ticks. A speed task already handed to ThreadManager still runs, and
        // it rechecks buffering.
        mUIHandler.removeMessages(REFRESH_PLAYER_DATA);
    }

}
