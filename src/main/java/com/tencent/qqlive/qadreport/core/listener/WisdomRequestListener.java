/*
 * Handles task type 10 by sending nothing when an event is given up on. The base class still
 * clears the event from storage and notifies the ReportListener.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class WisdomRequestListener  extends BaseHttpRequestListener{
    WisdomRequestListener(@NonNull final ReportEvent reportEvent,
                          @Nullable final ReportListener listener,
                          final boolean needRetry,
                          final int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    /**
     * A failure past the cap, or any failure without retry, produces no error event here.
     */
    @Override
    protected void doReport(final int errorCode, @NonNull final ReportEvent reportEvent) {
    }
}
