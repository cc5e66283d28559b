/*
 * WX app id, and the comma-separated scope list requested at login.
 */
package com.tencent.qqlivekid.login;

public class WXConstants {
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static final String SCOPE = "snsapi_userinfo,snsapi_friend,snsapi_timeline";
}
