package com.tencent.qmethod.protection.api;

/**
 * How the APIs of a module (or one API of it, when systemApi is set) are treated: whether access
 * is banned, always or in background, one in how many calls is reported, and when calls count as
 * too frequent.
 */
public class Config {
    public String module;
    public String systemApi;
    public boolean isBanAccess;
    public boolean isBanBackgroundAccess;
    public int reportSampleRate;
    public ConfigHighFrequency configHighFrequency;

    public static String getKey(String module, String systemApi) {
        return module + "#" + systemApi;
    }

    /**
     * A config built without a module is the default one.
     */
    public static class Builder {
        private String module = Constant.DEFAULT_MODEL_NAME;
        private String systemApi;
        private boolean isBanAccess;
        private boolean isBanBackgroundAccess;
        private int reportSampleRate = 1;
        private ConfigHighFrequency configHighFrequency;

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder systemApi(String systemApi) {
            this.systemApi = systemApi;
            return this;
        }

        public Builder isBanAccess(boolean isBanAccess) {
            this.isBanAccess = isBanAccess;
            return this;
        }

        public Builder isBanBackgroundAccess(boolean isBanBackgroundAccess) {
            this.isBanBackgroundAccess = isBanBackgroundAccess;
            return this;
        }

        public Builder reportSampleRate(int reportSampleRate) {
            this.reportSampleRate = reportSampleRate;
            return this;
        }

        public Builder configHighFrequency(ConfigHighFrequency configHighFrequency) {
            this.configHighFrequency = configHighFrequency;
            return this;
        }

        public Config build() {
            Config config = new Config();
            config.module = module;
            config.systemApi = systemApi;
            config.isBanAccess = isBanAccess;
            config.isBanBackgroundAccess = isBanBackgroundAccess;
            config.reportSampleRate = reportSampleRate;
            config.configHighFrequency = configHighFrequency;
            return config;
        }
    }
}
