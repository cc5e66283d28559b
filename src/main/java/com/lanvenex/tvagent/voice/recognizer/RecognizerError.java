/*
 * Classifies recognizer error codes by passing them to an IRecognizerError implementation that
 * matches the voice SDK in use. Each public check first calls installImpl, which loads
 * WxRecognizerError or AilabRecognizerError by reflection. The loaded instance is kept in static
 * state until PlatformPolicy reports a different SDK.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.text.TextUtils;

public class RecognizerError {

    private static IRecognizerError impl;

    private static String mCurrentSDK;

    private static void installImpl() {
        String voiceSdk = PlatformPolicy.getUsingVoiceSDK();
        // This comparison works because RecognizerFactory.WX_ASR and AILIAB_NEAR hold the same
        // strings as PlatformPolicy's SDK_WX and SDK_AILAB. mCurrentSDK is set only after a
        // successful instantiation, so a failed load is tried again on the next call.
        if (!TextUtils.isEmpty(mCurrentSDK) && TextUtils.equals(voiceSdk, mCurrentSDK)) {
            return;
        }

        switch (voiceSdk) {
            case PlatformPolicy.SDK_WX:
                try {
                    Class<?> clazz = Class.forName("com.lanvenex.tvagent.voice.recognizer.WxRecognizerError");
                    impl = (IRecognizerError) clazz.newInstance();

                    mCurrentSDK = RecognizerFactory.WX_ASR;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PlatformPolicy.SDK_AILAB:
            default:
                try {
                    Class<?> clazz = Class.forName("com.lanvenex.tvagent.voice.recognizer.AilabRecognizerError");
                    impl = (IRecognizerError) clazz.newInstance();

                    mCurrentSDK = RecognizerFactory.AILIAB_NEAR;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * @return 是否是录音设备相关错误.
     */
    public static boolean isAudioRecorderError(int errorCode) {

        installImpl();

        // This throws only when no implementation has ever loaded. If a load fails after an SDK
        // switch, the earlier impl stays in use.
        if (impl == null) {
            throw new IllegalStateException("impl is null, mCurrentSDK=" + mCurrentSDK);
        }

        return impl.isAudioRecorderError(errorCode);
    }

    public static boolean isNetworkError(int errorCode) {

        installImpl();

        if (impl == null) {
            throw new IllegalStateException("impl is null, mCurrentSDK=" + mCurrentSDK);
        }

        return impl.isNetworkError(errorCode);
    }

}
