/*
 * Sets up the P2P download proxy and checks whether its P2P module needs an update. initP2pConfig
 * builds an ITVKUtils callback object and passes it to TVKTencentDownloadProxy.init, along with
 * the application context and the QQ open id. Through that object the proxy sends its log lines
 * into LogService. It also reads app identity values from it: sdtfrom, app key, version, station
 * GUID, encryption version and platform. checkRequireUpdateP2P is separate and only queries the
 * proxy.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.TVKSDKParams;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ProcessUtils;

public class DownloadConfigHelper {

    /**
     * Encryption version handed to the proxy unchanged by getEncryptVer.
     */
    private static final int ENCRYPT_VER = 66;
    public static final String DOWNLOAD_TYPE_KEY = "download_type_key";

    /**
     * 检测p2p so是否需要更新
     */
    public static void checkRequireUpdateP2P() {
        // When the proxy reports that the P2P module needs updating, this method only writes a log
        // line.
        if (TVKTencentDownloadProxy.requireUpdateP2PModule()) {
            LogService.i("offline_cache_tag", "require update p2p so, kill sub process");
        }
    }

    public static void initP2pConfig() {
        LogService.i("offline_cache_tag", "init p2p services.config");
        // The stack trace is printed only in the main process, so the log shows which caller
        // started the proxy there.
        if (ProcessUtils.isMainProcess()) {
            LogService.printStackInfo("offline_cache_tag");
        }
        ITVKUtils itvkUtils = new ITVKUtils() {
            //日志写log到本地  五个参数分别表示 函数名 行号 日志级别 tag log
            @Override
            public void printLog(String func, int line, int module, String moduleName, String logString) {
                String logTxt = String.format("%s:%d]%s", func, line, logString);
                // The first switch handles levels 2 to 6, which match Android's Log priorities
                // VERBOSE to ERROR. Each value maps to the same LogService level.
                switch (module) {
                    case 2:
                        LogService.v(moduleName, logTxt);
                        break;
                    case 3:
                        LogService.d(moduleName, logTxt);
                        break;
                    case 4:
                        LogService.i(moduleName, logTxt);
                        break;
                    case 5:
                        LogService.w(moduleName, logTxt);
                        break;
                    case 6:
                        LogService.e(moduleName, logTxt);
                        break;
                }
                // The second switch handles a separate scale, where 10 means error and 60 means
                // verbose. The two value sets do not overlap, so a line is logged at most once. A
                // level that matches neither switch is dropped.
                switch (module) {
                    case 10:
                        LogService.e(moduleName, logTxt);
                        break;
                    case 20:
                        LogService.w(moduleName, logTxt);
                        break;
                    case 40:
                        LogService.i(moduleName, logTxt);
                        break;
                    case 50:
                        LogService.d(moduleName, logTxt);
                        break;
                    case 60:
                        LogService.v(moduleName, logTxt);
                        break;
                }
            }

            @Override
            public boolean isAuthorized() {
                // The proxy is always told the app is authorized.
                return true;
            }

            @Override
            public String getOnlineSdtfrom() {
                return TVKSDKMgr.getSdtfrom();
            }

            @Override
            public String getAppKey() {
                return TVKSDKParams.getAppKey();
            }

            @Override
            public String getAppVer() {
                return AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext());
            }

            @Override
            public String getPlayerVersion() {
                // Returns the app's version name, the same value as getAppVer.
                return AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext());
            }

            @Override
            public String getStaGuid() {
                String guid = GUIDManager.getInstance().getGUID();
                // TextUtils.isEmpty is true for both null and "", so either case falls back to the
                // Android ID.
                return TextUtils.isEmpty(guid) ? DeviceUtils.getAndroidId() : guid;
            }

            @Override
            public int getEncryptVer() {
                return ENCRYPT_VER;
            }

            @Override
            public String getPlatfrom() {
                return TVKSDKMgr.getPlatform();
            }

            @Override
            public String getHostConfig() {
                return "";
            }
        };
        // The last argument is passed as null; the proxy gets only the context, the login open id
        // and the callback object above.
        TVKTencentDownloadProxy.init(QQLiveKidApplication.getAppContext(),
                LoginManager.getInstance().getQQOpenId(), itvkUtils, null);
    }
}
