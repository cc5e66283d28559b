/*
 * Translates player-side video, user, error and type values into the ad SDK's QAd forms, mostly
 * through small switch or map lookups that fall back to a fixed value for anything unlisted.
 * toQAdVideoInfo, toQAdUserInfo and buildCommonInfo build fresh QAd objects, and buildCommonInfo
 * also sets class-level QAdCommonInfo values. PlayerStateMachine keeps a bounded history of
 * integer player states and refuses moves into states 1 to 7 while a definition-switch or reopen
 * flag is set. The other nested classes are plain field holders or code-to-name lookups that
 * produce log text.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.ad.player.AdUtils;
import com.tencent.qqlive.tvkplayer.api.TVKLivePidAsset;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TVKAd 模块间信息转换器
 */
public class AdInfoConverter {

    private static final String TAG = "TVKPlayer-AD[TVKAdManager]";

    /**
     * Shared, mutable and package-visible, filled once by the static block below. Within this
     * class only mapErrorCode reads it, and any key absent here maps to 0.
     */
    static Map<Integer, Integer> errorCodeMap = new HashMap<>();

    static {
        errorCodeMap.put(10005, 13);
        errorCodeMap.put(10201, 11);
        errorCodeMap.put(10102, 17);
        errorCodeMap.put(10103, 1);
        errorCodeMap.put(10104, 2);
        errorCodeMap.put(10110, 15);
        errorCodeMap.put(10111, 8);
        errorCodeMap.put(10112, 14);
        errorCodeMap.put(10107, 4);
        errorCodeMap.put(10113, 5);
        errorCodeMap.put(10108, 6);
        errorCodeMap.put(10109, 7);
        errorCodeMap.put(16000, 12);
        errorCodeMap.put(16100, 10);
    }

    // ==================== 内部结构体 ====================

    static class AdConfig2 {
        boolean enabled;
        int level;
        int mode;
        int timeout;
        boolean muted;
    }

    /**
     * Pairs an ad slot type code with a play state code, and toString renders both through the
     * name tables below. For example, new AdSlotState(2, 6) gives "mid_ad : playing".
     */
    public static class AdSlotState {
        int adType;
        int playState;

        AdSlotState(int adType, int playState) {
            this.adType = adType;
            this.playState = playState;
        }

        /**
         * Codes 1 to 6 are named, and any other value, including 0, yields "unknown_ad".
         */
        static String adTypeName(int adType) {
            switch (adType) {
                case 1: return "pre_ad";
                case 2: return "mid_ad";
                case 3: return "pos_ad";
                case 4: return "ivb_ad";
                case 5: return "super_ivb_ad";
                case 6: return "pause_ad";
                default: return "unknown_ad";
            }
        }

        /**
         * Codes 1 to 8 are named, and 0 or out-of-range values give "unknown". This table is
         * separate from PlayerStateMachine.stateName: 6 here is "playing" but "running" there.
         */
        static String playStateName(int state) {
            switch (state) {
                case 1: return "none";
                case 2: return "cging";
                case 3: return "cgied";
                case 4: return "preparing";
                case 5: return "prepared";
                case 6: return "playing";
                case 7: return "paused";
                case 8: return "done";
                default: return "unknown";
            }
        }

        @Override
        public String toString() {
            return adTypeName(adType) + " : " + playStateName(playState);
        }
    }

    /**
     * AdConfig2, AdItemList, AdRequest2, AdErrorResult, AdTimingInfo, AdResultHolder and
     * ObjectPair carry no logic. Their fields are package-visible and are read and written
     * directly.
     */
    static class AdItemList {
        List<QAdVideoItem> items;
        long duration;
        int type;
        QAdExtraInfo extraInfo;
    }

    static class AdRequest2 {
        String requestId;
        int requestType;
        QAdExtraInfo extraInfo;
    }

    static class AdErrorResult {
        int retryCount;
        int errorCode;
        int errorType;
        QAdErrorInfo errorInfo;
    }

    static class AdTimingInfo {
        int code;
        long startTime;
        long endTime;
    }

    static class AdResultHolder {
        int code;
        Object result;
    }

    static class ObjectPair {
        Object first;
        Object second;
        int code;
        int index;
    }

    /**
     * 播放器状态历史，切换清晰度或重新打开期间忽略进入活动状态的变化。
     */
    public static class PlayerStateMachine {
        /**
         * Only stored and logged. changeState never updates it, so callers must set it through
         * setStateTime.
         */
        private long stateTime = 0;
        /**
         * While this flag or reopening is true, changeState drops moves into states 1 to 7.
         * Callers clear both through the setters or reset.
         */
        private boolean switchingDefinition = false;
        private boolean reopening = false;
        // 状态集
        private java.util.LinkedList<Integer> stateHistory = new java.util.LinkedList<Integer>();

        /**
         * Seeds the history with state 0, so currentState starts at 0 and a first changeState(0)
         * is ignored as a repeat.
         */
        PlayerStateMachine() {
            stateHistory.offer(0);
        }

        /**
         * Appends newState unless it equals the latest entry, or it is in 1 to 7 while a
         * definition switch or reopen is in progress. Both rejected and accepted moves log the
         * history. For example, with history [0, 6] and reopening true, changeState(7) is dropped
         * but changeState(0) is appended.
         */
        public void changeState(int newState) {
            if (currentState() == newState) {
                return;
            }
            if (isActiveState(newState) && (switchingDefinition || reopening)) {
                Logger2.info(TAG,
                        "player state try change to " + stateName(newState) + ", but switch definition or reopen");
                logStates();
                return;
            }

            // Caps the history at 10 entries by dropping the oldest first. With 10 stored, adding
            // an 11th removes the head, so the size stays 10.
            if (stateHistory.size() >= 10) {
                stateHistory.remove();
            }
            stateHistory.add(newState);
            logStates();
        }

        public long getStateTime() {
            return stateTime;
        }

        public void setStateTime(long now) {
            this.stateTime = now;
        }

        /**
         * Unlike the constructor, this leaves the history empty rather than seeded with 0.
         * currentState still reports 0, so a following changeState(0) counts as a repeat and adds
         * nothing.
         */
        public void reset() {
            stateTime = 0;
            switchingDefinition = false;
            reopening = false;
            stateHistory.clear();
        }

        public void setReopening(boolean reopening) {
            this.reopening = reopening;
        }

        public void setSwitchingDefinition(boolean switchingDefinition) {
            this.switchingDefinition = switchingDefinition;
        }

        /**
         * An empty history reads as state 0.
         */
        int currentState() {
            return stateHistory.isEmpty() ? 0 : stateHistory.getLast();
        }

        public boolean isSwitchingDefinition() {
            return switchingDefinition;
        }

        public boolean isReopening() {
            return reopening;
        }

        /**
         * Both 0 and any unlisted code give "idel", so unknown states appear idle in logs.
         */
        public static String stateName(int state) {
            switch (state) {
                case 0:
                    return "idel";
                case 1:
                    return "open";
                case 2:
                    return "cgiing";
                case 3:
                    return "cgied";
                case 4:
                    return "preparing";
                case 5:
                    return "prepared";
                case 6:
                    return "running";
                case 7:
                    return "complete";
                default:
                    return "idel";
            }
        }

        /**
         * Walks from newest to oldest, so the log reads backward in time. For example, history [0,
         * 1, 6] with stateTime 0 builds "player states [ 0 | running <- open <- idel ]".
         */
        public void logStates() {
            StringBuilder builder = new StringBuilder("player states ").append("[ ").append(stateTime).append(" | ");
            if (stateHistory.isEmpty()) {
                builder.append("empty").append(" ]");
                return;
            }
            final int size = stateHistory.size();
            for (int i = size - 1; i >= 0; i--) {
                builder.append(stateName(stateHistory.get(i)));
                builder.append(i > 0 ? " <- " : "");
            }
            builder.append(" ]");
            Logger2.info(TAG, builder.toString());
        }

        /**
         * States 1 to 7 count as active. 0 and anything outside that range never do, so the flags
         * do not block those moves.
         */
        private boolean isActiveState(int state) {
            return state == 1
                    || state == 2
                    || state == 3
                    || state == 4
                    || state == 5
                    || state == 6
                    || state == 7;
        }
    }

    /**
     * Only types 1, 3 and 4 are named. 2 and every other value return "unknown".
     */
    static class AdTypeNames {
        static String getTypeName(int type) {
            switch (type) {
                case 1: return "qadType_Pre";
                case 3: return "qadType_Middle";
                case 4: return "qadType_Bac";
                default: return "unknown";
            }
        }
    }

    static class AdSessionState {
        TVKPlayerVideoInfo videoInfo;
        TVKNetVideoInfo netVideoInfo;
        TVKUserInfo userInfo;
        String sessionId;
        String cookie;
        long startTime;
        long endTime;

        /**
         * Clears the video info, user info and both times, and sets sessionId to an empty string
         * rather than null. netVideoInfo and cookie keep their values.
         */
        void reset() {
            videoInfo = null;
            userInfo = null;
            sessionId = "";
            startTime = 0L;
            endTime = 0L;
        }
    }

    /**
     * Never returns null. A null input gives a fresh QAdUserInfo with nothing set. Otherwise each
     * login field is copied and the VIP type becomes a code through toVipTypeCode.
     */
    static QAdUserInfo toQAdUserInfo(TVKUserInfo tvkUserInfo) {
        QAdUserInfo userInfo = new QAdUserInfo();
        if (tvkUserInfo == null) {
            return userInfo;
        }
        userInfo.setUin(tvkUserInfo.getUin());
        userInfo.setLoginCookie(tvkUserInfo.getLoginCookie());
        userInfo.setVip(tvkUserInfo.isVip());
        userInfo.setVipType(toVipTypeCode(tvkUserInfo.getVipType()));
        userInfo.setAccessToken(tvkUserInfo.getAccessToken());
        userInfo.setOAuthConsumerKey(tvkUserInfo.getOauthConsumeKey());
        userInfo.setOpenId(tvkUserInfo.getOpenId());
        userInfo.setPf(tvkUserInfo.getPf());
        return userInfo;
    }

    /**
     * Looks up the player error code in errorCodeMap and returns 0 for any unlisted code. For
     * example, 10201 gives 11 and 99999 gives 0.
     */
    static int mapErrorCode(int tvErrorCode) {
        Integer adErrorCode = errorCodeMap.get(tvErrorCode);
        return adErrorCode == null ? 0 : (int) adErrorCode;
    }

    /**
     * Compares by identity, so a null vipType, or any type other than the three listed, falls
     * through to 0.
     */
    static int toVipTypeCode(TVKUserInfo.VipType vipType) {
        if (vipType == TVKUserInfo.VipType.VIP) {
            return 1;
        }
        if (vipType == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
            return 2;
        }
        if (vipType == TVKUserInfo.VipType.VVIP) {
            return 3;
        }
        return 0;
    }

    /**
     * A null input returns an empty QAdVideoInfo. Otherwise most fields are copied, the play type
     * goes through mapAdType, and the next-video, play-mode and previous-vid values come from the
     * config map with "" as the default.
     */
    static QAdVideoInfo toQAdVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        QAdVideoInfo adVideoInfo = new QAdVideoInfo();
        if (playerVideoInfo == null) {
            return adVideoInfo;
        }
        String flowid = "";
        // Any exception while reading flowid is swallowed and the value stays "", so a failed
        // lookup never aborts the conversion.
        try {
            flowid = playerVideoInfo.getExtraRequestParamValue("flowid", "");
        } catch (Exception e) {
            // no op
        }
        adVideoInfo.setVid(playerVideoInfo.getVid());
        adVideoInfo.setCid(playerVideoInfo.getCid());
        adVideoInfo.setPlayType(mapAdType(playerVideoInfo.getPlayType()));
        adVideoInfo.setVideoDuration(playerVideoInfo.getVideoDuration());
        adVideoInfo.setAdParamsMap(playerVideoInfo.getAdParamsMap());
        adVideoInfo.setAdReportInfoMap(playerVideoInfo.getAdReportInfoMap());
        adVideoInfo.setNextVid(playerVideoInfo.getConfigMapValue("next_vid", ""));
        adVideoInfo.setNextCid(playerVideoInfo.getConfigMapValue("next_cid", ""));
        adVideoInfo.setPlayMode(playerVideoInfo.getConfigMapValue("playmode", ""));
        adVideoInfo.setSecondPlayVid(playerVideoInfo.getConfigMapValue("vinfo_key_previd", ""));
        adVideoInfo.setFlowId(flowid);
        // For a live pid asset, the vid set above is replaced by the channel id. In both branches
        // livepid is written into the caller's playerVideoInfo, so the input object is changed.
        if (playerVideoInfo.getAsset() instanceof TVKLivePidAsset) {
            adVideoInfo.setVid(((TVKLivePidAsset) playerVideoInfo.getAsset()).getChid());
            playerVideoInfo.addAdRequestParamMap("livepid", ((TVKLivePidAsset) playerVideoInfo.getAsset()).getPid());
        } else if (!TextUtils.isEmpty(playerVideoInfo.getPid())) {
            playerVideoInfo.addAdRequestParamMap("livepid", playerVideoInfo.getPid());
        }
        // Must come after the livepid insertion above, so that the map handed to the ad video info
        // already holds livepid.
        adVideoInfo.setAdRequestParamMap(playerVideoInfo.getAdRequestParamMap());
        return adVideoInfo;
    }

    static QAdCommonInfo buildCommonInfo(Context context) {
        // These four setters are called on the class, so they change values shared by every
        // QAdCommonInfo, not only the instance returned. Only mid and staGuid are set on the new
        // instance.
        QAdCommonInfo.setPlatform(BaseInfo2.getPlatform());
        QAdCommonInfo.setSdtfrom(BaseInfo2.getSdtfrom());
        QAdCommonInfo.setPlayerLevel(CpuUtils.getPlayerLevel());
        QAdCommonInfo.setFreeNetFlowRequestMap(TVKCommParams.getFreeNetFlowRequestMap());
        QAdCommonInfo commonInfo = new QAdCommonInfo();
        commonInfo.setMid(AdUtils.getAdMid(context));
        commonInfo.setStaGuid(TVKCommParams.getStaGuid());
        return commonInfo;
    }

    /**
     * qAdExtraInfo is dereferenced without a check, so it must not be null. Only currentTime is
     * carried into the new AdInfo.
     */
    static com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo toExtraInfo(QAdExtraInfo qAdExtraInfo) {
        com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo extraInfo
                = new com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo();
        extraInfo.currentTime = qAdExtraInfo.getCurrentTime();
        return extraInfo;
    }

    /**
     * Codes 1 to 5 pass through unchanged and 9 folds into 2. Every other input, including 0,
     * becomes 1.
     */
    static int mapAdType(int tvAdType) {
        switch (tvAdType) {
            case 1:
                return 1;
            case 2:
            case 9:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Unlisted modes return -1. For example, 2 gives -1, while 3 gives 2 and 18 gives 8.
     */
    static int mapPlayMode(int playMode) {
        switch (playMode) {
            case 1:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 11:
                return 5;
            case 15:
                return 7;
            case 18:
                return 8;
            default:
                return -1;
        }
    }

    /**
     * Shifts 0 to 7 up by one. Any other value gives 1, the same result as input 0.
     */
    static int mapDefinition(int tvDefinition) {
        switch (tvDefinition) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
                return 1;
        }
    }

    /**
     * Maps 0 to 2 and 1 to 1. Anything else, such as -1 or 2, gives 0.
     */
    static int mapSwitchType(int switchType) {
        if (switchType == 0) {
            return 2;
        }
        if (switchType == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Maps 1 to 3 and 0 to 4. All other codes give 0.
     */
    static int mapCode(int code) {
        if (code == 1) {
            return 3;
        }
        if (code == 0) {
            return 4;
        }
        return 0;
    }

    /**
     * Only exactly 1 yields 1. 0, 2 and negatives all give 0.
     */
    static int toFlag(int flag) {
        if (flag == 1) {
            return 1;
        }
        return 0;
    }
}
