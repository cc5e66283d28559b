/*
 * Reports an alive event for retention, at most about once per 8 hours, and keeps it firing every
 * 12 hours. onStartAlive queues one report and registers a periodic trigger: a JobScheduler job
 * handled by ReportJobService, or a repeating alarm delivered to AliveReceiver. Every path ends in
 * reportAlive, whose last report time in AgentPreferences is the shared state that throttles them
 * all.
 */
package com.lanvenex.tvagent.stat;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.prefs.AgentPreferences;

import java.util.Properties;

/**
 *
 * 上报统计【存在活跃】，用于区分用户的留存情况
 * <p>
 *     AgentAliveReporter.onStartAlive(context);
 * </p>
 */

public class AgentAliveReporter {
	private static final String TAG = "AgentAliveReporter";

	/**
	 * 8000 ms, both the value given to Caller.ui for the first report and the slack in the 8 hour
	 * check.
	 */
	private static final long BUFFER_TIME = 8000;

	/** 留存上报间隔，12小时 */
	private static final long REPEAT_INTERVAL = 86400 * 1000 / 2;

	/**
	 * 4 hours in ms (14,400,000); JobScheduler may run each 12 hour period's job anywhere in the
	 * last 4 hours of that period.
	 */
	private static final long FLEX_INTERVAL = 4 * 60 * 60 * 1000;

	/**
	 * Start and stop must build the PendingIntent with this same code, action and class, or cancel
	 * will not match the alarm.
	 */
	private static final int REQUEST_CODE = 2527;

	private static boolean isJobServiceSupported() {
		boolean ver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
		// Run mode 1 forces the AlarmManager path even on Android 7.0 and later.
		return ver && VoiceAgentMode.getRunMode() != 1;
	}

	/**
	 * 开始留存统计
	 *
	 * @param context
	 */
	@SuppressLint("MissingPermission")
	public static void onStartAlive(final Context context) {
		Caller.ui(new Runnable() {
			@Override
			public void run() {
				ALog.i(TAG, "onStartAlive, reportAlive");
				reportAlive(AppContext.get());
			}
		}, BUFFER_TIME);

		if (isJobServiceSupported()) {
			// JobService方式
			JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if (js == null) {
				return;
			}

			JobInfo.Builder builder = new JobInfo.Builder(ReportJobService.JOB_REPORT_ALIVE, new ComponentName(context, ReportJobService.class));
			// 每12小时周期执行，弹性窗口4小时
			builder.setPeriodic(REPEAT_INTERVAL, FLEX_INTERVAL);
			// 持久化需要BOOT_COMPLETED广播权限
			boolean hasReceiverBootPermission = AppUtils.hasPermission(context, "android.intent.action.BOOT_COMPLETED");
			if (hasReceiverBootPermission)
				builder.setPersisted(true);
			js.schedule(builder.build());
			ALog.i(TAG, "onStartAlive, JobScheduler schedule");

		} else {
			// AlarmManager方式
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager == null) {
				return;
			}

			Intent i = new Intent(AliveReceiver.ACTION_VOICE_AGENT_ALIVE);
			i.setClass(context, AliveReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, i,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// The first alarm fires 12 hours from now; the earlier report comes from the Caller.ui
			// call above.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + REPEAT_INTERVAL,
					REPEAT_INTERVAL, pendingIntent);
			ALog.i(TAG, "onStartAlive, AlarmManager setRepeating");
		}
	}

	/**
	 * 停止留存统计
	 *
	 * @param context
	 */
	public static void onStopAlive(Context context) {
		// Picks the mechanism from the current isJobServiceSupported result, so only that
		// mechanism is cancelled.
		if (isJobServiceSupported()) {
			// JobService方式
			JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if (js == null) {
				return;
			}

			js.cancel(ReportJobService.JOB_REPORT_ALIVE);
			ALog.i(TAG, "onStopAlive, JobScheduler cancel");

		} else {
			// AlarmManager方式
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager == null) {
				return;
			}

			Intent i = new Intent(AliveReceiver.ACTION_VOICE_AGENT_ALIVE);
			i.setClass(context, AliveReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, i,
					PendingIntent.FLAG_CANCEL_CURRENT);

			alarmManager.cancel(sender);
			ALog.i(TAG, "onStopAlive, AlarmManager cancel");
		}
	}

	public static void reportAlive(Context context) {
		AgentPreferences pref = AgentPreferences.getInstance(context);
		long lastReportTime = pref.getAliveReportTime();
		long current = System.currentTimeMillis();

		if (lastReportTime > current) {// 上次上报时间晚于当前时间，需要校正
			ALog.i(TAG, "reportAlive, need correct time");
		} else if (current + BUFFER_TIME < lastReportTime + 8 * 60 * 60 * 1000L) {// 距上次上报不足8小时，跳过
			ALog.i(TAG, LogStringUtil.newBuilderLongString("reportAlive, last=", lastReportTime, " current=").append(current).append(", skipped").toString());
			return;
		}

		Properties p = new StatProperties();
		p.put("vtime", current);
		StatUtil.reportCustomEvent(StatID.EVENT_VOICE_ALIVE, p);
		StatUtil.reportDTEvent("ott_voice_tech", "ott_voice_alive", StatProperties.propertiesConvertToMap(p));
		ALog.i(TAG, "reportAlive done");

		// Written only after both reports are handed off, so a skipped run leaves the stored time
		// unchanged.
		pref.setAliveReportTime(current);
	}

}
