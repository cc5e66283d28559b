// Stand-in for the Beacon analytics SDK, which can't be had: events are checked and written to the
// log, as the analytics servers are out of reach.
package com.tencent.beacon.event.open;

import java.util.HashMap;
import java.util.Map;

public class BeaconEvent {
    private final String appKey;
    private final String code;
    private final EventType type;
    private final Map<String, String> params;

    private BeaconEvent(Builder builder) {
        appKey = builder.appKey;
        code = builder.code;
        type = builder.type;
        params = builder.params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCode() {
        return code;
    }

    public EventType getType() {
        return type;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private String appKey;
        private String code;
        private EventType type = EventType.NORMAL;
        private final Map<String, String> params = new HashMap<>();

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder withParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(this);
        }
    }
}
