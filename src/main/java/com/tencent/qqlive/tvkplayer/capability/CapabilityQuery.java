/*
 * Exposes a process-wide ITVKCapabilityQuery that answers capability questions by delegating to
 * other components. The HEVC level comes from CapabilityManager, a suggested format from
 * TVKFormatIDChooser, colour management and sync checks from PlayerDeviceUtils and config, and
 * blur support from PostProcessorManager. Only getSuggestVideoFormat holds its own logic,
 * translating the chooser's format id through a separate table per play type.
 */
package com.tencent.qqlive.tvkplayer.capability;

import android.os.Build;

import com.tencent.qqlive.tvkplayer.api.ITVKCapabilityQuery;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.postprocess.core.PostProcessorManager;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.live.TVKLivePlayerFeatureBase;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKFormatIDChooser;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.PlayerDeviceUtils;
import com.tencent.thumbplayer.core.common.TPNativeLibraryLoader;

public class CapabilityQuery implements ITVKCapabilityQuery {
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static final ITVKCapabilityQuery INSTANCE = new CapabilityQuery();

    private CapabilityQuery() {
    }

    public static ITVKCapabilityQuery getInstance() {
        return INSTANCE;
    }

    @Override
    public int getHevcLv() {
        CapabilityManager manager = CapabilityManager.getInstance();
        // Type 1 is the HEVC branch of getVideoCodecPlayerLevel, so the result follows its legacy
        // numbering or the hevclv config.
        return manager.getVideoCodecPlayerLevel(1);
    }

    @Override
    public int getSuggestVideoFormat(int playType) {
        // Any play type other than 1 or 2 returns 0 without consulting the chooser.
        if (playType != 2 && playType != 1) {
            return 0;
        }

        // The chooser receives an info object with nothing set but the play type.
        TVKPlayerVideoInfo videoPlayInfo = new TVKPlayerVideoInfo();
        videoPlayInfo.setPlayType(playType);
        int formatId = TVKFormatIDChooser.chooseFormatID(videoPlayInfo);
        int format = 0;
        if (playType == 2) {
            format = mapVodFormat(formatId);
        } else if (playType == 1) {
            format = mapLiveFormat(formatId);
        }
        return format;
    }

    @Override
    public boolean isSupportRenderColorManagement() {
        return PlayerDeviceUtils.isColorManagementSupported();
    }

    @Override
    public boolean isSuppportGaussianBlurVideoOverlayEffect() {
        PostProcessorManager postProcessorManager = PostProcessorManager.getInstance();
        return postProcessorManager.supportsGaussianBlurOverlay();
    }

    @Override
    public boolean isSyncVideoTrackSupport() {
        // All three conditions must hold: native libraries loaded, SDK at least
        // sync_player_low_api, and the device model absent from sync_no_support_model.
        boolean isSupportedBySdkVersion = TPNativeLibraryLoader.isLibLoaded()
                && Build.VERSION.SDK_INT >= TVKMediaPlayerConfig.PlayerConfig.sync_player_low_api;
        return isSupportedBySdkVersion
                && !PlayerDeviceUtils.isCurrentModelInList(TVKMediaPlayerConfig.PlayerConfig.sync_no_support_model, "多播放器同步黑名单");
    }

    private int mapVodFormat(int formatId) {
        int format = 0;
        // Format ids 1, 3 and 4 map to 1, 2 and 3; any other id gives 0.
        switch (formatId) {
            case 1:
                format = 1;
                break;
            case 3:
                format = 2;
                break;
            case 4:
                format = 3;
                break;
        }
        return format;
    }

    private int mapLiveFormat(int formatId) {
        int format = 0;
        // Example: id 0 gives 5 when the self-developed live player is unavailable and 0
        // otherwise; ids 1 and 2 give 4 and 5, and other ids give 0.
        switch (formatId) {
            case 0:
                // 直播自研播放器不可用时退回到 5
                format = !TVKLivePlayerFeatureBase.isSelfPlayerAvailableForLive() ? 5 : 0;
                break;
            case 1:
                format = 4;
                break;
            case 2:
                format = 5;
                break;
        }
        return format;
    }
}
