/*
 * Decides whether a VOD info (CGI) request should ask for HDR10 enhanced streams, and recognizes
 * when the returned current definition is such a stream. buildVodCGIParams combines two player
 * config switches, a per-vid exclusion and a device capability query. Only when all of them allow
 * it does it add the HDR10 enhance bit through the base class helper. isMatchFeature later checks
 * the chosen definition, while the response-parsing and success hooks do nothing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.CapabilityManager;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.TVKTPPlayerUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.VInfoFeatureParamProvider;

import java.util.Map;

import org.w3c.dom.Node;

public class TVKVodHdrEnhanceFeature extends TVKVodPlayerFeatureBase {

    /**
     * Capability bit handed to addSpvideoCapability when the request should advertise HDR10
     * enhance support.
     */
    private static final int SPVIDEO_HDR10_ENHANCE = 0x80;

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
            @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {

    }

    @Override
    public void buildVodCGIParams(@NonNull VInfoParams vinfoParams,
        VInfoFeatureParamProvider paramProvider, @NonNull Map<String, String> params) {
        // Both the general HDR switch and the enhance-decode switch must be on; if either is off,
        // the vid lookup is skipped and the capability check receives false.
        boolean isOpenHdrEnhance = TVKMediaPlayerConfig.PlayerConfig.hdr_enable
                && TVKMediaPlayerConfig.PlayerConfig.hdr_enhance_decode_enable;
        // the vid is only checked when HDR enhance is enabled by config
        boolean isSupportHdrAbility = isOpenHdrEnhance
                && !TVKTPPlayerUtils.isHdrUnsupportedVid(vinfoParams.getVideoInfo().getVid());

        // Since isSupportHdrAbility is already false whenever isOpenHdrEnhance is false, the flag
        // passed here equals isSupportHdrAbility alone.
        boolean isSupportHdrEnhance = CapabilityManager.getInstance()
                .isHighQualityVideoSupported(2,
                        (isOpenHdrEnhance && isSupportHdrAbility));

        mLogger.info("CGI: supportHDREnhance=" + isSupportHdrEnhance);

        if (isSupportHdrEnhance) {
            addSpvideoCapability(params, SPVIDEO_HDR10_ENHANCE);
        }
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo,
        @NonNull Node potentialPlayInfoResultNode) {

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
        return 1;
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
        // A null info or a missing current definition counts as no match, so the calls on the
        // definition below cannot hit null.
        if (netVideoInfo == null || netVideoInfo.getCurDefinition() == null) {
            return false;
        }

        TVKNetVideoInfo.DefnInfo defnInfo = netVideoInfo.getCurDefinition();
        // The constant comes first, so a null definition name yields false; for example, defn
        // "hdr10" with an enhance flag of 0 does not match.
        return "hdr10".equals(defnInfo.getDefn()) &&
                defnInfo.getHdr10EnHance() == 1;
    }
}
