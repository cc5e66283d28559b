/*
 * Reads the media stream volume from the system AudioManager, obtained through the application
 * context, and converts between raw steps and percentages. When the audio service is unavailable
 * the readers log the problem and return 0, which the converters then turn into zero percent.
 */
package com.lanvenex.projection.common.util;

import android.content.Context;
import android.media.AudioManager;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.entity.Volume;

public class VolumeUtil {
    private static final String TAG = "VolumeUtil";

    private VolumeUtil() {
    }

    public static int getCurValue() {
        AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            ICLog.e(TAG, "get AudioManager is null");
            return 0;
        }
    }

    public static int getMaxValue() {
        AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            ICLog.e(TAG, "get AudioManager is null");
            return 0;
        }
    }

    /**
     * Value and max come from two separate calls, and the percent is derived from them: for 7 of
     * 15 it is 47.
     */
    public static Volume getCurVolume() {
        int value = getCurValue();
        int max = getMaxValue();
        int percent = valueToPercent(value, max);
        Volume volume = new Volume();
        volume.percent = percent;
        volume.value = value;
        volume.max = max;
        return volume;
    }

    public static Volume getVolByPercent(int percent) {
        ICLog.i(TAG, "getVolByPercent percent:" + percent);
        // Only negative input is clamped, to 0. A percent above 100 is kept and converts to a
        // value above the stream max.
        percent = percent <= 0 ? 0 : percent;
        Volume volume = new Volume();
        ICLog.i(TAG, "getVolByPercent before:" + volume.toString());
        volume.value = percentToValue(percent);
        volume.percent = percent;
        ICLog.i(TAG, "getVolByPercent after:" + volume.toString());
        return volume;
    }

    /**
     * The overloads without a max argument query the current stream max on each call.
     */
    public static int valueToPercent(int value) {
        return valueToPercent(value, getMaxValue());
    }

    public static int percentToValue(int percent) {
        return percentToValue(percent, getMaxValue());
    }

    public static int valueToPercent(int value, int max) {
        if (value < 0 || max <= 0) {
            return 0;
        }
        // Float division avoids integer truncation before rounding: 7 of 15 is 46.67, which rounds
        // to 47. A negative value or a max of zero or less returns 0.
        int result = Math.round(value * 1f / max * 100);
        ICLog.i(TAG, "percent:" + result);
        return result;
    }

    public static int percentToValue(int percent, int max) {
        if (percent < 0 || max <= 0) {
            return 0;
        }
        // Reverses valueToPercent with rounding: 47 percent of 15 is 7.05, which rounds to 7, so
        // the value survives the round trip.
        return Math.round(max * percent / 100f);
    }
}
