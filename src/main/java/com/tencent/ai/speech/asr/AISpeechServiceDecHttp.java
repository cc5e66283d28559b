/*
 * Streams recorded audio to a speech-recognition HTTP server, one chunk per POST, and relays the
 * server's replies to an owning service as callback commands. Commands arrive through send.
 * dec.start reads the parameters, builds the upload URL and the body prefix, clears the queue and
 * starts an upload task on a shared cached thread pool. dec.data and dec.stop append AudioMessage
 * chunks to a shared LinkedList that is guarded by its own lock. The upload task takes the head of
 * that list, posts scene info, a parameter block and the audio bytes, and removes the head only
 * after a 200 reply with a non-empty body. After the last chunk it sends an empty package carrying
 * the recognized text, and the reply to that package is forwarded as the final result.
 */
package com.tencent.ai.speech.asr;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.AESUtils;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.Utility;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AISpeechServiceDecHttp implements AISpeechService {
    public static final String TAG = "AISpeechServiceDecHttp";
    private Context mContext;
    private AISpeechService mOwner;
    /**
     * Queue of chunks shared between the caller thread, which appends, and the upload task, which
     * peeks and removes the head; every access locks the list itself.
     */
    LinkedList<AudioMessage> mCachedMessageList;
    String mByte00;
    /**
     * Set by stopDec so that repeated stop commands queue at most one last chunk; parseParams
     * resets it for the next session.
     */
    private boolean mIsFinished;
    /**
     * Latest speech flag reported with dec.data. It decides in stopDec whether a last chunk is
     * queued or error 3101 is sent, and in the upload task whether partial results are forwarded.
     */
    boolean mHasSpeech;
    /**
     * Base request URL built by parseParams; each package appends its own end flags, user info and
     * scene lengths to it.
     */
    String mUploadUrl;
    private String mVoiceId;
    private String mAppId;
    private String mVoiceLanguage;
    String mSceneInfo;
    byte[] mSceneEncrypt;
    /**
     * Scene info set by dec.update.params; it replaces mSceneInfo only for the closing package,
     * and only when non-empty.
     */
    String mFinalSceneInfo;
    byte[] mFinalSceneEncrypt;
    /**
     * Query-style parameter string that the upload task wraps between the 0x03 and 0x00 bytes in
     * every request body.
     */
    String mHttpBodyJoint;
    String mByte3;
    /**
     * Text of the first sentence in the last chunk's reply, URL-encoded into the closing package's
     * URL.
     */
    String mFinalVoiceText;
    String mCookies;
    /**
     * Age and gender read from the last chunk's reply; -1 means absent and keeps them out of the
     * closing package URL.
     */
    int mAge;
    int mGender;
    /**
     * Static, so all instances share it; the cached pool lets each submitted upload task run
     * without waiting for another to finish.
     */
    private static ExecutorService sUploadFixedThreadPool;
    /**
     * Current upload task; setupConnection stops the previous one before replacing it, and
     * cancelDec stops it.
     */
    private TransferUploadRunable mUploadRunable;
    private static final String DEFAULT_TRANSFER_SERVER_URL = "http://asr-server.example:80/cgi-bin/voicereco";
    private static final String DEFAULT_URL_JOINT_STRING = "?cmd=6&vocab_id=md5";
    private static final String DEFAULT_APP_ID = "1";
    private static final String DEFAULT_VOICE_LANGUAGE = "0";
    private static final String DEFAULT_ENCODE_MODE = "1";
    private static final String DEFAULT_SCENE_INFO = "{\"_comminfo\":{\"appid\":\"1\",\"vr_type\":\"1\",\"subid\":\"2\",\"voice_platform\":\"ailab\",\"sdk_version\":\"1.0.1\",\"ip\":\"203.0.113.10\"}}";
    private static final String DEFAULT_REQUEST_COOKIE = "kt_login=qq;vuserid=;vusession=;appid=YOUR_APP_ID;oauth_consumer_key=YOUR_APP_ID;openid=YOUR_OPENID;access_token=YOUR_ACCESS_TOKEN;kt_userid=YOUR_USER_ID;main_login=qq;kt_license_account=YOUR_LICENSE_ACCOUNT;kt_nick_name=YOUR_NICK_NAME;kt_login_support=qq,wx;kt_boss_channel=tx_cibn;old_main_login=;old_openid=;old_vuserid=;pic_level=0";

    /**
     * Sets every session field to an empty or default value; parseParams overwrites most of them
     * on each start. mVoiceLanguage is kept across sessions unless a start passes lan. mAge,
     * mGender and mFinalVoiceText are reset only here and are overwritten when a last-chunk reply
     * arrives.
     */
    public AISpeechServiceDecHttp(Context context) {
        this.mOwner = null;
        this.mCachedMessageList = new LinkedList();
        this.mIsFinished = false;
        this.mHasSpeech = false;
        this.mUploadUrl = null;
        this.mVoiceId = "";
        this.mAppId = "";
        this.mVoiceLanguage = "0";
        this.mSceneInfo = "";
        this.mSceneEncrypt = null;
        this.mFinalSceneInfo = "";
        this.mFinalSceneEncrypt = null;
        this.mHttpBodyJoint = null;
        this.mFinalVoiceText = "";
        this.mCookies = "";
        this.mAge = -1;
        this.mGender = -1;
        this.mUploadRunable = null;
        this.mContext = context;
        // 0x00 and 0x03 delimit the parameter block inside the request body
        byte[] a = new byte[]{(byte)0};
        // With Android's UTF-8 default charset, a single 0x00 or 0x03 byte decodes to one char and
        // encodes back to the same byte in voiceJoint.getBytes().
        this.mByte00 = new String(a);
        byte[] b = new byte[]{(byte)3};
        this.mByte3 = new String(b);
    }

    /**
     * The owner receives every callback; without one, sendToOwner drops them silently.
     */
    public void setOwner(AISpeechService aiSpeechService) {
        this.mOwner = aiSpeechService;
    }

    public void sendToOwner(String cmd, HashMap args, byte[] data) {
        if(this.mOwner != null) {
            this.mOwner.send(cmd, args, data);
        }

    }

    /**
     * Dispatches on the command name, ignoring case; unknown commands are ignored. dec.start must
     * come first so that the URL and body prefix exist when the upload task builds its first
     * request.
     */
    @Override
    public void send(String cmd, HashMap args, byte[] data) {
        if(cmd.equalsIgnoreCase("dec.start")) {
            this.startDec(args);
        } else if(cmd.equalsIgnoreCase("dec.stop")) {
            this.stopDec(args, data);
        } else if(cmd.equalsIgnoreCase("dec.cancel")) {
            this.cancelDec();
        } else if(cmd.equalsIgnoreCase("dec.data")) {
            this.dataDec(args, data);
        } else if(cmd.equalsIgnoreCase("dec.update.params")) {
            this.updateParams(args);
        }

    }

    /**
     * Parameters are parsed first because setupConnection needs mUploadUrl; the queue is cleared
     * before the new task starts so that chunks from an earlier session are not sent.
     */
    private void startDec(HashMap<String, Object> args) {
        this.parseParams(args);
        synchronized(this.mCachedMessageList) {
            this.mCachedMessageList.clear();
        }
        this.setupConnection();
    }

    /**
     * Only the first stop after a start has any effect. When speech was seen, the stop data
     * becomes the last chunk, which makes the upload task queue the closing package. Without
     * speech, error 3101 goes to the owner and nothing more is queued.
     */
    private void stopDec(HashMap<String, Object> args, byte[] data) {
        if(!this.mIsFinished) {
            if(this.mHasSpeech) {
                // Callers must supply KEY_SOURCE_DATA_LENGTH as an Integer; a missing key throws
                // on unboxing, because this lookup is not inside a try like the speech flag.
                int sourceDataLength = ((Integer)args.get("KEY_SOURCE_DATA_LENGTH")).intValue();
                AISpeechServiceDecHttp.AudioMessage audioMessage = new AISpeechServiceDecHttp.AudioMessage(data, sourceDataLength);
                // Marking the chunk as last is what later adds voice_data_end=1 and triggers the
                // closing package.
                audioMessage.mIsLast = true;
                synchronized(this.mCachedMessageList) {
                    this.mCachedMessageList.add(audioMessage);
                }
            } else {
                this.sendToOwner("dec.callback.error", Utility.errorInfoToMap(3101), (byte[])null);
            }

            this.mIsFinished = true;
        }

    }

    /**
     * Sets the stop flag only. The task finishes any request in progress and exits at its next
     * loop check, and no callback is sent.
     */
    private void cancelDec() {
        if(this.mUploadRunable != null) {
            this.mUploadRunable.stopThread();
        }

    }

    /**
     * Updates the speech flag on every data command, even one without audio; a missing or
     * wrong-typed flag is logged and the previous value is kept.
     */
    private void dataDec(HashMap<String, Object> args, byte[] data) {
        try {
            this.mHasSpeech = ((Boolean)args.get("KEY_HAS_SPEECHING")).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null or empty audio is not queued.
        if(data != null && data.length != 0) {
            // The seq offset in later requests grows by this length rather than by data.length.
            int sourceDataLength = ((Integer)args.get("KEY_SOURCE_DATA_LENGTH")).intValue();
            AISpeechServiceDecHttp.AudioMessage audioMessage = new AISpeechServiceDecHttp.AudioMessage(data, sourceDataLength);
            synchronized(this.mCachedMessageList) {
                this.mCachedMessageList.add(audioMessage);
            }

        }
    }

    /**
     * Can arrive mid-session. The closing package reads mFinalSceneInfo only when it is built, so
     * an update before then is used. Without the key, the final scene info becomes empty and the
     * closing package falls back to mSceneInfo.
     */
    private void updateParams(HashMap<String, Object> args) {
        this.mFinalSceneInfo = "";
        if(args.containsKey("key_asr_scene_info")) {
            this.mFinalSceneInfo = (String)args.get("key_asr_scene_info");
        }

        // Encrypted with AESUtils under a fixed key; the task sends this encrypted form when it is
        // non-empty, else the plain text.
        this.mFinalSceneEncrypt = AESUtils.encrypt(this.mFinalSceneInfo.getBytes(), "YOUR_AES_KEY_16B");
    }

    /**
     * Resets the session flags and rebuilds, from args or defaults, the cookie, the scene info and
     * its encrypted form, the upload URL and the body parameter string. Values are cast to String
     * or HashMap, so a wrong type throws ClassCastException out of startDec.
     */
    private void parseParams(HashMap<String, Object> args) {
        this.mHasSpeech = false;
        this.mIsFinished = false;
        this.mVoiceId = "";
        if(args.containsKey("key_asr_voice_id")) {
            this.mVoiceId = (String)args.get("key_asr_voice_id");
        }

        this.mAppId = "1";
        if(args.containsKey("key_asr_app_id")) {
            this.mAppId = (String)args.get("key_asr_app_id");
        }

        this.mCookies = "kt_login=qq;vuserid=;vusession=;appid=YOUR_APP_ID;oauth_consumer_key=YOUR_APP_ID;openid=YOUR_OPENID;access_token=YOUR_ACCESS_TOKEN;kt_userid=YOUR_USER_ID;main_login=qq;kt_license_account=YOUR_LICENSE_ACCOUNT;kt_nick_name=YOUR_NICK_NAME;kt_login_support=qq,wx;kt_boss_channel=tx_cibn;old_main_login=;old_openid=;old_vuserid=;pic_level=0";
        if(args.containsKey("key_asr_request_cookie")) {
            this.mCookies = (String)args.get("key_asr_request_cookie");
        }

        // Kept local; the server address ends up only inside mUploadUrl.
        String server = "http://asr-server.example:80/cgi-bin/voicereco";
        if(args.containsKey("key_asr_nlu_server")) {
            server = (String)args.get("key_asr_nlu_server");
        }

        if(args.containsKey("lan")) {
            this.mVoiceLanguage = (String)args.get("lan");
        }

        this.mSceneInfo = "{\"_comminfo\":{\"appid\":\"1\",\"vr_type\":\"1\",\"subid\":\"2\",\"voice_platform\":\"ailab\",\"sdk_version\":\"1.0.1\",\"ip\":\"203.0.113.10\"}}";
        if(args.containsKey("key_asr_scene_info")) {
            this.mSceneInfo = (String)args.get("key_asr_scene_info");
        }

        // Encrypted once per start, and every package reuses the same bytes.
        this.mSceneEncrypt = AESUtils.encrypt(this.mSceneInfo.getBytes(), "YOUR_AES_KEY_16B");

        String vocabId;
        HashMap urlJoint;
        String key_asr_encode_type;
        String cmd = "6";
        vocabId = "md5";
        // With key_asr_url_joint, cmd and vocab_id can be overridden, and every other entry except
        // scene_len is appended as key=value, without URL encoding, in the map's iteration order.
        // Example: {cmd=7, foo=bar} gives
        // server?cmd=7&vocab_id=md5&appid=…&voice_id=…&lan=…&foo=bar.
        if(args.containsKey("key_asr_url_joint")) {
            urlJoint = (HashMap)args.get("key_asr_url_joint");
            StringBuilder key = new StringBuilder();
            key.append(server);
            key.append("?cmd=");
            String value = cmd;
            if(urlJoint.containsKey("cmd")) {
                value = (String)urlJoint.get("cmd");
            }

            key.append(value);
            key.append("&vocab_id=");
            String vocabIdValue = vocabId;
            if(urlJoint.containsKey("vocab_id")) {
                vocabIdValue = (String)urlJoint.get("vocab_id");
            }

            key.append(vocabIdValue);
            key.append("&appid=");
            key.append(this.mAppId);
            key.append("&voice_id=");
            key.append(this.mVoiceId);
            key.append("&lan=");
            key.append(this.mVoiceLanguage);
            this.mUploadUrl = key.toString();
            Iterator voice_encode_type = urlJoint.keySet().iterator();

            while(voice_encode_type.hasNext()) {
                key_asr_encode_type = (String)voice_encode_type.next();
                // scene_len is skipped because the task appends its own scene_len, computed per
                // package.
                if(!"cmd".equals(key_asr_encode_type) && !"vocab_id".equals(key_asr_encode_type) && !"scene_len".equals(key_asr_encode_type)) {
                    String vr_domain = (String)urlJoint.get(key_asr_encode_type);
                    this.mUploadUrl = this.mUploadUrl + "&" + key_asr_encode_type + "=" + vr_domain;
                }
            }
        } else {
            // Same layout as the joint branch, using the default cmd 6 and vocab_id md5.
            this.mUploadUrl = server + "?cmd=6&vocab_id=md5&appid=" + this.mAppId + "&voice_id=" + this.mVoiceId + "&lan=" + this.mVoiceLanguage;
        }

        key_asr_encode_type = "1";
        String vrDomain = "10";
        String max_result_count = "1";
        String result_type = "5";
        // Four keys have defaults and fixed positions. The audio format fields (16000 samples per
        // second, 16 bits, file type 1) are fixed in both branches. Other entries are appended in
        // iteration order.
        if(args.containsKey("key_asr_http_body_joint")) {
            HashMap bodyJoint = (HashMap)args.get("key_asr_http_body_joint");
            if(bodyJoint.containsKey("key_asr_encode_type")) {
                key_asr_encode_type = (String)bodyJoint.get("key_asr_encode_type");
            }

            if(bodyJoint.containsKey("vr_domain")) {
                vrDomain = (String)bodyJoint.get("vr_domain");
            }

            if(bodyJoint.containsKey("max_result_count")) {
                max_result_count = (String)bodyJoint.get("max_result_count");
            }

            if(bodyJoint.containsKey("result_type")) {
                result_type = (String)bodyJoint.get("result_type");
            }

            StringBuilder bodyBuilder = new StringBuilder();
            bodyBuilder.append("&appid=");
            bodyBuilder.append(this.mAppId);
            bodyBuilder.append("&vr_domain=");
            bodyBuilder.append(vrDomain);
            bodyBuilder.append("&max_result_count=");
            bodyBuilder.append(max_result_count);
            bodyBuilder.append("&samples_per_sec=16000&bits_per_sample=16&voice_file_type=1&voice_encode_type=");
            bodyBuilder.append(key_asr_encode_type);
            bodyBuilder.append("&result_type=");
            bodyBuilder.append(result_type);
            this.mHttpBodyJoint = bodyBuilder.toString();
            Iterator bodyKeys = bodyJoint.keySet().iterator();

            while(bodyKeys.hasNext()) {
                // vocabId is reused here as the loop key; its earlier value mattered only to the
                // URL branch above.
                vocabId = (String)bodyKeys.next();
                if(!"key_asr_encode_type".equals(vocabId) && !"vr_domain".equals(vocabId) && !"max_result_count".equals(vocabId) && !"result_type".equals(vocabId)) {
                    String bodyValue = (String)bodyJoint.get(vocabId);
                    this.mHttpBodyJoint = this.mHttpBodyJoint + "&" + vocabId + "=" + bodyValue;
                }
            }
        } else {
            // Defaults: encode type 1, domain 10, one result, result type 5.
            this.mHttpBodyJoint = "&appid=" + this.mAppId + "&vr_domain=10&max_result_count=1&samples_per_sec=16000&bits_per_sample=16&voice_file_type=1&voice_encode_type=1&result_type=5";
        }

    }

    /**
     * Checks the network, then the URL. Either failure sends an error and starts no task;
     * dec.callback.started is sent only after the task is submitted.
     */
    private void setupConnection() {
        if(!Utility.isNetworkConnected(this.mContext)) {
            this.sendToOwner("dec.callback.error", Utility.errorInfoToMap(2100), (byte[])null);
        } else if(this.mUploadUrl != null && !this.mUploadUrl.isEmpty()) {
            TasLog.LOGD("AISpeechServiceDecHttp", "mUploadUrl : " + this.mUploadUrl);
            // The old task still finishes any request it has already begun before it sees the
            // flag.
            if(this.mUploadRunable != null) {
                this.mUploadRunable.stopThread();
            }

            this.mUploadRunable = new TransferUploadRunable();
            sUploadFixedThreadPool.execute(this.mUploadRunable);
            this.sendToOwner("dec.callback.started", (HashMap)null, (byte[])null);
        } else {
            this.sendToOwner("dec.callback.error", Utility.errorInfoToMap(5004), (byte[])null);
        }

    }

    /**
     * Listeners are not kept; callbacks go only through the owner.
     */
    @Override
    public void registerListener(EventListener listener) {
    }

    @Override
    public void unregisterListener() {
    }

    static {
        sUploadFixedThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * One queued package: audio bytes plus flags. mIsLast marks the final audio chunk, and
     * mIsNluPackage marks the empty closing package that the task adds itself.
     */
    class AudioMessage {
        public byte[] mData;
        public boolean mIsLast;
        public boolean mIsNluPackage;
        public int mSourceDataLength;

        public AudioMessage(byte[] data, int sourceDataLength) {
            this.mIsLast = false;
            this.mIsNluPackage = false;
            this.mSourceDataLength = 0;
            this.mData = data;
            this.mSourceDataLength = sourceDataLength;
        }
    }

    /**
     * Loop that posts queued packages in order, one HTTP connection per package, until it is
     * stopped, finishes or fails. Its fields hold the running seq offset, the stop flag and
     * failure counters that reset after each successful package.
     */
    class TransferUploadRunable implements Runnable {
        private final int MAX_PACKAGE_RETRY_TIME = 1;
        /**
         * Sum of mSourceDataLength over the packages already acknowledged, sent as seq=. Example:
         * after chunks of 640 and 320, the third request carries seq=960.
         */
        private int uploadOffset = 0;
        /**
         * Checked only at the top of each loop pass, so a stop does not interrupt a request in
         * progress.
         */
        private boolean isThreadStop = false;
        private int connectFailTime = 0;
        private int connectReadFailTime = 0;
        /**
         * True after a failed attempt until the next success; reported as is_retry in the
         * start_package log.
         */
        private boolean isPackageRetry = false;

        @Override
        public void run() {
            while(!this.isThreadStop) {
                AudioMessage message = null;
                // Peeks without removing; the head stays queued until its request succeeds.
                synchronized(mCachedMessageList) {
                    if(mCachedMessageList.size() != 0) {
                        message = mCachedMessageList.getFirst();
                        // The closing package is queued behind the last chunk as soon as that
                        // chunk is peeked, so it is sent right after the chunk is acknowledged.
                        if(message.mIsLast) {
                            // after the last audio chunk, queue an empty package that requests the final result
                            AudioMessage nluMessage = new AudioMessage(new byte[0], 0);
                            nluMessage.mIsNluPackage = true;
                            mCachedMessageList.add(nluMessage);
                        }
                    }
                }

                // Polls every 5 ms while the queue is empty.
                if(message == null) {
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                int sourceDataLength = message.mSourceDataLength;
                // Body parameter block: 0x03, the body string, then timestamp, seq, len and end,
                // then 0x00. end is 1 only for the closing package, whose len is 0. A middle chunk
                // carries, for example, seq=960&len=320&end=0.
                StringBuilder voiceJointBuilder = new StringBuilder();
                voiceJointBuilder.append(mByte3);
                voiceJointBuilder.append(mHttpBodyJoint);
                voiceJointBuilder.append("&timestamp=");
                voiceJointBuilder.append(System.currentTimeMillis());
                voiceJointBuilder.append("&seq=");
                voiceJointBuilder.append(this.uploadOffset);
                voiceJointBuilder.append("&len=");
                voiceJointBuilder.append(sourceDataLength);
                voiceJointBuilder.append("&end=");
                int voiceFinished = 0;
                if (message.mIsNluPackage) {
                    voiceFinished = 1;
                }
                voiceJointBuilder.append(voiceFinished);
                voiceJointBuilder.append(mByte00);
                String voiceJoint = voiceJointBuilder.toString();
                String voiceText;
                try {
                    // Encoded on every pass, but only the closing package uses it; before a
                    // last-chunk reply has arrived it is the empty string.
                    voiceText = URLEncoder.encode(mFinalVoiceText, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendToOwner("dec.callback.error", Utility.errorInfoToMap(5006), (byte[])null);
                    return;
                }

                // urlJoint first collects age and gender for the closing package and is then
                // replaced by the full URL. Example: mAge 30 and mGender 1 give &age=30&gender=1.
                String urlJoint = "";
                if(message.mIsNluPackage) {
                    StringBuilder userInfoBuilder = new StringBuilder();
                    userInfoBuilder.append(urlJoint);
                    String age;
                    if(mAge == -1) {
                        age = "";
                    } else {
                        age = "&age=" + mAge;
                    }

                    userInfoBuilder.append(age);
                    userInfoBuilder.append(urlJoint);
                    String gender;
                    if(mGender == -1) {
                        gender = "";
                    } else {
                        gender = "&gender=" + mGender;
                    }

                    userInfoBuilder.append(gender);
                    urlJoint = userInfoBuilder.toString();
                }

                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(mUploadUrl);
                String voiceDataEnd;
                // The last audio chunk gets voice_data_end=1&voice_end=0, the closing package gets
                // voice_end=1 with the recognized text, and every other package gets voice_end=0.
                if(message.mIsLast) {
                    voiceDataEnd = "&voice_data_end=1";
                } else {
                    voiceDataEnd = "";
                }

                urlBuilder.append(voiceDataEnd);
                String voiceEnd;
                if(message.mIsNluPackage) {
                    StringBuilder voiceEndBuilder = new StringBuilder();
                    voiceEndBuilder.append("&voice_end=1&voice_text=");
                    voiceEndBuilder.append(voiceText);
                    voiceEnd = voiceEndBuilder.toString();
                } else {
                    voiceEnd = "&voice_end=0";
                }

                urlBuilder.append(voiceEnd);
                urlBuilder.append(urlJoint);
                urlJoint = urlBuilder.toString();

                String sceneInfo;
                byte[] sceneEncrypt;
                // The closing package uses the scene info from dec.update.params when one was set;
                // all other packages use the start-time scene info.
                if(message.mIsNluPackage && !TextUtils.isEmpty(mFinalSceneInfo)) {
                    TasLog.LOGD("AISpeechServiceDecHttp", "last ok");
                    sceneInfo = mFinalSceneInfo;
                    sceneEncrypt = mFinalSceneEncrypt;
                } else {
                    sceneInfo = mSceneInfo;
                    sceneEncrypt = mSceneEncrypt;
                }

                // packageSize goes into Content-Length, so it must equal the bytes written below:
                // scene block, parameter block and audio. scene_len is always the plain-text
                // length; scene_after_len appears only when encrypted bytes are sent and gives
                // their length.
                int packageSize;
                if(sceneEncrypt == null || sceneEncrypt.length == 0) {
                    int sceneLength = sceneInfo.getBytes().length;
                    packageSize = sceneLength + voiceJoint.getBytes().length + message.mData.length;
                    StringBuilder sceneBuilder = new StringBuilder();
                    sceneBuilder.append(urlJoint);
                    sceneBuilder.append("&scene_len=");
                    sceneBuilder.append(sceneLength);
                    urlJoint = sceneBuilder.toString();
                } else {
                    int sceneAfterLength = sceneEncrypt.length;
                    packageSize = sceneAfterLength + voiceJoint.getBytes().length + message.mData.length;
                    int sceneLength = sceneInfo.getBytes().length;
                    StringBuilder sceneBuilder = new StringBuilder();
                    sceneBuilder.append(urlJoint);
                    sceneBuilder.append("&scene_len=");
                    sceneBuilder.append(sceneLength);
                    sceneBuilder.append("&scene_after_len=");
                    sceneBuilder.append(sceneAfterLength);
                    urlJoint = sceneBuilder.toString();
                }

                HttpURLConnection connection;
                try {
                    // A malformed URL ends the task with 5004.
                    connection = (HttpURLConnection) (new URL(urlJoint)).openConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                    sendToOwner("dec.callback.error", Utility.errorInfoToMap(5004), (byte[])null);
                    return;
                }

                if(connection == null) {
                    sendToOwner("dec.callback.error", Utility.errorInfoToMap(5004), (byte[])null);
                    break;
                }

                // Each package is bracketed by start_package and end_package log callbacks to the
                // owner.
                HashMap startLog = new HashMap();
                startLog.put("log_tag", "start_package");
                startLog.put("package_size", packageSize);
                startLog.put("is_retry", this.isPackageRetry);
                sendToOwner("dec.callback.log.package", startLog, (byte[])null);

                try {
                    // Both kinds of package use 5-second connect and read timeouts.
                    if(message.mIsNluPackage) {
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                    } else {
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                    }

                    connection.setRequestMethod("POST");
                    // Connection: close asks for a fresh connection for each package.
                    connection.setRequestProperty("Connection", "close");
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("Content-Length", packageSize + "");
                    connection.setRequestProperty("Cookie", mCookies);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The counter is at least 1 after this increment, so the check below holds: a
                    // connect failure reports 1007 for the closing package or 1001 otherwise, and
                    // the task ends.
                    ++this.connectFailTime;
                    this.isPackageRetry = true;
                    HashMap endLog = new HashMap();
                    endLog.put("log_tag", "end_package");
                    endLog.put("response", "");
                    endLog.put("is_end", Boolean.valueOf(message.mIsNluPackage));
                    endLog.putAll(Utility.errorInfoToMap(1001));
                    sendToOwner("dec.callback.log.package", endLog, (byte[])null);
                    if(this.connectFailTime >= 1) {
                        if(message.mIsNluPackage) {
                            sendToOwner("dec.callback.error", Utility.errorInfoToMap(1007), (byte[])null);
                            return;
                        }
                        sendToOwner("dec.callback.error", Utility.errorInfoToMap(1001), (byte[])null);
                        return;
                    }
                    continue;
                }

                OutputStream out = null;
                try {
                    out = connection.getOutputStream();
                    // The write order matches packageSize: scene block first, then the 0x03…0x00
                    // parameters, then the audio.
                    if(sceneEncrypt != null && sceneEncrypt.length != 0) {
                        out.write(sceneEncrypt);
                    } else {
                        out.write(sceneInfo.getBytes());
                    }
                    out.write(voiceJoint.getBytes());
                    out.write(message.mData);
                    out.flush();
                    out.close();
                    // getInputStream throws for error status codes, and that exception also lands
                    // in the catch below.
                    int responseCode = connection.getResponseCode();
                    String response = Utility.convertStreamToString(connection.getInputStream());
                    if(responseCode != 200) {
                        throw new Exception("voice responseCode is not 200");
                    }
                    if(TextUtils.isEmpty(response)) {
                        throw new Exception("voice package request response is null!");
                    }
                    // Success resets both failure counters and the retry flag.
                    this.connectFailTime = 0;
                    this.connectReadFailTime = 0;
                    this.isPackageRetry = false;
                    HashMap result = new HashMap();
                    result.put("result", response);
                    HashMap endLog = new HashMap();
                    endLog.put("log_tag", "end_package");
                    endLog.put("response", response);
                    endLog.put("is_end", message.mIsNluPackage);
                    endLog.putAll(Utility.errorInfoToMap(0));
                    sendToOwner("dec.callback.log.package", endLog, (byte[])null);
                    // The closing package's reply is the final result. The task stops itself and
                    // exits, and the next dec.start clears the queue.
                    if(message.mIsNluPackage) {
                        sendToOwner("dec.callback.data.final", result, (byte[])null);
                        this.stopThread();
                        return;
                    }
                    // Partial results are forwarded only while the latest dec.data reported
                    // speech.
                    if(mHasSpeech) {
                        sendToOwner("dec.callback.data.partial", result, (byte[])null);
                    }
                    // From the last chunk's reply, res.sentences[0].text becomes mFinalVoiceText
                    // for the closing URL, along with optional age and gender. A missing res or
                    // sentences throws and is handled below as a read failure. Blank text ends the
                    // task with 5007 before the closing package is sent.
                    if(message.mIsLast) {
                        JSONObject json = new JSONObject(response);
                        mFinalVoiceText = json.optJSONObject("res").optJSONArray("sentences").getJSONObject(0).optString("text");
                        mAge = json.optInt("age", -1);
                        mGender = json.optInt("gender", -1);
                        if(TextUtils.isEmpty(mFinalVoiceText.trim())) {
                            sendToOwner("dec.callback.error", Utility.errorInfoToMap(5007), (byte[])null);
                            return;
                        }
                    }
                    // Only here is the package dequeued and seq advanced, so this happens once per
                    // acknowledged package.
                    synchronized(mCachedMessageList) {
                        mCachedMessageList.removeFirst();
                        this.uploadOffset += sourceDataLength;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As with connect failures, the counter reaches 1 here, so a send or read
                    // failure reports 1008 for the closing package or 1002 otherwise, and the task
                    // ends.
                    ++this.connectReadFailTime;
                    this.isPackageRetry = true;
                    HashMap endLog = new HashMap();
                    endLog.put("log_tag", "end_package");
                    endLog.put("response", "");
                    endLog.put("is_end", message.mIsNluPackage);
                    endLog.putAll(Utility.errorInfoToMap(1002));
                    sendToOwner("dec.callback.log.package", endLog, (byte[])null);
                    if(this.connectReadFailTime >= 1) {
                        if(message.mIsNluPackage) {
                            sendToOwner("dec.callback.error", Utility.errorInfoToMap(1008), (byte[])null);
                        } else {
                            sendToOwner("dec.callback.error", Utility.errorInfoToMap(1002), (byte[])null);
                        }

                        return;
                    }
                } finally {
                    // Closes the stream on every path, including the success path, which has
                    // already closed it once.
                    try {
                        if(out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        /**
         * Only raises the flag; run notices it at the top of its next pass.
         */
        public void stopThread() {
            this.isThreadStop = true;
        }
    }
}
