package com.tencent.omgid;

/**
 * Receives the omgid and the business id; code 0 means they are valid.
 */
public interface OnOmgEntityDispatchCallback {
    void onDispatchCallback(int code, String omgId, String businessId);
}
