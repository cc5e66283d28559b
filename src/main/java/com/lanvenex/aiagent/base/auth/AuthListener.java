package com.lanvenex.aiagent.base.auth;

/**
 * Told about the outcome of each auth attempt; isRenewal is true when an earlier token is renewed.
 */
public interface AuthListener {
    void onAuthSuccess(boolean isRenewal, AuthData authData);

    void onAuthFailure(boolean isRenewal, int errCode, String errMsg);

    void onAuthRetrying(boolean isRenewal, int errCode, String errMsg);
}
