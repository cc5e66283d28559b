/*
 * Builds the property sets for analytics events and hands them to MTAReportNew.doReportUserEvent
 * for sending. The varargs reportUserEvent captures the current page path on the calling thread.
 * On an IO thread it then merges in device, kid, login, open-channel, version and theme properties
 * and the caller's key/value pairs. The result goes through the Properties overload, which merges
 * the common set a second time on another IO task before sending. The public static open* fields
 * are shared state that setOpenInfo reads on every report. No event is queued until the privacy
 * policy is agreed.
 */
package com.tencent.qqlivekid.base.log;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlivekid.activity.QQLiveKidOpenActivity;
import com.tencent.qqlivekid.base.AppInitHelp;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.InstallDate;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.bean.SafeProperties;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;

import java.util.Calendar;
import java.util.Map;
import java.util.Properties;

public class MTAReport {

	private static final String TAG = "MTAReport";

	private final static String MTA_PHONE_KEY = "YOUR_MTA_PHONE_KEY";

	private final static String MTA_PAD_KEY = "YOUR_MTA_PAD_KEY";

    // 各地引流统计
	public static String openType = "0";
	/**
	 * Open-channel fields set by other code and read by setOpenInfo on every report; they are sent
	 * only while openType is not "0".
	 */
	public static String openChid = "";
	public static String openMid = "";
	public static String openPay = "";
	public static String openCht = "";
	public static String openPromotePackageId = "";
	public static String openPromoteUnitId = "";
	public static String openMo = "";   // 模块名称
	public static String openMt = "";   // 模板名称
	public static String openRow = "";
	public static String openCol = "";
	public static String openMn = "";
	public static String openCategory = "";
	public static String openTitle = "";
	public static String openMode = "";

	public static final String REPORT_EVENT_SERVICE_ERROR = "video_serviceerror_event";
	public static final String REPORT_EVENT_REQUEST_FAILURE = "request_failure";
	public static final String REPORT_EVENT_UI_DISPLAY = "ui_display_general";
	public static final String REPORT_EVENT_LIST_CLICK = "ui_click_general_list_cell";
	public static final String VIDEO_JCE_PAGE_VIEW = "video_jce_page_view";
	public static final String REPORT_EVENT_LIST_PARAMS = "list_params";
	public static final String REPORT_EVENT_JCE_REQUEST = "video_jcerequest_event";
	public static final String REPORT_EVENT_ACTION = "video_jce_action_click";
	public static final String REPORT_EVENT_EXPOSURE = "video_jce_poster_exposure";
	/**
	 * Read through getPackagetype, which turns an empty value back into "0" before it is reported.
	 */
	private static String packagetype = "0";
	
	public static final String REPORT_PARAMS 	= "reportParams";
	public static final String REPORT_KEY 	= "reportKey";

	/**
	 * Reads the page path from CriticalPathLog on the caller's thread. An event thus keeps the
	 * page state of the moment it was raised, although its other properties are built later on an
	 * IO thread. A null value leaves its key out.
	 */
	public static Properties getImmediateCommonProperties(){
		SafeProperties properties = new SafeProperties();
		setPropertyInfo(properties, "page_step", String.valueOf(CriticalPathLog.getPageStep()));
		setPropertyInfo(properties, "page_id", CriticalPathLog.getPageId());
		setPropertyInfo(properties, "ref_page_id", CriticalPathLog.getRefPageId());
		setPropertyInfo(properties, "vid", CriticalPathLog.getVid());
		setPropertyInfo(properties, "cid", CriticalPathLog.getCid());
		setPropertyInfo(properties, "lid", CriticalPathLog.getLid());
		setPropertyInfo(properties, "pid", CriticalPathLog.getPid());
		return properties;
	}

	/**
	 * Treats the varargs as name/value pairs laid over the common set, so a pair overrides a
	 * common key of the same name.
	 */
	private static Properties getCommonProperties(Properties userParam, String... userParams1){
		Properties properties = getCommonProperties(userParam);
		if (userParams1 != null && userParams1.length >= 2) {
			// Rounds the count down to even, so an odd trailing name is ignored: with 5 strings l
			// is 4, pairs (0,1) and (2,3) are used and index 4 is dropped.
			int l = (userParams1.length / 2) * 2;
			for (int i = 0; i < l; i += 2) {
				setPropertyInfo(properties, userParams1[i], userParams1[i+1]);
			}
		}

		return properties;
	}
	/**
	 * The caller's entries are copied first and each common value is put over them. A caller key
	 * that matches a common key, such as "from" or "os", therefore ends up with the common value
	 * unless that value is null.
	 */
	public static Properties getCommonProperties(final Properties userParam){
		Properties properties = new SafeProperties();
		if (userParam != null){
			properties.putAll(userParam);
		}
		
		//设备相关
		setDevInfo(properties);
		
		//本次获取到的前一次app启动的时间间隔
		String sStartIntervalDays = new StringBuilder(""+AppInitHelp.startIntervalDays)+"";
		setPropertyInfo(properties, "start_interval_days", sStartIntervalDays);
		
		//小孩相关
		setKidInfo(properties);
		
		/**用户是否有自动调起系列**/
		setPropertyInfo(properties, "is_auto", "1");
		
		//开屏类型
		String type = CriticalPathLog.getCallType();
		setPropertyInfo(properties, "call_type", type);
		
		String from = CriticalPathLog.getFrom();
		setPropertyInfo(properties, "from", from);

		setPropertyInfo(properties, "channel_id", String.valueOf(ChannelConfig.getInstance().getChannelID()));
		//本次app启动，native开始展示页面的时间
		setPropertyInfo(properties, "app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));
		setPropertyInfo(properties, "app_ver", AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext().getApplicationContext()));
		
		/**上报包类型*/
		setPropertyInfo(properties, "package_type", getPackagetype());

		/**发布版本号*/
		setPropertyInfo(properties, "version_code", String.valueOf(792));//大版本号
		// Both values are fixed literals and do not follow the installed package, unlike app_ver
		// above.
		setPropertyInfo(properties, "version_name", "6.7.7.792");//小版本号

		setPropertyInfo(properties, "after_install_days", String.valueOf(InstallDate.getAfterInstallDays()));
		setPropertyInfo(properties, "after_update_days", String.valueOf(InstallDate.getAfterUpdateDays()));
		
		/**千人千面数据*/
		setPropertyInfo(properties, "app_func", AppFormatModel.getInstance().getAppFunc());
		
		/**安装后是否是首次启动标识和启动次数*/
		setPropertyInfo(properties, "is_new_install", "" + AppInitHelp.sIsNewInstall);
		setPropertyInfo(properties, "start_times", "" + AppInitHelp.startTimes);
		
		//用户vip状态
		setPropertyInfo(properties, "usr_vip", "" + LoginManager.getInstance().getVipStatus());
		// Two VIP fields are sent side by side: usr_vip from the login manager, user_vip from the
		// XQE data store.
		setPropertyInfo(properties, "user_vip", XQEDataManager.getInstance().getDataValue("usr_vip"));
		
		//用户登录信息
		setLoginInfo(properties);
		
		//各地引流统计
		setOpenInfo(properties);

		setPropertyInfo(properties, "speech_support", XQEDataManager.getInstance().getDataValue("speech_support"));
		setPropertyInfo(properties, "mic_support", XQEDataManager.getInstance().getDataValue("mic_support"));
		setPropertyInfo(properties, "gps_support", XQEDataManager.getInstance().getDataValue("gps_support"));

		String qiaohu_account_status = XQEDataManager.getInstance().getDataValue("qiaohu_account");
		// Unlike the other XQE values, which are left out when null, an empty or null
		// qiaohu_account is reported as "0".
		setPropertyInfo(properties, "qiaohu_account", TextUtils.isEmpty(qiaohu_account_status) ? "0" : qiaohu_account_status);
		setPropertyInfo(properties, "qiaohu_vip", XQEDataManager.getInstance().getDataValue("qiaohu_vip"));
		setPropertyInfo(properties, "qiaohu_login_type", XQEDataManager.getInstance().getDataValue("qiaohu_login_type"));

		setPropertyInfo(properties, "vip_bits", XQEDataManager.getInstance().getDataValue("vip_bits"));

        //增加平台参数
        setPropertyInfo(properties,"os","android");
        setPropertyInfo(properties,"eye_protect_support",XQEDataManager.getInstance().getDataValue("eye_protect_support"));
        // The volume comes from DEV.getCurrentVolume, not from this class's getCurrentVolume.
        setPropertyInfo(properties,"volume",DEV.getCurrentVolume() + "");

		String appName = "qqlivekid";
		setPropertyInfo(properties,"app_name",appName);

        setPropertyInfo(properties, "portrait_id", XQEDataManager.getInstance().getDataValue("portrait_id"));
        setPropertyInfo(properties, "listen_time", BR.listen_time());
		setThemeInfo(properties);
		return properties;
	}
	
	public static final void clearOpenProperties() {
		
	}

	/**
	 * 各地引流统计
	 */
	private static void setOpenInfo(Properties properties) {
		// open_type is written on every call; the other open_* keys are added only when openType
		// differs from its default "0".
		if (!TextUtils.equals(openType, "0")) {
			setPropertyInfo(properties, "open_cht", openCht);

			setPropertyInfo(properties, "open_chid", openChid);

			setPropertyInfo(properties, "open_mt", openMt);

			setPropertyInfo(properties, "open_mid", openMid);

			setPropertyInfo(properties, "open_mn", openMn);

			setPropertyInfo(properties, "open_mo", openMo);

			setPropertyInfo(properties, "open_row", openRow);

			setPropertyInfo(properties, "open_col", openCol);

			setPropertyInfo(properties, "open_category", openCategory);

			setPropertyInfo(properties, "open_title", openTitle);

			setPropertyInfo(properties, "open_mode", openMode);

			setPropertyInfo(properties, "open_pay", openPay);
		} 
			setPropertyInfo(properties, "open_type", openType);
	}

	private static void setLoginInfo(Properties properties) {
		String vuserid = LoginManager.getInstance().getUserId();
		// Null or empty ids are written as "", so vuserid, wx_openid and qq are present in every
		// report.
		if(!TextUtils.isEmpty(vuserid) ){
			setPropertyInfo(properties, "vuserid", vuserid);
		}else{
			setPropertyInfo(properties, "vuserid", "");
		}
		
		String wxopenid = LoginManager.getInstance().getWXOpenId();
		if(!TextUtils.isEmpty(wxopenid) ){
			setPropertyInfo(properties, "wx_openid", wxopenid);
		}else{
			setPropertyInfo(properties, "wx_openid", "");
		}
		
		String qq = LoginManager.getInstance().getQQOpenId();
		if(!TextUtils.isEmpty(qq) ){
			setPropertyInfo(properties, "qq", qq);
		}else{
			setPropertyInfo(properties, "qq", "");
		}
		
		
		String mlogin_type = "";
		// Major type 2 gives "qq" and 1 gives "wx", each with the other provider appended when it
		// is also logged in, e.g. "qq_wx". Any other type leaves "".
		int iLoginType = LoginTypeManager.getInstance().getMajorLoginType();
		switch(iLoginType)
		{
		case 2:
			mlogin_type = "qq";
			if(LoginManager.getInstance().isWXLogined()){
				mlogin_type += "_wx";
			}
			break;
		case 1:
			mlogin_type = "wx";
			if(LoginManager.getInstance().isQQLogined()){
				mlogin_type += "_qq";
			}
			break;
		default:
			break;
		}
		setPropertyInfo(properties, "mlogin_type", mlogin_type);
		
	}

	
	private static void setKidInfo(Properties properties) {
		setPropertyInfo(properties, "sex",  "" + Kid.getInstance().getSex());
		
		setPropertyInfo(properties, "birthday",  Kid.getInstance().getBirthday());
		
		setPropertyInfo(properties, "birthday_source",  Kid.getInstance().getBirthdaySource());

		String keyTimeLimit = "time_limit";
		long duringTime = PlayTimeUtil.getSelectDuring();
		// Divides by 60000, so 1800000 becomes "30"; zero or negative durations are reported as
		// "0".
		setPropertyInfo(properties, keyTimeLimit, String.valueOf(duringTime > 0 ? duringTime/(1000 * 60) : 0 ));
		
		setPropertyInfo(properties, "age",  String.valueOf(Kid.getInstance().getAge()));

        setPropertyInfo(properties, "hour", String.valueOf(getCurrentHour()));
	}
	
	/**
	 * Returns 0–23 from the default calendar, falling back to 12 if reading it throws.
	 */
	public static int getCurrentHour() {
		try {
			return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		} catch (Exception e) {
			e.printStackTrace();
			return 12;
		}
    }
	public static int getCurrentVolume() {
		// Reads the music stream volume through the application context's AudioManager.
		AudioManager mAudioManager = (AudioManager) QQLiveKidApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE); 
		return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
	
	private static void setDevInfo(Properties properties) {
		/**设置是否越狱*/
		setPropertyInfo(properties, "isjailbreak", "0");

		/**设备类型,区分手机和pad**/
		if( AppUtils.isTabletDevice() ){
			// Tablets report pt "6" with dev_type "4"; phones report pt "8" with dev_type "3".
			setPropertyInfo(properties, "pt", "6");//Android 平板
			setPropertyInfo(properties, "dev_type", "4");
		}else{
			setPropertyInfo(properties, "pt", "8");//Android 手机
			setPropertyInfo(properties, "dev_type", "3");
		}
		
		setPropertyInfo(properties, "dev_model", DeviceUtils.getModel());
		
		setPropertyInfo(properties, "device_model", DeviceUtils.getModel());

		setPropertyInfo(properties, "devid", DeviceUtils.getAndroidId());
		
		setPropertyInfo(properties, "guid", GUIDManager.getInstance().getGUID());

		String xDevID = GameWorksManager.getXDevID();
		setPropertyInfo(properties, "xdevid", xDevID);

		setPropertyInfo(properties, "omgid", DeviceUtils.getOmgID());//omg唯一id
		setPropertyInfo(properties, "omgbizid", DeviceUtils.getBusinessID());//omgBizId

		setPropertyInfo(properties, "dev_aspect", DeviceUtils.getDevAspect());

		if(AppUtils.isTabletDevice()){
			setPropertyInfo(properties, "dev_type", "4");
		}else{
			setPropertyInfo(properties, "dev_type", "3");
		}

		setPropertyInfo(properties, "os", "android");
        // os_version and os_ver carry the same SDK_INT value, e.g. "30" on API level 30.
        setPropertyInfo(properties, "os_version", String.valueOf(Build.VERSION.SDK_INT));
        setPropertyInfo(properties, "os_ver", String.valueOf(Build.VERSION.SDK_INT));
	}

	public static void reportDuration(String key, long duration) {
		// For this key "start" is measured from the open activity's start time, with no check that
		// it was set.
		if (TextUtils.equals(key, "duration_of_call_detail")) {
			reportUserEvent(key, "init", String.valueOf(duration),
					"start", String.valueOf(System.currentTimeMillis() - QQLiveKidOpenActivity.getsStartTime()));
		} else {
			// Other keys are timed from the application start; while that time is still 0 nothing
			// is reported.
			if (QQLiveKidApplication.getsStartTime() != 0) {
				reportUserEvent(key, "init", String.valueOf(duration),
						"start", String.valueOf(System.currentTimeMillis() - QQLiveKidApplication.getsStartTime()));
			}
		}
	}

	public static void reportException(Exception error){
		if(error != null){
			// A null localized message is dropped by setPropertyInfo, so the event is sent without
			// an "exception" property.
			reportUserEvent("Exception", "exception", error.getLocalizedMessage());
		}
	}

	/**
	 * Reports how a list page loaded: its state ("success", "empty" ...), the time taken and what
	 * the list showed.
	 */
	public static void reportListParams(String state, long duration, String channelType, String category,
										String subCategory, String tag, String subTag) {
		reportUserEvent(REPORT_EVENT_LIST_PARAMS, "state", state, "duration", String.valueOf(duration),
				"channel_type", channelType, "category", category, "sub_category", subCategory,
				"tag", tag, "sub_tag", subTag);
	}

	/**
	 * Reports the load of one module of a list page, with the module's position and counts.
	 */
	public static void reportListParams(long duration, String channelType, String category, String subCategory,
										String tag, String subTag, String modId, String modType, String title,
										String modIndex, String validCount, String totalCount, String firstPage,
										String actionUrl, String moreTitle) {
		reportUserEvent(REPORT_EVENT_LIST_PARAMS, "duration", String.valueOf(duration),
				"channel_type", channelType, "category", category, "sub_category", subCategory,
				"tag", tag, "sub_tag", subTag, "mod_id", modId, "mod_type", modType, "title", title,
				"mod_index", modIndex, "valid_count", validCount, "total_count", totalCount,
				"first_page", firstPage, "action_url", actionUrl, "more_title", moreTitle);
	}

	/**
	 * 便捷接口，用于自定义事件的上报
	 */
	public synchronized static void reportUserEvent(final String key, final String ...userParam) {
		// A null key drops the event, and nothing is queued or built before the privacy policy is
		// agreed.
		if (key == null)
			return;

		if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()){
			return;
		}

		// Taken now, before the IO hop, so page fields reflect the moment of the call.
		final Properties properties = getImmediateCommonProperties();
		ThreadManager.getInstance().execIo(new Runnable(){
			@Override
			public void run() {
				// Events are dropped unless the current server switch is 0.
				if(ServerSwitchManager.getInstance().getCurServer() != 0)
					return;

				// Common properties are merged here and again in the Properties overload. A pair
				// named like a common key is thus overwritten by the common value when that value
				// is non-null.
				Properties commonProperties = getCommonProperties(properties, userParam);
				reportUserEvent(key, commonProperties);
			}
		});
	}

	/**
	 * Drops null input and checks privacy again, since this overload is public and can be called
	 * directly.
	 */
	public static void reportUserEvent(final String key, final Properties properties){
		if (key == null || properties==null)
			return;
		if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()){
			return;
		}

		ThreadManager.getInstance().execIo(new Runnable(){
			@Override
			public void run() {
				// Runs on its own IO task, separate from any task that called this overload, and
				// merges the common set once more before sending.
				MTAReportNew.doReportUserEvent(getCommonProperties(properties), key);
			}
		});
		
	}

	public static synchronized void reportUserEvent(final String key, final Map<String,String> map) {
		// Copies the map into a fresh property set; a null map sends only the common properties.
		Properties commonProperties = new SafeProperties();
		if (map != null){
			for (Map.Entry<String,String> entry : map.entrySet()){
				commonProperties.put(entry.getKey(), entry.getValue());
			}
		}
		reportUserEvent(key, commonProperties);
	}

	/**
	 * Passes 1, 2, 3 and 5 through unchanged and maps every other value, e.g. 0 or 4, to 4.
	 */
	public static int convertNetworkType(int netType){
		switch (netType) {
		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 5:
			return 5;

		default:
			break;
		}

		return 4;
    }

    public static String getPackagetype() {
		// Guards against an empty value, so callers always get a non-empty type, "0" by default.
		if (TextUtils.isEmpty(packagetype)) {
			packagetype = "0";
		}
		return packagetype;
	}

	public static void setPropertyInfo(Properties properties, String name, String value){
		// Properties extends Hashtable, which throws NullPointerException on null keys or values;
		// such entries are skipped without notice.
		if(properties == null || name == null || value == null)
			return;
		properties.put(name, value);
	}
	
	/**
	 * Copies the theme fields from the XQE data store; null values are left out.
	 */
	private static void setThemeInfo(Properties properties){
        setPropertyInfo(properties,"theme_build",XQEDataManager.getInstance().getDataValue("theme_build"));
        setPropertyInfo(properties,"theme_id",XQEDataManager.getInstance().getDataValue("theme_id"));
        setPropertyInfo(properties,"theme_uiframe",XQEDataManager.getInstance().getDataValue("theme_uiframe"));
        setPropertyInfo(properties,"theme_ver",XQEDataManager.getInstance().getDataValue("theme_ver"));
        setPropertyInfo(properties,"theme_res_name",XQEDataManager.getInstance().getDataValue("theme_res_name"));
	}
}
