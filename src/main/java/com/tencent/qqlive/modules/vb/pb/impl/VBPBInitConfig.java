/*
 * Holds the pluggable implementations and switches handed to VBPBInitTask.init, which checks them
 * and installs each one into its static holder. The nested Builder collects values through
 * chainable setters. build copies every one of its sixteen fields into a new config by reference,
 * so maps passed in stay shared with the caller. Debug mode defaults to true, and every other
 * field defaults to null or false. Setters on the built config let values be swapped before init
 * reads them.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.Map;

public class VBPBInitConfig {


    /**
     * Its fields mirror the outer config's one for one, and nothing is checked until
     * VBPBInitTask.init runs.
     */
    public static class Builder {
        private boolean mIsDebug;
        private IVBPBAutoRetry mAutoRetryImpl;
        private IVBPBDeviceInfo mDeviceInfoImpl;
        private IVBPBKV mKVImpl;
        private IVBPBLog mLogImpl;
        private IVBPBNetwork mNetworkImpl;
        private IVBPBLoginInfo mLoginInfoImpl;
        private IVBPBReport mReportImpl;
        private IVBPBConfig mConfigImpl;
        private IVBPBTabConfig mTabConfigImpl;
        private IVBPBVersionInfo mVersionInfoImpl;
        private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> mParserMap;
        private IVBPBExecutors mExecutorsImpl;

        private Map<String, String> mExtraRequestHead;

        private boolean mUseStandardTrpc;

        private IVBPBPersonalize mPersonalizeImpl;

        /**
         * Debug stays on unless isDebug(false) is called.
         */
        public Builder() {
            mIsDebug = true;
        }

        /**
         * Each build returns a separate config, but every config built shares the map and
         * implementation references the builder holds.
         */
        public VBPBInitConfig build() {
            return new VBPBInitConfig(this);
        }

        public Builder isDebug(boolean IsDebug) {
            this.mIsDebug = IsDebug;
            return this;
        }

        /**
         * May stay null; init passes it to VBPBAutoRetry without checking it.
         */
        public Builder setAutoRetryImpl(IVBPBAutoRetry autoRetryImpl) {
            this.mAutoRetryImpl = autoRetryImpl;
            return this;
        }

        /**
         * If left null, init substitutes VBPBDefaultConfig and stores it back on the config.
         */
        public Builder setConfig(IVBPBConfig configImpl) {
            this.mConfigImpl = configImpl;
            return this;
        }

        public Builder setDeviceInfoImpl(IVBPBDeviceInfo deviceInfoImpl) {
            this.mDeviceInfoImpl = deviceInfoImpl;
            return this;
        }

        /**
         * If left null, init creates a cached thread pool to serve as the executor.
         */
        public Builder setExecutorsImpl(IVBPBExecutors executorsImpl) {
            this.mExecutorsImpl = executorsImpl;
            return this;
        }

        /**
         * The map is kept by reference, so later changes the caller makes to it show through.
         */
        public Builder setExtraRequestHead(Map<String, String> extraRequestHead) {
            this.mExtraRequestHead = extraRequestHead;
            return this;
        }

        /**
         * Equivalent to new Builder().
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Required: init throws IllegalArgumentException if the KV, log or network implementation
         * is null.
         */
        public Builder setKVImpl(IVBPBKV KVImpl) {
            this.mKVImpl = KVImpl;
            return this;
        }

        /**
         * Required, like the KV implementation; init installs it into VBPBLog first.
         */
        public Builder setLogImpl(IVBPBLog logImpl) {
            this.mLogImpl = logImpl;
            return this;
        }

        public Builder setLoginInfoImpl(IVBPBLoginInfo loginInfoImpl) {
            this.mLoginInfoImpl = loginInfoImpl;
            return this;
        }

        /**
         * Required, like the KV implementation.
         */
        public Builder setNetworkImpl(IVBPBNetwork networkImpl) {
            this.mNetworkImpl = networkImpl;
            return this;
        }

        /**
         * init adds these parsers to VBPBParsers only when the map is not null.
         */
        public Builder setParserMap(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parserMap) {
            this.mParserMap = parserMap;
            return this;
        }

        public Builder setPersonalizeImpl(IVBPBPersonalize personalizeImpl) {
            this.mPersonalizeImpl = personalizeImpl;
            return this;
        }

        public Builder setReportImpl(IVBPBReport ReportImpl) {
            this.mReportImpl = ReportImpl;
            return this;
        }

        /**
         * init reads the sensitive-information flag from tab config only when this is set;
         * otherwise that flag stays true.
         */
        public Builder setTabConfig(IVBPBTabConfig TabConfigImpl) {
            this.mTabConfigImpl = TabConfigImpl;
            return this;
        }

        /**
         * Defaults to false; init passes it to VBPBConfig.setUseStandardTrpc.
         */
        public Builder setUseStandardTrpc(boolean useStandardTrpc) {
            mUseStandardTrpc = useStandardTrpc;
            return this;
        }

        public Builder setVersionInfoImpl(IVBPBVersionInfo VersionInfoImpl) {
            this.mVersionInfoImpl = VersionInfoImpl;
            return this;
        }
    }

    private IVBPBAutoRetry mAutoRetryImpl;
    private IVBPBKV mKVImpl;
    private IVBPBConfig mConfigImpl;
    private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> mParserMap;
    private IVBPBDeviceInfo mDeviceInfoImpl;
    private IVBPBExecutors mExecutorsImpl;
    private IVBPBLog mLogImpl;
    private IVBPBNetwork mNetworkImpl;
    private IVBPBLoginInfo mLoginInfoImpl;
    private IVBPBReport mReportImpl;
    private IVBPBTabConfig mTabConfigImpl;
    private IVBPBVersionInfo mVersionInfoImpl;
    private IVBPBPersonalize mPersonalizeImpl;

    private Map<String, String> mExtraRequestHead;

    private boolean mUseStandardTrpc;

    private boolean mIsDebug;

    /**
     * Copies references only; nothing is validated or defaulted here.
     */
    VBPBInitConfig(Builder builder) {
        this.mAutoRetryImpl = builder.mAutoRetryImpl;
        this.mNetworkImpl = builder.mNetworkImpl;
        this.mReportImpl = builder.mReportImpl;
        this.mConfigImpl = builder.mConfigImpl;
        this.mParserMap = builder.mParserMap;
        this.mIsDebug = builder.mIsDebug;
        this.mUseStandardTrpc = builder.mUseStandardTrpc;
        this.mLogImpl = builder.mLogImpl;
        this.mKVImpl = builder.mKVImpl;
        this.mTabConfigImpl = builder.mTabConfigImpl;
        this.mExtraRequestHead = builder.mExtraRequestHead;
        this.mVersionInfoImpl = builder.mVersionInfoImpl;
        this.mPersonalizeImpl = builder.mPersonalizeImpl;
        this.mLoginInfoImpl = builder.mLoginInfoImpl;
        this.mDeviceInfoImpl = builder.mDeviceInfoImpl;
        this.mExecutorsImpl = builder.mExecutorsImpl;
    }

    public IVBPBAutoRetry getAutoRetryImpl() {
        return mAutoRetryImpl;
    }

    public IVBPBConfig getConfigImpl() {
        return this.mConfigImpl;
    }

    public IVBPBDeviceInfo getDeviceInfoImpl() {
        return this.mDeviceInfoImpl;
    }

    public IVBPBExecutors getExecutorsImpl() {
        return this.mExecutorsImpl;
    }

    public Map<String, String> getExtraRequestHead() {
        return mExtraRequestHead;
    }

    public IVBPBKV getKVImpl() {
        return mKVImpl;
    }

    public IVBPBLog getLogImpl() {
        return this.mLogImpl;
    }

    public IVBPBLoginInfo getLoginInfoImpl() {
        return mLoginInfoImpl;
    }

    public IVBPBNetwork getNetworkImpl() {
        return this.mNetworkImpl;
    }

    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParserMap() {
        return mParserMap;
    }

    public IVBPBPersonalize getPersonalizeImpl() {
        return mPersonalizeImpl;
    }

    public IVBPBReport getReportImpl() {
        return mReportImpl;
    }

    public IVBPBTabConfig getTabConfigImpl() {
        return this.mTabConfigImpl;
    }

    public boolean getUseStandardTrpc() {
        return mUseStandardTrpc;
    }

    public IVBPBVersionInfo getVersionInfoImpl() {
        return this.mVersionInfoImpl;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public void setAutoRetryImpl(IVBPBAutoRetry AutoRetryImpl) {
        this.mAutoRetryImpl = AutoRetryImpl;
    }

    /**
     * init calls this itself to install VBPBDefaultConfig when no config was given.
     */
    public void setConfigImpl(IVBPBConfig ConfigImpl) {
        this.mConfigImpl = ConfigImpl;
    }

    /**
     * IsDebug
     *
     * @param IsDebug 是否开启debug模式
     */
    public void setDebug(boolean IsDebug) {
        // The value is read only when init runs, which copies it into VBPBInitTask.sIsDebug.
        this.mIsDebug = IsDebug;
    }

    /**
     * Unlike the other setters on the built config, this one returns the config for chaining.
     */
    public VBPBInitConfig setDeviceInfoImpl(IVBPBDeviceInfo deviceInfoImpl) {
        this.mDeviceInfoImpl = deviceInfoImpl;
        return this;
    }

    public void setExecutorsImpl(IVBPBExecutors ExecutorsImpl) {
        this.mExecutorsImpl = ExecutorsImpl;
    }

    public void setExtraRequestHead(Map<String, String> extraRequestHead) {
        this.mExtraRequestHead = extraRequestHead;
    }

    public void setKVImpl(IVBPBKV KVImpl) {
        this.mKVImpl = KVImpl;
    }

    public void setLogImpl(IVBPBLog logImpl) {
        this.mLogImpl = logImpl;
    }

    public void setLoginInfoImpl(IVBPBLoginInfo loginInfoImpl) {
        this.mLoginInfoImpl = loginInfoImpl;
    }

    public void setNetworkImpl(IVBPBNetwork NetworkImpl) {
        this.mNetworkImpl = NetworkImpl;
    }

    public void setParserMap(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parserMap) {
        this.mParserMap = parserMap;
    }

    public void setPersonalizeImpl(IVBPBPersonalize personalizeImpl) {
        this.mPersonalizeImpl = personalizeImpl;
    }

    public void setReportImpl(IVBPBReport ReportImpl) {
        this.mReportImpl = ReportImpl;
    }

    public void setVersionInfoImpl(IVBPBVersionInfo VersionInfoImpl) {
        this.mVersionInfoImpl = VersionInfoImpl;
    }
}
