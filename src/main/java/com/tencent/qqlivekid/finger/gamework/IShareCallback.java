/*
 * Finish and error callbacks for a share call, each carrying the caller's request id.
 */
package com.tencent.qqlivekid.finger.gamework;

public interface IShareCallback {
    void onShareCGIFinish(long requestID);
    void onShareCGIError(long requestID);
}
