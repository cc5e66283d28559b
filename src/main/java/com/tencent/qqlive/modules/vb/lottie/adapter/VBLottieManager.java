/*
 * Holds process-wide static settings for the Lottie module and passes work on to other classes.
 * Hardware acceleration and the reporter are stored here and read back by package code. Clearing
 * the memory cache goes to LottieCompositionCache, and clearing the disk cache deletes the
 * download directory through VBLottieUrlCache. loadLottie hands off to the VBLottieDownloader
 * singleton. The download directory must be set before getDownloadDir or clearCachedFiles is
 * called, or they throw.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.model.LottieCompositionCache;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Lottie管理类
 * 支持内存和磁盘缓存。
 * 通过初始化任务{@link VBLottieInitTask}改变外部VBLottieManager行为
 */
public class VBLottieManager {
    /**
     * Three states: null means no choice has been made, which is distinct from an explicit true or
     * false.
     */
    private static Boolean sEnableHardwareAccelerate = null;
    /**
     * Held weakly, so once the reporter is garbage-collected, getReporter returns null; a null
     * reporter is wrapped the same way.
     */
    private static WeakReference<IVBLottieReport> sReporter;
    protected static String sDownloadDir;

    public static void setIsEnableHardwareAccelerate(@Nullable Boolean enableHardwareAccelerate) {
        sEnableHardwareAccelerate = enableHardwareAccelerate;
    }

    /**
     * 设置Lottie日志上报接口
     */
    public static void setLotteReporter(@Nullable IVBLottieReport reporter) {
        sReporter = new WeakReference<>(reporter);
    }

    /**
     * 清除所有内存缓存图
     */
    public static void clearMemoryCache()
    {
        LottieCompositionCache cache = LottieCompositionCache.getInstance();
        cache.clear();
    }

    /**
     * 清除网络缓存，慎重调用
     */
    public static void clearCachedFiles()
    {
        String downloadDir = VBLottieManager.getDownloadDir();
        VBLottieUrlCache.deleteDir(new File(downloadDir));
    }

    public static String getDownloadDir() {
        if (sDownloadDir == null)
        {
            throw new IllegalArgumentException("必须先调用VBLottieInitTask.init初始化配置");
        }

        return sDownloadDir;
    }

    static IVBLottieReport getReporter() {
        return null != sReporter ? sReporter.get() : null;
    }


    public static void loadLottie(@NonNull String url, boolean forceDownload, IVBLottieDownloadListener callback) {
        VBLottieDownloader.getInstance().loadLottie(url, forceDownload, callback);
    }


    @Nullable
    protected static Boolean isEnableHardwareAccelerate() {
        return sEnableHardwareAccelerate;
    }

}
