/*
 * On the first server settings update, launches one background probe through only the net channel
 * handle and reports whether it ended in total packet loss. The async task calls back into
 * probeCallback. That callback builds the icmp_avl report with app details and VPN state and sends
 * it through the reporter given at construction.
 */
package com.tencent.netprobersdk.impl.icmp;

import com.tencent.netprobersdk.IProbeCallback;
import com.tencent.netprobersdk.IProbeResult;
import com.tencent.netprobersdk.NetProberApi;
import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.ProbeRequest;
import com.tencent.netprobersdk.common.ProbeTask;
import com.tencent.netprobersdk.impl.net.NetChannelHandle;
import com.tencent.netprobersdk.impl.report.IProbeReporter;
import com.tencent.netprobersdk.settings.ISvrDataUpdateListener;
import com.tencent.netprobersdk.utils.VpnChecker;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.HashMap;
import java.util.Map;

public class IcmpAvlChecker implements ISvrDataUpdateListener {
    private static final String TAG = "NetProbe/IcmpAvlChecker";

    private IProbeSettings probeSettings;
    private IProbeReporter probeReporter;
    /**
     * Guarded by the synchronized onSvrSettingUpdate, so each checker starts at most one probe.
     */
    private boolean checked = false;

    public static final int ICMP_OK = 0;
    public static final int ICMP_ALL_LOSS = 1;

    protected IProbeCallback probeCallback = new IProbeCallback() {
        @Override
        public void onProbeFinish(ProbeRequest request, IProbeResult result) {
            reportOnFinish(result.getRetCode());
        }
    };

    public IcmpAvlChecker(IProbeSettings probeSettings, IProbeReporter probeReporter) {
        this.probeSettings = probeSettings;
        this.probeReporter = probeReporter;
    }

    private void checkIcmpAvl() {
        NetChannelHandle channelHandle = new NetChannelHandle(probeSettings);
        ProbeRequest request = ProbeRequest.builder().setProbeHostIp("").build();
        // No recorder is passed, so the task records nothing of its own. The callback fires from a
        // pool thread, or at once with PRC_SDK_TASK_FULL if the pool refuses the task.
        new ProbeTask(request, probeCallback, channelHandle, null).asynProbe();
    }

    private void reportOnFinish(ProbeRetCode code) {
        Map<String, String> content = new HashMap<String, String>();
        // Only PRC_CNL_ALL_PACK_LOSS maps to 1; every other code, including a task-full refusal or
        // a null code, maps to 0.
        content.put("code", "" + (code == ProbeRetCode.PRC_CNL_ALL_PACK_LOSS ? ICMP_ALL_LOSS : ICMP_OK));
        content.put("pkgName", NetProberApi.getPackageName());
        content.put("busiId", NetProberApi.getAppBusiId()+"");
        content.put("sdkVer", NetProberApi.getSdkVerion());
        content.put("uid", NetProberApi.getAppUid());
        content.put("vpnOn", VpnChecker.isAnyVpnConnected(NetProberApi.getAppContext())?"1":"0");
        NetProberLogger.i(TAG, "report icmp avl:" + content);
        probeReporter.reportAction("icmp_avl", content);
    }

    @Override
    public synchronized void onSvrSettingUpdate() {
        if (checked) {
            return;
        }
        // Set before the probe starts, so later updates return early even while it is still
        // running.
        checked = true;
        checkIcmpAvl();
    }
}
