/*
 * Carries the application and the log, KV, config, transport and executor implementations that
 * VBNetworkInitTask.init installs. The Builder collects these values and build() copies them into
 * a new config. The public setters can still replace any value before init reads it.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Application;

public class VBNetworkInitConfig {

    /**
     * The config impl may stay null, because init falls back to VBNetworkDefaultConfig; init
     * rejects null for the other five.
     */
    private IVBNetworkLog mLogImpl;
    private IVBNetworkKV mKVImpl;
    private IVBNetworkConfig mConfigImpl;
    private Application mApplication;
    private IVBNetworkTransport mTransportImpl;
    private IVBNetworkExecutors mExecutorsImpl;

    /**
     * Copies each Builder field once, so later Builder calls do not affect a config that is
     * already built.
     */
    private VBNetworkInitConfig(Builder builder) {
        mTransportImpl = builder.mTransportImpl;
        mExecutorsImpl = builder.mExecutorsImpl;
        mApplication = builder.mApplication;
        mConfigImpl = builder.mConfigImpl;
        mLogImpl = builder.mLogImpl;
        mKVImpl = builder.mKVImpl;
    }

    public Application getApplication() {
        return mApplication;
    }

    public IVBNetworkConfig getConfigImpl() {
        return mConfigImpl;
    }

    public IVBNetworkExecutors getExecutorsImpl() {
        return mExecutorsImpl;
    }

    public IVBNetworkKV getKVImpl() {
        return mKVImpl;
    }

    public IVBNetworkLog getLogImpl() {
        return mLogImpl;
    }

    public IVBNetworkTransport getTransportImpl() {
        return mTransportImpl;
    }

    /**
     * Changing a value after init has run has no effect, because init reads each getter only once.
     */
    public void setApplication(Application application) {
        mApplication = application;
    }

    public void setConfigImpl(IVBNetworkConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public void setExecutorsImpl(IVBNetworkExecutors executorsImpl) {
        mExecutorsImpl = executorsImpl;
    }

    public void setKVImpl(IVBNetworkKV KVImpl) {
        mKVImpl = KVImpl;
    }

    public void setLogImpl(IVBNetworkLog logImpl) {
        mLogImpl = logImpl;
    }

    public void setTransportImpl(IVBNetworkTransport transportImpl) {
        mTransportImpl = transportImpl;
    }

    public static class Builder {
        private IVBNetworkLog mLogImpl;
        private IVBNetworkKV mKVImpl;
        private IVBNetworkConfig mConfigImpl;
        private Application mApplication;
        private IVBNetworkTransport mTransportImpl;
        private IVBNetworkExecutors mExecutorsImpl;

        /**
         * Performs no validation; missing values are only rejected when init is called.
         */
        public VBNetworkInitConfig build() {
            return new VBNetworkInitConfig(this);
        }

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setConfigImpl(IVBNetworkConfig configImpl) {
            mConfigImpl = configImpl;
            return this;
        }

        public Builder setExecutorsImpl(IVBNetworkExecutors executorsImpl) {
            mExecutorsImpl = executorsImpl;
            return this;
        }

        public Builder setKVImpl(IVBNetworkKV KVImpl) {
            mKVImpl = KVImpl;
            return this;
        }

        public Builder setLogImpl(IVBNetworkLog logImpl) {
            mLogImpl = logImpl;
            return this;
        }

        public Builder setTransportImpl(IVBNetworkTransport transportImpl) {
            mTransportImpl = transportImpl;
            return this;
        }
    }
}
