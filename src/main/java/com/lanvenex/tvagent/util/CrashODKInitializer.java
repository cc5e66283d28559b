/*
 * Configures the crash-reporting library and the StatConfig statistics SDK from values supplied by
 * TVAgentHelper and RequestConfig. initCrashReport sets device identity, an optional custom
 * version, the server URL and a local crash store capped at 1 MiB, then starts Java, native and
 * ANR reporting. initODKConfig and setODKRelate both set the report hosts and end with
 * setODKHttps; initODKConfig adds caching, retry, debug, strategy and user settings, while
 * setODKRelate adds the app key and device identifiers.
 */
package com.lanvenex.tvagent.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.device.DeviceUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.ProcessUtils;
import com.lanvenex.tencent.volley.toolbox.HurlStackSslSocketFactory;
import com.lanvenex.tvagent.config.RequestConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.tencent.feedback.anr.ANRReport;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.StatConfig;

import java.io.File;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 初始化腾讯Crash和TX_ODK工具类
 *
 */
public class CrashODKInitializer {
    private static final String TAG = "InitializeUtils";

    /**
     * 初始化腾讯Crash
     */
    public static void initCrashReport(boolean logFlag, Context context, CrashHandleListener crashHandleListener) {
        // setLogAble is called only when logFlag is true; otherwise the library keeps its default
        // logging.
        if (logFlag)
            CrashReport.setLogAble(logFlag, false);
        CrashStrategyBean strategy = new CrashStrategyBean();
        // native crash和java crash使用同一文件
        strategy.setMerged(true);
        CrashReport.setUserId(context, null);
        CrashReport.setDeviceId(context, TVAgentHelper.getGUID());
        CrashReport.setDeviceModel(context, TVAgentHelper.getModel());
        // 定制特殊机型自定义修改统计版本
        if (TextUtils.equals("1", TVAgentHelper.getCustomAppTag())) {
            StringBuilder sb = new StringBuilder();
            sb.append(TVAgentHelper.getVersionName());
            sb.append(".").append(TVAgentHelper.getPt());
            sb.append(".").append(TVAgentHelper.getChannelID());
            String customVersion = sb.toString();
            ALog.i(TAG, "customVersion " + customVersion);
            CrashReport.setProductVersion(context, customVersion);
        }

        CrashReport.setServerUrl(TVAgentHelper.getCrashDomain());
        strategy.setStoreCrashSdcard(true); // 本地存一份
        // 1024 * 1024 = 1048576 bytes, used both as the local crash store cap and as the maximum
        // log length.
        final int maxSize = 1024 * 1024;
        strategy.setCrashSdcardMaxSize(maxSize); // 本地最大存储大小
        strategy.setMaxLogLength(maxSize); // 1M
        String path = AppFilePaths.getCrashLogDir(context);
        ALog.i(TAG, "crash save:" + path);
        // getCrashLogDir already ends in crashlog, so files go to .../crashlog/crashlog;
        // getAbsolutePath drops the trailing slash.
        strategy.setStoreDirectoryPath(new File(path + "/crashlog/").getAbsolutePath());
        boolean isMain = ProcessUtils.isCurrentMyBusinessProcess(AppContext.get(), "");
        CrashReport.initCrashReport(context, crashHandleListener, null, isMain, strategy);
        // Native crash data goes to the app-private directory that Context.getDir creates as
        // app_tomb.
        CrashReport.initNativeCrashReport(context, context.getDir("tomb", 0).getAbsolutePath(), true);

        // 启动anr监控
        ANRReport.startANRMonitor(context);
    }

    /**
     * 初始化腾讯数据上报sdk,只设置上报的域名，业务层自行设置业务需要的配置
     *
     * @param logFlag       是否根据log标志位调整初始化配置:调试环境下配置日志输出，发布环境关闭日志输出开启trycatch
     * @param customUserID 自定义UserID
     */
    public static void initODKConfig(boolean logFlag, Context context, String customUserID) {
        // 设置自定义的数据上报域名
        StatConfig.setStatReportHost(TVAgentHelper.getODKReportHost());
        StatConfig.setBossReportHost(TVAgentHelper.getODKBossReportHost());
        // 设置支持多进程
        StatConfig.setEnableConcurrentProcess(true);
        // 能够缓存的最大事件数量
        StatConfig.setMaxStoreEventCount(1024);
        // 设置上报重试次数
        StatConfig.setMaxSendRetryCount(3);

        // Release mode (logFlag false) turns debug off and enables automatic capture of uncaught
        // exceptions; debug mode leaves that capture setting unchanged.
        if (logFlag) {
            // 开启debug
            StatConfig.setDebugEnable(true);
        } else {
            // 关闭debug
            StatConfig.setDebugEnable(false);
            // 打开自动捕获未处理异常
            StatConfig.setAutoExceptionCaught(true);
        }
        // 设置实时上报
        StatConfig.setReportStrategy(context, OdkStatReportStrategy.INSTANT);
        // 设置自定义user id
        StatConfig.setCustomUserId(context, customUserID);
        StatConfig.setInstallChannel(String.valueOf(TVAgentHelper.getChannelID()));


        setODKHttps();
    }

    private static void setODKHttps() {
        // Both branches set all three values, so calling again after RequestConfig changes fully
        // switches modes. HTTPS uses socket factory 0 from HurlStackSslSocketFactory and the
        // browser-compatible hostname verifier.
        if (RequestConfig.usingHttps()) {
            StatConfig.setEnableHttps(true);
            StatConfig.setSSLSocketFactory(HurlStackSslSocketFactory.getSslSocketFactory(0));
            StatConfig.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } else {
            StatConfig.setEnableHttps(false);
            StatConfig.setSSLSocketFactory(null);
            StatConfig.setHostnameVerifier(null);
        }
    }

    /**
     * 设置ODK统计需要的参数
     */
    public static void setODKRelate(Context context) {
        // Sets the hosts and HTTPS mode again, so this method gives a complete report target even
        // when called without initODKConfig.
        StatConfig.setStatReportHost(TVAgentHelper.getODKReportHost());
        StatConfig.setBossReportHost(TVAgentHelper.getODKBossReportHost());
        StatConfig.setAppKey(TVAgentHelper.getODKAppKey());
        StatConfig.setAndroidID(DeviceUtil.getAndroidID(context));
        StatConfig.setBuildModel(TVAgentHelper.getModel());
        setODKHttps();
    }

}
