/*
 * Callback contract for a share's outcome: success, cancellation, or failure with an error code.
 */
package com.tencent.qqlivekid.wxapi;

public interface IWXShareCallback {

    void onShareSuccess();

    void onShareCanceled();

    void onShareFailed(int errCode);

}
