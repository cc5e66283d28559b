/*
 * Classifies ailab error codes: static helpers detect no-speech errors,
 * enhanced-transfer-unavailable errors and a channel-specific no-data case, while the instance
 * methods test inclusive ranges for recorder and network errors.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.lanvenex.tvagent.vendor.ChannelIds;

/**
 * ailab错误码判断辅助类
 */
@Keep
public class AilabRecognizerError implements IRecognizerError {

    //录音错误码范围
    private static final int AUDIO_RECORD_ERROR_CODE_MIN = 2000;
    /**
     * Both bounds are inclusive, so codes 2000 through 2101 count, and 2006 below is one of them.
     */
    private static final int AUDIO_RECORD_ERROR_CODE_MAX = 2101;

    //网络错误码范围
    private static final int NETWORK_ERROR_CODE_MIN = 1000;
    private static final int NETWORK_ERROR_CODE_MAX = 1999;

    public static boolean isLETVVPNoDataError(int error) {
        boolean isErrorMatched = (error == 3003);
        // Matches only when the code is 3003 and the current channel is 10048.
        boolean isProductMatched = ChannelIds.isCurrent(10048);

        return isErrorMatched && isProductMatched;
    }

    public static boolean isNoSpeechError(int error, long timestamp) {
        return error == 3005    //	未检测到语音
                || error == 6009    //	未检测到语音
                || error == 5002    //	未获取到麦克风
                || error == 6010// 未识别到有意义的内容
                || (error == 2006 && (SystemClock.elapsedRealtime() - timestamp < 500L))// 录音异常
                || isLETVVPNoDataError(error);
    }

    /**
     * 判断是否为转发不可用的错误
     */
    public static boolean isEnhancedTransferUnavailableError(int error) {
        // Codes 1004 to 1006 also fall inside the network range, so isNetworkError is true for
        // them as well.
        switch (error) {
            case 1004:
            case 1005:
            case 1006:
                return true;
        }

        return false;
    }

    @Override
    public boolean isAudioRecorderError(int errorCode) {
        return (errorCode >= AUDIO_RECORD_ERROR_CODE_MIN) && (errorCode <= AUDIO_RECORD_ERROR_CODE_MAX);
    }

    @Override
    public boolean isNetworkError(int error) {
        return (error >= NETWORK_ERROR_CODE_MIN) && (error <= NETWORK_ERROR_CODE_MAX);
    }


}
