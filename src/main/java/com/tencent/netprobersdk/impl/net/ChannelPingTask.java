/*
 * Runs one ICMP ping round against the first configured target and turns its counts into a single
 * channel-quality verdict. execute checks the targets and starts an IcmpPingOneTask whose finish
 * callback releases a one-count latch. It waits on that latch with a timeout based on the
 * deadline, then calls processResult. processResult fills finalRetCode, packLossRatio and avgRtt,
 * which the three getters expose. The getters are meaningful only after execute returns; before
 * that the verdict reads PRC_CNL_OK and both numbers are zero.
 */
package com.tencent.netprobersdk.impl.net;

import app.util.LogStringUtil;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.apmonitor.NetType;
import com.tencent.netprobersdk.common.IIcmpPingSetting;
import com.tencent.netprobersdk.common.IcmpPingOneTask;
import com.tencent.netprobersdk.common.IcmpTarget;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ChannelPingTask {
	private static final String TAG = "NetProbe/ChannelPingTask";

	private IIcmpPingSetting icmpPingSetting;
	private NetType netType;
	/**
	 * Tasks started by execute; processResult walks all of them, and each execute call adds one.
	 */
	private List<IcmpPingOneTask> onePingTasks = new ArrayList<IcmpPingOneTask>();
	/**
	 * Stays PRC_CNL_OK until execute or processResult overwrites it.
	 */
	private ProbeRetCode finalRetCode = ProbeRetCode.PRC_CNL_OK;
	/**
	 * Integer percent of packets lost across all tasks; stays 0 when processResult returns early.
	 */
	private int packLossRatio;
	/**
	 * Mean RTT weighted by receive count; stays 0 when every packet is lost or no task reported a
	 * positive average.
	 */
	private int avgRtt;
	private long taskIndex;

	public ChannelPingTask(IIcmpPingSetting icmpPingSetting, NetType netType, long taskIndex) {
		this.icmpPingSetting = icmpPingSetting;
		this.netType = netType;
		this.taskIndex = taskIndex;
	}

	// 同步方案
	private CountDownLatch latch;
	/**
	 * The ping task calls this when it finishes, and counting down releases the wait in execute,
	 * so the latch must exist before the task starts.
	 */
	private IcmpPingOneTask.IIcmpPingOneTaskCallback oneTaskCallback = new IcmpPingOneTask.IIcmpPingOneTaskCallback() {
		@Override
		public void onFinish() {
			latch.countDown();
		}
	};

	/**
	 * Stops any ping task still in flight, for the case where the wait ended before the task
	 * finished.
	 */
	private void cancelTasks() {
		for (IcmpPingOneTask oneTask : onePingTasks) {
			if (oneTask.isRunning()) {
				oneTask.cancel();
			}
		}
	}

	/**
	 * Stops at the first task that is still running or did not end with PRC_SDK_PING_RUN_SUCC,
	 * leaving loss and RTT untouched. Otherwise it sums counts over all tasks and grades loss and
	 * RTT against thresholds for the network type.
	 */
	private void processResult() {
		boolean highLoss = false;
		boolean highRtt = false;

		int tnTotal = 0;
		int rnTotal = 0;
		double rttTotal = 0;
		int rttRnTotal = 0;
		// 首先逐个检查单次的结果
		for (IcmpPingOneTask oneTask : onePingTasks) {
			// A task still running here means the latch wait timed out or was interrupted, so it
			// is cancelled before the verdict is reported.
			if (oneTask.isRunning()) {
				finalRetCode = ProbeRetCode.PRC_SDK_PING_TASK_RUNNING;
				NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" processResult fail on onePingTask running:").append(oneTask).toString());
				cancelTasks();
				return;
			}
			// 逐个检查单次ping测试
			else if (oneTask.getRetCode() != ProbeRetCode.PRC_SDK_PING_RUN_SUCC) {
				finalRetCode = oneTask.getRetCode();
				NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" processResult fail on onePingTask no trans num:").append(oneTask).toString());
				return;
			}
		}

		// 各ping结果均正常
		for (IcmpPingOneTask oneTask : onePingTasks) {
			tnTotal += oneTask.getTransmitNum();
			rnTotal += oneTask.getReceiveNum();
			// 异常的rtt不计入平均rtt参考
			if (oneTask.getAvgRtt() > 0) {
				// Weighting by receive count: one task with 7 replies at 50 ms and another with 3
				// at 80 ms give (350+240)/10 = 59 ms.
				rttTotal += (oneTask.getReceiveNum() * oneTask.getAvgRtt());
				rttRnTotal += oneTask.getReceiveNum();
			}
		}
		// Integer division truncates: 2 of 3 received gives 200/3 = 66, so the loss is 34.
		packLossRatio = 100 - (rnTotal * 100 / tnTotal);
		if (packLossRatio >= 100) {
			finalRetCode = ProbeRetCode.PRC_CNL_ALL_PACK_LOSS;
		} else if (rttRnTotal > 0) {
			avgRtt = (int) (rttTotal / rttRnTotal);

			// Thresholds are inclusive, so a loss equal to the high ratio already counts as high;
			// the RTT check below works the same way.
			if (packLossRatio >= icmpPingSetting.getHighPackLossRatio(netType))
				highLoss = true;
			if (avgRtt >= icmpPingSetting.getHighRtt(netType))
				highRtt = true;

			if (highLoss && highRtt) {
				finalRetCode = ProbeRetCode.PRC_CNL_HIGH_LOSS_HIGH_RTT;
			} else if (highLoss) {
				finalRetCode = ProbeRetCode.PRC_CNL_HIGH_LOSS_LOW_RTT;
			} else if (highRtt) {
				finalRetCode = ProbeRetCode.PRC_CNL_LOW_LOSS_HIGH_RTT;
			} else {
				finalRetCode = ProbeRetCode.PRC_CNL_OK;
			}
		} else {
			finalRetCode = ProbeRetCode.PRC_SDK_PING_RTT_LOST;
		}
		NetProberLogger.i(TAG,
				LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" ChannelPingTask finish:").append(finalRetCode).append(",tn:").append(tnTotal).append(",rn:").append(rnTotal).append(",loss:")
						.append(packLossRatio).append("/").append(icmpPingSetting.getHighPackLossRatio(netType)).append(",rtt:").append(avgRtt).append("/").append(icmpPingSetting.getHighRtt(netType)).toString());
	}

	/**
	 * Blocks the calling thread until the ping finishes or the timeout passes. Every target is
	 * checked, but only the first is pinged.
	 */
	public void execute() {
		long begin = System.currentTimeMillis();
		// 预处理各target
		List<IcmpTarget> list = icmpPingSetting.getTargets();
		if (list == null || list.size() <= 0) {
			finalRetCode = ProbeRetCode.PRC_SDK_PING_NO_TARGET;
			NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" execute err for no target").toString());
			return;
		}

		for (IcmpTarget target : icmpPingSetting.getTargets()) {
			if (target == null || BaseUtil.isEmpty(target.getTarget())) {
				finalRetCode = ProbeRetCode.PRC_SDK_PING_NO_TARGET;
				NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" execute err for target empty:").append(target).toString());
				return;
			}
		}

		latch = new CountDownLatch(1);

		IcmpPingOneTask oneTask = new IcmpPingOneTask(icmpPingSetting.getTargets().get(0).getTarget(), icmpPingSetting, netType, oneTaskCallback, taskIndex);
		oneTask.start();
		onePingTasks.add(oneTask);

		try {
			// Timeout in milliseconds is the deadline read as seconds, plus the DNS timeout, plus
			// one second: a deadline of 5 and a DNS timeout of 2000 wait up to 8000 ms.
			latch.await(icmpPingSetting.getDeadLine() * 1000 + icmpPingSetting.getDnsTimeout() + 1000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			// An interrupt is only logged; if the task has not finished, processResult then sees
			// it running and cancels it.
			NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" latch interrupt").toString());
		}
		processResult();

		NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(taskIndex).append(" execute cost:").append(System.currentTimeMillis() - begin).toString());
	}

	public int getFinalAvgRtt() {
		return avgRtt;
	}

	public int getFinalPackLossRatio() {
		return packLossRatio;
	}

	public ProbeRetCode getFinalRetCode() {
		return finalRetCode;
	}
}
