/*
 * Holds the inputs of one request, namely the player video info, request type, requested
 * definition and proxy cache listener. It answers VodCgiRequest2's questions about which source to
 * use: whether offline or local-cache handling applies, what offline vinfo exists for the
 * requested definition, and whether the proxy holds a higher definition. Offline lookups go
 * through ProxyCacheListener. When it is null, they return an empty string or null instead of
 * throwing.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.PlayerMessage;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.DefinitionUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.ProxyCacheListener;

import java.util.List;

/**
 * 请求上下文，维持请求过程中需要使用的上下文信息
 */
public class VodRequestContext {

    /******************************
     *           常量定义           *
     *****************************/
    private final Logger2 logger = new LoggerImpl(null, "");

    /******************************
     *           变量定义           *
     *****************************/
    @NonNull
    private TVKPlayerVideoInfo playerVideoInfo;
    /**
     * The value 2 enables the offline path and 0 enables the local CGI cache when its config flag
     * is on. Any other value enables neither.
     */
    private int requestType;
    /**
     * An empty value or "auto" disables the offline lookup.
     */
    private String definition;
    /**
     * May be null; each lookup checks for that first.
     */
    private ProxyCacheListener cacheCallback;


    /******************************
     *           接口定义           *
     *****************************/
    /**
     * 构造函数
     */
    public VodRequestContext(@NonNull TVKPlayerVideoInfo playerVideoInfo,
                             int requestType,
                             String definition,
                             ProxyCacheListener cacheCallback) {
        this.playerVideoInfo = playerVideoInfo;
        this.requestType = requestType;
        this.definition = definition;
        this.cacheCallback = cacheCallback;
    }

    /**
     * 是否打开了高清晰度功能
     * @return true表示打开，其它为没打开
     */
    private boolean isHigherDefinitionEnabled() {
        // Both the config flag and a non-empty "vinfo_key_previd" entry in the player config are
        // required.
        return TVKMediaPlayerConfig.PlayerConfig.cgi_use_higher_definition_from_proxy
            && !TextUtils.isEmpty(playerVideoInfo.getConfigMapValue("vinfo_key_previd", ""));
    }

    /**
     * 设置日志处理句柄
     */
    public void setLogHandler(@NonNull PlayerMessage listener) {
        logger.setLogHandler(listener);
    }

    /**
     * 是否可以使用离线缓存
     * @return true表示可以使用缓存，其它为不可以
     */
    public boolean canUseOfflineCache() {
        // All four conditions must hold. For example, request type 2 with definition "auto"
        // returns false, and the request goes on to the cache or the network.
        return (2 == requestType)
            && !TextUtils.isEmpty(playerVideoInfo.getVid())
            && !TextUtils.isEmpty(definition)
            && !"auto".equals(definition);
    }

    /**
     * 获取离线缓存
     * @return 缓存的vinfo
     */
    public String getOfflineCache() {
        // Stays empty when the callback is null. The caller then takes the no-data branch and
        // reports error 1401024 or 1401025.
        String offlineVinfo = "";
        if (null != cacheCallback) {
            offlineVinfo = cacheCallback.getOfflineCache(playerVideoInfo.getVid(), definition);
        } else {
            logger.error(new StringBuilder("VOD CGI: video info process : offline video , cachecallback is null. vid:")
                    .append(playerVideoInfo.getVid())
                    .toString());
        }

        return offlineVinfo;
    }

    /**
     * 是否为缓存请求
     * @return true表示为缓存请求，其它为非缓存
     */
    public boolean isCacheRequest() {
        // Independent of canUseOfflineCache: type 0 can use the local cache but never the offline
        // path.
        return TVKMediaPlayerConfig.PlayerConfig.enable_vod_cgi_cache
                && 0 == requestType;
    }

    /**
     * 获取vid
     */
    public String getVid() {
        return playerVideoInfo.getVid();
    }

    /**
     * 获取更高清晰度的离线vinfo
     * @param vinfo 在线请求到的视频信息
     * @return 离线vinfo，没有时返回null或空串
     */
    public String getHigherDefinition(@NonNull TVKVodVideoInfo vinfo) {
        String higherVinfo = null;

        // Each guard returns null, which the caller treats like an empty string, so the online
        // vinfo is kept.
        if (!isHigherDefinitionEnabled()) {
            logger.info("VOD CGI: getHigherDefinitionFromDLProxy, not need use highter definition, return null");
            return null;
        }

        if (TextUtils.isEmpty(vinfo.getVid())) {
            logger.info("VOD CGI: getHigherDefinitionFromDLProxy, vid is empty, return null");
            return null;
        }

        if (null == vinfo.getCurDefinition() || TextUtils.isEmpty(vinfo.getCurDefinition().getDefn())) {
            logger.info("VOD CGI: getHigherDefinitionFromDLProxy, curDefn is empty, return null");
            return null;
        }

        // Preview plays never switch to offline data.
        if (vinfo.isPreview()) {
            logger.info("VOD CGI: getHigherDefinitionFromDLProxy, vod preview scene, return null");
            return null;
        }

        String originDefn = vinfo.getCurDefinition().getDefn();
        // For example, if the online vinfo is at definition A and the proxy has a record for the
        // higher definition B, higherDef is B, and B's offline vinfo is fetched below.
        String higherDef = findCachedDefinition(vinfo.getVid(), originDefn);
        if (TextUtils.isEmpty(higherDef)) {
            logger.info("VOD CGI: getHigherDefinitionFromDLProxy, higherDef is empty, return null");
            return null;
        }

        logger.info("VOD CGI: getHigherDefinitionFromDLProxy, find higherDef=" + higherDef + "" + originDefn);

        if (null == cacheCallback) {
            logger.info("VOD CGI: getHigherDefinitionFromDLProxy, mProxyCacheListener is null, return null");
            return null;
        }

        // The offline vinfo is looked up by the higher definition, not the one originally
        // requested.
        higherVinfo = cacheCallback.getOfflineCache(vinfo.getVid(), higherDef);
        logger.info(new StringBuilder("VOD CGI: getHigherDefinitionFromDLProxy, video find vid:")
            .append(vinfo.getVid())
            .append(", offlineVideoInfoStr:")
            .append(higherVinfo).toString());

        return higherVinfo;
    }

    /************************************
     *              私有接口             *
     ***********************************/

    /**
     * 检查高清晰度的缓存
     * @param vid 视频id
     * @param originDef 当前清晰度
     * @return 有离线缓存的更高清晰度，没有时返回空串
     */
    private String findCachedDefinition(String vid, String originDef) {
        // An empty result means no higher definition is cached.
        String cachedDefinition = "";

        logger.info("" + vid + "" + originDef);

        if (null == cacheCallback) {
            return cachedDefinition;
        }

        // 获得更高分辨率列表
        List<String> higherDefnList = DefinitionUtils.getHigherDefinitions(originDef);
        if (higherDefnList.isEmpty()) {
            return cachedDefinition;
        }

        logger.info(new StringBuilder("VOD CGI: getOfflineCacheDef,  higherDefnList: ")
                .append(higherDefnList.toString())
                .toString());

        for (String higherDef : higherDefnList) {
            long duration = this.cacheCallback.getRecordDurationMs(vid, higherDef);
            // Only a duration above 0 counts as cached. For example, with the list [B, C], where B
            // records 0 and C records 1200, the result is C.
            if (duration > 0) {
                //存在离线缓存
                cachedDefinition = higherDef;
                break;
            }
        }

        return cachedDefinition;
    }
}
