/*
 * Turns callbacks from a host service into typed handler calls for the ad SDK. A caller either
 * passes a callback type plus payload to callbackCommonResponse, which wraps them as
 * {callbackType, callbackResponse}, or passes such an envelope straight to
 * callbackHandlerResponse; both paths end in parseHandlerResponse. That method resolves the type
 * name, then routes Share, Login, Permission and Scan payloads to overridable handle methods, and
 * Login and Scan are split again by their action field into narrower hooks. Subclasses override
 * the hooks they need; the base hooks do nothing or only log, and every handler returns false. Any
 * failure inside parseHandlerResponse is caught and logged, so a bad payload is dropped rather
 * than thrown to the caller.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service回调给广告SDK
 *
 */
public abstract class AdServiceListener {

    /**
     * Used only for the debug log in parseHandlerResponse; the other log calls here use the
     * "TENCENT_AD" tag.
     */
    private static final String TAG = "AdServiceListener";

    //登录类型
    public enum LoginType {
        wx, // 登录方式为微信登录
        qq  // 登录方式为QQ登录
    }

    //回调类型
    public enum CallbackType {
        /**
         * These names are matched exactly, case included, by CallbackType.valueOf against the
         * callbackType string, so renaming a constant stops that callback from being routed.
         */
        Share,          // 分享回调
        Login,          // 账号登录相关回调
        Scan,           // 扫描回调
        Permission,     // 权限页返回事件
    }

    // 分享回调类型
    public enum ShareAction {
        /**
         * parseHandlerResponse maps the shareAction string to these names with valueOf; a missing
         * or unknown action throws there, is logged, and handleShareResponse is not called.
         */
        fetchImgCancel,          //用户下载二维码等待时取消点击
        launched,                //二维码点击之后返回事件
        shareSuccess,            //分享成功事件
        shareFailed,             //分享失败事件
        refreshClicked,          //小程序不可用时刷新按钮点击事件
        shareClicked,            //QQ短信、复制链接点击事件
        shareCanceled            //微信、朋友圈、QQ、QQ空间、微博点击分享之后等待时点击取消事件
    }

    // 分享按钮
    public enum ShareItem {
        refresh,        // 刷新按钮
        wx,             // 分享到微信
        wxFriend,       // 分享到朋友圈
        wxCircle,       // 分享到微信圈
        qq,             // 分享到QQ
        qzone,          // 分享到QQ空间
        weibo,           // 分享到微博
        qqWeibo,        //分享到腾讯微博
        copy,           // 分享到复制链接
    }

    //登录回调字段
    public enum LoginAction {
        /**
         * handleLoginResponse resolves the loginAction string with valueOf, so names must match
         * the sender exactly; each constant is routed to its own hook.
         */
        loginFinish,                   // 登录
        loginCancel,                   // 登录时取消
        logoutFinish,                  // 登出
        getUserVIPInfoFinish,          // 获取vip信息
        getTickTotalFinish,            // 获取积分
        refreshTokenFinish,            // 刷新Token
    }

    //扫码回调字段
    public enum ScanAction {
        /**
         * Declaration order is part of the contract: handleScanResponse switches on ordinal, with
         * 0 as scanFinished, 1 as scanFailed and 2 as scanCancel, so inserting or reordering
         * constants reroutes scan results.
         */
        scanFinished,   //扫码成功
        scanFailed,     //扫码失败
        scanCancel,     //扫码取消
    }

    /* 分享或登录回调返回的json中，包含的字段 */

    public static final String CALLBACK_TYPE = "callbackType";
    /**
     * The value under this key must be a JSON object; parseHandlerResponse reads it with
     * getJSONObject, which throws when it is missing or of another type, and the callback is then
     * dropped after logging.
     */
    public static final String CALLBACK_RESPONSE = "callbackResponse";

    /* Share action 相关字段 */
    public static final String SHARE_ACTION = "shareAction";
    public static final String SHARE_ITEM = "shareItem"; // 用户点击的分享item类型, 具体字段见ShareItem

    /* LOGIN action 相关字段 */
    public static final String LOGIN_ACTION = "loginAction"; // 登录字段（见loginAction）
    public static final String LOGIN_IS_MAIN_ACCOUNT = "loginIsMainAccount"; //登录的是否是主账号
    public static final String LOGIN_TYPE = "loginType"; //登录方式
    public static final String LOGIN_ERR_CODE = "loginErrCode"; //登录错误码
    public static final String LOGIN_ERR_MESSAGE = "loginErrMessage"; //登录错误打印
    public static final String LOGIN_USER_INFO = "loginUserInfo"; //登录账号信息
    public static final String LOGIN_COOKIE = "loginCookie"; //登录Cookie信息


    /* 权限 action 相关字段 */
    public static final String PERMISSION_KEY = "permissionKey"; // 权限请求，权限id
    public static final String PERMISSION_GRANTED = "permissionGranted";    // 权限是否申请成功
    public static final String PERMISSION_NO_ASK = "permissionNoAsk";          //是否可以调起权限弹框

    /* 扫码action相关字段 */
    public static final String SCAN_ACTION = "scanAction"; // 扫码字段（见scanAction）
    public static final String SCAN_ERR_CODE = "scanErrCode"; //扫码错误码
    public static final String SCAN_ERR_MESSAGE = "scanErrMsg"; //扫码–错误打印
    public static final String SCAN_DATA_TYPE = "scanDataType";//扫码成功的数据类型，表示需要着陆到广告SDK或其它服务
    public static final String SCAN_DATA_URI = "scanDataUri";//扫码成功的Uri

    /**
     * 子类调用，回调给通用Json应答
     *
     * @param type   回调类型
     * @param result 回调内容
     */
    public void callbackCommonResponse(CallbackType type, JSONObject result) {
        // The enum itself is stored, not its name; when parseHandlerResponse reads it back with
        // optString, org.json converts it with toString, which for these enums is the constant
        // name, so valueOf finds it again.
        JSONObject o = new JSONObject();
        try {
            o.put(CALLBACK_TYPE, type);
            o.put(CALLBACK_RESPONSE, result);
        } catch (JSONException e) {
            // If a put fails, the envelope still goes on to callbackHandlerResponse, possibly
            // without one of its keys.
            QAdLog.e("TENCENT_AD", e.getMessage());
        }
        callbackHandlerResponse(o);
    }

    /**
     * 子类调用，分享与登录等行为回调
     *
     * @param result 回调结果数据
     */
    public void callbackHandlerResponse(JSONObject result) {
        // Entry point for envelopes that already carry callbackType and callbackResponse; the
        // envelope built by callbackCommonResponse ends here too.
        parseHandlerResponse(result);
    }

    /**
     * 分享回调
     *
     * @param shareAction 分享回调类型
     * @param shareItem   分享比如到什么地方，比如qq,微信
     * @return true表示被消耗掉，false表示不消化，继续传递给下一个
     */
    protected boolean handleShareResponse(ShareAction shareAction, ShareItem shareItem) {
        // A null action is logged as an empty string, while a null item appends the text "null",
        // e.g. "share callback:shareSuccess-null" when no shareItem was sent.
        StringBuilder stringBuilder = new StringBuilder("share callback:")
                .append(shareAction != null ? shareAction.name() : "")
                .append("-")
                .append(shareItem != null ? shareItem.name() : null);
        QAdLog.i("TENCENT_AD", stringBuilder.toString());
        // Returning false reports the event as not consumed; parseHandlerResponse discards the
        // value either way.
        return false;
    }

    /**
     * 权限回调处理
     *
     * @param response 权限返回
     * @return true表示被消耗掉，false表示不消化，继续传递给下一个
     */
    protected boolean handlePermissionResponse(JSONObject response) {
        return false;
    }

    /**
     * 扫码回调处理
     *
     * @param response 扫码返回
     * @return true表示被消耗掉，false表示不消化，继续传递给下一个
     */
    protected boolean handleScanResponse(JSONObject response) {
        // A missing scanAction gives "" and valueOf("") throws IllegalArgumentException;
        // parseHandlerResponse catches and logs it, but a direct caller would receive it.
        int scanAction = ScanAction.valueOf(response.optString(SCAN_ACTION, "")).ordinal();

        switch (scanAction) {
            case 0: {
                // Absent fields reach the hooks as empty strings or 0 rather than null.
                String scanDataAction = response.optString(SCAN_DATA_TYPE);
                String uri = response.optString(SCAN_DATA_URI);
                handleScanFinish(scanDataAction, uri);
            }
            break;
            case 1: {
                int scanErrCode = response.optInt(SCAN_ERR_CODE);
                String scanErrMsg = response.optString(SCAN_ERR_MESSAGE);
                handleScanFailed(scanErrCode, scanErrMsg);
            }
            break;
            case 2: {
                // The cancel case forwards only the error code; any scanErrMsg in the payload is
                // not read.
                int scanErrCode = response.optInt(SCAN_ERR_CODE);
                handleScanCancel(scanErrCode);
            }
            break;
        }
        return false;
    }

    /**
     * 普通事件回调Json消息
     *
     * @param dataJson 普通事件回调详细信息内容
     */
    protected void parseHandlerResponse(JSONObject dataJson) {
        // Logged before any parsing, so payloads that are later dropped still show up here.
        QAdLog.d(TAG, "parseHandlerResponse, result: " + dataJson);
        try {
            String callback = dataJson.optString(CALLBACK_TYPE, "");
            // A missing or blank callbackType ends processing silently, without the error log used
            // for other bad input.
            if (callback == null || callback.trim().length() == 0) {
                return;
            }
            // An unknown type name throws IllegalArgumentException here, which the catch below
            // logs.
            CallbackType callbackType = CallbackType.valueOf(callback);
            JSONObject response = dataJson.getJSONObject(CALLBACK_RESPONSE);
            switch (callbackType) {
                case Share: {
                    String shareAction = response.optString(SHARE_ACTION, "");
                    String shareItem = response.optString(SHARE_ITEM, "");
                    // An empty or blank shareItem becomes null, so share events without a target
                    // still reach the handler, but an unrecognised non-blank item throws and drops
                    // the whole event.
                    handleShareResponse(ShareAction.valueOf(shareAction),
                            shareItem != null && shareItem.trim().length() > 0 ?
                                    ShareItem.valueOf(shareItem) : null);
                }
                break;
                case Login: {
                    handleLoginResponse(response);
                }
                break;
                case Permission: {
                    handlePermissionResponse(response);
                }
                break;
                case Scan: {
                    handleScanResponse(response);
                }
                break;
            }
        } catch (Exception e) {
            // Catches Exception, so failures thrown by subclass handlers are also logged and
            // swallowed here instead of reaching the caller.
            QAdLog.e("TENCENT_AD", e.getMessage());
        }
    }

    /**
     * 登录回调处理
     *
     * @param response 登录返回结果
     * @return true表示被消耗掉，false表示不消化，继续传递给下一个
     */
    protected boolean handleLoginResponse(JSONObject response) {
        String loginAction = response.optString(LOGIN_ACTION, "");
        LoginAction action = LoginAction.valueOf(loginAction);
        // Absent fields default to false, 0 or "" through the opt getters, e.g. a loginCancel
        // payload holding only loginAction reaches handleLoginCancel(false, 0).
        boolean isMainAccount = response.optBoolean(LOGIN_IS_MAIN_ACCOUNT);
        int type = response.optInt(LOGIN_TYPE);
        int errCode = response.optInt(LOGIN_ERR_CODE);
        String errMsg = response.optString(LOGIN_ERR_MESSAGE);
        String userInfo = response.optString(LOGIN_USER_INFO);
        String loginCookie = response.optString(LOGIN_COOKIE);

        // The cookie is read but not written to this log line; it is only passed to the login and
        // logout hooks.
        StringBuilder stringBuilder = new StringBuilder("login callback:")
                .append(action != null ? action.name() : "")
                .append("-isMainAccount:").append(isMainAccount)
                .append("-type:").append(type)
                .append("-errCode:").append(errCode)
                .append("-errMsg:").append(errMsg)
                .append("-userInfo:").append(userInfo);
        QAdLog.i("TENCENT_AD", stringBuilder.toString());

        if (action == null) {
            return false;
        }

        switch (action) {
            case loginFinish: {
                handleLoginFinish(isMainAccount, type, errCode, errMsg, userInfo, loginCookie);
            }
            break;
            case logoutFinish: {
                handleLogoutFinish(isMainAccount, type, errCode, loginCookie);
            }
            break;
            case getUserVIPInfoFinish: {
                handleGetUserVIPInfoFinish(errCode);
            }
            break;
            case getTickTotalFinish: {
                handleGetTickTotalFinish(errCode);
            }
            break;
            case refreshTokenFinish: {
                handleRefreshTokenFinish(isMainAccount, type, errCode);
            }
            break;
            case loginCancel: {
                handleLoginCancel(isMainAccount, type);
            }
            break;
        }

        return false;
    }

    /**
     * 登录事件回调
     *
     * @param isMainAccount 登录的是否是主账号
     * @param type          登录方式
     * @param errCode       登录错误码
     * @param errMsg        登录错误打印
     * @param userInfo      登录回调账号信息数据
     * @param loginCookie   登录Cookie数据
     */
    protected void handleLoginFinish(boolean isMainAccount,
                                     int type,
                                     int errCode,
                                     String errMsg,
                                     String userInfo,
                                     String loginCookie) {
    }

    /**
     * 登出事件回调
     *
     * @param isMainAccount 登录的是否是主账号
     * @param type          登录方式
     * @param errCode       登录错误码
     * @param loginCookie   登录Cookie数据
     */
    protected void handleLogoutFinish(boolean isMainAccount, int type, int errCode, String loginCookie) {

    }

    /**
     * 获取vip信息事件回调
     *
     * @param errCode 错误码
     */
    protected void handleGetUserVIPInfoFinish(int errCode) {

    }

    /**
     * 获取积分事件回调
     *
     * @param errCode 错误码
     */
    protected void handleGetTickTotalFinish(int errCode) {

    }

    /**
     * 刷新Token事件回调
     *
     * @param isMainAccount 登录的是否是主账号
     * @param type          登录方式
     * @param errCode       错误码
     */
    protected void handleRefreshTokenFinish(boolean isMainAccount, int type, int errCode) {

    }

    /**
     * 取消登录事件回调
     *
     * @param isMainAccount 登录的是否是主账号
     * @param type          登录方式
     */
    protected void handleLoginCancel(boolean isMainAccount, int type) {
    }

    /**
     * 扫码事件回调
     *
     * @param scanDataType 扫码成功的数据类型，表示需要着陆到广告SDK或其它服务
     * @param scanDataUri  扫码成功Uri
     */
    protected void handleScanFinish(String scanDataType, String scanDataUri) {
    }

    /**
     * 扫码失败事件回调
     *
     * @param errCode   扫码–错误码
     * @param errMsg 扫码–错误打印
     */
    protected void handleScanFailed(int errCode, String errMsg) {
    }

    /**
     * 扫码取消回调
     *
     * @param errCode 扫码–错误码
     */
    protected void handleScanCancel(int errCode) {
    }
}
