/*
 * Integer codes shared by the login classes: login results, token states, server error codes,
 * entry points and the major account type. Groups reuse values: FAIL and RESULT_LOGIN_SUCCESS are
 * both 1, and ERR_LOGIN_TOO_OFTEN_FLAG equals RESULT_LOGIN_FAILED at 8. Compare a code only
 * against its own group.
 */
package com.tencent.qqlivekid.login;

public class LoginConst {

    public static final int ERR_ACCOUNT_BEFREEZE = 1120; //账号被冻结
    /**
     * The result codes are distinct powers of two: 1, 2, 4 and 8.
     */
    public static final int RESULT_LOGIN_SUCCESS = 1; //成功
    public static final int RESULT_BIND_CONFLICTION = 2; //绑定冲突
    public static final int RESULT_MAIN_CONFLICTION = 4; //主账号冲突
    public static final int RESULT_LOGIN_FAILED = 8; //失败

    // 操作失败
    public static final int FAIL = 1;

    // 旧票据过期
    public static final int ERR_TOKEN_EXPIRED = -11;

    // 登录态票据有效性
    public static final int LOGINSTATE_EMPTY = 0;       // 登录态不存在
    public static final int LOGINSTATE_EXPIRED = 1;     // 票据过期
    public static final int LOGINSTATE_VALID = 2;       // 票据有效

    // 登录态过期刷新错误值
    public static final int ERR_LOGIN_TOO_OFTEN_FLAG = 8;
    public static final int ERR_LOGIN_TOO_OFTEN_CODE = 18;

    // HEAD相关
    public static final int ERR_HEAD_INNER_TOKEN = 102;
    public static final int ERR_HEAD_NEED_CLEAR = 103;

    /**
     * Server error codes run from 1001 to 1022 without gaps.
     */
    public static final int ERR_REQ_PACKAGE = 1001;
    public static final int ERR_TIMEOUT_WXPROXY = 1002;
    public static final int ERR_INVALID_WXTOKEN = 1003;
    public static final int ERR_CREATE_VUSER = 1004;
    public static final int ERR_UPDATE_ID = 1005;
    public static final int ERR_UPDATE_PROFILE = 1006;
    public static final int ERR_OVERLOAD = 1007;
    public static final int ERR_SNS_UPDATE = 1008;
    public static final int ERR_TIMEOUT_M2UREAD = 1009;
    public static final int ERR_WXPROXY = 1010;
    public static final int ERR_M2UREAD = 1011;
    public static final int ERR_WRITE_UIN = 1012;
    public static final int ERR_GET_VIDEOTOKEN = 1013;
    public static final int ERR_GET_VIDEOTOKEN_TIMEOUT = 1014;
    public static final int ERR_CHECK_VIDEOTOKEN = 1015;
    public static final int ERR_CHECK_VIDEOTOKEN_TIMEOUT = 1016;
    public static final int ERR_GET_WXQQ = 1017;
    public static final int ERR_READ_PROFILE_TIMEOUT = 1018;
    public static final int ERR_READ_PROFILE = 1019;
    public static final int ERR_CHECK_PTLOGIN = 1020;
    public static final int ERR_CHECK_PTLOGIN_TIMEOUT = 1021;
    public static final int ERR_READ_QQ_PROFILE = 1022;

    public static final int FROM_USER_CENTER = 1;
    public static final int FROM_FRIENDS_RELATION = 2;
    public static final int FROM_HOLLYWOOD = 3;
    public static final int FROM_SHARE_LOGIN = 4;

    /**
     * AutoRefreshLoginManager.logout and LoginTypeManager compare against these values, and NONE
     * is what LoginTypeManager returns when no matching account is logged in.
     */
    public static final int MAJOR_LOGIN_TYPE_NONE = 0;
    public static final int MAJOR_LOGIN_TYPE_WX = 1;
    public static final int MAJOR_LOGIN_TYPE_QQ = 2;
}
