/*
 * Adds video fields to the player start and open report events. formatStartParams records the vid,
 * the play_vid (blank in async mode), the current definition id and a pay type taken from the VOD
 * state. formatOpenParams adds pay_status, read from the video's config map, to the parent's
 * parameters. Every value passes through putString, so values are stored as strings and null
 * becomes "".
 */
package com.tencent.qqlivekid.base.dt;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.dtreport.api.DefaultTVKDataProvider;
import com.tencent.qqlive.module.videoreport.utils.BaseUtils;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.utils.TVKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 建议结合{@link DTParamsProvider} 一起设置公共参数
 */
public class DTDataProvider extends DefaultTVKDataProvider {


    private static final int PAY_TYPE_NO_NEED_PAY = 0; // 无需付费
    private static final int PAY_TYPE_UNPAYED = 1; // 未付费
    private static final int PAY_TYPE_PAYED = 2; // 已付费
    private static final int PAY_TYPE_NO_DEFI = 9; // 非点播
    private static final int TVK_VIDEO_INFO_STATUS_VALUE_2 = 2;
    private static final int TVK_VIDEO_INFO_STATUS_VALUE_8 = 8;
    private static final int TVK_VIDEO_INFO_PAY_CH_VALUE_0 = 0;

    @Override
    public Map<String, Object> formatStartParams(TVKNetVideoInfo videoInfo, boolean asyncModel) {
        if (videoInfo == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        // 播放的真实vid
        String vid = videoInfo.getVid();
        putString(map, "fml_vid", vid);
        // In async mode the real vid still goes into fml_vid while play_vid is left blank.
        putString(map, "play_vid", asyncModel ? "" : vid);
        // 播放清晰度
        TVKNetVideoInfo.DefnInfo defnInfo = videoInfo.getCurDefinition();
        putString(map, "vodf", defnInfo != null ? defnInfo.getDefnId() : "");
        putString(map, "pay_type", getPayType(videoInfo));
        return map;
    }

    /**
     * Only VOD info is mapped through its state; every other kind of info yields 9.
     */
    private static int getPayType(TVKNetVideoInfo netVideoInfo) {
        if (netVideoInfo instanceof TVKVodVideoInfo) {
            return getPayTypeFromState((TVKVodVideoInfo) netVideoInfo);
        }
        // 非点播为9
        return PAY_TYPE_NO_DEFI;
    }
    /**
     * Trace: st 8 gives 1 whatever payCh is. st 2 with payCh 3 gives 2, and st 2 with payCh 0
     * gives 0. Any other st, or st 2 with a negative payCh, gives 9.
     */
    private static int getPayTypeFromState(@NonNull TVKVodVideoInfo videoInfo) {
        int st = videoInfo.getSt();
        if (TVK_VIDEO_INFO_STATUS_VALUE_8 == st) {
            return PAY_TYPE_UNPAYED;
        }
        int payCh = videoInfo.getPayCh();
        if (payCh > TVK_VIDEO_INFO_PAY_CH_VALUE_0 && TVK_VIDEO_INFO_STATUS_VALUE_2 == st) {
            return PAY_TYPE_PAYED;
        }
        if (payCh == TVK_VIDEO_INFO_PAY_CH_VALUE_0 && TVK_VIDEO_INFO_STATUS_VALUE_2 == st) {
            // 免费视频设置为0
            return PAY_TYPE_NO_NEED_PAY;
        }
        return PAY_TYPE_NO_DEFI;
    }


    @Override
    public Map<String, Object> formatOpenParams(TVKPlayerVideoInfo videoInfo, String playUrl) {
        Map<String, Object> params = super.formatOpenParams(videoInfo, playUrl);
        // The parent may return null, so a fresh map keeps the put below from failing.
        if (params == null) {
            params = new HashMap<>();
        }
        //写入自定义付费信息, 当config_map不存在或者payType为非整型传0
        String payType = videoInfo.getConfigMapValue("paytype", "");
        // "1" is stored as the string "1", and "abc" or "" is stored as "0".
        putString(params, "pay_status", TVKUtils.optInt(payType, 0));
        return params;
    }

    /**
     * The value's string form, or null, goes to BaseUtils.emptyAs with "" as the fallback. For
     * example, the int pay type 9 is stored as "9".
     */
    private void putString(Map<String, Object> params, String key, Object value) {
        params.put(key, BaseUtils.emptyAs(value == null ? null : value.toString(), ""));
    }
}
