/*
 * Maps the text of preset voice feedback messages to audio files bundled in assets, so that those
 * phrases can be played from a recording. The map is filled on the first lookup, and its keys are
 * the strings FeedbackConfig returns for the resource ids, so a lookup must pass the message text
 * itself.
 */
package com.lanvenex.tvagent.voice.tts;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;

import java.util.HashMap;

class TTSPresetCache {

    private static final HashMap<String, String> sStringId2AssetNameMap = new HashMap<>();

    private static boolean sIsInited = false;

    public static String getPresetAssetName(String stringId) {

        if (!sIsInited) {
            initMap();
        }

        // Null or empty text gives null, as does any text that is not one of the presets.
        if (TextUtils.isEmpty(stringId)) {
            return null;
        }

        return sStringId2AssetNameMap.get(stringId);
    }

    private static synchronized void initMap() {
        put(R.string.voice_feedback_network_disconnected,
                "tts/voice_feedback_network_disconnected_v1.mp3");

        put(R.string.voice_feedback_network_error,
                "tts/voice_feedback_network_error_v1.mp3");

        sIsInited = true;
    }

    private static void put(int resId, String assetName) {
        String string = FeedbackConfig.getString(AppContext.get(), resId);
        sStringId2AssetNameMap.put(string, assetName);
    }
}
