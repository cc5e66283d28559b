package com.lanvenex.icsdk.common;

public class NetHost {

    private static final String VIDEO_DOMAIN = "tv.media-service.example";
    private static final String TEST_VIDEO_DOMAIN = "test.tv.media-service.example";

    /* 正式环境 */
    private static final String HTTPS_VV_HOST = "vv.media-service.example";
    /**
     * 推送固定域名
     */
    private static final String HTTPS_HOST = "push.media-service.example";
    private static final String WEBSOCKET_HOST = "connect.media-service.example";

    public static final String URL_STATS = "https://%s/tv/cast/stats";
    public static final String URL_CONTROL = "https://%s/tv/cast/push";
    public static final String URL_TV_LIST = "https://%s/tv/cast/tv_list";
    public static final String URL_UIN_TO_OPENID = "https://%s/tv/cast/uin_to_openid";
    public static final String URL_CHECK_TIME = "https://%s/checktime";

    public static final String URL_WEBSOCKET = "wss://%s/tv/web-channel/connect";

    public static final String NONCE_DTO_URL = "https://%s/i-tvbin/open/tokenmgr?cmd=21";
    public static final String AUTH_DTO_URL = "https://%s/i-tvbin/open/tokenmgr?cmd=22";

    /* 测试环境 */
    private static final String TEST_HTTPS_HOST = "test.push.media-service.example";
    private static final String TEST_WEBSOCKET_HOST = "testconnect.media-service.example";

    /**
     * Starts false, so the getters return production hosts until setTestEnv(true) is called.
     */
    private static boolean mIsTestEnv;

    public static String getPushCgiHost() {
        if (isIsTestEnv()) {
            return TEST_HTTPS_HOST;
        } else {
            return HTTPS_HOST;
        }
    }

    public static String getVideoDomain() {
        if (isIsTestEnv()) {
            return TEST_VIDEO_DOMAIN;
        } else {
            return VIDEO_DOMAIN;
        }
    }

    /**
     * Unlike the other getters this ignores the test flag and always returns the production vv
     * host.
     */
    public static String getVvHost() {
        return HTTPS_VV_HOST;
    }

    public static String getWssHost() {
        if (isIsTestEnv()) {
            return TEST_WEBSOCKET_HOST;
        } else {
            return WEBSOCKET_HOST;
        }
    }

    public static boolean isIsTestEnv() {
        return mIsTestEnv;
    }

    public static void setTestEnv(boolean isEnv) {
        ICLog.i("NetHost", "setTestEnv " + isEnv);

        mIsTestEnv = isEnv;
    }
}
