/*
 * Stand-in for the reporting SDK (outside SDK): how reporting is set up: the parameter provider,
 * the reporters events go to, and the debug and timing options.
 */
package com.tencent.qqlive.module.videoreport.dtreport;

import com.tencent.qqlive.module.videoreport.common.IReporter;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DTReportComponent {
    private final IDTParamProvider mParamProvider;
    private final List<IReporter> mReporters;

    private DTReportComponent(Builder builder) {
        mParamProvider = builder.mParamProvider;
        mReporters = Collections.unmodifiableList(new ArrayList<>(builder.mReporters));
    }

    public static Builder builder(IDTParamProvider paramProvider) {
        return new Builder(paramProvider);
    }

    public IDTParamProvider getParamProvider() {
        return mParamProvider;
    }

    public List<IReporter> getReporters() {
        return mReporters;
    }

    public static class Builder {
        private final IDTParamProvider mParamProvider;
        private final List<IReporter> mReporters = new ArrayList<>();
        private boolean mDebug;
        private boolean mIndependentPageOut;
        private int mElementFormatMode;
        private int mAudioHeartBeatInterval;
        private int mAudioPinInterval;
        private int mAppHeartBeatInterval;
        private int mAppPinInterval;

        Builder(IDTParamProvider paramProvider) {
            mParamProvider = paramProvider;
        }

        public Builder enableDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder independentPageOut(boolean independentPageOut) {
            mIndependentPageOut = independentPageOut;
            return this;
        }

        public Builder elementFormatMode(int mode) {
            mElementFormatMode = mode;
            return this;
        }

        public Builder addReporter(IReporter reporter) {
            if (reporter != null) {
                mReporters.add(reporter);
            }
            return this;
        }

        public Builder audioTimeReportHeartBeatInterval(int seconds) {
            mAudioHeartBeatInterval = seconds;
            return this;
        }

        public Builder audioTimePinInterval(int seconds) {
            mAudioPinInterval = seconds;
            return this;
        }

        public Builder appTimeReportHeartBeatInterval(int seconds) {
            mAppHeartBeatInterval = seconds;
            return this;
        }

        public Builder appTimeReportTimePinInterval(int seconds) {
            mAppPinInterval = seconds;
            return this;
        }

        public DTReportComponent build() {
            return new DTReportComponent(this);
        }
    }
}
