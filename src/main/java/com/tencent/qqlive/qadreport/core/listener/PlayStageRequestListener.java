/*
 * Handles task type 14 by sending nothing when an event is given up on. BaseHttpRequestListener
 * still removes the event from storage and calls the ReportListener.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class PlayStageRequestListener extends BaseHttpRequestListener {

    PlayStageRequestListener(@NonNull final ReportEvent reportEvent,
                             @Nullable final ReportListener listener,
                             final boolean needRetry,
                             final int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    /**
     * A failure past the cap, or any failure without retry, ends here with no error event.
     */
    @Override
    protected void doReport(final int errorCode, @NonNull final ReportEvent reportEvent) {
    }
}
