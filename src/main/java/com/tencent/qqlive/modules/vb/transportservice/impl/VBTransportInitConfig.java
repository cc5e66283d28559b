/*
 * Holds the platform hooks the transport layer needs at start-up: context, config, executors,
 * key-value store, library loader, log, reporter and tab. The nested Builder collects them
 * fluently, and build() copies every builder field into a new instance through the private
 * constructor. After that, the instance setters can still replace most hooks. VBTransportInitTask
 * uses this after build to fill in a missing library loader. No field is checked here;
 * VBTransportInitTask.init rejects a missing context, log, KV store or executors, while config,
 * reporter, tab and loader may stay null.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import androidx.annotation.NonNull;

public class VBTransportInitConfig {
    private Context mContext;
    private IVBTransportConfig mConfigImpl;
    private IVBTransportExecutors mExecutorsImpl;
    private IVBTransportKV mKVImpl;
    private IVBTransportLibLoader mLibLoader;
    private IVBTransportLog mLogImpl;
    private IVBTransportReporter mReporterImpl;
    private IVBTransportTab mTabImpl;

    public IVBTransportConfig getConfigImpl() {
        return mConfigImpl;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns the executors hook set through the Builder's setExecutosImpl or the instance's
     * setExecutorsImpl; init requires it to be non-null.
     */
    public IVBTransportExecutors getExecutosImpl() {
        return mExecutorsImpl;
    }

    public IVBTransportKV getKVImpl() {
        return mKVImpl;
    }

    public IVBTransportLibLoader getLibLoader() {
        return mLibLoader;
    }

    public IVBTransportLog getLogImpl() {
        return mLogImpl;
    }

    public IVBTransportReporter getReporterImpl() {
        return mReporterImpl;
    }

    public IVBTransportTab getTabImpl() {
        return mTabImpl;
    }

    public void setConfigImpl(IVBTransportConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setExecutorsImpl(IVBTransportExecutors executorsImpl) {
        mExecutorsImpl = executorsImpl;
    }

    public void setKVImpl(IVBTransportKV kv) {
        mKVImpl = kv;
    }

    /**
     * Called by VBTransportInitTask.addLibLoaderIfNeeded to install a ReLinker-based loader when
     * none was supplied.
     */
    public void setLibLoader(IVBTransportLibLoader libLoader) {
        mLibLoader = libLoader;
    }

    public void setLogImpl(IVBTransportLog logImpl) {
        mLogImpl = logImpl;
    }

    public void setTabImpl(IVBTransportTab tabImpl) {
        mTabImpl = tabImpl;
    }

    /**
     * Copies every builder field, including null ones; the builder's mExecutosImpl field fills
     * mExecutorsImpl.
     */
    private VBTransportInitConfig(@NonNull Builder builder) {
        this.mExecutorsImpl = builder.mExecutosImpl;
        this.mConfigImpl = builder.mConfigImpl;
        this.mLibLoader = builder.mLibLoader;
        this.mLogImpl = builder.mLogImpl;
        this.mKVImpl = builder.mKVImpl;
        this.mReporterImpl = builder.mReporterImpl;
        this.mContext = builder.mContext;
        this.mTabImpl = builder.mTabImpl;
    }

    /**
     * Each setter stores its value and returns the same builder so calls can be chained; the
     * reporter has a setter only here, not on the built instance.
     */
    public static class Builder {
        private Context mContext;
        private IVBTransportKV mKVImpl;
        private IVBTransportConfig mConfigImpl;
        private IVBTransportExecutors mExecutosImpl;
        private IVBTransportLibLoader mLibLoader;
        private IVBTransportLog mLogImpl;
        private IVBTransportReporter mReporterImpl;
        private IVBTransportTab mTabImpl;

        /**
         * Each call creates a separate instance from the builder's current values, so later
         * builder changes do not reach configs already built.
         */
        public VBTransportInitConfig build() {
            return new VBTransportInitConfig(this);
        }

        public Builder setConfigImpl(IVBTransportConfig implConfig) {
            mConfigImpl = implConfig;
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setExecutosImpl(IVBTransportExecutors executosImpl) {
            mExecutosImpl = executosImpl;
            return this;
        }

        public Builder setKVImpl(IVBTransportKV kvImpl) {
            mKVImpl = kvImpl;
            return this;
        }

        public Builder setLibLoader(IVBTransportLibLoader libLoader) {
            mLibLoader = libLoader;
            return this;
        }

        public Builder setLogImpl(IVBTransportLog logImpl) {
            mLogImpl = logImpl;
            return this;
        }

        public Builder setReporterImpl(IVBTransportReporter reporterImpl) {
            mReporterImpl = reporterImpl;
            return this;
        }

        public Builder setTabImpl(IVBTransportTab tabImpl) {
            mTabImpl = tabImpl;
            return this;
        }
    }
}
