/*
 * Holds the settings the Lottie adapter is built with: application context, download directory
 * path, logger, executor, reporter and a hardware-acceleration flag. The fields are final and
 * package-visible, so other adapter classes read them directly. The Builder checks its inputs, and
 * the one-argument constructor leaves every setting except the context null.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;

import java.io.File;
import java.util.concurrent.Executor;

public class VBLottieConfig {

    final Context mContext;
    final String mDownloadDir;
    final IVBLottieLogger mLogger;
    final Executor mExecutor;
    final IVBLottieReport mReporter;
    /**
     * A Boolean rather than a boolean, so null stays distinct from false.
     */
    final Boolean mEnableHardwareAccelerate;

    VBLottieConfig(Context context, String dir, IVBLottieLogger logger, Executor executor, IVBLottieReport reporter, Boolean enableHardwareAccelerate) {
        this.mContext = context;
        this.mDownloadDir = dir;
        this.mLogger = logger;
        this.mExecutor = executor;
        this.mReporter = reporter;
        this.mEnableHardwareAccelerate = enableHardwareAccelerate;
    }

    VBLottieConfig(Context context) {
        this(context, null, null, null, null, null);
    }

    public static final class Builder {

        Context context;
        String dir;
        IVBLottieLogger logger;
        Executor executor;
        IVBLottieReport reporter;
        Boolean enableHardwareAccelerate;

        public Builder(@NonNull Context appContext) {
            if (appContext == null) {
                throw new IllegalArgumentException("appContext must not be null");
            }
            // Only the application context is kept, so the config never holds the context passed
            // in, such as an Activity.
            context = appContext.getApplicationContext();
        }

        public VBLottieConfig build() {
            return new VBLottieConfig(context, dir, logger, executor, reporter, enableHardwareAccelerate);
        }

        public Builder setDownloadDir(@NonNull File dir) {
            // A null path, or one that is not an existing directory, is ignored without error and
            // leaves the earlier value, which is null by default.
            if (dir != null && dir.isDirectory()) {
                this.dir = dir.getAbsolutePath();
            }
            return this;
        }

        public Builder setExecutor(@NonNull Executor executor) {
            if (executor == null) {
                throw new IllegalArgumentException("executor must not be null");
            }
            this.executor = executor;
            return this;
        }

        public Builder setLogger(@NonNull IVBLottieLogger logger) {
            if (logger == null) {
                throw new IllegalArgumentException("logger must not be null");
            }
            this.logger = logger;
            return this;
        }

        /**
         * Unlike the executor and logger setters, this one accepts null, which clears the
         * reporter.
         */
        public Builder setReporter(@NonNull IVBLottieReport reporter) {
            this.reporter = reporter;
            return this;
        }

        public Builder setsEnableHardwareAccelerate(Boolean enableHardwareAccelerate) {
            this.enableHardwareAccelerate = enableHardwareAccelerate;
            return this;
        }
    }
}
