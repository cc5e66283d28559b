/*
 * Receives login callbacks from the ad service as JSON, logs every field, and for a login-finish
 * or logout-finish action reads the current cookie and pu from the service handler and passes them
 * to the single listener set through setListener. Other actions are only logged. A listener set
 * after a callback does not see that change, and with no listener set the notification is skipped.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

/**
 * 广告服务侧的登录状态监听类
 */
public class QAdLoginStatusListener extends AdServiceListener {

    private static final String TAG = "QAdLoginStatusListener";
    private ILoginStatusListener mListener;

    public interface ILoginStatusListener {
        /**
         * 登录态发生变化时通知外部
         *
         * @param cookie 登录态
         * @param pu     pu
         */
        void onLoginStatusChange(String cookie, int pu);
    }

    @Override
    protected boolean handleLoginResponse(JSONObject jsonObject) {
        // valueOf needs "loginAction" to hold the exact name of a LoginAction constant; any other
        // value makes it throw IllegalArgumentException, and nothing in this method catches it.
        AdServiceListener.LoginAction loginAction =
                AdServiceListener.LoginAction.valueOf(jsonObject.optString("loginAction", ""));
        // When a key is missing, optBoolean, optInt and optString fall back to false, 0 and "".
        // These values feed only the log line below.
        boolean isMainAccount = jsonObject.optBoolean("loginIsMainAccount");
        int userType = jsonObject.optInt("loginType");
        int errorCode = jsonObject.optInt("loginErrCode");
        String errMessage = jsonObject.optString("loginErrMessage");
        String userInfo = jsonObject.optString("loginUserInfo");

        StringBuilder builder = new StringBuilder("login callback:");
        builder.append(loginAction.name());
        builder.append("-isMainAccount:");
        builder.append(isMainAccount);
        builder.append("-type:");
        builder.append(userType).append("-errCode:").append(errorCode).append("-errMsg:");
        builder.append(errMessage).append("-userInfo:").append(userInfo);
        final String log = builder.toString();
        QAdLog.d("TENCENT_AD", log);

        // Only loginFinish and logoutFinish go on to the listener, because those are the actions
        // that change the cookie it receives.
        switch (loginAction) {
            case loginFinish:
                QAdLog.d(TAG, " loginFinish");
                notifyLoginStatusChange();
                break;
            case loginCancel:
                QAdLog.d(TAG, " loginCancel");
                break;
            case refreshTokenFinish:
                QAdLog.d(TAG, " refreshTokenFinish");
                break;
            case getTickTotalFinish:
                QAdLog.d(TAG, " getTickTotalFinish");
                break;
            case logoutFinish:
                QAdLog.d(TAG, " logoutFinish");
                notifyLoginStatusChange();
                break;
            case getUserVIPInfoFinish:
                QAdLog.d(TAG, " getUserVIPInfoFinish");
                break;
            default:
                break;
        }
        // The return value is false for every action, including those that notified the listener.
        return false;
    }

    public void setListener(ILoginStatusListener listener) {
        mListener = listener;
    }

    /**
     * Parses the service handler's login status string as JSON and takes its "cookie" (optString
     * gives "" if the key is absent). A parse failure or any exception from getPu is logged and
     * the notification is dropped.
     */
    private void notifyLoginStatusChange() {
        if (mListener != null) {
            String cookie;
            int pu;
            try {
                JSONObject json = new JSONObject(QADUtilsConfig.getServiceHandler().getLoginStatus());
                cookie = json.optString("cookie");
                pu = QADUtilsConfig.getServiceHandler().getPu();
            } catch (Exception exception) {
                QAdLog.e(TAG, exception);
                return;
            }
            // This call sits outside the try, so an exception thrown by the listener is not caught
            // here.
            mListener.onLoginStatusChange(cookie, pu);
        }
    }
}
