/*
 * Answers whether HEVC video of a given size can be decoded. It tries the software decoder first
 * and the hardware decoder only when config and device checks allow it. Both queries go through
 * TPCapability with a load-pixel limit taken from TVKCodecUtils.
 */
package com.tencent.qqlive.tvkplayer.ad.player;

import com.tencent.qqlive.playerinterface.IQAdPlayerCapability;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.TVKMediaCodecUtils;
import com.tencent.thumbplayer.api.TPNativeException;
import com.tencent.thumbplayer.api.capability.TPCapability;

public class AdPlayerCapability implements IQAdPlayerCapability {

    private static final String TAG = "TVKPlayer[TVKAdPlayerCapability]";

    public boolean isSupportHEVC(int width, int height) {
        // If either config switch is off or TVKCodecUtils reports HEVC disabled, the answer is
        // false before any capability query runs.
        if (!TVKMediaPlayerConfig.PlayerConfig.is_use_hevc || TVKCodecUtils.isHevcDisabled()) {
            Logger2.warn(TAG, "[isSupportHEVC] HEVC unsupported.");
            return false;
        }

        int swMaxLoadPixel = TVKCodecUtils.getMaxLoadPixel(172);
        // The hardware query reuses the same limit fetched for the software query.
        int hwMaxLoadPixel = swMaxLoadPixel;

        try {
            // 查询软解，看软解是否支持hevc
            if (TPCapability.isVCodecCapabilityCanSupport(172,
                    101, width, height, 0, 0, swMaxLoadPixel)) {
                Logger2.info(TAG, "[isSupportHEVC] Soft decoder supports HEVC.");
                return true;
            }

            // 如果是按理说不能硬解，则对其Android、机型等判断下；
            if (!TVKMediaPlayerConfig.PlayerConfig.is_use_mediacodec
                    || "self_soft".equals(TVKMediaPlayerConfig.PlayerConfig.hevc_player)
                    || !TVKMediaCodecUtils.isHardwareDecodeAllowed(TVKCommParams.getApplicationContext())) {
                Logger2.info(TAG, "[isSupportHEVC] Soft decoder cannot deal with HEVC while hard decoder unreachable. HEVC unsupported.");
                return false;
            }

            // 执行到这里就是，软不能解，但是硬件支持的机型上，那可以进一步确认硬件是否能解
            if (TPCapability.isVCodecCapabilityCanSupport(172,
                    102, width, height, 0, 0, hwMaxLoadPixel)) {
                Logger2.info(TAG, "[isSupportHEVC] Hard decoder supports HEVC.");
                return true;
            }
        } catch (TPNativeException e) {
            Logger2.error(TAG, "[isSupportHEVC] Exception encountered: " + e.toString());
        }
        // Reached when the hardware query says no or when a query threw TPNativeException; a
        // software query that throws skips the hardware check entirely.
        return false;
    }
}
