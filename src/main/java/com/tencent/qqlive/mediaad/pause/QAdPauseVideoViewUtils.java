/*
 * Static helpers for the pause video view: formatting a traffic size, sending a play report,
 * running code on the main thread, and clamping a long to int.
 */
package com.tencent.qqlive.mediaad.pause;

import android.os.Looper;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

public class QAdPauseVideoViewUtils {

    /**
     * 将文件的大小转换为字符串：数值加上 K/M 单位的文案
     * @param fileSize 文件的字节长度
     * @return 字符串
     */
    public static String getTrafficViewFileSize(int fileSize) {
        // Integer division truncates at each step. For example, 5,000,000 bytes gives 4882 KB and
        // then 4 MB, shown as "4" plus the M text. 500 bytes gives 0 KB, shown as 1 K. A negative
        // size is treated as 0 and also shows 1 K.
        if (fileSize <= 0) fileSize = 0;
        // 转换为 KB
        int kbFileSize = fileSize / 1024;
        int mBFileSize = kbFileSize / 1024;
        if (mBFileSize >= 1) {
            return (kbFileSize / 1024) + StringUtils.getString(R.string.pause_ad_traffic_m_play_text);
        } else {
            return (kbFileSize <= 0 ? 1 : kbFileSize)
                    + StringUtils.getString(R.string.pause_ad_traffic_k_play_text);
        }
    }

    /**
     * Nothing is sent for a null order item. The long duration is clamped to the int range before
     * the report is built.
     */
    public static void playReport(AdOrderItem adOrderItem, int curPlayTime, long duration, int playState) {
        if (adOrderItem == null) return;
        QAdPlayReportInfo info = QAdPlayReportInfo.createPlayInfo(adOrderItem, curPlayTime,
                convertLongToInt(duration), playState);
        if (info != null) {
            info.sendReport(null);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) return;
        // Runs inline when already on the main looper's thread; otherwise it defers to
        // HandlerUtils.post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            HandlerUtils.post(runnable);
        }
    }

    /**
     * Saturates instead of wrapping: 3,000,000,000 returns 2147483647, where a plain cast would
     * give a negative value.
     */
    public static int convertLongToInt(long number) {
        if (number > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (number < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) number;
    }
}
