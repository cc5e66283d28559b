/*
 * Caches resolved addresses per host in an ExpiringMap where each entry has its own lifetime,
 * counted from when it was put. update is the only method that puts entries. loadIPListContent
 * goes through update to restore a JSON snapshot made by getIPListContent, giving each entry a
 * fixed 10-minute lifetime. getIp prefers an address that DefaultIpPolicy.checkIPConnectResult
 * accepts, starting from a random position. getUnusedIp skips addresses named in a failure string.
 */
package com.tencent.httpdns.httpdns3.logic;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.httpdns.DefaultIpPolicy;
import com.tencent.httpdns.utils.LoggerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpirationListener;
import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnsCacheManager {
    private static final String TAG = "com.tencent.httpdns-DnsCacheManager";

    private ExpiringMap<String, List<String>> mDnsCache;
    private static final int MAX_GET_SIZE = 200;

    private static DnsCacheManager sInstance = new DnsCacheManager();

    private DnsCacheManager() {
        // The CREATED policy with variableExpiration lets update set a separate lifetime for each
        // entry; the listener only logs entries as they expire.
        mDnsCache = ExpiringMap.builder()
                .expirationPolicy(ExpirationPolicy.CREATED)
                .variableExpiration()
                .expirationListener(new ExpirationListener<String, List<String>>() {
                    @Override
                    public void expired(String host, List<String> iplist) {
                        LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG,
                                "cache expired! host: " + host + ", ipList: " + iplist);
                    }
                })
                .build();
    }


    public static DnsCacheManager getInstance() {
        return sInstance;
    }

    public void clear() {
        mDnsCache.clear();
    }

    /**
     * 转换成iplist格式为json
     */
    @SuppressLint("LongLogTag")
    public String getIPListContent() {
        Log.d(TAG, LogStringUtil
                .newBuilderWithString("getIPListContent:size=")
                .append(mDnsCache.size())
                .toString());
        JSONArray array = new JSONArray();
        int index = 0;
        for (Map.Entry<String, List<String>> entry : mDnsCache.entrySet()) {
            index++;

            // Because index is incremented before this check, at most 199 hosts are written: the
            // 200th entry triggers the break.
            if (index >= MAX_GET_SIZE) {
                break;
            }

            String host = entry.getKey();
            List<String> iplist = entry.getValue();

            try {
                JSONObject json = new JSONObject();
                // Each element looks like {"host": h, "iplist": [ip, ...]}, the shape
                // loadIPListContent reads back.
                json.put("host", host);
                JSONArray iplistArray = new JSONArray();
                for (String ip : iplist) {
                    iplistArray.put(ip);
                }
                json.put("iplist", iplistArray);
                array.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    public String getIp(String host) {
        String result = "";
        List<String> ipList = mDnsCache.get(host);
        if (ipList == null || ipList.size() == 0) {
            return result;
        }
        Random random = new Random();
        int nextIndex = random.nextInt(ipList.size());
        // This random pick is the fallback if no address passes the connect check.
        result = ipList.get(nextIndex);
        // 从随机位置开始循环查找一个可连接的ip
        int i = nextIndex;
        // Walks forward from the random start and wraps to 0, stopping after one full lap; for
        // size 3 and start 1 it checks indexes 1, 2 and 0.
        while (i >= 0 && i < ipList.size()) {
            String ip = ipList.get(i);
            if (DefaultIpPolicy.checkIPConnectResult(ip)) {
                result = ipList.get(i);
                break;
            }
            i++;
            if (i >= ipList.size()) {
                i = 0;
            }
            if (i == nextIndex) {
                break;
            }
        }
        return result;
    }

    public List<String> getIpList(String host) {
        // Null when the host is absent or its entry has expired.
        return mDnsCache.get(host);
    }

    /**
     * 返回该域名下不在失败列表中的ip
     *
     * @param host     域名
     * @param failedIp 已失败的ip
     */
    public String getUnusedIp(String host, String failedIp) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        List<String> ipList = getIpList(host);
        if (ipList == null) {
            return "";
        }
        String result = "";
        for (String ip : ipList) {
            // An address is skipped when its text appears anywhere in failedIp, so one string can
            // carry several failed addresses. The first remaining address in list order wins, and
            // an empty result comes back when none remain.
            if (TextUtils.isEmpty(failedIp) || !failedIp.contains(ip)) {
                result = ip;
                break;
            }
        }
        return result;
    }

    /**
     * @param iplist json字符串
     */
    public void loadIPListContent(String iplist) {
        if (TextUtils.isEmpty(iplist)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(iplist);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String host = obj.optString("host");
                // Hosts already cached keep their live entry, so a restored snapshot never
                // replaces it.
                if (TextUtils.isEmpty(host) || mDnsCache.containsKey(host)) {
                    continue;
                }
                JSONArray ipArray = obj.optJSONArray("iplist");
                // Hosts with no addresses are skipped; a malformed element stops the rest of the
                // array through the catch.
                if (ipArray != null && ipArray.length() > 0) {
                    List<String> ipList = new ArrayList<>();
                    for (int j = 0; j < ipArray.length(); j++) {
                        String ip = ipArray.getString(j);
                        ipList.add(ip);
                    }
                    update(host, ipList, 600/*ip cache in 10 minutes.*/);
                }
            }
        } catch (JSONException e) {
            LoggerAdapter.defaultLogger.log(Log.WARN, TAG,
                    LogStringUtil.newBuilderWithString("loadIPListContent:E=")
                            .append(e.getMessage())
                            .toString());
        }
    }

    /**
     * 数据更新接口
     *
     * @param host   域名
     * @param ipList ip列表
     * @param ttl    httpdns中更新时使用的ttl是seconds
     */
    public void update(String host, List<String> ipList, long ttl) {
        LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG,
                LogStringUtil.appendLongStringToString(
                        new StringBuilder()
                                .append("update cache, host: ")
                                .append(host)
                                .append(", ipList: ")
                                .append(ipList)
                                .append(", ttl: "),
                        ttl,
                        "s")
        );
        mDnsCache.put(host, ipList, ttl, TimeUnit.SECONDS);
    }
}
