/*
 * Collects timestamps along the splash start-up path in public static fields, which other code
 * fills in through currentTimeMillis, and logs the gaps between them with print. Timing is active
 * only when SLog reports debug mode. Otherwise every stamp taken through currentTimeMillis is 0
 * and print logs nothing.
 */
package com.tencent.tads.utility;

import com.tencent.adcore.utility.SLog;

public class CostAnalysis {

    /**
     * Boxed so that null can mean not yet read; the flag is fetched from SLog once and then kept
     * for the life of the process.
     */
    private static Boolean isDebug;
    // app运行起始时间
    public static long appStartTime;
    // app启动Activity时间
    public static long activityStartTime;
    // 闪屏startSplash被调用时间
    public static long splashInitStartTime;
    // 闪屏startSplash调用结束时间
    public static long splashInitEndTime;
    // 闪屏preStartSplash被调用时间
    public static long splashPreInitStartTime;
    // 闪屏preStartSplash调用结束时间
    public static long splashPreInitEndTime;
    // 视频动画开始播放时间
    public static long callVideoAnimStartTime;
    // 视频动画播放完毕之间
    public static long videoAnimCallbackTime;
    // 接口下来onStart回调时间
    public static long splashOnStartTime;
    // 展示闪屏被调用时间
    public static long showSplashAdStartTime;
    // 请求闪屏广告数据时间
    public static long splashRequestStartTime;
    // 预下载图片解码开始时间
    public static long preBitmapDecodeStartTime;
    // 预下载图片解码结束时间
    public static long preBitmapDecodeEndTime;
    // 下载图片解码开始时间
    public static long bitmapDecodeStartTime;
    // 下载图片解码结束时间
    public static long bitmapDecodeEndTime;
    // 闪屏图片完成展示时间
    public static long splashImageShowTime;
    /**
     * These hold the start and end of the CPM real-time request and the end of re-selecting an
     * order after it returns; print reports the two gaps between them.
     */
    public static long cpmRequestStartTime;
    public static long cpmRequestEndTime;
    public static long cpmSelectOrderEndTime;

    /**
     * Returning 0 outside debug mode spares callers their own checks; the stamps then stay 0, and
     * every gap print could show is 0.
     */
    public static long currentTimeMillis() {
        if (isDebug()) {
            return System.currentTimeMillis();
        } else {
            return 0;
        }
    }

    private static boolean isDebug() {
        if (isDebug == null) {
            isDebug = SLog.isDebug();
        }

        return isDebug;
    }

    private static final String TAG = "CostAnalysis";

    /**
     * Each line is a plain difference of two fields; for example, appStartTime 1000 and
     * splashInitStartTime 1350 give 350. A field that was never stamped stays 0, so a gap against
     * it shows the other stamp's raw value or a large negative number.
     */
    public static void print() {
        if (isDebug()) {
            StringBuffer builder = new StringBuffer();
            builder.append("***************************************\n");
            builder.append("闪屏start调用与app打开时间差: " + (splashInitStartTime - appStartTime) + "\n");
            builder.append("闪屏pre start花费时间: " + (splashPreInitEndTime - splashPreInitStartTime) + "\n");
            builder.append("闪屏start花费时间: " + (splashInitEndTime - splashInitStartTime) + "\n");
            builder.append("Activity打开与app打开时间差: " + (activityStartTime - appStartTime) + "\n");
            builder.append("闪屏requestSplash调用与Activity打开时间差: " + (splashRequestStartTime - activityStartTime) + "\n");
            builder.append("闪屏onStart回调与requestSplash时间差（选单耗时，包含CPM实时请求）: " + (splashOnStartTime - splashRequestStartTime) + "\n");
            builder.append("请求视频动画与视频动画回调结束时间差: " + (videoAnimCallbackTime - callVideoAnimStartTime) + "\n");
            builder.append("闪屏展示调用与onStart回调时间差: " + (showSplashAdStartTime - splashOnStartTime) + "\n");
            builder.append("CPM实时请求耗时: " + (cpmRequestEndTime - cpmRequestStartTime) + "\n");
            builder.append("CPM实时请求返回后重新选单耗时: " + (cpmSelectOrderEndTime - cpmRequestEndTime) + "\n");
            builder.append("***************************************\n");
            builder.append("闪屏图片完成展示与闪屏展示调用时间差（闪屏渲染耗时）: " + (splashImageShowTime - showSplashAdStartTime) + "\n");
            builder.append("闪屏图片完成展示与Activity打开时间差: " + (splashImageShowTime - activityStartTime) + "\n");
            builder.append("闪屏图片完成展示与app打开时间差: " + (splashImageShowTime - appStartTime) + "\n");
            builder.append("闪屏图片预解码耗时: " + (preBitmapDecodeEndTime - preBitmapDecodeStartTime) + "\n");
            builder.append("闪屏图片实际解码耗时: " + (bitmapDecodeEndTime - bitmapDecodeStartTime) + "\n");
            builder.append("***************************************\n");

            SLog.d(TAG, builder.toString());
        }
    }

    /**
     * Logs the given cost without checking the debug flag itself.
     */
    public static void printPerformance(String tag, long cost) {
        SLog.d(TAG, tag + "  [COST] " + cost);
    }

}
