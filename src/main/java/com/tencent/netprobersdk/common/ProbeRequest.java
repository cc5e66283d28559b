/*
 * Collects the parameters of a probe request through a fluent builder and exposes them through
 * read-only getters. A ProbeRequest keeps a reference to its Builder instead of copying fields.
 * build() marks the builder so that later setter calls are ignored with a warning, which keeps
 * values fixed after construction. Unset text fields read as empty strings, the host type as
 * PROBE_HOST_TYPE_UNKNOWN and the tag as null.
 */
package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.NetProberLogger;

public class ProbeRequest {
    private static final String TAG = "NetProbe/ProbeRequest";
    /**
     * Every getter reads straight from this builder, and no values are copied at construction.
     */
    private Builder builder;

    public static Builder builder() {
        return new Builder();
    }

    public String getIssueCategory() {
        return builder.issueCategory;
    }

    public String getMainScene() {
        return builder.mainScene;
    }

    public String getProbeHostDomain() {
        return builder.probeHostDomain;
    }

    public String getProbeHostIp() {
        return builder.probeHostIp;
    }

    public ProbeHostType getProbeType() {
        return builder.probeHostType;
    }

    public String getSubScene() {
        return builder.subScene;
    }

    public Object getTag() {
        return builder.tag;
    }

    @Override
    public String toString() {
        // Prints the builder's summary, which holds only the host type and the IP, for example
        // 'dc/1,' followed by the IP.
        return new StringBuilder().append("").append(builder).toString();
    }

    /**
     * Private, so requests come only from Builder.build().
     */
    private ProbeRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private Object tag;
        /**
         * Set by build(). From then on each setter leaves its field unchanged and logs a warning,
         * but still returns this so call chains continue.
         */
        private boolean isBuilt;
        private ProbeHostType probeHostType = ProbeHostType.PROBE_HOST_TYPE_UNKNOWN;
        private String probeHostIp = "";
        private String probeHostDomain = "";
        private String issueCategory = "";
        private String mainScene = "";
        private String subScene = "";

        /**
         * Calling build again returns another request that shares this same builder and its
         * values.
         */
        public ProbeRequest build() {
            this.isBuilt = true;
            return new ProbeRequest(this);
        }

        public Builder setIssueCategory(String issueCategory) {
            if (!this.isBuilt) {
                this.issueCategory = issueCategory;
            } else {
                NetProberLogger.w(TAG, "setIssueCategory fail after built");
            }
            return this;
        }

        public Builder setMainScene(String mainScene) {
            if (!this.isBuilt) {
                this.mainScene = mainScene;
            } else {
                NetProberLogger.w(TAG, "setMainScene fail after built");
            }
            return this;
        }

        public Builder setProbeHostDomain(String probeHostDomain) {
            if (!this.isBuilt) {
                this.probeHostDomain = probeHostDomain;
            } else {
                NetProberLogger.w(TAG, "setProbeHostDomain fail after built");
            }
            return this;
        }

        public Builder setProbeHostIp(String probeHostIp) {
            if (!this.isBuilt) {
                this.probeHostIp = probeHostIp;
            } else {
                NetProberLogger.w(TAG, "setProbeHostIp fail after built");
            }
            return this;
        }

        public Builder setProbeHostType(ProbeHostType probeHostType) {
            if (!this.isBuilt) {
                this.probeHostType = probeHostType;
            } else {
                NetProberLogger.w(TAG, "setProbeHostType fail after built");
            }
            return this;
        }

        public Builder setSubScene(String subScene) {
            if (!this.isBuilt) {
                this.subScene = subScene;
            } else {
                NetProberLogger.w(TAG, "setSubScene fail after built");
            }
            return this;
        }

        public Builder setTag(Object tag) {
            if (!this.isBuilt) {
                this.tag = tag;
            } else {
                NetProberLogger.w(TAG, "setTag fail after built");
            }
            return this;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("").append(this.probeHostType).append(",").append(this.probeHostIp).toString();
        }
    }

    /**
     * Each constant carries a numeric index and a short name, and toString joins them;
     * PROBE_HOST_TYPE_DC prints 'dc/1'.
     */
    public enum ProbeHostType {
        PROBE_HOST_TYPE_UNKNOWN(0, "ukn"),
        PROBE_HOST_TYPE_DC(1, "dc"),
        PROBE_HOST_TYPE_OC(2, "oc");
        
        private String shortName;
        private int index;

        private ProbeHostType(int nIndex, String strShortName) {
            this.index = nIndex;
            this.shortName = strShortName;
        }

        public int getIndex() {
            return this.index;
        }

        @Override
        public String toString() {
            return this.shortName + "/" + this.index;
        }
    }
}
