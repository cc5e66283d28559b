/*
 * Fetches the ad configuration XML from a server with a JSON POST, checks it against an MD5
 * response header, adds some response headers to it, caches it on disk and publishes it in memory
 * for typed lookups. refresh hands a RequestRunnable to a background pool. The runnable posts a
 * Package to cHandler on the AdDaemon looper, where setConfig validates it, writes a temp file and
 * renames it over the config file. It then posts the same Package to mHandler on the main looper,
 * which swaps root and notifies change listeners. The getters load root lazily and resolve names
 * through getPath. Download failures go to error listeners as codes 401 (checksum mismatch), 402
 * (other failure) and 403 (timeout).
 */
package com.tencent.adcore.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.adcore.common.configservice.ConfigChangeListener;
import com.tencent.adcore.common.configservice.ConfigService;
import com.tencent.adcore.common.utils.AdDaemon;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSharedPreferencesUtil;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.adcore.utility.XmlParser;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 广告配置管理
 */
public class AdCoreConfigService implements ConfigService {

    private final static String TAG = "AdCoreConfigService";

    private Context context;

    /**
     * Currently published config. mHandler sets it on each successful publish, and root() sets it
     * lazily from the cached file. It stays null until one of these runs.
     */
    private Document root;

    /**
     * Change listeners, each called once per successful publish on the main looper. addListener
     * and removeListener lock on this list.
     */
    private List<ConfigChangeListener> listeners;

    /**
     * Receives feedback pings with a soid and status code from RequestRunnable, and exception
     * pings from refresh.
     */
    private List<YingGuangErrorListener> yingGuangErrorListeners;

    /**
     * The context is needed for shared preferences and for the app files directory that holds the
     * cached config.
     */
    public AdCoreConfigService(Context context) {
        this.context = context;
        listeners = new ArrayList<ConfigChangeListener>();
        yingGuangErrorListeners = new ArrayList<YingGuangErrorListener>();
    }

    @SuppressWarnings("unused")
    private final class Package {
        String version;

        long lastUpdateTime;

        Document doc;

        /**
         * Bytes written to disk: the re-serialized document when parsing produced one, otherwise
         * the raw response body.
         */
        byte[] sourse;
    }

    /**
     * Runs setConfig on the AdDaemon looper, so file writing happens neither on the request thread
     * nor on the main thread. Messages whose obj is not a Package are ignored.
     */
    private Handler cHandler = new Handler(AdDaemon.looper()) {

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;

            if (obj instanceof Package) {
                setConfig((Package) obj);
            }
        }
    };

    /**
     * Accepts a document only if both /root/config/expiredtime and /root/server/config yield a
     * non-null text value from XmlParser. setConfig drops the config otherwise.
     */
    private boolean checkDoc(Document doc) {
        String version = XmlParser.getNodeTextValue(doc, "/root/config/expiredtime");
        String configversion = XmlParser.getNodeTextValue(doc, "/root/server/config");
        if (version != null && configversion != null) {
            return true;
        }
        SLog.w(TAG, "checkDoc failed");
        return false;
    }

    @SuppressWarnings("unused")
    private class RequestRunnable implements Runnable {
        private String configurl;

        public RequestRunnable(String configurl) {
            this.configurl = configurl;
        }

        @Override
        public void run() {
            // Declared outside the outer try so that both finally blocks can close the stream it
            // holds. soid is declared there too so every catch block can report it; it keeps its
            // initial value if the failure comes before the headers are read.
            InputStream in = null;
            String soid = "";
            try {
                SLog.d(TAG, "configurl: " + configurl);
                URL url = new URL(configurl);
                // The connection is opened through NetHttpMonitor. It is set up for a POST with a
                // JSON body, 60-second connect and read timeouts, no caching, and redirects
                // followed.
                HttpURLConnection con = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                con.setInstanceFollowRedirects(true);
                con.setConnectTimeout(60 * 1000);
                con.setReadTimeout(60 * 1000);
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setUseCaches(false);
                con.setDoOutput(true);

                // Request body: user data, device and app identifiers, platform, channel id, plus
                // fixed sdktype "1" and get_type "sdkconfig".
                Map<String, Object> reqData = new HashMap<String, Object>();
                reqData.put("data", AdCoreUtils.getUserData(null));
                reqData.put("openudid", AdCoreSystemUtil.getOpenUdid());
                reqData.put("appversion", AdCoreSystemUtil.getAppVersionCode());
                reqData.put("pf", AdCoreSystemUtil.getPf());
                reqData.put("chid", AdCoreSetting.getChid());
                reqData.put("sdktype", "1");
                reqData.put("get_type", "sdkconfig");
                JSONObject jRequestData = new JSONObject(reqData);

                // DataOutputStream.writeBytes writes only the low byte of each char of the JSON
                // text.
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(jRequestData.toString());

                con.connect();
                // Response headers carry the session id (soid), config version, patch id version
                // and patch MD5. All of them are read before the body.
                soid = con.getHeaderField("soid");
                String configVer = con.getHeaderField("sdk-xml-id-version");
                String patchIdVer = con.getHeaderField("patchid-version");
                String patchMD5 = con.getHeaderField("patch-md5check");
                try {
                    in = con.getInputStream();
                    // 将返回的输入流转换成字符串
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    // Copies the whole body into memory in 4096-byte chunks until read returns -1.
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    byte[] writeData = outStream.toByteArray();

                    // The body is decoded as UTF-8, and that decoded string is what the MD5 check
                    // covers.
                    String configStr = new String(writeData, "UTF-8");
                    try {
                        outStream.close();
                    } catch (Throwable e) {
                        SLog.w(TAG, "close outStream failed");
                    }

                    SLog.d(TAG, "config xml: " + configStr);
                    
                    String configStrMd5 = AdCoreUtils.toMd5(configStr);
                    String headerMd5 = con.getHeaderField("sdk-xml-check");

                    // The checksum is enforced only outside debug builds. A missing sdk-xml-check
                    // header also fails, because equalsIgnoreCase(null) is false. On failure each
                    // listener gets 401 and the method returns without posting anything.
                    if (!SLog.isDebug()) {
                        if (!configStrMd5.equalsIgnoreCase(headerMd5)) {
                            if (yingGuangErrorListeners != null) {
                                for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                                    if (null != listener) {
                                        listener.onDoFeedBackPing(soid, 401);
                                    }
                                }
                            }
                            SLog.w(TAG, "refresh failed:md5 does not match.");
                            return;
                        }
                    }

                    in = AdCoreUtils.string2InputStreamUtf(configStr);

                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document document = null;
                    // If string2InputStreamUtf returns null, document stays null. The Package is
                    // still posted, but setConfig discards it because pg.doc is null.
                    if (in != null) {
                        SLog.d(TAG, "get config xml succeed.");
                        document = builder.parse(in);
                    }

                    // Appends an extra element under the document root holding soid,
                    // patchIdVersion and patchMd5Check, each only if its header was present. For
                    // example, a soid header of "abc" becomes /root/extra/soid, which
                    // getString("soid") reads through getPath.
                    if (document != null) {
                        Element docRoot = document.getDocumentElement();
                        Element extraRoot = document.createElement("extra");
                        // soid
                        if (soid != null) {
                            Element soidElement = document.createElement("soid");
                            Node caidText = document.createTextNode(soid);
                            soidElement.appendChild(caidText);
                            extraRoot.appendChild(soidElement);
                        }
                        // patchidversion
                        if (patchIdVer != null) {
                            Element patchIdVerElement = document.createElement("patchIdVersion");
                            Node patchidNode = document.createTextNode(patchIdVer);
                            patchIdVerElement.appendChild(patchidNode);
                            extraRoot.appendChild(patchIdVerElement);
                        }
                        // patchmd5check
                        if (patchMD5 != null) {
                            Element patchMD5Element = document.createElement("patchMd5Check");
                            Node patchmd5Node = document.createTextNode(patchMD5);
                            patchMD5Element.appendChild(patchmd5Node);
                            extraRoot.appendChild(patchMD5Element);
                        }

                        docRoot.appendChild(extraRoot);

                        // Re-serializes the annotated document with a default Transformer so that
                        // the disk copy also contains the extra block. writeData then replaces the
                        // raw body.
                        ByteArrayOutputStream docStream = new ByteArrayOutputStream();
                        TransformerFactory.newInstance().newTransformer()
                                .transform(new DOMSource(document), new StreamResult(docStream));
                        writeData = docStream.toByteArray();
                    }

                    Package pg = new Package();
                    pg.doc = document;
                    pg.sourse = writeData;
                    pg.version = configVer;
                    pg.lastUpdateTime = System.currentTimeMillis();
                    // Only obj matters to cHandler; the what value 1 is not checked.
                    cHandler.sendMessage(cHandler.obtainMessage(1, pg));
                } catch (SocketTimeoutException e) {
                    if (yingGuangErrorListeners != null) {
                        for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                            if (null != listener) {
                                listener.onDoFeedBackPing(soid, 403);
                            }
                        }
                    }
                    SLog.w(TAG, "refresh failed:timeout for read config file from server.");
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable e) {
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                if (yingGuangErrorListeners != null) {
                    for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                        if (null != listener) {
                            listener.onDoFeedBackPing(soid, 403);
                        }
                    }
                }
                SLog.w(TAG, "refresh failed:timeout for read config file from server.");
            } catch (Throwable e) {
                if (yingGuangErrorListeners != null) {
                    for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                        if (null != listener) {
                            listener.onDoFeedBackPing(soid, 402);
                        }
                    }
                }
                SLog.e(TAG, "refresh failed:parse xml document failed.", e);
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

    @Override
    public void refresh(String url) {
        SLog.i(TAG, "refresh:" + url);
        RequestRunnable requestRunnable = new RequestRunnable(url);
        try {
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(requestRunnable);
        } catch (Throwable t) {
            if (yingGuangErrorListeners != null) {
                for (YingGuangErrorListener listener : yingGuangErrorListeners) {
                    listener.onDoExcptionPing(t, "update AdConfig");
                }
            }
        }
    }

    /**
     * Runs on the AdDaemon looper. The checks are ordered: package and doc present, required nodes
     * present, directory available, temp write succeeded, rename succeeded. Any failed check
     * returns early, leaving root and the stored file as they were and notifying no listener.
     */
    private void setConfig(Package pg) {
        SLog.d(TAG, "setConfig");
        if (null == pg || null == pg.doc) {
            SLog.w(TAG, "fail to write config: pg is null or pg.doc is null");
            return;
        }

        if (!checkDoc(pg.doc)) {
            SLog.w(TAG, "fail to write config: check doc failed");
            return;
        }

        File cacheDir = getConfigDir();
        if (null == cacheDir) {
            SLog.w(TAG, "fail to write config: config dir is null");
            return;
        }

        // The temp name is a time-seeded random int and may be negative, for example "-1234.tmp".
        // Writing to a temp file and then renaming keeps a partly written file from replacing
        // config file "1".
        int suid = new Random(System.currentTimeMillis()).nextInt();
        File tmpFile = new File(cacheDir, suid + ".tmp");

        if (!write(pg, tmpFile)) {
            SLog.w(TAG, "fail to write config to:" + tmpFile);
            return;
        }

        File configFile = getConfigFile();
        // renameTo returns false rather than throwing, so a failed rename just stops the publish.
        if (null == configFile || !tmpFile.renameTo(configFile)) {
            SLog.w(TAG, "fail to rename config file to:" + configFile);
            return;
        }
        // Publishing only after the rename means the in-memory config never gets ahead of what
        // read() would load from disk.
        mHandler.sendMessage(mHandler.obtainMessage(0, pg));
    }

    /**
     * Stores the version and update time in shared preferences before the file write, so
     * getVersion and getLastUpdateTime change even when the write that follows fails.
     */
    private boolean write(Package pg, File tmpFile) {
        if (null == pg) {
            return false;
        }

        AdCoreSharedPreferencesUtil.getInstance(context).putYGVersion(pg.version);
        AdCoreSharedPreferencesUtil.getInstance(context).putYGLastUpdateTime(pg.lastUpdateTime);

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(tmpFile);

            // sourse is the serialized document when parsing succeeded, so the file can be parsed
            // back by read().
            fos.write(pg.sourse);

            SLog.d(TAG, "write config to file success.");
            return true;
        } catch (Exception e) {
            SLog.e(TAG, "write config to file failed", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Swaps root and calls the change listeners on the main looper. Listeners therefore run on the
     * main thread and see the new values from the getters.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;

            if (obj instanceof Package) {
                Package pg = (Package) obj;
                root = pg.doc;
                for (ConfigChangeListener listener : listeners) {
                    listener.onConfigChange();
                }
            }
        }
    };

    @Override
    public boolean getBoolean(String name, boolean defaultValue) {
        long time = SystemClock.elapsedRealtime();
        Document document = root();
        if (document == null) {
            SLog.i(TAG, "getBoolean -> root is empty, return default. name:" + name + " defaultValue:" + defaultValue
                    + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        String value = XmlParser.getNodeTextValue(document, getPath(name));
        if (TextUtils.isEmpty(value)) {
            SLog.i(TAG, "getBoolean -> node is empty, return default. name:" + name + " defaultValue:"
                    + defaultValue + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        try {
            boolean result = Boolean.parseBoolean(value);
            SLog.i(TAG, "getBoolean -> name:" + name + " value:" + value + " cost:"
                    + (SystemClock.elapsedRealtime() - time) + "ms");
            return result;
        } catch (Throwable t) {
            SLog.w(TAG, "getBoolean failed, cannot parse value to int, name:" + name + " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public double getDouble(String name, double defaultValue) {
        long time = SystemClock.elapsedRealtime();
        Document document = root();
        if (document == null) {
            SLog.i(TAG,
                    "getDouble -> root is empty, return default. name:" + name + " defaultValue:" + defaultValue
                            + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        String value = XmlParser.getNodeTextValue(document, getPath(name));
        if (TextUtils.isEmpty(value)) {
            SLog.i(TAG, "getDouble -> node is empty, return default. name:" + name + " defaultValue:"
                    + defaultValue + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        try {
            double result = Double.parseDouble(value);
            SLog.i(TAG, "getDouble -> name:" + name + " value:" + value + " cost:"
                    + (SystemClock.elapsedRealtime() - time) + "ms");
            return result;
        } catch (Throwable t) {
            SLog.w(TAG, "getDouble failed, cannot parse value to int, name:" + name + " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public int getInt(String name, int defaultValue) {
        long time = SystemClock.elapsedRealtime();
        Document document = root();
        if (document == null) {
            SLog.i(TAG,
                    "getInt -> root is empty, return default. name:" + name + " defaultValue:" + defaultValue
                            + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        String value = XmlParser.getNodeTextValue(document, getPath(name));
        if (TextUtils.isEmpty(value)) {
            SLog.i(TAG, "getInt -> node is empty, return default. name:" + name + " defaultValue:"
                    + defaultValue + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        try {
            int result = Integer.parseInt(value);
            SLog.i(TAG, "getInt -> name:" + name + " value:" + value + " cost:"
                    + (SystemClock.elapsedRealtime() - time) + "ms");
            return result;
        } catch (Throwable t) {
            SLog.w(TAG, "getInt failed, cannot parse value to int, name:" + name + " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public long getLong(String name, long defaultValue) {
        long time = SystemClock.elapsedRealtime();
        Document document = root();
        if (document == null) {
            SLog.i(TAG, "getLong -> root is empty, return default. name:" + name + " defaultValue:" + defaultValue
                    + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        String value = XmlParser.getNodeTextValue(document, getPath(name));
        if (TextUtils.isEmpty(value)) {
            SLog.i(TAG, "getLong -> node is empty, return default. name:" + name + " defaultValue:"
                    + defaultValue + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        try {
            long result = Long.parseLong(value);
            SLog.i(TAG, "getLong -> name:" + name + " value:" + value + " cost:"
                    + (SystemClock.elapsedRealtime() - time) + "ms");
            return result;
        } catch (Throwable t) {
            SLog.w(TAG, "getLong failed, cannot parse value to int, name:" + name + " value:" + value);
            return defaultValue;
        }
    }

    @Override
    public String getString(String name, String defaultValue) {
        long time = SystemClock.elapsedRealtime();
        Document document = root();
        if (document == null) {
            SLog.i(TAG,
                    "getString -> root is empty, return default. name:" + name + " defaultValue:" + defaultValue
                            + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        String value = XmlParser.getNodeTextValue(document, getPath(name));
        if (TextUtils.isEmpty(value)) {
            SLog.i(TAG, "getString -> node is empty, return default. name:" + name + " defaultValue:"
                    + defaultValue + " cost:" + (SystemClock.elapsedRealtime() - time) + "ms");
            return defaultValue;
        }
        SLog.i(TAG, "getString -> name:" + name + " value:" + value + " cost:"
                + (SystemClock.elapsedRealtime() - time) + "ms");
        return value;
    }

    @Override
    public ArrayList<String> getStringList(String name) {
        long time = SystemClock.elapsedRealtime();
        Document document = root();
        if (document == null) {
            SLog.i(TAG,
                    "getStringList -> root is empty, return default. name:" + name + " cost:"
                            + (SystemClock.elapsedRealtime() - time) + "ms");
            return null;
        }
        ArrayList<String> value = XmlParser.getNodeTextValueList(document, getPath(name));
        SLog.i(TAG, "getStringList -> name:" + name + " value:" + value + " cost:"
                + (SystemClock.elapsedRealtime() - time) + "ms");
        return value;
    }

    @Override
    public void addListener(ConfigChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ConfigChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void addYingGuangErrorListener(YingGuangErrorListener listener) {
        yingGuangErrorListeners.add(listener);
    }

    @Override
    public String getVersion() {
        return AdCoreSharedPreferencesUtil.getInstance(context).getYGVersion();
    }

    @Override
    public long getLastUpdateTime() {
        return AdCoreSharedPreferencesUtil.getInstance(context).getYGLastUpdateTime();
    }

    @Override
    public Document dump() {
        return root;
    }

    /**
     * Names containing "/" are used as absolute paths; others are placed under /root/extra/. For
     * example "soid" becomes "/root/extra/soid", while "/root/config/expiredtime" is unchanged.
     */
    private String getPath(String name) {
        return name.contains("/") ? name : "/root/extra/" + name;
    }

    /**
     * Returns null when the config file is missing or cannot be parsed; parse errors are only
     * logged.
     */
    private Document read() {
        Document document = null;
        File file = getConfigFile();
        if (null == file || !file.exists()) {
            return document;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            document = builder.parse(fis);
            SLog.d(TAG, "read config from file succeed.");
        } catch (Throwable e) {
            SLog.e(TAG, "read config from file failed", e);
        }
        return document;
    }

    /**
     * Loads root on first use: the cached file if it parses, otherwise a new empty document, on
     * which every lookup falls back to defaults. Once set, root is kept, so the file is not read
     * again until mHandler publishes a new config. The second null check keeps a document that was
     * assigned while read() ran.
     */
    private Document root() {
        if (root == null) {
            Document doc = read();
            if (doc == null) {
                try {
                    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                } catch (Throwable t) {
                    SLog.e(TAG, "create empty document failed", t);
                }
            }
            if (root == null) {
                root = doc;
            }
        }
        return root;
    }

    private File getConfigDir() {
        // Uses files/ad_cache/ under the app files directory and creates it when absent. If the
        // path exists but is not a directory, it is deleted and recreated. The File is returned
        // even if creation failed.
        if (context != null) {
            String path = context.getFilesDir() + File.separator
                    + "ad_cache" + File.separator;

            SLog.d(TAG, "getConfigDir path: " + path);
            File file = new File(path);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                SLog.d(TAG, "getConfigDir mkdirs success: " + mkdirs);
            }
            if (!file.isDirectory()) {
                file.delete();
                file.mkdir();
            }

            return file;
        }
        SLog.w(TAG, "getConfigDir failed: context is null");
        return null;
    }

    private File getConfigFile() {
        // The config is always file "1" in the config directory. getConfigDir runs twice here, and
        // each call may create the directory.
        if (getConfigDir() != null) {
            return new File(getConfigDir(), "1");
        }
        return null;
    }

}
