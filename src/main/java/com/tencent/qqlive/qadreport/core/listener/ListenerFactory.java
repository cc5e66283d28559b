/*
 * Maps a numeric report task type to the listener that will handle one event's HTTP result. It
 * passes the event, retry flag, callback and reporter type unchanged to the chosen subclass. The
 * subclass constructors are package-private, so code outside this package can obtain these
 * listeners only through newReportListener.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class ListenerFactory {
    /**
     * Returns null for any task type outside 1 to 14, so callers must check the result before
     * using it. Each call builds a new listener bound to a single event.
     */
    public static BaseHttpRequestListener newReportListener(@NonNull final ReportEvent reportEvent,
                                                            final boolean needRetry,
                                                            @Nullable final ReportListener reportListener,
                                                            final int reportTaskType,
                                                            final int reporterType) {
        switch (reportTaskType) {
            // 点击事件上报
            case 1:
                return new ClickHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            // 曝光事件上报
            case 2:
                return new ExposureHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 3:
                return new EffectHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 4:
                return new EmptyHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 5:
                return new SplashDP3HttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 6:
                return new PreAdFunnelHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 7:
                return new CommonDP3HttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 8:
                return new PlayHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 9:
                return new QAdSkipVideoHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            // Types 10 and 14 build listeners whose doReport is empty. A given-up event of those
            // types is only removed from storage and passed to the callback.
            case 10:
                return new WisdomRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 11:
                // Types 11 and 12 send the same error event name and differ only in the
                // thirdPartyType value, API or SDK.
                return new ThirdPartyApiRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 12:
                return new ThirdPartySDKRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 13:
                return new FloatFormHttpRequestListener(reportEvent, reportListener, needRetry, reporterType);
            case 14:
                return new PlayStageRequestListener(reportEvent, reportListener, needRetry, reporterType);
        }
        return null;
    }
}
