/*
 * Sends a card reading to the speech scoring service and reports the score or an error code.
 * getSpeechScore checks the card, reads the whole wav into memory and posts it as the request
 * body, with the text and language as parameters. The reply is parsed as JSON with Gson. Every
 * outcome, success or failure, goes to the callback through QQLiveKidApplication.post and never
 * straight from the request thread. The error codes are "param_error", "record_error",
 * "parse_error" or the request's result number as a string.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.videodetail.study.entity.SpeechScoreBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Scores the child's reading of a card: the recorded wav goes to the speech scoring service with
 * the text and language, and the answer comes back as a {@link SpeechScoreBean} on the main thread.
 */
public class SpeechScoreUtil {
    /**
     * Live endpoint; getURL picks URL_TEST instead while the debug server switch is on.
     */
    static final String URL = "https://api.kidvideo.example/app_speech/score";
    static final String URL_TEST = "https://test.kidvideo.example/app_speech/score";

    public interface SpeechScoreCallback {
        void onResponse(SpeechScoreBean bean);

        void onFail(String errCode);
    }

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile SpeechScoreUtil sInstance = null;

    public static SpeechScoreUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpeechScoreUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpeechScoreUtil();
                }
            }
        }
        return sInstance;
    }

    private String getURL() {
        return ServerSwitchManager.getInstance().isXQEDebugServer() ? URL_TEST : URL;
    }

    public void getSpeechScore(FingerItemVidInfo.VidInfoEntity.DottingEntity entity, final SpeechScoreCallback callback) {
        // A missing card, wav path or text fails at once and sends no request.
        if (entity == null || TextUtils.isEmpty(entity.getWavPath()) || TextUtils.isEmpty(entity.getText())) {
            fail(callback, "param_error");
            return;
        }
        byte[] audio;
        try {
            // A wav that cannot be read, such as a missing file, gives "record_error".
            audio = readFile(new File(entity.getWavPath()));
        } catch (IOException e) {
            fail(callback, "record_error");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("text", entity.getText());
        // Cards marked English are scored as "en", all others as "zh".
        params.put("lang", entity.isEnglish() ? "en" : "zh");
        HashMap<String, String> header = new HashMap<>();
        // The body is the raw wav bytes, so the content type names audio/wav.
        header.put("Content-Type", "audio/wav");
        HttpRequestManager.getInstance().sendPostRequest(getURL(), params, header, null, audio, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int taskid, int result, HashMap<String, String> headers, byte[] reponseData) {
                // A nonzero result is passed on as its number; a null reply with result 0 gives
                // "0".
                if (result != 0 || reponseData == null) {
                    fail(callback, String.valueOf(result));
                    return;
                }
                final SpeechScoreBean bean;
                try {
                    // Malformed JSON makes Gson throw, which is caught and reported as a parse
                    // error.
                    bean = new Gson().fromJson(new String(reponseData, "UTF-8"), SpeechScoreBean.class);
                } catch (Exception e) {
                    fail(callback, "parse_error");
                    return;
                }
                // Gson's fromJson gives null for an empty body, so this is a second parse error
                // case.
                if (bean == null) {
                    fail(callback, "parse_error");
                    return;
                }
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        // The success path checks the callback here, as fail does before it posts.
                        if (callback != null) {
                            callback.onResponse(bean);
                        }
                    }
                });
            }
        });
    }

    private static void fail(final SpeechScoreCallback callback, final String errCode) {
        if (callback == null) {
            return;
        }
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(errCode);
            }
        });
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The array takes the file length cast to int, and read may return fewer bytes than
            // asked, so the loop moves offset until the array is full or the stream ends.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return data;
        }
    }
}
