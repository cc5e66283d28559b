// Stand-in for the Beacon analytics SDK, which can't be had: events are checked and written to the
// log, as the analytics servers are out of reach.
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL, REALTIME, DT_NORMAL, DT_REALTIME
}
