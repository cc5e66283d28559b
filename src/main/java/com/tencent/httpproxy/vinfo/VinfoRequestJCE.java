/*
 * Builds a video-info request in the JCE protocol and hands it to the proxy's network listener.
 * `request` fills three parts. The user part holds a freshly generated ckey with its version, a
 * query tag and, on non-class-1 networks, ISP data parsed from the UPC string. The app part holds
 * capability flags taken from `extraParamMap`, the download type and config. The video part holds
 * the vid, definition and page path. The ckey depends on the server time and random key kept in
 * `CheckTime`, so those must be set before `request` runs. A separate class-wide map keyed by flow
 * id holds response callbacks for other code to register, look up and remove.
 */
package com.tencent.httpproxy.vinfo;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.httpproxy.ProxyConfig;
import com.tencent.httpproxy.UserDataManager;
import com.tencent.httpproxy.api.TencentDownloadProxy;
import com.tencent.httpproxy.utils.Utils;
import com.tencent.httpproxy.utils.VcSystemInfo;
import com.tencent.qqlive.ck.CKeyFacade;
import com.tencent.qqlive.ck.RSAUtils;
import com.tencent.qqlive.mediaplayer.api.VinfoResponseCallback;
import com.tencent.qqlive.ona.protocol.jce.TVK_AppInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.TVK_UserInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_VideoInfo;

import java.util.HashMap;
import java.util.Map;

public class VinfoRequestJCE {
    private static final String ENCRYPT_VER_4= "4.1";
    private static final String ENCRYPT_VER_4_2= "4.2";
    private static final String ENCRYPT_VER_5= "5.1";
    /**
     * Shared by every instance; the three synchronized static accessors lock on the class, so all
     * reads and writes of this map are serialized.
     */
    private static Map<String, VinfoResponseCallback> responseCallbackMap = new HashMap<>();

    /**
     * A second registration under the same flowId replaces the earlier callback.
     */
    public static synchronized void addResponseCallBack(String flowId, VinfoResponseCallback responseCallback) {
        responseCallbackMap.put(flowId, responseCallback);
    }

    public static synchronized void deleteResponseCallBack(String flowId) {
        responseCallbackMap.remove(flowId);
    }

    /**
     * Returns null when nothing is registered for flowId.
     */
    public static synchronized VinfoResponseCallback getResponseCallBack(String flowId) {
        return responseCallbackMap.get(flowId);
    }

    /**
     * `extraParamMap` and `paras.getExtraParamsMap()` are both dereferenced below, so neither may
     * be null here. The `coreVinfoListener` argument goes straight to `sendRequest` and is not
     * stored in the static callback map.
     */
    public void request(VideoRequestParas paras, String vid, String flowId, Map<String, String> extraParamMap, VinfoResponseCallback coreVinfoListener) {
        TVK_GetInfoRequest getinfoRequest;

        TVK_UserInfo userInfo = new TVK_UserInfo(); //用户信息
        userInfo.ckey = genCkeyJce(paras, vid);
        // Maps the configured encrypt version to the version string: 65 gives "4.1", 66 gives
        // "4.2", and any other value gives "5.1".
        userInfo.ckeyVersion = ProxyConfig.getInstance().getEncryptVer() == 65 ? ENCRYPT_VER_4 :
                ProxyConfig.getInstance().getEncryptVer() == 66 ? ENCRYPT_VER_4_2 :
                        ENCRYPT_VER_5;// ckey版本号:4.1 4.2 5.1
        // Parsed from the same `CheckTime.mRandKey` that `genCkeyJce` passes as text for versions
        // above 81, with 0 as the fallback.
        userInfo.ckeyRandNum = Utils.optLong(CheckTime.mRandKey, 0);//ckey随机数
        userInfo.ckeyQuery = getCkeyTag(paras);
        userInfo.flowID = flowId;
        userInfo.netType = VcSystemInfo.getNetworkClass(TencentDownloadProxy.getApplicationContext());//网络类型
        // ISP fields are filled only when the network class is not 1. Otherwise `freeISP`,
        // `freeType` and `freeCode` keep the defaults of `TVK_UserInfo`.
        if (userInfo.netType != 1) {
            Utils.printTag("VinfoRequestJCE", 0, 6, "p2pproxy", "is not wifi");
            Map<String, String> actionMap = new HashMap<>();
            if (!TextUtils.isEmpty(paras.getUpc())) {
                Utils.printTag("VinfoRequestJCE", 0, 6, "p2pproxy", "upc:" + paras.getUpc());

                String[] upcItem;
                // Example: "cmcc=abc&unicomtype=2" splits into "cmcc=abc" and "unicomtype=2",
                // while a string without "&" becomes a single item.
                if (paras.getUpc().contains("&")) {
                    upcItem = paras.getUpc().split("&");
                } else {
                    upcItem = new String[]{paras.getUpc()};
                }

                String[] strings = upcItem;
                int length = strings.length;
                for (int i = 0; i < length; i++) {
                    // A piece like "k=v" stores k→v and "k" stores k→"". A piece with more than
                    // one "=", such as "a=b=c", splits into three parts and is skipped. A later
                    // duplicate key overwrites an earlier one.
                    String[] upc2 = strings[i].split("=");
                    if (2 == upc2.length) {
                        actionMap.put(upc2[0], upc2[1]);
                    } else if (1 == upc2.length) {
                        actionMap.put(upc2[0], "");
                    }
                }
            }
            // Starts at 0 and is replaced by the first key found in the order cmcc (3), telcom
            // (1), unicom (2). If more than one is present, only the first in that order is used.
            userInfo.freeISP = 0;
            if (actionMap.containsKey("cmcc")) {
                userInfo.freeISP = 3;
                userInfo.freeType = -1;
                userInfo.freeCode = actionMap.get("cmcc");
            } else if (actionMap.containsKey("telcom")) {
                userInfo.freeISP = 1;
                userInfo.freeType = -1;
                userInfo.freeCode = actionMap.get("telcom");
            } else if (actionMap.containsKey("unicom")) {
                userInfo.freeISP = 2;
                // The unicom type is shifted up by one. For example, unicomtype "2" gives
                // `freeType` 3, and a missing value that yields the -1 fallback gives 0.
                userInfo.freeType = Utils.optInt(actionMap.get("unicomtype"), -1) + 1;
                userInfo.freeCode = actionMap.get("unicom");
            }
        }
        TVK_AppInfo appInfo = new TVK_AppInfo(); //调用方信息
        appInfo.appVersion = VcSystemInfo.getAppVersionName(TencentDownloadProxy.getApplicationContext());
        appInfo.platform = ProxyConfig.getInstance().getPlatfrom();

        // Missing or unparsed extra parameters fall back to 0 through `optInt`.
        appInfo.incVersion = Utils.optInt(extraParamMap.get("incver"), 0);//inc版本号
        appInfo.deviceLevel = UserDataManager.getInstance().getPlayerCapacity();//用户请求播放能力
        appInfo.hevcLevel = Utils.optInt(extraParamMap.get("hevclv"), 0);
        appInfo.spDRM = paras.getDrm();//支持DRM
        appInfo.spWM = Utils.optInt(extraParamMap.get("spwm"), 0);
        appInfo.spAudio = Utils.optInt(extraParamMap.get("spaudio"), 0);
        appInfo.spP2P = 3;// p2p下载能力
        // Only the exact string "5" selects the 0x21000 mask; null or any other value gets 0x1000.
        if ("5".equals(extraParamMap.get("defnpayver"))) {
            appInfo.spDefn = 0x21000;// 支持分辨率
        } else {
            appInfo.spDefn = 0x1000;// 支持分辨率
        }
        // Set only when the key exists, so otherwise `spSrt` keeps the `TVK_AppInfo` default
        // rather than 0.
        if (extraParamMap.containsKey("spsrt")) {
            appInfo.spSrt = Utils.optInt(extraParamMap.get("spsrt"), 0); //外挂字幕能力标识
        }
        TVK_VideoInfo videoInfo = new TVK_VideoInfo(); //视频信息
        // Joins the two page ids with "/". A missing id is formatted by `String.format` as the
        // text "null".
        videoInfo.pagePath = String.format("%s/%s", extraParamMap.get("pageId"), extraParamMap.get("refer_pageId"));
        videoInfo.vid = paras.getVid();
        videoInfo.preVid = extraParamMap.get("previd");
        videoInfo.defn = paras.getFormat();
        videoInfo.defnSource = Utils.optInt(extraParamMap.get("defnsrc"), 0);// 清晰度来源
        // Unlike `getCkeyTag`, this line does not guard against a null extra-params map.
        videoInfo.format = Utils.optInt(paras.getExtraParamsMap().get("formatId"), 0);
        videoInfo.link = paras.getExtraParamsMap().get("linkVid");
        // dlType 0 and any unlisted value allow HLS, MP4 and clips; 4 and 5 drop HLS; 1 allows
        // only MP4. Type 3 also sets `spDirect`, which no other case touches.
        int dlType = paras.getDlType();
        if (dlType == 0) {
            appInfo.spHLS = 1;
            appInfo.spMP4 = 1;
            appInfo.spClip = 1;
        } else if (dlType == 4) {
            appInfo.spHLS = 0;
            appInfo.spMP4 = 1;
            appInfo.spClip = 1;
        } else if (dlType == 5) {
            appInfo.spHLS = 0;
            appInfo.spMP4 = 1;
            appInfo.spClip = 1;
        } else if (dlType == 1) {
            appInfo.spHLS = 0;
            appInfo.spMP4 = 1;
            appInfo.spClip = 0;
        } else if (dlType == 3) {
            appInfo.spHLS = 1;//支持HLS (0关 1开)
            appInfo.spMP4 = 1;// 支持mp4 (0关 1开)
            appInfo.spClip = 1;//支持分片
            appInfo.spDirect = 1;//支持直连下载
        } else {
            appInfo.spHLS = 1;//支持HLS (0关 1开)
            appInfo.spMP4 = 1;// 支持mp4 (0关 1开)
            appInfo.spClip = 1;//支持分片
        }
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getUserDataProjection())) {
        }
        // The first constructor argument is an empty string; the three parts built above complete
        // the request.
        getinfoRequest = new TVK_GetInfoRequest("", userInfo, appInfo, videoInfo);
        TencentDownloadProxy.getJceNetWorkUtilsListener().sendRequest(getinfoRequest, coreVinfoListener);
    }

    /**
     * Builds a query string with no scheme or path. For example, guid "g1" and sdtFrom "s1", with
     * neither flag key present, give "guid=g1&stdfrom=s1&mode=0&toushe=0".
     */
    private  String getCkeyTag(VideoRequestParas paras) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("guid", ProxyConfig.getInstance().getStaGuid());
        builder.appendQueryParameter("stdfrom", paras.getSdtFrom());
        Map<String, String> extraParamMap = paras.getExtraParamsMap();
        // With a null extra-params map, "mode" and "toushe" are left out entirely instead of being
        // sent as 0.
        if(extraParamMap != null) {
            if (extraParamMap.containsKey("sptest")) {
                builder.appendQueryParameter("mode", "1");
            } else {
                builder.appendQueryParameter("mode", "0");
            }
            if (extraParamMap.containsKey("toushe")) {
                builder.appendQueryParameter("toushe", "1");
            } else {
                builder.appendQueryParameter("toushe", "0");
            }
        }
        // `Uri.Builder` prefixes the query with "?" and encodes "?" inside parameter values.
        // Removing it therefore strips only that leading marker.
        String tag = builder.toString().replace("?", "");

        return tag;
    }

    /**
     * The vid used for the key is `paras.getVid()` unless a non-empty `vid` argument is given, in
     * which case it is converted by `RSAUtils.getNewVid`.
     */
    private String genCkeyJce(VideoRequestParas paras, String vid){
        String cKey;
        int encryptVer = ProxyConfig.getInstance().getEncryptVer();
        // Estimates the current server time in seconds from the last sync. For example,
        // `mServerTime` 1000 with 5500 ms elapsed since `mElapsedRealTime` gives 1000 + 5 = 1005,
        // because the integer division drops the remainder.
        long randomNum =  CheckTime.mServerTime + ((SystemClock.elapsedRealtime() - CheckTime.mElapsedRealTime)/1000L);
        int pf = UserDataManager.getInstance().getUserDataPlatform();
        String vinfoVid = paras.getVid();
        if(!TextUtils.isEmpty(vid)) {
            vinfoVid = RSAUtils.getNewVid(vid);
        }
        // Versions up to 81 use the shorter `getCKey` overload without the random key, the fd or
        // the tag hash.
        if(encryptVer <= 81) {
            cKey = CKeyFacade.getCKey(encryptVer, randomNum, vinfoVid, pf, VcSystemInfo.getAppVersionName(TencentDownloadProxy.getApplicationContext()), "", ProxyConfig.getInstance().getStaGuid());
        }else{
            // The tag's `String.hashCode()` is passed as decimal text, so any change to guid,
            // stdfrom or the flag keys changes the key.
            String tag = getCkeyTag(paras);
            cKey = CKeyFacade.getCKey(encryptVer, randomNum, vinfoVid, pf, VcSystemInfo.getAppVersionName(TencentDownloadProxy.getApplicationContext()), CheckTime.mRandKey, paras.getFd(), "", ProxyConfig.getInstance().getStaGuid(), Integer.toString(tag.hashCode()));
        }

        return cKey;
    }

    private String genCkey(VideoRequestParas paras, String vid){
        String cKey;
        int encryptVer = ProxyConfig.getInstance().getEncryptVer();
        long randomNum =  CheckTime.mServerTime + ((SystemClock.elapsedRealtime() - CheckTime.mElapsedRealTime)/1000L);
        int pf = UserDataManager.getInstance().getUserDataPlatform();
        String vinfoVid = paras.getVid();
        if(!TextUtils.isEmpty(vid)) {
            vinfoVid = RSAUtils.getNewVid(vid);
        }
        if(encryptVer <= 81) {
            cKey = CKeyFacade.getCKey(encryptVer, randomNum, vinfoVid, pf, VcSystemInfo.getAppVersionName(TencentDownloadProxy.getApplicationContext()), "", ProxyConfig.getInstance().getStaGuid());
        }else{
            String tag;
            if (paras.getRequestType() == 0) {
                tag = "0";
            } else {
                tag = "4";
            }

            cKey = CKeyFacade.getCKey(encryptVer, randomNum, vinfoVid, pf, VcSystemInfo.getAppVersionName(TencentDownloadProxy.getApplicationContext()), CheckTime.mRandKey, paras.getFd(), "", ProxyConfig.getInstance().getStaGuid(), tag);
        }

        return cKey;
    }
}
