/*
 * Holds one statistics event as four parts (element, action, extra content and common app/device
 * fields) plus path, tupe and ref_tupe strings, and flattens them into a java.util.Properties
 * through toProperty(). The constructor creates every part with string fields set to "", so
 * callers fill fields directly or through setElementData and then call toProperty. The key
 * constants in each nested class are the Properties keys toProperty writes. Writes happen in a
 * fixed order, so a later key with the same name replaces an earlier one: Common fields replace
 * any matching key from Content.props.
 */
package com.lanvenex.tvagent.stat;

import android.text.TextUtils;

import com.lanvenex.tvagent.app.VoiceAgentMode;

import java.util.Properties;

/**
 * 数据实体，整合Element,Action,Content,Common数据
 *
 */
public class UniformStatData {

	public static final String TAG = "UniformStatData";
	/**
	 * Event ID strings; none of them is read inside this class.
	 */
	public static final String STAT_PAGE_SHOW_ID = "tv_video_page_show";
	public static final String STAT_ACTION_CLICK_ID ="tv_video_action_click";
	public static final String STAT_ELEMENT_SHOW_ID ="tv_video_element_show";
	public static final String STAT_EVENT_ID ="tv_video_uastream";

	/**
	 * Top-level keys that toProperty writes only when mPath, mTupe or mRefTupe is non-empty,
	 * unlike the nested-class keys, which are always written.
	 */
	public static final String PATH = "path";
	public static final String TUPE = "tupe";
	public static final String REF_TUPE = "ref_tupe";
	/**
	 *  元素类
	 * */
	public static class Element {
		/**
		 * 来源页面
		 */
		public static final String PAGE = "page";
		/**
		 * 元素中文名
		 */
		public static final String DESCRIPTION = "description";
		/**
		 * 元素id
		 */
		public static final String POSITION = "position";

		/**
		 * 来源模块的id
		 */
		public static final String MODULE = "module";

		/**
		 * 二级场景
		 * */
		public static final String SUB_MODULE = "sub_module";

		/**多级页面位置*/
		public static final String SUB_POSITION = "sub_position";

		/**
		 *事件名
		 */
		public static final String EVENTNAME = "event_name";
		/**
		 * Written from status by toProperty; neither setElementData overload sets status, so it
		 * stays "" unless assigned directly.
		 */
		public static final String STATUS = "status";

		/**
		 * Every field starts as "", so toProperty emits an empty value for it rather than leaving
		 * the key out.
		 */
		public String eventName = "";
		public String description = "";
		public String page = "";
		public String module = "";
		public String subModule = "";
		public String position = "";
		public String subPosition = "";
		/**
		 * type has no key constant, and toProperty does not write it.
		 */
		public String type = "";
		public String status = "";

	}

	/**
	 * 点击跳转类
	 * */
	public static class Action {
		/**
		 * 事件类型
		 */
		public static final String ACTION_STR = "action";
		/**
		 * 跳转目标
		 */
		public static final String JUMP_TO = "jumpto";
		public String action = "";
		public String jumpto = "";
	}

	/**
	 *  动态实体：附加的上报字段
	 * */
	public static class Content {
		/**
		 * Extra pairs copied wholesale into the output by toProperty. It is null after
		 * construction, so nothing is added until a caller in this package assigns it.
		 */
		Properties props;
	}

	/**
	 *  公共实体：公共的上报字段
	 * */
	public static class Common {
		/**
		 * Output keys for the Common fields; ETH_MAC and WIFI_MAC are written only when
		 * VoiceAgentMode.isSimpleVoiceSdk() is false.
		 */
		public static final String APK_NAME = "apk_name";
		public static final String ETH_MAC = "eth_mac";
		public static final String WIFI_MAC = "wifi_mac";
		public static final String GUID = "guid";
		public static final String OPEN_ID = "openid";
		public static final String OPENID_TYPE = "kt_login";
		public static final String QUA = "qua";
		public static final String PULL_FROM = "pull_from";
		public static final String SESSION = "app_session";
		public static final String SEQUENCE = "app_session_sequence";
		public static final String TIME = "time";
		public static final String OMG_ID = "omg_id";
		public static final String OMG_BIZ_ID = "omg_biz_id";
		public static final String PT = "pt";
		public static final String CHANNEL_ID = "channel_id";
		public static final String VERSION = "version";
		public static final String VERSION_CODE = "version_code";
		public static final String VERSION_BUILD = "version_build";
		public static final String MAIN_LOGIN = "main_login";
		public static final String KT_USERID = "kt_userid";
		public static final String VUSERID = "vuserid";
		public static final String VUSESSION = "vusession";
		public static final String LICENSE_ACCOUNT = "license_account";

		/**
		 * 安装包名
		 */
		public String apkName = "";
		public String ethMac = "";
		public String wifiMac = "";
		public String guid = "";
		public String openId = "";
		/**
		 * 登录类型
		 */
		public String openidType = "";
		public String qua = "";
		/**
		 * 数据上报平台
		 */
		public String pullFrom = "";
		/**
		 * 启动序列号
		 */
		public String session = "";
		/**
		 * 进程内统计序列号
		 */
		public long sequence = -1;
		public String time = "";
		/**
		 * 外挂渠道
		 */
		public String omgId = "";
		/**
		 * 渠道活动类型编号
		 */
		public String omgBizId = "";
		public String pt = "";
		public String channelId ="";

		public String version = "";
		public String versionCode = "";
		public String versionBuild = "";
		/**
		 * 主账号
		 */
		public String mainLogin = "";
		/**
		 * 关联的视频的账号
		 */
		public String ktUserid = "";
		/**
		 * 视频的用户userid
		 */
		public String vuserid = "";
		/**
		 * 视频的用户session
		 */
		public String vusession = "";

		/**
		 * licence绑定账号
		 */
		public String licenseAccount = "";
	}


	/**
	 * These are public and can be replaced; toProperty skips any part set to null instead of
	 * failing.
	 */
	public Element mElement;
	public Action mAction;
	public Content mContent;
	public Common mCommon;
	public String mPath;
	public String mTupe;
	public String mRefTupe;

	public UniformStatData() {
		mElement = new Element();
		mAction = new Action();
		mContent = new Content();
		mCommon = new Common();
		mPath = "";
		mTupe = "";
		mRefTupe = "";

	}


	/**
	 * Overwrites all seven element fields, including eventName; status and type are left as they
	 * were.
	 */
	public void setElementData(String page, String module, String submodule, String des,
	                           String position, String subPosition, String eventName){
		mElement.page = page;
		mElement.module = module;
		mElement.subModule = submodule;
		mElement.description = des;
		mElement.position = position;
		mElement.subPosition = subPosition;
		mElement.eventName = eventName;
	}

	/**
	 * Same as the seven-argument form, but resets eventName to "" so a name from an earlier event
	 * does not carry over.
	 */
	public void setElementData(String page, String module, String submodule, String des,
							   String position, String subPosition){
		mElement.page = page;
		mElement.module = module;
		mElement.subModule = submodule;
		mElement.description = des;
		mElement.position = position;
		mElement.subPosition = subPosition;
		mElement.eventName = "";
	}
	/**
	 * 转化为数据实体
	 * @return 转化后的的数据
	 */
	public Properties toProperty(){
		// Builds a fresh Properties on each call, so later changes to the fields do not affect a
		// map already returned.
		Properties prop = new Properties();
		if(mElement!=null){
			putProperty(prop, Element.EVENTNAME, mElement.eventName);
			putProperty(prop, Element.DESCRIPTION, mElement.description);
			putProperty(prop, Element.MODULE, mElement.module);
			putProperty(prop, Element.PAGE, mElement.page);
			putProperty(prop, Element.POSITION, mElement.position);
			putProperty(prop, Element.STATUS, mElement.status);
			putProperty(prop, Element.SUB_MODULE, mElement.subModule);
			putProperty(prop, Element.SUB_POSITION, mElement.subPosition);
		}
		if(mAction!=null){
			putProperty(prop, Action.ACTION_STR, mAction.action);
			putProperty(prop, Action.JUMP_TO, mAction.jumpto);
		}
		if(mContent!=null){
			// Content entries come after the Element and Action keys, so an extra key with the
			// same name replaces them; Common keys are written next and replace extras in turn.
			if(mContent.props!=null)
				prop.putAll(mContent.props);
		}
		if(mCommon!=null){
			if(!VoiceAgentMode.isSimpleVoiceSdk()) {
				putProperty(prop, Common.ETH_MAC, mCommon.ethMac);
				putProperty(prop, Common.WIFI_MAC, mCommon.wifiMac);
			}
			putProperty(prop, Common.APK_NAME, mCommon.apkName);
			putProperty(prop, Common.GUID, mCommon.guid);
			putProperty(prop, Common.OPEN_ID, mCommon.openId);
			putProperty(prop, Common.OPENID_TYPE, mCommon.openidType);
			putProperty(prop, Common.PULL_FROM, mCommon.pullFrom);
			putProperty(prop, Common.QUA, mCommon.qua);
			putProperty(prop, Common.PULL_FROM, mCommon.pullFrom);
			// String.valueOf turns the default -1 into "-1".
			putProperty(prop, Common.SEQUENCE, String.valueOf(mCommon.sequence));
			putProperty(prop, Common.SESSION, mCommon.session);
			putProperty(prop, Common.TIME, mCommon.time);
			putProperty(prop, Common.OMG_ID, mCommon.omgId);
			putProperty(prop, Common.OMG_BIZ_ID, mCommon.omgBizId);
			putProperty(prop, Common.PT, mCommon.pt);
			putProperty(prop, Common.CHANNEL_ID, mCommon.channelId);
			putProperty(prop, Common.VERSION, mCommon.version);
			putProperty(prop, Common.VERSION_CODE, mCommon.versionCode);
			putProperty(prop, Common.VERSION_BUILD, mCommon.versionBuild);
			putProperty(prop, Common.MAIN_LOGIN, mCommon.mainLogin);
			putProperty(prop, Common.KT_USERID, mCommon.ktUserid);
			putProperty(prop, Common.VUSERID, mCommon.vuserid);
			putProperty(prop, Common.VUSESSION, mCommon.vusession);
			putProperty(prop, Common.LICENSE_ACCOUNT, mCommon.licenseAccount);
		}
		// These three are left out entirely when null or empty; TextUtils.isEmpty covers both
		// cases.
		if(!TextUtils.isEmpty(mPath)){
			prop.put(PATH, mPath);
		}
		if(!TextUtils.isEmpty(mTupe)){
			prop.put(TUPE, mTupe);
		}
		if(!TextUtils.isEmpty(mRefTupe)){
			prop.put(REF_TUPE, mRefTupe);
		}
		return prop;
	}

	/**
	 * Skips null or empty keys and maps a null value to "", because Properties, being a Hashtable,
	 * throws NullPointerException on a null value.
	 */
	private void putProperty(Properties prop, String key, String value) {
		if ( key!=null && ! "".equals(key)) {
			if (value != null)
				prop.put(key, value);
			else
				prop.put(key, "");
		}
	}

	public Element getElement() {return mElement;}
}
