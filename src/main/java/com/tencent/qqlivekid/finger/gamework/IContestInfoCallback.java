/*
 * Reports a contest info request's result, the timeline model or a failure, keyed by contest id.
 */
package com.tencent.qqlivekid.finger.gamework;

public interface IContestInfoCallback {

    void onContestInfoCGIFinish(long contestId, ContestTimelineListModel model);

    void onContestInfoCGIError(long contestId);
}
