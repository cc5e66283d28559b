// Stand-in for the Beacon analytics SDK, which can't be had: events are checked and written to the
// log, as the analytics servers are out of reach.
package com.tencent.beacon.event.open;

public class EventResult {
    public final int errorCode;
    public final long eventID;
    public final String errMsg;

    public EventResult(int errorCode, long eventID, String errMsg) {
        this.errorCode = errorCode;
        this.eventID = eventID;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
