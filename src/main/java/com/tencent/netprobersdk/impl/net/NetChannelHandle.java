/*
 * A probe-chain step that grades the network channel by ping and caches the verdict for a
 * configured period, so tasks within that period reuse one measurement. doHandle is synchronized,
 * so concurrent tasks share the cached fields and only one ping round runs at a time. Each task
 * receives the probe code plus loss, RTT and their thresholds as report data.
 */
package com.tencent.netprobersdk.impl.net;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.AbsProbeHandle;
import com.tencent.netprobersdk.common.IIcmpPingSetting;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.ProbeTask;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

public class NetChannelHandle extends AbsProbeHandle {
	private static final String TAG = "NetProbe/NetChannelHandle";

	/**
	 * Result of the latest ping round. lastTimeStamp stays 0 until the first round, which forces a
	 * probe on the first call.
	 */
	private ProbeRetCode lastRetCode;
	private long lastTimeStamp;
	private int lastPackLossRatio;
	private int lastAvgRtt;

	public NetChannelHandle(IProbeSettings probeSettings) {
		super(probeSettings);
	}

	private void putReportData(ProbeTask task, int pingLoss, int pingLossHigh, int pingRtt, int pingRttHigh) {
		task.putReportData("pingLoss", "" + pingLoss);
		task.putReportData("pingLossHigh", "" + pingLossHigh);
		task.putReportData("pingRtt", "" + pingRtt);
		task.putReportData("pingRttHigh", "" + pingRttHigh);
	}

	@Override
	public synchronized boolean doHandle(ProbeTask task) {
		IIcmpPingSetting pingSetting = probeSettings.getIcmpPingSetting();
		ProbeRetCode finalCode;
		if (pingSetting == null) {
			finalCode = ProbeRetCode.PRC_SDK_PING_SETTING_ERR;
			NetProberLogger.w(TAG, "pingSetting null");
		} else {
			int validPeriod = pingSetting.getValidPeriod();
			long current = System.currentTimeMillis();
			// validPeriod is in seconds: with 60, a result measured less than 60000 ms ago is
			// reused. The stamp is taken after execute returns, so the window starts when the
			// probe ended.
			if (lastTimeStamp > 0 && current - lastTimeStamp < validPeriod * 1000) {
				// use last check net quality result
				finalCode = lastRetCode;
				NetProberLogger.i(TAG, "use last:" + lastRetCode + "," + lastPackLossRatio + "," + lastAvgRtt);
				// Thresholds are read for the current task's network type, while the cached
				// numbers keep whatever type they were measured on.
				putReportData(task, lastPackLossRatio, pingSetting.getHighPackLossRatio(task.getNetType()), lastAvgRtt, pingSetting.getHighRtt(task.getNetType()));
			} else {
				// 不使用上次探测结果
				ChannelPingTask channelPingTask = new ChannelPingTask(pingSetting, task.getNetType(), task.getIndex());
				channelPingTask.execute();

				lastRetCode = channelPingTask.getFinalRetCode();
				lastPackLossRatio = channelPingTask.getFinalPackLossRatio();
				lastAvgRtt = channelPingTask.getFinalAvgRtt();
				lastTimeStamp = System.currentTimeMillis();

				finalCode = lastRetCode;
				putReportData(task, lastPackLossRatio, pingSetting.getHighPackLossRatio(task.getNetType()), lastAvgRtt, pingSetting.getHighRtt(task.getNetType()));
			}
		}
		task.setProbeCode(finalCode);
		// Returns true only for PRC_CNL_OK, which is logged as needNext; any other verdict,
		// including a settings error, returns false.
		boolean notEnd = finalCode == ProbeRetCode.PRC_CNL_OK;
		NetProberLogger.i(TAG, "finish handle task:" + task + ", needNext:" + notEnd);
		return notEnd;
	}

}
