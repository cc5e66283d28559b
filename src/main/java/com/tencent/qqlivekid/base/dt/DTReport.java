/*
 * Passes each report event to Beacon. The event key becomes the Beacon event code, and the
 * parameters and app key are copied over before the event is sent through the shared BeaconReport
 * instance.
 */
package com.tencent.qqlivekid.base.dt;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.qqlive.module.videoreport.common.IReporter;
import com.tencent.qqlive.module.videoreport.common.ReportEvent;

public class DTReport implements IReporter {

    @Override
    public void report(ReportEvent event) {
        BeaconEvent beaconEvent = BeaconEvent.builder()
                .withCode(event.getKey())
                .withParams(event.getParams())
                .withAppKey(event.getAppKey()).build();
        BeaconReport.getInstance().report(beaconEvent);
    }

}
