package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoParams;

import java.util.Map;

import org.json.JSONObject;

public interface LiveCgiFeature extends Feature {

    /**
     * 组装Live VInfo CGI参数
     *
     * @param vinfoParams 参数
     * @param provider    可以访问到的 Feature 参数
     * @param cgiParamMap vinfo CGI参数Map
     */
    void buildLiveCGIParams(@NonNull VInfoParams vinfoParams,
                            FeatureParamProvider provider,
                            @NonNull Map<String, String> cgiParamMap);

    /**
     * 解析Live VInfo CGI结果
     *
     * @param tvkVideoInfo 结果模型
     * @param jsonObject   json数据
     */
    void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo tvkVideoInfo,
                              @NonNull JSONObject jsonObject);
}
