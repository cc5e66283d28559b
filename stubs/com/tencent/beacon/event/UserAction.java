// Stand-in for the Beacon analytics SDK's old entry, which can't be had: user actions go to the
// started BeaconReport, and the device id is the one made on the device.
package com.tencent.beacon.event;

import com.tencent.beacon.qimei.QimeiStore;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventType;

import java.util.HashMap;
import java.util.Map;

public class UserAction {
    public static void setAdditionalInfo(Map<String, String> info) {
        BeaconReport.getInstance().setAdditionalParams(info);
    }

    /**
     * Reports the action as a Beacon event, in real time when asked; false when it is not taken.
     */
    public static boolean onUserAction(String eventName, boolean isSuccess, long elapse, long size,
            Map<String, String> params, boolean isRealTime) {
        Map<String, String> all = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        all.put("A19", String.valueOf(isSuccess));
        all.put("A20", String.valueOf(elapse));
        all.put("A21", String.valueOf(size));
        return BeaconReport.getInstance().report(BeaconEvent.builder().withCode(eventName)
                .withType(isRealTime ? EventType.REALTIME : EventType.NORMAL).withParams(all).build()).isSuccess();
    }

    /**
     * The device id, or "" before the report is started.
     */
    public static String getQIMEI() {
        com.tencent.beacon.qimei.Qimei qimei = QimeiStore.get(null);
        return qimei == null ? "" : qimei.getQimei36();
    }
}
