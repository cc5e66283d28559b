/*
 * Collects analytics events for the TV agent and forwards them to the StatInterface held in sImpl.
 * It builds shared parameter sets from device identity, app version and static page-tracking state
 * (page id, step, current and previous tupe), and that state is shared by every caller. Custom
 * events pass the OdkConfig.isOpenOdk() gate; while sAppInitFinished is false, custom and DT
 * events are queued in StatDataManager and flushed by setAppInitFinished(true).
 * setApplicationContext must run first: without a context most report methods log and return, and
 * without sImpl events are not delivered.
 */
package com.lanvenex.tvagent.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.app.StatInterface;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.util.report.DtReportUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * 数据打点工具类
 */
public class StatUtil {

    public static final String DEFAULT_PULL_FROM = "10000";

    public static final int ERRORTYPE_NETUNUSED = 1020;

    //错误级别
    public static final int EM_ERROR_LEVEL_DEBUG = 1;
    public static final int EM_ERROR_LEVEL_INFO = 2;
    public static final int EM_ERROR_LEVEL_WARNING = 3;
    public static final int EM_ERROR_LEVEL_ERROR = 4;
    public static final int EM_ERROR_LEVEL_FATAL = 5;

    /**
     * 上报字符最大长度
     */
    public static final int LENGTH_VV_REPORT_EXTRA_INFO = 2048;

    /**
     * EagleEye事件名称
     */
    private static final String REPORTEAGLE_SUBMODEL_NETUNUSED = "NetUnused";
    public static final String REPORTEAGLE_SUBMODEL_HTTPDNS = "httpdns";
    public static final String REPORTEAGLE_SUBMODEL_LOGUPLOAD = "logUpload";

    /**
     * 事件名称关键字
     */
    private static final String EVENT_NAME = "event_name";

    // Key and Value of Native Crash Report
    public static final String REPORTSTART_KEY_TYPE = "reportstart_type";
    public static final String REPORTSTART_KEY_CRASHTYPE = "reportstart_crashtype";
    public static final String REPORTSTART_VALUE_CRASHTYPE_CRASH = "1";
    public static final String REPORTSTART_VALUE_CRASHTYPE_NATIVECRASH = "2";
    public static final String REPORTSTART_VALUE_CRASHTYPE_ANR = "3";
    /**
     * The counters from here on are incremented by saveCrashInfo; the child keys count events from
     * non-main processes and the others count events from the main process.
     */
    public static final String REPORTSTART_KEY_CHILDCRASH = "reportstart_childcrash";
    public static final String REPORTSTART_KEY_CHILDANRNUM = "reportstart_childanrnum";
    public static final String REPORTSTART_KEY_ANRNUM = "reportstart_anrnum";
    public static final String REPORTSTART_KEY_CHILDSTART = "reportstart_childstart";
    public static final String REPORTSTART_KEY_PLUGININFO = "reportstart_plugininfo";
    /**
     * Name of the SharedPreferences file that saveCrashInfo opens with MODE_MULTI_PROCESS, so
     * counts written by child processes land in the same file as the main process's.
     */
    public static final String CRASH_SP_FILENAME = "crash_stat";

    /**
     * Preference key read through TVAgentHelper.getStringForKey to fill s_Ip lazily in
     * reportEagleEye.
     */
    public static final String IP_KEY = "client_ip";

    //标示是否平台初始化完成
    private static boolean sAppInitFinished = false;

    // 保存当前的Tupe，见setTupeImp方法
    private static String s_CurrentTupe = "";
    /**
     * Becomes the ref_tupe value; show and click actions move the old current tupe here before
     * replacing it.
     */
    private static String s_PreviousTupe = "";
    /**
     * Written only for elementShow actions, which leave the current and previous tupe untouched.
     */
    private static String s_reportTupe = "";

    // 软硬件信息
    private static String s_WifiMac = "";
    private static String s_EthMac = "";

    /**
     * GUID and QUA are filled lazily by getInitedStatData or setCommonParams while still empty, so
     * a failed lookup is retried on the next call.
     */
    private static String s_Session;   //一次开机
    private static String GUID;   //设备ID
    private static String QUA;   //TV QUA

    //所在页面Id
    private static String s_PageId = "";
    //所在页面步骤
    private static int s_PageStep = 0;

    // 来源页面
    private static String s_RefPageId = "";

    // 1:点播，2:直播，3:回看，4:时移，10000:通用，30001:预加载 默认通用
    private static String s_PullFrom = DEFAULT_PULL_FROM;

    //保存外网ip，获取设备信息的时候需要带上
    private static String s_Ip = "";

    private static String s_NetType = "";

    //WDK上报接口,运行期间需要更新此实例
    public static StatInterface sImpl;

    //保存包名
    private static String APK_NAME;

    private static boolean sCocos2dInitFinished;

    //StatUtil上报使用的上下文
    private static Context sAppContext;

    /**
     * 元素转Tupe
     *
     * @param page         页面命名
     * @param module       模块命名
     * @param subModule    子模块命名
     * @param position     位置命名
     * @param subPosition  子位置命名
     * @return String Tupe
     */
    public static String element2Tupe(String page, String module, String subModule, String position, String subPosition) {
        // Returns "" when page is empty; otherwise joins all five parts as key=value pairs
        // separated by '&'. StringBuffer appends a null part as the text "null": page "home",
        // module "rec" and the rest null give
        // "page=home&module=rec&sub_module=null&position=null&sub_position=null".
        String tupe = "";
        if (!TextUtils.isEmpty(page)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("page").append("=").append(page).append("&");
            buffer.append("module").append("=").append(module).append("&");
            buffer.append("sub_module").append("=").append(subModule).append("&");
            buffer.append("position").append("=").append(position).append("&");
            buffer.append("sub_position").append("=").append(subPosition);
            tupe = buffer.toString();
        }

        return tupe;
    }

    /**
     * 获取当前的Tupe
     *
     * @return 当前Tupe
     */
    public static String getCurrentTupe() {
        return s_CurrentTupe;
    }

    @SuppressLint("SimpleDateFormat")
    private static String getDateTime() {
        // Formats the current time with the default locale for the time= field of the
        // reportEagleEye error message.
        final long millis = System.currentTimeMillis();
        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe and
        // must not be shared between threads.
        final SimpleDateFormat wdDataFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date date = new Date(millis);
        final String dataFormat = wdDataFormate.format(date);
        ALog.d(TAG,"getDateTime: : " + dataFormat);
        return dataFormat;
    }

    /**
     * 获取初始化完成的UniformStatData
     *
     * @return UniformStatData
     */
    public static UniformStatData getInitedStatData() {
        // Properties is created here because setUniformStatData later calls putAll on
        // mContent.props and would fail on a null table.
        UniformStatData data = new UniformStatData();
        data.mContent.props = new Properties();

        // Identity values are cached in static fields after the first non-empty lookup and reused
        // by setCommonParams.
        if (TextUtils.isEmpty(QUA)) {
            QUA = TVAgentHelper.getTvAppQUA(true);
        }

        if (TextUtils.isEmpty(GUID)) {
            GUID = TVAgentHelper.getGUID();
        }

        if (TextUtils.isEmpty(APK_NAME)) {
            if (sAppContext != null) {
                APK_NAME = sAppContext.getPackageName();
            }
        }
        // MAC addresses are collected only outside the simple voice SDK mode; in that mode the
        // ethMac and wifiMac fields keep whatever UniformStatData starts with.
        if(!VoiceAgentMode.isSimpleVoiceSdk()) {
            if (TextUtils.isEmpty(s_EthMac)) {
                s_EthMac = NetworkUtils.getEthernetMacAddress();
            }
            if (TextUtils.isEmpty(s_WifiMac)) {
                s_WifiMac = NetworkUtils.getWifiMacAddress(sAppContext);
            }
            data.mCommon.ethMac = (s_EthMac != null) ? s_EthMac : "";
            data.mCommon.wifiMac = s_WifiMac;
        }
        // Locale.CHINA fixes the digit and symbol style, but the time zone is still the device
        // default.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateTime = format.format(new Date(System.currentTimeMillis()));

        data.mCommon.apkName = (APK_NAME != null) ? APK_NAME : "";
        data.mCommon.guid = (GUID != null) ? GUID : "";
        data.mCommon.pullFrom = (s_PullFrom != null) ? s_PullFrom : "";
        data.mCommon.qua = (QUA != null) ? QUA : "";
        data.mCommon.session = (s_Session != null) ? s_Session : "";
        data.mCommon.time = dateTime;

        String omgId = TVAgentHelper.getOmgId();
        String omgBizId = TVAgentHelper.getOmgBizId();
        data.mCommon.omgId = (omgId == null) ? "" : omgId;
        data.mCommon.omgBizId = (omgBizId == null) ? "" : omgBizId;

        // license account
        String key = "license_account";
        // The default is "", so a missing license account is reported as an empty string.
        String licenseAccount =  TVAgentHelper.getStringForKey(key, "");
        data.mCommon.licenseAccount = licenseAccount;

        //对于agent来讲，下面四个变量都是空
        data.mCommon.openId = "";
        data.mCommon.mainLogin = "";
        data.mCommon.ktUserid = "";
        data.mCommon.openId = "";

        data.mCommon.vuserid = "";
        data.mCommon.vusession = "";

        data.mCommon.pt = TVAgentHelper.getPt();
        data.mCommon.channelId = Integer.toString(TVAgentHelper.getChannelID());
        // splitVersionName must return at least two elements, since indexes 0 and 1 are read
        // without a length check.
        String versions[] =  TVAgentHelper.splitVersionName(TVAgentHelper.getVersionName());
        data.mCommon.version = versions[0];
        data.mCommon.versionBuild = versions[1];
        data.mCommon.versionCode = Integer.toString(TVAgentHelper.getVersionCode());

        return data;
    }


    /**
     * 获取上一个Tupe
     *
     * @return 上一个Tupe
     */
    public static String getPreviousTupe() {
        return s_PreviousTupe;
    }

    /**
     * 元素编码
     *
     * @param element 元素信息
     * @param action 事件行为
     * @param jumpto 跳转的我目标页面名称（Report Center规范）
     */
    public static void recordAndSetTupe(
            UniformStatData.Element element,
            String action, Properties params, String jumpto) {
        // A null element leaves params and the tupe state unchanged.
        if (element == null) {
            return;
        }
        String page = element.page;
        String module = element.module;
        String subModule = element.subModule;
        String position = element.position;
        String subPosition = element.subPosition;
        // setTupeImp updates the shared tupe state and writes tupe and ref_tupe into params, so
        // params must be non-null here; setUniformStatData guarantees that.
        setTupeImp(params, action, jumpto, element2Tupe(page, module, subModule, position, subPosition));
    }
    /**
     * QQ 上报Account信息
     *
     * @param accountId QQ号
     */
    public static void reportAccountId(String accountId) {
        // Without a context nothing is sent. An empty account id or a missing sImpl is skipped
        // silently.
        if(sAppContext == null) {
            ALog.e(TAG,"reportAccountId: sAppContext is null!");
            return;
        }
        if(!TextUtils.isEmpty(accountId) && sImpl != null) {
            sImpl.reportQQ(sAppContext, accountId);
        }
    }

    /**
     * Replays queued DT events once init has finished, reading the list StatDataManager kept while
     * sAppInitFinished was false.
     */
    private static void reportAllCachedDtStatData() {
        try {
            List<StatDataManager.DtStatData> eventIds = StatDataManager.getDtStatDatas();
            if (eventIds != null && !eventIds.isEmpty()) {
                for (int i = 0; i < eventIds.size(); i++) {
                    final StatDataManager.DtStatData data = eventIds.get(i);
                    if (data != null && sImpl != null) {
                        final String eventId = data.mEventId;
                        final Map<String, String> paramMap = data.mMap;
                        // In simple voice SDK mode each event becomes a Beacon report on the
                        // computation pool, with public parameters merged in. Otherwise it is
                        // passed to reportDTEvent synchronously on this thread.
                        if(VoiceAgentMode.isSimpleVoiceSdk()) {
                            // 简单SDK，走Beacon上报
                            ThreadPool.doComputation(new Runnable() {
                                @Override
                                public void run() {
                                    // sImpl is read again inside the task because the task runs
                                    // later, and the implementation may have been replaced or
                                    // cleared by then.
                                    if (StatUtil.sImpl != null) {
                                        StatUtil.sImpl.reportBeaconEvent(TVAgentHelper.getBeaconAppKey(), eventId,
                                                DtReportUtils.mergePublicParamAndEventParam(paramMap, null));
                                    }
                                }
                            });
                        } else {
                            sImpl.reportDTEvent(eventId, paramMap);
                        }
                    }
                }
                // The shared list is emptied after the loop so a later flush does not resend
                // events. Entries skipped because sImpl was null are removed too.
                eventIds.clear();
            }
        } catch (Exception e) {
            // Exceptions are caught and logged, so setAppInitFinished still goes on to flush the
            // other queue.
            ALog.e(TAG, "reportAllCachedDtStatData fail Exception : " + e.toString());
        }
    }

    /**
     * Replays queued custom events with the Context stored for each one at queue time, then
     * empties the list the same way as the DT flush.
     */
    private static void reportAllCachedStatData() {
        try {
            List<StatDataManager.StatData> eventIds = StatDataManager.getStatDatas();
            if (eventIds != null && !eventIds.isEmpty()) {
                for (int i = 0; i < eventIds.size(); i++) {
                    final StatDataManager.StatData data = eventIds.get(i);
                    if (data != null && sImpl != null) {
                        sImpl.trackCustomEvent(data.mContext, data.mEventId, data.mProperties);
                    }
                }
                eventIds.clear();
            }
        } catch (Exception e) {
            ALog.e(TAG, "reportAllCachedStatData fail Exception : " + e.toString());
        }
    }

    public static void reportCgiAccessQuality(String Url, String svr_ip, int http_code,
                                              int retcode, int data_len, int connect_costtime, int transfer_costtime, int op_type,
                                              String referer, int ptRate, int retryFlag, int retryStep, int module_id) {
        // 上报质量数据
        if (TextUtils.isEmpty(Url)) {
            ALog.e(TAG, "reportCgiAccessQuality, URL is empty!");
            return;
        }
        // Nothing is reported while the device has no network connection.
        if (!NetworkUtils.isNetworkConnected(AppContext.get())) {
            return;
        }
        String cgiName;
        String domain;
        int start = Url.indexOf("://");
        if (start == -1) {
            ALog.e(TAG, "reportCgiAccessQuality, domain \"://\" NOT found!");
            return;
        }
        // Skips the three characters of "://" so start points at the first character of the host.
        start += 3;
        // A URL with no '/' after the host has no path, so the method returns without reporting.
        int end = Url.indexOf("/", start);
        if (end == -1) {
            ALog.e(TAG, "reportCgiAccessQuality, domain \"/\" NOT found!");
            return;
        } else {
            domain = Url.substring(start, end);
        }
        start = Url.lastIndexOf("/");
        if (start == -1) {
            ALog.e(TAG, "reportCgiAccessQuality, cgiName \"/\" NOT found!");
            return;
        }
        start += 1;
        // The query string is cut off; without '?' the name runs to the end of the URL, and a URL
        // ending in '/' gives an empty name.
        end = Url.indexOf("?", start);
        if (end == -1) {
            cgiName = Url.substring(start);
        } else {
            cgiName = Url.substring(start, end);
        }
        ALog.i(TAG, "Domain = " + domain + ", cgiName = " + cgiName);
        // An empty domain or name is only logged; the report still goes out with the empty value.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(cgiName)) {
            ALog.e(TAG, "domain or cgiName empty, url = " + Url);
        }
        Properties params = new Properties();
        // Appending "" turns numbers into strings, and a null svr_ip into the text "null". referer
        // must not be null, because Properties, being a Hashtable, throws NullPointerException on
        // a null value.
        params.put("cgi_svr_ip", svr_ip + "");
        params.put("cgi_module_id", module_id + "");
        params.put("cgi_domain", domain);
        params.put("cgi_name", cgiName);
        params.put("cgi_referer", referer);
        params.put("cgi_retry_flag", retryFlag + "");
        params.put("cgi_retry_step", retryStep + "");
        params.put("cgi_connect_costtime", connect_costtime + "");
        params.put("cgi_transfer_costtime", transfer_costtime + "");
        params.put("cgi_data_len", data_len + "");
        params.put("cgi_retcode", retcode + "");
        params.put("cgi_http_code", http_code + "");
        params.put("cgi_ptrate", ptRate + "");
        params.put("cgi_op_type", op_type + "");

        // The UA record is filled from params here, before guid and qua are added below, so only
        // the custom event carries those two keys from this method.
        UniformStatData uniformStatData = getInitedStatData();
        uniformStatData.setElementData(null, null, null, "cgi_access_quality", null, null);
        setUniformStatData(uniformStatData, params, null, null, null);
        StatUtil.reportUAStream(uniformStatData);

        params.put("guid", GUID == null ? "" : GUID);
        params.put("qua", QUA != null ? QUA : "");
        // reportCustomEvent also runs setCommonParams, which writes guid and qua again with the
        // same cached values.
        reportCustomEvent("cgi_access_quality", params);
    }


    /**
     * 普罗米修斯上报接口
     *
     * @param eventId 事件名
     * @param props 上报的数据
     */
    public static void reportCustomEvent(String eventId, Properties props) {
        // A missing event id or context drops the event. A null props gets a fresh table, so
        // callers may pass null.
        if (TextUtils.isEmpty(eventId)) {
            ALog.e(TAG, "reportCustomeEvent: eventId is null or empty!");
            return;
        }
        if(sAppContext == null) {
            ALog.e(TAG,"reportCustomEvent: sAppContext is null!");
            return;
        }

        if (props == null) {
            props = new Properties();
        }

        // Common keys are written into props in place and replace any caller values with the same
        // names, such as page_id or qua. trackCustomEventProxy may then queue the event if init
        // has not finished.
        setCommonParams(props);
        trackCustomEventProxy(sAppContext, eventId, props);
    }
    /**
     * DT事件上报
     *
     * @param eventId 事件ID
     * @param map     上报的数据
     */
    public static void reportDTEvent(String eventId, Map<String, String> map) {
        // An empty sub type means no sub_event_type key is added to the map.
        reportDTEvent(eventId, "", map);
    }

    public static void reportEagleEye(Context context, int iStaErrType, String sBiz,
                                      int iStaErrCode, int iLine, String logString) {

        // The function field carries the app version name, not a function name.
        String sFunc = TVAgentHelper.getVersionName();
        // The client IP is loaded lazily from the stored preference; an empty result is retried on
        // the next call.
        if (TextUtils.isEmpty(s_Ip)) {
            s_Ip = TVAgentHelper.getStringForKey(IP_KEY, "");
        }
        // The business tag always gets the prefix "ktcp_video.<pt>.". A null sBiz falls back to
        // the current page id, so pt "X" on page "home" gives "ktcp_video.X.home".
        if (sBiz == null) {
            sBiz = "ktcp_video." + TVAgentHelper.getPt() + "." + s_PageId;
        }else {
            sBiz = "ktcp_video." + TVAgentHelper.getPt() + "." + sBiz;
        }
        Properties params = new Properties();
        params.put("sBiz", sBiz);
        params.put("sOp", "");
        params.put("level", iStaErrType + "");
        params.put("iSta", iStaErrCode + "");
        params.put("srcfile", "");
        params.put("srcline", iLine + "");
        params.put("func", sFunc == null ? "" : sFunc);
        params.put("sIp", s_Ip);
        params.put("pname", TVAgentHelper.getPackageName());
        StringBuilder errMsgBuilder = new StringBuilder();
        errMsgBuilder.append("errtype");
        errMsgBuilder.append(iStaErrCode);
        errMsgBuilder.append("&errcode");
        errMsgBuilder.append(iLine);
        errMsgBuilder.append("&time=");
        errMsgBuilder.append(getDateTime());
        errMsgBuilder.append("&guid=");
        errMsgBuilder.append(TVAgentHelper.getGUID());
        errMsgBuilder.append("&qua=");
        errMsgBuilder.append(TVAgentHelper.getTvAppQUA(false));
        errMsgBuilder.append("&domain=");
        errMsgBuilder.append("&ip=");
        errMsgBuilder.append("&row=-1");
        errMsgBuilder.append("&box=-1");
        errMsgBuilder.append("&key=");
        errMsgBuilder.append("&des=");
        errMsgBuilder.append(logString == null ? "" : logString);

        params.put("errmsg", errMsgBuilder.toString());

        ALog.i(TAG, "sBiz == " + sBiz);
        ALog.i(TAG, "level == " + iStaErrType);
        ALog.i(TAG, "iSta == " + iStaErrCode);
        ALog.i(TAG, "errmsg == " + errMsgBuilder);

        //老数据上报
        reportCustomEvent("voice_error_feedback", params);

        //UAStream数据上报
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData(null,
                null, null,
                "event_voice_error_feedback",
                null, null);
        setUniformStatData(uniformStatData, params, null, null, null);
        StatUtil.reportUAStream(uniformStatData);
    }

    /**
     * UA埋点数据上报
     *
     * @param data UA埋点数据
     */
    public static void reportUAStream(UniformStatData data) {
        // The record is converted to properties before the ODK check. When ODK is off the record
        // is dropped, not queued.
        if(sAppContext == null) {
            ALog.e(TAG,"reportUAStream: sAppContext is null!");
            return;
        }

        if(data == null) {
            ALog.e(TAG,"reportUAStream: data is null!");
            return;
        }
        Properties props = data.toProperty();
        if (!OdkConfig.isOpenOdk()) {
            ALog.i(TAG, "reportUAStream not allowed: ");
            return;
        }
        // Every record goes out as tv_video_uastream, and click, show and elementShow records go
        // out again under their own event id. trackCustomEventProxy sets event_name in the same
        // props, so each later call overwrites the name set by the earlier one.
        trackCustomEventProxy(sAppContext, "tv_video_uastream", props);
        if (props != null) {
            String action = props.getProperty("action");
            if (TextUtils.equals(action, "click")) {
                trackCustomEventProxy(sAppContext,"tv_video_action_click", props);
            } else if (TextUtils.equals(action, "show")) {
                trackCustomEventProxy(sAppContext,"tv_video_page_show", props);
            } else if (TextUtils.equals(action, "elementShow")) {
                trackCustomEventProxy(sAppContext,"tv_video_element_show", props);
            }
        } else {
            ALog.e(TAG,"reportUAStream: props is null!");
        }
    }

    /**
     * 记录crahs信息
     *
     * @param crashType crash类型
     * @param pluginInfo plugin信息
     * @param isMain 是否是主进程
     */
    public static void saveCrashInfo(String crashType, String pluginInfo, boolean isMain) {

        // Crash bookkeeping needs the stored context, so calls made before setApplicationContext
        // are ignored.
        if (sAppContext == null) {
            return;
        }

        SharedPreferences crashPreference = null;
        crashPreference = sAppContext.getSharedPreferences(CRASH_SP_FILENAME,
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        if (crashPreference == null) {
            return;
        }

        SharedPreferences.Editor editor = crashPreference.edit();
        if (editor == null) {
            return;
        }
        // Non-main processes only increment counters: ANRs count under the child ANR key and all
        // other types count as child crashes.
        if (!isMain) {
            if (TextUtils.equals(crashType, REPORTSTART_VALUE_CRASHTYPE_ANR)) {
                int anrnum = crashPreference.getInt(REPORTSTART_KEY_CHILDANRNUM, 0);
                // Incrementing stops at Integer.MAX_VALUE, so the stored count never wraps to a
                // negative value; at the cap nothing is written.
                if (anrnum < Integer.MAX_VALUE) {
                    editor.putInt(REPORTSTART_KEY_CHILDANRNUM, anrnum + 1);
                }
            } else { // 进程crash
                int crashnum = crashPreference.getInt(REPORTSTART_KEY_CHILDCRASH, 0);
                if (crashnum < Integer.MAX_VALUE) {
                    editor.putInt(REPORTSTART_KEY_CHILDCRASH, crashnum + 1);
                }
            }
        } else {
             // In the main process an ANR increments the ANR counter. Any other type records the
             // start type, crash type and plugin info, replacing the previous values.
             if (TextUtils.equals(crashType, REPORTSTART_VALUE_CRASHTYPE_ANR)) {
                 int anrnum = crashPreference.getInt(REPORTSTART_KEY_ANRNUM, 0);
                 if (anrnum < Integer.MAX_VALUE) {
                     editor.putInt(REPORTSTART_KEY_ANRNUM, anrnum + 1);
                 }
             } else { // 进程crash
                 editor.putInt(REPORTSTART_KEY_TYPE, 1);
                 editor.putString(REPORTSTART_KEY_CRASHTYPE, crashType);
                 editor.putString(REPORTSTART_KEY_PLUGININFO, pluginInfo);
             }
        }
        // commit writes synchronously, unlike apply, so the values are on disk when this method
        // returns.
        editor.commit();
    }

    /**
     * Setting true makes later events go straight to sImpl and flushes the queued custom events,
     * then the queued DT events. Setting false sends later events back into the queues.
     */
    public static void setAppInitFinished(boolean appInitFinished) {
        ALog.i(TAG, "setAppInitFinished finished = " + appInitFinished);
        sAppInitFinished = appInitFinished;
        if (sAppInitFinished) {
            reportAllCachedStatData();
            reportAllCachedDtStatData();
        }
    }

    /**
     * Every report method reads this context; while it is null most of them log an error and drop
     * the event.
     */
    public static void setApplicationContext(Context context) {
        sAppContext = context;
    }

    /**
     * 设置普罗米修斯通用参数
     */
    public static void setCommonParams(Properties props) {

        // props must be non-null, because keys are put into it directly. Identity values are
        // filled lazily here the same way as in getInitedStatData.
        if (TextUtils.isEmpty(QUA)) {
            QUA = TVAgentHelper.getTvAppQUA(true);
        }

        if (TextUtils.isEmpty(GUID)) {
            GUID = TVAgentHelper.getGUID();
        }

        if (TextUtils.isEmpty(APK_NAME)) {
            if (sAppContext != null) {
                APK_NAME = sAppContext.getPackageName();
            }
        }

        // eth_mac is added only outside the simple voice SDK mode, so in that mode the key is
        // absent.
        if(!VoiceAgentMode.isSimpleVoiceSdk()) {
            if (TextUtils.isEmpty(s_EthMac)) {
                s_EthMac = NetworkUtils.getEthernetMacAddress();
            }
            props.put("eth_mac", s_EthMac == null ? "" : s_EthMac);
        }
        props.put("guid", GUID == null ? "" : GUID);

        String omgId = TVAgentHelper.getOmgId();
        String omgBizId = TVAgentHelper.getOmgBizId();
        props.put("omg_id", omgId == null ? "" : omgId);
        props.put("omg_biz_id", omgBizId == null ? "" : omgBizId);
        props.put("qua", QUA == null ? "" : QUA);
        props.put("apk_name", APK_NAME == null ? "" : APK_NAME);
        // The page fields come from the static page-tracking state shared by all callers, so they
        // describe whatever page was recorded last.
        props.put("page_step", s_PageStep + "");

        props.put("page_id", s_PageId == null ? "" : s_PageId);
        props.put("ref_page_id", s_RefPageId == null ? "" : s_RefPageId);

        props.put("pull_from", s_PullFrom == null ? "" : s_PullFrom);

        props.put("app_session", s_Session == null ? "" : s_Session);
        props.put("pt", TVAgentHelper.getPt());
        props.put("channel_id", Integer.toString(TVAgentHelper.getChannelID()));
        // As in getInitedStatData, splitVersionName must return at least two parts.
        String versions[] =  TVAgentHelper.splitVersionName(TVAgentHelper.getVersionName());
        props.put("version", versions[0]);
        props.put("version_build", versions[1]);
        props.put("version_code", String.valueOf(TVAgentHelper.getVersionCode()));
        props.put("apk_version", TVAgentHelper.getAppVersionName());
        ALog.i(TAG, "s_PageStep = " + s_PageStep);

    }

    /**
     * Replacing the implementation at runtime also affects queued Beacon tasks, because those read
     * sImpl when they run.
     */
    public static void setStatInterfaceImpl(StatInterface implementation) {
        sImpl = implementation;
    }

    /**
     * show and click move the current tupe to previous and store the new one: show A then click B
     * leaves current B, previous A and ref_tupe A. elementShow stores only s_reportTupe. Any other
     * action writes an empty tupe but still writes ref_tupe.
     */
    private static void setTupeImp(Properties params, String action, String jumpto, String currentTupe) {
        String tupe = "";
        if (TextUtils.equals(action, "show")) {
            s_PreviousTupe = s_CurrentTupe;
            s_CurrentTupe = currentTupe;
            tupe = currentTupe;
        } else if (TextUtils.equals(action, "elementShow")) {
            //elementShow类型上报时，对tupe的值需要单独处理
            s_reportTupe = currentTupe;
            tupe = currentTupe;
        } else if (TextUtils.equals(action, "click")) {
            s_PreviousTupe = s_CurrentTupe;
            s_CurrentTupe = currentTupe;
            tupe = currentTupe;
        }
        // params must be non-null. Both values are non-null, because element2Tupe never returns
        // null and the previous tupe only ever takes values from it.
        params.put("tupe", tupe);
        params.put("ref_tupe", s_PreviousTupe);
    }

    /**
     * setUniformStatData
     * @param data 元素信息
     * @param params 数据上报的实际内容
     * @param eventKey 数据上报的事件关键字
     * @param action 事件行为
     * @param jumpto 跳转的我目标页面名称（Report Center规范）
     */
    public static void setUniformStatData(UniformStatData data, Properties params,
            String eventKey, String action, String jumpto) {
        // eventKey replaces the record path only when non-empty; a null params is replaced by a
        // fresh table.
        if (data == null) {
            ALog.e(TAG, "setUniformStatElement: UniformStatData is null!");
            return;
        }

        if (!TextUtils.isEmpty(eventKey)) {
            data.mPath = eventKey;
        }

        if (params == null) {
            params = new Properties();
        }

        // The page fields overwrite any caller values with the current static page state.
        params.put("page_step", s_PageStep + "");
        params.put("page_id", s_PageId == null ? "" : s_PageId);
        params.put("ref_page_id", s_RefPageId == null ? "" : s_RefPageId);

        // The copy happens before the tupe step below, so the tupe and ref_tupe keys added to
        // params later never reach mContent.props. The record carries them in mTupe and mRefTupe
        // instead.
        data.mContent.props.putAll(params);

        if (!TextUtils.isEmpty(action)) {
            data.mAction.action = action;
            if (TextUtils.equals(action, "click")
                    || TextUtils.equals(action, "show")
                    || TextUtils.equals(action, "elementShow")) {
                // The tupe state changes only when the element names a page. Otherwise mTupe and
                // mRefTupe take whatever earlier calls left.
                if (data.mElement != null && !TextUtils.isEmpty(data.mElement.page)) {
                    StatUtil.recordAndSetTupe(data.mElement, data.mAction.action, params, jumpto);
                }
                data.mTupe = StatUtil.getCurrentTupe();
                data.mRefTupe = StatUtil.getPreviousTupe();
            }
        }

        // jumpto is stored on the action even when action is empty.
        if (!TextUtils.isEmpty(jumpto)) {
            data.mAction.jumpto = jumpto;
        }
    }

    /**
     * 带KV值的事件开始打点
     *
     * @param eventId 事件名
     * @param props 需要上报的参数
     */
    public static void trackCustomBeginKVEvent(String eventId, Properties props) {
        // Goes straight to sImpl with no ODK gate and no queueing. If init has not finished or
        // sImpl is null, the event is simply not sent.
        if (TextUtils.isEmpty(eventId)) {
            ALog.e(TAG, "trackCustomBeginKVEvent: eventId is null or empty!");
            return;
        }
        if(sAppContext == null) {
            ALog.e(TAG,"trackCustomBeginKVEvent: sAppContext is null!");
            return;
        }

        if (props == null) {
            props = new Properties();
        }
        // The event id is also written into props under event_name, replacing any caller value for
        // that key.
        props.put(EVENT_NAME, eventId);

        if (sImpl != null) {
            sImpl.trackCustomBeginKVEvent(sAppContext, eventId, props);
        }

    }

    /**
     * 带KV值的事件结束打点
     *
     * @param eventId 事件名
     * @param props 需要上报的参数
     */
    public static void trackCustomEndKVEvent(String eventId, Properties props) {
        // Mirrors the begin call: same checks, event_name is added, and the event is forwarded
        // directly to sImpl.
        if (TextUtils.isEmpty(eventId)) {
            ALog.e(TAG, "trackCustomEndKVEvent: eventId is null or empty!");
            return;
        }
        if(sAppContext == null) {
            ALog.e(TAG,"trackCustomEndKVEvent: sAppContext is null!");
            return;
        }

        if (props == null) {
            props = new Properties();
        }
        props.put(EVENT_NAME, eventId);

        if (sImpl != null) {
            sImpl.trackCustomEndKVEvent(sAppContext, eventId, props);
        }
    }

    /**
     * Routes every custom event. event_name is added before the ODK check, so props is changed
     * even when the event is dropped. A disabled ODK drops the event without queueing it.
     */
    public static void trackCustomEventProxy(Context context, String eventId, Properties props) {
        if (props != null) {
            props.put(EVENT_NAME, eventId);
        }
        if (!OdkConfig.isOpenOdk()) {
            ALog.i(TAG, "trackCustomEventProxy not allowed: ");
            return;
        }

        // After init the event is delivered at once and a failure is only logged. Before init it
        // is queued with its context until setAppInitFinished(true).
        if (sAppInitFinished) {
            try {
                if (sImpl != null) {
                    sImpl.trackCustomEvent(context, eventId, props);
                }
            } catch (Exception e) {
                ALog.e(TAG, "trackCustomEventProxy WDKService.trackCustomEvent failed Exception:" + e.toString());
            }
        } else {
            StatDataManager.addData(context, eventId, props);
        }
    }

    /**
     * A null map is replaced by a new one. Otherwise the caller's map is changed in place when a
     * sub type is added. DT events have no ODK gate.
     */
    public static void reportDTEvent(String eventId, String sub_event_type, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }

        if (!TextUtils.isEmpty(sub_event_type)) {
            map.put("sub_event_type", sub_event_type);
        }
        if (sAppInitFinished) {
            try {
                if (sImpl != null) {
                    final String finalEventId = eventId;
                    final Map<String, String> paramMap = map;
                    // In simple voice SDK mode the report goes through Beacon on the computation
                    // pool with public parameters merged in. Otherwise it is sent synchronously
                    // through sImpl.reportDTEvent.
                    if(VoiceAgentMode.isSimpleVoiceSdk()) {
                        // 简单SDK，走Beacon上报
                        ThreadPool.doComputation(new Runnable() {
                            @Override
                            public void run() {
                                if (StatUtil.sImpl != null) {
                                    StatUtil.sImpl.reportBeaconEvent(TVAgentHelper.getBeaconAppKey(), finalEventId,
                                            DtReportUtils.mergePublicParamAndEventParam(paramMap, null));
                                }
                            }
                        });
                    } else {
                        sImpl.reportDTEvent(eventId, map);
                    }
                }
            } catch (Exception e) {
                ALog.e(TAG, "reportDTEvent failed Exception:" + e.toString());
            }
        } else {
            // Before init the event and its map are queued for reportAllCachedDtStatData. The map
            // is kept as it is, so later changes by the caller affect the queued event.
            StatDataManager.addDtData(eventId, map);
        }
    }

    private static final String TAG = "StatUtil";

    /**
     * 元素编码
     *
     * @param props Properties
     */
    public static void recordAndSetTupe(Properties props) {
        // Reads the element, action and jumpto from props, with missing keys read as "". A show or
        // click without a page turns the current tupe into "", because element2Tupe returns "" for
        // an empty page.
        if(props == null) {
            return;
        }
        String page = props.getProperty("page", "");
        String module = props.getProperty("module", "");
        String subModule = props.getProperty("sub_module", "");
        String position = props.getProperty("position", "");
        String subPosition = props.getProperty("sub_position", "");
        setTupeImp(props,
                props.getProperty("action", ""),
                props.getProperty("jumpto", ""),
                element2Tupe(page, module, subModule, position, subPosition));
    }
}
