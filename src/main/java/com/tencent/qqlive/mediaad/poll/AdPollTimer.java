/*
 * Drives the registered ITimerPoll objects with a tick every 500 ms on a java.util.Timer thread.
 * The timer starts only once both dataReady and playStart have been called, in either order, and
 * onEvent maps player event codes to play start, pause, resume and stop. Pausing skips ticks
 * without stopping the timer. Stop cancels the timer, unregisters all pollers and clears the
 * data-ready flag, so pollers must register again and dataReady must be called again before ticks
 * resume.
 */
package com.tencent.qqlive.mediaad.poll;

import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 小广告轮询器
 */
public class AdPollTimer implements IQAdEvent{

	private static final String TAG = "AdPollTimer";

	private boolean mIsDataReady;
	private boolean mIsPause;
	private boolean mIsPlayStart;

	/**
	 * 任务运行调度器
	 */
	private Timer mTimer;
	/**
	 * 轮询间隔
	 */
	private final static int period =  500;

	private ListenerMgr<ITimerPoll> mTimerPollList = new ListenerMgr<>();

	private void startTimerTask() {
		mTimer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// Only the pause check holds the lock; pollers are notified outside it.
				synchronized (AdPollTimer.this) {
					if (mIsPause) {
						return;
					}
				}
				mTimerPollList.startNotify(new ListenerMgr.INotifyCallback<ITimerPoll>() {
					@Override
					public void onNotify(ITimerPoll listener) {
						listener.onTimeTick();
					}
				} );


			}
		};

		// With a delay of 0, the first tick fires at once, then one every period milliseconds.
		mTimer.schedule(task, 0, period);
	}
	
	public synchronized void dataReady() {
		QAdLog.i(TAG, "ready");
		
		mIsDataReady = true;
		start();
	}

	@Override
	public void onEvent(int event, IQAdEventObject eventObj) {
		switch (event) {

		case 1:
			playStart();
			break;

		case 2:
			pause();
			break;

		case 3:
			resume();
			break;

		// Codes 4, 5 and 6 all stop the timer.
		case 4:
		case 5:
		case 6:
			stop();
			break;

		default:
			break;
		}
	}

	public synchronized void pause() {
		QAdLog.i(TAG, "pause");
		mIsPause = true;
	}

	public synchronized void playStart() {
		QAdLog.i(TAG, "playStart");
		
		mIsPlayStart = true;
		start();
	}

	public void register(ITimerPoll timer) {
		mTimerPollList.register(timer);
	}

	public synchronized void resume() {
		QAdLog.i(TAG, "resume");
		
		mIsPause = false;
	}

	public synchronized void start() {
		if (!mIsDataReady || !mIsPlayStart) {
			QAdLog.i(TAG, "start 1, not ready");
			return;
		}
		// If a timer is already running, a second start only clears the pause flag instead of
		// creating another timer.
		if (mTimer == null) {
			QAdLog.i(TAG, "start 2, ready to start");
			
			startTimerTask();
		} else {
			resume();
		}
	}

	public synchronized void stop() {
		QAdLog.i(TAG, "stop");
		
		mTimerPollList.clear();
		mIsDataReady = false;
		mIsPause = false;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	public void unRegister(ITimerPoll timerPoll) {
		mTimerPollList.unregister(timerPoll);
	}

	public int getPeriodTime(){
		return this.period;
	}
}
