/*
 * Requests synthesized speech for one text from the voice server, then splits the reply into a
 * JSON header and raw audio bytes. The constructor fixes the text, voice source, audio format and
 * volume gain. makeRequestUrl puts the id and those options in the query string, and getBody sends
 * a framed binary body. parseNetworkResponse turns the reply into a TTS object that also carries
 * the original text. The text is read both when building the body and when filling the result, so
 * each request instance serves exactly one text.
 */
package com.lanvenex.tvagent.http;

import android.text.TextUtils;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.voice.tts.TTS;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTSRequest extends BaseRequest<TTS> {

    public static final String TAG = "TTSRequest";

    /**
     * Timeout in milliseconds for DefaultRetryPolicy. With a retry count of zero, a slow synthesis
     * fails after one attempt rather than being sent again.
     */
    private static final int REQUEST_TIMEOUT = 8000;

    private static final int REQUEST_RETRY_COUNT = 0;

    private String mTTSId;

    private String mTTSText;

    private String mTTSSource;

    private String mAudioFormat;

    private int mVolumeGain;

    public TTSRequest(String ttsId, String ttsText, String ttsSource, String format, int volumeGain) {
        super(1, null, 3, null);
        mTTSId = ttsId;
        mTTSText = ttsText;
        mTTSSource = ttsSource;
        mAudioFormat = format;
        mVolumeGain = volumeGain;
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, REQUEST_RETRY_COUNT, 1.0F));
        // Caching is off, so every synthesis goes to the network.
        setShouldCache(false);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or empty text sends no body at all, and no framing is built.
        if (TextUtils.isEmpty(mTTSText)) {
            return null;
        }
        // text_length is measured in encoded bytes, not characters, so it matches the payload. On
        // Android's default UTF-8, "你好" counts as 6.
        final byte[] text = mTTSText.getBytes();
        // The header is a form-style string. The timestamp is milliseconds multiplied by 1000, and
        // tts_format and offset are always sent as 0.
        StringBuilder data = LogStringUtil.newBuilderThreeStrings("&appid=", "YOUR_APP_ID", "&tts_id=")
                .append(mTTSId).append("&text_length=").append(text.length)
                .append("&timestamp=").append(System.currentTimeMillis() * 1000)
                .append("&tts_format=0").append("&offset=0");
        ALog.i(TAG, "getBody data=" + data.toString());
        byte[] dataByte = data.toString().getBytes();
        // Body layout is one key byte 0x03, then the header string, one 0x00 separator, then the
        // text bytes. For example, a 40-byte header and 6-byte text give 1+40+1+6 = 48 bytes, with
        // the text starting at index 42.
        byte[] key = new byte[]{0x03}; // data block key 0x03
        byte[] separatorOne = new byte[]{0x00}; // data block separator
        byte[] postText = new byte[text.length + dataByte.length + separatorOne.length + key.length];

        // copy key
        System.arraycopy(key, 0, postText, 0, key.length);
        // copy data
        System.arraycopy(dataByte, 0, postText, key.length, dataByte.length);
        // copy separator
        System.arraycopy(separatorOne, 0, postText, key.length + dataByte.length, separatorOne.length);
        // copy post text
        System.arraycopy(text, 0, postText, key.length + dataByte.length + separatorOne.length,
                text.length);
        return postText;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        final Map<String, String> headers = new HashMap<>();
        return headers;
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        // The voice domain and CGI path get cmd=11 first, so every later parameter starts with
        // '&'.
        url.append(UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), "/cgi-bin/wxvoicereco"));
        url.append("?cmd=11");
        url.append("&tts_id=");
        LogStringUtil.appendFourStrings(url, mTTSId, "&appid=", "YOUR_APP_ID", "&cfrom=wx");
        // Optional parameters are sent only when set. An empty source, an empty format or a gain
        // of 0 leaves that parameter out entirely.
        if (!TextUtils.isEmpty(mTTSSource)) {
            url.append("&tts_voice_source=").append(mTTSSource);
        }
        if (!TextUtils.isEmpty(mAudioFormat)) {
            url.append("&aue=").append(mAudioFormat);
        }
        if (mVolumeGain != 0) {
            url.append("&vol=").append(mVolumeGain);
        }
        // The URL here ends in a value, not '?' or '&', so appendCommonParams inserts '&' before
        // the common parameters.
        UrlHelper.appendCommonParams(url);

        final String ttsUrl = url.toString();
        LogStringUtil.logInfoConcat("makeRequestUrl url=", ttsUrl, TAG);
        return ttsUrl;
    }

    @Override
    protected Response<TTS> parseNetworkResponse(NetworkResponse response) {

        final byte[] responseData = response.data;
        TTS resultTts = null;
        try {
            int dataLen = responseData.length;
            int spiltIndex = -1;
            // The reply uses the same framing as the request: a text header up to the first 0
            // byte, and audio after it. This loop finds that first zero byte.
            for (int i = 0; i < dataLen; i++) {
                if (0 == responseData[i]) {
                    spiltIndex = i;
                    break;
                }
            }
            // A reply with no zero byte (index -1), or one starting with zero (empty header),
            // skips this block and ends as a ParseError. For example, a 30-byte header gives
            // spiltIndex 30, and the audio is copied from index 31 for dataLen-31 bytes.
            if (spiltIndex >= 1) {
                byte[] ttsResultHead = new byte[spiltIndex];
                System.arraycopy(responseData, 0, ttsResultHead, 0, spiltIndex);
                String headStr = new String(ttsResultHead);
                ALog.i(TAG, "requestTTS response headStr=" + headStr);

                int otherIndex = spiltIndex + 1;
                // If the zero byte is the last byte, the audio array has length 0 and the header
                // is still parsed.
                byte[] ttsData = new byte[dataLen - otherIndex];
                System.arraycopy(responseData, otherIndex, ttsData, 0, ttsData.length);

                if (!TextUtils.isEmpty(headStr)) {
                    JSONObject jsonObj = new JSONObject(headStr);
                    resultTts = new TTS();
                    resultTts.text = mTTSText;
                    // opt* getters turn missing keys into 0 or "" instead of throwing. Only
                    // malformed header JSON reaches the JSONException branch.
                    resultTts.ret = jsonObj.optInt("ret");
                    resultTts.id = jsonObj.optString("tts_id");
                    resultTts.format = jsonObj.optInt("tts_format");
                    resultTts.offset = jsonObj.optInt("offset");
                    resultTts.length = jsonObj.optInt("length");
                    resultTts.isEnd = jsonObj.optInt("isend");
                    resultTts.data = ttsData;
                }
            }
            if (resultTts != null) {
                return Response.success(resultTts, HttpHeaderParser.parseCacheHeaders(response));
            }
            // Reached only when no header could be split off, because resultTts stays null then.
            VolleyLog.e("parseNetworkResponse responseString==null, the url=%s", getUrl());
            return Response.error(new ParseError(response));
        } catch (JSONException ex) {
            VolleyLog.e(ex, "parseNetworkResponse JSONException, the url=%s", getUrl());
            // Each failure kind stores its own value in the inherited mReturnCode before returning
            // the error.
            mReturnCode = 65537;
            return Response.error(new ParseError(ex));
        } catch (OutOfMemoryError ex) {
            // OutOfMemoryError is caught because the copies above allocate arrays as large as the
            // reply.
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(ex);
        }
    }

    @Override
    public String getBodyContentType() {
        // Matches the binary framing produced by getBody.
        return "application/octet-stream";
    }

    @Override
    public String getRequstName() {
        return "request_tts";
    }
}
