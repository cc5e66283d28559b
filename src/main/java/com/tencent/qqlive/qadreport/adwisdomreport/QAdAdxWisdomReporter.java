/*
 * Builds and sends a wisdom tracking ping for ad interactions. reportWisdom takes the base URL
 * from the server config of QAdCommonConfigManager, and falls back to a built-in default when the
 * config or its wisdomServerUrl is null or empty. It then fills a parameter map with the action
 * id, order id, encrypted request data, channel id, platform and SDK version. The map is appended
 * to the base URL after an "&", and the result is handed to a QAdWisdomReportInfo to send. The
 * constants are the action id codes that callers pass as actId, and the three-argument overload
 * sends with no extra parameters.
 */
package com.tencent.qqlive.qadreport.adwisdomreport;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.core.QAdWisdomReportInfo;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdAdxWisdomReporter
{
    private static final String TAG = "QAdAdxWisdomReporter";
    
    /**
     * Action id codes for poster ad clicks and play progress; callers pass one of them as actId to
     * reportWisdom.
     */
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_TITLE_CLICK = "81000";// 处理标题点击；
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_SMALL_VIEW_CLICK = "81001"; // 处理全屏广告左上部分浮层，小焦窗（左上角）点击；
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_MUTE_CLICK = "81002";// 处理右上部静音按钮点击；
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_DETAIL_CLICK = "81003"; // 处理详情页入口点击；
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_SHARE_CLICK = "81004"; // 处理分享按钮点击；
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_0 = "81005"; // 起播时发送
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_25 = "81006"; // 播放到25%时发送
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_50 = "81007"; // 播放到50%时发送
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_75 = "81008"; // 播放到75%时发送
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_100 = "81009"; // 结束（播放
                                                                                    // 100%）时发送
                                                                                    
    private static final String kQdOpenAppMindActionKey_ActionId = "actid";
    private static final String kQdOpenAppMindActionKey_Mid      = "mid";

    /**
     * Action id codes for monitor reports; each is sent unchanged as the actid parameter.
     */
    public static final String QADMonitorInfoReportKey_CanvasScrollToBottom       = "1000001"; // 展开位置，滚动到底部
    public static final String QADMonitorInfoReportKey_ClickCanvasActionId        = "1000002"; // 点击了展示位置
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_0      = "1000003"; // 播放插层视频
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_25      = "1000004"; // 25%
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_50      = "1000005"; // 50%
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_75      = "1000006"; // 75%
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_100      = "1000007"; // 100%    
    public static final String QADMonitorInfoReportKey_OpenMiniProgramUninstallActionId = "1000011"; // 卸载状态，打开迷你程序
    public static final String QADMonitorInfoReportKey_OpenMiniProgramCancelActionId    = "1000012"; // 弹窗提示框，取消迷你程序
    public static final String QADMonitorInfoReportKey_OpenMiniProgramComfirnActionId   = "1000013"; // 弹窗提示框，确定迷你程序
    public static final String QADMonitorInfoReportKey_LiveCornerCloseActionId    = "1000031"; // 关闭直播flow的直播角标

    public static final String QADMonitorInfoReportKey_OpenAppUninstallActionId = "1000019"; // app未安装时展示弹窗
    public static final String QADMonitorInfoReportKey_OpenAppCancelActionId = "1000020";// 用户点击取消，关闭弹窗的上报
    public static final String QADMonitorInfoReportKey_OpenAppComfirnActionId = "1000021";// 用户点击确认，打开app的上报
    public static final String QADMonitorInfoReportKey_OpenWxActionId = "10851";	// 用户点击头图插层打开微信的上报
    
    /**
     * Returns once the URL is handed to QAdWisdomReportInfo with no listener, so success or
     * failure never reaches the caller. A null actId or oid becomes an empty string, so neither
     * key is ever stored with null.
     */
    public static void reportWisdom(String actId, String oid, String requestId, Map<String, String> otherReportParams)
    {
        String report_url = null;
        QAdServerInfoConfig serverInfoConf = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // A missing config, a null URL and an empty URL all fall back to the default; only a
        // non-empty wisdomServerUrl is used as the base.
        if (serverInfoConf == null || serverInfoConf.wisdomServerUrl == null || serverInfoConf.wisdomServerUrl.length() == 0)
        {
            report_url = "http://report.example/ping?t=s";
        } else
        {
            report_url = serverInfoConf.wisdomServerUrl;
        }
        
        if (actId == null)
        {
            actId = "";
        }
        
        if (oid == null)
        {
            oid = "";
        }
        /* ======================【actid】====================== */
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("actid", actId);
        
        /* ======================【oid】====================== */
        paramsMap.put("oid", oid);
        /* ======================【mid】=====================*/
        paramsMap.put("mid", oid);
        
        /* ======================【data】====================== */
        String data = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        // A null result from encryDataWithRequestId is sent as an empty data value, so the key is
        // always present.
        if (data == null)
        {
            data = "";
        }
        paramsMap.put("data", data);
        /* ======================【chid】====================== */
        paramsMap.put("chid", QAdAppConfigManager.getInstance().getChid());
        
        /* ======================【pf】====================== */
        paramsMap.put("pf", "aphone");
        
        /* ======================【appversion】====================== */
        paramsMap.put("appversion", QAdDeviceUtils.getSdkVersion());

        // Extra parameters are merged last, so a caller key that matches a standard one replaces
        // it; passing {"pf":"x"} sends pf=x instead of aphone.
        if (otherReportParams != null) {
            paramsMap.putAll(otherReportParams);
        }
        
        /* ======================【上报的最终URL】====================== */
        String reportUrlStr = LogStringUtil.concatThreeStrings(report_url, "&", QAdDictionaryUtil.dictionaryToUrl(paramsMap));
        QAdLog.d(TAG, "AdxWisdom report info = " + reportUrlStr);
        QAdWisdomReportInfo qadReportInfo = QAdWisdomReportInfo.createWisdomReportInfo(reportUrlStr);
        // A null listener means no callback is made when the send completes or fails.
        qadReportInfo.sendReport(null);
    }
    
    /**
     * Sends the same report with no extra parameters.
     */
    public static void reportWisdom(String actId, String oid, String requestId)
    {
        reportWisdom(actId, oid, requestId, null);
    }
}
