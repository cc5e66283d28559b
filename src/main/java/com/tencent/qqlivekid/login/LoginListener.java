package com.tencent.qqlivekid.login;

/**
 * The simpler login callbacks some views and screens implement. It is a
 * LoginManager.ILoginManagerListener, so it registers with LoginManager as it is; a finished login
 * is passed on with success meaning error code 0.
 */
public interface LoginListener extends LoginManager.ILoginManagerListener {

    default void onLoginStart() {
    }

    void onLoginFinish(boolean success, int loginType, int errorCode, String wording);

    @Override
    default void onLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {
        onLoginFinish(errorCode == 0, loginType, errorCode, errorMsg);
    }

    default void onLoginStateRefresh() {
    }
}
