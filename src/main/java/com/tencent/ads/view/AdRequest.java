/*
 * Holds the parameters of one ad request: identifiers, format, user and device values, live and
 * cache flags, and free-form request and report maps. Many setters also push the value into this
 * request's AdMonitor and into the AdStore singleton, so setting a field has effects beyond this
 * object. Play mode is derived from the app's mode string together with the cache flag.
 * markOffline then reads the offline value from the current network. A subset of fields can be
 * written to JSON and read back with toJsonString and fromString.
 */
package com.tencent.ads.view;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 广告请求类，用于获取广告请求的相关信息
 */
public class AdRequest {

    /**
     * These play modes are set by setPlayMode and setCache and read by AdPreChecker.
     */
    public static final int PLAY_NORMAL = 1;
    public static final int PLAY_CACHE = 2;
    public static final int PLAY_CLOSE_AD = 3;
    public static final String NORMAL = "NORMAL";
    public static final String CONTROL = "CONTROL";
    /**
     * Stays -1 until setPu is called, and setPu may store a remapped value.
     */
    private int pu;
    private int playMode;
    private boolean isCached;
    private String fmt;//视频清晰度
    private String dtype;
    private String uin;//用户账号
    private String loginCookie;
    private String platform;//平台
    private String guid;
    private String aid;
    private String cid;
    private String vid;
    private int live;//是否是直播 0：点播;1:直播;
    private String liveSpotMsg;//直播热点
    private String key = "";
    private int adType;
    /**
     * Stays 0 unless setOffline is called while in cache mode.
     */
    private int offline;//detail of offline, 1:wifi; 2:3G; 3:local
    private Map<String, Object> appInfoMap;//APP strategy info
    private AdResponse adResponse;
    private String requestId;
    private Map<String, String> requestInfoMap;//request info collection
    private Map<String, String> reportInfoMap;//report info collection
    private AdListener adListener;
    private AdMonitor adMonitor = new AdMonitor();
    private int videoDura;//视频时长
    private String sdtfrom;
    private boolean lviewRequested;//广告监测相关lview是否请求
    private boolean isPreload = false;
    private int volumeStatus;//声音状态
    private String playModeStr;
    /**
     * Both stay -1 until their setters are called.
     */
    private int zcIndex = -1;
    private int zcTime = -1;
    /**
     * This key is removed from the report map after every merge.
     */
    private static final String FILTERED_REQ_PARAM_REQ_HID = "reportParams";

    /**
     * adMonitor is created at field initialisation, so setVid and setCid can already forward to it
     * here. The request id is passed to the monitor explicitly because initRequestId, unlike
     * setRequestId, does not do so.
     */
    public AdRequest(String vid, String cid, int adType) {
        this.adType = adType;
        setVid(vid);
        setCid(cid);
        initExtra();
        initRequestId();
        adMonitor.setRequestId(requestId);
    }

    private void initExtra() {
        fmt = "hd";
        dtype = "1";

        pu = -1;
        live = 0;
        liveSpotMsg = null;
        playMode = PLAY_NORMAL;
        platform = AdParam.PLATFORM_VALUE;

        aid = "";
        guid = "";
        isCached = false;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
        adMonitor.setMovieId(vid);
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        // A null cover id is stored as an empty string, and that is the value the monitor
        // receives.
        if (cid == null) {
            this.cid = "";
        } else {
            this.cid = cid;
        }
        this.adMonitor.setCoverid(this.cid);
    }

    public String getLivePid() {
        return getSingleRequestInfo("livepid");
    }

    public String getPrevid() {
        return getSingleRequestInfo("previd");
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getFmt() {
        return this.fmt;
    }

    public void setFmt(String format) {
        // Empty formats are ignored and the default "hd" stays. "mp4" in any case is stored as
        // "hd"; other values are stored as given.
        if (!TextUtils.isEmpty(format)) {
            if (format.equalsIgnoreCase("mp4")) {
                format = "hd";
            }
            fmt = format;
        }
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    /**
     * The cookie is kept here, then copied to AdStore, then passed to AdCoreUtils, in that order.
     */
    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
        AdStore.getInstance().setLoginCookie(loginCookie);
        handleLoginCookie(loginCookie);
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        // A null or empty id is ignored, so any previous uin and its AdStore copy stay as they
        // were.
        if (TextUtils.isEmpty(uin))
            return;
        this.uin = uin;
        AdStore.getInstance().setUin(uin);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        if (!TextUtils.isEmpty(platform))
            this.platform = platform;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
        AdStore.getInstance().setGuid(guid);
    }

    public void setMid(String mid) {
        if (mid != null) {
            AdStore.getInstance().setMid(mid);
        }
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
        adMonitor.setLive(live);
    }

    public String getLiveSpotMsg() {
        return liveSpotMsg;
    }

    public void setLiveSpotMsg(String liveSpotMsg) {
        this.liveSpotMsg = liveSpotMsg;
    }

    public int getPu() {
        return pu;
    }

    public void setPu(int pu) {
        // In the SPORTS app, pu 2 is stored as 10 here, in the monitor and in AdStore. isVip then
        // returns false for it, since it only accepts 2 or 6.
        if (pu == 2
                && AdCoreSetting.APP.SPORTS == AdCoreSetting.getApp()) {
            pu = 10;
        }
        this.pu = pu;
        adMonitor.setPu(pu);
        AdStore.getInstance().setPu(pu);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdMonitor getAdMonitor() {
        return adMonitor;
    }

    public void setAdMonitor(AdMonitor adMonitor) {
        this.adMonitor = adMonitor;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * app播放策略
     */
    public void setPlayMode(String mode) {
        // NORMAL (any case) becomes PLAY_CACHE only if setCache(true) ran first. CONTROL becomes
        // PLAY_CLOSE_AD. Anything else, including null or empty, becomes PLAY_NORMAL. The raw
        // string is kept in playModeStr either way.
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equalsIgnoreCase(NORMAL) && isCached) {
                playMode = PLAY_CACHE;
            } else if (mode.equalsIgnoreCase(CONTROL)) {
                playMode = PLAY_CLOSE_AD;
            } else {
                playMode = PLAY_NORMAL;
            }
        } else {
            playMode = PLAY_NORMAL;
        }
        this.playModeStr = mode;
        // Offline is derived only here and in direct markOffline calls. setCache does not call it,
        // so a request marked cached after setPlayMode keeps offline 0 until markOffline runs.
        markOffline();
    }

    public void markOffline() {
        // Outside cache mode nothing is set and offline stays as it was.
        if (getPlayMode() != AdRequest.PLAY_CACHE) {
            return;
        }

        if (AdCoreSystemUtil.isWifiConnected()) {
            setOffline(1);
        } else if (AdCoreSystemUtil.is3G()) {
            setOffline(2);
        } else {
            // setVideoDura must be called before this for the monitor to get a duration in the
            // no-network case.
            getAdMonitor().setVideoDuration(getVideoDura()); // 本地播放时设置视频时长
            setOffline(3);
        }
    }

    public int getOffline() {
        return offline;
    }

    public boolean isOfflineAd() {
        // True only for cache mode, ad type 1 or 9, and offline 2 or 3. Example: type 9 with
        // offline 3 is true; type 1 with offline 1 is false.
        return (playMode == AdRequest.PLAY_CACHE && (adType == 1 || adType == 9)
                && (offline == 2 || offline == 3));
    }

    public boolean isOfflineCPD() {
        // isOfflineCPD and isOfflineCPM both need cache mode and ad type 1. They differ only in
        // the offline value: 3 and 2.
        return (playMode == AdRequest.PLAY_CACHE && offline == 3 && adType == 1);
    }

    public boolean isOfflineCPM() {
        return (playMode == AdRequest.PLAY_CACHE && offline == 2 && adType == 1);
    }

    public boolean isPlayCacheVideo() {
        return playMode == AdRequest.PLAY_CACHE;
    }

    public boolean isPlayCacheVideoOffline() {
        return (playMode == AdRequest.PLAY_CACHE && offline == 3);
    }

    public void setOffline(int ol) {
        // Calls outside cache mode are ignored, so setPlayMode or setCache must put the request in
        // cache mode first.
        if (playMode == AdRequest.PLAY_CACHE) {
            this.offline = ol;
            adMonitor.setOffline(String.valueOf(ol));
        }
    }

    /**
     * app strategy info
     */
    public void setAppInfoMap(Map<String, Object> appInfoMap) {
        // The internal map is reused and cleared on each call, so values are replaced, not merged.
        // A null or empty argument leaves the map empty. An exception from putAll is swallowed and
        // may leave the map with fewer entries.
        if (this.appInfoMap == null) {
            this.appInfoMap = new HashMap<String, Object>();
        } else {
            this.appInfoMap.clear();
        }

        if (!Utils.isEmpty(appInfoMap)) {
            try {
                this.appInfoMap.putAll(appInfoMap);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 获取app播放策略
     */
    public String getAppPlayStrategy() {
        // Only a String PLAY_STRATEGY value on this list is returned. Any other value, a
        // non-String, or a missing map gives NORMAL, so the result is never null. TV_NBA and
        // VR_VIDEO pass this list but have no rule of their own in AdPreChecker, so they fall
        // through to its cache rules.
        Object appPlayStrategy = getAppStrategy("PLAY_STRATEGY");
        if (appPlayStrategy instanceof String) {
            String strategy = String.valueOf(appPlayStrategy);
            if (strategy.equals("SHORT_VIDEO")
                    || strategy.equals("LONG_VIDEO")
                    || strategy.equals("WHY_ME_DETAIL_VIDEO")
                    || strategy.equals("TV_NBA")
                    || strategy.equals("VERTICAL_VIDEO")
                    || strategy.equals("VR_VIDEO")
                    || strategy.equals("MULTI_CAMERA_VIDEO")
                    || strategy.equals("HOT_SPOT_LIVE")
                    || strategy.equals("HOT_SPOT_NORMAL")
                    || strategy.equals("NO_AD_REQUEST")) {
                return strategy;
            }
        }
        return NORMAL;
    }

    public boolean isVip() {
        return (getPu() == 2 || getPu() == 6);
    }

    /**
     * 获取app关键信息
     */
    public Object getAppStrategy(String infoKey) {
        // A null or empty map yields null for every key.
        if (Utils.isEmpty(appInfoMap)) {
            return null;
        }

        return appInfoMap.get(infoKey);
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Unlike initRequestId, this also updates the monitor.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        adMonitor.setRequestId(requestId);
    }

    public void initRequestId() {
        this.requestId = generateRequestId();
    }

    public Map<String, String> getRequestInfoMap() {
        return requestInfoMap;
    }

    public void setRequestInfoMap(Map<String, String> requestInfoMap) {
        // Null is ignored. Entries are merged into the existing map, with later values replacing
        // earlier ones for the same key, and the merged map is handed to the monitor.
        if (requestInfoMap == null) {
            return;
        }

        if (this.requestInfoMap == null) {
            this.requestInfoMap = new HashMap<String, String>();
        }

        this.requestInfoMap.putAll(requestInfoMap);
        this.adMonitor.setExtraParam(this.requestInfoMap);
    }

    public void setOtherInfoMap(Map<String, String> otherInfoMap) {
        if (requestInfoMap == null) {
            requestInfoMap = new HashMap<String, String>();
        }

        // Same merge and monitor update as setRequestInfoMap.
        requestInfoMap.putAll(otherInfoMap);
        adMonitor.setExtraParam(requestInfoMap);
    }

    /**
     * 添加额外参数
     */
    public void addRequestInfoMap(String key, String value) {
        if (requestInfoMap == null) {
            requestInfoMap = new HashMap<String, String>();
        }

        // Unlike the two setters above, this does not call adMonitor.setExtraParam.
        requestInfoMap.put(key, value);
    }

    /**
     * get request info for the key, never null
     */
    public String getSingleRequestInfo(String key) {
        String value = null;
        // An empty key or an empty map gives the same result as a missing key.
        if (!TextUtils.isEmpty(key) && !Utils.isEmpty(requestInfoMap)) {
            value = requestInfoMap.get(key);
        }
        return Utils.nonNullString(value);
    }

    public void setTypeId(int typeId) { // 保存typeId
        if (requestInfoMap == null) {
            requestInfoMap = new HashMap<String, String>();
        }
        // The type id is stored as a string under "tpid", replacing any earlier value.
        requestInfoMap.put("tpid", String.valueOf(typeId));
    }

    public Map<String, String> getReportInfoMap() {
        return reportInfoMap;
    }

    public void setReportInfoMap(Map<String, String> reportInfoMap) {
        if (reportInfoMap == null) {
            return;
        }

        if (this.reportInfoMap == null) {
            this.reportInfoMap = new HashMap<String, String>();
        }

        // The map is merged first, then stripped, so the reportParams key never stays even when
        // passed in. Removal goes through the iterator because removing through the map while
        // iterating its key set would throw ConcurrentModificationException.
        this.reportInfoMap.putAll(reportInfoMap);
        Iterator<String> keys = this.reportInfoMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (FILTERED_REQ_PARAM_REQ_HID.equals(key)) {
                keys.remove();
            }
        }
    }

    public int getVideoDura() {
        return videoDura;
    }

    public void setVideoDura(int videoDura) {
        SLog.d("setVideoDura: " + videoDura);
        this.videoDura = videoDura;
    }

    public int getVolumeStatus() {
        return volumeStatus;
    }

    public void setVolumeStatus(int volumeStatus) {
        this.volumeStatus = volumeStatus;
    }

    public String getSdtfrom() {
        return sdtfrom;
    }

    public void setSdtfrom(String sdtfrom) {
        this.sdtfrom = sdtfrom;
    }

    public boolean isLivewRequested() {
        return lviewRequested;
    }

    public void setLviewRequested(boolean lviewRequested) {
        this.lviewRequested = lviewRequested;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public void setPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }

    public String getPlayModeStr() {
        return playModeStr;
    }

    public void setCache(boolean isCache) {
        // This only turns PLAY_NORMAL into PLAY_CACHE. setCache(false) does not undo an earlier
        // switch, and PLAY_CLOSE_AD is never changed here.
        this.isCached = isCache;
        if (this.isCached) {
            if (playMode == AdRequest.PLAY_NORMAL) {
                playMode = AdRequest.PLAY_CACHE;
            }
        }
    }

    public boolean isCached() {
        return isCached;
    }

    public int getZCIndex() {
        return zcIndex;
    }

    public void setZCIndex(int zcIndex) {
        SLog.v("setZCIndex: " + zcIndex);
        this.zcIndex = zcIndex;
    }

    public int getZCTime() {
        return zcTime;
    }

    public void setZCTime(int zcTime) {
        SLog.v("setZCTime: " + zcTime);
        this.zcTime = zcTime;
    }

    public static AdRequest fromString(String data) {
        if (data == null) {
            return null;
        }

        try {
            JSONObject jsonObj = new JSONObject(data);
            // Starts from an empty vid and cid and ad type 1, then applies only the keys present,
            // through the normal setters. As a result, uin, cookie, pu and guid also reach
            // AdStore. Any parse or type error, such as "pu" holding non-numeric text, returns
            // null.
            AdRequest adRequest = new AdRequest("", "", 1);
            if (jsonObj.has("adType")) {
                adRequest.setAdType(jsonObj.getInt("adType"));
            }
            if (jsonObj.has("uin")) {
                adRequest.setUin(jsonObj.getString("uin"));
            }
            if (jsonObj.has("loginCookie")) {
                adRequest.setLoginCookie(jsonObj.getString("loginCookie"));
            }
            if (jsonObj.has("fmt")) {
                adRequest.setFmt(jsonObj.getString("fmt"));
            }
            if (jsonObj.has("sdtfrom")) {
                adRequest.setSdtfrom(jsonObj.getString("sdtfrom"));
            }
            if (jsonObj.has("platform")) {
                adRequest.setPlatform(jsonObj.getString("platform"));
            }
            if (jsonObj.has("pu")) {
                adRequest.setPu(jsonObj.getInt("pu"));
            }
            if (jsonObj.has("guid")) {
                adRequest.setGuid(jsonObj.getString("guid"));
            }
            return adRequest;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public String toJsonString() {
        // Writes the same eight keys that fromString reads, so a round trip restores them, subject
        // to the setters' rules: an empty uin is dropped and pu 2 may become 10.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("adType", adType);
            jsonObj.put("uin", uin);
            jsonObj.put("loginCookie", loginCookie);
            jsonObj.put("fmt", fmt);
            jsonObj.put("sdtfrom", sdtfrom);
            jsonObj.put("platform", platform);
            jsonObj.put("pu", pu);
            jsonObj.put("guid", guid);

            return jsonObj.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public String generateRequestId() {
        String newRequestId;
        try {
            newRequestId = UUID.randomUUID().toString();
        } catch (Throwable t) {
            // Fallback when UUID generation throws: the time in ms, the IMEI and a random double,
            // joined by underscores. The exception is reported together with the fallback id.
            newRequestId = System.currentTimeMillis()
                    + "_"
                    + AdCoreSystemUtil.getImei()
                    + "_"
                    + String.valueOf(Math.random());
            AdPing.doExcptionPing(t, newRequestId);
        }

        return newRequestId;
    }

    public static void handleLoginCookie(String loginCookie) {
        AdCoreUtils.handleLoginCookie(loginCookie);
    }

    @Override
    public String toString() {
        return LogStringUtil.newBuilderWithString("AdRequest[vid=").append(vid).append
                (",cid=").append(cid).append(",fmt=").append(fmt).append
                (",id=").append(requestId).append(",dtype=").append(dtype).append(",adType=")
                .append(adType).append(",uin=").append(uin).append(",guid=").append(guid).append
                (",loginCookie=").append(loginCookie).append(",pu=").append(pu).append(",live=")
                .append(live).append(",playMode=").append(playMode).append(",vDura=").append
                (videoDura).append(",offline=").append(offline).append(",appInfoMap=").append
                (appInfoMap).append(",requestInfoMap=").append(requestInfoMap)
                .append(",reportInfoMap=").append(reportInfoMap).append("]").toString();
    }
}
