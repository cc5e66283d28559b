/*
 * Uploads recorded voice and scene data to the voice recognition CGI and returns the raw reply
 * text. The constructor builds the body once in initData: the scene bytes, encrypted or not,
 * followed by the voice bytes. It also appends the scene lengths to the query parameters.
 * makeRequestUrl adds a language flag and the common parameters. parseNetworkResponse only decodes
 * the reply with the charset from the headers.
 */
package com.lanvenex.tvagent.http;

import android.text.TextUtils;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.util.SceneDataEncryptUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class VoiceRequest extends BaseRequest<String> {

    public static final String TAG = "VoiceRequest";

    /**
     * Timeout in milliseconds for DefaultRetryPolicy. With zero retries, a slow upload fails after
     * one attempt.
     */
    private static final int VOICE_REQUEST_TIMEOUT = 5000;

    private static final int VOICE_REQUEST_RETRY_COUNT = 0;

	private String mParams;

    private byte[] mScenesData;

    private byte[] mVoiceData;

    private boolean mIsEncrypt;

    /**
     * Starts as the voice bytes alone. If initData returns early, or encryption yields null, the
     * body is just the voice data and the parameters get no length fields.
     */
    private byte[] mTotalData;

	public VoiceRequest(String params, byte[] voiceData, byte[] scenesData, boolean isEncryption) {
        super(1, null, 3, null);
        mParams = params;
        mVoiceData = voiceData;
        mScenesData = scenesData;
        mIsEncrypt = isEncryption;
        mTotalData = voiceData;
        setRetryPolicy(new DefaultRetryPolicy(VOICE_REQUEST_TIMEOUT, VOICE_REQUEST_RETRY_COUNT, 1.0F));
        setShouldCache(false);
        initData();
	}

    private void initData() {
	    // If any input is missing, mParams and the body stay as set in the constructor.
	    if (mVoiceData == null || mScenesData == null || TextUtils.isEmpty(mParams)) {
            ALog.e(TAG, "initData error");
            return;
        }
        final int sceneLength = mScenesData.length;
        final int voiceLength = mVoiceData.length;

        // Encrypted layout: the encrypted scene comes first, then the voice, and the parameters
        // carry both lengths. A 100-byte scene encrypted to 112, with 3200 voice bytes, gives a
        // 3312-byte body and &scene_len=100&scene_after_len=112.
        if (mIsEncrypt) {
            final byte[] encBuf = SceneDataEncryptUtil.encrypt(mScenesData);
            if (encBuf != null) {
                final int encBufLength = encBuf.length;
                ALog.i(TAG, "encryptByte.lenght = " + encBufLength);
                mParams = LogStringUtil.appendStringStringIntToString(new StringBuilder(), mParams,
                        "&scene_len=", sceneLength);
                mParams = LogStringUtil.appendStringStringIntToString(new StringBuilder(), mParams,
                        "&scene_after_len=", encBufLength);
                mTotalData = new byte[encBufLength + voiceLength];
                System.arraycopy(encBuf, 0, mTotalData, 0, encBufLength);
                System.arraycopy(mVoiceData, 0, mTotalData, encBufLength, voiceLength);
            }
        }
        else {

            // Plain layout: the scene comes first, then the voice, and only scene_len is sent. 100
            // + 3200 gives 3300 bytes, with the voice starting at index 100.
            mTotalData = new byte[sceneLength + voiceLength];
            System.arraycopy(mScenesData, 0, mTotalData, 0, sceneLength);
            System.arraycopy(mVoiceData, 0, mTotalData, sceneLength, voiceLength);
            mParams = LogStringUtil.appendStringStringIntToString(new StringBuilder(), mParams,
                    "&scene_len=", sceneLength);
        }
    }

	@Override
	public byte[] getBody() throws AuthFailureError {
		return mTotalData;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		final Map<String, String> headers = new HashMap<>();
		return headers;
	}

	@Override
	protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        url.append(UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), HttpConstants.CGI_VOICE_REQUEST));
        url.append("?");
        // mParams follows '?' directly, so it must not start with '&'.
        url.append(mParams);
        // Only the cantonese language id sends lan=2; every other language sends lan=0.
        if (LanguageConfig.isCurrentLangId("cantonese")) {
            url.append("&lan=2");
        }
        else {
            url.append("&lan=0");
        }
        // The URL now ends with the lan digit, so appendCommonParams inserts '&' first.
        UrlHelper.appendCommonParams(url);
        ALog.i(TAG, "makeRequestUrl url=" + url.toString());
		return url.toString();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            ALog.i(TAG, "parseNetworkResponse jsonString: " + jsonString);
            // The reply is returned as plain text, and the caller does any JSON parsing.
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, url=%s", getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            VolleyLog.e("parseNetworkResponse OOM, data %d byte, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
	}

    @Override
    public String getBodyContentType() {
        // Matches the binary body assembled in initData.
        return "application/octet-stream";
    }

	@Override
	public String getRequstName() {
		return "voice_request";
	}
}
