// Stand-in for the Beacon (TVK) analytics SDK, which can't be had: the report of
// com.tencent.beacon.event.open.BeaconReport, as this SDK copy's own instance (the player reports to it,
// apart from the app's).
package com.tencent.tvkbeacon.event.open;

public class BeaconReport extends com.tencent.beacon.event.open.BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    public static BeaconReport getInstance() {
        return INSTANCE;
    }
}
