/*
 * Receives service callbacks for share, scan, login and permission flows and routes each one to an
 * overridable hook. callbackCommonResponse wraps a CallbackType and its response into an envelope
 * JSONObject, and callbackHandlerResponse accepts such an envelope directly. parseHandlerResponse
 * reads the envelope back, picks the branch from the type name and parses the response fields. The
 * protected hooks are empty or only log, so subclasses override the ones they need. The dispatcher
 * never reads the boolean results of the handle*Response methods.
 */
package com.tencent.adcore.view;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdServiceListener {
    private static final String TAG = "AdServiceListener";

    /**
     * Envelope keys: the callback type name and the nested response object.
     */
    public static final String CALLBACK_TYPE = "callbackType";
    public static final String CALLBACK_RESPONSE = "callbackResponse";

    /**
     * Keys inside the nested response for scan, share and login callbacks; absent fields read as
     * an empty string, 0 or false through the opt* getters.
     */
    public static final String SCAN_ERR_CODE = "scanErrCode";
    public static final String SCAN_ERR_MESSAGE = "scanErrMsg";
    public static final String SCAN_DATA_TYPE = "scanDataType";
    public static final String SCAN_DATA_URI = "scanDataUri";
    public static final String SCAN_ACTION = "scanAction";

    public static final String SHARE_ACTION = "shareAction";
    public static final String SHARE_ITEM = "shareItem";

    public static final String LOGIN_TYPE = "loginType";
    public static final String LOGIN_IS_MAIN_ACCOUNT = "loginIsMainAccount";
    public static final String LOGIN_ERR_CODE = "loginErrCode";
    public static final String LOGIN_ERR_MESSAGE = "loginErrMessage";
    public static final String LOGIN_ACTION = "loginAction";
    public static final String LOGIN_USER_INFO = "loginUserInfo";

    public static final String PERMISSION_KEY = "permissionKey";
    public static final String PERMISSION_GRANTED = "permissionGranted";
    public static final String PERMISSION_NO_ASK = "permissionNoAsk";

    public enum LoginType {
        wx, qq;
    }

    /**
     * The enum is stored as an object, and optString later returns its toString(), which is the
     * constant name. So CallbackType.Share round-trips as "Share" through valueOf. A JSONException
     * is only logged, and the envelope is dispatched anyway.
     */
    public void callbackCommonResponse(CallbackType callbackType, JSONObject response) {
        JSONObject result = new JSONObject();
        try {
            result.put(CALLBACK_TYPE, callbackType);
            result.put(CALLBACK_RESPONSE, response);
        } catch (JSONException e) {
            SLog.e("TENCENT_AD", e.getMessage());
        }
        callbackHandlerResponse(result);
    }

    public void callbackHandlerResponse(JSONObject result) {
        parseHandlerResponse(result);
    }

    protected void parseHandlerResponse(JSONObject result) {
        SLog.d(TAG, "parseHandlerResponse, result: " + result);
        try {
            // A missing or blank type ends processing silently, before any exception can be
            // raised.
            String callbackTypeStr = result.optString(CALLBACK_TYPE, "");
            if (callbackTypeStr == null || callbackTypeStr.trim().length() == 0) {
                return;
            }
            // valueOf throws IllegalArgumentException for an unknown name. getJSONObject throws
            // JSONException when the response is missing or is not an object. The catch below logs
            // either one and drops the callback.
            CallbackType callbackType = CallbackType.valueOf(callbackTypeStr);
            JSONObject response = result.getJSONObject(CALLBACK_RESPONSE);
            // 解析不同的业务回调
            switch (callbackType) {
                case Share:
                    // The share action is required, since an empty string makes valueOf throw; a
                    // blank item is allowed and passed on as null.
                    ShareAction shareAction = ShareAction.valueOf(response.optString(SHARE_ACTION, ""));
                    ShareItem shareItem = null;

                    String s = response.optString(SHARE_ITEM, "");
                    if(s != null && s.trim().length() > 0) {
                        shareItem = ShareItem.valueOf(s);
                    }
                    handleShareResponse(shareAction, shareItem);
                    break;
                case Scan:
                    handleScanResponse(response);
                    break;
                case Login:
                    handleLoginResponse(response);
                    break;
                case Permission:
                    handlePermissionResponse(response);
                    break;
            }
        } catch (Exception e) {
            SLog.e("TENCENT_AD", e.getMessage());
        }
    }

    public enum CallbackType {
        Share, Login, Scan, Permission;
    }

    public enum ScanAction {
        scanFinished, scanFailed, scanCancel;
    }

    public enum LoginAction {
        // 登录完成
        loginFinish,
        // 取消登录
        loginCancel,
        // 退出登录
        logoutFinish,
        // 获取会员信息
        getUserVIPInfoFinish,
        // 获取tick总额
        getTickTotalFinish,
        // 刷新token
        refreshTokenFinish;
    }

    public enum ShareAction {
        fetchImgCancel,
        launched,
        shareSuccess,
        shareFailed,
        refreshClicked,
        shareClicked,
        shareCanceled;
    }

    public enum ShareItem {
        refresh, wx, wxFriend, wxCircle, qq, qzone, weibo, qqWeibo, copy;
    }

    /**
     * Reads every login field before dispatching, using 0, false or empty-string defaults, and
     * logs them all in one line. An empty or unknown action name throws from valueOf; when called
     * from parseHandlerResponse, that exception reaches its catch.
     */
    protected boolean handleLoginResponse(JSONObject response) {
        LoginAction loginAction = LoginAction.valueOf(response.optString(LOGIN_ACTION, ""));
        boolean isMainAccount = response.optBoolean(LOGIN_IS_MAIN_ACCOUNT);
        int loginType = response.optInt(LOGIN_TYPE);
        int errCode = response.optInt(LOGIN_ERR_CODE);
        String errMsg = response.optString(LOGIN_ERR_MESSAGE);
        String userInfo = response.optString(LOGIN_USER_INFO);

        StringBuilder sb = LogStringUtil.newBuilderWithString("login callback:");
        sb.append(loginAction != null ? loginAction.name() : "").append("-").append("isMainAccount:")
                .append(isMainAccount).append("-").append("type:");
        LogStringUtil.appendIntStringIntString(sb, loginType, "-errCode:", errCode, "-errMsg:");
        sb.append(errMsg).append("-").append("userInfo:").append(userInfo);
        SLog.i("TENCENT_AD", sb.toString());
        if (loginAction == null) {
            return false;
        }
        // Each action forwards only the fields its hook takes, and the result is false in every
        // case.
        switch (loginAction) {
            case loginCancel:
                handleLoginCancel(isMainAccount, loginType);
                break;
            case loginFinish:
                handleLoginFinish(isMainAccount, loginType, errCode, errMsg, userInfo);
                break;
            case logoutFinish:
                handleLogoutFinish(isMainAccount, loginType, errCode);
                break;
            case getUserVIPInfoFinish:
                handleGetUserVIPInfoFinish(errCode);
                break;
            case getTickTotalFinish:
                handleGetTickTotalFinish(errCode);
                break;
            case refreshTokenFinish:
                handleRefreshTokenFinish(isMainAccount, loginType, errCode);
                break;
        }

        return false;
    }

    /**
     * Follows the same pattern as login: all fields are read up front. Then scanFinished passes
     * the data type and URI, scanFailed passes the code and message, and scanCancel passes only
     * the code.
     */
    protected boolean handleScanResponse(JSONObject response) {
        // 回调动作
        ScanAction scanAction = ScanAction.valueOf(response.optString(SCAN_ACTION, ""));
        // 扫码失败或取消错误码
        int errcode = response.optInt(SCAN_ERR_CODE);
        // 错误消息
        String errmsg = response.optString(SCAN_ERR_MESSAGE);
        // 编码数据类型
        String dataType = response.optString(SCAN_DATA_TYPE);
        // 扫码结果
        String dataUri = response.optString(SCAN_DATA_URI);
        switch (scanAction) {
            case scanFinished:
                handleScanFinish(dataType, dataUri);
                break;
            case scanFailed:
                handleScanFailed(errcode, errmsg);
                break;
            case scanCancel:
                handleScanCancel(errcode);
                break;
        }

        return false;
    }

    /**
     * Only logs the action and item names, writing "null" for a missing item; subclasses override
     * this to act on a share.
     */
    protected boolean handleShareResponse(ShareAction shareAction, ShareItem shareItem) {
        SLog.i("TENCENT_AD", LogStringUtil.newBuilderWithString("share callback:")
                .append(shareAction != null ? shareAction.name() : "").append("-")
                .append(shareItem != null ? shareItem.name() : null).toString());
        return false;
    }

    /**
     * The base version ignores the response, so the Permission branch has no effect unless a
     * subclass overrides this.
     */
    protected boolean handlePermissionResponse(JSONObject response) {
        return false;
    }

    /**
     * No-op hooks called from the dispatchers above; override them to react to individual results.
     */
    protected void handleScanFinish(String dataType, String dataUri) {
    }

    protected void handleScanCancel(int errcode) {
    }

    protected void handleScanFailed(int errcode, String errmsg) {
    }

    protected void handleGetUserVIPInfoFinish(int errcode) {
    }

    protected void handleLogoutFinish(boolean isMainAccount, int loginType, int errcode) {
    }

    protected void handleLoginCancel(boolean isMainAccount, int loginType) {

    }

    protected void handleLoginFinish(boolean isMainAccount, int loginType, int errcode, String errmsg,
                                     String userinfo) {
    }

    protected void handleRefreshTokenFinish(boolean isMainAccount, int loginType, int errcode) {

    }

    protected void handleGetTickTotalFinish(int errcode) {

    }
}
