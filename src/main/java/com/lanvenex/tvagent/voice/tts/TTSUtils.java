/*
 * Starts TTS playback for a piece of text by sending an HTTP request through HttpHelper and
 * playing the returned TTS with a TTSPlayer. When the request fails it plays a preset asset
 * instead, if one is known. One playback is tracked at a time: the static holders keep the current
 * listener proxy, pending response and player, and each new play cancels all three first. Caller
 * listeners are wrapped so callbacks reach them on the UI thread, and each completion is reported
 * through StatUtil. It also offers a blocking fetch of TTS data and a duration estimate for text.
 */
package com.lanvenex.tvagent.voice.tts;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ResultWaitLock;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.WeakRefHolder;
import com.lanvenex.aiagent.core.ITTSPlayListener;
import com.lanvenex.aiagent.core.VoiceError;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.media.audio.AudioPlayerConfig;
import com.lanvenex.tvagent.stat.StatProperties;
import com.lanvenex.tvagent.stat.StatUtil;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.tencent.qqlive.core.RespErrorData;

import java.util.HashMap;
import java.util.Properties;
import java.util.UUID;

public class TTSUtils {

    public static final String TAG = "TTSUtils";
    private static final WeakRefHolder<TTSResponse> sResponseRef = new WeakRefHolder<>();
    private static final WeakRefHolder<TTSPlayer> sPlayerRef = new WeakRefHolder<>();
    private static final WeakRefHolder<TTSPlayListenerUiProxy> sListenerRef = new WeakRefHolder<>();

    /**
     * Set just after the request is sent; dtReport subtracts it from the report time to get vreqt,
     * so before any request it is 0 and vreqt equals the current clock value.
     */
    private static long mTTSRequestTime = 0L;
    /**
     * Source and format of the latest play, shared by all reports, so a late report for an older
     * play carries the newest values; format is reset to empty on each play and set only when
     * fetched TTS arrives, so preset-asset and failed plays report an empty vafmt.
     */
    private static String mTtsSource = "";
    private static String mTtsFormat = "";

    private static void cancelCurrentListener() {
        TTSPlayListenerUiProxy listener = sListenerRef.getAndClear();
        if (listener != null) {
            ALog.i(TAG, "do cancel ttsListener");
            listener.cancel();
        }
    }

    private static void cancelCurrentPlayer() {
        TTSPlayer player = sPlayerRef.getAndClear();
        if (player != null) {
            ALog.i(TAG, "do release ttsPlayer");
            player.release();
        }
    }

    private static void cancelCurrentResponse() {
        TTSResponse response = sResponseRef.getAndClear();
        if (response != null) {
            ALog.i(TAG, "do cancel ttsResponse");
            response.isCancelled = true;
        }
    }

    /**
     * The listener goes first so the previous caller receives -12007 on the UI thread; the
     * response is then flagged so a late HTTP callback for it is ignored, and the player is
     * released. Each holder is cleared, so a second call finds nothing and does nothing.
     */
    public static void cancelCurrentTTS() {
        cancelCurrentListener();
        cancelCurrentResponse();
        cancelCurrentPlayer();
    }

    /**
     * Sends one technical event per completion; the role, format and request time come from the
     * static fields, so they describe the most recent play rather than the one with this ttsId.
     */
    public static void dtReport(String ttsId, String ttsText, int error, String errMsg){
        long currentTime = System.currentTimeMillis();

        HashMap<String, String> map = new HashMap<>();
        map.put("ttsid", ttsId);

        map.put("vt", String.valueOf(currentTime));
        map.put("vtxt",ttsText);
        map.put("vrole",mTtsSource);
        map.put("verr", String.valueOf(error));
        map.put("vemsg",errMsg);
        map.put("vreqt",String.valueOf(currentTime-mTTSRequestTime));
        map.put("vafmt",mTtsFormat);

        StatUtil.reportDTEvent("ott_voice_tech","ott_voice_tts",map);
    }

    /**
     * Estimates playback length as 2500 plus the character count times 300 (250 when the current
     * feedback is "libai"), then raises it to minDuration if that is larger; e.g. 10 characters
     * with another feedback gives 2500 + 3000 = 5500, and null text counts as 0 characters.
     */
    public static long durationOfTTS(String text, long minDuration) {
        boolean isLibai = "libai".equals(FeedbackConfig.getCurrentFeedback());
        final int charDuration = isLibai ? 250 : 300;
        long duration = 2500L + (text == null ? 0 : text.length()) * charDuration;
        duration = Math.max(duration, minDuration);
        ALog.i(TAG, "ttsDurationOfTips duration=" + duration + " textLength="
                + (text == null ? 0 : text.length()));
        return duration;
    }

    /**
     * 同步获取 TTS，调用者需要注意切换线程
     */
    @WorkerThread
    public static TTS getTTSBlocking(String text, String format, String source, int volume) {
        // Empty or null text returns null at once, with no request sent.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ALog.i(TAG, "getTTS text=" + text + " ttsSource=" + format + " format=" + source + " gain=" + volume);

        String ttsId = UUID.randomUUID().toString();
        ResultWaitLock<TTS> waiter = new ResultWaitLock<>();
        HttpHelper.sendTTSRequest(ttsId, text, format, source, volume, new IResponseCallback<TTS>() {
            @Override
            public void onSuccess(TTS tts, boolean isUpdate) {
                ALog.i(TAG, "getTTS onSuccess");
                waiter.notifyResult(tts);
            }

            @Override
            public void onFailure(RespErrorData errData) {
                ALog.i(TAG, "getTTS onFailure");
                waiter.notifyResult(null);
            }
        });
        // Blocks until onSuccess or onFailure hands over a result, so a failure returns null; this
        // path neither cancels nor touches the tracked playback state.
        TTS result = waiter.waitResult();
        ALog.i(TAG, "getTTS done");
        return result;
    }

    private static void playTTSInternal(String text, String ttsSource, String presetAssetName, ITTSPlayListener listener, boolean checkForEnabled) {
        // Cancelling first means the previous caller is told -12007 before the new listener gets
        // its start.
        cancelCurrentTTS();

        String ttsId = UUID.randomUUID().toString();
        TTSPlayListenerUiProxy uiListener = sListenerRef.holdAndGet(new TTSPlayListenerUiProxy(ttsId, text, listener));
        if (uiListener != null) {
            // The start is sent before the enabled and empty-text checks, so the early exits below
            // still pair a start with a completion.
            uiListener.onPlayStart(ttsId, text);
        }

        mTtsSource = ttsSource;
        mTtsFormat = "";

        // isTTSEnabled returns false, so every call with checkForEnabled true ends here with
        // -12008 and sends no request; only the external entry points pass false.
        if (checkForEnabled && !isTTSEnabled()) {
            ALog.w(TAG, "playTTSInternal, tts is disabled");
            if (uiListener != null) {
                uiListener.onPlayComplete(ttsId, text, -12008, VoiceError.toMsg(-12008));
            }
            return;
        }

        if (TextUtils.isEmpty(text)) {
            ALog.w(TAG, "playTTSInternal, text is empty");
            if (uiListener != null) {
                uiListener.onPlayComplete(ttsId, text, -12001, VoiceError.toMsg(-12001));
            }
            return;
        }

        String format = AudioPlayerConfig.getTTSAudioFormat();
        int gain = AudioPlayerConfig.getTTSVolumeGain();

        ALog.i(TAG, "playTTSInternal text=" + text + " ttsSource=" + ttsSource + " presetAssetName="
                + presetAssetName + " format=" + format + " gain=" + gain);

        // The response gets the proxy, not the raw listener, so player and failure callbacks also
        // go through the UI thread and dtReport.
        TTSResponse ttsResponse = sResponseRef.holdAndGet(new TTSResponse(ttsId, text, presetAssetName, uiListener));
        HttpHelper.sendTTSRequest(ttsId, text, ttsSource, format, gain, ttsResponse);
        mTTSRequestTime = System.currentTimeMillis();
    }

    /**
     * Receives the HTTP result for one play; cancelCurrentTTS sets isCancelled, so callbacks
     * arriving after cancel or after a newer play started are dropped instead of replacing the new
     * player.
     */
    private static class TTSResponse implements IResponseCallback<TTS> {
        boolean isCancelled;
        String ttsId;
        String ttsText;
        String presetAssetName;
        ITTSPlayListener listener;

        TTSResponse(String ttsId, String ttsText, String presetAssetName, ITTSPlayListener listener) {
            this.ttsId = ttsId;
            this.ttsText = ttsText;
            this.presetAssetName = presetAssetName;
            this.listener = listener;
        }

        @Override
        public void onSuccess(TTS tts, boolean isUpdate) {
            ALog.i(TAG, "requestTTS onSuccess");
            if (isCancelled) {
                return;
            }
            if (tts != null) {
                // Releases any player still held before storing the new one, so only one is kept.
                cancelCurrentPlayer();
                ALog.i(TAG, "TTSPlayer play");
                mTtsFormat = tts.getFormatName();
                TTSPlayer ttsPlayer = sPlayerRef.holdAndGet(new TTSPlayer(tts, listener));
                ttsPlayer.play();
                report(REPORT_ACTION_PLAY);
            }
        }

        @Override
        public void onFailure(RespErrorData errData) {
            ALog.e(TAG, "requestTTS onFailure: " + errData);
            if (isCancelled) {
                return;
            }
            // On failure a preset asset for the text is played instead and counted as a play;
            // without one the failure is reported as error and the listener completes with -12003.
            if (!TextUtils.isEmpty(presetAssetName)) {
                cancelCurrentPlayer();
                ALog.i(TAG, "TTSPlayer play presetAssetName");
                TTS tts = new TTS();
                tts.assetName = presetAssetName;
                TTSPlayer ttsPlayer = sPlayerRef.holdAndGet(new TTSPlayer(tts, listener));
                ttsPlayer.play();
                report(REPORT_ACTION_PLAY);
            } else {
                report(REPORT_ACTION_ERROR);
                if (listener != null) {
                    listener.onPlayComplete(ttsId, ttsText, -12003, VoiceError.toMsg(-12003));
                }
            }
        }
    }

    /**
     * Forwards callbacks to the caller's listener on the UI thread; after a completion or cancel
     * lambda has run, listener is null, so later completions or cancels deliver nothing to the
     * caller.
     */
    private static class TTSPlayListenerUiProxy implements ITTSPlayListener {
        private ITTSPlayListener listener; // 只在 UI 线程使用
        private String ttsId;
        private String text;

        TTSPlayListenerUiProxy(String ttsId, String text, ITTSPlayListener listener) {
            this.ttsId = ttsId;
            this.text = text;
            this.listener = listener;
        }

        /**
         * Sends -12007 to the caller but, unlike onPlayComplete, does not call dtReport.
         */
        public void cancel() {
            Caller.ui(() -> {
                if (listener != null) {
                    listener.onPlayComplete(ttsId, text, -12007, VoiceError.toMsg(-12007));
                }
                listener = null;
            });
        }

        @Override
        public void onPlayStart(String ttsId, String text) {
            Caller.ui(() -> {
                if (listener != null) {
                    listener.onPlayStart(ttsId, text);
                }
            });
            ALog.i(TAG, "onPlayStart");
        }

        @Override
        public void onPlayComplete(String ttsId, String text, int error, String errMsg) {
            Caller.ui(() -> {
                if (listener != null) {
                    listener.onPlayComplete(ttsId, text, error, errMsg);
                }
                listener = null;
            });
            ALog.i(TAG, "onPlayComplete");
            // Runs on the calling thread for every completion, including ones whose UI delivery is
            // skipped because the listener was already cleared.
            dtReport(ttsId, text, error ,errMsg);
        }
    }

    public static final String REPORT_ACTION_PLAY = "play";
    public static final String REPORT_ACTION_ERROR = "error";

    /**
     * Counts plays and request errors under one custom event; action is REPORT_ACTION_PLAY or
     * REPORT_ACTION_ERROR.
     */
    private static void report(String action) {
        Properties properties = new StatProperties();
        properties.put("action", action);
        StatUtil.reportCustomEvent("anypage_smartvoice_tts", properties);
    }

    public static boolean isTTSEnabled() {
        return false;
    }

    /**
     * Overloads without ttsSource use the current feedback as the source; overloads without
     * presetAssetName look one up in TTSPresetCache by text.
     */
    public static void requestAndPlayTTS(String text) {
        requestAndPlayTTS(text, FeedbackConfig.getCurrentFeedback(), null);
    }

    public static void requestAndPlayTTSFromExternal(String text, ITTSPlayListener listener) {
        requestAndPlayTTSFromExternal(text, FeedbackConfig.getCurrentFeedback(), listener);
    }

    public static void requestAndPlayTTS(String text, String ttsSource) {
        requestAndPlayTTS(text, ttsSource, null);
    }

    /**
     * Passes checkForEnabled false, so external requests skip the isTTSEnabled check that the
     * requestAndPlayTTS overloads apply.
     */
    public static void requestAndPlayTTSFromExternal(String text, String ttsSource, ITTSPlayListener listener) {
        String presetAssetName = TTSPresetCache.getPresetAssetName(text);
        playTTSInternal(text, ttsSource, presetAssetName, listener, false);
    }

    public static void requestAndPlayTTS(String text, ITTSPlayListener listener) {
        requestAndPlayTTS(text, FeedbackConfig.getCurrentFeedback(), listener);
    }

    public static void requestAndPlayTTS(String text, String ttsSource, ITTSPlayListener listener) {
        String presetAssetName = TTSPresetCache.getPresetAssetName(text);
        playTTSInternal(text, ttsSource, presetAssetName, listener, true);
    }

    public static void requestAndPlayTTS(String text, String ttsSource, String presetAssetName, ITTSPlayListener listener) {
        playTTSInternal(text, ttsSource, presetAssetName, listener, true);
    }
}
