/*
 * Describes a track clip made of several online sections, each given as a URL paired with its
 * duration in milliseconds, with no file or network access. The constructor turns every pair into
 * a MediaInfo whose media, video and audio durations all equal that section's length. It then
 * checks the trim window against their sum. getMediaInfo totals and caches those durations, and
 * trimming and scaling follow the same rules as the local multi-file clip.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;

import java.io.Serializable;
import java.util.List;

public class TVKOnlineMultiTrackClip implements ITVKMediaTrackClip,Serializable {

    protected int           mClipType;
    protected int           mClipId;                  // trackClip Id
    protected long          mStartTime;
    protected long          mEndTime;
    protected long          mScaleDurationMs;
    protected MediaInfo[]   mMediaInfos;
    /**
     * Holds the summed section durations, cached on the first getMediaInfo call; no format fields
     * are set.
     */
    protected MediaInfo     mMediaInfo;
    /**
     * Section URLs in input order, at the same index as their entries in mMediaInfos.
     */
    protected String[]      mUrls;

    public TVKOnlineMultiTrackClip(List<Pair<String,Long>> sections, int type){
        // The default window of 0 to -1 covers all sections.
        this(sections,type,0,-1);
    }
    public TVKOnlineMultiTrackClip(List<Pair<String,Long>> sections, int type, long beginMs, long endMs) {
        if (sections == null || sections.size() == 0) {
            throw new IllegalArgumentException("online multi clip : sections empty is null");
        }
        mClipType = type;
        mUrls = new String[sections.size()];
        mMediaInfos = new MediaInfo[mUrls.length];

        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i) == null) {
                throw new IllegalArgumentException("online multi clip , section :" + i + " is null ");
            }
            if (TextUtils.isEmpty(sections.get(i).first)) {
                throw new IllegalArgumentException("online multi clip , section :" + i + " url is null ");
            }
            // Each section needs a non-empty URL and a duration above zero before any entry is
            // stored.
            if (sections.get(i).second <= 0) {
                throw new IllegalArgumentException("online multi clip , section :" + i + " duration is less 0 ");
            }

            // Because all three durations are the same, getOriginalDuration returns the same total
            // whatever the clip type.
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.mediaDuration = sections.get(i).second;
            mediaInfo.videoDuration = sections.get(i).second;
            mediaInfo.audioDuration = sections.get(i).second;

            mUrls[i] = sections.get(i).first;
            mMediaInfos[i] = mediaInfo;
        }

        // Example: sections of 3000 and 5000 ms give 8000, so beginMs 8000 throws, while (-100,
        // -1) becomes 0..8000.
        if (beginMs >= getOriginalDuration()) {
            throw new IllegalArgumentException("online multi clip : start time is greater than duration");
        }

        long end = endMs;
        long begin = beginMs;
        if (end > getOriginalDuration()) {
            end = getOriginalDuration();
        }

        if (begin < 0) {
            begin = 0;
        }

        if (end <= 0) {
            end = getOriginalDuration();
        }

        mClipId = TVKMediaCompositionHelper.generateTrackClipId(mClipType);

        mStartTime = begin;
        mEndTime = end;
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
        long begin = beginMs;

        if (begin >= getOriginalDuration()) {
            throw new IllegalArgumentException("setCutTimeRange: Start time is greater than duration");
        }

        // As in the local multi-file clip, an end beyond the total throws instead of being
        // clamped.
        if (end > getOriginalDuration()) {
            throw new IllegalArgumentException("setCutTimeRange: Start time is greater than duration");
        }

        if (begin < 0) {
            begin = 0;
        }

        if (end <= 0) {
            end = getOriginalDuration();
        }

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
        // Returns the first section's URL, or an empty string when there are none.
        return mUrls == null || mUrls.length == 0 ? "" : mUrls[0];
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public long getOriginalDuration() {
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

    protected long getCutDuration() {
        return mEndTime - mStartTime;
    }

    @Override
    public MediaInfo getMediaInfo() {
        if (mMediaInfo != null) {
            return mMediaInfo;
        }

        MediaInfo mediaInfo = new MediaInfo();
        // The constructor requires at least one section, so this loop runs at least once; for
        // example, 3000 + 5000 gives 8000 for all three durations.
        for (int i = 0; i < mMediaInfos.length; i++) {
            mediaInfo.mediaDuration += mMediaInfos[i].mediaDuration;
            mediaInfo.videoDuration += mMediaInfos[i].videoDuration;
            mediaInfo.audioDuration += mMediaInfos[i].audioDuration;
        }
        mMediaInfo = mediaInfo;
        return mMediaInfo;
    }

    public MediaInfo[] getMediaInfos() {
        return mMediaInfos;
    }

    /**
     * Returns the internal URL array, not a copy.
     */
    public String[] getFilePaths() {
        return mUrls;
    }

    @Override
    public int getMediaType() {
        return mClipType;
    }

    @Override
    public ITVKMediaTrackClip clone(int newType) {
        return null;
    }
}
