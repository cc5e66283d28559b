/*
 * Holds one lazily created IWXAPI handle for the WeChat open SDK, built from an app id and a
 * Context and registered under that app id when it is created. getWxApi builds the handle on first
 * need, and isWeixinInstalled relies on it. setWxAppId, and setContext if needed, must therefore
 * run before the first use; otherwise the result is null. setWxApi lets a caller inject or clear
 * the cached handle.
 */
package com.tencent.adcore.wechat;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 获取IWXAPI。
 */
public class WechatManager {

    private static final String TAG = "WechatManager";
    /** IWXAPI。 */
    protected IWXAPI mIWXApi;
    /** Context。 */
    protected Context mContext;
    /** 微信appId。 */
    protected String mWXAppId;
    /** 微信没有安装错误码。 */
    public static final int ERR_CODE_WX_NOT_INSTALLED = -136;
    /** 微信api不支持错误码。 */
    public static final int ERR_CODE_WX_API_NOT_SUPPORTED = -137;
    /** 微信没有安装错误message。 */
    public static final String ERR_MSG_WX_NOT_INSTALL = "Weixin is not installed.";
    /** 微信api不支持错误messasge。 */
    public static final String ERR_MSG_WX_API_NOT_SUPPORTED = "Weixin api is not supported.";

    public static WechatManager getInstance() {
        return WechatManagerHolder.INSTANCE;
    }

    /**
     * 获取IWXAPI。
     *
     * @return 返回IWXAPI
     */
    public IWXAPI getWxApi() {

        // Without an explicit context, falls back to the shared AdCoreUtils.CONTEXT, which may
        // itself be null.
        if (mContext == null) {
            mContext = AdCoreUtils.CONTEXT;
        }
        // Built once and cached: a later setWxAppId has no effect until setWxApi(null) clears the
        // handle. With an empty app id or no context, nothing is built and null is returned.
        if ((mIWXApi == null) && (!TextUtils.isEmpty(mWXAppId)) && (mContext != null)) {
            mIWXApi = WXAPIFactory.createWXAPI(mContext, mWXAppId);
            mIWXApi.registerApp(mWXAppId);
        }

        SLog.d(TAG, new StringBuilder().append("getWxApi: ").append(mIWXApi).append(", mContext: ").append(mContext).toString());
        return mIWXApi;
    }

    /**
     * 判断是否安装了微信。
     *
     * @return 返回布尔值。
     * true，安装了微信。
     * false，没有安装微信。
     */
    public boolean isWeixinInstalled() {
        IWXAPI wxAPI = getWxApi();
        // Short-circuits to false when no handle exists, so a missing app id reads as not
        // installed.
        boolean isWXAppInstalled = (wxAPI != null) && wxAPI.isWXAppInstalled();
        LogStringUtil.logDebugBoolean("isWeixinInstalled: ", isWXAppInstalled, TAG);
        return isWXAppInstalled;
    }

    /**
     * 判断微信是否支持API。
     *
     * @return 返回布尔值
     */
    public boolean isWXAppSupportAPI() {
        return true;
    }

    /**
     * 设置Context。
     *
     * @param context Context。
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 设置微信IWXAPI。
     *
     * @param wxApi IWXAPI对象
     */
    public void setWxApi(IWXAPI wxApi) {
        mIWXApi = wxApi;
    }

    /**
     * 设置微信appid。
     *
     * @param appId 微信appid
     */
    public void setWxAppId(String appId) {
        mWXAppId = appId;
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static class WechatManagerHolder {

        private static WechatManager INSTANCE = new WechatManager();
    }
}
