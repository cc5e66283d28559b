/*
 * Configures the HttpDNS library once per process and supplies the settings it needs. initHttpDNS
 * first checks the server config switch, then installs an error reporter and a logger, sets hook
 * library paths, the supported host list and the BGP IP request URL. It then turns on the DNS
 * hook, optionally loads the IP list and starts the resolver. Both the switch and the host list
 * are read from the same JSON config entry. DNS_INITED, set only after every step has run, stops
 * later calls from repeating the setup.
 */
package com.lanvenex.tvagent.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.stat.StatUtil;
import com.tencent.httpdns.HttpDNS;
import com.tencent.httpdns.HttpDnsHelper;
import com.tencent.httpdns.HttpResult;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpdns 的初始化工具类
 * 
 */
public class GlobalHttpDNSInitializer {
    private static final String TAG = "HttpDNSInitTools";

    /**
     * Fixed type code sent with every HttpDNS error report; the library's own error type goes in a
     * separate argument.
     */
    private static final int ERRORTYPE_HTTPDNS = 1008;

    public static final AtomicBoolean DNS_INITED = new AtomicBoolean(false);

    /**
     * Returns false for a null context or when the server config turns HttpDNS off; otherwise it
     * returns true.
     */
    private static boolean canInitHttpDns(Context context) {
        if (context == null) {
            ALog.e(TAG, "canInitHttpDns return false, context=null");
            return false;
        }


        // 去server参数控制
        if (!getCfgUseHttpdns()) {
            ALog.e(TAG, "canInitHttpDns return false, getCfgUseHttpdns=false");
            return false;
        }

        return true;
    }

    /**
     * True only for run modes 0 and 2; no setup method here consults it.
     */
    public static boolean canUsingGlobalHttpDNS() {
        return VoiceAgentMode.getRunMode() == 0 ||
                VoiceAgentMode.getRunMode() == 2;
    }

    /**
     * Starts only the resolver, without the full library setup done by initHttpDNS, and is still
     * subject to the same config switch.
     */
    public static void initDnsResolverIfNeed(Context context) {
        if (!canInitHttpDns(context)) {
            return;
        }
        HttpDnsHelper.initDnsResolver();
    }

    public static synchronized void initHttpDNS(Context context, boolean isMainProcess, boolean needIPList, String
            dbSuffix) {
        // Together with synchronized, this makes the setup run at most once; a call refused by
        // canInitHttpDns leaves the flag false, so a later call can try again.
        if (DNS_INITED.get()) {
            return;
        }
		if (!canInitHttpDns(context)) {
			return;
		}
		// A missing suffix in a non-main process is only logged; setup still continues and passes
		// that empty or null suffix to HttpDNS.init.
		if (!isMainProcess && TextUtils.isEmpty(dbSuffix)) {
			ALog.e(TAG, "other process must set dbSuffix!!");
		}

		HttpDNS.setReporter(new HttpDNS.Reporter() {
			@Override
			public void report(int lastErrorNo, String cmd, int errorType, String url, String netInfo, Properties extra) {
				StatUtil.reportEagleEye(AppContext.get(), 4, "httpdns", ERRORTYPE_HTTPDNS, errorType, netInfo + "&properties=" + extra.toString());
			}
		});
		ALog.i(TAG, "initHttpDNS started,isMainProcess=" + isMainProcess + ",needIPList=" + needIPList + ",dbSuffix=" + dbSuffix);
		// The main process always passes an empty suffix; other processes pass dbSuffix.
		HttpDNS.init(context, isMainProcess ? "" : dbSuffix, false);
		// Runs after init and before enableDnsHook, so the hook paths, host list and BGP URL are
		// already configured when hooking starts.
		initHttpDnsComm();
		HttpDNS.enableDnsHook();
		if (needIPList) {
			HttpDNS.initIPList();
		}
        HttpDnsHelper.initDnsResolver();
        // Installs a listener that ignores continuous CGI errors.
        HttpResult.setCGIResultListener(new HttpResult.CGIResultListener() {
            @Override
            public void onContinueError(int errorCode, int errorCount) {

            }
        });
        DNS_INITED.set(true);
    }

    /**
     * The JSON object maps the keys libc, libjavacore, libandroid_runtime, webview and
     * externals_comm to library paths. A parse error is only logged, and paths not yet read stay
     * null. The webview path goes to its own setter; the other four are set together.
     */
    private static void initHttpDnsAllHookPath() {
        String libcSoPath = null;
        String libJavacoreSopath = null;
        String libAndroidRuntimeSoPath = null;
        String webviewsoPath = null;
        String externalCommSoPath = null;
        if (!TextUtils.isEmpty("")) {
            try {
                JSONObject jsonObject = new JSONObject("");
                libcSoPath = jsonObject.optString("libc");
                libJavacoreSopath = jsonObject.optString("libjavacore");
                libAndroidRuntimeSoPath = jsonObject.optString("libandroid_runtime");
                webviewsoPath = jsonObject.optString("webview");
                externalCommSoPath = jsonObject.optString("externals_comm");
            } catch (JSONException e) {
                ALog.e(TAG, "initHttpDnsAllHookPath error");
            }
        }
        ALog.i(TAG, "initHttpDnsAllHookPath libcSoPath=" + libcSoPath + " libJavacoreSopath=" + libJavacoreSopath + " libAndroidRuntimeSoPath=" + libAndroidRuntimeSoPath + " " +
                "webviewsopath=" + webviewsoPath + " externalCommSoPath=" + externalCommSoPath);
        HttpDNS.initHookCommSoPaths(libcSoPath, libJavacoreSopath, libAndroidRuntimeSoPath, externalCommSoPath);
        HttpDNS.initHookWebviewSoPath(webviewsoPath);
    }

    private static void initHttpDnsComm() {
        initHttpDnsAllHookPath();

        HttpDNS.setLogger(new HttpDNS.Logger() {
            @Override
            public void log(int logLevel, String tag, String msg) {
                // Maps the library's android.util.Log levels onto ALog; any other level, such as
                // ASSERT, is dropped.
                switch (logLevel) {
                    case Log.VERBOSE:
                        ALog.v(tag, msg);
                        break;
                    case Log.DEBUG:
                        ALog.d(tag, msg);
                        break;
                    case Log.ERROR:
                        ALog.e(tag, msg);
                        break;
                    case Log.INFO:
                        ALog.i(tag, msg);
                        break;
                    case Log.WARN:
                        ALog.w(tag, msg);
                        break;
                    default:
                        break;
                }
            }
        });
        ArrayList<String> supportHosts = getSupportHosts();
        //使用云端下发的域名
        if ((supportHosts != null) && (supportHosts.size() > 0)) {
            String[] defaultDomains = new String[supportHosts.size()];
            defaultDomains = supportHosts.toArray(defaultDomains);
            HttpDNS.setSupportedHost(defaultDomains);
        } else {
            // 默认域名为视频投放域名
            HttpDNS.setSupportedHost(new String[]{".qq.com", ".qlogo.cn", ".gtimg.cn", ".qpic.cn", ".gtimg.com",
                    ".gitv.tv", ".ottcn.com", ".cibntv.net", ".atianqi.com", "irs01.com", "miaozhen.com", "tencentmind.com",
                    "vqq.admaster.com.cn", "reachmax.cn"});
        }
        HttpDNS.setBGPIPUrl(makeBGPIPRequestUrl());
    }

    /**
     * 获取 httpdns 支持的主机列表
     */
    private static ArrayList<String> getSupportHosts() {
        // Returned even on failure, so callers get an empty list and never null.
        ArrayList<String> suppportHosts = new ArrayList<String>();
        ALog.i(TAG, "getSupportHosts");
        String supportStr = ConfigManager.getInstance().getConfig("httpdns_support");
        if (!TextUtils.isEmpty(supportStr)) {
            ALog.i(TAG, "getSupportHosts.supportStr=" + supportStr);
            try {
                JSONObject jsonObject = new JSONObject(supportStr);
                // Reads the supported_hosts array from the httpdns_support config; each element is
                // stored as its string form.
                if (jsonObject.has("supported_hosts")) {
                    JSONArray jSONArray = jsonObject.getJSONArray("supported_hosts");
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        suppportHosts.add(jSONArray.optString(i));
                    }
                }
            } catch (JSONException e) {
				// A malformed config or a supported_hosts value that is not an array ends up here;
				// any hosts already added stay in the list.
				ALog.e(TAG, "getDefaultIP is Support DefaultIP, JSONException:" + e.getMessage());
            }
        }
        return suppportHosts;
    }

    /**
     * 获取是否使用 httpdns
     */
    private static boolean getCfgUseHttpdns() {
        String supportStr = ConfigManager.getInstance().getConfig("httpdns_support");
        // Defaults to true, so a missing, empty or unparsable config leaves HttpDNS on; only
        // something like {"use_httpdns":false} turns it off.
        boolean useHttpDns = true;
        if (!TextUtils.isEmpty(supportStr)) {
            try {
                JSONObject jsonObject = new JSONObject(supportStr);
                if (jsonObject.has("use_httpdns")) {
                    useHttpDns = jsonObject.optBoolean("use_httpdns", true);
                }
            } catch (JSONException e) {
                ALog.e(TAG, "getCfgUseHttpdns, JSONException:" + e.getMessage());
            }
        }
        ALog.i(TAG, "getCfgUseHttpdns.ret=" + useHttpDns);
        return useHttpDns;
    }

    /** 构造 BGPIPUrl 的 request url */
    private static String makeBGPIPRequestUrl() {
        // Builds a get_cfg request for the httpdns_svr_ip config item on the video domain, for
        // example
        // "<domain>/i-tvbin/cfg/get_cfg?protocol_version=1&cfg_names=httpdns_svr_ip&need_client_ip=0&..."
        // followed by format=json.
        StringBuilder sb = new StringBuilder();

        // 域名
        sb.append(UrlHelper.concatUrl(ServerEnvConfig.getVideoDomain()));

        sb.append("/i-tvbin/cfg/get_cfg?");

        sb.append("protocol_version=1"); // version

        // cfg_names 参数用于指定需要拉取的配置项
        sb.append("&cfg_names=");
        sb.append("httpdns_svr_ip");

        sb.append("&need_client_ip=0&need_server_time=0");

        /* protocol_version: 协议号， 当前协议号为1 */
        sb.append("&protocol_version=1");

        sb.append("&user_info={}");

        sb.append("&version=0");

        sb.append("&format=json");

        // UrlHelper.appendCommonParams adds its parameters after format=json, so the returned
        // string includes them.
        UrlHelper.appendCommonParams(sb);

        ALog.i("HttpDNS", "makeRequestUrl url=" + sb.toString());
        return sb.toString();
    }
}
