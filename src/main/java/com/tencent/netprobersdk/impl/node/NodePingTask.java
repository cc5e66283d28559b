/*
 * Runs an ICMP ping against one node and, when asked, a contrast node at the same time. It waits
 * for the pings to finish or time out, then turns the outcome into one ProbeRetCode. execute
 * starts one IcmpPingOneTask per target, and all of them share a single callback that counts down
 * a latch sized to the number of tasks. It then calls processResult, which classifies the current
 * node's loss and RTT and, with a contrast, records whether the contrast did clearly better. The
 * result is read afterwards through getFinalRetCode; before execute runs it holds
 * PRC_SCH_PING_INIT.
 */
package com.tencent.netprobersdk.impl.node;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.apmonitor.NetType;
import com.tencent.netprobersdk.common.IIcmpPingSetting;
import com.tencent.netprobersdk.common.IcmpPingOneTask;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Ping任务包装，包含一个当前DC节点和一个参照节点
 * 
 */
public class NodePingTask {
    private static final String TAG = "NetProbe/NodePingTask";

    private NodeItem curNodeItem;

    /**
     * When false, contrastNodeItem is ignored, no second ping runs, and result codes take their
     * WITHOUT_CONTRAST form.
     */
    private boolean useContrast;

    private NodeItem contrastNodeItem;

    private IIcmpPingSetting icmpPingSetting;

    private NetType netType;

    /**
     * Used to tag log lines and passed on to each ping task.
     */
    private long taskIndex;

    public NodePingTask(NodeItem curNodeItem, boolean useContrast, NodeItem contrastNodeItem, IIcmpPingSetting icmpPingSetting, NetType netType,
            long taskIndex) {
        this.curNodeItem = curNodeItem;
        this.useContrast = useContrast;
        this.contrastNodeItem = contrastNodeItem;
        this.icmpPingSetting = icmpPingSetting;
        this.netType = netType;
        this.taskIndex = taskIndex;
    }

    /**
     * Created in execute with a count of 1 or 2 before any ping task starts, because the shared
     * callback counts it down and would otherwise find no latch.
     */
    private CountDownLatch latch;
    private ProbeRetCode finalRetCode = ProbeRetCode.PRC_SCH_PING_INIT;

    /**
     * Shared by both ping tasks; each task's finish lowers the latch by one, so the wait in
     * execute ends once every started task has reported.
     */
    private IcmpPingOneTask.IIcmpPingOneTaskCallback oneTaskCallback = new IcmpPingOneTask.IIcmpPingOneTaskCallback() {
        @Override
        public void onFinish() {
            latch.countDown();
        }
    };

    private IcmpPingOneTask curDcPingTask;
    private IcmpPingOneTask contrastPingTask;

    /**
     * The contrast counts as better only if its loss ratio is not higher than the current node's,
     * and either the loss gap exceeds the per-network pack loss diff or, failing that, the current
     * RTT exceeds the contrast's by more than the RTT diff. With the default Wi-Fi line (diffs 1
     * and 50): losses 20 and 10 give a gap of 10 > 1, so true. Losses 10 and 10 with RTTs 300 and
     * 200 give 100 > 50, so true. Losses 5 and 10 give false at once.
     */
    private boolean isContrastBetter() {
        int curFailRatio = curDcPingTask.getPackLossRatio();
        int contrastFailRatio = contrastPingTask.getPackLossRatio();
        float curRtt = curDcPingTask.getAvgRtt();
        float contrastRtt = contrastPingTask.getAvgRtt();

        boolean contrastBetter = false;
        if (curFailRatio >= contrastFailRatio) {
            if (curFailRatio - contrastFailRatio > icmpPingSetting.getPackLossDiff(netType)) {
                contrastBetter = true;
            } else {
                if (curRtt >= contrastRtt)
                    if (curRtt - contrastRtt > icmpPingSetting.getRttDiff(netType)) {
                        contrastBetter = true;
                    }
            }
        }

        return contrastBetter;
    }

    /**
     * Returns true when the task is still running after the wait, in which case it is cancelled,
     * or when its ret code is not PRC_SDK_PING_RUN_SUCC. Each case writes its code into
     * finalRetCode, and the second overwrites the first when both hold.
     */
    private boolean isPingTaskFail(IcmpPingOneTask pingTask) {
        boolean forceKill = false;
        if (pingTask.isRunning()) {
            finalRetCode = ProbeRetCode.PRC_SDK_PING_TASK_RUNNING;
            NetProberLogger.i(TAG, "task:" + taskIndex + " processResult fail on onePingTask running:" + pingTask);

            pingTask.cancel();
            forceKill = true;
        }
        if (pingTask.getRetCode() != ProbeRetCode.PRC_SDK_PING_RUN_SUCC) {
            finalRetCode = pingTask.getRetCode();
            NetProberLogger.i(TAG, "task:" + taskIndex + " processResult fail on onePingTask no trans num:" + pingTask);
            forceKill = true;
        }

        return forceKill;
    }


    /**
     * Checks the current task first and the contrast only when it is used, so a failed current
     * task leaves its failure code and the contrast is not inspected. When both pass, the current
     * node is classified in a fixed order: all loss, then high loss, then high RTT, then none of
     * these. The first match picks the code family, and the exact code then depends on whether a
     * contrast ran and whether it was better.
     */
    private void processResult() {
        try {
            boolean contrastBetter = false;

            if (!isPingTaskFail(curDcPingTask)) {
                if (!useContrast || !isPingTaskFail(contrastPingTask)) {
                    if (useContrast) {
                        contrastBetter = isContrastBetter();
                    }

                    if (curDcPingTask.isAllPackLoss()) {
                        finalRetCode = useContrast ? (contrastBetter ? ProbeRetCode.PRC_SCH_ALL_PACK_LOSS_AND_CONTRAST_BETTER
                                : ProbeRetCode.PRC_SCH_ALL_PACK_LOSS_AND_CONTRAST_NOT_BETTER) : ProbeRetCode.PRC_SCH_ALL_PACK_LOSS_WITHOUT_CONTRAST;
                    } else if (curDcPingTask.isHighPackLoss()) {
                        finalRetCode = useContrast ? (contrastBetter ? ProbeRetCode.PRC_SCH_HIGH_PACK_LOSS_AND_CONTRAST_BETTER
                                : ProbeRetCode.PRC_SCH_HIGH_PACK_LOSS_AND_CONTRAST_NOT_BETTER) : ProbeRetCode.PRC_SCH_HIGH_PACK_LOSS_WITHOUT_CONTRAST;
                    } else if (curDcPingTask.isHighRtt()) {
                        finalRetCode = useContrast ? (contrastBetter ? ProbeRetCode.PRC_SCH_HIGH_RTT_AND_CONTRAST_BETTER
                                : ProbeRetCode.PRC_SCH_HIGH_RTT_AND_CONTRAST_NOT_BETTER) : ProbeRetCode.PRC_SCH_HIGH_RTT_WITHOUT_CONTRAST;
                    } else {
                        finalRetCode = useContrast ? (contrastBetter ? ProbeRetCode.PRC_SCH_NORMAL_CONTRAST_BETTER
                                : ProbeRetCode.PRC_BIZ_INNER_ISSUE_AND_CONTRAST_NOT_BETTER) : ProbeRetCode.PRC_BIZ_INNER_ISSUE_WITHOUT_CONTRAST;
                    }
                }
            }
        } finally {
            // Logged in a finally block so the outcome and the thresholds in use are recorded even
            // if classification throws.
            NetProberLogger.i(TAG, "task:" + taskIndex + " processResult finish:" + finalRetCode + ",cur:" + curDcPingTask + ",cont:" + contrastPingTask
                    + ",diff:" + icmpPingSetting.getPackLossDiff(netType) + "/" + icmpPingSetting.getRttDiff(netType));
        }
    }

    /**
     * Blocks the calling thread until the pings finish or the wait times out; finalRetCode is set
     * on every path.
     */
    public void execute() {
        long beginTime = System.currentTimeMillis();
        if (curNodeItem != null && !BaseUtil.isEmpty(curNodeItem.ip)) {
            if (useContrast) {
                // A contrast that is requested but has no address stops the task before any ping
                // runs.
                if (contrastNodeItem == null || BaseUtil.isEmpty(contrastNodeItem.ip)) {
                    finalRetCode = ProbeRetCode.PRC_SDK_PING_NO_TARGET;
                    NetProberLogger.i(TAG, "task:" + taskIndex + " execute err for contrastNodeItem empty:" + contrastNodeItem);
                    return;
                }
            }

            int latchCount = 2;
            if (!useContrast) {
                latchCount = 1;
            }
            latch = new CountDownLatch(latchCount);
            curDcPingTask = new IcmpPingOneTask(curNodeItem.ip, icmpPingSetting, netType, oneTaskCallback, taskIndex);
            curDcPingTask.start();
            if (useContrast) {
                contrastPingTask = new IcmpPingOneTask(contrastNodeItem.ip, icmpPingSetting, netType, oneTaskCallback, taskIndex);
                contrastPingTask.start();
            }

            try {
                // Waits at most deadline seconds plus one; with the default deadline of 5 that is
                // 6000 ms. A timeout or an interrupt only ends the wait early, and any task still
                // running is then cancelled by isPingTaskFail.
                latch.await(icmpPingSetting.getDeadLine() * 1000 + 1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                NetProberLogger.i(TAG, "task:" + taskIndex + " latch interrupted");
            }

            processResult();
            NetProberLogger.i(TAG, "task:" + taskIndex + " execute cost:" + (System.currentTimeMillis() - beginTime));
        } else {
            // A missing node or an empty address means no ping runs and the code is
            // PRC_SDK_PING_NO_TARGET.
            finalRetCode = ProbeRetCode.PRC_SDK_PING_NO_TARGET;
            NetProberLogger.i(TAG, "task:" + taskIndex + " execute err for curNodeItem empty:" + curNodeItem);
        }
    }

    public ProbeRetCode getFinalRetCode() {
        return finalRetCode;
    }
}
