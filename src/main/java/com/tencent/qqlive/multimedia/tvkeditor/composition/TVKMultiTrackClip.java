/*
 * Joins several local media files into one composition track clip whose duration is the sum of
 * theirs. The constructor checks every path and reads one MediaInfo per file into arrays that
 * follow the path list's order. Only then does it apply the trim window, because
 * getOriginalDuration depends on the combined info. getMediaInfo builds that combined record on
 * first use from the first file's format fields plus the summed durations, and caches it in
 * mMediaInfo. Trimming, scaling, equality and cloning follow the single-file clip, while getUrl
 * passes the whole clip to TVKMediaCompositionXmlGenerator instead of returning one path.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class TVKMultiTrackClip implements ITVKMediaTrackClip, Serializable {

    protected int           mClipType;
    protected int           mClipId;                  // trackClip Id
    protected long          mStartTime;
    protected long          mEndTime;
    protected long          mScaleDurationMs;
    /**
     * Holds one entry per file, at the same index as its path in mFilePaths.
     */
    protected MediaInfo[]   mMediaInfos;
    /**
     * Combined info cached by getMediaInfo; it stays null until the first call, which the
     * constructor's duration check makes.
     */
    protected MediaInfo     mMediaInfo;
    protected String[]      mFilePaths;

    /**
     * Used only by clone.
     */
    private TVKMultiTrackClip() {
    }

    public TVKMultiTrackClip(List<String> filePaths, int type) {
        // Start 0 and end -1 select the full combined length.
        this(filePaths, type, 0, -1);
    }

    public TVKMultiTrackClip(List<String> filePaths, int type, long beginMs, long endMs) {
        if (filePaths == null || filePaths.size() == 0) {
            throw new IllegalArgumentException("multi clip : filePaths empty");
        }

        mClipType = type;
        mFilePaths = new String[filePaths.size()];
        mMediaInfos = new MediaInfo[filePaths.size()];

        for (int i = 0; i < filePaths.size(); i++) {
            String filePath = filePaths.get(i);
            File file = new File(filePath);
            // A file that is missing or has zero bytes is rejected before any media probing.
            if (!file.exists() || new File(filePath).length() == 0) {
                throw new IllegalArgumentException("multi clip : filePath " + filePath + " not found !");
            }
            MediaInfo mediaInfo = null;
            try {
                mediaInfo = TVKMediaCompositionHelper.obtainMediaInfo(filePath);
            } catch (Exception e) {
                throw new IllegalArgumentException("multi clip : obtain media info failed");
            }

            // A null result is rejected here because getMediaInfo later reads every entry to sum
            // the durations.
            if (mediaInfo == null) {
                throw new IllegalArgumentException("multi clip : obtain media info failed");
            }
            mFilePaths[i] = filePath;
            mMediaInfos[i] = mediaInfo;
        }

        // Unlike the single-file clip, a start equal to the total duration is also rejected; for
        // example, video files of 4000 and 6000 ms give 10000, so beginMs 10000 throws.
        if (beginMs >= getOriginalDuration()) {
            throw new IllegalArgumentException("multi clip : start time is greater than duration");
        }

        long end = endMs;
        long begin = beginMs;
        // The end is clamped to the total, and a non-positive end such as the -1 default becomes
        // the total, so (-300, 12000) on a 10000 ms total yields 0..10000.
        if (end > getOriginalDuration()) {
            end = getOriginalDuration();
        }

        if (begin < 0) {
            begin = 0;
        }

        if (end <= 0) {
            end = getOriginalDuration();
        }

        // The id is generated only after every check has passed.
        mClipId = TVKMediaCompositionHelper.generateTrackClipId(mClipType);

        mStartTime = begin;
        mEndTime = end;
    }

    @Override
    public int getClipId() {
        return mClipId;
    }

    @Override
    public int getMediaType() {
        return mClipType;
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
        long begin = beginMs;

        // These rules differ from the constructor's: an end past the total throws instead of being
        // clamped, while a negative start is still raised to 0 and a non-positive end still means
        // the total.
        if (begin >= getOriginalDuration()) {
            throw new IllegalArgumentException("setCutTimeRange: Start time is greater than duration");
        }

        if (end > getOriginalDuration()) {
            throw new IllegalArgumentException("setCutTimeRange: Start time is greater than duration");
        }

        if (begin < 0) {
            begin = 0;
        }

        if (end <= 0) {
            end = getOriginalDuration();
        }

        // With a 10000 ms total, (6000, 4000) throws and (6000, 0) becomes 6000..10000; the fields
        // change only when every check passes.
        if (begin >= end) {
            throw new IllegalArgumentException("setCutTimeRange: Start time is greater than end time");
        }

        mStartTime = begin;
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
        // Returns only the first file's path, or an empty string when there are no paths.
        return mFilePaths == null || mFilePaths.length == 0 ? "" : mFilePaths[0];
    }

    @Override
    public String getUrl() {
        try {
            // Passes this whole clip to the XML generator; on IOException the stack trace is
            // printed and an empty string is returned, so callers can receive an empty URL.
            return TVKMediaCompositionXmlGenerator.buildXmlPathFromMultiTrackClip(this);
        } catch (IOException ie) {
            ie.printStackTrace();
            return "";
        }
    }

    @Override
    public long getOriginalDuration() {
        // Goes through getMediaInfo rather than the field, so the combined info is built on first
        // use.
        MediaInfo mediaInfo = getMediaInfo();

        if (mediaInfo == null) {
            return 0;
        }

        // 1: video, 2: audio
        if (mClipType == 1) {
            return mediaInfo.videoDuration;
        } else if (mClipType == 2) {
            return mediaInfo.audioDuration;
        } else {
            return mediaInfo.mediaDuration;
        }
    }

    @Override
    public long getTimelineDuration() {
        return mScaleDurationMs == 0 ? getCutDuration() : mScaleDurationMs;
    }

    @Override
    public MediaInfo getMediaInfo() {
        // Once cached, the combined info is never rebuilt, so its durations reflect mMediaInfos as
        // they were at the first call.
        if (mMediaInfo != null) {
            return mMediaInfo;
        }

        MediaInfo mediaInfo = new MediaInfo();

        if (mMediaInfos != null && mMediaInfos.length > 0) {

            // Codec, profile, bitrate, frame rate, size and rotation come from the first file
            // only; the other files' format fields are not read.
            mediaInfo.fileType = mMediaInfos[0].fileType;
            mediaInfo.mediaDuration = mMediaInfos[0].mediaDuration;

            mediaInfo.videoCodecFormat = mMediaInfos[0].videoCodecFormat;
            mediaInfo.videoProfile = mMediaInfos[0].videoProfile;
            mediaInfo.videoProfileLevel = mMediaInfos[0].videoProfileLevel;
            mediaInfo.videoDuration = mMediaInfos[0].videoDuration;
            mediaInfo.videoBitrate = mMediaInfos[0].videoBitrate;
            mediaInfo.videoFrameRate = mMediaInfos[0].videoFrameRate;
            mediaInfo.videoWidth = mMediaInfos[0].videoWidth;
            mediaInfo.videoHeight = mMediaInfos[0].videoHeight;
            mediaInfo.videoRotation = mMediaInfos[0].videoRotation;

            mediaInfo.audioProfile = mMediaInfos[0].audioProfile;
            mediaInfo.audioProfileLevel = mMediaInfos[0].audioProfileLevel;
            mediaInfo.audioDuration = mMediaInfos[0].audioDuration;
            mediaInfo.audioBitrate = mMediaInfos[0].audioBitrate;
            mediaInfo.audioChannels = mMediaInfos[0].audioChannels;
            mediaInfo.audioSampleRate = mMediaInfos[0].audioSampleRate;

            // Durations start from the first file's and add each later file's, for example video
            // 4000 + 6000 + 2500 = 12500 ms.
            for (int i = 1; i < mMediaInfos.length; i++) {
                mediaInfo.mediaDuration += mMediaInfos[i].mediaDuration;
                mediaInfo.videoDuration += mMediaInfos[i].videoDuration;
                mediaInfo.audioDuration += mMediaInfos[i].audioDuration;
            }
        }

        mMediaInfo = mediaInfo;
        return mMediaInfo;
    }

    protected long getCutDuration() {
        return mEndTime - mStartTime;
    }

    /**
     * Returns the internal array itself, so changes through it affect this clip.
     */
    public MediaInfo[] getMediaInfos() {
        return mMediaInfos;
    }

    public String[] getFilePaths() {
        return mFilePaths;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof TVKMultiTrackClip)) {
            return false;
        }

        if (this.mClipId == ((TVKMultiTrackClip) obj).getClipId()
                        && this.mClipType == ((TVKMultiTrackClip) obj).getMediaType()) {
            return true;
        }

        return false;
    }

    @Override
    public ITVKMediaTrackClip clone(int newType) {
        // only audio (2) or video (1) clips can be cloned
        if (newType != 2 && newType != 1) {
            return null;
        }

        TVKMultiTrackClip multiTrackClip = new TVKMultiTrackClip();
        multiTrackClip.mClipId = TVKMediaCompositionHelper.generateTrackClipId(newType);
        multiTrackClip.mClipType = newType;
        multiTrackClip.mStartTime = mStartTime;
        multiTrackClip.mEndTime = mEndTime;
        // Fixes the current timeline length as the scale, as in the single-file clone.
        multiTrackClip.mScaleDurationMs = getTimelineDuration();

        // The path array is copied so the clone's array is separate; the strings themselves are
        // shared.
        multiTrackClip.mFilePaths = (String[]) mFilePaths.clone();

        // Reads mMediaInfo directly, which the constructor's duration check has filled for
        // constructed instances and which clone sets on its copies.
        multiTrackClip.mMediaInfo = new MediaInfo();
        multiTrackClip.mMediaInfo.fileType = mMediaInfo.fileType;
        multiTrackClip.mMediaInfo.mediaDuration = mMediaInfo.mediaDuration;

        multiTrackClip.mMediaInfo.videoCodecFormat = mMediaInfo.videoCodecFormat;
        multiTrackClip.mMediaInfo.videoProfile = mMediaInfo.videoProfile;
        multiTrackClip.mMediaInfo.videoProfileLevel = mMediaInfo.videoProfileLevel;
        multiTrackClip.mMediaInfo.videoDuration = mMediaInfo.videoDuration;
        multiTrackClip.mMediaInfo.videoBitrate = mMediaInfo.videoBitrate;
        multiTrackClip.mMediaInfo.videoFrameRate = mMediaInfo.videoFrameRate;
        multiTrackClip.mMediaInfo.videoWidth = mMediaInfo.videoWidth;
        multiTrackClip.mMediaInfo.videoHeight = mMediaInfo.videoHeight;
        multiTrackClip.mMediaInfo.videoRotation = mMediaInfo.videoRotation;

        multiTrackClip.mMediaInfo.audioCodecFormat = mMediaInfo.audioCodecFormat;
        multiTrackClip.mMediaInfo.audioProfile = mMediaInfo.audioProfile;
        multiTrackClip.mMediaInfo.audioProfileLevel = mMediaInfo.audioProfileLevel;
        multiTrackClip.mMediaInfo.audioDuration = mMediaInfo.audioDuration;
        multiTrackClip.mMediaInfo.audioBitrate = mMediaInfo.audioBitrate;
        multiTrackClip.mMediaInfo.audioChannels = mMediaInfo.audioChannels;
        multiTrackClip.mMediaInfo.audioSampleRate = mMediaInfo.audioSampleRate;

        // Each per-file entry is rebuilt as a new MediaInfo, so edits to the clone's entries leave
        // this clip's untouched.
        multiTrackClip.mMediaInfos = new MediaInfo[mMediaInfos.length];
        for (int i = 0; i < multiTrackClip.mMediaInfos.length; i++) {
            multiTrackClip.mMediaInfos[i] = new MediaInfo();
            multiTrackClip.mMediaInfos[i].fileType = mMediaInfos[i].fileType;

            multiTrackClip.mMediaInfos[i].mediaDuration = mMediaInfos[i].mediaDuration;
            multiTrackClip.mMediaInfos[i].videoCodecFormat = mMediaInfos[i].videoCodecFormat;
            multiTrackClip.mMediaInfos[i].videoProfile = mMediaInfos[i].videoProfile;
            multiTrackClip.mMediaInfos[i].videoProfileLevel = mMediaInfos[i].videoProfileLevel;
            multiTrackClip.mMediaInfos[i].videoDuration = mMediaInfos[i].videoDuration;
            multiTrackClip.mMediaInfos[i].videoBitrate = mMediaInfos[i].videoBitrate;
            multiTrackClip.mMediaInfos[i].videoFrameRate = mMediaInfos[i].videoFrameRate;
            multiTrackClip.mMediaInfos[i].videoWidth = mMediaInfos[i].videoWidth;
            multiTrackClip.mMediaInfos[i].videoHeight = mMediaInfos[i].videoHeight;
            multiTrackClip.mMediaInfos[i].videoRotation = mMediaInfos[i].videoRotation;

            multiTrackClip.mMediaInfos[i].audioCodecFormat = mMediaInfos[i].audioCodecFormat;
            multiTrackClip.mMediaInfos[i].audioProfile = mMediaInfos[i].audioProfile;
            multiTrackClip.mMediaInfos[i].audioProfileLevel = mMediaInfos[i].audioProfileLevel;
            multiTrackClip.mMediaInfos[i].audioDuration = mMediaInfos[i].audioDuration;
            multiTrackClip.mMediaInfos[i].audioBitrate = mMediaInfos[i].audioBitrate;
            multiTrackClip.mMediaInfos[i].audioChannels = mMediaInfos[i].audioChannels;
            multiTrackClip.mMediaInfos[i].audioSampleRate = mMediaInfos[i].audioSampleRate;
        }

        return multiTrackClip;
    }
}
