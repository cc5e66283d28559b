/*
 * Wraps VideoReport calls that attach a page id or page parameters to a View, Activity or Dialog.
 * setPageId first runs a type check that applies only in debug builds. It then calls VideoReport
 * at once when already on the main looper, and otherwise hands the same call to HandlerUtils.post.
 * setPageParams ignores a null object and otherwise calls VideoReport on the current thread.
 */
package com.tencent.qqlivekid.report.dt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.utils.BuildConfig;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 埋点上报框架-工具类
 */
public class VideoReportUtils {

    public static void setPageId(@Nullable final Object object, @Nullable final String pageId) {
        debugCheckObjectValid(object);
        if (isMainLooper()) {
            VideoReport.setPageId(object, pageId);
        } else {
            // Off the main looper, the final parameters are captured so that the Runnable can make
            // the same call later.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    VideoReport.setPageId(object, pageId);
                }
            });
        }

    }

    private static void checkThread() {
        isMainLooper();
    }

    /**
     * In release builds every object passes. In debug builds, null returns false instead of
     * throwing, while any type other than View, Activity or Dialog throws.
     */
    private static boolean debugCheckObjectValid(final Object object) {
        if (!BuildConfig.DEBUG) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof View) && !(object instanceof Activity) && !(object instanceof Dialog)) {
            throw new IllegalArgumentException("VideoReport only support Object type : View/Activity/Dialog");
        }
        return true;
    }

    private static boolean isMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 设置页面公参
     *
     * @param object    页面实例/View
     * @param eventId   目标事件的id
     * @param pageParam 页面切换时的页面动态参数数据
     */
    public static void setPageParams(@Nullable Object object, @Nullable String eventId, @Nullable Object pageParam) {
        checkThread();
        // With a null object, nothing is reported.
        if (object == null) {
            return;
        }
        VideoReport.setPageParams(object, eventId, pageParam);
    }
}
