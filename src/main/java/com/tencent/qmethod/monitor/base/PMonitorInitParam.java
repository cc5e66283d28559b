/*
 * Holds the privacy monitor's immutable start settings, built through the nested Builder. App id,
 * app key and application are required when the Builder is made; debug mode and permission
 * checking are optional and default to false. The private constructor copies the builder's current
 * values, so later builder calls do not change an instance already built.
 */
package com.tencent.qmethod.monitor.base;

import android.app.Application;

/**
 * What the privacy monitor is started with.
 */
public class PMonitorInitParam {

    /**
     * Properties of the app that go with the monitor's reports.
     */
    public enum Property {
        /**
         * Keys of the property map behind PMonitor's updateAppProperty and getAppProperty.
         */
        APP_VERSION,
        APP_UNIQUE_ID
    }

    public final String appId;
    public final String appKey;
    public final Application context;
    public final boolean debug;
    public final boolean isOpenCheckPermission;

    private PMonitorInitParam(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.context = builder.context;
        this.debug = builder.debug;
        this.isOpenCheckPermission = builder.isOpenCheckPermission;
    }

    public static class Builder {
        private final String appId;
        private final String appKey;
        private final Application context;
        private boolean debug;
        private boolean isOpenCheckPermission;

        public Builder(String appId, String appKey, Application context) {
            this.appId = appId;
            this.appKey = appKey;
            this.context = context;
        }

        public Builder setDebugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setIsOpenCheckPermission(boolean isOpenCheckPermission) {
            this.isOpenCheckPermission = isOpenCheckPermission;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several with different flags.
         */
        public PMonitorInitParam build() {
            return new PMonitorInitParam(this);
        }
    }
}
