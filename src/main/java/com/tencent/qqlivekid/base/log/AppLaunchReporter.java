/*
 * Tracks the app's launches and its moves between foreground and background in static state, and
 * sends each one as an MTAReport user event. Lifecycle callers drive it through tryReportLaunch,
 * reportAppToFront, appToBackground and reportAppExit, while the screen receiver registered in
 * init feeds in screen-off and unlock. All these paths share sLastGoBackgroudTime: a return to
 * front or an unlock more than LAUNCH_MIN_GAP after it counts as a new launch. The front time and
 * play time gathered here feed a live-time report, sent at most once per foreground stint.
 */
package com.tencent.qqlivekid.base.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.bean.SafeProperties;

import java.util.Properties;

/**
 * 记录整个APP的启动，前后台情况
 */
public class AppLaunchReporter {
	private static final String TAG = "AppLaunchManager";

	/**
	 * Set by the first tryReportLaunch call and never cleared, so the cold-launch events go out at
	 * most once per process; reportAppToFront also needs it before sending app_back_to_front.
	 */
	private static boolean sIsReportLaunch = false;
	/**
	 * Time of the last background, screen-off or counted launch; reportAppToFront and
	 * reportAppToLight measure the gap from it to decide whether a new launch happened.
	 */
	private static long sLastGoBackgroudTime = 0;
	/**
	 * 30 000 ms, i.e. 30 seconds: a shorter absence is not counted as a new launch.
	 */
	private static final long LAUNCH_MIN_GAP = 30000l;
	/**
	 * True from reportAppToFront until appToBackground; screen-off does not clear it, so the
	 * unlock check still runs while the app stays in front.
	 */
	private static boolean sIsResume = false;
	private static BroadcastReceiver sScreenLightReceiver;

	private static long sAppTurnToFrontTime = 0;//本次APP被唤起的时间
	/**
	 * Cleared by tryAppBackLaunch once it reports, and set again only by reportAppToFront.
	 */
	private static boolean sIsReportAppLive = true;//防止多次上报APP存活时间
	private static long sAppPlayTime;//本次APP前台期间，累计总播放时间，仅用于APP存活路径
	private static long sCurrentPlayTime;//当前播放累计时长

	/**
	 * Any failure while creating or registering the receiver is only logged, after which
	 * screen-off and unlock are not tracked.
	 */
	public static void init(Context context) {
		try{
			sScreenLightReceiver=new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (Intent.ACTION_SCREEN_OFF.equals(action)) {// 黑屏
						appToBlack();
					} else if (Intent.ACTION_USER_PRESENT.equals(action)) {// 亮屏
						reportAppToLight();
					}
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			context.registerReceiver(sScreenLightReceiver, filter);
		}catch (Throwable e){
			LogService.e(TAG,e);
		}

	}
	public static boolean isResumed() {
		return sIsResume;
	}

	/**
	 * Records the moment of leaving and reports live time, unless screen-off or exit already
	 * reported it in this foreground stint.
	 */
	public static void appToBackground() {
		sIsResume = false;
		long now = System.currentTimeMillis();
		LogService.i(TAG, "appToBackground:" + now);
		sLastGoBackgroudTime = now;
		tryAppBackLaunch();

	}



	/**
	 * Screen-off while in front is treated like going to background for the gap clock and live
	 * time, but sIsResume stays true.
	 */
	private static void appToBlack(){
		if(sIsResume){
			long now = System.currentTimeMillis();
			LogService.i(TAG, "appToBlack:" + now);
			sLastGoBackgroudTime = now;
			tryAppBackLaunch();
		}

	}


	private static void reportAppToLight() {
		if(sIsResume) {
			long now = System.currentTimeMillis();
			LogService.i(TAG, "reportAppToLight:" + now + ",gap:" + (now - sLastGoBackgroudTime));
			// Example: screen off at 10 000 ms and unlock at 55 000 ms gives a gap of 45 000,
			// above 30 000, so a new launch is reported and the clock restarts from the unlock.
			if (now - sLastGoBackgroudTime > LAUNCH_MIN_GAP) {
				sLastGoBackgroudTime = now;
				MTAReport.reportUserEvent("boss_app_action_new",
						"action_type", "1",
						"call_type", CriticalPathLog.getCallType(),
						"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
				reportKidAppStart();

			}
		}
	}


	public static void reportLaunchByPush() {
		MTAReport.reportUserEvent("boss_app_action",
				"action_type", "4",
				"call_type", CriticalPathLog.getCallType(),
				"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime())
		);
	}

	public static void tryReportLaunch() {
		// A start time below 1 means tryAppBackLaunch reset it or it was never set, so a fresh one
		// is stamped.
		if(CriticalPathLog.getAppStartTime() < 1){
			CriticalPathLog.setAppStartTime(System.currentTimeMillis());
		}

		if(!sIsReportLaunch){
			sIsReportLaunch = true;
			// Starting the gap clock here keeps a reportAppToFront within 30 s of launch from
			// being counted as a second launch.
			sLastGoBackgroudTime = System.currentTimeMillis();
			MTAReport.reportUserEvent("boss_app_action",
					"disk_space",  String.valueOf(DeviceUtils.getRamAvailSize()),
					"action_type", "1",
					"call_type", CriticalPathLog.getCallType(),
					"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
			MTAReport.reportUserEvent("boss_app_action_new",
					"action_type", "1",
					"call_type", CriticalPathLog.getCallType(),
					"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
			reportKidAppStart();
		}
	}

	public static void reportAppToFront(){
		sIsResume = true;
		sIsReportAppLive = true;
		sAppTurnToFrontTime = System.currentTimeMillis();
		// Starting at minus the current counter makes sAppPlayTime + sCurrentPlayTime equal play
		// since now; e.g. counter 5 000 here and 12 000 at background gives 7 000, plus any
		// increaseAppPlayTime amounts.
		sAppPlayTime = -sCurrentPlayTime;//APP回到前台，播放时间清零
		if(CriticalPathLog.getAppStartTime() < 1){
			CriticalPathLog.setAppStartTime(System.currentTimeMillis());
		}
		MTAReport.reportUserEvent("boss_app_action",
				"action_type", "3",
				"call_type", CriticalPathLog.getCallType(),
				"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
		long now = System.currentTimeMillis();
		LogService.i(TAG, "reportAppToFront:" + now + ",gap:" + (now - sLastGoBackgroudTime));
		// gap is taken before the clock may be reset below, so app_back_to_front still reports the
		// real absence, in whole seconds.
		long gap = now - sLastGoBackgroudTime;
		if(gap > LAUNCH_MIN_GAP){
			sLastGoBackgroudTime = now;
			MTAReport.reportUserEvent("boss_app_action_new",
					"action_type", "1",
					"call_type", CriticalPathLog.getCallType(),
					"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
		}

		// Skipped until tryReportLaunch has run once.
		if (sIsReportLaunch && sLastGoBackgroudTime > 0) {
			MTAReport.reportUserEvent("app_back_to_front",
					"time", String.valueOf(gap/1000),
					"disk_space",String.valueOf(DeviceUtils.getRamAvailSize()));
		}


	}

	private static void reportKidAppStart(){
		MTAReport.reportUserEvent("app_start",
				"disk_space",  String.valueOf(DeviceUtils.getRamAvailSize()));
	}

	public static void reportAppExit() {
		Properties commonProps = MTAReport.getImmediateCommonProperties();// commonprops 实时生成
		Properties msgProps = new SafeProperties();
		MTAReport.setPropertyInfo(msgProps, "action_type","2");
		MTAReport.setPropertyInfo(msgProps, "call_type",CriticalPathLog.getCallType());
		MTAReport.setPropertyInfo(msgProps, "app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
		// Common properties are added last, so any key they share with the message replaces the
		// message's value.
		msgProps.putAll(commonProps);
		MTAReport.reportUserEvent("boss_app_action", msgProps);

		// Also reports live time if this foreground stint has not reported it yet.
		tryAppBackLaunch();



	}

	public static void tryAppBackLaunch(){
		// This guard makes background, screen-off and exit together report live time once per
		// foreground stint.
		if (sIsReportAppLive) {
			sIsReportAppLive = false;
			sLastGoBackgroudTime = System.currentTimeMillis();
			long gap;

			MTAReport.reportUserEvent("boss_app_action",
					"action_type", "5",
					"call_type", CriticalPathLog.getCallType(),
					"app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()),
					"app_live_time", "" + (System.currentTimeMillis() - sAppTurnToFrontTime),
					"player_play_time", "" + (sAppPlayTime + sCurrentPlayTime));
			gap = (System.currentTimeMillis() - sAppTurnToFrontTime)/1000;
			MTAReport.reportUserEvent("app_front_to_back",
					"time","" + gap,
					"disk_space",  String.valueOf(DeviceUtils.getRamAvailSize()));


		}

        // Runs even when nothing was reported, so the next launch or front call stamps a new start
        // time.
        CriticalPathLog.setAppStartTime(0);
	}
	/**
	 * Adds finished play time on top of the baseline set in reportAppToFront.
	 */
	public static void increaseAppPlayTime(long playTime) {
		sAppPlayTime += playTime;
	}

	public static void setsCurrentPlayTime(long currentPlayTime) {
		sCurrentPlayTime = currentPlayTime;
	}

	public static long getsCurrentPlayTime() {
		return sCurrentPlayTime;
	}

	public static long getsAppTurnToFrontTime() {
		return sAppTurnToFrontTime;
	}
}
