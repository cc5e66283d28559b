/*
 * Collects playback and network statistics into flat string maps and sends them through a native
 * JniReport object. The "cmd" entry of each map picks the report kind. reportCost and
 * reportException build cmd 6 and cmd 7 maps themselves and hand them to send, which posts a
 * ReportRunnable onto a Handler bound to the ThreadUtil looper. doReport writes the device and
 * user fields shared by all reports, then the fields for the chosen cmd, then sends to the primary
 * host, with extra attempts for some cmds. report wraps doReport, caches failed play-count maps
 * (and VOD maps when configured) in ReportLogDB, and resends that cache after a VOD or live report
 * succeeds.
 */
package com.tencent.qqlive.mediaplayer.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.config.ReportConfig;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.k.DnsUtil;
import com.tencent.qqlive.mediaplayer.k.LogUtil;
import com.tencent.qqlive.mediaplayer.k.NetworkUtils;
import com.tencent.qqlive.mediaplayer.k.StringUtil;
import com.tencent.qqlive.mediaplayer.k.ThreadUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Singleton around one JniReport. The static doReport, report and retryCachedReports reach that
 * JniReport through getInstance, so every report, whatever thread or caller builds it, is written
 * into the same object.
 */
public class Statistic
  implements Serializable
{
  /**
   * Declared volatile so the unlocked read in getInstance sees a fully built object. It is
   * assigned only after its handler is set.
   */
  private static volatile Statistic instance = null;

  /**
   * Static, and set only by the Context constructor, so it stays null until getInstance first
   * builds the singleton. report and retryCachedReports pass it to ReportLogDB.getInstance.
   */
  private static Context context = null;
  private static final long serialVersionUID = 1L;
  /**
   * Shared by every doReport call. doReport fills it field by field, sends it, and calls clearStat
   * on it at the end of each call that gets that far.
   */
  private JniReport jniReport = null;
  /**
   * Screen size as width*height text, for example 720*1280. It is computed once in the constructor
   * and read by getDeviceInfo.
   */
  private String deviceInfo;
  /**
   * Holds the last folded value from getNetworkType. Each call overwrites it, so it only reflects
   * the most recent query.
   */
  private int networkType;
  /**
   * Passed to setResultCode in every doReport call. The field is public, so a value a caller
   * assigns goes into all later reports until it is changed again.
   */
  public int sourceType = 2;
  /**
   * Assigned by getInstance right after construction. send depends on it, so send works on the
   * instance returned by getInstance.
   */
  public Handler handler = null;
  /**
   * Start time split as {seconds, microseconds} by markStartTime. Every doReport call sends it as
   * time tag 12. It stays {0, 0} until markStartTime runs.
   */
  private static long[] startTimeParts = new long[2];
  /**
   * Millisecond value from the last markStartTime call. Only the split form in startTimeParts goes
   * into reports.
   */
  private static long startTimeMillis = 0L;

  /**
   * Leaves jniReport null and deviceInfo and handler unset. getInstance builds the singleton with
   * the Context constructor instead.
   */
  private Statistic()
  {
  }

  /**
   * Writes the context into the static field used by the database calls. It then creates the
   * JniReport and captures the screen size. getInstance passes TencentVideo's application context
   * here.
   */
  private Statistic(Context paramContext) {
    context = paramContext;
    this.jniReport = new JniReport();
    initDeviceInfo();
  }

  /**
   * Queries NetworkUtils on every call and folds the result to three values: raw 1 stays 1, raw 0
   * stays 0, and any other value becomes 2. For example, a raw 3 or -1 is returned as 2. doReport
   * passes the folded value to setVideoFormat.
   */
  public int getNetworkType()
  {
    int i = NetworkUtils.getNetworkType(TencentVideo.getApplicationContext());
    if (1 == i)
      this.networkType = 1;
    else if (0 == i)
      this.networkType = 0;
    else {
      this.networkType = 2;
    }
    return this.networkType;
  }

  public String getDeviceInfo()
  {
    // Returns the text built once by initDeviceInfo. Later changes in screen size are not
    // reflected.
    return this.deviceInfo;
  }

  private void initDeviceInfo() {
    // Screen size is read through TencentVideo's application context, not the stored context
    // field. A 1080 by 1920 screen gives "1080*1920".
    this.deviceInfo = (NetworkUtils.getScreenWidth(TencentVideo.getApplicationContext()) + "*" + NetworkUtils.getScreenHeight(TencentVideo.getApplicationContext()));
  }

  public JniReport getJniReport()
  {
    return this.jniReport;
  }

  /**
   * Builds a cmd 7 map and queues it through send, so the report is written later on the handler
   * thread, not in the caller. Every key must keep exactly the spelling that doReport reads in
   * case 7, including ExcptionErrorno. A mismatch makes Integer.parseInt receive null and throw
   * there. A null requestUrl or description is stored as a null value, and the TextUtils.isEmpty
   * checks in case 7 then skip it.
   */
  public void reportException(int moduleId, int errorno, String requestUrl, String description, int is_last)
  {
    HashMap<String, String> config = new HashMap<String, String>();
    config.put("cmd", Integer.toString(7));
    config.put("ExceptionModuleId", Integer.toString(moduleId));
    config.put("ExcptionErrorno", Integer.toString(errorno));
    config.put("ExceptionRequestUrl", requestUrl);
    config.put("ExceptionDescription", description);
    // is_last is stored as decimal text. Case 7 sends it back out as a string with putString, not
    // as an int.
    config.put("ExceptionIsLast", Integer.toString(is_last));
    config.put("confid", Integer.toString(TencentVideo.getConfid()));
    config.put("player_confid", String.valueOf(TencentVideo.getPlayerConfId()));
    // extraInfo is added only when non-empty. When it is absent, the containsKey check in case 7
    // leaves tag 76 unwritten.
    if (!TextUtils.isEmpty(TencentVideo.getExtraInfo()))
    {
      config.put("extraInfo", TencentVideo.getExtraInfo());
    }
    send(config,JniReport.statHost);
  }

  // keeps the start time as whole seconds and the remainder in microseconds
  public static void markStartTime()
  {
    // The split keeps whole seconds and turns the remaining milliseconds into microseconds. For
    // example, 12345678 ms gives 12345 seconds and 678 * 1000 = 678000 microseconds.
    startTimeMillis = System.currentTimeMillis();
    startTimeParts[0] = (startTimeMillis / 1000L);
    startTimeParts[1] = (1000L * (startTimeMillis % 1000L));
  }

  /**
   * Builds a cmd 6 map and queues it through send. retryTimes, moduleId, connectionDuration and
   * readDataDuration are always present. requestUrl is left out when null or empty, so case 6 then
   * skips both the URL field and the DNS lookup for it.
   */
  public void reportCost(int moduleId, int connectionDuration, int readDataDuration, int retryTimes, String requestUrl)
  {
    HashMap<String, String> config = new HashMap<String, String>();
    config.put("cmd", Integer.toString(6));
    config.put("retryTimes", Integer.toString(retryTimes));
    config.put("moduleId", Integer.toString(moduleId));
    config.put("connectionDuration", Integer.toString(connectionDuration));
    config.put("readDataDuration", Integer.toString(readDataDuration));
    if (!TextUtils.isEmpty(requestUrl))
    {
      config.put("requestUrl", requestUrl);
    }
    config.put("confid", Integer.toString(TencentVideo.getConfid()));
    config.put("player_confid", String.valueOf(TencentVideo.getPlayerConfId()));
    if (!TextUtils.isEmpty(TencentVideo.getExtraInfo()))
    {
      config.put("extraInfo", TencentVideo.getExtraInfo());
    }
    send(config, JniReport.statHost);
  }

  /**
   * Double-checked locking. The outer null test avoids taking the lock once the instance exists.
   * The inner test stops two racing threads from each creating one. The handler is attached to the
   * local object before the volatile write, so no thread can see the instance without a handler.
   */
  public static Statistic getInstance()
  {
    if (instance == null)
    {
      synchronized (Statistic.class)
      {
        if (instance == null) {
          Statistic created = new Statistic(TencentVideo.getApplicationContext());
          created.handler = new Handler(ThreadUtil.getLooper());
          instance = created;
        }
      }
    }
    return instance;
  }

  public void send(HashMap<String, String> config, String host)
  {
    // Returns at once. The ReportRunnable built from config and host runs later on the looper
    // thread that handler is bound to. config is handed over as-is, so a caller that changes the
    // map afterwards changes what gets reported.
    this.handler.post(new ReportRunnable(config, host));
  }

  public static boolean doReport(HashMap<String, String> config)
  {
    // Fills the shared JniReport from config and sends it. Returns true only when a send attempt
    // returns 0. The steps run in a fixed order: common device and user fields, the start time,
    // the command, the per-cmd fields, the optional upc pair, a time mark, the send attempts,
    // clearStat and the log. A missing or non-numeric cmd, or a bad value for any unguarded
    // numeric key, throws out of this method before the send; report catches that.
    boolean bRet = false;
    // When the native side is not enabled, nothing is written or sent and the call returns false.
    // report treats that like any failed send, so a failed cmd 13 map is still cached.
    if (!JniReport.isEnabled()) {
      LogUtil.log("Statistic.java", 906, 40, "Statistic", "failed to load jniSta.so");
      return bRet;
    }

    // For example, "13" gives 13. A null or non-numeric cmd throws NumberFormatException here,
    // before any field is written.
    int resultCMD = Integer.parseInt(config.get("cmd"));
    // This may be the first getInstance call in the process. If so, it creates the singleton and
    // sets the static context that report later passes to ReportLogDB.
    Statistic statistic = getInstance();
    // strLog gathers a readable trace of selected values. It is logged once after the send
    // attempts, whatever their result, but it is lost if an exception ends the method early.
    StringBuilder strLog = new StringBuilder();
    strLog.append("===============Statistic Report============\r\n");

    // Common fields written for every cmd begin here. The carrier name, MAC address, IMEI, IMSI,
    // Android ID and platform name each go to the JniReport method on their own line. reportExtra
    // and reportDetail are each called twice, with different values.
    statistic.getJniReport().reportSource(NetworkUtils.getCarrierName(TencentVideo.getApplicationContext()));

    statistic.getJniReport().reportExtra(NetworkUtils.getMacAddress(TencentVideo.getApplicationContext()));

    statistic.getJniReport().reportDetail(NetworkUtils.getImei(TencentVideo.getApplicationContext()));

    statistic.getJniReport().setUrl(NetworkUtils.getImsi(TencentVideo.getApplicationContext()));

    statistic.getJniReport().reportExtra(NetworkUtils.getAndroidId(TencentVideo.getApplicationContext()));

    statistic.getJniReport().reportDetail(NetworkUtils.getPlatformName(TencentVideo.getApplicationContext()));

    // Sends the folded 0/1/2 value from getNetworkType, not the raw NetworkUtils value that cases
    // 8, 9 and 13 later write under tag 211.
    statistic.getJniReport().setVideoFormat(statistic.getNetworkType());

    // Screen size text captured when the singleton was built. reportError is called again further
    // down with the getCarrier value.
    statistic.getJniReport().reportError(statistic.getDeviceInfo());

    statistic.getJniReport().reportMessage(Build.MODEL);

    // The QQ value goes both into the log text and to setChannelId.
    strLog.append("QQ=" + TencentVideo.getQQ() + "\r\n");
    statistic.getJniReport().setChannelId(TencentVideo.getQQ());

    // sourceType is 2 unless a caller has changed the public field.
    statistic.getJniReport().setResultCode(statistic.sourceType);

    // Appending an empty string converts the app id to text for putString, whatever type getAppId
    // returns.
    statistic.getJniReport().putString((short)234, NetworkUtils.getAppId(TencentVideo.getApplicationContext()) + "");

    strLog.append("vuserid=" + TencentVideo.getVuserId() + "\r\n");
    statistic.getJniReport().putString((short)77, TencentVideo.getVuserId());

    strLog.append("Statistic GUID=" + TencentVideo.getStaGuid() + "\r\n");
    statistic.getJniReport().setPlatform(TencentVideo.getStaGuid());

    statistic.getJniReport().reportError(NetworkUtils.getCarrier(TencentVideo.getApplicationContext()));

    strLog.append("AppVersion=" + NetworkUtils.getAppVersion(TencentVideo.getApplicationContext()) + "\r\n");

    statistic.getJniReport().setSessionId(NetworkUtils.getAppVersion(TencentVideo.getApplicationContext()));
    strLog.append("AndroidVersion=" + Build.VERSION.RELEASE + "\r\n");

    statistic.getJniReport().setVideoId(Build.VERSION.RELEASE);

    // Every report carries the last markStartTime value as seconds and microseconds. Before any
    // markStartTime call, both parts are 0.
    JniReport.putTime((short)12, startTimeParts[0], startTimeParts[1]);

    strLog.append("cmd=" + resultCMD + "\r\n");

    // The cmds handled below (6, 7, 8, 9, 13, 14 and 32) all fit in a short, so the cast leaves
    // them unchanged.
    statistic.getJniReport().setCommand((short)resultCMD);

    // Each case writes only the keys present in config, so an absent key leaves its tag unwritten
    // rather than sending a default. Defaults of 0 or -1 appear only where a try block catches a
    // failed parse of a key that is present.
    switch (resultCMD)
    {
    // An unknown cmd writes no per-cmd fields. It still reaches the upc block and the send below
    // with the common fields and its cmd value; only the log text notes it.
    default:
    {
      strLog.append("无此上报命令，不上报\r\n");
      break;
    }
    // Module cost report, normally built by reportCost. moduleId and connectionDuration are
    // required: if either is missing or non-numeric, Integer.parseInt throws and nothing is sent.
    case 6:
    {
      Properties properties = new Properties();
      strLog.append("模块耗时\r\n");

      int moduleId = Integer.parseInt(config.get("moduleId"));
      strLog.append("moduleId=" + moduleId + "\r\n");
      statistic.getJniReport().putInt((short)140, moduleId);
      properties.put("module_id", Integer.valueOf(moduleId));

      int connectionDuration = Integer.parseInt(config.get("connectionDuration"));
      strLog.append("ConnectionDuration=" + connectionDuration + "\r\n");
      statistic.getJniReport().putInt((short)144, connectionDuration);
      properties.put("conn_time", Integer.valueOf(connectionDuration));

      // Optional here. A map without readDataDuration just leaves tag 141 unwritten.
      if (config.containsKey("readDataDuration")) {
        int readDataDuration = Integer.parseInt(config.get("readDataDuration"));
        strLog.append("ReadDataDuration=" + readDataDuration + "\r\n");
        statistic.getJniReport().putInt((short)141, readDataDuration);
        properties.put("req_duration", Integer.valueOf(readDataDuration));
      }

      // The URL is resolved with DnsUtil only when it is non-empty. The resolved IP is written
      // under tag 143 even if it comes back empty, whereas case 7 skips an empty IP.
      if (config.containsKey("requestUrl")) {
        String requestUrl = config.get("requestUrl");
        strLog.append("RequestUrl=" + requestUrl + "\r\n");
        statistic.getJniReport().putString((short)142, requestUrl);
        properties.put("req_url", TextUtils.isEmpty(requestUrl) ? "" : requestUrl);
        if (!TextUtils.isEmpty(requestUrl)) {
          String requestIp = DnsUtil.resolveIp(requestUrl);
          strLog.append("RequestIp=" + requestIp + "\r\n");
          statistic.getJniReport().putString((short)143, requestIp);
          properties.put("svr_ip", TextUtils.isEmpty(requestIp) ? "" : requestIp);
        }
      }

      // A value of 1 is logged as a fresh start and any other value as a switch from background to
      // foreground. The raw value is sent under tag 8 in both cases.
      if (config.containsKey("startOrExit")) {
        int startOrExit = Integer.parseInt(config.get("startOrExit"));
        statistic.getJniReport().putInt((short)8, startOrExit);
        if (1 == startOrExit)
          strLog.append("全新启动\r\n");
        else {
          strLog.append("后台切换到前台\r\n");
        }
        properties.put("action_type", Integer.valueOf(startOrExit));
      }
      if (config.containsKey("externApp")) {
        String externApp = config.get("externApp");
        strLog.append("external APP=" + externApp + "\r\n");
        statistic.getJniReport().putString((short)451, externApp);
        properties.put("call_type", TextUtils.isEmpty(externApp) ? "" : externApp);
      }
      // retryTimes, which reportCost always sets, is read through StringUtil.parseInt with 0 as
      // its second argument, not through Integer.parseInt.
      int retryTimes = StringUtil.parseInt(config.get("retryTimes"), 0);
      strLog.append("RetryTimes=" + retryTimes + "\r\n");
      statistic.getJniReport().putInt((short)698, retryTimes);
      properties.put("video_type", Integer.valueOf(retryTimes));
      // totalDuration is never set by reportCost, so it is written only when some other caller
      // builds the cmd 6 map.
      if (config.containsKey("totalDuration")) {
        int totalDuration = Integer.parseInt(config.get("totalDuration"));
        strLog.append("totalDuration=" + totalDuration + "\r\n");
        statistic.getJniReport().putInt((short)146, totalDuration);
        properties.put("active_time", Integer.valueOf(totalDuration));
      }

      // A confid that fails to parse is logged and sent as 0 rather than stopping the report.
      // player_confid uses the same pattern here and in the other cases.
      if (config.containsKey("confid")) {
        int configid = 0;
        try
        {
          configid = Integer.parseInt(config.get("confid"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "请求耗时上报", " throws exception in parsing player channel id");
        }

        statistic.getJniReport().putInt((short)73, configid);
      }

      if (config.containsKey("player_confid")) {
        int playerconfid = 0;
        try {
          playerconfid = Integer.parseInt(config.get("player_confid"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "请求耗时上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
        }

        strLog.append("[请求耗时上报][播放器配置id]=" + playerconfid + "\r\n");
        statistic.getJniReport().putInt((short)75, playerconfid);
      }

      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        strLog.append("[请求耗时上报][播放器额外信息]=" + extraInfo + "\r\n");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      // Mobile network type is read from NetworkUtils when the report is sent, not taken from
      // config. The other cases do the same for tag 72.
      int mobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      strLog.append("移动网络类型=" + mobileNetworkType + "\r\n");
      statistic.getJniReport().putInt((short)72, mobileNetworkType);
      properties.put("mobile_network_type", Integer.valueOf(mobileNetworkType));

      break;
    }
    // Module exception report, normally built by reportException. ExceptionModuleId and
    // ExcptionErrorno are required integers; either one missing throws before the send.
    case 7:
    {
      Properties properties = new Properties();
      strLog.append("模块异常\r\n");

      int moduleId = Integer.parseInt(config.get("ExceptionModuleId"));
      strLog.append("ExceptionMoudleId=" + moduleId + "\r\n");
      statistic.getJniReport().putInt((short)300, moduleId);
      properties.put("module_id", Integer.valueOf(moduleId));

      int errorno = Integer.parseInt(config.get("ExcptionErrorno"));
      strLog.append("ExceptionErrorNo=" + errorno + "\r\n");
      statistic.getJniReport().putInt((short)299, errorno);
      properties.put("err_code",  Integer.valueOf(errorno));

      // An empty or absent URL skips both the URL field and the DNS lookup. A resolved IP is
      // written only when it is non-empty, unlike case 6.
      String requestUrl = config.get("ExceptionRequestUrl");
      if (!TextUtils.isEmpty(requestUrl)) {
        strLog.append("ExceptionRequestUrl=" + requestUrl + "\r\n");
        statistic.getJniReport().putString((short)301, requestUrl);
        properties.put("req_url", TextUtils.isEmpty(requestUrl) ? "" : requestUrl);
        String requestIp = DnsUtil.resolveIp(requestUrl);
        if (!TextUtils.isEmpty(requestIp)) {
          strLog.append("RequestIp=" + requestIp + "\r\n");
          statistic.getJniReport().putString((short)143, requestIp);
          properties.put("svr_ip", TextUtils.isEmpty(requestIp) ? "" : requestIp);
        }
      }

      String description = config.get("ExceptionDescription");
      if (!TextUtils.isEmpty(description)) {
        strLog.append("ExceptionDesc=" + description + "\r\n");
        statistic.getJniReport().putString((short)302, description);
        properties.put("exception_desc", TextUtils.isEmpty(description) ? "" : description);
      }

      // is_last is checked only for emptiness, not parsed, and is sent as text under tag 4101.
      String is_last = config.get("ExceptionIsLast");
      if (!TextUtils.isEmpty(is_last)) {
        strLog.append("ExceptionIsLast=" + is_last + "\r\n");
        statistic.getJniReport().putString((short)4101, is_last);
      }
      if (config.containsKey("confid")) {
        int configid = 0;
        try {
          configid = Integer.parseInt(config.get("confid"));
        }
        catch (Exception e) {
          LogUtil.log("", 1264, 10, "请求异常上报", " throws exception in parsing player channel id");
        }

        // The log line carries the parsed value, so a confid that failed to parse shows as 0 both
        // here and in tag 73.
        strLog.append("[请求异常上报][getmfomt配置id]=" + configid + "\r\n");
        statistic.getJniReport().putInt((short)73, configid);
      }

      if (config.containsKey("player_confid")) {
        int playerconfid = 0;
        try {
          playerconfid = Integer.parseInt(config.get("player_confid"));
        }
        catch (Exception e) {
          LogUtil.log("", 1264, 10, "请求异常上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
        }

        strLog.append("[请求异常上报][播放器配置id]=" + playerconfid + "\r\n");
        statistic.getJniReport().putInt((short)75, playerconfid);
      }

      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        strLog.append("[请求异常上报][播放器额外信息]=" + extraInfo + "\r\n");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      int mobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)72, mobileNetworkType);
      properties.put("mobile_network_type", Integer.valueOf(mobileNetworkType));

      break;
    }
    // VOD playback quality report. It is a long run of optional keys, each written only when
    // present. Most numeric keys use unguarded Integer.parseInt, so one malformed value throws and
    // stops the whole report. The ten keys wrapped in try blocks from confid onward instead fall
    // back to 0.
    case 8:
    {
      LogUtil.log("Statistic.java", 1404, 40, "Statistic", "点播播放质量上报");
      strLog.append("点播上报具体值\r\n");
      if (config.containsKey("play")) {
        int value1 = Integer.parseInt(config.get("play"));
        statistic.getJniReport().putInt((short)209, value1);
      }

      if (config.containsKey("seek_count")) {
        int value2 = Integer.parseInt(config.get("seek_count"));
        statistic.getJniReport().putInt((short)205, value2);
      }

      if (config.containsKey("seek_time")) {
        int speedtime = Integer.parseInt(config.get("seek_time"));
        statistic.getJniReport().putInt((short)206, speedtime);
      }

      String block_d;
      // block_d is sent only when it is non-empty. A key that is present but empty is skipped, not
      // sent as an empty string.
      if (config.containsKey("block_d")) {
        block_d = config.get("block_d");
        if (!TextUtils.isEmpty(block_d)) {
          statistic.getJniReport().putString((short)225, block_d);
        }
      }

      if (config.containsKey("play_source")) {
        int sft = Integer.parseInt(config.get("play_source"));
        statistic.getJniReport().putInt((short)21, sft);
      }

      if (config.containsKey("play_url")) {
        String play_url = config.get("play_url");
        statistic.getJniReport().putString((short)215, play_url);
      }

      if (config.containsKey("vid")) {
        String vid = config.get("vid");
        strLog.append("[视频vid]vid=" + vid + "\r\n");
        statistic.getJniReport().putString((short)19, vid);
      }

      if (config.containsKey("block_count")) {
        int blockCount = Integer.parseInt(config.get("block_count"));
        statistic.getJniReport().putInt((short)200, blockCount);
      }

      if (config.containsKey("block_time")) {
        int blocktime = Integer.parseInt(config.get("block_time"));
        statistic.getJniReport().putInt((short)202, blocktime);
      }

      if (config.containsKey("ptick")) {
        int duration = Integer.parseInt(config.get("ptick"));
        statistic.getJniReport().putInt((short)15, duration);
      }

      if (config.containsKey("get_vinfo_t")) {
        int httpcode = Integer.parseInt(config.get("get_vinfo_t"));
        statistic.getJniReport().putInt((short)223, httpcode);
      }

      if (config.containsKey("get_vkey_t")) {
        int fmt = Integer.parseInt(config.get("get_vkey_t"));
        statistic.getJniReport().putInt((short)224, fmt);
      }

      if (config.containsKey("vtime")) {
        int vtime = Integer.parseInt(config.get("vtime"));
        statistic.getJniReport().putInt((short)226, vtime);
      }

      if (config.containsKey("vodf")) {
        int vodf = Integer.parseInt(config.get("vodf"));
        statistic.getJniReport().putInt((short)20, vodf);
      }

      if (config.containsKey("video_type")) {
        int video_type = Integer.parseInt(config.get("video_type"));
        statistic.getJniReport().putInt((short)530, video_type);
      }

      // Each of the seven time pairs is written only when its JniReport getter returns a positive
      // value. times[0] and times[1] then come from the getter on the next line. The pairing is by
      // position in this block, so keep each check and its array call together when reordering.
      long[] times;
      if (statistic.getJniReport().getLoadTime() > 0L) {
        times = statistic.getJniReport().getSampleTimes();
        JniReport.putTime((short)14, times[0], times[1]);
      }

      if (statistic.getJniReport().getSeekTime() > 0L) {
        times = statistic.getJniReport().getLoadSamples();
        JniReport.putTime((short)203, times[0], times[1]);
      }

      if (statistic.getJniReport().getPlayTime() > 0L) {
        times = statistic.getJniReport().getSeekSamples();
        JniReport.putTime((short)204, times[0], times[1]);
      }

      if (statistic.getJniReport().getPauseTime() > 0L) {
        times = statistic.getJniReport().getRttSamples();
        JniReport.putTime((short)207, times[0], times[1]);
      }

      if (statistic.getJniReport().getExtraTime() > 0L) {
        times = statistic.getJniReport().getExtraSamples();
        JniReport.putTime((short)27, times[0], times[1]);
      }

      if (statistic.getJniReport().getStallTime() > 0L) {
        times = statistic.getJniReport().getSpeedSamples();
        JniReport.putTime((short)208, times[0], times[1]);
      }

      if (statistic.getJniReport().getDuration() > 0L) {
        times = statistic.getJniReport().getBufferSamples();
        JniReport.putTime((short)232, times[0], times[1]);
      }
      // reset runs only after all seven time pairs have been read, so those reads see the
      // JniReport state from before it. The fields written after this line are unaffected by that
      // ordering.
      statistic.getJniReport().reset();

      if (config.containsKey("media_size")) {
        int MEDIA_SIZE = Integer.parseInt(config.get("media_size"));
        statistic.getJniReport().putInt((short)233, MEDIA_SIZE);
      }
      if (config.containsKey("use_dlna")) {
        int use_dlna = Integer.parseInt(config.get("use_dlna"));
        statistic.getJniReport().putInt((short)216, use_dlna);
      }

      if (config.containsKey("cdnid")) {
        int cdnid = Integer.parseInt(config.get("cdnid"));
        statistic.getJniReport().putInt((short)16, cdnid);
      }

      if (config.containsKey("err_code")) {
        int errCode = Integer.parseInt(config.get("err_code"));
        statistic.getJniReport().putInt((short)210, errCode);
      }

      if (config.containsKey("def_switch")) {
        int defSwitch = Integer.parseInt(config.get("def_switch"));
        statistic.getJniReport().putInt((short)227, defSwitch);
      }

      if (config.containsKey("def_switch_seq")) {
        String defSwitch = config.get("def_switch_seq");
        statistic.getJniReport().putString((short)228, defSwitch);
      }

      if (config.containsKey("d_data_size")) {
        int dataSize = Integer.parseInt(config.get("d_data_size"));
        statistic.getJniReport().putInt((short)229, dataSize);
      }
      if (config.containsKey("vod_type")) {
        int vod_type = Integer.parseInt(config.get("vod_type"));
        statistic.getJniReport().putInt((short)17, vod_type);
      }

      if (config.containsKey("sd_card")) {
        int sd_card = Integer.parseInt(config.get("sd_card"));
        statistic.getJniReport().putInt((short)28, sd_card);
      }

      if (config.containsKey("pay_status")) {
        int pay_status = Integer.parseInt(config.get("pay_status"));
        statistic.getJniReport().putInt((short)30, pay_status);
      }

      if (config.containsKey("skip")) {
        int skip = Integer.parseInt(config.get("skip"));
        statistic.getJniReport().putInt((short)230, skip);
      }

      if (config.containsKey("pre_load")) {
        int pre_load = Integer.parseInt(config.get("pre_load"));
        statistic.getJniReport().putInt((short)231, pre_load);
      }

      if (config.containsKey("down")) {
        int down = Integer.parseInt(config.get("down"));
        statistic.getJniReport().putInt((short)508, down);
      }

      if (config.containsKey("net_ok")) {
        int net_ok = Integer.parseInt(config.get("net_ok"));
        statistic.getJniReport().putInt((short)23, net_ok);
      }

      if (config.containsKey("playno")) {
        int playno = Integer.parseInt(config.get("playno"));
        statistic.getJniReport().putInt((short)18, playno);
      }

      // Signal level and the raw network type are read from NetworkUtils at send time. Tag 211
      // gets the raw value, unlike the folded value that went to setVideoFormat.
      int signalLevel = NetworkUtils.getSignalLevel(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)212, signalLevel);

      int networkType = NetworkUtils.getNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)211, networkType);

      // The key spelling ablum must match what callers put in the map. Case 13 reads the same key
      // and sends it under the same tag 31.
      if (config.containsKey("ablum")) {
        String ablum = config.get("ablum");
        statistic.getJniReport().putString((short)31, ablum);
      }

      if (config.containsKey("player_type")) {
        int player_type = Integer.parseInt(config.get("player_type"));
        statistic.getJniReport().putInt((short)531, player_type);
      }

      if (config.containsKey("getvinfo_errcode")) {
        int getvinfo_errcode = Integer.parseInt(config.get("getvinfo_errcode"));
        statistic.getJniReport().putInt((short)1304, getvinfo_errcode);
      }

      if (config.containsKey("play_status")) {
        int play_status = Integer.parseInt(config.get("play_status"));
        statistic.getJniReport().putInt((short)10001, play_status);
      }

      if (config.containsKey("adcall")) {
        int adcall = Integer.parseInt(config.get("adcall"));
        statistic.getJniReport().putInt((short)10002, adcall);
      }

      if (config.containsKey("ad_play_step")) {
        int ad_play_step = Integer.parseInt(config.get("ad_play_step"));
        statistic.getJniReport().putInt((short)1303, ad_play_step);
      }

      if (config.containsKey("ad_time")) {
        int ad_total_time = Integer.parseInt(config.get("ad_time"));
        statistic.getJniReport().putInt((short)10003, ad_total_time);
      }

      if (config.containsKey("ad_play_time")) {
        int ad_play_time = Integer.parseInt(config.get("ad_play_time"));
        statistic.getJniReport().putInt((short)10004, ad_play_time);
      }

      if (config.containsKey("skip_ad_flag")) {
        int skip_ad_flag = Integer.parseInt(config.get("skip_ad_flag"));
        statistic.getJniReport().putInt((short)5101, skip_ad_flag);
      }

      if (config.containsKey("click_ad_detail_flag")) {
        int click_ad_detail_flag = Integer.parseInt(config.get("click_ad_detail_flag"));
        statistic.getJniReport().putInt((short)5102, click_ad_detail_flag);
      }

      if (config.containsKey("player_inner_error")) {
        int player_inner_error = Integer.parseInt(config.get("player_inner_error"));
        statistic.getJniReport().putInt((short)5103, player_inner_error);
      }

      if (config.containsKey("down_last_error")) {
        int down_last_error = Integer.parseInt(config.get("down_last_error"));
        statistic.getJniReport().putInt((short)5104, down_last_error);
      }

      if (config.containsKey("proxy_ver")) {
        String proxy_ver = config.get("proxy_ver");
        statistic.getJniReport().putString((short)5105, proxy_ver);
      }

      if (config.containsKey("use_p2p")) {
        int use_p2p = Integer.parseInt(config.get("use_p2p"));
        statistic.getJniReport().putInt((short)5106, use_p2p);
      }

      if (config.containsKey("cpu")) {
        String CPU = config.get("cpu");
        statistic.getJniReport().putString((short)5109, CPU);
      }

      if (config.containsKey("battery_start")) {
        int battery_start = Integer.parseInt(config.get("battery_start"));
        statistic.getJniReport().putInt((short)5116, battery_start);
      }

      if (config.containsKey("battery_stop")) {
        int battery_stop = Integer.parseInt(config.get("battery_stop"));
        statistic.getJniReport().putInt((short)5117, battery_stop);
      }

      if (config.containsKey("mma")) {
        int mma = Integer.parseInt(config.get("mma"));
        statistic.getJniReport().putInt((short)5118, mma);
      }

      if (config.containsKey("hot_play_flag")) {
        int hot_play_flag = Integer.parseInt(config.get("hot_play_flag"));
        statistic.getJniReport().putInt((short)1307, hot_play_flag);
      }

      if (config.containsKey("source_type")) {
        int source_type = Integer.parseInt(config.get("source_type"));
        statistic.getJniReport().putInt((short)1313, source_type);
      }

      if (config.containsKey("ckey_ver")) {
        int ckey_ver = Integer.parseInt(config.get("ckey_ver"));
        statistic.getJniReport().putInt((short)1314, ckey_ver);
      }

      // Parse failures in this guarded block and the ones after it are logged and sent as 0. The
      // unguarded keys above it throw instead.
      if (config.containsKey("confid")) {
        int configid = 0;
        try
        {
          configid = Integer.parseInt(config.get("confid"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing player channel id");
        }

        statistic.getJniReport().putInt((short)73, configid);
      }

      if (config.containsKey("player_confid")) {
        int playerconfid = 0;
        try {
          playerconfid = Integer.parseInt(config.get("player_confid"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
        }

        statistic.getJniReport().putInt((short)75, playerconfid);
      }

      if (config.containsKey("sdk_package")) {
        String sdkPackage = config.get("sdk_package");
        statistic.getJniReport().putString((short)74, sdkPackage);
      }

      if (config.containsKey("use_omx")) {
        int useOmx = 0;
        try {
          useOmx = Integer.parseInt(config.get("use_omx"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_USEOMX");
        }

        statistic.getJniReport().putInt((short)5107, useOmx);
      }

      if (config.containsKey("use_omx_ret")) {
        int useomxret = 0;
        try {
          useomxret = Integer.parseInt(config.get("use_omx_ret"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_USEOMXSUCCESS");
        }

        statistic.getJniReport().putInt((short)5108, useomxret);
      }

      if (config.containsKey("blocktime_1")) {
        int blocktime = 0;
        try {
          blocktime = Integer.parseInt(config.get("blocktime_1"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
        }

        statistic.getJniReport().putInt((short)201, blocktime);
      }

      if (config.containsKey("HaPlayerErrorCode")) {
        int HaPlayerErrorCode = 0;
        try {
          HaPlayerErrorCode = Integer.parseInt(config.get("HaPlayerErrorCode"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_PLAYER_HA_ERROR_CODE");
        }

        statistic.getJniReport().putInt((short)5119, HaPlayerErrorCode);
      }

      // Parsed as a long and sent with putLong. It is the only long field in the whole switch.
      if (config.containsKey("averageCpuUsage")) {
        long averageCpuUsage = 0L;
        try {
          averageCpuUsage = Long.parseLong(config.get("averageCpuUsage"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_AVERAGE_CPU_FREQ");
        }

        statistic.getJniReport().putLong((short)5120, averageCpuUsage);
      }
      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      if (config.containsKey("phone_player_level")) {
        int phonePlayerLevel = 0;
        try {
          phonePlayerLevel = Integer.parseInt(config.get("phone_player_level"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_PLAYER_LEVEL");
        }
        statistic.getJniReport().putInt((short)81, phonePlayerLevel);
      }
      if (config.containsKey("phone_dolby_level")) {
        int phoneDolbyLevel = 0;
        try {
          phoneDolbyLevel = Integer.parseInt(config.get("phone_dolby_level"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_PHONE_DOLBY_LEVEL");
        }
        statistic.getJniReport().putInt((short)82, phoneDolbyLevel);
      }
      if (config.containsKey("is_vip")) {
        int vip = 0;
        try {
          vip = Integer.parseInt(config.get("is_vip"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "点播上报", " throws exception in parsing KEY_IS_VIP");
        }
        statistic.getJniReport().putInt((short)5121, vip);
      }
      if (config.containsKey("play_serial_number")) {
        String playSerialNumber = config.get("play_serial_number");
        statistic.getJniReport().putString((short)1318, playSerialNumber);
      }
      // retry_type is unguarded here, although the keys just before it are wrapped in try blocks.
      // A bad value still throws.
      if (config.containsKey("retry_type")) {
        int retryType = Integer.parseInt(config.get("retry_type"));
        statistic.getJniReport().putInt((short)1319, retryType);
      }
      if (config.containsKey("pay_type")) {
        // pay_type is read with StringUtil.parseInt and 9 as its second argument. The same call
        // appears in each of the four cases that handle this key.
        int payType = StringUtil.parseInt(config.get("pay_type"), 9);
        strLog.append("[点播上报][付费类型]=" + payType + "\r\n");
        statistic.getJniReport().putInt((short)1321, payType);
      }
      // Main login type comes from TencentVideo at send time. It is written whether or not config
      // holds any login-related key.
      int mainLoginType = TencentVideo.getMainLoginType();
      strLog.append("[点播上报]主登录类型=" + mainLoginType + "\r\n");
      statistic.getJniReport().putInt((short)1320, mainLoginType);

      int vodMobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)72, vodMobileNetworkType);
      break;
    }
    // Live playback quality report. play, block_count, block_time and report_type fall back to -1
    // when present but unparseable. confid, player_confid, the phone levels and is_vip fall back
    // to 0. Every other numeric key throws on a bad value.
    case 9:
    {
      LogUtil.log("Statistic.java", 0, 40, "Statistic", "直播播放质量上报");
      if (config.containsKey("play")) {
        int playTime = -1;
        try {
          playTime = Integer.parseInt(config.get("play"));
        } catch (Exception e) {
          LogUtil.log("Statistic.java", 1820, 40, "Statistic", "解析播放时长出现异常");
        }
        statistic.getJniReport().putInt((short)209, playTime);
      }

      // Only the first time pair is checked in the live case, and reset is not called here, unlike
      // case 8.
      long[] times;
      if (statistic.getJniReport().getLoadTime() > 0L) {
        times = statistic.getJniReport().getSampleTimes();
        JniReport.putTime((short)14, times[0], times[1]);
      }

      if (config.containsKey("max")) {
        int max = Integer.parseInt(config.get("max"));
        statistic.getJniReport().putInt((short)307, max);
      }
      // The same key can map to different tags depending on the cmd. down goes to 305 here but to
      // 508 in case 8. err_code and get_vinfo_t likewise use 304 and 308 here, against 210 and 223
      // in case 8.
      if (config.containsKey("down")) {
        int down = Integer.parseInt(config.get("down"));
        statistic.getJniReport().putInt((short)305, down);
      }
      if (config.containsKey("ptick")) {
        int duration = Integer.parseInt(config.get("ptick"));
        statistic.getJniReport().putInt((short)15, duration);
      }
      if (config.containsKey("get_vinfo_t")) {
        int getVinfoTime = Integer.parseInt(config.get("get_vinfo_t"));
        statistic.getJniReport().putInt((short)308, getVinfoTime);
      }
      if (config.containsKey("prog")) {
        String programId = config.get("prog");
        strLog.append("[节目ID]programId=" + programId + "\r\n");
        statistic.getJniReport().putString((short)303, programId);
      }
      if (config.containsKey("ad")) {
        int ad = Integer.parseInt(config.get("ad"));
        statistic.getJniReport().putInt((short)306, ad);
      }
      if (config.containsKey("recnn")) {
        int recnn = Integer.parseInt(config.get("recnn"));
        statistic.getJniReport().putInt((short)309, recnn);
      }
      if (config.containsKey("blocking")) {
        int blocking = Integer.parseInt(config.get("blocking"));
        statistic.getJniReport().putInt((short)310, blocking);
      }
      if (config.containsKey("err_code")) {
        int errCode = Integer.parseInt(config.get("err_code"));
        strLog.append("[播放错误码]palyerErrCode=" + errCode + "\r\n");
        statistic.getJniReport().putInt((short)304, errCode);
      }
      if (config.containsKey("cdnid")) {
        int cdnid = Integer.parseInt(config.get("cdnid"));
        statistic.getJniReport().putInt((short)16, cdnid);
      }
      if (config.containsKey("getvinfo_errcode")) {
        int getvinfoErrcode = Integer.parseInt(config.get("getvinfo_errcode"));
        strLog.append("[geturl状态]=" + getvinfoErrcode + "\r\n");
        statistic.getJniReport().putInt((short)1304, getvinfoErrcode);
      }
      if (config.containsKey("play_status")) {
        int playStatus = Integer.parseInt(config.get("play_status"));
        statistic.getJniReport().putInt((short)10001, playStatus);
      }
      if (config.containsKey("adcall")) {
        int adcall = Integer.parseInt(config.get("adcall"));
        statistic.getJniReport().putInt((short)10002, adcall);
      }
      if (config.containsKey("ad_time")) {
        int adTime = Integer.parseInt(config.get("ad_time"));
        strLog.append("[广告总时长]=" + adTime + "\r\n");
        statistic.getJniReport().putInt((short)10003, adTime);
      }
      if (config.containsKey("ad_play_time")) {
        int adPlayTime = Integer.parseInt(config.get("ad_play_time"));
        strLog.append("[广告实际播放时长]=" + adPlayTime + "\r\n");
        statistic.getJniReport().putInt((short)10004, adPlayTime);
      }
      if (config.containsKey("skip_ad_flag")) {
        int skipAdFlag = Integer.parseInt(config.get("skip_ad_flag"));
        statistic.getJniReport().putInt((short)5101, skipAdFlag);
      }
      if (config.containsKey("click_ad_detail_flag")) {
        int clickAdDetailFlag = Integer.parseInt(config.get("click_ad_detail_flag"));
        statistic.getJniReport().putInt((short)5102, clickAdDetailFlag);
      }
      if (config.containsKey("player_inner_error")) {
        int playerInnerError = Integer.parseInt(config.get("player_inner_error"));
        strLog.append("[播放器内部错误码]=" + playerInnerError + "\r\n");
        statistic.getJniReport().putInt((short)5103, playerInnerError);
      }
      if (config.containsKey("down_last_error")) {
        int downLastError = Integer.parseInt(config.get("down_last_error"));
        strLog.append("[下载组件错误码]=" + downLastError + "\r\n");
        statistic.getJniReport().putInt((short)5104, downLastError);
      }
      if (config.containsKey("proxy_ver")) {
        String proxyVer = config.get("proxy_ver");
        statistic.getJniReport().putString((short)5105, proxyVer);
      }
      if (config.containsKey("use_p2p")) {
        int useP2p = Integer.parseInt(config.get("use_p2p"));
        statistic.getJniReport().putInt((short)5106, useP2p);
      }
      if (config.containsKey("cpu")) {
        String cpu = config.get("cpu");
        statistic.getJniReport().putString((short)5109, cpu);
      }
      if (config.containsKey("mma")) {
        int mma = Integer.parseInt(config.get("mma"));
        statistic.getJniReport().putInt((short)5118, mma);
      }
      if (config.containsKey("block_count")) {
        int blockCount = -1;
        try {
          blockCount = Integer.parseInt(config.get("block_count"));
        } catch (Exception e) {
          LogUtil.log("Statistic.java", 1986, 40, "Statistic", "[总的缓冲次数]解析时出现异常" + e.toString());
        }
        statistic.getJniReport().putInt((short)200, blockCount);
      }
      if (config.containsKey("block_time")) {
        int blockTime = -1;
        try {
          blockTime = Integer.parseInt(config.get("block_time"));
        } catch (Exception e) {
          LogUtil.log("Statistic.java", 1999, 40, "Statistic", "[总的缓冲缓冲时长]解析时出现异常" + e.toString());
        }
        statistic.getJniReport().putInt((short)202, blockTime);
      }

      int signalLevel = NetworkUtils.getSignalLevel(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)212, signalLevel);

      int networkType = NetworkUtils.getNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)211, networkType);

      if (config.containsKey("play_url")) {
        String playUrl = config.get("play_url");
        strLog.append("[直播上报]播放地址=" + playUrl + "\r\n");
        statistic.getJniReport().putString((short)215, playUrl);
      }
      // The server IP comes straight from config here. Cases 6 and 7 resolve it from the URL with
      // DnsUtil instead.
      if (config.containsKey("svr_ip")) {
        String svrIp = config.get("svr_ip");
        statistic.getJniReport().putString((short)143, svrIp);
      }
      if (config.containsKey("report_type")) {
        int reportType = -1;
        try {
          reportType = Integer.parseInt(config.get("report_type"));
        } catch (Exception e) {
          LogUtil.log("Statistic.java", 1820, 40, "Statistic", "解析上报类型时出现异常");
        }
        // -1 doubles as the skip marker. For example, report_type "abc" leaves -1 and tag 1301 is
        // not written, and a literal "-1" in config is skipped the same way, while "2" sends 2.
        if (-1 != reportType) {
          LogUtil.log("Statistic.java", 1830, 40, "Statistic", "[直播上报]上报类型=" + reportType);
          statistic.getJniReport().putInt((short)1301, reportType);
        }
      }
      if (config.containsKey("confid")) {
        int configid = 0;
        try {
          configid = Integer.parseInt(config.get("confid"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "直播上报", " throws exception in parsing KEY_CONF_ID");
        }
        statistic.getJniReport().putInt((short)73, configid);
      }
      if (config.containsKey("player_confid")) {
        int playerconfid = 0;
        try {
          playerconfid = Integer.parseInt(config.get("player_confid"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "直播上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
        }
        statistic.getJniReport().putInt((short)75, playerconfid);
      }
      if (config.containsKey("sdk_package")) {
        String sdkPackage = config.get("sdk_package");
        statistic.getJniReport().putString((short)74, sdkPackage);
      }
      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      if (config.containsKey("phone_player_level")) {
        int phonePlayerLevel = 0;
        try {
          phonePlayerLevel = Integer.parseInt(config.get("phone_player_level"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "直播上报", " throws exception in parsing KEY_PLAYER_LEVEL");
        }
        statistic.getJniReport().putInt((short)81, phonePlayerLevel);
      }
      if (config.containsKey("phone_dolby_level")) {
        int phoneDolbyLevel = 0;
        try {
          phoneDolbyLevel = Integer.parseInt(config.get("phone_dolby_level"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "直播上报", " throws exception in parsing KEY_PHONE_DOLBY_LEVEL");
        }
        statistic.getJniReport().putInt((short)82, phoneDolbyLevel);
      }
      if (config.containsKey("play_serial_number")) {
        String playSerialNumber = config.get("play_serial_number");
        strLog.append("[直播上报]play_serial_number=" + playSerialNumber + "\r\n");
        statistic.getJniReport().putString((short)1318, playSerialNumber);
      }
      if (config.containsKey("retry_type")) {
        int retryType = Integer.parseInt(config.get("retry_type"));
        statistic.getJniReport().putInt((short)1319, retryType);
      }
      if (config.containsKey("is_vip")) {
        int vip = 0;
        try {
          vip = Integer.parseInt(config.get("is_vip"));
        } catch (Exception e) {
          LogUtil.log("", 1264, 10, "直播上报", " throws exception in parsing KEY_IS_VIP");
        }
        statistic.getJniReport().putInt((short)5121, vip);
      }
      if (config.containsKey("pay_type")) {
        int payType = StringUtil.parseInt(config.get("pay_type"), 9);
        strLog.append("[直播上报][付费类型]=" + payType + "\r\n");
        statistic.getJniReport().putInt((short)1321, payType);
      }
      int mainLoginType = TencentVideo.getMainLoginType();
      strLog.append("[直播上报]主登录类型=" + mainLoginType + "\r\n");
      statistic.getJniReport().putInt((short)1320, mainLoginType);

      int liveMobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)72, liveMobileNetworkType);
      break;
    }
    // Play-count report. It sends the raw network type first and never reads signal level. Every
    // integer key except is_vip and pay_type uses unguarded Integer.parseInt.
    case 13:
    {
      LogUtil.log("", 0, 40, "播放量上报(P2P)", "开始P2P上报");

      int networkType = NetworkUtils.getNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)211, networkType);

      if (config.containsKey("play_url")) {
        String playUrl = config.get("play_url");
        strLog.append("[播放量上报]播放地址=" + playUrl + "\r\n");
        statistic.getJniReport().putString((short)215, playUrl);
      }

      if (config.containsKey("vod_type")) {
        int vodType = Integer.parseInt(config.get("vod_type"));
        strLog.append("[播放量上报]节目类型=" + vodType + "\r\n");
        statistic.getJniReport().putInt((short)17, vodType);
      }
      if (config.containsKey("video_type")) {
        int videoType = Integer.parseInt(config.get("video_type"));
        statistic.getJniReport().putInt((short)530, videoType);
      }
      if (config.containsKey("play_source")) {
        int sft = Integer.parseInt(config.get("play_source"));
        statistic.getJniReport().putInt((short)21, sft);
      }
      if (config.containsKey("vodf")) {
        // vodf is sent here as a string, while case 8 parses the same key as an int for the same
        // tag 20. A non-numeric vodf passes here but would throw in case 8.
        String osfmt = config.get("vodf");
        statistic.getJniReport().putString((short)20, osfmt);
      }
      if (config.containsKey("ablum")) {
        String ablumID = config.get("ablum");
        statistic.getJniReport().putString((short)31, ablumID);
      }
      if (config.containsKey("vid")) {
        String vid = config.get("vid");
        strLog.append("[播放量上报]视频vid=" + vid + "\r\n");
        statistic.getJniReport().putString((short)19, vid);
      }
      if (config.containsKey("cdnid")) {
        int CDNID = Integer.parseInt(config.get("cdnid"));
        statistic.getJniReport().putInt((short)16, CDNID);
      }
      if (config.containsKey("report_type")) {
        int report_type = Integer.parseInt(config.get("report_type"));
        strLog.append("[播放量上报]上报类型report_type=" + report_type + "\r\n");
        statistic.getJniReport().putInt((short)1301, report_type);
      }
      if (config.containsKey("ad_report_status")) {
        int adReportStatus = Integer.parseInt(config.get("ad_report_status"));
        strLog.append("[播放量上报]广告上报状态=" + adReportStatus + "\r\n");
        statistic.getJniReport().putInt((short)1306, adReportStatus);
      }
      if (config.containsKey("getvinfo_errcode")) {
        int getvinfoErrcode = Integer.parseInt(config.get("getvinfo_errcode"));
        strLog.append("[播放量上报]geturl状态码=" + getvinfoErrcode + "\r\n");
        statistic.getJniReport().putInt((short)1304, getvinfoErrcode);
      }
      if (config.containsKey("play_status")) {
        int playStatus = Integer.parseInt(config.get("play_status"));
        strLog.append("[播放量上报][播放状态]=" + playStatus + "\r\n");
        statistic.getJniReport().putInt((short)10001, playStatus);
      }
      if (config.containsKey("adcall")) {
        int adcall = Integer.parseInt(config.get("adcall"));
        strLog.append("[播放量上报][是否发起广告请求]=" + adcall + "\r\n");
        statistic.getJniReport().putInt((short)10002, adcall);
      }
      if (config.containsKey("ad_time")) {
        int adTime = Integer.parseInt(config.get("ad_time"));
        statistic.getJniReport().putInt((short)10003, adTime);
      }
      if (config.containsKey("ad_play_time")) {
        int adPlayTime = Integer.parseInt(config.get("ad_play_time"));
        statistic.getJniReport().putInt((short)10004, adPlayTime);
      }
      if (config.containsKey("skip_ad_flag")) {
        int skipAdFlag = Integer.parseInt(config.get("skip_ad_flag"));
        strLog.append("[播放量上报][是否点击跳过]=" + skipAdFlag + "\r\n");
        statistic.getJniReport().putInt((short)5101, skipAdFlag);
      }
      if (config.containsKey("click_ad_detail_flag")) {
        int clickAdDetailFlag = Integer.parseInt(config.get("click_ad_detail_flag"));
        strLog.append("[播放量上报][是否点击广告详情]=" + clickAdDetailFlag + "\r\n");
        statistic.getJniReport().putInt((short)5102, clickAdDetailFlag);
      }
      // serial_number is parsed as an int and sent under tag 1308. play_serial_number further down
      // is a separate string key sent under tag 1318.
      if (config.containsKey("serial_number")) {
        int serialNumber = Integer.parseInt(config.get("serial_number"));
        strLog.append("[播放量上报][上报序列号]=" + serialNumber + "\r\n");
        statistic.getJniReport().putInt((short)1308, serialNumber);
      }
      if (config.containsKey("hot_play_flag")) {
        int hotPlayFlag = Integer.parseInt(config.get("hot_play_flag"));
        strLog.append("[播放量上报][是否热点播放]=" + hotPlayFlag + "\r\n");
        statistic.getJniReport().putInt((short)1307, hotPlayFlag);
      }
      if (config.containsKey("th3_client_id")) {
        String th3ClientId = config.get("th3_client_id");
        strLog.append("[播放量上报][第三方渠道ID]=" + th3ClientId + "\r\n");
        statistic.getJniReport().putString((short)1309, th3ClientId);
      }
      if (config.containsKey("th3_netid")) {
        String th3Netid = config.get("th3_netid");
        strLog.append("[播放量上报][第三方网络ID]=" + th3Netid + "\r\n");
        statistic.getJniReport().putString((short)1310, th3Netid);
      }
      if (config.containsKey("th3_devid")) {
        String th3Devid = config.get("th3_devid");
        strLog.append("[播放量上报][第三方设备ID]=" + th3Devid + "\r\n");
        statistic.getJniReport().putString((short)1311, th3Devid);
      }
      if (config.containsKey("th3_vid")) {
        String th3Vid = config.get("th3_vid");
        strLog.append("[播放量上报][第三方视频ID]=" + th3Vid + "\r\n");
        statistic.getJniReport().putString((short)1312, th3Vid);
      }
      if (config.containsKey("source_type")) {
        int sourceType = Integer.parseInt(config.get("source_type"));
        statistic.getJniReport().putInt((short)1313, sourceType);
      }
      if (config.containsKey("sdk_package")) {
        String sdkPackage = config.get("sdk_package");
        statistic.getJniReport().putString((short)74, sdkPackage);
      }
      if (config.containsKey("ssid")) {
        String ssid = config.get("ssid");
        statistic.getJniReport().putString((short)1316, ssid);
      }
      if (config.containsKey("bssid")) {
        String bssid = config.get("bssid");
        statistic.getJniReport().putString((short)1317, bssid);
      }
      if (config.containsKey("requestid")) {
        String requestid = config.get("requestid");
        strLog.append("[播放量上报][requestid]=" + requestid + "\r\n");
        statistic.getJniReport().putString((short)1315, requestid);
      }
      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      if (config.containsKey("play_serial_number")) {
        String playSerialNumber = config.get("play_serial_number");
        strLog.append("[播放量上报]play_serial_number=" + playSerialNumber + "\r\n");
        statistic.getJniReport().putString((short)1318, playSerialNumber);
      }
      if (config.containsKey("retry_type")) {
        int retryType = Integer.parseInt(config.get("retry_type"));
        statistic.getJniReport().putInt((short)1319, retryType);
      }
      if (config.containsKey("is_vip")) {
        int vip = 0;
        try {
          vip = Integer.parseInt(config.get("is_vip"));
        }
        catch (Exception e) {
          LogUtil.log("", 1264, 10, "播放量上报", " throws exception in parsing KEY_IS_VIP");
        }
        strLog.append("[播放量上报][是否是会员]=" + vip + "\r\n");
        statistic.getJniReport().putInt((short)5121, vip);
      }
      if (config.containsKey("pay_type")) {
        int payType = StringUtil.parseInt(config.get("pay_type"), 9);
        strLog.append("[播放量上报][付费类型]=" + payType + "\r\n");
        statistic.getJniReport().putInt((short)1321, payType);
      }

      // Tag 23 is computed here from the connection instead of read from a net_ok key as in case
      // 8: 1 on Wi-Fi, 2 on any other connection.
      int is2G3G = 1;
      if (!NetworkUtils.isWifi(TencentVideo.getApplicationContext()))
        is2G3G = 2;
      statistic.getJniReport().putInt((short)23, is2G3G);

      int mainLoginType = TencentVideo.getMainLoginType();
      statistic.getJniReport().putInt((short)1320, mainLoginType);
      int vodMobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)72, vodMobileNetworkType);
      break;
    }
    // Snapshot report. Every key is optional and each numeric one uses unguarded Integer.parseInt.
    // The height key is read with the spelling snap_heigth, so callers must use that exact
    // spelling.
    case 14:
    {
      LogUtil.log("", 0, 40, "截图质量上报(P2P)", "开始P2P上报");

      if (config.containsKey("snap_format")) {
        String snapFormat = config.get("snap_format");
        statistic.getJniReport().putString((short)1, snapFormat);
      }

      if (config.containsKey("snap_width")) {
        int snapWdith = Integer.parseInt(config.get("snap_width"));
        statistic.getJniReport().putInt((short)2, snapWdith);
      }

      if (config.containsKey("snap_heigth")) {
        int snapHeigth = Integer.parseInt(config.get("snap_heigth"));
        statistic.getJniReport().putInt((short)3, snapHeigth);
      }

      if (config.containsKey("snap_errcode")) {
        int snapErrcode = Integer.parseInt(config.get("snap_errcode"));
        statistic.getJniReport().putInt((short)4, snapErrcode);
      }

      if (config.containsKey("snap_duration")) {
        int snapDuration = Integer.parseInt(config.get("snap_duration"));
        statistic.getJniReport().putInt((short)5, snapDuration);
      }

      if (config.containsKey("snap_filesize")) {
        int snapFilesize = Integer.parseInt(config.get("snap_filesize"));
        statistic.getJniReport().putInt((short)6, snapFilesize);
      }

      if (config.containsKey("snap_source")) {
        int snapSource = Integer.parseInt(config.get("snap_source"));
        statistic.getJniReport().putInt((short)7, snapSource);
      }
      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      if (config.containsKey("play_serial_number")) {
        String playSerialNumber = config.get("play_serial_number");
        statistic.getJniReport().putString((short)1318, playSerialNumber);
      }
      int mobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)72, mobileNetworkType);
      break;
    }
    // Ad event report. report_type, duration, errcode, ad_use_p2p and ad_type use tags of their
    // own, while shared keys such as play_url, vid and ad_time reuse the playback tags. Every
    // numeric key except pay_type throws on a bad value.
    case 32:
    {
      LogUtil.log("", 0, 40, "广告事件上报(P2P)", "开始P2P上报");

      if (config.containsKey("report_type")) {
        int reportType = Integer.parseInt(config.get("report_type"));
        statistic.getJniReport().putInt((short)3201, reportType);
      }

      if (config.containsKey("duration")) {
        int duration = Integer.parseInt(config.get("duration"));
        statistic.getJniReport().putInt((short)3202, duration);
      }

      if (config.containsKey("play_source")) {
        int sft = Integer.parseInt(config.get("play_source"));
        statistic.getJniReport().putInt((short)21, sft);
      }

      if (config.containsKey("video_type")) {
        int video_type = Integer.parseInt(config.get("video_type"));
        statistic.getJniReport().putInt((short)530, video_type);
      }

      if (config.containsKey("errcode")) {
        int errcode = Integer.parseInt(config.get("errcode"));
        strLog.append("[广告事件上报]错误码=" + errcode + "\r\n");
        statistic.getJniReport().putInt((short)3203, errcode);
      }

      if (config.containsKey("serial_number")) {
        int serial_number = Integer.parseInt(config.get("serial_number"));
        statistic.getJniReport().putInt((short)1308, serial_number);
      }

      if (config.containsKey("play_url")) {
        String play_url = config.get("play_url");
        statistic.getJniReport().putString((short)215, play_url);
      }

      if (config.containsKey("ad_time")) {
        int ad_time = Integer.parseInt(config.get("ad_time"));
        strLog.append("[广告事件上报]广告总时长=" + ad_time + "\r\n");
        statistic.getJniReport().putInt((short)10003, ad_time);
      }

      if (config.containsKey("ad_play_time")) {
        int ad_play_time = Integer.parseInt(config.get("ad_play_time"));
        strLog.append("[广告事件上报]广告实际播放时长=" + ad_play_time + "\r\n");
        statistic.getJniReport().putInt((short)10004, ad_play_time);
      }

      if (config.containsKey("vid")) {
        String vid = config.get("vid");
        strLog.append("[广告事件上报]视频vid]=" + vid + "\r\n");
        statistic.getJniReport().putString((short)19, vid);
      }

      if (config.containsKey("ad_use_p2p")) {
        int ad_use_p2p = Integer.parseInt(config.get("ad_use_p2p"));
        statistic.getJniReport().putInt((short)3204, ad_use_p2p);
      }

      if (config.containsKey("ad_type")) {
        int ad_type = Integer.parseInt(config.get("ad_type"));
        statistic.getJniReport().putInt((short)3205, ad_type);
      }
      if (config.containsKey("sdk_package")) {
        String sdkPackage = config.get("sdk_package");
        statistic.getJniReport().putString((short)74, sdkPackage);
      }
      if (config.containsKey("extraInfo")) {
        String extraInfo = config.get("extraInfo");
        statistic.getJniReport().putString((short)76, extraInfo);
      }
      if (config.containsKey("play_serial_number")) {
        String playSerialNumber = config.get("play_serial_number");
        statistic.getJniReport().putString((short)1318, playSerialNumber);
      }
      if (config.containsKey("pay_type")) {
        int payType = StringUtil.parseInt(config.get("pay_type"), 9);
        strLog.append("[广告][付费类型]=" + payType + "\r\n");
        statistic.getJniReport().putInt((short)1321, payType);
      }
      int adMobileNetworkType = NetworkUtils.getMobileNetworkType(TencentVideo.getApplicationContext());
      statistic.getJniReport().putInt((short)72, adMobileNetworkType);
      break;
    }
    }

    // Runs for every cmd, including unknown ones. upc must be an integer when present. upc_desc is
    // sent as-is and is null when the map lacks it.
    if (config.containsKey("upc")) {
      int upc = Integer.parseInt(config.get("upc"));
      String upc_desc = config.get("upc_desc");
      LogUtil.log("", 0, 40, "[cmd =" + resultCMD + "]免流量上报", "免流量标志upc =" + upc + ", 免流量伪码值upc_desc = " + upc_desc);
      statistic.getJniReport().putInt((short)2001, upc);
      statistic.getJniReport().putString((short)2002, upc_desc);
    }
    strLog.append("ReportTimeStamp=" + System.currentTimeMillis() + "\r\n");
    // The time mark is taken after all fields are written, just before the first send.
    JniReport.markTime((short)29);

    // The first attempt always goes to the primary host and port from ReportConfig. Any non-zero
    // return counts as a failure.
    int errCode = statistic.getJniReport().report(ReportConfig.primaryHost, ReportConfig.primaryPort);

    if (errCode != 0)
    {
      int if_retry_vod_report = MediaPlayerConfig.PlayerConfig.if_retry_vod_report;
      // cmd 4 and 13 (and 8 when enabled) are sent once more to the primary host, then to the backup host
      if ((4 == resultCMD) || (13 == resultCMD) || ((8 == resultCMD) && (if_retry_vod_report != 0))) {
        // For example, a cmd 13 that fails is sent to the primary host once more. If that also
        // fails it goes to the backup host, and only a failure there leaves bRet false. A failed
        // cmd 9 gets no further attempt.
        errCode = statistic.getJniReport().report(ReportConfig.primaryHost, ReportConfig.primaryPort);
        if (errCode != 0) {
          strLog.append(StringUtil.getTimestamp() + " resultCMD=" + resultCMD + " try again," + "report again Error,errno=" + errCode + "\r\n");
          LogUtil.log("Statistic.java", 0, 40, "Statistic", "p2p last report again Error,errno=" + errCode + ",使用备份域名重试");
          // The backup host gets exactly one attempt, and its return value alone decides bRet.
          errCode = statistic.getJniReport().report(ReportConfig.backupHost, ReportConfig.backupPort);
          if (errCode != 0) {
            strLog.append(StringUtil.getTimestamp() + " resultCMD=" + resultCMD + " report with backupdomain Error,errno=" + errCode + "\r\n");
            LogUtil.log("Statistic.java", 0, 40, "Statistic", "report with backupdomain Error,errno=" + errCode + ",缓存起来");
            bRet = false;
          } else {
            strLog.append(StringUtil.getTimestamp() + " resultCMD=" + resultCMD + " p2p last report again succesfully=" + errCode + "\r\n");
            LogUtil.log("Statistic.java", 0, 40, "Statistic", "p2p report with backupdomain succesfully。");
            bRet = true;
          }

        }
        else
        {
          strLog.append(StringUtil.getTimestamp() + " resultCMD=" + resultCMD + " p2p last report again succesfully=" + errCode + "\r\n");
          LogUtil.log("Statistic.java", 0, 40, "Statistic", "p2p last report again succesfully");
          bRet = true;
        }
      } else {
        // Any other cmd gives up after the single primary attempt and returns false. report then
        // decides whether to cache the map.
        strLog.append(StringUtil.getTimestamp() + " resultCMD=" + resultCMD + " p2p last report Error,errno=" + errCode + "\r\n");
        LogUtil.log("Statistic.java", 0, 40, "Statistic", "p2p last report Error,errno=" + errCode);
        bRet = false;
      }
    }
    else
    {
      bRet = true;
      strLog.append(StringUtil.getTimestamp() + " resultCMD=" + resultCMD + " report succesfully\r\n");
      LogUtil.log("Statistic.java", 0, 40, "Statistic", "p2p last report succesfully");
    }

    // Runs whatever the send outcome. An exception thrown earlier in the method skips it, along
    // with the log below.
    statistic.getJniReport().clearStat();

    String tag = "P2P report";
    // Play-count reports get their own log tag. Every other cmd shares the generic one.
    if (13 == resultCMD)
      tag = "播放量上报(P2P)";

    // Index 2 of the stack trace is the method that called doReport (0 is getStackTrace and 1 is
    // doReport). The log line is therefore attributed to report or retryCachedReports.
    LogUtil.log(Thread.currentThread().getStackTrace()[2].getFileName(), Thread.currentThread().getStackTrace()[2].getLineNumber(), 40, tag, strLog.toString());

    return bRet;
  }

  // failed play-count (and, when enabled, VOD) reports are cached; a successful VOD or live report resends the cache
  public static boolean report(HashMap<String, String> config, String backUpUrl)
  {
    // Returns true for any non-null config, whether or not the send succeeded, and false only for
    // null. An exception from doReport, such as a missing cmd or a malformed number, is logged and
    // counted as a failed send.
    if (config != null) {
      boolean bReport = false;
      try {
        bReport = doReport(config);
      } catch (Exception e) {
        LogUtil.log("Statistic.java", 0, 10, "Statistic", "failed to report general statistic!");
        bReport = false;
      }
      if (config != null && config.containsKey("cmd")) {
        // cmd is read again here because doReport returns only a boolean. StringUtil.parseInt is
        // given 0, so this step does not throw even when doReport did.
        int resultCMD = StringUtil.parseInt(config.get("cmd"), 0);

        int if_retry_vod_report = MediaPlayerConfig.PlayerConfig.if_retry_vod_report;
        // For example, a failed cmd 13 is always cached. A failed cmd 8 is cached only when
        // if_retry_vod_report is non-zero. Failed maps of any other cmd are dropped.
        if (((false == bReport) && (13 == resultCMD)) || ((false == bReport) && (8 == resultCMD) && (0 != if_retry_vod_report))) {
          if (ReportLogDB.getInstance(context) == null) {
            LogUtil.log("Statistic.java", 0, 10, "Statistic", "ReportLogDB.getInstance is null !");
            // Without a database, the method returns true straight away, skipping both caching and
            // the resend below.
            return true;
          }

          // A failure to cache is only logged. The map is then lost, and the method still returns
          // true.
          if (!ReportLogDB.getInstance(context).cacheReport(config)) {
            LogUtil.log("Statistic.java", 0, 10, "Statistic", "failed to cache report data!");
          }
        }

        // Only a successful cmd 8 or 9 triggers a resend of the cached maps. A successful cmd 13
        // does not, even though cmd 13 maps are the ones always cached.
        if ((true == bReport) && ((8 == resultCMD) || (9 == resultCMD))) {
          retryCachedReports();
        }
      }

      return true;
    }

    return false;
  }

  /**
   * Resends each cached map through doReport directly rather than through report. A resend that
   * fails is therefore not cached again, triggers no nested resend, and is not removed here. Each
   * map is sent with fresh device fields and the current start time, since doReport writes those
   * at send time.
   */
  private static void retryCachedReports()
  {
    if (ReportLogDB.getInstance(context) == null) {
      LogUtil.log("Statistic.java", 0, 10, "Statistic", "[reportCaches] ReportLogDB.getInstance(mContext) is null !");
      return;
    }

    Iterator<Map.Entry<Integer, HashMap<String, String>>> iterator = ReportLogDB.getInstance(context).getCachedReports().entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, HashMap<String, String>> entry = iterator.next();
      int id = entry.getKey().intValue();
      HashMap<String, String> config = entry.getValue();
      boolean success = false;
      try {
        LogUtil.log("Statistic.java", 0, 40, "Statistic", "retry send report,id=" + id);
        // Exceptions are caught per entry, so one malformed cached map does not stop the loop over
        // the rest.
        success = doReport(config);
      } catch (Exception e) {
        LogUtil.log("Statistic", e);
        success = false;
      }
      // Only entries whose resend succeeded are removed, by the id key they were cached under.
      if (true == success)
        ReportLogDB.getInstance(context).removeCachedReport(id);
    }
  }
}
