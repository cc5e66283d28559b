package com.tencent.qqlive.qadcore.service;

/**
 * A switch of the ad modules that the host app turns; the host tells its registered switches.
 */
public interface AdSwitchInterface {
}
