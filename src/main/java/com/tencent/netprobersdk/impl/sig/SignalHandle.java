package com.tencent.netprobersdk.impl.sig;

import com.tencent.netprobersdk.apmonitor.ApMonitor;
import com.tencent.netprobersdk.common.AbsProbeHandle;
import com.tencent.netprobersdk.common.IApProbeSetting;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.ProbeTask;

/**
 * The first step of a probe: records the network type and the access point's signal (weak now,
 * weak lately, a recent network switch), then lets the channel ping decide.
 */
public class SignalHandle extends AbsProbeHandle {
    public SignalHandle(IProbeSettings probeSettings) {
        super(probeSettings);
    }

    @Override
    public boolean doHandle(ProbeTask task) {
        task.setNetType(ApMonitor.getNetType());
        task.putReportData("netType", String.valueOf(ApMonitor.getNetType()));
        task.putReportData("sigLevel", String.valueOf(ApMonitor.getCurrSigLevel()));
        IApProbeSetting setting = probeSettings.getApProbeSetting();
        if (setting != null) {
            task.putReportData("weakSig", ApMonitor.isWeakSignal(setting.getWeakSignalLevel()) ? "1" : "0");
            task.putReportData("weakSigShown",
                    ApMonitor.hasWeakLevelShown(setting.getWeakWaveSignalLevel(), setting.getWeakSignalWaveTime() * 1000L) ? "1" : "0");
            task.putReportData("netSwitch", ApMonitor.hasNetSwitch(setting.getWeakApSwitchTime() * 1000L) ? "1" : "0");
        }
        return true;
    }
}
