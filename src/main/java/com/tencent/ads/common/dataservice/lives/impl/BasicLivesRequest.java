/*
 * Builds a GET ad request whose Accept header and response type are fixed at construction from the
 * ad type and the configured XML type list. Callers then set the query map, the monitor, the
 * injector and flags through setters. url() turns the map into a query string that varies by ad
 * type. timeout() and totalTimeout() derive millisecond limits from AdConfig on each call.
 * setParams must run before url() to get real values; otherwise url() emits the text "null" for
 * every field.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.http.impl.BasicHttpRequest;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 数据直播请求对象-基础实现
 */
public class BasicLivesRequest extends BasicHttpRequest implements LivesRequest {

    private static final String TAG = "BasicLivesRequest";
    private AdMonitor monitor;
    private Map<String, String> params;
    /**
     * Computed once in the constructor, so a later change to the config list does not affect
     * responseType() or toString(), although setParams recomputes it for the map.
     */
    private String respType;
    private int adType;
    private String requestId;
    private boolean isOffline;
    private boolean isContinuePlay;
    private boolean isLoadByJce;
    private AsyncInjector injector;
    private CacheType cacheType;
    
    public BasicLivesRequest(int adType) {
        super(null, "GET", null, makeHeaders(adType));
        this.adType = adType;
        // Caching stays off unless setCacheType is called.
        this.cacheType = CacheType.DISABLED;
        respType = makeRespType(adType);
    }
    
    private static List<NameValuePair> makeHeaders(int adType) {
        List<NameValuePair> headers = new ArrayList<NameValuePair>();
        // Appending "" turns a missing http.agent property into the text "null" rather than a null
        // header value.
        headers.add(new BasicNameValuePair("User-Agent", System.getProperty("http.agent") + ""));
        headers.add(new BasicNameValuePair("Accept", "application/" + makeRespType(adType)));
        return headers;
    }
    
    /**
     * Types 9, 10 and 15 always get json. Any other type gets xml only if its Utils.getAdType name
     * exactly equals one comma-separated entry of the config list, with no trimming. For a list
     * "A,B" where the name is "B", the result is xml; for "A, B" it stays json.
     */
    private static String makeRespType(int adType) {
        if (adType != 9
                && adType != 10
                && adType != 15) {
            String adTypeList = AdConfig.getInstance().getAdTypeListOfResponseTypeXml();
            if (!TextUtils.isEmpty(adTypeList)) {
                String _adType = Utils.getAdType(adType);
                String[] types = adTypeList.split(",");
                for (String type : types) {
                    if (type != null && type.equals(_adType)) {
                        return "xml";
                    }
                }
            }
        }
        return "json";
    }

    @Override
    public AsyncInjector asyncInjector() {
        return injector;
    }
    
    public void setAsyncInjector(AsyncInjector injector) {
        this.injector = injector;
    }
    
    public void setCacheType(CacheType cacheType) {
        this.cacheType = cacheType;
    }
    
    @Override
    public CacheType cacheType() {
        return cacheType;
    }
    
    @Override
    public int adType() {
        return adType;
    }
    
    @Override
    public AdMonitor monitor() {
        return monitor;
    }
    
    public void setMonitor(AdMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Map<String, String> params() {
        return params;
    }
    
    public void setParams(Map<String, String> params) {
        // Writes resp_type into the caller's map in place, so the map must be non-null and
        // mutable.
        params.put("resp_type", makeRespType(adType));
        this.params = params;
    }

    @Override
    public String url() {
        String vid = null;
        String cid = null;
        String pid = null;
        if (params != null) {
            vid = params.get("vid");
            cid = params.get("coverid");
            pid = params.get("previd");
        }
        
        // Type 9 omits cid, type 10 sends only adtype and sdkversion, and every other type sends
        // vid, cid and previd. Missing keys appear as the literal text "null".
        if (adType == 9) {
            return "adtype=" + adType + "&vid=" + vid + "&previd=" + pid + "&sdkversion=" + AdCoreSystemUtil.getSdkVersion();
        } else if(adType() == 10) { // 该类型不带vid和cid
            return "adtype=" + adType + "&sdkversion=" + AdCoreSystemUtil.getSdkVersion();
        } else {
            return "adtype=" + adType + "&vid=" + vid + "&cid=" + cid + "&previd=" + pid + "&sdkversion=" + AdCoreSystemUtil.getSdkVersion();
        }
    }
    
    @Override
    public String adTypeString() {
        return Utils.getAdType(adType());
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("adType:");
        sb.append(adTypeString());
        sb.append(',');
        sb.append(" respType:");
        sb.append(respType);
        sb.append(',');
        sb.append(" url:");
        sb.append(',');
        sb.append(url());
        return sb.toString();
    }
    
    @Override
    public boolean isContinuePlay() {
        return isContinuePlay;
    }
    
    public void setContinuePlay(boolean isContinuePlay) {
        this.isContinuePlay = isContinuePlay;
    }

    @Override
    public boolean isOffline() {
        return isOffline;
    }
    
    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
    
    public void setLoadByJce(boolean loadByJce) {
        this.isLoadByJce = loadByJce;
    }
    
    @Override
    public boolean isLoadByJce() {
        return isLoadByJce;
    }
    
    @Override
    public String requestId() {
        return this.requestId;
    }
    
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String responseType() {
        return this.respType;
    }
    
    @Override
    public int timeout() {
        // Treats the config value as seconds and truncates it. For example, 2.5 becomes 2, is
        // raised to the floor of 4, and becomes 12 on 3G, giving 12000 ms.
        int timeout = (int) AdConfig.getInstance().getPerTimeout();
        if (timeout < 4) {
            timeout = 4;
        }
        if (AdCoreSystemUtil.is3G()) {
            timeout = timeout * 3;
        }
        return timeout * 1000;
    }
    
    /**
     * 按广告类型从配置规则中取总超时时间（秒），未配置或解析失败时返回0
     * @return 超时时间
     */
    private float getTotalTimeoutByAdtype() {
        String rules = AdConfig.getInstance().getTotalTimeoutRule();

        if (TextUtils.isEmpty(rules)) {
            return 0;
        }

        // Rules are ";"-separated entries of the form "type,seconds". Entries without exactly two
        // cells are skipped.
        String[] rulearray = rules.split(";");
        if (rulearray.length == 0) {
            return 0;
        }

        try {
            String adTypeStr = adTypeString();
            for (String entry : rulearray) {
                String[] cells = entry.split(",");
                if (cells.length != 2) {
                    continue;
                }
                // The match is by prefix, and the first match wins. With an ad type name "X", the
                // rule "X1,3.5" matches and returns 3.5.
                if (cells[0].startsWith(adTypeStr)) {
                    float retVal = Float.valueOf(cells[1]);
                    SLog.d(TAG, "getTotalTimeoutByAdtype success (" + adTypeStr + "), return " + retVal + "s");
                    return retVal;
                }
            }
        } catch (Throwable e) {
            SLog.w(TAG, "getTotalTimeoutByAdtype fail (" + adType + "), return 0");
        }
        return 0;
    }
    
    @Override
    public int totalTimeout() {
        // Offline requests ignore the per-type and global totals and use only the cache-video
        // timeout.
        if (isOffline()) {
            return AdConfig.getInstance().getCacheVideoTimeout() * 1000;
        }

        float adtypeTimeout = getTotalTimeoutByAdtype();
        // A rule value of 0 or below counts as unset and falls through to the global total. A
        // value of 3.5 s gives 3500 ms.
        if (adtypeTimeout > 0) {
            return (int) (adtypeTimeout * 1000);
        }

        return AdConfig.getInstance().getTotalTimeout() * 1000;
    }
}
