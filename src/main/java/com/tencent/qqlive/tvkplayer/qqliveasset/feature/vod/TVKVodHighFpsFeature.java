/*
 * Sends the device's highest supported video frame rate in the VOD info (CGI) request when the
 * high frame rate switch is on. buildVodCGIParams reads the capability of codec id 172 through
 * getMaxFpsLevel and sends it as the spvfps parameter. isMatchFeature depends on the same config
 * switch alone, and the response and success hooks do nothing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.TVKTPPlayerUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.VInfoFeatureParamProvider;

import java.util.Map;

import org.w3c.dom.Node;

public class TVKVodHighFpsFeature extends TVKVodPlayerFeatureBase {

    private static final int COMPLEX_CODEC = 172;

    /**
     * Queries the player utilities on every call and logs the value before returning it unchanged;
     * nothing is cached.
     */
    private int getMaxFpsLevel() {
        int maxFps = TVKTPPlayerUtils.getCodecCapability(COMPLEX_CODEC);
        mLogger.info("CGI: 最大帧率：" + maxFps);
        return maxFps;
    }

    @Override
    public void buildVodCGIParams(@NonNull VInfoParams vinfoParams,
        VInfoFeatureParamProvider paramProvider, @NonNull Map<String, String> params) {
        // With the switch off, no spvfps key is added and no capability query or log happens.
        // Otherwise the value is written as a decimal string, so a capability of 60 becomes
        // spvfps=60, replacing any earlier spvfps entry in params.
        if (!TVKMediaPlayerConfig.PlayerConfig.high_fps_enable) {
            return;
        }
        // 加上高帧率参数
        params.put("spvfps", String.valueOf(getMaxFpsLevel()));
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo,
        @NonNull Node potentialPlayInfoResultNode) {
        return;
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
        @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {
        return;
    }

    @Override
    public ITVKPlayerFeature.ProxyStrategy getProxyStrategy() {
        return ITVKPlayerFeature.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public int getPlayerChooseStrategy() {
        return 0;
    }

    @Override
    public int getVideoDecoderChooseStrategy() {
        return 0;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // The video info argument is ignored, so any stream, even a null one, matches whenever
        // high_fps_enable is true.
        return TVKMediaPlayerConfig.PlayerConfig.high_fps_enable;
    }
}
