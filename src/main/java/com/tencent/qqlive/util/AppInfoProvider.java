package com.tencent.qqlive.util;

/**
 * What the host app tells the ad requests about itself: its platform and sdtfrom codes and the
 * user's VIP state (the request's adVipState).
 */
public interface AppInfoProvider {
    String platform();

    String sdtfrom();

    int vipState();
}
