/*
 * Supplies the common parameters attached to every report. Launch values live in static fields,
 * and other code sets them before reports go out. Values that change are read on each call from
 * the login, identity, channel, network and device helpers. The per-event hook only stamps the
 * channel id. The realtime and non-realtime hooks share one filler that writes the full set of
 * public fields, all as strings.
 */
package com.tencent.qqlivekid.base.dt;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.services.push.NotificationUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.raft.kv.KVService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.manager.TuringDIDManager;

import java.util.Map;

/**
 * 设置公共参数
 */
public class DTParamsProvider implements IDTParamProvider {

    private static final int APAD_REPORT_PLATFORM_ID = 6;
    private static final int APHONE_REPORT_PLATFORM_ID = 8;

    public static final String DT_KEY_USER_ID = "dt_key_user_id";

    /**
     * Zero means no timestamp yet; it is published as cold_us_stmp only once set to nonzero.
     */
    public static long COLD_US_STMP = 0;

//**********************START: 初始化参数设置*********************************************************

    /**
     * 是否通过指定入口来打开页面
     *
     * @return
     */
    @Override
    public String getCallScheme() {
        return CALL_SCHEMA;
    }

    /**
     * 启动时设置，标识本次启动入口
     */
    private static String CALL_SCHEMA = "0";

    /**
     * This static value is shared by all instances and returned by getCallScheme; it starts as
     * "0".
     */
    public static void setCallSchema(String callSchema) {
        CALL_SCHEMA = callSchema;
    }

    /**
     * 指定 应用从哪里启动
     *
     * @return
     */
    @Override
    public String getCallFrom() {
        return CriticalPathLog.getCallType();
    }

    /**
     * 是否冷启动
     *
     * @return
     */
    @Override
    public boolean isColdStart() {
        // This always returns false, so cold start is carried only by cold_us_stmp.
        return false;
    }

    /**
     * 设置本次启动类型
     */
    public static final int CALL_TYPE_SELF = 1;//自启动
    public static final int CALL_TYPE_PUSH = 2; //push 打开
    public static final int CALL_TYPE_OUT = 3; //从外部打开

    /**
     * This starts as self-start. The setters only switch it to push or external, and no method
     * shown sets it back.
     */
    private static int START_TYPE = CALL_TYPE_SELF;

    public static void setStartTypePush() {
        START_TYPE = CALL_TYPE_PUSH;
    }

    public static void setStartTypeOut() {
        START_TYPE = CALL_TYPE_OUT;
    }

    /**
     * 返回启动类型
     *
     * @return
     */
    @SuppressLint("WrongConstant")
    @Override
    public int getStartType() {
        return START_TYPE;
    }

//**********************END: 初始化参数设置***********************************************************


//**********************START: 可变参数设置***********************************************************

    /**
     * 获取用户账号id
     *
     * @return String, 如果空返回""
     */
    @Override
    public String getAccountID() {
        String userID = LoginManager.getInstance().getUserId();
        // An empty login user id falls back to the value stored under DT_KEY_USER_ID, or "" if
        // none is stored.
        return TextUtils.isEmpty(userID) ? KVService.getKVService().getString(DT_KEY_USER_ID, "") : userID;
    }

    /**
     * 返回产品渠道ID
     *
     * @return
     */
    @Override
    public String getFactoryChannelId() {
        return getChannelID();
    }

    /**
     * 移动设备标识
     *
     * @return
     */
    @Override
    public String getOaid() {
        return TuringDIDManager.getInstance().getEncryptedOaid();
    }

    @Override
    public String getSIMType() {
        return null;
    }

    /**
     * QQ登陆时返回openid
     * QQ登陆时上报
     *
     * @return
     */
    @Override
    public String getQQOpenID() {
        return LoginManager.getInstance().getQQOpenId();
    }

    /**
     * 微信登陆时返回openid
     * 微信登陆时上报
     *
     * @return
     */
    @Override
    public String getWxOpenID() {
        return LoginManager.getInstance().getWXOpenId();
    }

    @Override
    public String getWxUnionID() {
        return null;
    }

    @Override
    public String getWbOpenID() {
        return null;
    }

    @Override
    public String getActiveInfo() {
        return null;
    }

    @Override
    public String getQQ() {
        return null;
    }

    @Override
    public String getAdCode() {
        return null;
    }

    @Override
    public String getOmgbzid() {
        return null;
    }

    /**
     * 返回是否是主登录
     *
     * @return 0 非主登录，1. QQ作为主登录， 2.微信作为主登录
     */
    @Override
    public String getMainLogin() {
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        // Types 2 and 1 map to the same digit as a string; any other type, including unknown ones,
        // gives "0".
        switch (loginType) {
            case 2:
                return "2";
            case 1:
                return "1";
            default:
                return "0";
        }
    }

    /**
     * taid
     *
     * @return
     */
    @Override
    public String getTid() {
        return TuringDIDManager.getInstance().getTaidTicket();
    }

    /**
     * guid
     *
     * @return
     */
    @Override
    public String getGuid() {
        return GUIDManager.getInstance().getGUID();
    }

    /**
     * 获取修改的渠道号
     *
     * @return
     */
    @Override
    public String getModifyChannelId() {
        return getChannelID();
    }

//**********************END:   可变参数设置***********************************************************

//---------------------START: 其余增加的上报参数---------------------------------------------------

    /**
     * 获取netType
     *
     * @return
     */
    private String getNetworkType() {
        // Mapping: group 3 gives "1", 5 gives "4", 2 gives "3", 1 gives "2", and every other value
        // keeps "100".
        int netWorkType = NetworkUtil.getGroupNetType();
        String ntType = "100";
        // 将分组网络类型映射为上报值
        if (netWorkType == 3) {
            ntType = "1";
        } else if (netWorkType == 5) {
            ntType = "4";
        } else if (netWorkType == 2) {
            ntType = "3";
        } else if (netWorkType == 1) {
            ntType = "2";
        }
        return ntType;
    }

    /**
     * v_channel_id
     *
     * @return 渠道号
     */
    private String getChannelID() {
        // The numeric channel id is turned into a string, so both channel getters and v_channel_id
        // report the same text.
        return String.valueOf(ChannelConfig.getInstance().getChannelID());
    }


    /**
     * 获取报表平台id
     *
     * @return 报表平台
     */
    private String getMTAReportPlatformId() {
        // pad：6
        // aphone：8

        String ptStr;
        if (AutoSizeConfig.getInstance().isPad()) {
            ptStr = String.valueOf(APAD_REPORT_PLATFORM_ID);
        } else {
            ptStr = String.valueOf(APHONE_REPORT_PLATFORM_ID);
        }
        return ptStr;
    }
//---------------------END: 其余增加的上报参数-----------------------------------------------------


    /**
     * 入库参数设置
     * 当每个上报进入数据库时会执行
     *
     * @param event
     * @param params
     */
    @Override
    public void setEventDynamicParams(String event, Map<String, Object> params) {
        // 渠道号
        params.put("v_channel_id", getChannelID());
    }

    /**
     * Realtime and non-realtime reports share one filler, so both get the same keys.
     */
    @Override
    public void setRealtimePublicDynamicParams(Map<String, Object> params) {
        setPublicDynamicParams(params);
    }

    @Override
    public void setNonRealtimePublicDynamicParams(Map<String, Object> map) {
        setPublicDynamicParams(map);
    }

    /**
     * This runs on each call, so ctime is the time the parameters are filled, not the time of the
     * event. vuserid goes through getAccountID and keeps its stored-id fallback. v_channel_id is
     * also written by setEventDynamicParams, with the same value.
     */
    private void setPublicDynamicParams(Map<String, Object> map) {
        // 软件包版本
        map.put("app_vr", AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext().getApplicationContext()));
        // 设备品牌
        map.put("dev_brand", DeviceUtils.getBrand());
        // 上报时间
        map.put("ctime", String.valueOf(System.currentTimeMillis()));
        // 是否会员
        map.put("is_vip", LoginManager.getInstance().isVip() ? "1" : "0");
        // 渠道号
        map.put("v_channel_id", getChannelID());
        //冷启动时间戳
        if (COLD_US_STMP != 0) {
            map.put("cold_us_stmp", "" + COLD_US_STMP);
        }

        // zdtime and screen_size_class are always the fixed values "0" and "regular".
        map.put("zdtime", "0");

        map.put("screen_size_class", "regular");
        // pt
        map.put("pt", getMTAReportPlatformId());
        // vuserid
        map.put("vuserid", getAccountID());
        // notification_enable
        map.put("notification_enable", String.valueOf(NotificationUtils.isAllowNotification().retCode));
        // 网络类型
        map.put("network_type", getNetworkType());
    }
}
