/*
 * Finish and error callbacks for an upload call, each carrying the caller's request id.
 */
package com.tencent.qqlivekid.finger.gamework;

public interface IUploadCallback {
   void onUploadCGIFinish(long requestID);
   void onUploadCGIError(long requestID);
}
