/*
 * Pairs an event id with its own copy of the given parameters; null parameters leave the map
 * empty.
 */
package com.lanvenex.transmissionsdk.report;

import java.util.HashMap;
import java.util.Map;

public class EventCache {

    public String eventId;
    public Map<String, String> eventParams = new HashMap<>();
    public EventCache(String eventId, Map<String, String> eventParams){
        this.eventId = eventId;
        if (eventParams != null) {
            this.eventParams.putAll(eventParams);
        }
    }
}
