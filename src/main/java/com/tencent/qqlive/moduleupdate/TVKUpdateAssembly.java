/*
 * Asks an update server whether a newer build of a named module exists and, when one does, hands
 * the download details on. startGetUpdateInfo queues the work on a shared executor, which calls
 * GetUpdateInfo. GetUpdateInfo builds a GET URL from the module's name and version plus app and
 * device fields, then fetches the body, retrying first on the primary host and then on a
 * "bk"-prefixed backup host. The body is checked by isValidJsonData and parsed by SaveJsonData,
 * which passes a TVKUpdateMode to TVKUpdateRev.startSendAndRecv. The fields moduleName,
 * proxyVerionBefore and proxyVersionAfter hold per-request state that every report call reuses,
 * and the caller learns of failures through listener onFailed codes.
 */
package com.tencent.qqlive.moduleupdate;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateListener;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;
import com.tencent.qqlive.utils.TVKThreadUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 发cgi请求，获取模块的更新信息
 */
public class TVKUpdateAssembly {
    /**
     * Tag passed to every log call in this class.
     */
    private static final String FILENAME = "UpdateAssembly.java";
    /**
     * Prepended to the host to form the backup domain, so host "api.host" becomes "bkapi.host".
     */
    private static final String bakPrefix = "bk";
    /**
     * Report sink taken from TVKReportInfoFactory in the constructor and used for every success
     * and failure report.
     */
    private TVKReportInfo mReportInfo;
    /**
     * Receives the parsed update in SaveJsonData, which starts the download step.
     */
    private TVKUpdateRev mUpdateRev;
    /**
     * Source of every app and device field in the request URL.
     */
    private TVKLoadConfig mLoadConfig;
    /**
     * Set only after the name and version pass the empty check; until then reports carry "".
     */
    private String moduleName = "";
    private String proxyVerionBefore = "";    // 上报时的中间变量，记录开始时的版本号
    /**
     * Filled in SaveJsonData once the server's version is read, so earlier failure reports send
     * "".
     */
    private String proxyVersionAfter = "";    // 上报时的中间变量，记录可以更新的版本号

    /**
     * Indexed by the outer round in fetchTextFromUrl: 3 attempts on the primary URL, then 2 on the
     * backup, for at most 5 requests.
     */
    private static final int[] retryTimes = { 3, 2 }; // {正常域名重试次数，备份域名重试次数}
    private static final int[] connectTimeOut = { 5000, 5000, 10000 };
    private static final int[] readTimeOut = { 10000, 10000, 15000 };

    /**
     * 拼接请求参数
     * 
     * @return 返回服务器地址+请求参数的url
     */
    private String AddUrlInfo(String soName, String soVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://")
                .append(mLoadConfig.getLocalInfo().getRequestURLString())
                .append(mLoadConfig.getLocalInfo().getSrvPathString())
                .append("&app_version_name=")
                .append(mLoadConfig.getLocalInfo().getAppVersionNameString())
                .append("&app_version_build=")
                .append(mLoadConfig.getLocalInfo().getAppVersionBuildString())
                .append("&so_name=")
                .append(soName)
                .append("&so_ver=")
                .append(soVersion)
                .append("&app_id=")
                .append(mLoadConfig.getLocalInfo().getAppIDString())
                .append("&sdk_version=")
                .append(mLoadConfig.getLocalInfo().getSdkVersionString())
                .append("&imsi=")
                .append(mLoadConfig.getLocalInfo().getImsiString())
                .append("&mac=")
                .append(mLoadConfig.getLocalInfo().getMacString())
                .append("&numofcpucore=")
                .append(mLoadConfig.getLocalInfo().getNumofcpucoreString())
                .append("&cpufreq=")
                .append(mLoadConfig.getLocalInfo().getCpufreqString())
                .append("&cpuarch=")
                .append(mLoadConfig.getLocalInfo().getCpuarchString())
                .append("&market_id=")
                .append(mLoadConfig.getLocalInfo().getMarketIDString())
                .append("&randnum=")
                .append(mLoadConfig.getLocalInfo().getRandnum())
                .append("&model=")
                .append(mLoadConfig.getLocalInfo().getModelString())
                .append("&sysver=")
                .append(mLoadConfig.getLocalInfo().getSysverString())
                .append("&qq=")
                .append(mLoadConfig.getLocalInfo().getQqString())
                .append("&device_id=")
                .append(mLoadConfig.getLocalInfo().getDeviceIDString())
                .append("&guid=")
                .append(mLoadConfig.getLocalInfo().getGuidString())
                .append("&platform=")
                .append(mLoadConfig.getLocalInfo().getPlatformString())
                .append("&sdtfrom=")
                .append(mLoadConfig.getLocalInfo().getSdtformString());

        // The full URL, including the device fields, goes to the info log.
        String ret = sb.toString();
        TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate", "添加请求CGI：" + ret);
        return ret;
    }

    /**
     * 通过向cgi发送请求获取更新信息
     * 
     * @throws InterruptedException
     * 
     */
    private synchronized void GetUpdateInfo(TVKModuleInfo moduleInfo)
            throws InterruptedException {
        // A null moduleInfo makes the call do nothing at all: no request, no report and no
        // callback.
        if (moduleInfo != null) {
            // Local info is saved here, before AddUrlInfo reads it back through getLocalInfo.
            mLoadConfig.SaveLocalInfo();
            try {
                // Resets the shared report fields so that a report for this module never carries
                // values from the previous one.
                moduleName = "";
                proxyVerionBefore = "";
                proxyVersionAfter = "";
                // A missing name or version ends the call with onFailed(5), sending no request and
                // no report.
                if (TextUtils.isEmpty(moduleInfo.getModuleNameString())
                        || TextUtils.isEmpty(moduleInfo
                                .getModuleVersionString())) {
                    if (moduleInfo.getModuleUpdateListener() != null) {
                        moduleInfo.getModuleUpdateListener().onFailed(5);
                    }
                    return;
                } else {
                    // Name and version are recorded for reports only after the URL is built.
                    String requestURLString = AddUrlInfo(moduleInfo.getModuleNameString(), moduleInfo.getModuleVersionString());
                    moduleName = moduleInfo.getModuleNameString();
                    proxyVerionBefore = moduleInfo.getModuleVersionString();
                    if (TextUtils.isEmpty(requestURLString)) {
                        if (moduleInfo.getModuleUpdateListener() != null) {
                            moduleInfo.getModuleUpdateListener().onFailed(5);
                        }
                        return;
                    } else {
                        // An empty string comes back when all five attempts fail; isValidJsonData
                        // rejects it, so that case reports 286 and calls onFailed(2).
                        String QZOutputJson = fetchTextFromUrl(requestURLString);
                        if (!isValidJsonData(QZOutputJson)) {
                            TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                                    "GetUpdateInfo(): 模块 " + moduleName + " 无效json：" + QZOutputJson);
                            mReportInfo.Report(286, 1, 4, 3, proxyVerionBefore,
                                    proxyVersionAfter, moduleName, 0);
                            if (moduleInfo.getModuleUpdateListener() != null) {
                                moduleInfo
                                        .getModuleUpdateListener()
                                        .onFailed(2);
                            }
                            return;
                        }
                        // SaveJsonData does its own reporting and listener callback on failure, so
                        // this only needs to stop.
                        if (!SaveJsonData(QZOutputJson,
                                moduleInfo.getModuleUpdateListener())) {
                            return;
                        }
                        // 请求成功，进行上报
                        mReportInfo.Report(16385, 2, 4, 1, proxyVerionBefore,
                                proxyVersionAfter, moduleName, 0);
                    }
                }
            } catch (Throwable e) {
                // Catches anything thrown above, including from listener callbacks, and reports it
                // as 512; the listener is not notified on this path.
                TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                        "GetUpdateInfo(): CGI request failed" + e.toString());
                // 上报请求数据错误
                mReportInfo.Report(512, 1, 4, 2, proxyVerionBefore,
                        proxyVersionAfter, moduleName, 0);
            }
        }
    }

    /**
     * 解析json数据，有更新时开始下载
     * 
     * @param listener
     */
    private boolean SaveJsonData(String QZOutputJson,
            ITVKModuleUpdateListener listener) {
        // Returns true only after the update has been handed to mUpdateRev; every false return has
        // already done whatever reporting or callback applies.
        try {
            JSONObject jObject = null;

            // replace removes every occurrence of the marker, not only the leading one.
            if (QZOutputJson.startsWith("QZOutputJson=")) {
                QZOutputJson = QZOutputJson.replace("QZOutputJson=", "");
            }

            jObject = new JSONObject(QZOutputJson);
            String strErrorMessage = jObject.optString("error_msg"); /* 是否有记录 */
            // Any non-empty error_msg, "no record" included, means there is no update; this path
            // calls onFailed(1) and sends no report.
            if (strErrorMessage.equals("no record")
                    || !TextUtils.isEmpty(strErrorMessage)) {
                TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                        "GetUpdateInfo(): 模块 " + moduleName + " 无对应的升级信息");
                if (listener != null) {
                    listener.onFailed(1);
                }
                return false;
            }

            String strUrl = jObject.optString("c_so_url");
            String strFileName = jObject.optString("c_so_name");
            String strNewVersion = jObject.optString("c_so_update_ver");
            String strMd5 = jObject.optString("c_so_md5");
            // "ret" is read as a string and only has to be non-empty here; isValidJsonData has
            // already rejected a numeric non-zero ret.
            String isNeedUpdateString = jObject.optString("ret");
            int strApiVer = jObject.optInt("c_so_api_ver");

            // Rejects the update when the device API level is at or below c_so_api_ver: device 28
            // with server 28 is rejected, device 29 passes, and a missing field reads as 0, so any
            // device passes. This path sends no report and no callback, and GetUpdateInfo then
            // skips its success report.
            if (Build.VERSION.SDK_INT <= strApiVer) {
                TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                        "SaveJsonData(): API version is too low");
                return false;
            }
            // Set before the field check so that the 275 failure report carries the offered
            // version.
            proxyVersionAfter = strNewVersion;
            // All five fields must be non-empty; otherwise the result matches a parse failure:
            // report 275 and onFailed(4).
            if (TextUtils.isEmpty(strUrl)
                    || TextUtils.isEmpty(strFileName)
                    || TextUtils.isEmpty(strNewVersion)
                    || TextUtils.isEmpty(strMd5)
                    || TextUtils.isEmpty(isNeedUpdateString)) {
                TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate", "SaveJsonData(): json invalid");
                mReportInfo.Report(275, 1, 4, 3, proxyVerionBefore,
                        proxyVersionAfter, moduleName, 0);
                if (listener != null) {
                    listener.onFailed(4);
                }
                return false;
            }

            // Copies the five fields into the object that TVKUpdateRev uses to fetch and check the
            // file.
            TVKUpdateMode updateMode = new TVKUpdateMode();
            updateMode.setUpdateUrl(strUrl);
            updateMode.setModuleNameString(strFileName);
            updateMode.setModuleVersionString(strNewVersion);
            updateMode.setModuleMD5String(strMd5);
            updateMode.setIsNeedUpdateString(isNeedUpdateString);
            mUpdateRev.startSendAndRecv(updateMode, listener);
            TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                    "SaveJsonData(): CGI 接收到有更新文件模块名：" + strFileName + "；可以更新的版本号：" + strNewVersion);
        } catch (Throwable e) {
            // 上报json解析错误
            mReportInfo.Report(275, 1, 4, 3, proxyVerionBefore, proxyVersionAfter,
                    moduleName, 0);
            // Text that does not parse as a JSON object after stripping ends here with the same
            // report and code as missing fields.
            if (listener != null) {
                listener.onFailed(4);
            }
            return false;
        }
        return true;
    }

    /**
     * 通过url获取json数据
     * 
     * @param urlString
     * @return json数据
     */
    private String fetchTextFromUrl(String urlString) {
        // Returns the first non-empty body read, or "" after all attempts in both rounds fail.
        String ret = "";
        String backupUrl = "";
        String url = "";

        // Sets process-wide properties on every call, affecting all HttpURLConnection users in the
        // process.
        setHttpProPerty();

        for (int j = 0; j < 2; ++j) {
            // 第一步：获取重试次数
            int iTryTime = retryTimes[j];
            
            // 第二步：确定请求的url，第二轮使用备份域名
            if(j == 1) {
            	// Recomputed from the original URL; if no host can be parsed, the backup round
            	// repeats the same URL.
            	backupUrl = getBkDomain(urlString);
            	url = backupUrl;
            	TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate", "请求备份域名:" + backupUrl);
            } else {
            	url = urlString;
            }
            
            // 第三步，循环重试次数方式获取数据
            for (int i = 0; i < iTryTime; i++) {
                // Each attempt opens a new connection, and the finally block below closes it.
                TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate", " 第" + (i + 1) + " 次CGI请求:" + url);
                long startTime = System.currentTimeMillis();
                InputStream is = null;
                URL mURL = null;

                HttpsURLConnection httpsUrlConn = null;
                HttpURLConnection httpUrlConn = null;
                
                // The connection type is chosen by whether "https" appears anywhere in the URL. A
                // cast that does not fit throws here and falls into the Throwable catch.
                try {
                	// https 模式
                    mURL = new URL(url);
                    if (url.contains("https")) {
                    	httpsUrlConn = (HttpsURLConnection) NetHttpMonitor.openConnection(mURL);
                    }
                    // http 模式
                    else {
                    	httpUrlConn = (HttpURLConnection) NetHttpMonitor.openConnection(mURL);
                    }
                } catch (MalformedURLException e) {
                    // If opening fails, both connections stay null, the request block below does
                    // nothing, and the loop moves to the next attempt.
                    mReportInfo.Report(4352, 1, 4, 2, proxyVerionBefore,
                            proxyVersionAfter, moduleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                            "CGI请求失败:【ClientProtocolException】" + e.toString());
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                } catch (IOException e) {
                    mReportInfo.Report(4354, 1, 4, 2, proxyVerionBefore,
                            proxyVersionAfter, moduleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                            "CGI请求失败:【IOException】" + e.toString());
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                } catch (Throwable e) {
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                    mReportInfo.Report(4355, 1, 4, 2, proxyVerionBefore,
                            proxyVersionAfter, moduleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                            "CGI请求失败:【Throwable】" + e.toString());
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                }
                
                // getResponseCode performs the actual connect and request, so network errors
                // surface in this try and are reported as 4354.
                try {
                	// 第四步：发送GET请求
                    if (httpsUrlConn != null) {
                    	is = null;
                        httpsUrlConn.setRequestMethod("GET");
                        int mResponseCode;
                        mResponseCode = httpsUrlConn.getResponseCode();
                        // Codes above 300 are logged and the attempt counts as failed: a 404 is
                        // retried, while a 200 is read.
                        if (mResponseCode > 300) {
                        	TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate", " 返回代码code：-1 不可用");
                        } else {
                        	// 第五步：获取数据
                            is = httpsUrlConn.getInputStream();
                            InputStreamReader isr = new InputStreamReader(is);
                            BufferedReader br = new BufferedReader(isr);
                            StringBuffer strBuffer = new StringBuffer();
                            String line;
                            // Lines are rejoined with "\n", so the body gains a trailing newline;
                            // the reader uses the platform default charset.
                            while ((line = br.readLine()) != null) {
                                strBuffer.append(line);
                                strBuffer.append("\n");
                            }
                            // ret is non-empty only after a successful read, which returns at
                            // once, so it never holds more than one body.
                            ret += strBuffer.toString();
                            // 第六步：获取请求时间，打印结果
                            long currentTime = System.currentTimeMillis();
                            TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                                    "【connect】连接时间：" + (currentTime - startTime)
                                            + "返回数据：" + ret);
                        }
                    } else if (httpUrlConn != null) {
                    	is = null;
                        httpUrlConn.setRequestMethod("GET");
                        int mResponseCode = httpUrlConn.getResponseCode();
                        if (mResponseCode > 300) {
                        	TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate", " 返回代码code：-1 不可用");
                        } else {
                        	// 第五步：获取数据
                            is = httpUrlConn.getInputStream();
                            InputStreamReader isr = new InputStreamReader(is);
                            BufferedReader br = new BufferedReader(isr);
                            StringBuffer strBuffer = new StringBuffer();
                            String line;
                            while ((line = br.readLine()) != null) {
                                strBuffer.append(line);
                                strBuffer.append("\n");
                            }
                            ret += strBuffer.toString();
                            // 第六步：获取请求时间，打印结果
                            long currentTime = System.currentTimeMillis();
                            TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                                    "【connect】连接时间：" + (currentTime - startTime)
                                            + "返回数据：" + ret);
                        }
                    }
                } catch (MalformedURLException e) {
                    mReportInfo.Report(4352, 1, 4, 2, proxyVerionBefore,
                            proxyVersionAfter, moduleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                            "CGI请求失败:【ClientProtocolException】" + e.toString());
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                } catch (IOException e) {
                    mReportInfo.Report(4354, 1, 4, 2, proxyVerionBefore,
                            proxyVersionAfter, moduleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                            "CGI请求失败:【IOException】" + e.toString());
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                } catch (Throwable e) {
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                    mReportInfo.Report(4355, 1, 4, 2, proxyVerionBefore,
                            proxyVersionAfter, moduleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
                            "CGI请求失败:【Throwable】" + e.toString());
                    TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                } finally {
                    // 第七步：关闭数据流和url连接方式
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        	TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                        }
                    }
    				if (httpUrlConn != null) {
    					httpUrlConn.disconnect();
    				}
    				if (httpsUrlConn != null) {
    					httpsUrlConn.disconnect();
    				}
                }

                // 第八步：获取到了数据则不再进行CGI重试请求
                if (!ret.isEmpty()) {
                    return ret;
                }
            }
        }
        return ret;
    }
    
    /**
     * 获取CGI请求的备份域名
     * 
     * @param urlString 原CGI请求的域名
     * @return 备份域名
     */
    private String getBkDomain(String urlString) {
    	// An empty input yields "", which makes new URL throw on each backup attempt.
    	if (TextUtils.isEmpty(urlString)) {
            return "";
        }
    	String domain = null;
        try {
        	domain = Uri.parse(urlString).getHost();
            if (domain != null) {
            	// replace swaps every occurrence of the host text, including any that appear in
            	// the path or query.
            	urlString = urlString.replace(domain, bakPrefix + domain);
            }
        } catch (Throwable ex) {
            // 解析失败时使用原地址
        }
        // When parsing throws or yields no host, the original URL comes back unchanged.
        return urlString;
    }
    
    /**
     * 验证是否是合法的Json数据
     * 
     * @param resultData 数据
     * @return true:合法 false:不合法
     */
    private boolean isValidJsonData(String resultData) {
        // True only when the text is non-empty and parses as a JSON object after stripping the
        // marker. "ret" takes precedence over "code", and a non-zero value fails: {"ret":1} fails,
        // {"code":0} passes, and {"ret":0,"code":5} passes because code is never checked. An
        // object with neither key also passes.
        boolean valid = false;
        try {
            if (!TextUtils.isEmpty(resultData)) {
                if (resultData.startsWith("QZOutputJson=")) {
                    resultData = resultData.replace("QZOutputJson=", "");
                }
                JSONObject jsonObject = new JSONObject(resultData);
                if (jsonObject.has("ret")) {
                	// optInt falls back to 0 for a non-numeric value, so {"ret":"x"} still counts
                	// as valid.
                	int ret = jsonObject.optInt("ret", 0);
                    if (ret != 0) {
                        return valid;
                    }
                }else if(jsonObject.has("code")){
                	int code = jsonObject.optInt("code", 0);
                	if(code != 0){
                		return valid;
                	}
                }
                valid = true;
            }
        } catch (Throwable e) {
        	// Parse failures land here and return false; the log message's wording does not
        	// reflect this case.
        	TVKModuleUpdateLog.printTag(FILENAME, 0, Log.INFO, "ModuleUpdate",
        	        "[isValidJsonData] when close stream, throw exception = " + e.toString());
        }
        return valid;
    }

    /**
     * 设置请求的属性
     * 设置可以重复利用连接池和最大连接数
     */
    private void setHttpProPerty() {
        // These are JVM system properties read by the platform's HTTP stack; they allow connection
        // reuse and up to 100 pooled connections for the whole process.
        System.setProperty("http.keepAlive", "true");
        System.setProperty("http.maxConnections", "100");
    }

    /**
     * The report sink comes from the factory rather than from the caller.
     */
    public TVKUpdateAssembly(TVKUpdateRev mUpdateRev, TVKLoadConfig mLoadConfig,
            TVKCheckFile mCheckFile) {
        this.mUpdateRev = mUpdateRev;
        this.mLoadConfig = mLoadConfig;
        mReportInfo = TVKReportInfoFactory.getReportInfo();
    }

    /**
     * 对外提供方法，发送cgi请求
     * 
     */
    public void startGetUpdateInfo(final TVKModuleInfo moduleInfo) {
        // Returns at once; the request runs on an executor thread. The synchronized block below
        // locks the Runnable itself, so calls on one assembly are serialized by GetUpdateInfo
        // being synchronized on the assembly.
        TVKThreadUtil.obtainThreadExcutor().execute(new Runnable() {

            @Override
            public void run() {
                synchronized (this) {
                    try {
                        GetUpdateInfo(moduleInfo);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the listener gets no callback.
                        TVKModuleUpdateLog.printTag(FILENAME, 0, Log.ERROR, "ModuleUpdate", e.toString());
                    }
                }
            }

        });

    }

}
