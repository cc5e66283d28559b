/*
 * Runs one ping measurement against a host: it resolves the host, starts the system ping command
 * as a child process and scans the process output line by line. The summary line gives the
 * transmitted and received counts, and the rtt line gives the average round-trip time. Both are
 * stored in fields that the getters and the threshold checks read later. Every outcome is recorded
 * in retCode and ends with an onFinish callback, including DNS failure, parse errors, cancellation
 * and a failed thread-pool submission. cancel may be called from another thread; it sets a flag
 * and tears down the process so the pending read ends.
 */
package com.tencent.netprobersdk.common;

import static com.tencent.ovbu.netprobeservice.export.ProbeRetCode.*;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.apmonitor.NetType;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class IcmpPingOneTask implements Runnable {
    private static final String TAG = "NetProbe/IcmpPingOneTask";
    private String target;
    private long taskIndex;
    private boolean isRunning;
    private boolean isCancel;
    private IIcmpPingSetting icmpPingSetting;
    private IIcmpPingOneTaskCallback callback;
    private Process process;
    private BufferedReader reader;
    /**
     * Starts as PRC_SDK_PING_NOT_RUN. run() replaces it with PRC_SDK_PING_RUN_SUCC only if no step
     * has recorded another code, so any code set along the way wins.
     */
    private ProbeRetCode retCode = PRC_SDK_PING_NOT_RUN;
    /**
     * -1 marks a value that has not been parsed yet. getPackLossRatio treats a transmit count of
     * -1 or 0 as no data.
     */
    private int transmitNum = -1;
    private int receiveNum = -1;
    private float avgRtt = -1;
    private NetType netType;

    public IcmpPingOneTask(String target, IIcmpPingSetting icmpPingSetting, NetType netType, IIcmpPingOneTaskCallback callback, long taskIndex) {
        this.target = target;
        this.callback = callback;
        this.icmpPingSetting = icmpPingSetting;
        this.netType = netType;
        this.taskIndex = taskIndex;
    }

    /**
     * Destroys the child process before closing the reader so that a read in progress ends.
     * Teardown errors are swallowed because this runs both from cancel and from run's cleanup.
     */
    private void close() {
        try {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                reader.close();
            }
        } catch (Throwable e) {
        }
    }

    private void finishCallback() {
        callback.onFinish();
    }

    /**
     * Takes the text from the '=' onward and splits it on '/', so the second piece is the average.
     * For '... min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms' the pieces are '= 10.1', '12.3', '15.0'
     * and '1.2 ms', and avgRtt becomes 12.3. Fewer than three pieces, or any exception, records
     * PRC_SDK_PING_PARSE_RTT_ERR and leaves avgRtt unchanged.
     */
    private void parseRttLine(String rttLine) {
        try {
            String tempStr = rttLine.substring(rttLine.indexOf("="));
            String[] rttArray = tempStr.split("/");
            if (rttArray.length > 2) {
                avgRtt = Float.parseFloat(rttArray[1]);
            } else {
                retCode = PRC_SDK_PING_PARSE_RTT_ERR;
                NetProberLogger.w(TAG, "task:" + taskIndex + " parseRttLine err:" + rttLine);
            }
        } catch (Throwable e) {
            retCode = PRC_SDK_PING_PARSE_RTT_ERR;
            NetProberLogger.w(TAG, new StringBuilder().append("task:").append(taskIndex).append(" parseRttLine err").toString(), e);
        }
        NetProberLogger.i(TAG, new StringBuilder().append("task:").append(taskIndex).append(" parseRttLine avgRtt:").append(avgRtt).toString());
    }

    /**
     * Reads the number before ' packets transmitted' and the number between 'packets transmitted,
     * ' and ' received,'. For example, '4 packets transmitted, 3 received, 25% packet loss' gives
     * transmitNum 4 and receiveNum 3. A missing marker makes indexOf return -1 and substring
     * throw. That case, a transmit count of 0 or less, or a negative receive count all record
     * PRC_SDK_PING_PARSE_TRANS_NUM_ERR.
     */
    private void parseTransNumLine(String transNumLine) {
        try {
            String tempStr = transNumLine.substring(0, transNumLine.indexOf(" packets transmitted"));
            transmitNum = Integer.parseInt(tempStr);
            tempStr = transNumLine.substring(transNumLine.indexOf("packets transmitted, ") + "packets transmitted, ".length(), transNumLine.indexOf(" received,"));
            receiveNum = Integer.parseInt(tempStr);
            if (transmitNum <= 0 || receiveNum < 0) {
                retCode = PRC_SDK_PING_PARSE_TRANS_NUM_ERR;
            }
        } catch (Throwable e) {
            retCode = PRC_SDK_PING_PARSE_TRANS_NUM_ERR;
            NetProberLogger.w(TAG, new StringBuilder().append("task:").append(taskIndex).append(" parseTransNumLine err").toString(), e);
        }
        NetProberLogger.i(TAG, new StringBuilder().append("task:").append(taskIndex).append(" parseTransNumLine transmitNum:").append(transmitNum).append(",receiveNum:").append(receiveNum).toString());
    }

    /**
     * Sets the flag that run checks before starting and on each read, then tears down the process
     * so a pending read returns or throws. run then reports PRC_SDK_PING_CANCEL.
     */
    public void cancel() {
        NetProberLogger.w(TAG, new StringBuilder().append("task:").append(taskIndex).append(" cancel").toString());
        isCancel = true;
        close();
    }

    public float getAvgRtt() {
        return avgRtt;
    }

    /**
     * Uses integer division. With 4 sent and 3 received the result is 100 - 300/4 = 25; with 3
     * sent and 2 received it is 100 - 66 = 34. It returns -1, meaning unknown, when no positive
     * transmit count was parsed.
     */
    public int getPackLossRatio() {
        if (transmitNum > 0) {
            return 100 - receiveNum * 100 / transmitNum;
        } else {
            return -1;
        }
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public ProbeRetCode getRetCode() {
        return retCode;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    /**
     * True when a positive transmit count was parsed and receiveNum is 0, since that gives 100 -
     * 0.
     */
    public boolean isAllPackLoss() {
        return getPackLossRatio() == 100;
    }

    /**
     * Thresholds come from the settings for each network type. An unknown ratio of -1 counts as
     * high only if the threshold is below -1.
     */
    public boolean isHighPackLoss() {
        return getPackLossRatio() > this.icmpPingSetting.getHighPackLossRatio(netType);
    }

    /**
     * avgRtt stays -1 when no rtt line was parsed, for example when nothing was received. In that
     * case this is false unless the threshold is below -1.
     */
    public boolean isHighRtt() {
        return avgRtt > this.icmpPingSetting.getHighRtt(netType);
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        try {
            // A task cancelled before the pool ran it exits here without resolving or spawning
            // anything. The outer finally still sends onFinish.
            if (this.isCancel) {
                this.retCode = PRC_SDK_PING_CANCEL;
                NetProberLogger.w(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask cancel on start").toString());
                return;
            }
            long t_start = System.currentTimeMillis();
            String hostAddress;
            // Resolving first lets a DNS failure get its own code, separating an unknown host from
            // any other failure, and it gives ping a literal address.
            try {
                hostAddress = InetAddress.getByName(this.target).getHostAddress();
            } catch (UnknownHostException e) {
                this.retCode = PRC_CNL_DNS_UNKNOWN_HOST;
                NetProberLogger.e(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask dns unknown host:").append(this.target).toString());
                return;
            } catch (Exception e) {
                this.retCode = PRC_CNL_DNS_FAIL;
                NetProberLogger.e(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask dns fail:").append(this.target).toString());
                return;
            }
            NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" dns:").append(this.target).append(">").append(hostAddress).append(", cost:").append(System.currentTimeMillis() - t_start).toString());
            // Builds 'ping -c count -i interval -w deadline+1 address' as separate arguments, so
            // no shell parses them.
            List<String> cmdStringList = new ArrayList<>();
            cmdStringList.add("ping");
            cmdStringList.add("-c");
            cmdStringList.add(this.icmpPingSetting.getPingCount()+"");
            cmdStringList.add("-i");
            // The interval setting is divided by 1000 for -i, so a setting of 200 gives the
            // argument 0.2.
            cmdStringList.add(((float) this.icmpPingSetting.getPingInterval() / 1000.0)+"");
            cmdStringList.add("-w");
            cmdStringList.add((this.icmpPingSetting.getDeadLine() + 1)+"");
            cmdStringList.add(hostAddress);
            NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask start cmd:").append(cmdStringList).toString());
            try {
                // Merging stderr into stdout means error text is scanned by the same read loop.
                this.process = new ProcessBuilder().command(cmdStringList).redirectErrorStream(true).start();
                this.reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()));
                boolean isUnreachable = false;
                boolean isGotTransNum = false;
                boolean isGotRtt = false;
                while (true) {
                    String tempStr = this.reader.readLine();
                    // End of stream without cancellation ends the loop normally. Once isCancel is
                    // set, any line or end of stream returns with PRC_SDK_PING_CANCEL, and the
                    // inner finally still closes the process.
                    if (tempStr == null && !this.isCancel) {
                        break;
                    } else if (this.isCancel) {
                        this.retCode = PRC_SDK_PING_CANCEL;
                        NetProberLogger.w(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask cancel on reading").append(cmdStringList).toString());
                        return;
                    } else {
                        NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask read:").append(tempStr).toString());
                        if (tempStr.contains("unreachable")) {
                            isUnreachable = true;
                        }
                        // Only the first summary line is parsed.
                        if (!isGotTransNum && tempStr.contains("packets transmitted")) {
                            parseTransNumLine(tempStr);
                            isGotTransNum = true;
                        }
                        // The rtt line is parsed only after a summary line reported at least one
                        // reply. When nothing came back, avgRtt stays -1 and no rtt error is
                        // recorded.
                        if (this.receiveNum > 0 && tempStr.contains("min/avg/max")) {
                            parseRttLine(tempStr);
                            isGotRtt = true;
                        }
                    }
                }
                // Checks run in this order: an 'unreachable' line overrides any parsed values,
                // then a missing summary line, then a missing rtt line even though replies
                // arrived. If none of these applies, parse errors recorded earlier stay in
                // retCode.
                if (isUnreachable) {
                    this.retCode = PRC_CNL_PING_UNREACHABLE;
                    NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" net unreachable, ret:").append(this.retCode).toString());
                } else if (!isGotTransNum) {
                    this.retCode = PRC_SDK_PING_NO_TRANS_LINE;
                    NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" no trans num line, ret:").append(this.retCode).toString());
                } else if (this.receiveNum > 0 && !isGotRtt) {
                    this.retCode = PRC_SDK_PING_NO_RTT_LINE;
                    NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" no rtt line, ret:").append(this.retCode).toString());
                }
            } catch (IOException e) {
                // cancel closes the reader while a read is running, and that can show up here as
                // an IOException. The flag decides whether this is a cancel or a real I/O error.
                if (this.isCancel) {
                    this.retCode = PRC_SDK_PING_CANCEL;
                    NetProberLogger.w(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask cancel:").append(cmdStringList).toString());
                } else {
                    this.retCode = PRC_SDK_PING_IO_ERR;
                    NetProberLogger.w(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask io err:").append(cmdStringList).toString(), e);
                }
            } finally {
                NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask sub process finish, cost:").append(System.currentTimeMillis() - t_start).toString());
                try {
                    // Runs on every exit from the read stage, including the cancel return, so the
                    // child process is torn down on each of those paths.
                    close();
                } catch (Throwable closeError) {
                    NetProberLogger.w(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" reader.close err").toString(), closeError);
                }
            }
        } catch (Throwable e) {
            this.retCode = PRC_SDK_PING_ERR;
            NetProberLogger.e(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" IcmpPingOneTask run err").toString(), e);
        } finally {
            // Any path that left the NOT_RUN value untouched counts as success. This finally also
            // clears isRunning and fires onFinish on every exit from run, including early returns
            // and unexpected errors.
            if (this.retCode == PRC_SDK_PING_NOT_RUN) {
                this.retCode = PRC_SDK_PING_RUN_SUCC;
                NetProberLogger.i(TAG, new StringBuilder().append("task:").append(this.taskIndex).append(" ping succ, ret:").append(this.retCode).toString());
            }
            this.isRunning = false;
            finishCallback();
        }
    }

    /**
     * isRunning is set before submission so it reads true while the task waits in the pool. If
     * submission throws, run never executes, so this method records PRC_SDK_PING_TASK_FULL and
     * sends onFinish itself.
     */
    public void start() {
        this.isRunning = true;
        try {
            ProbeThreadPool.getSubPool().execute(this);
        } catch (Throwable e) {
            this.retCode = PRC_SDK_PING_TASK_FULL;
            this.isRunning = false;
            finishCallback();
        }
    }

    @Override
    public String toString() {
        // Shows the code and both counts, then the loss ratio and the rtt, each followed by its
        // threshold for the current network type.
        return this.retCode + ",tn:" + this.transmitNum + ",rn:" + this.receiveNum+ ",loss:" + getPackLossRatio() + "/" + this.icmpPingSetting.getHighPackLossRatio(this.netType) + ",rtt:" + this.avgRtt + "/" + this.icmpPingSetting.getHighRtt(this.netType);
    }

    /**
     * Called once run finishes or submission fails. Results can then be read through the getters.
     */
    public interface IIcmpPingOneTaskCallback {
        void onFinish();
    }
}
