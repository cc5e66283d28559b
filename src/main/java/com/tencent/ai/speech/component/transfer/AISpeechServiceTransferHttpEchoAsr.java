/*
 * Streams encoded speech chunks to an HTTP recognition server and reports what comes back through
 * an EventListener. send routes the commands: start parses a parameter map into a request URL and
 * a body header, clears the queue and launches an UploadRunnable on a thread pool, while data
 * queues audio chunks tagged with a VAD type. Stop and cancel only clear the working flag that the
 * worker polls. The worker takes the head of the shared queue and POSTs scene info, a text header
 * and the audio in one request, removing the chunk only after a 200 response with a non-empty
 * body. Ordinary chunks yield partial results; the end chunk's response is parsed for the final
 * text.
 */
package com.tencent.ai.speech.component.transfer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class AISpeechServiceTransferHttpEchoAsr implements AISpeechService {
    /**
     * Used until start supplies transfer.param.key.serverurl; with this empty default the request
     * URL is just the query string built in parseParams.
     */
    private final String DEFAULT_HTTP_ECHO_SERVER_URL = "";
    /**
     * Sent as the Cookie header on every request unless start passes
     * transfer.param.key.http.cookie.
     */
    private final String DEFAULT_HTTP_ECHO_COOKIE = "kt_login=qq;vuserid=;vusession=;appid=YOUR_APP_ID;oauth_consumer_key=YOUR_APP_ID;openid=YOUR_OPENID;access_token=YOUR_ACCESS_TOKEN;kt_userid=YOUR_USER_ID;main_login=qq;kt_license_account=YOUR_LICENSE_ACCOUNT;kt_nick_name=YOUR_NICK_NAME;kt_login_support=qq,wx;kt_boss_channel=tx_cibn;old_main_login=;old_openid=;old_vuserid=;pic_level=0";
    /**
     * Written first in every request body; its byte length also goes into the URL as scene_len and
     * into Content-Length.
     */
    private static final String DEFAULT_HTTP_SCENE_INFO = "{\"_comminfo\":{\"appid\":\"1\",\"vr_type\":\"1\",\"subid\":\"2\",\"voice_platform\":\"ailab\",\"sdk_version\":\"1.0.1\",\"ip\":\"203.0.113.10\"}}";

    private Context mContext;
    /**
     * Only when this equals 1 does a VAD type 1 chunk get a fresh voice id in dataDec.
     */
    private int mSpeakMode = 0;
    private String mUserId = "YOUR_APP_ID";
    private String mServerUrl = DEFAULT_HTTP_ECHO_SERVER_URL;
    /**
     * Keeps the server URL as it was passed in, so each start rebuilds mServerUrl from it instead
     * of appending a second query string.
     */
    private String mBaseServerUrl = DEFAULT_HTTP_ECHO_SERVER_URL;

    private EventListener mListener;
    private String mCurrentVoiceId = "";
    /**
     * Value 1 becomes voice_encode_type=1 in the body header, and any other value, including the
     * default 4, becomes 10.
     */
    private int mVoiceDataFormat = 4; //默认值为4
    private int mLanguage = 0;
    private int mIsNeedSVAge = 0;
    private int mIsCloudSaveAudio = 0;
    private int mConnectTimeout = 5000;
    private int mReadTimeout = 6000;
    private String mCookies = DEFAULT_HTTP_ECHO_COOKIE;
    /**
     * Holds "&key=value" pairs appended by parseParams from the extra-param map; the whole string
     * goes at the end of the request URL.
     */
    private String mExtraUrlParams = "";

    /**
     * One queued chunk: the encoded bytes, the voice id current at enqueue time, whether it is the
     * VAD end chunk (type 3), and the source length that feeds len and seq.
     */
    private class HttpEchoUploadBean {
        public byte[] data;
        public String voiceId;
        public boolean isEnd;
        public int sourceLength;

        public HttpEchoUploadBean(byte[] data, String voiceId, boolean isEnd, int sourceLength) {
            this.data = data;
            this.voiceId = voiceId;
            this.isEnd = isEnd;
            this.sourceLength = sourceLength;
        }
    }

    /**
     * Filled by dataDec on the caller's thread and drained by the worker, which peeks and removes
     * a chunk only after its response is handled.
     */
    private LinkedBlockingQueue<HttpEchoUploadBean> mUploadQueue = new LinkedBlockingQueue<>();
    /**
     * Set true by startDec and false by stop or cancel; the worker checks it before each
     * iteration.
     */
    private boolean mIsWorking = false;
    /**
     * Records whether any VAD-tagged chunk was queued since start, so a negative index before
     * speech is reported as error 3005.
     */
    private boolean mHasSpeechData = false;
    /**
     * Each worker compares itself to this field, so a new start replaces it and an older worker
     * exits on its next loop check.
     */
    private volatile UploadRunnable mUploadRunnable;


    /**
     * One-character strings for byte 0 and byte 3, built in the constructor; the text header
     * starts with byte 3 and ends with byte 0.
     */
    private String mByte00;
    private String mByte3;
    private String mHttpBodyJoint = "";
    private int mIsRecognizeWithKeyword = 1;
    private String mKeyword = "";
    private int mIsRecognizeCutKeyword = 0;
    private int mKeywordDataLength = 0;

    private boolean mUseHttps = false;
    private boolean mIgnoreCertificate = false;
    private SSLSocketFactory mSSLSocketFactory;


    /**
     * Both byte values are below 0x80, so new String decodes each to exactly one character.
     */
    public AISpeechServiceTransferHttpEchoAsr(Context context) {
        mContext = context;
        byte[] bytes = new byte[1];
        bytes[0] = (byte)0;
        mByte00 = new String(bytes);
        byte[] bytes2 = new byte[1];
        bytes2[0] = (byte)3;
        mByte3 = new String(bytes2);
    }

    /**
     * Reads the listener into a local once, so an unregisterListener on another thread between the
     * check and the call cannot cause a null dereference.
     */
    private void callback(final String eventName, final HashMap map, final byte[] data) {
        EventListener listener = mListener;
        if (listener != null) {
            listener.onEvent(eventName, map, data);
        }
    }

    private class UploadRunnable implements Runnable {
        @Override
        public void run() {
            // Grows by each acknowledged chunk's sourceLength: chunks of 640 and 640 are sent with
            // seq 0 and then 640, leaving seq at 1280.
            int seq = 0;
            while (mIsWorking && mUploadRunnable == this) {
                // Polls every 5 ms instead of blocking on take, so a cleared mIsWorking or a
                // replaced runnable is noticed even when no data arrives.
                if (mUploadQueue.size() == 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // peek rather than poll leaves the chunk at the head until its response is
                    // processed, so a failed request does not drop it.
                    HttpEchoUploadBean bean = mUploadQueue.peek();
                    // With seq 640 and sourceLength 640 the header reads byte 3, the body joint,
                    // then "&timestamp=…&seq=640&len=640&end=0" and byte 0.
                    String data = mByte3 + mHttpBodyJoint + "&timestamp="+ System.currentTimeMillis() +"&seq="+ seq +"&len="+ bean.sourceLength +"&end=0"+mByte00;
                    // Sums the three parts written below, each measured with the same
                    // default-charset getBytes used to write it, so Content-Length matches the
                    // bytes sent.
                    int len = DEFAULT_HTTP_SCENE_INFO.getBytes().length + data.getBytes().length + bean.data.length;
                    // voice_data_end=1 is added only for the end chunk, while voice_end stays 0 on
                    // every request.
                    String urlStr = mServerUrl + "&voice_end=0" + (bean.isEnd ? "&voice_data_end=1" : "") + "&scene_len=" + DEFAULT_HTTP_SCENE_INFO.getBytes().length;
                    OutputStream os = null;
                    InputStream is = null;
                    HttpURLConnection conn = null;
                    if (mUseHttps) {
                        HttpsURLConnection httpsConn = null;
                        try {
                            URL url = new URL(urlStr);
                            httpsConn = (HttpsURLConnection)NetHttpMonitor.openConnection(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A malformed URL or a failed open leaves this null; error 1001 is
                        // reported and break ends the worker loop.
                        if (null == httpsConn) {
                            callback("transfer.feedback.error", AISpeechError.getErrorMap(1001), null);
                            break;
                        }

                        try {
                            httpsConn.setConnectTimeout(mConnectTimeout);
                            httpsConn.setReadTimeout(mReadTimeout);
                            httpsConn.setRequestMethod("POST");
                            httpsConn.setRequestProperty("Connection", "close");
                            httpsConn.setRequestProperty("Content-Type", "application/octet-stream");
                            httpsConn.setRequestProperty("Content-Length", "" + len);
                            httpsConn.setRequestProperty("Cookie", mCookies); //设置cookie

                            httpsConn.setDoInput(true);
                            httpsConn.setDoOutput(true);

                            SSLContext sslcontext = SSLContext.getInstance("TLS");

                            // Null arguments make the TLS context use the default key managers,
                            // trust managers and random source.
                            sslcontext.init(null, null, null);

                            httpsConn.setSSLSocketFactory(sslcontext.getSocketFactory());

                            httpsConn.connect(); // connect
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback("transfer.feedback.error", AISpeechError.getErrorMap(1002), null);
                            break;
                        }

                        try {
                            os = httpsConn.getOutputStream();
                            os.write(DEFAULT_HTTP_SCENE_INFO.getBytes());
                            os.write(data.getBytes());
                            os.write(bean.data);
                            os.flush();
                            os.close();
                            // The body is fully written and closed before the response code is
                            // read; for 4xx and 5xx codes getInputStream throws, which lands in
                            // the 1003 handler below.
                            int responseCode = httpsConn.getResponseCode();

                            is = httpsConn.getInputStream();
                            String responseString = Utility.convertStreamToString(is);

                            // Other non-200 codes, such as 204, also end up as error 1003.
                            if(responseCode != 200) {
                                throw new Exception("voice responseCode is not 200");
                            }

                            if(TextUtils.isEmpty(responseString)) {
                                throw  new Exception("voice package request response is null!");
                            }

                            HashMap<String, String> dataMap = new HashMap();
                            dataMap.put("result", responseString);
                            // Non-end chunks pass the raw response body on as a partial result.
                            if (!bean.isEnd) {
                                callback("transfer.feedback.partial.result", dataMap, null);
                            } else {
                                JSONObject resultObj = new JSONObject(responseString);

                                // The final text is read from res.sentences[0].text; if res or
                                // sentences is missing, the resulting NullPointerException is
                                // reported as 1003 by the catch below.
                                String value = resultObj.optJSONObject("res").optJSONArray("sentences").getJSONObject(0).optString("text").trim();

                                if (TextUtils.isEmpty(value)) {
                                    callback("transfer.feedback.error", AISpeechError.getErrorMap(5002), null);
                                    // Returning ends this worker, so no later chunk is sent after
                                    // error 5002.
                                    return;
                                } else {
                                    // The final result carries the whole response body, not only
                                    // the extracted text, and is followed by a finish event with a
                                    // null map.
                                    callback("transfer.feedback.final.result", dataMap, null);
                                    callback("transfer.feedback.finish", null, null);
                                }
                            }
                            // remove matches by equals, which HttpEchoUploadBean inherits from
                            // Object, so only the peeked instance is removed; seq advances only
                            // here, after success.
                            synchronized (mUploadQueue) {
                                mUploadQueue.remove(bean);
                                seq += bean.sourceLength;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback("transfer.feedback.error", AISpeechError.getErrorMap(1003), null);
                            Log.d("HttpEchoAsr", "read time out");
                            return;
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            httpsConn.disconnect();
                        }
                    } else {
                        // Plain HTTP path, matching the HTTPS branch step for step except that no
                        // socket factory is set.
                        try {
                            URL url = new URL(urlStr);
                            conn = (HttpURLConnection)NetHttpMonitor.openConnection(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (null == conn) {
                            callback("transfer.feedback.error", AISpeechError.getErrorMap(1001), null);
                            break;
                        }

                        try {
                            conn.setConnectTimeout(mConnectTimeout);
                            conn.setReadTimeout(mReadTimeout);
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("Connection", "close");
                            conn.setRequestProperty("Content-Type", "application/octet-stream");
                            conn.setRequestProperty("Content-Length", "" + len);
                            conn.setRequestProperty("Cookie", mCookies); //设置cookie

                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            conn.connect(); // connect
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback("transfer.feedback.error", AISpeechError.getErrorMap(1002), null);
                            break;
                        }

                        try {
                            os = conn.getOutputStream();
                            os.write(DEFAULT_HTTP_SCENE_INFO.getBytes());
                            os.write(data.getBytes());
                            os.write(bean.data);
                            os.flush();
                            os.close();
                            int responseCode = conn.getResponseCode();

                            is = conn.getInputStream();
                            String responseString = Utility.convertStreamToString(is);

                            if(responseCode != 200) {
                                throw new Exception("voice responseCode is not 200");
                            }

                            if(TextUtils.isEmpty(responseString)) {
                                throw  new Exception("voice package request response is null!");
                            }

                            HashMap<String, String> dataMap = new HashMap();
                            dataMap.put("result", responseString);
                            if (!bean.isEnd) {
                                callback("transfer.feedback.partial.result", dataMap, null);
                            } else {
                                JSONObject resultObj = new JSONObject(responseString);

                                String value = resultObj.optJSONObject("res").optJSONArray("sentences").getJSONObject(0).optString("text").trim();

                                if (TextUtils.isEmpty(value)) {
                                    callback("transfer.feedback.error", AISpeechError.getErrorMap(5002), null);
                                    return;
                                } else {
                                    callback("transfer.feedback.final.result", dataMap, null);
                                    callback("transfer.feedback.finish", null, null);
                                }
                            }
                            synchronized (mUploadQueue) {
                                mUploadQueue.remove(bean);
                                seq += bean.sourceLength;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback("transfer.feedback.error", AISpeechError.getErrorMap(1003), null);
                            Log.d("HttpEchoAsr", "read time out");
                            return;
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            conn.disconnect();
                        }
                    }
                }
            }
        }

        public void createConnect() {
        }
    }

    /**
     * Only clears the flag: a request already in flight completes, and queued chunks stay until
     * the next start clears them.
     */
    private void cancelDec() {
        mIsWorking = false;
    }

    /**
     * Accepts chunks only while working and only when data is non-null.
     */
    private void dataDec(HashMap map, byte[] data) {
        if (!mIsWorking) {
            return ;
        }

        if (data == null) { //包出错时不回传数据
            return;
        }

        // A negative index before any speech has been queued reports 3005 and drops the chunk;
        // once speech was queued, such chunks go on to the VAD check.
        if (map != null && map.containsKey("index") && ((int)map.get("index") < 0) && !mHasSpeechData) {
            callback("transfer.feedback.error", AISpeechError.getErrorMap(3005), null);
            return;
        }

        // Chunks without a vadtype entry are never queued.
        if (map != null && map.containsKey("vp.result.key.vadtype")) {
            int type = (int)map.get("vp.result.key.vadtype");

            if (type == 1 && mSpeakMode == 1) {
                // The new id is reported through a voiceid event and stamped on this chunk and the
                // ones after it.
                mCurrentVoiceId = UUID.randomUUID().toString().replaceAll("-", "");

                HashMap<String, String> dataMap = new HashMap();
                dataMap.put("vid", mCurrentVoiceId);
                callback("transfer.feedback.voiceid", dataMap, null);
            }

            int sourceLength;
            if (map.containsKey("encode.source.length")) {
                sourceLength = (int)map.get("encode.source.length");
            } else {
                // Without an encoder length the chunk contributes 0 to both len and seq.
                sourceLength = 0;
            }

            HttpEchoUploadBean bean = new HttpEchoUploadBean(data, mCurrentVoiceId, type == 3, sourceLength);
            mUploadQueue.add(bean);
            mHasSpeechData = true;
        }
    }

    /**
     * Makes a new voice id and announces it before reading the map, so the listener hears it even
     * if a cast below throws; a wrongly typed value raises ClassCastException to the caller of
     * send.
     */
    private void parseParams(HashMap map) {
        mCurrentVoiceId = UUID.randomUUID().toString().replaceAll("-", "");//随机ID，未开启短录模式时，只产生一次
        HashMap<String, String> dataMap = new HashMap();
        dataMap.put("vid", mCurrentVoiceId);
        callback("transfer.feedback.voiceid", dataMap, null);

        if (map != null) {
            if (map.containsKey("transfer.param.key.uid")) {
                mUserId = (String)map.get("transfer.param.key.uid");
            }
            if (map.containsKey("encode.param.key.encode.type")) {
                mVoiceDataFormat = (int)map.get("encode.param.key.encode.type");
            }
            if (map.containsKey("transfer.param.key.language")) {
                mLanguage = (int)map.get("transfer.param.key.language");
            }
            if (map.containsKey("transfer.param.key.is.need.sv.age")) {
                mIsNeedSVAge = (int)map.get("transfer.param.key.is.need.sv.age");
            }
            if (map.containsKey("transfer.param.key.is.cloud.save.audio")) {
                mIsCloudSaveAudio = (int)map.get("transfer.param.key.is.cloud.save.audio");
            }
            if (map.containsKey("transfer.param.key.connect.timeout")) {
                mConnectTimeout = (int)map.get("transfer.param.key.connect.timeout");
            }
            if (map.containsKey("transfer.param.key.read.timeout")) {
                mReadTimeout = (int)map.get("transfer.param.key.read.timeout");
            }
            if (map.containsKey("transfer.param.key.serverurl")) {
                mServerUrl = (String)map.get("transfer.param.key.serverurl");
                mBaseServerUrl = mServerUrl;
                // The case-sensitive "https:" prefix decides which worker branch is used for every
                // request until the URL is set again.
                if (mServerUrl.startsWith("https:")) {
                    mUseHttps = true;

                } else {
                    mUseHttps = false;
                }
            }
            if (map.containsKey("transfer.param.key.http.cookie")) {
                mCookies = (String)map.get("transfer.param.key.http.cookie");
            }
            if (map.containsKey("transfer.param.key.extra.param")) {
                HashMap extraParamMap = (HashMap)map.get("transfer.param.key.extra.param");
                for (Object key : extraParamMap.keySet()) {
                    String value = (String)extraParamMap.get(key);
                    mExtraUrlParams = new StringBuilder().append(mExtraUrlParams).append("&").append(key).append("=").append(value).toString();
                }
            }
            if (map.containsKey("transfer.param.key.ignoreCertificate")) {
                mIgnoreCertificate = (boolean)map.get("transfer.param.key.ignoreCertificate");
            }
            if (map.containsKey("transfer.param.key.is.recognize.with.keyword")) {
                mIsRecognizeWithKeyword = (int)map.get("transfer.param.key.is.recognize.with.keyword");
            }
            // The keyword is read only when this flag is 1 (its default), and the keyword length
            // only when cutting is also enabled.
            if (mIsRecognizeWithKeyword == 1) {
                if (map.containsKey("vp.param.key.init.keyword")) {
                    mKeyword = (String)map.get("vp.param.key.init.keyword");
                }
                if (map.containsKey("transfer.param.key.is.recognize.cut.keyword")) {
                    mIsRecognizeCutKeyword = (int)map.get("transfer.param.key.is.recognize.cut.keyword");
                }
                if (mIsRecognizeCutKeyword == 1) {
                    if (map.containsKey("vp.result.key.keyword.data.length")) {
                        mKeywordDataLength = (int) map.get("vp.result.key.keyword.data.length");
                    }
                }
            }
        }

        // With base URL B, uid u and language 0 this gives
        // "B?cmd=6&vocab_id=md5&appid=u&voice_id=<id>&lan=0" plus the extra pairs; the worker then
        // appends "&voice_end=0…".
        mServerUrl = mBaseServerUrl + "?cmd=6&vocab_id=md5&appid="+mUserId +"&voice_id="+ mCurrentVoiceId +"&lan="+ mLanguage + mExtraUrlParams;

        StringBuilder sb = new StringBuilder("&appid=").append(mUserId)
                .append("&vr_domain=10")
                .append("&max_result_count=1")
                .append("&samples_per_sec=16000")
                .append("&bits_per_sample=16")
                .append("&voice_file_type=1");
        sb.append("&voice_encode_type=").append(mVoiceDataFormat != 1 ? 10 : 1);
        sb.append("&result_type=5")
                .append("&sv_age=").append(mIsNeedSVAge)
                .append("&is_cloud_save_audio=").append(mIsCloudSaveAudio);
        // The keyword fields are sent only for a non-empty keyword, and keyword_cut stays 0 unless
        // cutting was enabled.
        if (!TextUtils.isEmpty(mKeyword)) {
            sb.append("&keyword=").append(mKeyword).append("&keyword_cut=").append(mKeywordDataLength);
        }
        mHttpBodyJoint = sb.toString();
    }

    /**
     * Parameters are parsed, and the voiceid event sent, before the network check, so a listener
     * can get a voice id followed by error 1999 with no worker started.
     */
    private void startDec(HashMap map) {
        parseParams(map);

        if (!Utility.isNetworkAvailable(mContext)) {
            callback("transfer.feedback.error", AISpeechError.getErrorMap(1999), null);
            return;
        }

        // The queue is cleared and the new runnable installed before mIsWorking is set and the
        // task submitted, so the worker's first loop check passes and stale chunks are not sent.
        mUploadQueue.clear();
        mUploadRunnable = new UploadRunnable();
        mIsWorking = true;
        mHasSpeechData = false;
        ThreadPoolUtil.executeRunnable(mUploadRunnable);
    }

    /**
     * Like cancel, this only clears the flag; the end of an utterance reaches the server through a
     * type 3 chunk.
     */
    private void stopDec() {
        mIsWorking = false;
    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    /**
     * Commands are matched ignoring case, and unknown commands are ignored.
     */
    @Override
    public void send(String command, HashMap map, byte[] data) {
        if (command.equalsIgnoreCase("transfer.cmd.start")) {
            startDec(map);
        } else if (command.equalsIgnoreCase("transfer.cmd.stop")) {
            stopDec();
        } else if (command.equalsIgnoreCase("transfer.cmd.cancel")) {
            cancelDec();
        } else if (command.equalsIgnoreCase("transfer.cmd.data")) {
            dataDec(map, data);
        }
    }


    /**
     * Once this is cleared, callback drops every later event.
     */
    @Override
    public void unregisterListener() {
        mListener = null;
    }
}
