/*
 * Holds the mix settings for one track: a volume kept within 0 to 2.0 and an optional list of
 * volume ramps that must not overlap. Ramps are checked against getDuration, the track's timeline
 * duration, so a track whose duration is 0 accepts no ramp. The ramp list is created on the first
 * accepted ramp and set back to null by clearVolumeRamp, so getVolumeRampList returns null until a
 * ramp is added.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMixInputParams;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrack;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKTimeRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TVKAudioMixInputParams implements ITVKAudioMixInputParams {
    private static final String TAG = "MediaPlayerMgr[TVKAudioMixInputParams.java]";

    public static final int AUDIOMIX_PARAMS_TYPE_GLOBAL = 0;
    public static final int AUDIOMIX_PARAMS_TYPE_TRACK = 1;
    public static final int AUDIOMIX_PARAMS_TYPE_CLIP = 2;

    // 音频轨道
    private ITVKMediaTrack mMediaTrack = null;

    // 音量
    private float mVolume = 1.0f;

    // 音量渐变
    private List<VolumeRamp> mVolumeRampList = null;

    // 音量渐变实体类
    public static class VolumeRamp implements Serializable {

        /**
         * 起始音量，有效范围（0, 2.0）
         */
        public float mStartVolume;

        /**
         * 结束音量，有效范围（0, 2.0）
         */
        public float mEndVolume;

        /**
         * 指定音量渐变的时间范围，单位毫秒
         */
        public TVKTimeRange mTimeRange;

        public VolumeRamp(float startVolume, float endVolume, TVKTimeRange timeRange) {
            mStartVolume = startVolume;
            mEndVolume = endVolume;
            mTimeRange = timeRange;
        }
    }

    /**
     * Null tracks and tracks of media type 1 are rejected with IllegalArgumentException. Every
     * other media type is accepted, so the track is never null afterwards.
     */
    public TVKAudioMixInputParams(ITVKMediaTrack track) {
        if (track == null) {
            throw new IllegalArgumentException("track is null");
        }
        if (track.getMediaType() == 1) {
            throw new IllegalArgumentException("audio params can not append to video track");
        }
        mMediaTrack = track;
        mVolume = 1.0f;
    }

    @Override
    public ITVKMediaTrack getTrack() {
        return mMediaTrack;
    }

    @Override
    public void setVolume(float volume) {
        // Values above 2.0 are clamped, but negative values are reset to 1.0 rather than clamped
        // to 0: 3.0 is stored as 2.0, -0.5 as 1.0, and 0 stays 0.
        if (volume > 2.0f) {
            volume = 2.0f;
        }
        if (volume < 0) {
            // 非法参数，重置为默认值
            volume = 1.0f;
        }
        mVolume = volume;
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public boolean setVolumeRampWithTimeRange(float startVolume, float endVolume, TVKTimeRange timeRange) {
        if (getDuration() == 0) {
            TVKLogUtil.i(TAG, "setVolumeRampWithTimeRange, composition or track duration is 0 and cannot check the timeRange");
            return false;
        }
        if (timeRange == null || !timeRange.isValid() || timeRange.mStartTime >= getDuration()) {
            TVKLogUtil.i(TAG, "setVolumeRampWithTimeRange, timeRange is invalid");
            return false;
        }
        // The caller's range object is trimmed in place: with a duration of 5000, a range of 4000
        // to 7000 becomes 4000 to 5000. The trim stays even if the overlap or volume checks below
        // reject the ramp.
        if (timeRange.mEndTime > getDuration()) {
            timeRange.mEndTime = getDuration();
        }
        if (mVolumeRampList != null && mVolumeRampList.size() > 0) {
            for (VolumeRamp volumeRamp : this.mVolumeRampList) {
                // The overlap test compares the trimmed range with every ramp already stored.
                if (volumeRamp.mTimeRange.isOverlap(timeRange)) {
                    TVKLogUtil.i(TAG, "setVolumeRampWithTimeRange, timeRange has overlap");
                    return false;
                }
            }
        }
        // Negative volumes reject the whole ramp, unlike setVolume, which resets them. Values
        // above 2.0 are clamped on the next lines.
        if (startVolume < 0 || endVolume < 0) {
            TVKLogUtil.i(TAG, "setVolumeRampWithTimeRange, startVolume or endVolume is invalid");
            return false;
        }
        if (startVolume > 2.0f) startVolume = 2.0f;
        if (endVolume > 2.0f) endVolume = 2.0f;
        if (mVolumeRampList == null) {
            mVolumeRampList = new ArrayList<TVKAudioMixInputParams.VolumeRamp>();
        }
        // The ramp keeps a reference to the given range object, not a copy.
        VolumeRamp volumeRamp = new VolumeRamp(startVolume, endVolume, timeRange);
        mVolumeRampList.add(volumeRamp);
        return true;
    }

    @Override
    public void clearVolumeRamp() {
        if (mVolumeRampList != null) {
            mVolumeRampList.clear();
            mVolumeRampList = null;
        }
    }

    /**
     * Returns the live list, or null when no ramp has been accepted since creation or the last
     * clear.
     */
    public List<VolumeRamp> getVolumeRampList() {
        return mVolumeRampList;
    }

    /**
     * 返回当前执行对象的时间时长，单位毫秒
     */
    public long getDuration() {
        if (mMediaTrack != null) {
            return mMediaTrack.getTimelineDuration();
        }
        return 0;
    }
}
