/*
 * Sends a wisdom report for splash ads by building a parameter URL and passing it straight to
 * QAdReporter.reportURL, with no report info object in between. The base URL is resolved as in the
 * other wisdom reporter, using a default when the configured wisdomServerUrl is missing or empty.
 * Splash-specific keys are added: cid, soid, a fixed location name, loid and dtype, plus the value
 * of QADUtil.getTodayDate as channel.
 */
package com.tencent.qqlive.qadreport.adwisdomreport;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class QAdSplashAdxWisdomReporter {
    
    private static final String TAG = "QAdSplashAdxWisdomReporter";
    
    /**
     * There is no extra parameter map, so the key set is fixed. Each caller string goes through
     * QADUtil.getSafeString before it is stored.
     */
    public static void reportWisdom(String actId, String oid, String cid, String soid, String requestId)
    {
        String reportUrl = null;
        QAdServerInfoConfig serverInfoConf = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        if (serverInfoConf == null || serverInfoConf.wisdomServerUrl == null || serverInfoConf.wisdomServerUrl.length() == 0)
        {
            reportUrl = "http://report.example/ping?t=s";
        } else
        {
            reportUrl = serverInfoConf.wisdomServerUrl;
        }        
        
        
        // The request id is encrypted before the map is built, and the result is stored under data
        // through getSafeString, like the caller strings.
        String encryData        = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        /* ======================【actid】====================== */
        paramsMap.put("actid", QADUtil.getSafeString(actId));
        
        /* ======================【oid】====================== */
        paramsMap.put("oid", QADUtil.getSafeString(oid));
        
        /* ======================【mid】====================== */
        paramsMap.put("mid", QADUtil.getSafeString(oid));
        
        /* ======================【cid】====================== */
        paramsMap.put("cid", QADUtil.getSafeString(cid));
        
        /* ======================【channel】====================== */
        paramsMap.put("channel", QADUtil.getTodayDate());
        
        /* ======================【loc】====================== */
        paramsMap.put("loc", "QQlive_APPWeb_Phone_Splash");
        
        /* ======================【loid】====================== */
        paramsMap.put("loid", "0");
        
        /* ======================【soid】====================== */
        paramsMap.put("soid", QADUtil.getSafeString(soid));
        
        /* ======================【data】====================== */
        paramsMap.put("data", QADUtil.getSafeString(encryData));
        
        /* ======================【chid】====================== */
        paramsMap.put("chid", QAdAppConfigManager.getInstance().getChid());
        
        /* ======================【pf】====================== */
        paramsMap.put("pf", "aphone");
        
        /* ======================【appversion】====================== */
        paramsMap.put("appversion", QAdDeviceUtils.getSdkVersion());
        
        /* ======================【dtype】====================== */
        paramsMap.put("dtype", "3");
        
        
        // Joined to the base with "&"; because the map is a HashMap, the parameter order in the
        // URL is unspecified.
        String reportUrlStr = LogStringUtil.concatThreeStrings(reportUrl, "&", QAdDictionaryUtil.dictionaryToUrl(paramsMap));
        QAdLog.d(TAG, "AdxWisdom report info = " + reportUrlStr);
        // Sent with a null listener, so the caller gets no completion callback.
        QAdReporter.reportURL(reportUrlStr, null);
    }
}
