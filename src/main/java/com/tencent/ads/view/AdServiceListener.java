/*
 * Turns native callback JSON into typed handler calls. The envelope holds a callbackType string
 * and a callbackResponse object. callbackCommonResponse builds this envelope from an enum and a
 * payload, and callbackHandlerResponse accepts one already built. Both end in
 * parseHandlerResponse, which converts the type with Enum.valueOf, fetches the payload and hands
 * it to the share, login, scan or permission handler. Those handlers decode their own fields and
 * call empty protected hooks that subclasses override. Any exception raised during parsing or
 * dispatch, including one from an overridden hook, is caught and logged in parseHandlerResponse,
 * and the boolean results are ignored.
 */
package com.tencent.ads.view;

import com.tencent.ads.utility.AttentCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdServiceListener {

    /**
     * The constant names must match the incoming callbackType string exactly, because
     * parseHandlerResponse converts it with case-sensitive valueOf. An unmatched string throws and
     * is only logged.
     */
    public enum CallbackType {
        Share, Login, Scan, Permission
    }

    /**
     * Matched by exact name against the scanAction field.
     */
    public enum ScanAction {
        scanFinished, scanFailed, scanCancel
    }

    /**
     * Matched by exact name against the loginAction field. Each constant selects one handle* hook
     * in handleLoginResponse.
     */
    public enum LoginAction {
        loginFinish, loginCancel, logoutFinish, getUserVIPInfoFinish, getTickTotalFinish, refreshTokenFinish
    }

    /**
     * Matched by exact name against the shareAction field, which must be present for a share
     * callback to be handled.
     */
    public enum ShareAction {
        fetchImgCancel, launched, shareSuccess, shareFailed, refreshClicked, shareClicked, shareCanceled
    }

    /** What was shared to (the callback's shareItem). */
    public enum ShareType {
        refresh, wx, wxFriend, wxCircle, qq, qzone, weibo, qqWeibo, copy
    }

    /**
     * The two keys of the outer envelope that every callback must carry.
     */
    public static final String CALLBACK_TYPE = "callbackType";
    public static final String CALLBACK_RESPONSE = "callbackResponse";

    /**
     * Keys inside a login payload. A missing key falls back to the opt* default: false, 0 or an
     * empty string.
     */
    public static final String LOGIN_ERR_CODE = "loginErrCode";
    public static final String LOGIN_ERR_MESSAGE = "loginErrMessage";
    public static final String LOGIN_USER_INFO = "loginUserInfo";
    public static final String LOGIN_IS_MAIN_ACCOUNT = "loginIsMainAccount";
    public static final String LOGIN_TYPE = "loginType";
    public static final String LOGIN_ACTION = "loginAction";

    /**
     * The share item's key is shareItem, and ShareType values are matched against it.
     */
    public static final String SHARE_ACTION = "shareAction";
    public static final String SHARE_TYPE = "shareItem";

    /**
     * Keys inside a scan payload. The data fields are read only for scanFinished, and the error
     * fields for scanFailed and scanCancel.
     */
    public static final String SCAN_ERR_CODE = "scanErrCode";
    public static final String SCAN_ERR_MESSAGE = "scanErrMsg";
    public static final String SCAN_ACTION = "scanAction";
    public static final String SCAN_DATA_TYPE = "scanDataType";
    public static final String SCAN_DATA_URI = "scanDataUri";

    public static final String PERMISSION_KEY = "permissionKey";
    public static final String PERMISSION_GRANTED = "permissionGranted";
    public static final String PERMISSION_NO_ASK = "permissionNoAsk";

    /**
     * By default it only logs the pair and returns false. A null action is logged as an empty
     * string, while a null type is logged as the text null.
     */
    protected boolean handleShareResponse(AdServiceListener.ShareAction shareAction, AdServiceListener.ShareType shareType) {
        AttentCallback
                .info("TENCENT_AD", "share callback:"
                        + (shareAction != null ? shareAction.name() : "")
                        + "-"
                        + (shareType != null ? shareType.name() : null));
        return false;
    }

    protected boolean handleLoginResponse(JSONObject nativeCallbackData) {
        // A missing loginAction becomes an empty string, and valueOf throws on it. The exception
        // skips every hook and is logged by parseHandlerResponse.
        AdServiceListener.LoginAction loginAction = AdServiceListener.LoginAction
                .valueOf(nativeCallbackData.optString(AdServiceListener.LOGIN_ACTION,
                        ""));
        // All of these reads are lenient; for example, a payload of {"loginAction":"loginCancel"}
        // yields isMainAccount false and type 0.
        boolean isMainAccount = nativeCallbackData
                .optBoolean(AdServiceListener.LOGIN_IS_MAIN_ACCOUNT);
        int type = nativeCallbackData.optInt(AdServiceListener.LOGIN_TYPE);
        int errCode = nativeCallbackData
                .optInt(AdServiceListener.LOGIN_ERR_CODE);
        String errMsg = nativeCallbackData
                .optString(AdServiceListener.LOGIN_ERR_MESSAGE);
        String userInfo = nativeCallbackData
                .optString(AdServiceListener.LOGIN_USER_INFO);

        AttentCallback.info("TENCENT_AD",
                "login callback:" + (loginAction != null ? loginAction.name() : "") + "-isMainAccount:" + isMainAccount + "-type:" + type + "-errCode:" + errCode + "-errMsg:" + errMsg + "-userInfo:" + userInfo);

        // Each action receives only the fields it needs; getUserVIPInfoFinish and
        // getTickTotalFinish get just the error code.
        if (loginAction != null) {
            switch (loginAction) {
                case loginFinish:
                    handleLoginFinish(isMainAccount, type, errCode, errMsg, userInfo);
                    break;
                case loginCancel:
                    handleLoginCancel(isMainAccount, type);
                    break;
                case logoutFinish:
                    handleLogoutFinish(isMainAccount, type, errCode);
                    break;
                case getUserVIPInfoFinish:
                    handleGetUserVIPInfoFinish(errCode);
                    break;
                case getTickTotalFinish:
                    handleGetTickTotalFinish(errCode);
                    break;
                case refreshTokenFinish:
                    handleRefreshTokenFinish(isMainAccount, type, errCode);
                    break;

                default:
                    break;
            }
        }
        // Returns false whatever the action; parseHandlerResponse does not use the value.
        return false;
    }

    protected boolean handleScanResponse(JSONObject nativeCallbackData) {
        boolean result = false;
        // As in login, a missing or unknown scanAction throws before the switch and ends up in the
        // caller's catch.
        AdServiceListener.ScanAction scanAction = AdServiceListener.ScanAction
                .valueOf(nativeCallbackData.optString(AdServiceListener.SCAN_ACTION,
                        ""));
        // Fields are read per branch, so a failure payload needs no data type or URI.
        switch (scanAction) {
            case scanFinished:
                String scanType = nativeCallbackData
                        .optString(AdServiceListener.SCAN_DATA_TYPE);
                String scanResultUri = nativeCallbackData
                        .optString(AdServiceListener.SCAN_DATA_URI);
                handleScanFinish(scanType, scanResultUri);
                break;
            case scanFailed:
                int scanErrCode = nativeCallbackData
                        .optInt(AdServiceListener.SCAN_ERR_CODE);
                String scanErrMsg = nativeCallbackData
                        .optString(AdServiceListener.SCAN_ERR_MESSAGE);
                handleScanFailed(scanErrCode, scanErrMsg);
                break;
            case scanCancel:
                int cancelScanErrCode = nativeCallbackData
                        .optInt(AdServiceListener.SCAN_ERR_CODE);
                handleScanCancel(cancelScanErrCode);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Receives the raw permission payload. The default ignores it, and a subclass must parse the
     * PERMISSION_* keys itself.
     */
    protected boolean handlePermissionResponse(JSONObject rawData) {
        return false;
    }

    /**
     * The login and scan hooks below do nothing by default; subclasses override only the ones they
     * need.
     */
    protected void handleLoginFinish(boolean isMainAccount, int type, int errCode,
                                     String errMsg, String userInfo) {

    }

    protected void handleLoginCancel(boolean isMainAccount, int type) {

    }

    protected void handleLogoutFinish(boolean isMainAccount, int type, int errCode) {

    }

    protected void handleGetUserVIPInfoFinish(int errCode) {

    }

    protected void handleGetTickTotalFinish(int errCode) {

    }

    protected void handleRefreshTokenFinish(boolean isMainAccount, int type, int errCode) {

    }

    /**
     * 扫描完成，获取到扫描后结果
     *
     * @param scanType 扫描数据类型
     * @param resultUri 扫描数据URI
     */
    protected void handleScanFinish(String scanType, String resultUri) {

    }

    /**
     * 扫描失败
     *
     * @param errCode 错误码
     * @param errMsg 错误原因
     */
    protected void handleScanFailed(int errCode, String errMsg) {

    }

    /**
     * 扫描取消
     *
     * @param errCode 错误码
     */
    protected void handleScanCancel(int errCode) {

    }

    /**
     * Example: Login with {"loginAction":"loginCancel","loginType":1} builds
     * {"callbackType":Login,"callbackResponse":{...}}. That is parsed back and ends in
     * handleLoginCancel(false, 1).
     */
    public void callbackCommonResponse(AdServiceListener.CallbackType callbackType,
                                       JSONObject callbackSrc) {
        JSONObject result = new JSONObject();
        try {
            // The enum is stored as an object; the later optString reads it through toString,
            // which gives the constant's name, so valueOf converts it back.
            result.put(AdServiceListener.CALLBACK_TYPE, callbackType);
            result.put(AdServiceListener.CALLBACK_RESPONSE, callbackSrc);
        } catch (JSONException e) {
            AttentCallback.error("TENCENT_AD", e.getMessage());
        }
        callbackHandlerResponse(result);
    }

    /**
     * The entry point for callers that already hold an envelope in the expected shape.
     */
    public void callbackHandlerResponse(JSONObject nativeCallbackData) {
        parseHandlerResponse(nativeCallbackData);
    }

    private void parseHandlerResponse(JSONObject nativeCallbackData) {
        try {
            String callbackTypeStr = nativeCallbackData.optString(AdServiceListener.CALLBACK_TYPE, "");
            // A missing or blank type returns silently without any log.
            if (callbackTypeStr == null || callbackTypeStr.trim().length() == 0) {
                return;
            }
            AdServiceListener.CallbackType callbackType = AdServiceListener.CallbackType
                    .valueOf(callbackTypeStr);
            // Unlike the opt* reads, getJSONObject throws when the payload is absent or not an
            // object, so every type needs a payload object.
            JSONObject callbackResponse = nativeCallbackData
                    .getJSONObject(AdServiceListener.CALLBACK_RESPONSE);
            switch (callbackType) {
                case Share:
                    // shareAction is required: an empty string fails in valueOf.
                    String shareActionStr = callbackResponse.optString(AdServiceListener.SHARE_ACTION, "");
                    AdServiceListener.ShareAction shareAction = AdServiceListener.ShareAction
                            .valueOf(shareActionStr);
                    String shareTypeStr = callbackResponse.optString(AdServiceListener.SHARE_TYPE, "");
                    // shareItem is optional: when it is absent or blank, the handler receives a
                    // null type instead of failing.
                    AdServiceListener.ShareType shareType = null;
                    if (shareTypeStr != null && shareTypeStr.trim().length() > 0) {
                        shareType = AdServiceListener.ShareType.valueOf(shareTypeStr);
                    }
                    handleShareResponse(shareAction, shareType);
                    break;
                case Login:
                    handleLoginResponse(callbackResponse);
                    break;
                case Scan:
                    handleScanResponse(callbackResponse);
                    break;
                case Permission:
                    handlePermissionResponse(callbackResponse);
                    break;
            }
        } catch (Exception e) {
            // The catch covers bad names, a missing payload and exceptions from subclass hooks.
            // Only the message is logged, so nothing reaches the caller.
            AttentCallback.error("TENCENT_AD", e.getMessage());
        }
    }
}
