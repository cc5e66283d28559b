/*
 * Keeps a list of server addresses and a validity flag: they are loaded from shared preferences at
 * startup, refreshed from a configurable URL and saved back. getBgpIp picks a random address from
 * the list. When the list is empty, getBgpIp fetches on the calling thread; otherwise it posts a
 * refresh to a background HandlerThread once the interval has passed. update is the single refresh
 * path: it returns early while another run is in progress or the interval has not elapsed, and
 * otherwise requests, parses, persists and stamps the time. A false flag makes getBgpIp return
 * null whatever the list holds.
 */
package com.tencent.httpdns.httpdns3.logic;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import app.util.LogStringUtil;

import com.tencent.httpdns.httpdns3.network.RequestManager;
import com.tencent.httpdns.httpdns3.utils.HttpDnsSharedPrefUtils;
import com.tencent.httpdns.utils.LoggerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BgpIpManager {
    private static final String TAG = "BgpIpManager";

    /**
     * Returned by getBgpIp when the list is still empty after a refresh attempt, unless the flag
     * is false.
     */
    private static final String DEFAULT_BGPIP = "119.29.29.29";
    // bgpip 更新地址
    private static String sUpdateBGPIPUrl = "";
    // bgpip 更新时间间隔，默认2小时
    private static long sUpdateBGPIPInterval = 2 * 60 * 60 * 1000;
    /**
     * Wall-clock time of the last fetch that got a body, or the persisted value; 0 makes a refresh
     * due at once.
     */
    private long mLastUpdateTime;
    private boolean mIsValid = true;

    private Handler mHandler;
    private boolean mUpdating;
    /**
     * Replaced as a whole and never changed in place, so readers copy the reference into a local
     * to work on one consistent list.
     */
    private ArrayList<String> mIplist;

    private Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private static final String KEY_FLAG = "BGPIP_flag";
    private static final String KEY_IPLIST = "BGPIP_ipList";
    private static final String KEY_BGPIP_UPDATE_TIME = "bgpip_update_time";
    /**
     * Created eagerly when the class initializes, which starts the preference load and the handler
     * thread.
     */
    private static BgpIpManager sInstance = new BgpIpManager();

    private BgpIpManager() {
        loadBGPIP();
        initHandler();
    }

    public static BgpIpManager getInstance() {
        return sInstance;
    }

    private void initHandler() {
        HandlerThread mThread = new HandlerThread("com.tencent.httpdns-bgpip",
                Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    private void loadBGPIP() {
        Log.d(TAG, "loadBGPIP");
        // Zeroed first, so a refresh counts as due until the asynchronous load supplies the saved
        // time.
        mLastUpdateTime = 0;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = HttpDnsSharedPrefUtils.getSp();
                if (sp != null) {
                    mIsValid = sp.getBoolean(KEY_FLAG, true);
                    mLastUpdateTime = sp.getLong(KEY_BGPIP_UPDATE_TIME, 0);
                    String iplistStr = sp.getString(KEY_IPLIST, null);
                    // The saved form is addresses joined by semicolons, as saveBGPIP writes them;
                    // entries failing isValidIp are dropped.
                    if (!TextUtils.isEmpty(iplistStr)) {
                        String[] arr = iplistStr.split(";");
                        ArrayList<String> iplist = new ArrayList<>();
                        for (String ip : arr) {
                            if (isValidIp(ip)) {
                                iplist.add(ip);
                            }
                        }
                        mIplist = iplist;
                    }
                }
            }
        });
    }

    private void parse(String body) {
        try {
            JSONObject jsonRoot = new JSONObject(body);
            // Expected shape: result.ret equal to 0, and data.httpdns_svr_ip holding a JSON string
            // whose value field reads like "a;b,1": the address list, a comma, then the flag.
            JSONObject result = jsonRoot.getJSONObject("result");
            int ret = result.getInt("ret");
            if (ret == 0) {
                JSONObject data = jsonRoot.getJSONObject("data");
                String bgpIpConfig = data.optString("httpdns_svr_ip");
                // A missing or malformed inner string makes this constructor throw, and the catch
                // below turns that into a log line with the state unchanged.
                JSONObject bgpIpJson = new JSONObject(bgpIpConfig);
                String valueStr = bgpIpJson.optString("value");
                if (!TextUtils.isEmpty(valueStr)) {
                    String[] valueArr = valueStr.split(",");
                    // Exactly two comma-separated parts are required; anything else leaves the
                    // list and flag as they were.
                    if (valueArr.length == 2) {
                        String iplistStr = valueArr[0];
                        String flagStr = valueArr[1];
                        if (!TextUtils.isEmpty(iplistStr)) {
                            String[] arr = iplistStr.split(";");
                            if (arr.length > 0) {
                                ArrayList<String> iplist = new ArrayList<>(Arrays.asList(arr));
                                // Only the text 1 marks the list valid: "a;b,1" gives [a, b] and
                                // true, while "a;b,0" gives [a, b] and false.
                                boolean isValid = "1".equals(flagStr);
                                mIsValid = isValid;
                                mIplist = iplist;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            LoggerAdapter.defaultLogger.log(Log.WARN, TAG,
                    LogStringUtil.newBuilderWithString("parse:E=")
                            .append(e.getMessage())
                            .toString());
        }
    }

    private void saveBGPIP() {
        if (mIplist != null && mIplist.size() != 0) {
            // Joins the list with semicolons, the form loadBGPIP splits. Nothing is written for an
            // empty list, so an earlier saved list stays.
            StringBuilder builder = new StringBuilder(mIplist.get(0));
            int size = mIplist.size();
            if (size > 1) {
                for (int i = 1; i < mIplist.size(); i++) {
                    builder.append(";").append(mIplist.get(i));
                }
            }
            String iplistStr = builder.toString();
            SharedPreferences sp = HttpDnsSharedPrefUtils.getSp();
            if (sp != null) {
                sp.edit()
                        .putBoolean(KEY_FLAG, mIsValid)
                        .putString(KEY_IPLIST, iplistStr)
                        .putLong(KEY_BGPIP_UPDATE_TIME, System.currentTimeMillis())
                        .apply();
            }

        }
    }

    private String selectIp() {
        // A uniform random pick from a local snapshot; null when the list is empty or not loaded
        // yet.
        List<String> iplist = mIplist;
        if (iplist != null && iplist.size() > 0) {
            Random random = new Random();
            String ip = iplist.get(random.nextInt(iplist.size()));
            return ip;
        }
        return null;
    }

    /**
     * @param bgpIpListInterval 更新间隔
     */
    public static void setQueryBGPIPListInterval(long bgpIpListInterval) {
        BgpIpManager.sUpdateBGPIPInterval = bgpIpListInterval;
    }

    /**
     * @param bgpIpUpdateUrl 更新地址
     */
    public static void setUpdateBGPIPUrl(String bgpIpUpdateUrl) {
        BgpIpManager.sUpdateBGPIPUrl = bgpIpUpdateUrl;
    }

    private void update() {
        if (mUpdating) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // With the default of 7,200,000 ms and a last update one hour ago, 3,600,000 is not above
        // the interval, so the call returns.
        if (nowTime - mLastUpdateTime <= sUpdateBGPIPInterval) {
            return;
        }
        mUpdating = true;

        LoggerAdapter.defaultLogger.log(Log.INFO, TAG,
                LogStringUtil.newBuilderWithString("update bgpip, lastUpdateTime: ")
                        .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.US).format(new Date(mLastUpdateTime)))
                        .toString());

        long t = SystemClock.elapsedRealtime();

        // The request runs synchronously on whichever thread called update: the handler thread
        // when the task was posted, or the caller of getBgpIp when the list was empty.
        String body = RequestManager.getInstance().request(sUpdateBGPIPUrl);
        if (!TextUtils.isEmpty(body)) {
            parse(body);
            saveBGPIP();
            // The time is stamped whenever a body arrived, even if parse rejected it, so the next
            // try waits a full interval. An empty body leaves the time unchanged, so a later
            // getBgpIp can retry.
            mLastUpdateTime = System.currentTimeMillis();
            LoggerAdapter.defaultLogger.log(Log.INFO, TAG,
                    LogStringUtil.newBuilderWithString("update bgpip success, ipList: ")
                            .append(mIplist)
                            .append(", isValid: ")
                            .append(mIsValid)
                            .append(", cost: ")
                            .append(SystemClock.elapsedRealtime() - t)
                            .append("ms, response=")
                            .append(body)
                            .toString());
        } else {
            LoggerAdapter.defaultLogger.log(Log.WARN, TAG,
                    LogStringUtil.newBuilderWithString("update bgpip failed, cost: ")
                            .append(SystemClock.elapsedRealtime() - t)
                            .append("ms")
                            .toString());
        }
        // Drops any copy of the task that was queued while this run was going.
        mHandler.removeCallbacks(mUpdateTask);
        mUpdating = false;
    }

    String getBgpIp() {
        String ip = selectIp();
        if (!TextUtils.isEmpty(ip)) {
            // With a usable address in hand, the refresh goes to the background thread; a queued
            // copy is removed first, so at most one waits.
            if (!mUpdating) {
                if (System.currentTimeMillis() - mLastUpdateTime > sUpdateBGPIPInterval) {
                    mHandler.removeCallbacks(mUpdateTask);
                    mHandler.post(mUpdateTask);
                }
            }
        } else {
            // No address yet: fetch on this thread so the first call can use a fresh list, then
            // fall back to the default.
            update();
            ip = selectIp();
        }
        if (TextUtils.isEmpty(ip)) {
            ip = DEFAULT_BGPIP;
        }
        // Checked last, so a false flag overrides both the list and the default.
        if (!mIsValid) {
            ip = null;
        }
        return ip;
    }

    /**
     * Whether the update server delivered a list of HttpDNS servers.
     */
    boolean hasServerList() {
        List<String> iplist = mIplist;
        return iplist != null && !iplist.isEmpty();
    }

    public boolean isValid() {
        return mIsValid;
    }

    public boolean isValidIp(String ip) {
        if (TextUtils.isEmpty(ip))
            return false;
        // Patterns.IP_ADDRESS matches dotted IPv4 text only.
        return Patterns.IP_ADDRESS.matcher(ip).matches();
    }
}
