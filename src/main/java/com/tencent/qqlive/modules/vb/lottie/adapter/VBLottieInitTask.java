/*
 * Sets up this module once before use by copying a VBLottieConfig into shared static settings.
 * These settings are the download folder, the executor Lottie tasks run on, the logger, the
 * reporter and hardware acceleration. Both public init methods reject null and end in initConfig.
 * A reporter must be set before tasks are created, since a task only collects timing when one
 * exists at construction.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.utils.Logger;

/*
 *  描述：提供在使用前的初始化
 */
public class VBLottieInitTask {
    /**
     * 对外接口使用，设置 appcontext的入口
     */
    public static void init(@NonNull Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("appContext must not be null");
        }

        //提供默认的配置Config
        initConfig(new VBLottieConfig(appContext.getApplicationContext()));
    }

    /**
     * 必须的初始化配置
     * 根据需求，额外的初始化配置
     */
    private static void initConfig(VBLottieConfig config) {
        //初始化下载地址
        if (TextUtils.isEmpty(VBLottieManager.sDownloadDir)) {
            if (!TextUtils.isEmpty(config.mDownloadDir)) {
                VBLottieManager.sDownloadDir = config.mDownloadDir;
            } else {
                String cacheDirPath = config.mContext.getCacheDir().getAbsolutePath();
                if (!cacheDirPath.endsWith("/")) {
                    cacheDirPath = LogStringUtil.concatStrings(cacheDirPath, "/");
                }
                VBLottieManager.sDownloadDir = LogStringUtil.concatStrings(cacheDirPath, "lottie_network_cache");
            }
        }

        //初始化线程池
        if (config.mExecutor != null) {
            // Replaces Lottie's shared executor, which also runs the download and parse work of
            // each download task.
            LottieTask.EXECUTOR = config.mExecutor;
        }

        //初始化日志打印
        if (config.mLogger != null) {
            VBLottieLog.setLogPrinter(config.mLogger);
            final IVBLottieLogger logger = config.mLogger;

            // Routes Lottie's own internal logs to the same logger under the tag "LOTTIE".
            Logger.setInstance(new LottieLogger() {

                @Override
                public void debug(String message) {
                    logger.d("LOTTIE", message);
                }

                @Override
                public void debug(String message, Throwable exception) {
                    logger.d("LOTTIE", message, exception);
                }

                @Override
                public void warning(String message) {
                    logger.w("LOTTIE", message);
                }

                @Override
                public void warning(String message, Throwable exception) {
                    logger.w("LOTTIE", message, exception);
                }

                @Override
                public void error(String message, Throwable exception) {
                    logger.e("LOTTIE", message, exception);
                }

            });
        }

        //初始化 lottie  report
        if (config.mReporter != null) {
            // A null reporter keeps any reporter set earlier.
            VBLottieManager.setLotteReporter(config.mReporter);
        }

        //设置是否开启硬件加速
        VBLottieManager.setIsEnableHardwareAccelerate(config.mEnableHardwareAccelerate);

    }

    public static void init(@NonNull VBLottieConfig config) {
        if (config == null) {
            throw new RuntimeException("config must not be null");
        }

        initConfig(config);
    }
}
