/*
 * Runs the periodic jobs scheduled by AgentAliveReporter: onStartJob dispatches on the job id, and
 * JOB_REPORT_ALIVE calls reportAlive synchronously on the thread that calls onStartJob.
 */
package com.lanvenex.tvagent.stat;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;

/**
 * 普通上报用
 */
@RequiresApi(api = 21)
@SuppressLint("SpecifyJobSchedulerIdRange")
public class ReportJobService extends JobService {
	private static final String TAG = "ReportJobService";

	/**
	 * Must match the id AgentAliveReporter schedules and cancels with; scheduling another job in
	 * the app with 1000 replaces this one.
	 */
	public static final int JOB_REPORT_ALIVE = 1000;

	@Override
	public boolean onStartJob(JobParameters params) {
		ALog.i(TAG, "ReportJobService onStartJob: " + params);
		return handleJob(params);
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		ALog.i(TAG, "ReportJobService onStopJob: " + params);
		// false asks JobScheduler not to reschedule a run that was stopped.
		return false;
	}

	private boolean handleJob(JobParameters params) {
		Context context = AppContext.get();
		int jobId = params.getJobId();

		switch (jobId) {
			case JOB_REPORT_ALIVE:
				AgentAliveReporter.reportAlive(context);
				break;
			default:
				return false;
		}
		// false tells JobScheduler the work is already finished; every id returns it, unknown ones
		// included.
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
		return MethodMonitor.afterServiceOnStartCommand(
				super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
	}
}
