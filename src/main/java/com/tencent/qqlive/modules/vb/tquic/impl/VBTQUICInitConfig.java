/*
 * Holds the four pluggable parts supplied at initialisation: config, log, executors and native
 * library loader. Callers fill a Builder and call builder() to get an instance. The instance stays
 * mutable through its own setters, so a value read later can differ from the one that was built.
 * Any part never set stays null.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

public class VBTQUICInitConfig {
    private IVBTQUICConfig mConfigImpl;
    private IVBTQUICLog mLogImpl;
    private IVBQUICExecutors mExecutorsImpl;
    private ILibLoader mLibLoader;

    /**
     * Copies the builder's current references, so later changes to the builder do not affect an
     * instance that was already built.
     */
    private VBTQUICInitConfig(Builder builder) {
        mConfigImpl = builder.mConfigImpl;
        mLogImpl = builder.mLogImpl;
        mExecutorsImpl = builder.mExecutorsImpl;
        mLibLoader = builder.mLibLoader;
    }

    public IVBTQUICConfig getConfigImpl() {
        return mConfigImpl;
    }

    public IVBQUICExecutors getExecutorsImpl() {
        return mExecutorsImpl;
    }

    public ILibLoader getLibLoader() {
        return mLibLoader;
    }

    public IVBTQUICLog getLogImpl() {
        return mLogImpl;
    }

    /**
     * Setters replace parts after construction, so code that reads a getter must not assume the
     * value from build time.
     */
    public void setConfigImpl(IVBTQUICConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public void setExecutorsImpl(IVBQUICExecutors executorsImpl) {
        mExecutorsImpl = executorsImpl;
    }

    public void setLibLoader(ILibLoader libLoader) {
        mLibLoader = libLoader;
    }

    public void setLogImpl(IVBTQUICLog logImpl) {
        mLogImpl = logImpl;
    }

    /**
     * Fields left unset here stay null in the built object; no defaults are filled in.
     */
    public static class Builder {
        private IVBTQUICConfig mConfigImpl;
        private IVBTQUICLog mLogImpl;
        private IVBQUICExecutors mExecutorsImpl;
        private ILibLoader mLibLoader;

        /**
         * Each call creates a new instance from the current fields, so one builder can produce
         * several configs.
         */
        public VBTQUICInitConfig builder() {
            return new VBTQUICInitConfig(this);
        }

        public Builder setExecutorsImpl(IVBQUICExecutors executorsImpl) {
            this.mExecutorsImpl = executorsImpl;
            return this;
        }

        public Builder setLibLoader(ILibLoader libLoader) {
            this.mLibLoader = libLoader;
            return this;
        }

        public Builder setLogImpl(IVBTQUICLog logImpl) {
            this.mLogImpl = logImpl;
            return this;
        }

        /**
         * This setter is named differently from the getter getConfigImpl, but it fills the same
         * field.
         */
        public Builder setTQUICConfigImpl(IVBTQUICConfig configImpl) {
            this.mConfigImpl = configImpl;
            return this;
        }
    }
}
