/*
 * Exposes splash-ad settings that are read from the shared ConfigService on every call, under
 * "/root/controller/..." and "/root/server/..." keys, each with a fixed default passed alongside.
 * Constructing the singleton registers it as a ConfigService listener, and onConfigChange relays
 * each change to one optional SplashConfigChangeListener. The constructor also installs a YG error
 * listener that turns update exceptions and feedback error codes into SplashReporter custom
 * events. update only delegates the refresh to AdCoreConfig.
 */
package com.tencent.tads.service;

import app.util.LogStringUtil;

import com.tencent.adcore.common.configservice.ConfigChangeListener;
import com.tencent.adcore.common.configservice.ConfigService;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.report.SplashReporter;

public class SplashConfig implements ConfigChangeListener {

    public static SplashConfig getInstance() {
        return SplashConfigHolder.INSTANCE;
    }

    /**
     * The holder defers construction, and with it the listener registrations, until the first
     * getInstance call.
     */
    private static class SplashConfigHolder {
        private static SplashConfig INSTANCE = new SplashConfig();
    }

    private static final String TAG = "SplashConfig";

    /**
     * These defaults are computed once when the class loads, so they reflect the AdCoreConfig
     * domains as they were at that moment.
     */
    private static final String DEFAULT_LVIEW_URL = AdCoreConfig.getNewsDomain() + "/app?";

    private static final String DEFAULT_EXPOSURE_URL = AdCoreConfig.getpDomain() + "/p?";
    private static final String DEFAULT_CLICK_URL = AdCoreConfig.getcDomain() + "/lclick?busi=ping&";

    private static final String DEFAULT_SPLASH_MONITOR_URL = AdCoreConfig.DP3_DOMAIN + "/stdlog";
    private static final String DEFAULT_MEDIA_URL = AdCoreConfig.VV_DOMAIN + "/getvmind?";

    /**
     * Field initializers run before the constructor body, so configService is already set when the
     * constructor calls addListener.
     */
    private ConfigService configService = AdCoreConfig.getInstance().getConfigService();
    private SplashConfigChangeListener mSplashConfigChangeListener;

    /**
     * None of the getters cache anything; each call queries configService, so results follow the
     * latest update.
     */
    public boolean checkSplashMd5() {
        return configService.getBoolean("/root/controller/checkSplashMd5", false);
    }

    /**
     * 获取业务方定义的appParams
     */
    public String getAppParams() {
        return configService.getString("/root/controller/appParams", "");
    }

    /**
     * 获取开屏存储过期清理时间（默认超过7天清理过期开屏）
     */
    public int getCacheExpiredTime() {
        return configService.getInt("/root/controller/cacheExpiredTime", 7);
    }

    /**
     * 获取点击上报地址
     */
    public String getClickUrl() {
        // Falls back to the click domain plus a path that already carries a busi parameter and a
        // trailing "&", ready for more query parameters to be appended.
        return configService.getString("/root/server/clickUrl", DEFAULT_CLICK_URL);
    }

    public int getDeviceLevel() {
        return configService.getInt("/root/controller/deviceLevel", 21);
    }

    public String getDefn() {
        return configService.getString("/root/controller/defn", "shd");
    }

    /**
     * 获取曝光上报地址
     */
    public String getExposureUrl() {
        // The default ends in "?", so parameters can be appended directly.
        return configService.getString("/root/server/exposureUrl", DEFAULT_EXPOSURE_URL);
    }

    /**
     * 获取landingview的域名
     */
    public String getLviewUrl() {
        return configService.getString("/root/server/lviewUrl", DEFAULT_LVIEW_URL);
    }

    /**
     * 获取视频信息的媒体地址
     */
    public String getMediaUrl() {
        return configService.getString("/root/server/mediahls", DEFAULT_MEDIA_URL);
    }

    //小程序弹窗超时时间
    public int getMiniProgramDialogTimeout() {
        return configService.getInt("/root/controller/miniProgramDialogTimeout", 15);
    }

    /**
     * 获取PV的上报类型
     */
    public int getPvType() {
        return configService.getInt("/root/controller/pvType", 0);
    }

    /**
     * 开屏cpm广告失败最大重试次数
     */
    public int getSplashCpmMaxRetryTimes() {
        return configService.getInt("/root/controller/splashCpmMaxRetryTimes", 0);
    }

    /**
     * 开屏cpm请求广告或下载开屏的超时时间
     */
    public double getSplashCpmTimeout() {
        // Returned as a double with default 0.25; no unit conversion happens here.
        return configService.getDouble("/root/controller/splashCpmTimeout", 0.25);
    }

    /**
     * 获取开屏dp3上报间隔
     */
    public long getSplashDp3ReportInterval() {
        // Read as a long, with default 120.
        return configService.getLong("/root/controller/splashDp3ReportInterval", 120);
    }

    /**
     * 获取开屏点击立即关闭开屏的倒计时
     */
    public int getSplashForceCloseDelay() {
        return configService.getInt("/root/controller/splashForceCloseDelay", 1);
    }

    /**
     * 获取开屏跳转Native的白名单
     */
    public String getSplashJumpNativeAppWhiteList() {
        // Returned as one unsplit string.
        return configService.getString("/root/controller/splashJumpNativeAppWhiteList", "");
    }

    public String getSplashMonitorUrl() {
        return configService.getString("/root/server/splashMonitorUrl", DEFAULT_SPLASH_MONITOR_URL);
    }

    /**
     * 获取开屏播放间隔时间
     */
    public String getSplashPlayInterval() {
        // Returned unparsed as a comma-separated string, default "0,1800".
        return configService.getString("/root/controller/splashPlayInterval", "0,1800");
    }

    /**
     * 获取开屏播放策略
     */
    public String getSplashPlayStrategy() {
        // Returned unparsed; the default holds two semicolon-separated groups of five
        // comma-separated values.
        return configService.getString("/root/controller/splashPlayStrategy", "1,0,0,0,0;0,0,0,0,0");
    }

    /**
     * 获取下次开屏预下载etd延迟
     */
    public int getSplashPreloadDelay() {
        return configService.getInt("/root/controller/splashPreloadDelay", 3000);
    }

    /**
     * 获取预加载的间隔时间
     */
    public long getSplashPreloadInterval() {
        // Read as a long, with default 600.
        return configService.getLong("/root/controller/splashPreloadInterval", 600L);
    }

    /**
     * 获取开屏下载最大重试次数限制
     */
    public int getSplashPreloadMaxRetryTimes() {
        return configService.getInt("/root/controller/splashPreloadMaxRetryTimes", 3);
    }

    /**
     * 获取开屏该预下载超时时间
     */
    public double getSplashPreloadTimeout() {
        // Read as a double even though the default literal is the int 30.
        return configService.getDouble("/root/controller/splashPreloadTimeout", 30);
    }

    public int getSplashWait() {
        return configService.getInt("/root/controller/splashWait", 1000);
    }

    /**
     * 判断全局开关是否要关闭开屏广告, 默认是打开的
     */
    public boolean isSplashClose() {
        return configService.getBoolean("/root/controller/isSplashClose", false);
    }

    /**
     * 判断是否使用MMA,默认使用
     */
    public boolean isUseMma() {
        return configService.getBoolean("/root/controller/usemma", true);
    }

    /**
     * 获取webp的使用开关
     */
    public boolean isUseWebp() {
        return configService.getBoolean("/root/controller/usewebp", true);
    }

    @Override
    public void onConfigChange() {
        SLog.d(TAG, "onConfigChange, mAdConfigChangeListener: " + mSplashConfigChangeListener);
        if (mSplashConfigChangeListener != null) {
            mSplashConfigChangeListener.onConfigChange();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setConfigChangeListener(SplashConfigChangeListener splashConfigChangeListener) {
        mSplashConfigChangeListener = splashConfigChangeListener;
    }

    /**
     * Both flags are passed through unchanged to AdCoreConfig, which performs the refresh.
     */
    public void update(boolean immediately, boolean resetServer) {
        AdCoreConfig.getInstance().update(immediately, resetServer);
    }

    /**
     * 新的落地页开关, 默认是使用框架落地页
     */
    public boolean useLandingActivity() {
        return configService.getBoolean("/root/controller/useLandingActivity", true);
    }

    /**
     * 判断是否使用开屏素材共享文件夹,默认使用
     */
    public boolean useSharedCreativeFolder() {
        return configService.getBoolean("/root/controller/useSharedCreativeFolder", true);
    }

    /**
     * 使用开屏CPM
     */
    public boolean useSplashCPM() {
        return configService.getBoolean("/root/controller/useSplashCPM", true);
    }

    /**
     * 原生落地页加载视频的 VideoView 控件 Texture 或者 Surface 的开关
     */
    public boolean useTextureVideoView() {
        return configService.getBoolean("/root/controller/useTextureVideoView", false);
    }

    private SplashConfig() {
        configService.addListener(this);
        AdCoreConfig.getInstance().addYingGuangErrorListener(new ConfigService.YingGuangErrorListener() {
            @Override
            public void onDoExcptionPing(Throwable tr, String msg) {
                // Every exception reports event 20: fillCustom gets the fixed message, while
                // reportException gets the throwable with msg appended to that message.
                final int eventCode = 20;
                String errorMsg = "YG update unknow error.";
                String ygMsg = LogStringUtil.concatStrings(errorMsg, msg);
                SplashReporter.getInstance().fillCustom(eventCode, errorMsg);
                SplashReporter.getInstance().reportException(tr, ygMsg);
            }

            @Override
            public void onDoFeedBackPing(String msg, int errCode) {
                //YG错误码: MD5不匹配, xml解析出错, 读取配置超时
                int eventCode = -1;
                String errorMsg = null;
                if (401 == errCode) {
                    eventCode = 21;
                    errorMsg = "YG md5 does not match.";
                } else if (402 == errCode) {
                    eventCode = 22;
                    errorMsg = "YG parse xml document failed.";
                } else if (403 == errCode) {
                    eventCode = 23;
                    errorMsg = "YG timeout for read config file from server.";
                }
                // The positive check drops unmapped codes, so those reach SplashReporter not at
                // all.
                if (eventCode > 0) {
                    SplashReporter.getInstance().fillCustom(eventCode, errorMsg);
                }
            }
        });
    }

    /**
     * Lets host code hear about config changes without registering with ConfigService itself.
     */
    public interface SplashConfigChangeListener {
        void onConfigChange();
    }

}
