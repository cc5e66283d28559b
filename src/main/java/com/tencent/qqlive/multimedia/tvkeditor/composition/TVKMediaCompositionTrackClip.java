/*
 * Represents one local media file as a clip on a composition track, holding a trimmed start/end
 * window in milliseconds and an optional scaled length. The constructor checks that the file
 * exists and reads its MediaInfo through TVKMediaCompositionHelper. It then fits the requested
 * window to the duration chosen by clip type. setCutTimeRange applies the same fitting later,
 * scaleTimeDuration overrides the length reported by getTimelineDuration, and clone builds an
 * audio or video copy with its own MediaInfo.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;

import java.io.File;
import java.io.Serializable;

public class TVKMediaCompositionTrackClip implements ITVKMediaTrackClip, Serializable {
    protected String              mFilePath;      // 文件路径
    protected long                mStartTime;     // 起始时间
    protected long                mEndTime;       // 结束时间
    /**
     * Zero means unscaled, and getTimelineDuration then falls back to the cut window length;
     * scaleTimeDuration only ever stores values above zero.
     */
    protected long                mScaleDurationMs;
    protected int                 mClipType;      // 片段类型，音频、视频
    protected int                 mClipId;        // 片段ID
    /**
     * Read once in the constructor and then used by getOriginalDuration for every range check.
     */
    protected MediaInfo           mMediaInfo;

    /**
     * Used only by clone, which fills every field itself without touching the file system.
     */
    private TVKMediaCompositionTrackClip() {
    }

    public TVKMediaCompositionTrackClip(String filePath, int type) {
        // Start 0 and end -1 select the whole file, because a non-positive end is replaced by the
        // full duration.
        this(filePath, type, 0, -1);
    }

    public TVKMediaCompositionTrackClip(String filePath, int type, long startTime, long endTime) {
        if (filePath == null) {
            throw new IllegalArgumentException("VideoTrackClip : filename is null");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            throw new IllegalArgumentException("VideoTrackClip : " + filePath + " not found !");
        }

        mClipType = type;
        try {
            // Media info must be set before the duration checks below, since getOriginalDuration
            // reads it; any failure here is rethrown as IllegalArgumentException.
            mMediaInfo = TVKMediaCompositionHelper.obtainMediaInfo(filePath);
        } catch (Exception e) {
            throw new IllegalArgumentException("VideoTrackClip : obtain media info failed");
        }

        // A start equal to the duration passes this check; only a start beyond it is rejected.
        if (startTime > getOriginalDuration()) {
            throw new IllegalArgumentException("VideoTrackClip : start time is greater than duration " + startTime + " >= "
                            + getOriginalDuration());
        }

        long end = endTime;
        long start = startTime;
        if (start < 0) {
            start = 0;
        }
        // Example: with a video duration of 8000 ms, start -200 and end 9000 give 0..8000, and an
        // end of 0 or -1 also gives 8000.
        if (end <= 0 || end > getOriginalDuration()) {
            end = getOriginalDuration();
        }

        // The id comes from the helper for this clip type; equals compares clips by this id
        // together with the type.
        mClipId = TVKMediaCompositionHelper.generateTrackClipId(mClipType);
        mFilePath = filePath;
        mStartTime = start;
        mEndTime = end;

    }

    @Override
    public int getMediaType() {
        return mClipType;
    }

    @Override
    public String getUrl() {
        return mFilePath;
    }

    @Override
    public int getClipId() {
        return mClipId;
    }


    @Override
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public long getEndTime() {
        return mEndTime;
    }

    @Override
    public void setCutTimeRange(long beginMs, long endMs) {


        long end = endMs;
        long start = beginMs;
        // The start is checked before clamping, so a negative start passes here and is raised to 0
        // below.
        if (start > getOriginalDuration()) {
            throw new IllegalArgumentException("setCutTimeRange: Start time is greater than duration, beginMs = " + start
                            + ", duration = " + getOriginalDuration());
        }

        if (end > getOriginalDuration()) {
            end = getOriginalDuration();
        }

        if (start < 0) {
            start = 0;
        }
        if (end <= 0) {
            end = getOriginalDuration();
        }

        // Runs after clamping, so with duration 8000 both (5000, 3000) and (8000, 9000) throw, the
        // second because its end is clamped to 8000; on any exception the fields keep their old
        // values.
        if (start >= end) {
            throw new IllegalArgumentException(
                            "setCutTimeRange: Start time is greater than end time : begin : " + start + " - end :" + end);
        }
        mStartTime = start;
        mEndTime = end;
    }

    @Override
    public void scaleTimeDuration(long scaleDurationMs) {
        if (scaleDurationMs <= 0) {
            throw new IllegalArgumentException("scale duration ms can not be less than 0");
        }
        this.mScaleDurationMs = scaleDurationMs;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public long getOriginalDuration() {
        if (getMediaInfo() == null) {
            return 0;
        }

        // 1: video, 2: audio
        if (mClipType == 1) {
            return mMediaInfo.videoDuration;
        } else if (mClipType == 2) {
            return mMediaInfo.audioDuration;
        } else {
            return mMediaInfo.mediaDuration;
        }
    }

    @Override
    public long getTimelineDuration() {
        // Example: a cut of 2000..5000 reports 3000 until scaleTimeDuration(6000), after which it
        // reports 6000 whatever cut is set later.
        return mScaleDurationMs == 0 ? getCutDuration() : mScaleDurationMs;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Path and times are ignored: two clips are equal when their clip id and media type match.
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof TVKMediaCompositionTrackClip)) {
            return false;
        }

        if (this.mClipId == ((TVKMediaCompositionTrackClip) obj).getClipId()
                        && this.mClipType == ((TVKMediaCompositionTrackClip) obj).getMediaType()) {
            return true;
        }

        return false;
    }

    protected long getCutDuration() {
        return mEndTime - mStartTime;
    }

    @Override
    public ITVKMediaTrackClip clone(int newType) {
        // only audio (2) or video (1) clips can be cloned
        if (newType == 2 || newType == 1) {
            TVKMediaCompositionTrackClip trackClip = new TVKMediaCompositionTrackClip();
            trackClip.mClipType = newType;
            trackClip.mClipId = TVKMediaCompositionHelper.generateTrackClipId(newType);
            trackClip.mFilePath = mFilePath;
            trackClip.mStartTime = mStartTime;
            trackClip.mEndTime = mEndTime;
            // Stores the current timeline length as the scale, so when that length is positive, a
            // clone of an unscaled 2000..5000 clip keeps reporting 3000 even if its cut range
            // changes afterwards.
            trackClip.mScaleDurationMs = getTimelineDuration();

            // A new MediaInfo is filled field by field, so the clone's info can be edited without
            // changing this clip's.
            trackClip.mMediaInfo = new MediaInfo();
            trackClip.mMediaInfo.fileType = mMediaInfo.fileType;
            trackClip.mMediaInfo.mediaDuration = mMediaInfo.mediaDuration;

            trackClip.mMediaInfo.videoCodecFormat = mMediaInfo.videoCodecFormat;
            trackClip.mMediaInfo.videoProfile = mMediaInfo.videoProfile;
            trackClip.mMediaInfo.videoProfileLevel = mMediaInfo.videoProfileLevel;
            trackClip.mMediaInfo.videoDuration = mMediaInfo.videoDuration;
            trackClip.mMediaInfo.videoBitrate = mMediaInfo.videoBitrate;
            trackClip.mMediaInfo.videoFrameRate = mMediaInfo.videoFrameRate;
            trackClip.mMediaInfo.videoWidth = mMediaInfo.videoWidth;
            trackClip.mMediaInfo.videoHeight = mMediaInfo.videoHeight;
            trackClip.mMediaInfo.videoRotation = mMediaInfo.videoRotation;

            trackClip.mMediaInfo.audioCodecFormat = mMediaInfo.audioCodecFormat;
            trackClip.mMediaInfo.audioProfile = mMediaInfo.audioProfile;
            trackClip.mMediaInfo.audioProfileLevel = mMediaInfo.audioProfileLevel;
            trackClip.mMediaInfo.audioDuration = mMediaInfo.audioDuration;
            trackClip.mMediaInfo.audioBitrate = mMediaInfo.audioBitrate;
            trackClip.mMediaInfo.audioChannels = mMediaInfo.audioChannels;
            trackClip.mMediaInfo.audioSampleRate = mMediaInfo.audioSampleRate;

            return trackClip;
        }

        // Any type other than 1 or 2 yields null instead of a copy.
        return null;
    }
}
