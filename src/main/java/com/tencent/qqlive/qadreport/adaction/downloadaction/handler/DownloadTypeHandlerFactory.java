/*
 * Maps a download type code to the AbsDownloadHandler subclass that carries out the action,
 * passing every input straight to its constructor. The handler constructors are package-private,
 * so code outside this package must go through this factory to get one.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class DownloadTypeHandlerFactory {
    /**
     * Type codes accepted by newDownloadHandler; each selects one handler class.
     */
    public static final int QQ_DOWNLOADER = 1;
    public static final int PING_DOWNLOADER = 2;
    public static final int SPA_DOWNLOADER = 3;
    public static final int H5_DOWNLOADER = 4;


    /**
     * Never returns null: any code other than 1, 2 or 3, including 4, 0 and negative values,
     * yields an H5DownloadHandler, so an unknown type falls back to the landing-page flow. The
     * constructors take reportInfo and reportListener before eventListener, which is a different
     * order from this method's parameters, so check the order when adding a case.
     */
    public static AbsDownloadHandler newDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo,
                                                        AdDownloadItem downloadItem,
                                                        QAdActionHandler.IActionHandlerEventListener eventListener,
                                                        QAdReportBaseInfo reportInfo,
                                                        ReportListener reportListener,
                                                        int downType) {
        switch (downType) {
            case QQ_DOWNLOADER:
                return new QQDownloadHandler(context, qadCoreActionInfo, downloadItem, reportInfo, reportListener, eventListener);
            case PING_DOWNLOADER:
                return new PingDownloadHandler(context, qadCoreActionInfo, downloadItem, reportInfo, reportListener, eventListener);
            case SPA_DOWNLOADER:
                return new SpaDownloadHandler(context, qadCoreActionInfo, downloadItem, reportInfo, reportListener, eventListener);
            case H5_DOWNLOADER:
                return new H5DownloadHandler(context, qadCoreActionInfo, downloadItem, reportInfo, reportListener, eventListener);
            default:
                return new H5DownloadHandler(context, qadCoreActionInfo, downloadItem, reportInfo, reportListener, eventListener);
        }
    }
}
