/*
 * Share result listener; type names the target, such as "weixin" or "wxcircle".
 */
package com.tencent.qqlive.h5;

public interface IShareCallback {
    void onShareCanceled(String type);
    void onShareFailed(String type, int error_code);
    void onShareSuccess(String type);
}
