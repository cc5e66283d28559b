/*
 * Holds one request's native settings in final, package-private fields that only Builder.build()
 * fills, so a built config cannot change. Any field whose setter never runs stays at zero or
 * false. TnetQuicRequest takes the finished config in its constructor.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * The settings of one native QUIC request: timeouts, 0-RTT, congestion optimisation.
 */
public class TnetConfig {
    /**
     * Package-private, so classes in this package read the values directly without getters.
     */
    final int mConnectTimeoutMillis;
    final int mIdleTimeoutMillis;
    final int mTotalTimeoutMillis;
    final boolean mForceZeroRTT;
    final boolean mEnableCongestionOptimization;

    /**
     * The constructor is private, so Builder is the only way to make one; values are copied in, so
     * later builder changes don't reach this config.
     */
    private TnetConfig(Builder builder) {
        mConnectTimeoutMillis = builder.mConnectTimeoutMillis;
        mIdleTimeoutMillis = builder.mIdleTimeoutMillis;
        mTotalTimeoutMillis = builder.mTotalTimeoutMillis;
        mForceZeroRTT = builder.mForceZeroRTT;
        mEnableCongestionOptimization = builder.mEnableCongestionOptimization;
    }

    /**
     * Setters return the builder for chaining. E.g. new
     * Builder().setConnectTimeoutMillis(3000).setIdleTimeoutMillis(30000).build() gives those two
     * timeouts, a total timeout of 0, and both flags false.
     */
    public static class Builder {
        private int mConnectTimeoutMillis;
        private int mIdleTimeoutMillis;
        /**
         * No range check is made, so zero or negative millis are kept exactly as given.
         */
        private int mTotalTimeoutMillis;
        private boolean mForceZeroRTT;
        private boolean mEnableCongestionOptimization;

        public Builder setConnectTimeoutMillis(int millis) {
            mConnectTimeoutMillis = millis;
            return this;
        }

        public Builder setIdleTimeoutMillis(int millis) {
            mIdleTimeoutMillis = millis;
            return this;
        }

        public Builder setTotalTimeoutMillis(int millis) {
            mTotalTimeoutMillis = millis;
            return this;
        }

        public Builder setForceZeroRTT(boolean forceZeroRTT) {
            mForceZeroRTT = forceZeroRTT;
            return this;
        }

        public Builder setEnableCongetionOptimization(boolean enable) {
            mEnableCongestionOptimization = enable;
            return this;
        }

        /**
         * Each build() makes a new config from the builder's current state, so one builder can
         * produce several configs.
         */
        public TnetConfig build() {
            return new TnetConfig(this);
        }
    }
}
