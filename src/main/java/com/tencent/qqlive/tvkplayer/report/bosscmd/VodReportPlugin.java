/*
 * Collects per-playback statistics for on-demand plays and writes them into report properties.
 * onEvent records the play type from the start event. Only play types 2, 3 and 9 go on to
 * handleEvent and then to the base class. handleEvent fills a VodReportData and a DolbyAudioParam,
 * and both are replaced on each start event. Codec changes are appended to underscore-joined
 * strings with the play-time spans between them, and the last span is closed on exit.
 * fillProperties later reads both objects under the same lock that onEvent holds.
 */
package com.tencent.qqlive.tvkplayer.report.bosscmd;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.message.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.event.DurationEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayTimeEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.report.properties.VodInfoUtils;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.AudioFallbackReporter;

/**
 * Vod点播类型CMD上报插件
 */
public final class VodReportPlugin extends BaseCmdReport {

    /**
     * Set only by handleVideoInfo; while it is null, codec tracking logs a warning and records
     * nothing.
     */
    private TVKVodVideoInfo videoinfo;
    private final Logger2 logger = new LoggerImpl(null, "");
    /**
     * Kept across playbacks and changed only by a start event whose videoInfo is non-null;
     * resetState does not clear it, and it gates every event in onEvent.
     */
    private int playType = 0;
    private VodReportData reportData = new VodReportData();
    /**
     * In seconds; -1 means no seek has been recorded since the last start.
     */
    private long lastPreviewTime = -1;// 上一次播放时间
    /**
     * In milliseconds as delivered by the start event; divided by 1000 wherever it is reported as
     * seconds.
     */
    private long startTime = 0;// 播放点
    private DolbyAudioParam dolbyParam = new DolbyAudioParam();
    /**
     * Both start at -1 so that the first codec check always counts as a change.
     */
    private int lastVideoCodec = -1;
    private int lastAudioCodec = -1;
    /**
     * -1 until event 15200 delivers a decoder type; getDolbyFlag compares it with 4.
     */
    private int audioDecoderType = -1; // 从播放器回调
    /**
     * Play time at the last codec change, subtracted to get the length of each later segment.
     */
    private long lastPlayTime2 = 0L;

    /**
     * Uses the same subtype key that TVKReportFactory matches to build this plugin.
     */
    public VodReportPlugin(Context context) {
        super(context, "boss_cmd_vod");
        reportReady = true;
    }

    private synchronized void onPlayerStart(Object eventData) {
        // Clears everything from the previous playback before the new start position is stored, so
        // resetState must run first.
        resetState();
        startTime = ((PlayerStartEvent)eventData).startPosition;

        TVKPlayerVideoInfo videoInfo = ((PlayerStartEvent)eventData).videoInfo;
        if (videoInfo != null) {
            int playSource = 0;

            // Translates the player's play type into the reported play_source, e.g. type 2 becomes
            // 1 and type 3 becomes 2; type 6 and any unlisted type leave it at 0.
            switch (videoInfo.getPlayType()) {
                case 1:
                    playSource = 3;
                    break;
                case 2:
                    playSource = 1;
                    break;
                case 3:
                    playSource = 2;
                    break;
                case 4:
                    playSource = 4;
                    break;
                case 5:
                    playSource = 6;
                    break;
                case 7:
                    playSource = 7;
                    break;
                case 8:
                    playSource = 8;
                    break;
                case 9:
                    playSource = 9;
                    break;
                default:
                    break;
            }
            reportData.playSource = playSource;
        }
    }

    /**
     * Leaves videoinfo and playType untouched, so they carry over until new events replace them.
     */
    private void resetState() {
        reportData = new VodReportData();
        dolbyParam = new DolbyAudioParam();
        lastVideoCodec = -1;
        lastAudioCodec = -1;
        audioDecoderType = -1;
        lastPlayTime2 = 0L;
        lastPreviewTime = -1;
        startTime = 0;
    }

    /**
     * Records a new segment whenever the video or audio codec differs from the last pair. The
     * first change only sets the types, and later changes append "_" plus the new codec. With
     * changes at play times 0, 120 and 300, jointTime becomes "120" and then "120_180".
     */
    private void hasReportInfo() {
        if (videoinfo == null || videoinfo.getCurDefinition() == null) {
            logger.warn("dealDolbyAudioParam. videoInfo or videoInfo.getCurDefinition() is null");
            return;
        }

        int videoCodec = videoinfo.getCurDefinition().getVideoCodec();
        int audioCodec;
        // An explicit audio track's type takes precedence over the definition's audio codec.
        if (videoinfo.getCurAudioTrack() == null) {
            audioCodec = videoinfo.getCurDefinition().getAudioCodec();
        } else {
            audioCodec = videoinfo.getCurAudioTrack().getAudioType();
        }
        long playTime = getPlayTime();
        logger.info("dealDolbyAudioParam. videoCodec:" + videoCodec + ", audioCodec:" + audioCodec + ", playTime:" + playTime +
                ", curVideoCodec:" + lastVideoCodec + ", CurAudioCodec" + lastAudioCodec);
        if (videoCodec != lastVideoCodec || audioCodec != lastAudioCodec) {
            if (TextUtils.isEmpty(dolbyParam.videoType)) {
                dolbyParam.videoType = String.valueOf(videoCodec);
                dolbyParam.audioType = String.valueOf(audioCodec);
            } else {
                dolbyParam.videoType += "_" + String.valueOf(videoCodec);
                dolbyParam.audioType += "_" + String.valueOf(audioCodec);
                // The decoder flag is appended only from the second segment on; the first
                // segment's flag comes from handleAudioDecoderType.
                dolbyParam.audioDecoderType += "_" + getDolbyFlag(audioCodec);
                if (TextUtils.isEmpty(dolbyParam.jointTime)) {
                    dolbyParam.jointTime = String.valueOf(playTime);
                } else {
                    dolbyParam.jointTime += "_" + (String.valueOf(playTime - lastPlayTime2));
                }
            }
            lastVideoCodec = videoCodec;
            lastAudioCodec = audioCodec;
            lastPlayTime2 = playTime;
        }
        logger.info("dealDolbyAudioParam. mDolbyAudioParam:" + dolbyParam);
    }

    /**
     * Closes the final segment: with jointTime "120_180", lastPlayTime2 300 and play time 400, it
     * becomes "120_180_100". With no earlier switch, it holds the whole play time.
     */
    private void sendReportOnce() {
        if (TextUtils.isEmpty(dolbyParam.jointTime)) {
            dolbyParam.jointTime = String.valueOf(getPlayTime());
        } else {
            dolbyParam.jointTime += "_" + (getPlayTime() - lastPlayTime2);
        }
        // Falls back to "0" when no decoder type ever arrived.
        if (TextUtils.isEmpty(dolbyParam.audioDecoderType)) {
            dolbyParam.audioDecoderType = "0";
        }
    }

    @Override
    public void onPlayerMessage(@NonNull PlayerMessage playerMessage) {
        super.onPlayerMessage(playerMessage);
        // Updates the logger from the message after the base class has handled it.
        logger.update(playerMessage);
    }

    @Override
    protected void resetSavedReport() {
        removeSavedMessage(reportKey);
    }

    @Override
    protected synchronized void fillProperties(TVKProperties properties) {
        // The base class fills its fields first, and the keys below are added to the same
        // properties.
        super.fillProperties(properties);

        properties.put("playno", 0);
        properties.put("vodf", reportData.definitionId);/// 点播播放格式
        properties.put("defn", reportData.definition);/// 点播清晰度参数名
        // Duration arrives in milliseconds and is reported in seconds.
        properties.put("vtime", reportData.videoDuration / 1000);   //此处，time用来上报视频时长
        properties.put("", reportData.boolFlag ? 1 : 0);
        properties.put("", reportData.vid);
        properties.put("play_source", reportData.playSource);/// 播放形式
        properties.put("seek_record", reportData.seekRecord);
        // Defaults to the start position in seconds and uses the last seek target only when a seek
        // was recorded.
        long tempLastPreviewTime = startTime / 1000;
        if (!TextUtils.isEmpty(reportData.seekRecord) && lastPreviewTime >= 0) {
            tempLastPreviewTime = lastPreviewTime;
        }
        properties.put("last_preview_span", tempLastPreviewTime);/// 最后播放时间
        // Falls back to the start position in milliseconds when no exit time was recorded.
        properties.put("exit_time", reportData.exitTime > 0 ? reportData.exitTime : startTime);/// 退出时间
        properties.put("speed_ratio", reportData.speedRatio);/// 播放速率参数名
        properties.put("effecttype", reportData.effectType);/// 画质增强
        properties.put("", reportData.playUrl);/// 播放真实url
        /// 杜比音视频参数上报;
        properties.put("joint_video_type", dolbyParam.videoType == null ? "" : dolbyParam.videoType);
        properties.put("joint_audio_type", dolbyParam.audioType == null ? "" : dolbyParam.audioType);
        properties.put("joint_audio_decode_type", dolbyParam.audioDecoderType == null ? "" : dolbyParam.audioDecoderType);
        properties.put("joint_duration", dolbyParam.jointTime);
        logger.info("DolbyAudioParam--->videoType:" + dolbyParam.videoType + ", audioType:" + dolbyParam.audioType + ", AudioDecoderType:" + dolbyParam.audioDecoderType
                + ", jointTime:" + dolbyParam.jointTime + "，playTime:" + getPlayTime());

        /// 上报音画降级信息
        if ("0".equals(dolbyParam.videoType) || "0".equals(dolbyParam.audioType)) {
            new AudioFallbackReporter().report();
        }
    }

    private void handleEvent(int eventId, int paramInt1, int paramInt2, String paramString, Object eventData) {
        switch (eventId) {
            case 10005:
                /// 播放器开始
                onPlayerStart(eventData);
                break;
            case 10107:
                /// 记录退出时间并结束杜比参数统计
                reportData.exitTime = lastPlayTime;
                sendReportOnce();
                break;
            case 10108:
                /// 记录退出时间并结束杜比参数统计
                reportData.exitTime = lastPlayTime;
                sendReportOnce();
                break;
            case 15501:
                /// 播放地址更新
                if (eventData instanceof String) {
                    handlePlayUrl((String) eventData);
                }
                break;
            case 10109: {
                /// 预览seek成功
                PlayTimeEvent playTimeEvent = (PlayTimeEvent) eventData;
                long oldPlayTime = playTimeEvent.fromTime / 1000;
                long newPlayTime = playTimeEvent.toTime / 1000;
                if (!TextUtils.isEmpty(reportData.seekRecord)) {
                    reportData.seekRecord += "|";
                }
                reportData.seekRecord += (lastPreviewTime == -1 ? startTime / 1000 : lastPreviewTime) + "-" + oldPlayTime + "-" + newPlayTime;
                lastPreviewTime = newPlayTime;
                break;
            }
            case 14000:
                /// 播放速率成功回调
                if (eventData == null) {
                    break;
                }
                // Any non-null event object is stored through String.valueOf.
                reportData.speedRatio = String.valueOf(eventData);
                break;
            case 10102:
                /// 播放器时长更新
                reportData.videoDuration = ((DurationEvent) eventData).duration;
                hasReportInfo();
                break;
            case 10802:
                /// 更新杜比音视频参数
                hasReportInfo();
                break;
            case 15803:
                /// 更新杜比音视频参数
                hasReportInfo();
                break;
            case 15200:
                /// 从播放器获取音频解码类型
                if (eventData instanceof Integer) {
                    int decoderType = (Integer) eventData;
                    handleAudioDecoderType(decoderType);
                }
                break;
            case 10016:
                // 记录退出时间
                reportData.exitTime = lastPlayTime;
                break;
            case 10201:
                handleVideoInfo(eventData);
                break;
            default:
                break;
        }
    }

    /**
     * The first decoder type, or any decoder type while no flag exists, also sets the flag for the
     * current segment. Because the field is assigned before getDolbyFlag runs, the flag uses the
     * new type: lastAudioCodec 3 with decoderType 4 gives "1". Later calls only update the field,
     * which affects flags appended on later codec changes.
     */
    private void handleAudioDecoderType(int decoderType) {
        if (audioDecoderType == -1 || TextUtils.isEmpty(dolbyParam.audioDecoderType)) {
            audioDecoderType = decoderType;
            dolbyParam.audioDecoderType = getDolbyFlag(lastAudioCodec);
            logger.info("dealDolbyAudioParam. dealAudioDecoderType, mAudioDecoderType:" + audioDecoderType);
        } else {
            audioDecoderType = decoderType;
            logger.info("dealDolbyAudioParam. dealAudioDecoderType, mAudioDecoderType:" + audioDecoderType);
        }
    }

    private void handleVideoInfo(Object eventData) {
        // Only on-demand video info is used, and any other kind is ignored.
        PluginEventInfo pluginEventInfo = (PluginEventInfo) eventData;
        TVKNetVideoInfo netVideoInfo = pluginEventInfo.netVideoInfo;
        if (netVideoInfo instanceof TVKVodVideoInfo) {
            if (netVideoInfo.getCurDefinition() != null) {
                reportData.definitionId = netVideoInfo.getCurDefinition().getDefnId();
                reportData.definition = netVideoInfo.getCurDefinition().getDefn();
            }
            // Assigned before getPlayUrl is read below, and is the object that hasReportInfo
            // inspects.
            videoinfo = (TVKVodVideoInfo) netVideoInfo;
            reportData.vid = netVideoInfo.getVid();
            // Falls back to the player-side vid when the net info has none.
            if (TextUtils.isEmpty(reportData.vid)) {
                TVKPlayerVideoInfo videoInfo = pluginEventInfo.playerVideoInfo;
                reportData.vid = videoInfo.getVid();
            }
            reportData.effectType = String.valueOf(VodInfoUtils.getEffectType(netVideoInfo));
            reportData.playUrl = videoinfo.getPlayUrl();
        }
    }

    private void handlePlayUrl(String url) {
        // Compares without regard to case; url is non-null because the caller checked its type.
        if (!url.equalsIgnoreCase(reportData.playUrl)) {
            reportData.playUrl = url;
        }
    }

    @Override
    protected void onStartReport() {
        // Saves the report message when reporting starts, and resetSavedReport removes it again by
        // reportKey.
        saveReportMessage();
    }

    @Override
    public synchronized void onEvent(int eventId, int paramInt1, int paramInt2, String paramString, Object eventData) {
        // The play type is captured before the filter, so the start event itself is filtered by
        // its own type.
        if (eventId == 10005) {
            PlayerStartEvent event = (PlayerStartEvent) eventData;
            TVKPlayerVideoInfo tvkPlayerVideoInfo;
            if ((tvkPlayerVideoInfo = event.videoInfo) != null) {
                playType = tvkPlayerVideoInfo.getPlayType();
            }
        }

        // 仅处理播放类型 2、3、9
        if (playType != 2
                && playType != 3
                && playType != 9) {
            return;
        }

        // An exception from handleEvent skips super.onEvent, and any exception is logged rather
        // than passed on.
        try {
            handleEvent(eventId, paramInt1, paramInt2, paramString, eventData);
            super.onEvent(eventId, paramInt1, paramInt2, paramString, eventData);
        } catch (Exception e) {
            logger.printException(e);
        }
    }

    /**
     * @param audioType 音频编码类型
     * @return 杜比解码标记
     */
    private String getDolbyFlag(int audioType) {
        // Returns "1" only for audio types 2, 3 or 4 combined with decoder type 4; every other
        // combination gives "0".
        boolean isDolbyType = audioType == 2 || audioType == 3 || audioType == 4;
        if (isDolbyType && audioDecoderType == 4) {
            return "1";
        }
        return "0";
    }

    /**
     * A new instance is made on every start; seekRecord starts as "" so that appending never
     * produces a "null" prefix.
     */
    private static class VodReportData {

        private int definitionId;/// 点播播放格式
        private String definition;
        private long videoDuration;
        private boolean boolFlag;
        private String vid;
        private String playUrl;/// 播放的真实url
        private int playSource;/// 播放形式
        private long exitTime;/// 退出时间
        private String speedRatio;

        private String effectType;/// 点播画质增强
        private String seekRecord = "";/// seek 记录
    }

    /**
     * 杜比音视频参数
     */
    private static class DolbyAudioParam {

        private String videoType;
        private String audioType;
        private String audioDecoderType;
        private String jointTime;

        @Override
        public String toString() {
            // Used only in log lines.
            return String.format("videoType:%s, audioType:%s, audioDecoderType:%s, jonitTime:%s",
                    videoType, audioType, audioDecoderType, jointTime);
        }
    }
}
