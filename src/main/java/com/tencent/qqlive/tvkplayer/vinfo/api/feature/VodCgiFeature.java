package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoParams;

import java.util.Map;

import org.w3c.dom.Node;

public interface VodCgiFeature extends Feature {

    /**
     * 组装Vod VInfo CGI参数
     *
     * @param vinfoParams 参数
     * @param provider    可以访问到的 Feature 参数
     * @param cgiParamMap vinfo CGI参数Map
     */
    void buildVodCGIParams(@NonNull VInfoParams vinfoParams,
                           FeatureParamProvider provider,
                           @NonNull Map<String, String> cgiParamMap);

    /**
     * 解析Vod VInfo CGI结果
     *
     * @param tvkVideoInfo 结果模型
     * @param rootNode     xml节点
     */
    void parseVodCGIResponse(@NonNull TVKVodVideoInfo tvkVideoInfo,
                             @NonNull Node rootNode);

}
