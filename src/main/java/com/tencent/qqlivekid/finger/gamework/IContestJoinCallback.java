/*
 * Receives a contest join outcome, keyed by the request id given to ContestJoinAsyncTask.
 */
package com.tencent.qqlivekid.finger.gamework;

public interface IContestJoinCallback {
    void onContestJoinCGIFinish(long requestID);
    void onContestJoinCGIError(long requestID);
}
