package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.apmonitor.NetType;

import java.util.List;

/**
 * How the channel is pinged and when its loss and delay count as weak, per network type.
 */
public interface IIcmpPingSetting {
    int getValidPeriod();

    int getPingCount();

    int getPingInterval();

    int getDeadLine();

    int getDnsTimeout();

    List<IcmpTarget> getTargets();

    int getHighPackLossRatio(NetType netType);

    int getPackLossDiff(NetType netType);

    int getHighRtt(NetType netType);

    int getRttDiff(NetType netType);
}
