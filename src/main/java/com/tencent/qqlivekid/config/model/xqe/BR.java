/*
 * Collects app, device, login, kid-profile and theme state into one place, each value as a String.
 * The public constants are property keys, and most keys have a static no-argument method of the
 * same name that reads the current value from a manager singleton or from KidMMKV each time it is
 * called. Nothing is cached here, so two calls can return different values as login or settings
 * change. BaseObservable uses the `_all` key to signal that every property changed at once.
 */
package com.tencent.qqlivekid.config.model.xqe;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.AppInitHelp;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.utils.AndroidConfigUtil;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.videodetail.study.util.StudyCardUtil;
import com.tencent.qqlivekid.wxapi.WXAPIManager;

public class BR {
    /**
     * Each key's value matches its own field name, except `_all`, whose value is "all", so a key
     * can be paired with the method of the same name.
     */
    public static final String app_ver = "app_ver";
    public static final String app_func = "app_func";
    public static final String channel_id = "channel_id";
    public static final String birthday = "birthday";
    public static final String birthday_source = "birthday_source";
    public static final String dev_aspect = "dev_aspect";
    public static final String dev_model = "dev_model";
    public static final String dev_name = "dev_name";
    public static final String dev_type = "dev_type";
    public static final String devid = "devid";
    public static final String gps_support = "gps_support";
    public static final String mic_support = "mic_support";
    public static final String nick = "nick";
    public static final String sex = "sex";
    public static final String guid = "guid";
    public static final String city = "city";
    public static final String checksum = "checksum";
    public static final String config_requirements = "config_requirements";
    public static final String province = "province";
    public static final String portrait_id = "portrait_id";
    public static final String portrait_logo = "portrait_logo";
    public static final String portrait_avatar = "portrait_avatar";
    public static final String ui_id = "ui_id";
    public static final String hour = "hour";
    public static final String usr_vip = "usr_vip";

    public static final String omgid = "omgid";
    public static final String omgbizid = "omgbizid";
    public static final String is_new_install = "is_new_install";
    public static final String qq_openid = "qq_openid";
    public static final String qq_atoken = "qq_atoken";
    public static final String vuserid = "vuserid";
    public static final String vussesion = "vussesion";

    public static final String gameworks_count = "gameworks_count";
    public static final String gameworks_education_count = "gameworks_education_count";
    public static final String gameworks_cartoon_count = "gameworks_cartoon_count";
    public static final String gameworks_music_count = "gameworks_music_count";
    public static final String recentcourses_count = "recentcourses_count";
    public static final String listen_time = "listen_time";
    public static final String jump_data = "jump_data";
    public static final String pt = "pt";
    /**
     * Passed as the field id by BaseObservable.notifyChange, meaning the whole object changed
     * rather than one named property.
     */
    public static final String _all = "all";
    public static final String start_interval_days = "start_interval_days";
    public static final String start_times = "start_times";
    public static final String mlogin_type = "mlogin_type";
    public static final String mobile_phone = "mobile_phone";
    public static final String wx_openid = "wx_openid";
    public static final String wx_atoken = "wx_atoken";
    public static final String qiaohu_login_type = "qiaohu_login_type";
    public static final String qiaohu_account = "qiaohu_account";
    public static final String qiaohu_vip = "qiaohu_vip";
    public static final String theme_id = "theme_id";
    public static final String theme_ver = "theme_ver";
    public static final String theme_res_name = "theme_res_name";
    public static final String theme_uiframe = "theme_uiframe";
    public static final String xuid = "xuid";
    public static final String xkid = "xkid";
    public static final String xdevid = "xdevid";
    public static final String vip_bits = "vip_bits";
    public static final String speech_support = "speech_support";
    public static final String time_limit = "time_limit";
    public static final String age = "age";
    public static final String call_type = "call_type";
    public static final String isjailbreak = "isjailbreak";
    public static final String package_md5 = "package_md5";
    public static final String version_name = "version_name";
    public static final String user_type = "user_type";
    public static final String wx_followed = "wx_followed";
    /**
     * The same text serves as the property key and as the KidMMKV storage key read by
     * setting_privacy_agree().
     */
    public static final String SETTING_PRIVACY_AGREE = "setting_privacy_agree"; //隐私开关状态, 是否同意过隐私协议

    /**
     * Both configuration getters forward directly to XQEDataManager and add no default or null
     * handling.
     */
    public static String config_requirements(){

        return XQEDataManager.getInstance().getConfigRequirements();
    }

    public static String config_loader_script_list(){

        return XQEDataManager.getInstance().getConfigLoaderScriptList();
    }

    public static String pt(){
        return "8";
    }

    /**
     * Reads the static counter that AppInitHelp holds at call time and turns it into a decimal
     * string, so the value depends on AppInitHelp having already run.
     */
    public static String start_interval_days(){  // 距离上次启动时间间隔
        return String.valueOf(AppInitHelp.startIntervalDays);
    }

    public static String start_times(){ // 启动次数
        return String.valueOf(AppInitHelp.startTimes);
    }

    public static String os_ver(){
        return Build.VERSION.RELEASE;
    }

    public static String os(){
        return "android";
    }

    public static String app_ver(){
        return AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext().getApplicationContext());
    }

    /**
     * Combines the major login type with the other account's state: type 1 with QQ also logged in
     * gives "wx_qq", type 2 without WeChat gives "qq", and any other type value falls through both
     * cases to "".
     */
    public static String mlogin_type(){
        String type = "";
        int mloginType = LoginTypeManager.getInstance().getMajorLoginType();
        switch (mloginType) {
            case 1: // 微信为主登录
                 type = "wx";
                 if(LoginManager.getInstance().isQQLogined()){
                     type = "wx_qq";
                 }
                 break;
            case 2: // QQ为主登录
                type = "qq";
                if(LoginManager.getInstance().isWXLogined()){
                    type = "qq_wx";
                }
                break;
        }
        return type;
    }

    /**
     * Gives the same result as mlogin_type.
     */
    public static String qiaohu_login_type(){
        return mlogin_type();
    }

    public static String wx_installed(){
        boolean bInstalled = WXAPIManager.isWXAppInstalled();
        return bInstalled ? "1" : "0";
    }

    /**
     * These getters turn null or empty login values into "", because TextUtils.isEmpty treats null
     * as empty.
     */
    public static String wx_openid(){
        String openId = LoginManager.getInstance().getWXOpenId();
        return !TextUtils.isEmpty(openId) ? openId : "";
    }

    public static String wx_atoken(){
        String token = LoginManager.getInstance().getWXToken();
        return !TextUtils.isEmpty(token) ? token : "";
    }

    /**
     * Unlike qq_openid, this returns the raw open id with no conversion to "".
     */
    public static String qq(){
        return LoginManager.getInstance().getQQOpenId();
    }

    public static String qq_atoken(){
        String token = LoginManager.getInstance().getQQToken();
        return !TextUtils.isEmpty(token) ? token : "";
    }

    public static String qq_openid(){
        String token = LoginManager.getInstance().getQQOpenId();
        return !TextUtils.isEmpty(token) ? token : "";
    }

    public static String vuserid(){
        String token = LoginManager.getInstance().getUserId();
        return !TextUtils.isEmpty(token) ? token : "";
    }

    public static String vussesion(){
        String session = LoginManager.getInstance().getUserSession();
        return !TextUtils.isEmpty(session) ? session : "";
    }

    /**
     * vip_status, user_vip and usr_vip all return the same getVipStatus value under different
     * keys.
     */
    public static String vip_status() {
        return String.valueOf(LoginManager.getInstance().getVipStatus());
    }

    /**
     * Packs two flags into one number: kid VIP sets bit 3 (8) and the other VIP sets bit 0 (1).
     * Both set gives 8|1 = 9, and neither gives "0".
     */
    public static String vip_bits(){
        boolean hVip =  LoginManager.getInstance().isHVip();
        boolean kidVip = LoginManager.getInstance().isVip();

        String bitValue = "0";
        if(hVip && kidVip){ //00001001
            bitValue = "9";
        } else if(kidVip){ //00001000
            bitValue = "8";
        }else if(hVip){ //00000001
            bitValue = "1";
        }

        return bitValue;
    }

    public static String qiaohu_vip(){
        return  String.valueOf(QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP);
    }

    /**
     * Returns the model field as it stands, so the result can be null.
     */
    public static String qiaohu_account(){
        return QiaohuAccountInfoModel.getInstance().mPhoneNum;
    }

    public static String user_vip() {
        return String.valueOf(LoginManager.getInstance().getVipStatus());
    }

    public static String usr_vip() {
        return String.valueOf(LoginManager.getInstance().getVipStatus());
    }

    /**
     * eye_protect_support, debug, isjailbreak, apple_check and channel_ps always report "0" on
     * this platform.
     */
    public static String eye_protect_support(){
        return "0";
    }

    public static String gps_support() {
        return XQEDataManager.getInstance().getGpsSupport();
    }

    /**
     * Both conditions must hold: the config flag must be on and the SDK level must be 21 or
     * higher. For example, the flag on with SDK 20 gives "0".
     */
    public static String speech_support() {
        boolean config = AndroidConfigUtil.getInstance().speechSupport();
        int sdkInter = DeviceUtils.getSDKINT();
        return config && sdkInter > 20 ? "1" : "0";
    }

    public static String is_new_install(){
        return String.valueOf(AppInitHelp.sIsNewInstall);
    }

    public static String age() {
        return String.valueOf(Kid.getInstance().getAge());
    }

    public static String debug() {
        return "0";
    }

    public static String isjailbreak() {
        return "0";
    }

    public static String apple_check() {
        return "0";
    }


    /**
     * Returns null rather than "", unlike the other placeholder getters.
     */
    public static String ui_id() {
        return null;
    }

    /**
     * Reports one less than the stored age and clamps it at zero: a stored age of 5 gives "4", and
     * a stored age of 0 gives -1, which is clamped to "0".
     */
    public static String actual_age() {

        int age = Kid.getInstance().getAge() - 1;
        if (age < 0) {
            age = 0;
        }
        return String.valueOf(age);
    }

    /**
     * Treats the selected duration as milliseconds and converts it to whole minutes with integer
     * division: 5,400,000 gives 90 and 90,000 gives 1. Zero or negative durations give "0".
     */
    public static String time_limit() {

        long duration = PlayTimeUtil.getSelectDuring() > 0 ? PlayTimeUtil.getSelectDuring() / 1000 / 60 : 0;
        return String.valueOf(duration);
    }

    public static String theme_id() {
        return ThemeManager.getInstance().getThemeID();
    }

    public static String theme_ver() {
        return ThemeManager.getInstance().getThemeVer();
    }

    public static String theme_res_name() {
        return ThemeManager.getInstance().getThemeResName();
    }

    public static String theme_uiframe() {
        return ThemeManager.getInstance().getThemeUIFrame();
    }

    public static String theme_build() {
        return ThemeManager.getInstance().getThemeBuild();
    }

    /**
     * These getters return fixed empty strings for their keys.
     */
    public static String user_type() {
        return "";
    }

    public static String wx_followed() {
        return "";
    }

    public static String channel_ps() {
        return "0";
    }

    public static String app_func() {
        return AppFormatModel.getInstance().getAppFunc();
    }

    public static String app_name() {
        return "qqlivekid";
    }

    public static String channel_id() {
        return String.valueOf(ChannelConfig.getInstance().getChannelID());
    }

    /**
     * device and dev_type come from the same tablet check, giving "pad"/"4" for tablets and
     * "phone"/"3" otherwise.
     */
    public static String device() {
        return AppUtils.isTabletDevice() ? "pad" : "phone";
    }

    public static String dev_type() {
        return AppUtils.isTabletDevice() ? "4" : "3";
    }

    public static String dev_name() {
        return DeviceUtils.getName();
    }

    /**
     * Joins the brand and model with one space; if either part is null, Java string concatenation
     * writes it as "null".
     */
    public static String dev_model() {
        return DeviceUtils.getBrand() + " " + DeviceUtils.getModel();
    }

    public static String portrait_logo() {
        return "";
    }

    public static String portrait_avatar() {
        return Kid.getInstance().getKidFaceImagePath();
    }

    public static String portrait_id() {
        return "";
    }

    public static String city() {
        return Kid.getInstance().getKidCity();
    }

    public static String province() {
        return Kid.getInstance().getKidProvince();
    }

    public static String guid() {
        return GUIDManager.getInstance().getGUID();
    }

    public static String hour() {
        return String.valueOf(MTAReport.getCurrentHour());
    }

    public static String dev_aspect() {
        return DeviceUtils.getDevAspect();
    }

    public static String omgid() {
        return DeviceUtils.getOmgID();
    }

    public static String omgbizid() {
        return DeviceUtils.getBusinessID();
    }

    public static String mic_support() {
        return XQEDataManager.getInstance().getMicSupport();
    }

    public static String volume() {
        return String.valueOf(DEV.getCurrentVolume());
    }

    public static String name() {
        return Kid.getInstance().getName();
    }

    public static String nick() {
        return Kid.getInstance().getRealName();
    }

    public static String sex() {
        return String.valueOf(Kid.getInstance().getSex());
    }

    public static String birthday() {
        return Kid.getInstance().getBirthday();
    }

    public static String call_type() {
        return CriticalPathLog.getCallType();
    }

    public static String birthday_source() {
        return Kid.getInstance().getBirthdaySource();
    }

    public static String mobile_phone() {
        return Kid.getInstance().getMobilephone();
    }

    /**
     * The KidMMKV storage key ("gamework_count") differs from the property name
     * ("gameworks_count"), and the count defaults to 0 when nothing is stored. The other gamework
     * counts follow the same pattern.
     */
    public static String gameworks_count() {
        return String.valueOf(KidMMKV.getInt("gamework_count",0));
    }

    public static String themes_style_count() {
        return Kid.getInstance().getThemeStyleCount();
    }

    public static String gameworks_education_count() {
        return String.valueOf(KidMMKV.getInt("gamework_education_count",0));
    }

    public static String gameworks_cartoon_count() {
        return String.valueOf(KidMMKV.getInt("gamework_cartoon_count",0));
    }

    public static String gameworks_music_count() {
        return String.valueOf(KidMMKV.getInt("gamework_music_count",0));
    }

    /**
     * Concatenating with "" turns the int into its decimal text, the same as String.valueOf.
     */
    public static String recentcourses_count() {
        int count = StudyCardUtil.getInstance().getCourseCount();
        return "" + count;
    }

    public static String listen_time() {
        return ListenTimeUtil.getInstance().getListenTime();
    }

    public static String xuid() {
        return GameWorksManager.getXUID();
    }

    public static String xkid() {
        return GameWorksManager.getXKID();
    }

    public static String xdevid() {
        return GameWorksManager.getXDevID();
    }

    public static String devid(){
        return DeviceUtils.getAndroidId();
    }

    /**
     * Returns "0" when no privacy choice has been stored yet.
     */
    public static String setting_privacy_agree(){
        return KidMMKV.getString(SETTING_PRIVACY_AGREE,"0");
    }
}
