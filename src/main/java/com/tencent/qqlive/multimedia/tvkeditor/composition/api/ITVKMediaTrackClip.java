/*
 * Describes one clip placed on a media track. It exposes the clip's source file path, its original
 * and timeline durations, its start and end times, and a MediaInfo snapshot of the source's video
 * and audio parameters. Callers trim the clip with setCutTimeRange, fit it to a target length with
 * scaleTimeDuration, and copy it for another track id with clone.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKMediaAssert;

import java.io.Serializable;

/**
 * des 音视频轨道片段基类
 **/
public interface ITVKMediaTrackClip extends ITVKMediaAssert {

    /**
     * A plain serializable holder whose int and long fields default to 0 until filled.
     * TVKDefinitionStrategyProxy skips any clip whose videoWidth or videoHeight is 0.
     */
    class MediaInfo implements Serializable {
        public int videoWidth;
        public int videoHeight;
        public int videoProfile;          // MediaRecorder.VideoEncoder
        public int videoCodecFormat;      // MediaFormat.KEY_MIME
        public int videoProfileLevel;     // MediaCodecInfo.CodecProfileLevel
        public int videoFrameRate;        // MediaFormat.KEY_FRAME_RATE
        /**
         * Rotation in degrees. TVKDefinitionStrategyProxy swaps width and height for 90 and 270.
         */
        public int videoRotation;         // MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
        public long videoDuration;        // MediaMetadataRetriever.METADATA_KEY_DURATION
        public int videoBitrate;          // MediaFormat.KEY_BIT_RATE

        public int audioProfile;          // MediaRecorder.AudioEncoder
        public int audioCodecFormat;
        public int audioProfileLevel;
        public int audioSampleRate;       // MediaFormat.KEY_SAMPLE_RATE
        public int audioChannels;         // MediaFormat.KEY_CHANNEL_COUNT
        public long audioDuration;        // MediaMetadataRetriever.METADATA_KEY_DURATION
        public int audioBitrate;          // MediaFormat.KEY_BIT_RATE

        public int fileType;              // 视频文件类型
        public long mediaDuration;        // 媒体当前时长
    }


    int getClipId();

    /**
     * 获取文件路径
     * @return
     */
    String getFilePath();

    long getOriginalDuration();

    long getTimelineDuration();

    long getStartTime();

    long getEndTime();

    MediaInfo getMediaInfo();

    void setCutTimeRange(long cutStartTime, long cutEndTime);

    /**
     * 设置
     * @param targetTimeMs  预期时长，比原始时长要短一点点
     */
    void scaleTimeDuration(long targetTimeMs);

    /**
     * Returns a clip of the same kind, tied to the given track id.
     */
    ITVKMediaTrackClip clone(int trackId);

}
