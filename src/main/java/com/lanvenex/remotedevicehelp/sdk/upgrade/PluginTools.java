/*
 * Loads a plugin's native library, preferring an updated .so unpacked earlier into app storage and
 * falling back to the library bundled with the app. At most once per 24 hours it then asks an
 * upgrade server whether a newer plugin package exists. The singleton keeps state across these
 * steps: loadSoWithCheck sets the guid, plugin name and storage directory, and records the
 * accepted config whose versionCode is reported to the server. The download callbacks then reuse
 * mApkfileContent, mApkName and pluginPath. A downloaded package is MD5-checked, its
 * "<pluginName>.xml" is parsed into a PluginConfig and saved as JSON under "info", and the archive
 * is unzipped for the next loadSoWithCheck to pick up.
 */
package com.lanvenex.remotedevicehelp.sdk.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.utils.MtaReportMng;
import com.lanvenex.remotedevicehelp.sdk.utils.RtNetworkHelp;
import com.lanvenex.remotedevicehelp.sdk.utils.Tools;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PluginTools {
    private static final String TAG = "PluginTools";

    /**
     * Set true only after System.load or System.loadLibrary returns without throwing; loadUpdateSo
     * reads it to decide whether to fall back to the bundled library.
     */
    public boolean isLoadso = false;
    public static final String DEFALUT_GUID = "0A091D8A00E081E142ED026B564F8BD7";
    /**
     * Download and unpack directory, ending in "/". It is static and filled only when still null
     * at the start of loadSoWithCheck, so a value set earlier is kept.
     */
    public static String mApkfileContent;
    private static PluginTools pluginTools;
    protected String mApkName;
    private String mApkVersion;
    private int mApkVerCode;
    private String mGuid = "";
    /**
     * Config of the updated library that is actually in use; it stays null when the bundled
     * library is loaded, which makes getSoVersionCode report "0".
     */
    private PluginConfig mUsePluginConfig = null;

    /**
     * Ends in "&" so makeUrl can append its query parameters directly.
     */
    private static String updateUrl = "https://tv.upgrade.example/i-tvbin/upgrade_apk/get_app_upgrade_info?tv_cgi_ver=2.0&";
    private static String pluginName = "remotesdk";

    /**
     * Full path of the updated library; it is assigned only after the saved config passes the host
     * version check.
     */
    private static String pluginPath ;

    /**
     * Holder idiom: the JVM initializes PluginToolsHolder only when getInstance first runs, giving
     * lazy, thread-safe creation of the single instance.
     */
    public static PluginTools getInstance() {
        return PluginToolsHolder.INSTANCE;
    }

    private static class PluginToolsHolder {
        protected static final PluginTools INSTANCE = new PluginTools();
    }

    /**
     * Any failure in the chain leaves isLoadSoFail true and drops to the bundled library: no saved
     * "info", unparsable JSON, app versionCode out of range, or the file missing. The network
     * check runs afterwards whichever library was loaded.
     */
    public void loadSoWithCheck(String pluginName, String mGuid) {
        this.mGuid = mGuid;
        // Stored statically because unzipFile later looks for "<pluginName>.xml" inside the
        // downloaded package.
        PluginTools.pluginName = pluginName;
        // For pluginName "remotesdk" this gives "libremotesdk.so", the file expected directly in
        // mApkfileContent after unzipping.
        final String defaultSo = "lib" + pluginName + ".so";
        if (null == mApkfileContent) {
            mApkfileContent = Tools.getFileRootPath(AppContext.get()) + "rt_core/";
        }
        boolean isLoadSoFail = true;

        final String cpuFeature = Tools.getCPUFeature();
        ICLog.i(TAG,"filePath" + mApkfileContent+" cpuFeature="+cpuFeature);
        final String info = Tools.readStrXml(AppContext.get(),"info");
        if (!TextUtils.isEmpty(info) ) {
            PluginConfig pluginConfig = new PluginConfig();
            if (pluginConfig.fromJson(info)){
                if(checkAppVersionValid(pluginConfig)){
                    ICLog.i(TAG,"plugin " + "use armeabi updatedSo") ;
                    pluginPath = mApkfileContent + defaultSo;
                    final boolean checkDefusolibs = canLoadUpdateSo(pluginPath);
                    if (checkDefusolibs) {
                        // Recorded before loading so plug_version reflects this config;
                        // loadUpdateSo clears it again if loading fails.
                        mUsePluginConfig = pluginConfig;
                        // loadUpdateSo falls back to the bundled library itself on failure, so
                        // clearing isLoadSoFail here avoids a second loadSystemSo call.
                        loadUpdateSo(pluginPath, pluginName);
                        isLoadSoFail = false;
                    }else{
                        ICLog.w(TAG, "load updateSo fail,pluginPath is fail:"+pluginPath);
                    }
                }else{
                    ICLog.w(TAG, "load updateSo fail,checkAppVersionValid is fail");
                }
            }else{
                ICLog.w(TAG, "load updateSo fail,PluginConfig is fail，use system so");
            }
        }else{
            ICLog.w(TAG, "load updateSo fail,configSp is fail,use sysem so");
        }
        if(isLoadSoFail){
            loadSystemSo(pluginName);
        }
        requestSofromNet(pluginName);

    }

    private void requestSofromNet(String pluginName) {

        //date > =24h,更新so
        long lastUpdate = Long.parseLong(Tools.readStrXml(AppContext.get(),"LastUpdateTime","0"));
        // A missing "LastUpdateTime" defaults to "0", so the first run always checks. For example,
        // stored 1000 and now 86,401,000 gives 86,400,000 ms, which meets the 24 h limit.
        long time = System.currentTimeMillis() - lastUpdate;
        // Math.abs also triggers a check when the stored time is more than 24 h in the future, for
        // example after the clock moved back.
        if (Math.abs(time) >= (24 * 3600 * 1000)) {
            // The timestamp is saved before the request is sent, so a failed request still waits
            // another 24 h.
            Tools.saveStrXml(AppContext.get(),"LastUpdateTime",System.currentTimeMillis() + "");
            checkNeedUpdate(pluginName, getSoVersionCode());
        } else {
            ICLog.i(TAG,"plugin " + "upgrade time has not arrived----------");
        }
    }

    /**
     * Sent as plug_version. Without a loaded update, or with a non-positive versionCode, the
     * server is told "0".
     */
    private String getSoVersionCode() {
        String verCode = "0";
        if (mUsePluginConfig != null && mUsePluginConfig.versionCode > 0){
            verCode = String.valueOf(mUsePluginConfig.versionCode);
        }
        return verCode;
    }

    /**
     * The range is inclusive: with hostMin 100 and hostMax 200, app versionCode 150 passes and 201
     * fails. A null config or any exception during the lookup yields false.
     */
    private boolean checkAppVersionValid(PluginConfig config){
        if (config == null) {
            ICLog.e(TAG, "config is illegal");
        }else {
            try {
                // Looks up this app's own package with flags 0 to read its versionCode.
                PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(AppContext.get().getPackageManager(), AppContext.get().getPackageName(), 0);
                ICLog.i(TAG,"checkAppVersionValid app versionCode:"+packageInfo.versionCode +" hostMin:"+config.hostMinVersion+" hostMax:"+config.hostMaxVersion);
                return packageInfo.versionCode >= config.hostMinVersion && packageInfo.versionCode <= config.hostMaxVersion;
            }catch (Exception e){
                ICLog.e(TAG, "checkAppVersionValid error "+e.getMessage());
            }
        }
        return false;
    }

    /**
     * plugin pkg so is exist ?
     */
    protected boolean canLoadUpdateSo(String filePath) {
        // Only existence is tested here; the content was checked by MD5 as part of the package at
        // download time.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return Tools.isFileExist(filePath);
    }

    /**
     * loadLibrary resolves the bare name against the app's bundled native libraries.
     * UnsatisfiedLinkError is an Error, so it lands in the Throwable branch; both branches report
     * the same event and differ only in "msg".
     */
    private void loadSystemSo(String pluginName) {
        ICLog.i(TAG,"plugin " + "defaultSo:" + pluginName);
        try {
            System.loadLibrary(pluginName);
            isLoadso = true;
        }catch (Exception e) {
            //MTA统计上报
            HashMap<String, String> prop = new HashMap<>();
            prop.put("msg", "Exception");
            MtaReportMng.onMtaReport("t_remote_load_system_so_fail",prop);
            ICLog.e(TAG, "plugin " + "defaultSo err: " + e.getMessage());
        }catch (Throwable e) {
            //MTA统计上报
            HashMap<String, String> prop = new HashMap<>();
            prop.put("msg", "Throwable");
            MtaReportMng.onMtaReport("t_remote_load_system_so_fail",prop);
            ICLog.e(TAG, "plugin " + "defaultSo fail: " + e.getMessage());
        }
    }

    /**
     * 检查版本
     */
    protected void checkNeedUpdate(String pluginName, String version) {
        // Host versionName and versionCode must be set before makeUrl reads them into Q-UA.
        setUrlParams(Tools.getVerName(AppContext.get()), Tools.getVersionCode(AppContext.get()));
        String url = makeUrl(pluginName, version);
        RtNetworkHelp.getInstance().requestJsonStr(url, new RtNetworkHelp.CallbackData<String>() {

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject responseObj = new JSONObject(data);
                        JSONObject result = responseObj.optJSONObject("result");

                        // ret defaults to -1, so a missing "result" object or "ret" field counts
                        // as a failed check.
                        int ret = -1;
                        if (result != null) {
                            ret = result.optInt("ret", -1);
                        }

                        if (ret == 0) {
                            JSONObject dataObj = responseObj.optJSONObject("data");
                            if (dataObj != null) {
                                String downloadLink = dataObj.optString("download_link");
                                String md5 = dataObj.optString("md5");

                                // Only ret == 0 with a non-empty data.download_link starts a
                                // download; an empty link means no update is available.
                                if (!TextUtils.isEmpty(downloadLink)) {
                                    downloadPlugin(AppContext.get(), downloadLink, md5);
                                } else {
                                    // no update
                                    ICLog.i(TAG, "result " + "no plugin udate");
                                }
                            }
                        } else {
                            ICLog.i(TAG, "checkUpdateFailed ret=" + ret);
                        }

                    } catch (Exception e) {
                        ICLog.e(TAG, "checkNeedUpdate error: " + e.getMessage());
                    }
                }else{
                    ICLog.w(TAG, "result " + "plugin onSuccess is null");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
               ICLog.w(TAG, "result " + "plugin onFailed:" + code + " msg:" + msg);
            }
        });
    }

    /**
     * 下载插件包
     */
    protected void downloadPlugin(Context context, String downloadLink, String md5) {
        // mApkName is an instance field shared with unzipFile, which rebuilds the same path
        // mApkfileContent + mApkName to verify and unpack.
        mApkName = getApkName(downloadLink);

        RtNetworkHelp.getInstance().downloadFile(downloadLink,mApkfileContent,mApkName, new RtNetworkHelp.CallbackData<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                unzipFile(md5);
            }

            @Override
            public void onFailed(int code, String msg) {
                ICLog.i(TAG, "download file failed");
                // For error code 1 the package is still unpacked when no updated .so exists at
                // pluginPath. Any other code clears the saved "apkName".
                if (code == 1) {
                    if(!Tools.isFileExist(pluginPath)){
                        unzipFile(md5);
                    }
                }else{
                    //失败情况下清空记录。
                    Tools.saveStrXml(context, "apkName","");
                }
            }
        });
    }

    private static String getApkName(String downloadLink) {
        String[] parts = downloadLink.split(File.separator);
        return parts[parts.length-1];
    }

    /**
     * Steps run in order: verify MD5, read the config, save "info", then extract. Extraction only
     * happens when the config has hostMinVersion > 0, since checkAppVersionValid needs that range
     * on the next start.
     */
    protected void unzipFile(String md5) {

        boolean check = Tools.checkFileMD5(mApkfileContent+ mApkName, md5);
        if (check) {
            PluginConfig config = readConfigFromZip(mApkfileContent+ mApkName, pluginName + ".xml");
            if (config != null ) {
                String info = config.toJson().toString();
                ICLog.i(TAG,"unzipFile getConfig:" + config.toJson().toString());
                //更新解压生效
                if ( config.hostMinVersion > 0) {
                    // "info" is written before extracting. loadSoWithCheck still checks that the
                    // .so file exists before using it.
                    Tools.saveStrXml(AppContext.get(),"info", info);
                    try {
                        Tools.unZipFolder(mApkfileContent+ mApkName, mApkfileContent);
                    } catch (Exception e) {
                        ICLog.i(TAG,"unzip file error");
                        e.printStackTrace();
                    }
                }else{
                    ICLog.e(TAG,"unzipFile getConfig fail,can't get hostMinVersion");
                }
            }
        }else{
            ICLog.i(TAG,"download file md5 not match");
        }
    }

    /**
     * Returns null when the zip cannot be opened, the entry is missing, or reading fails. The
     * finally block closes both the stream and the ZipFile, including on the early return.
     */
    private PluginConfig readConfigFromZip(String zipPath, String ConfigXml) {
        InputStream in = null;
        PluginConfig config = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(zipPath));
            ZipEntry entry = zipFile.getEntry(ConfigXml);
            if (entry == null) {
                return config;
            }
            in = zipFile.getInputStream(entry);
            if (in != null) {
                config = readPluginXml(in);
            }
            return config;
        }catch (Exception e) {
            ICLog.e(TAG,"readConfigFromZip Exception "+e.getMessage());
        }finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public void setUrlParams(String version, int verCode) {
        mApkVersion = version;
        mApkVerCode = verCode;
    }

    /**
     * The new guid is used by the next makeUrl; loadSoWithCheck also overwrites it.
     */
    public void updateGUID(String guid) {
        mGuid = guid;
    }

    /**
     * 升级
     */
    private String makeUrl(String pluginName, String pluginVersion) {
        // Falls back to "1.0.0" when setUrlParams was given an empty version name.
        if (TextUtils.isEmpty(mApkVersion)) {
            mApkVersion = "1.0.0";
        }
        StringBuilder sb = new StringBuilder(updateUrl);
        sb.append("version=1");
        // An empty guid is replaced by DEFALUT_GUID so the parameter is never blank.
        if (TextUtils.isEmpty(mGuid)) {
            sb.append("&guid=").append(DEFALUT_GUID);
        } else {
            sb.append("&guid=").append(mGuid);
        }
        // openid, access_token and both MAC parameters are sent with empty values.
        sb.append("&openid=").append("");
        sb.append("&access_token=").append("");
        sb.append("&appid=").append("YOUR_APP_ID");
        // The Q-UA value is already percent-encoded, and the version name and code are appended
        // inside it. For example, "2.3.1" and 231 end it with "VN%3D2.3.1%26VN_CODE%3D231".
        sb.append("&Q-UA=").append("QV%3D1%26PR%3DVIDEO%26PT%3DSNMAPP%26CHID%3D15104%26RL%3D1920*1080%26VN%3D");
        sb.append(mApkVersion);
        sb.append("%26VN_CODE%3D").append(mApkVerCode);
        sb.append("&pkg_tag=").append("0");
        sb.append("&upgrade_type=").append("1");
        sb.append("&plug_name=").append(pluginName);
        sb.append("&plug_version=").append(pluginVersion);
        sb.append("&wired_mac=").append("");
        sb.append("&wireless_mac=").append("");

        ICLog.i(TAG, "get upgrade.url=" + sb.toString());
        return sb.toString();
    }

    /**
     * Load update so
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    protected void loadUpdateSo(String pluginPath, String pluginName) {
        // System.load needs an absolute file path, unlike loadLibrary. Each catch reports the same
        // event with a "msg" naming the failure type.
        try {
            System.load(pluginPath);
            isLoadso = true;
            ICLog.i(TAG,"load local so success");
        } catch (SecurityException e) {
            // MTA统计上报
            HashMap<String, String> prop = new HashMap<>();
            prop.put("msg", "SecurityException");
            MtaReportMng.onMtaReport("t_remote_load_so_fail",prop);
            ICLog.i(TAG, "load local so failed1=" + e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            // MTA统计上报
            HashMap<String, String> prop = new HashMap<>();
            prop.put("msg", "UnsatisfiedLinkError");
            MtaReportMng.onMtaReport("t_remote_load_so_fail",prop);
            ICLog.i(TAG, "load local so failed2=" + e.getMessage());
        } catch (Exception e) {
            // MTA统计上报
            HashMap<String, String> prop = new HashMap<>();
            prop.put("msg", "Exception");
            MtaReportMng.onMtaReport("t_remote_load_so_fail",prop);
            ICLog.i(TAG, "load local so failed3=" + e.getMessage());
        } catch (Throwable e) {
            // MTA统计上报
            HashMap<String, String> prop = new HashMap<>();
            prop.put("msg", "Throwable");
            MtaReportMng.onMtaReport("t_remote_load_so_fail",prop);
            ICLog.i(TAG, "load local so failed4=" + e.getMessage());
        } finally {
            // When loading failed, clearing mUsePluginConfig makes the next request report
            // plug_version "0", and the bundled library is loaded instead.
            if (!isLoadso) {
                mUsePluginConfig = null;
                loadSystemSo(pluginName);
            }
        }
    }

    /**
     * The config is created at START_DOCUMENT, and every START_TAG goes to parserStartTag. On any
     * exception the partly filled config is returned, or null if the failure came before
     * START_DOCUMENT.
     */
    public PluginConfig readPluginXml(InputStream inputStream) {
        PluginConfig config = null;
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        config = new PluginConfig();
                        break;
                    case XmlPullParser.START_TAG:
                        parserStartTag(config, parser);
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            ICLog.e(TAG, "readPluginXml error:" + e.getMessage());
        }
        return config;
    }

    /**
     * Tag names match case-insensitively. Unknown tags are skipped here and their children visited
     * by the outer loop. A non-numeric patch_ver or type throws NumberFormatException, which ends
     * the whole parse in readPluginXml.
     */
    private void parserStartTag(PluginConfig config, XmlPullParser parser) throws IOException, XmlPullParserException {
        if (config == null) {
            return;
        }
        String name = parser.getName();
        if ("patch_ver".equalsIgnoreCase(name)) {
            config.versionCode = Integer.parseInt(parser.nextText());
        } else if ("patch_ver_name".equalsIgnoreCase(name)) {
            config.versionName = parser.nextText();
        } else if ("patch_name".equalsIgnoreCase(name)) {
            config.name = parser.nextText();
        } else if ("type".equalsIgnoreCase(name)) {
            config.type = Integer.parseInt(parser.nextText());
        } else if ("host_info".equalsIgnoreCase(name)) {
            // Only the first host entry's min and max versions become the config's host range;
            // later entries are kept only in pluginDependList.
            config.pluginDependList = parserDepends(parser);
            if (config.pluginDependList.size() > 0) {
                config.hostMinVersion = config.pluginDependList.get(0).hostMinVersion;
                config.hostMaxVersion = config.pluginDependList.get(0).hostMaxVersion;
            }
        } else if ("files".equalsIgnoreCase(name)) {
            // Each child of files must be a file element, or require throws and the parse stops.
            while (parser.nextTag() != XmlPullParser.END_TAG) {
                parser.require(XmlPullParser.START_TAG, null, "file");
                if (config.pluginFiles == null) {
                    config.pluginFiles = new ArrayList<>();
                }
                PluginFile pluginFile = parserPluginFiles(parser);
                config.pluginFiles.add(pluginFile);
                parser.require(XmlPullParser.END_TAG, null, "file");
            }
        }
    }

    /**
     * Expects host_info containing one or more host elements, each with name, min_ver and max_ver
     * children. nextTag skips whitespace and throws on other text. An empty host_info gives an
     * empty list.
     */
    private List<PluginDepend> parserDepends(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<PluginDepend> dependList = new ArrayList<>();
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            PluginDepend depend = new PluginDepend();
            parser.require(XmlPullParser.START_TAG, null, "host");
            while (parser.nextTag() != XmlPullParser.END_TAG) {
                String name = parser.getName();
                String value = parser.nextText();
                if ("name".equalsIgnoreCase(name)) {
                    depend.name = value;
                } else if ("min_ver".equalsIgnoreCase(name)) {
                    depend.hostMinVersion = Integer.parseInt(value);
                } else if ("max_ver".equalsIgnoreCase(name)) {
                    depend.hostMaxVersion = Integer.parseInt(value);
                }
                // Confirms nextText left the parser on the matching end tag before the next child
                // is read.
                parser.require(XmlPullParser.END_TAG, null, name);
            }
            parser.require(XmlPullParser.END_TAG, null, "host");
            dependList.add(depend);
        }
        return dependList;
    }

    /**
     * Reads the leaf children of one file element; children other than file_name and file_md5 are
     * read and dropped. The caller then requires the closing file tag.
     */
    private PluginFile parserPluginFiles(XmlPullParser parser) throws IOException, XmlPullParserException {
        PluginFile pluginFile = new PluginFile();
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            String name = parser.getName();
            String value = parser.nextText();
            if ("file_name".equalsIgnoreCase(name)) {
                pluginFile.fileName = value;
            } else if ("file_md5".equalsIgnoreCase(name)) {
                pluginFile.fileMD5 = value;
            }
            parser.require(XmlPullParser.END_TAG, null, name);
        }
        return pluginFile;
    }
}
