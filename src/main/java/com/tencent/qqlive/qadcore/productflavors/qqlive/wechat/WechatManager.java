/*
 * Holds the single WeChat Open SDK handle shared by the coupon and mini program managers, and
 * answers capability questions about the installed WeChat. The handle is created lazily from the
 * app id set by setWxAppId and a context, and getWxApi returns null until an app id is set. Each
 * capability query first asks QADUtilsConfig's service handler whether the user agreed to the
 * privacy protocol and gives a negative answer if not. SDK failures are caught, logged and treated
 * as unsupported. handleWXIntent forwards one incoming intent to both managers.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class WechatManager {
    private static final String TAG = "WechatManager";

    protected IWXAPI mIWXApi;
    protected String mWXAppId;
    protected Context mContext;
    /**
     * Minimum value from getWXAppSupportAPI for coupon requests. Any reported value at or above it
     * counts as supported.
     */
    private static final int wXAppSupportAPICode = 0x25010400;
    /**
     * Minimum value from getWXAppSupportAPI for mini games, compared the same way.
     */
    private static final int wXAppSupportMiniGameCode = 620889088;

    /**
     * 获取单例
     *
     * @return WechatManager对应的单例
     */
    public static WechatManager getInstance() {
        return WechatManagerHolder.INSTANCE;
    }

    /**
     * The nested holder is initialized on the first getInstance call, so JVM class initialization
     * creates exactly one instance without locking.
     */
    private static class WechatManagerHolder {
        private static WechatManager INSTANCE = new WechatManager();
    }

    /**
     * If the coupon manager throws, the error is logged and the mini program manager never sees
     * the intent.
     */
    public static void handleWXIntent(Intent intent) {
        try {
            WechatCouponManager.getInstance().handleIntent(intent);
            WechatMiniProgramManager.getInstance().handleIntent(intent);
        } catch (Throwable throwable) {
            QAdLog.e("WechatManager", throwable, "handleWXIntent error.");
        }
    }

    public String getWXAppId() {
        return this.mWXAppId;
    }

    /**
     * Returns 0 when privacy is not agreed, WeChat is not installed or the query throws. Returns
     * -1 when no handle exists. Returns 1 when the SDK reports 0, so an installed WeChat never
     * reads as 0. Otherwise it returns the SDK code.
     */
    public int getWXOpenSDKVersionCode() {
        if(QADUtilsConfig.getServiceHandler() != null){
            if(!QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()){
                return 0;
            }
        }
        IWXAPI iWXAPI = getWxApi();
        if (iWXAPI == null) {
            return -1;
        } else {
            int code;
            try {
                boolean wxInstalled = isWeixinInstalled();
                if (!wxInstalled) {
                    return 0;
                }
                code = iWXAPI.getWXAppSupportAPI();
                if (code == 0) {
                    return 1;
                }
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
                return 0;
            }
            return code;
        }
    }

    public IWXAPI getWxApi() {
        // Falls back to the global AdCoreUtils.CONTEXT when no context was set.
        if (mContext == null) {
            mContext = AdCoreUtils.CONTEXT;
        }
        // The handle is created and registered only once, so a later setWxAppId does not rebuild
        // it unless setWxApi(null) clears it first.
        if (mIWXApi == null && !TextUtils.isEmpty(mWXAppId) && mContext != null) {
            mIWXApi = WXAPIFactory.createWXAPI(mContext, mWXAppId);
            //将appId注册到微信
            mIWXApi.registerApp(mWXAppId);
        }
        QAdLog.d(TAG, LogStringUtil.newBuilderWithString("getWxApi: ").
                append(mIWXApi)
                .append(", mContext: ").append(mContext).toString());
        return mIWXApi;
    }

    public boolean isWXAppSupportAPI() {
        // Without a configured service handler, the privacy check is skipped and the query
        // proceeds.
        if(QADUtilsConfig.getServiceHandler() != null){
            if(!QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()){
                return false;
            }
        }
        IWXAPI iWXAPI = getWxApi();
        boolean ret = false;
        if (iWXAPI != null) {
            try {
                ret = iWXAPI.getWXAppSupportAPI() >= wXAppSupportAPICode;
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        LogStringUtil.logQAdDebugBoolean("isWXAppSupportAPI: ", ret, TAG);
        return ret;
    }

    public boolean isWXAppSupportMiniGame() {
        if(QADUtilsConfig.getServiceHandler() != null){
            if(!QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()){
                return false;
            }
        }
        IWXAPI iWXAPI = getWxApi();
        boolean ret = false;
        if (iWXAPI != null) {
            try {
                ret = iWXAPI.getWXAppSupportAPI() >= wXAppSupportMiniGameCode;
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        LogStringUtil.logQAdDebugBoolean("isWXAppSupportMiniProgram: ", ret, TAG);
        return ret;
    }

    public boolean isWeixinInstalled() {
        if(QADUtilsConfig.getServiceHandler() != null){
            if(!QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()){
                return false;
            }
        }

        IWXAPI iWXAPI = getWxApi();
        boolean ret = false;
        if (iWXAPI != null) {
            try {
                ret = iWXAPI.isWXAppInstalled();
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        LogStringUtil.logQAdDebugBoolean("isWeixinInstalled: ", ret, TAG);
        return ret;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Passing null makes the next getWxApi create and register a new handle from the current app
     * id.
     */
    public void setWxApi(IWXAPI iwxapi) {
        this.mIWXApi = iwxapi;
    }

    public void setWxAppId(String appId) {
        this.mWXAppId = appId;
    }
}
