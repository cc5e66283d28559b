/*
 * Receives a summary request's outcome, keyed by its request ID.
 */
package com.tencent.qqlivekid.finger.gamework;

public interface IContestSummaryCallback {
    void onContestSummaryCGIFinish(long requestId, ContestSummaryModel model);
    void onContestSummaryCGIError(long requestID);

}
