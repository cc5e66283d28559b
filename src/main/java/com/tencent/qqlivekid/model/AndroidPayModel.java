/*
 * Builds payment requests for the Midas pay SDK from the current login and launches them.
 * openVIPPay starts a subscription purchase, and singleVideoPay opens the goods purchase view for
 * one product id. Both return without doing anything when no user is logged in. Both pick the
 * offer id and credentials from LoginTypeManager's major login type, with 2 for QQ and 1 for WX.
 * The subscription request carries a remark from getRemark, which either uses the push AID stored
 * via setPushAID or assembles a $-separated field list from CriticalPathLog state.
 */
package com.tencent.qqlivekid.model;

import android.app.Activity;
import android.text.TextUtils;

import com.pay.AndroidPay;
import com.pay.api.APPayGameService;
import com.pay.api.IAPPayGameServiceCallBack;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.Utils;

public class AndroidPayModel
{
    public static final String TAG = "AndroidPayModel";
    /**
     * Q币渠道
     */
    public static final String OFFER_ID_QQ = "1450013839";
    /**
     * 微信渠道
     */
    public static final String OFFER_ID_WX = "1450013847";
    public static final int REMARK_PLATFORM_ANDROID = 8;

    /**
     * 好莱坞QQ支付的开单应用
     */
    public static final String HOLLYWOOD_PF = "hollywood-copyright-android-" + ChannelConfig.getInstance().getChannelID();
    /**
     * These pf strings, and HOLLYWOOD_PF just above, are built once during class initialisation
     * from the channel id at that moment, so a later change of channel id is not picked up.
     */
    public static final String HOLLYWOOD_PF_WX = "hollywood-copyright-wx-" + ChannelConfig.getInstance().getChannelID();
    public static final String PF_QQ = "tenvideo_kid_qq-2018-android-hollywood-" + ChannelConfig.getInstance().getChannelID();
    public static final String HOLLYWOOD_SERVICE_CODE = "TXSP";
    public static final String PF_WX = "tenvideo_kid_wx-2018-android-hollywood-" + ChannelConfig.getInstance().getChannelID();
    public static final String HOLLYWOOD_OFFER_ID_WX = "1450007707";
    public static final String HOLLYWOOD_OFFER_ID_QQ = "1450000514";

    /**
     * Set from outside through setPushAID and never cleared in this class; while it is non-empty
     * it replaces the whole generated remark content.
     */
    private static String sPushAID = "";

    public static final int HOLLYWOOD_PAYTYPE_OPEN = 1; //开通
    public static final int HOLLYWOOD_PAYTYPE_EXTEND = 2;//续费
    //分别代表哪个页面调用
    public static final int HOLLYWOOD_PAYFROM_VIPGUIDE = 2;//bannerPay调用本界面
    public static final int HOLLYWOOD_PAYFROM_DETAIPAGE = 3;//详情页调用本界面
    public static final int HOLLYWOOD_PAYFROM_VIPINFO = 4;//个人中心调用本界面
    public static final int HOLLYWOOD_PAYFROM_SKIPAD = 5;//跳过广告按钮调用本界面
    public final static int HOLLYWOOD_PAYFROM_VIPCHANNEL = 6;//进入vip频道调用本界面

    private static boolean TEST_ENV = true;


    public static boolean isTestEnv() {
        return false;
    }

    public static void setTestEnv(boolean test) {
        TEST_ENV = test;
        KidMMKV.putBoolen("TEST_ENV", test);
    }


    public static void setPushAID(String sPushAID) {
        AndroidPayModel.sPushAID = sPushAID;
    }

    /**
     * Returns the remark payload. For example, with no push AID and a call type other than push,
     * suppose getFrom() returns "ab_123_x". The from value then becomes the text between index 3
     * and the last underscore, "123", and the result starts "V0$$1:123$2:8$3:" followed by the app
     * version.
     */
    public static String getRamrkContent() {
        String aid = getPushAID();
        if (!TextUtils.isEmpty(aid)) {
            return aid;
        }
        String callType = CriticalPathLog.getCallType();
        String from;
        if ("push".equals(callType)) {
            from = "601";
        } else {
            from = CriticalPathLog.getFrom();
            // An empty from becomes "0", a value of one to three characters is kept unchanged, and
            // only four or more characters are trimmed.
            if (Utils.isEmpty(from)) {
                from = "0";
            } else if (from.length() >= 4) {
                from = from.substring(3, from.lastIndexOf("_"));
            }
        }
        // The leading "V0$" plus the first appended "$" gives a double separator before key 1;
        // keys 9 and 10 are always written with empty values.
        String vip = new StringBuilder("V0$")
                .append("$").append("1:").append(from)
                .append("$").append("2:").append(REMARK_PLATFORM_ANDROID)
                .append("$").append("3:").append(DeviceUtils.appVersionName)
                .append("$").append("4:").append(CriticalPathLog.getOpenVipRefPageId())
                .append("$").append("5:").append(CriticalPathLog.getCid())
                .append("$").append("6:").append(CriticalPathLog.getVid())
                .append("$").append("7:").append(CriticalPathLog.getPagePid())
                .append("$").append("8:").append(CriticalPathLog.getOpenVipLastRefPageId())
                .append("$").append("9:")
                .append("$").append("10:").toString();

        return vip;
    }

    /**
     * Prefixes the payload with "aid=", so a set push AID yields "aid=" followed by that AID.
     */
    public static String getRemark() {
        return new StringBuilder().append("aid=").append(getRamrkContent()).toString();
    }

    /**
     * Fills an APMidasSubscribeRequest and launches the subscription flow, with callBack receiving
     * the SDK result. The passed offId is always overwritten below: it becomes the QQ or WX offer
     * id by login type, or an empty string for any other type. When the matching account object is
     * null, the open id, key and session fields stay empty strings but the launch still goes
     * ahead.
     */
    public static void openVIPPay(Activity activity, String offId, String serviceCode, String productId
            , boolean isAutoPay, IAPMidasPayCallBack callBack) {
        if(!LoginManager.getInstance().isLogined()) {
            return;
        }
        LogService.i("sf","openVIPPay");
        // The release environment is selected on every call, before any request is built.
        APMidasPayAPI.setEnv("release");
        String pf ="";
        String openKey = "";
        String openId ="";
        String zoneId = "1";
        String pfKey = "pfKey";
        String sessionId = "";
        String sessionType = "";
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();


        // Login type 2 uses the QQ offer and pf with the "kp_accesstoken"/"openid" session fields;
        // type 1 uses the WX offer and pf.
        if (majorLoginType == 2) { // QQ login
            offId = HOLLYWOOD_OFFER_ID_QQ;
            pf = AndroidPayModel.HOLLYWOOD_PF;
            zoneId = "1";
            QQUserAccount mQQUserAccount = LoginManager.getInstance().getQQUserAccount();
            if (mQQUserAccount != null) {
                sessionType = "kp_accesstoken";
                sessionId = "openid";
                openKey = mQQUserAccount.getAccessToken();
                openId = mQQUserAccount.getOpenId();
            }
        } else if(LoginTypeManager.getInstance().getMajorLoginType() == 1) { // WX login
            offId = HOLLYWOOD_OFFER_ID_WX;
            pf = AndroidPayModel.HOLLYWOOD_PF_WX;
            zoneId = "1";
            WXUserAccount mWXUserAccount = LoginManager.getInstance().getWXUserAccount();
            if (mWXUserAccount != null) {
                sessionType = "wc_actoken";
                sessionId = "hy_gameid";
                openKey = mWXUserAccount.getAccessToken();
                openId = mWXUserAccount.getOpenId();
            }
        } else {
            offId = "";
        }
        String remark = AndroidPayModel.getRemark();
        LogService.i(TAG, "CriticalPathLog:mPageId=" + CriticalPathLog.getPageId() + ";mRefPageId=" + CriticalPathLog.getRefPageId() + ";mLastRefPageId="+ CriticalPathLog.getLastRefPageId());
        LogService.i(TAG, "openvip remark=" + remark);

        // serviceType, saveValue and isCanChange are fixed, while productId, serviceCode and
        // autoPay come straight from the caller.
        APMidasSubscribeRequest payRequest = new APMidasSubscribeRequest();
        payRequest.offerId = offId;
        payRequest.serviceType = 1;
        payRequest.openId = openId;
        payRequest.openKey = openKey;
        payRequest.sessionId = sessionId;
        payRequest.sessionType = sessionType;
        payRequest.serviceCode = serviceCode;
        payRequest.serviceName = activity.getString(R.string.hollywood_member);
        payRequest.productId = productId;
        payRequest.zoneId = zoneId;
        payRequest.pfKey = pfKey;
        payRequest.pf = pf;
        payRequest.isCanChange = false;
        payRequest.resId = R.drawable.login_icon_vip;
        payRequest.saveValue = "1";
        payRequest.remark = remark;
        payRequest.autoPay = isAutoPay;

        // init receives the same request object right before launchPay uses it.
        APMidasPayAPI.init(activity,payRequest);
        APMidasPayAPI.launchPay(activity,payRequest,callBack);
    }

    public static String getPushAID() {
        return sPushAID;
    }

    /**
     * Opens the pay SDK's goods purchase view for product pid after registering callBack as its
     * delegate. Unlike openVIPPay, the QQ branch uses "skey"/"uin" session fields and pf stays
     * HOLLYWOOD_PF for both login types. The offer id is set on AndroidPay rather than on a
     * request object. For a login type other than 1 or 2, no offer id is set here and the view is
     * launched with empty credentials.
     */
    public static void singleVideoPay(Activity activity, String pid, IAPPayGameServiceCallBack callBack) {
        if(!LoginManager.getInstance().isLogined()) {
            return;
        }
        AndroidPay.setLogEnable(true);
        APPayGameService.SetDelegate(callBack);//注意在startPay之前调用

        String pf = AndroidPayModel.HOLLYWOOD_PF;
        String openKey = "";
        String openId ="";
        String zoneId = "1";
        String pfKey = "pfKey";
        String sessionId = "";
        String sessionType = "";
        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();

        if (majorLoginType == 2) { // QQ login
            pf = AndroidPayModel.HOLLYWOOD_PF;
            AndroidPay.setOfferId(HOLLYWOOD_OFFER_ID_QQ);
            QQUserAccount mQQUserAccount = LoginManager.getInstance().getQQUserAccount();
            if (mQQUserAccount != null) {
                sessionType = "skey";
                sessionId = "uin";
                openKey = mQQUserAccount.getAccessToken();
                openId = mQQUserAccount.getOpenId();
            }
        } else if(LoginTypeManager.getInstance().getMajorLoginType() == 1) { // WX login
            AndroidPay.setOfferId(HOLLYWOOD_OFFER_ID_WX);
            WXUserAccount mWXUserAccount = LoginManager.getInstance().getWXUserAccount();
            if (mWXUserAccount != null) {
                sessionType = "wc_actoken";
                sessionId = "hy_gameid";
                openKey = mWXUserAccount.getAccessToken();
                openId = mWXUserAccount.getOpenId();
            }
        }
        // zoneId and pfKey keep their initial values on every path.
        APPayGameService.LaunchSaveGoodsView(openId, openKey, sessionId, sessionType, zoneId, pf, pfKey, pid, R.drawable.login_icon_vip);

    }

}
