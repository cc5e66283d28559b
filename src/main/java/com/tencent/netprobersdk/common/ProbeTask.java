/*
 * Runs one probe request through a chain of probe handles, then records and delivers the outcome.
 * asynProbe submits the task itself to the shared main pool and hands the result to the callback.
 * synProbe runs on the caller's thread and returns the task itself as the result. Both paths
 * record start data, run the chain in doProbe, then record the finish with whatever return code
 * the chain stored through setProbeCode. The task is also its own IProbeResult, so the code and
 * the recorder data are read back from it.
 */
package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.IProbeCallback;
import com.tencent.netprobersdk.IProbeResult;
import com.tencent.netprobersdk.NetProberApi;
import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.apmonitor.NetType;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ProbeTask implements IProbeResult, Runnable {
    private static final String TAG = "NetProbe/ProbeTask";
    /**
     * Shared by all tasks; getAndIncrement gives each task a distinct id starting at 1, even when
     * tasks are built on several threads.
     */
    private static final AtomicLong TASK_INDEX = new AtomicLong(0x1);
    private ProbeRequest request; // 探测请求
    private IProbeCallback callback; // 任务结果回调
    private AbsProbeHandle probeHandle; // 责任链的第一个探测环节
    private IProbeRecorder recorder; // 上报用探测过程记录
    private long index; // 任务ID，只自增而不减小
    private NetType netType = NetType.NetType_4g; // 当前网络类型
    /**
     * Stays null unless setProbeCode is called, so reportOnFinish, getRetCode and toString can see
     * null.
     */
    private ProbeRetCode probeRetCode; //探测结果

    public ProbeTask(ProbeRequest request, IProbeCallback callback, AbsProbeHandle probeHandle, IProbeRecorder recorder) {
        this.index = TASK_INDEX.getAndIncrement();
        this.request = request;
        this.callback = callback;
        this.probeHandle = probeHandle;
        this.recorder = recorder;
    }

    private void doProbe() {
        // Any Throwable from the chain is caught and only logged, so run and synProbe always go on
        // to record the finish, and run always reaches the callback.
        try {
            NetProberLogger.i(TAG, "task:" + index + " synProbe start");
            // The chain starts at the first handle, which receives this task so it can read the
            // request and store results on it.
            probeHandle.handle(this);
            NetProberLogger.i(TAG, "task:" + index + " synProbe finish");
        } catch (Throwable t) {
            NetProberLogger.e(TAG, "task:" + index + " synProbe error", t);
        }
    }

    private void reportOnFinish() {
        if (recorder != null) {
            recorder.onFinish(probeRetCode);
        }
    }

    private void reportOnStart(boolean isSynProbe) {
        if (recorder != null) {
            recorder.onStart();
            recorder.putData("pkgName", NetProberApi.getPackageName());
            recorder.putData("isSyn", isSynProbe?"1":"0");
            recorder.putData("busiId", new StringBuilder("").append(NetProberApi.getAppBusiId()).toString());
            recorder.putData("sdkVer", NetProberApi.getSdkVerion());
            recorder.putData("uid", NetProberApi.getAppUid());
            recorder.putData("hDomain", request.getProbeHostDomain());
            recorder.putData("hIp", request.getProbeHostIp());
            // hIpSet is 1 when the request names a host IP and 0 when that IP is empty.
            recorder.putData("hIpSet", BaseUtil.isEmpty(request.getProbeHostIp()) ? "0" : "1");
            recorder.putData("hType", new StringBuilder("").append(request.getProbeType().getIndex()).toString());
            recorder.putData("issueCate", request.getIssueCategory());
            recorder.putData("mainScene", request.getMainScene());
            recorder.putData("subScene", request.getSubScene());
        }
    }

    @Override
    public void run() {
        NetProberLogger.i(TAG, "task:" + index + " run start");
        doProbe();
        reportOnFinish();
        callback.onProbeFinish(request, this);
        NetProberLogger.i(TAG, "task:" + index + " run finish");
    }

    public void asynProbe() {
        reportOnStart(false);
        try {
            // The task itself is the Runnable, so run executes on a pool thread and the callback
            // fires there.
            ProbeThreadPool.getMainPool().execute(this);
        } catch (Throwable t) {
            // If the pool refuses the task, the chain never runs and the callback fires once, here
            // on the caller's thread, with PRC_SDK_TASK_FULL.
            NetProberLogger.w(TAG, "submit task fail, active:" + ProbeThreadPool.getMainPool().getActiveCount() + ",max:" + ProbeThreadPool.getMainPool().getMaximumPoolSize());
            setProbeCode(ProbeRetCode.PRC_SDK_TASK_FULL);
            reportOnFinish();
            callback.onProbeFinish(request, this);
        }
    }

    /**
     * Runs on the caller's thread, and the callback field is not used on this path.
     */
    public IProbeResult synProbe() {
        reportOnStart(true);
        doProbe();
        reportOnFinish();
        return this;
    }

    public long getIndex() {
        return index;
    }

    public NetType getNetType() {
        return netType;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public ProbeRequest getRequest() {
        return request;
    }

    @Override
    public ProbeRetCode getRetCode() {
        return this.probeRetCode;
    }

    public void setProbeCode(ProbeRetCode ret) {
        this.probeRetCode = ret;
    }

    @Override
    public Map<String, String> getRecordData() {
        // Without a recorder, a new empty map is returned rather than null.
        if (recorder != null) {
            return recorder.getRecordData();
        } else {
            return new HashMap<String, String>();
        }
    }

    public void putReportData(String key, String val) {
        if (recorder != null) {
            recorder.putData(key, val);
        }
    }

    public String toString() {
        return new StringBuilder("[").append(index).append("]")
                .append(request)
                .append("|")
                .append(probeRetCode)
                .toString();
    }
}
