// Stand-in for the Turing device-id SDK (com.tencent.turingfd), which can't be had: the tickets are
// issued by its servers, so a request answers with an error code and no ticket.
package com.tencent.turingfd.sdk.ams.au;

import android.content.Context;

public class TuringSDK {
    static volatile TuringSDK sInstance;

    final Context context;
    final ITuringPrivacyPolicy privacyPolicy;
    final ITuringDeviceInfoProvider deviceInfoProvider;

    private TuringSDK(Builder builder) {
        context = builder.context;
        privacyPolicy = builder.privacyPolicy;
        deviceInfoProvider = builder.deviceInfoProvider;
    }

    public static Builder createConf(Context context, ITuringPrivacyPolicy privacyPolicy) {
        return new Builder(context, privacyPolicy);
    }

    /**
     * 0 once started; -1 without a context.
     */
    public int init() {
        if (context == null) {
            return -1;
        }
        sInstance = this;
        return 0;
    }

    public static class Builder {
        private final Context context;
        private final ITuringPrivacyPolicy privacyPolicy;
        private ITuringDeviceInfoProvider deviceInfoProvider;

        Builder(Context context, ITuringPrivacyPolicy privacyPolicy) {
            this.context = context == null ? null : context.getApplicationContext();
            this.privacyPolicy = privacyPolicy;
        }

        public Builder turingDeviceInfoProvider(ITuringDeviceInfoProvider provider) {
            deviceInfoProvider = provider;
            return this;
        }

        public TuringSDK build() {
            return new TuringSDK(this);
        }
    }
}
