/*
 * Speaks text through a WebSocket service: the caller drives a session with string commands, and
 * the results come back to a registered listener as events. A start command copies options into
 * instance fields and launches three pooled workers. The request worker opens the socket and sends
 * one JSON request built from those fields. The socket's binary frames become down packets on a
 * queue, and a consumer turns them into partial-result and finish events. The volatile isWorking
 * and mIsConnected flags are shared by every loop. Stop and cancel clear isWorking before closing
 * the socket, then push a wake packet so the blocked consumer can exit.
 */
package com.tencent.ai.speech.component.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import app.util.LogStringUtil;

import com.tencent.ai.speech.opensource.java_websocket.client.WebSocketClient;
import com.tencent.ai.speech.opensource.java_websocket.handshake.ServerHandshake;
import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.JsonObjectUtils;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session state sits in instance fields that the inner workers read directly, so one instance
 * serves one session at a time. Workers are started only when their references are null, and
 * resetSessionWorkers sets those references back to null.
 */
public class AISpeechServiceTransferWebSocketTTS implements AISpeechService {
    private static final String TAG = "AISpeechServiceTransferWebSocketTTS";

    /**
     * Endpoint that parseParams uses when the options carry no server URL.
     */
    private final String DEFAULT_WEBSOCKET_SERVER_URL = "wss://asr.openai.qq.com/speech/ws/tts";
    /**
     * These hold the same values that parseParams falls back to when the volume, speed or tone
     * option is absent.
     */
    private final int Default_volume = 0;
    private final int Default_speed = 100;
    private final int Default_tone = 0;

    /**
     * Message codes for WebsocketHandler, each of which becomes an error event.
     */
    private final int MSG_WEBSOCKET_CONNECT_TIMEOUT = 1000;
    private final int MSG_WEBSOCKET_READ_TIMEOUT = 1001;

    private WebsocketHandler mHandler;
    private EventListener mListener;
    private Context mContext;
    private String sessionId;
    private int pid;
    private String key;
    private int voiceType;
    private String ttsText;
    private int volume;
    private int speed;
    private int tone;
    /**
     * Boxed flag, true only when the mode option is 0. getUploadData unboxes it, so parseParams
     * must have run before a request is built.
     */
    private Boolean streaming;

    /**
     * Read by the worker threads and the socket callbacks, and written from the caller's thread by
     * start, stop and cancel.
     */
    private volatile boolean isWorking = false;
    /**
     * Set in onOpen and cleared in onError and onClose. The request worker sends only while this
     * is true.
     */
    private volatile boolean mIsConnected = false;
    /**
     * Set once a data packet has been queued; dataDec uses it to reject a stop marker (negative
     * index) that arrives before any data.
     */
    private boolean mHasSpeechData = false;

    private int lagTest = 0;
    private WebSocketClient mWebSocket;
    /**
     * Starts at 5000 ms; parseParams replaces it with the read-timeout option when that option is
     * present.
     */
    private int connectTimeout = 5000;
    private int mReadTimeout = 6000;
    private String mNetworkInfo = "unknow";
    private boolean mIgnoreCertificate = true;
    /**
     * dataDec adds to this queue and the request worker consumes it. The worker peeks first and
     * polls only after the send attempt, so a packet stays at the head until it has been tried.
     */
    private LinkedBlockingQueue<WebSocketUploadPacket> mUploadQueue = new LinkedBlockingQueue<>();
    /**
     * onMessage fills this queue and DownPacketRunnable blocks on take. Elements are typed Object
     * and cast back to WebSocketDownPacket.
     */
    private LinkedBlockingQueue<Object> mDownPacketQueue = new LinkedBlockingQueue<>();
    private String serverAddr;

    /**
     * Created lazily by startDec; stop and cancel quit it and drop the reference, so the next
     * start builds a fresh thread.
     */
    private HandlerThread mHandlerThread = null;

    public AISpeechServiceTransferWebSocketTTS(Context context) {
        this.mContext = context;
    }


    private RequestRunnable requestRunnable;
    private DownPacketRunnable mDownPacketRunnable;

    /**
     * Static, so it is shared by all instances. It is reset to HEARBEAT_VALUE at start and on each
     * heartbeat frame, and the heartbeat loop takes one off every 10 s. From 500 with no heartbeat
     * frame, it reaches 0 after about 5000 s.
     */
    private static int HearbeatCount = 500;
    private static int HEARBEAT_VALUE = 500;
    /**
     * Static count of request JSON builds across all instances.
     */
    private static int UPLOAD_PACKET_COUNT = 0;

    /**
     * Runs on mHandlerThread's looper and turns the timeout message codes into error events for
     * the listener.
     */
    private class WebsocketHandler extends Handler {
        public WebsocketHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WEBSOCKET_CONNECT_TIMEOUT:
                    TasLog.LOGI(TAG, "WebsocketHandler handleMessage MSG_WEBSOCKET_CONNECT_TIMEOUT ");
                    // A connect timeout reaches the listener as an error event with no audio.
                    callback("transfer.feedback.error", AISpeechError.getErrorMap(1005), null);
                    break;
                case MSG_WEBSOCKET_READ_TIMEOUT:
                    TasLog.LOGI(TAG, "WebsocketHandler handleMessage MSG_WEBSOCKET_READ_TIMEOUT ");
                    callback("transfer.feedback.error", AISpeechError.getErrorMap(1006), null);
                    break;
                default:
                    TasLog.LOGI(TAG, "WebsocketHandler handleMessage unknow msg: " + msg.what);
                    break;
            }
        }
    }

    /**
     * Counts down the heartbeat counter while connected; nothing is sent from here.
     */
    private class HeartbeatRunnable implements Runnable {

        @Override
        public void run() {
            TasLog.LOGI(TAG, "HeartbeatRunnable run" + " isWorking:" + isWorking + " mIsConnected:" + mIsConnected);
            long timeCurrentDown;
            long timeLastDown = System.currentTimeMillis();

            long timeDis;
            int count = 0;
            while (isWorking) {

                if (mIsConnected) {
                    try {
                        if (HearbeatCount <= 0) {
                            // missed heartbeats are not acted on yet
                        }
                        // Because of this 10 s sleep, the loop may notice that isWorking went
                        // false up to 10 s late.
                        Thread.sleep(10000);
                        HearbeatCount--;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //第一次不计算时间差
                    timeCurrentDown = System.currentTimeMillis();
                    timeDis = timeCurrentDown - timeLastDown;
                    TasLog.LOGI(TAG, "HeartbeatRunnable timeDis:" + timeDis + " count=" + count + " HearbeatCount:" + HearbeatCount);

                    // After each 10 s sleep timeDis is about 10000 ms, which is past the 1000 ms
                    // bar, so count goes up on every connected pass.
                    if (timeDis >= 1000 || count == 0) {
                        count++;
                    }
                    timeLastDown = timeCurrentDown;
                }
            }
            LogStringUtil.logAppendedBooleanInfo(LogStringUtil.newBuilderWithString("HeartbeatRunnable exit isWorking:")
                            .append(isWorking).append(" mIsConnected:"),
                    mIsConnected, TAG);
        }
    }

    /**
     * Consumer of mDownPacketQueue: each queued data packet becomes listener events on a pooled
     * thread.
     */
    private class DownPacketRunnable implements Runnable {
        @Override
        public void run() {

            LogStringUtil.logAppendedBooleanInfo(LogStringUtil.newBuilderWithString("DownPacketRunnable   will enter while isWorking:")
                            .append(isWorking).append(" mIsConnected:"),
                    mIsConnected, TAG);

            while (isWorking) {
                try {
                    // take blocks while the queue is empty; the wake packet from
                    // resetSessionWorkers lets it return so the loop can re-check isWorking.
                    WebSocketDownPacket packet = (WebSocketDownPacket) mDownPacketQueue.take();

                    // Heartbeat-typed packets are skipped, and so is the wake packet.
                    if (packet.isHeartPacket()) {
                        continue;
                    }

                    // result is the raw frame JSON. samplingRate stays -1 when err_no is nonzero
                    // or the field is missing.
                    HashMap map = new HashMap<String, Object>();
                    map.put("result", packet.getJson());
                    map.put("samplingRate", packet.getSamplingRate());
                    map.put("isFinal", packet.getIsFinal());

                    // The decoded audio goes in the data argument; it is null when the frame
                    // failed parsing or carried a nonzero err_no.
                    callback("transfer.feedback.partial.result", map, packet.getData());
                    // For the last packet, finish follows partial.result and reuses the same map.
                    if (packet.getIsFinal()) {
                        callback("transfer.feedback.finish", map, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            TasLog.LOGI(TAG, "DownPacketRunnable   exit  ");
        }
    }


    /**
     * Opens the socket, then sends the queued request once the connection is up.
     */
    private class RequestRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // serverAddr comes from parseParams. A malformed URI is reported as an error and
                // this worker returns before its loop starts.
                mWebSocket = new WebSocketListenerImpl(new URI(serverAddr));
                // In Java-WebSocket, a value of 0 turns off the library's lost-connection ping
                // check.
                mWebSocket.setConnectionLostTimeout(0);

                // connect() returns at once and connects on the library's own thread; mIsConnected
                // turns true later, in onOpen.
                mWebSocket.connect();

            } catch (URISyntaxException e) {
                TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("UploadRunnable WebSocket Exception  e:")
                        .append(e.getMessage()).toString());
                e.printStackTrace();
                callback("transfer.feedback.error", AISpeechError.getErrorMap(1004), null);
                return;
            }

            WebSocketUploadPacket webSocketUploopacket;

            byte[] uploadData;
            long timeCurrent;
            long timeLast = 0;
            long timeDis = 0;

            // Cleared after the first send attempt, so each session sends one request packet.
            boolean isSending = true;
            int countPacket = 0;
            while (isWorking) {

                if (mIsConnected && isSending) {

                    // An empty queue is polled again every 5 ms.
                    if (mUploadQueue.size() == 0) {
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // peek keeps the packet queued during the send. The poll below removes it
                    // whether send succeeded or threw.
                    webSocketUploopacket = mUploadQueue.peek();
                    try {
                        // The bytes are rebuilt from the session fields, not from the packet's
                        // data field.
                        uploadData = webSocketUploopacket.getUploadData();
                        if (webSocketUploopacket.type == WebSocketUploadPacket.TYPE_UPLOAD_DATA) {
                            timeCurrent = System.currentTimeMillis();
                            timeDis = timeCurrent - timeLast;
                            timeLast = timeCurrent;
                        }

                        if (uploadData != null) {
                            // Logs every 500th packet, for example at 500 and 1000. A gap over 32
                            // ms since the previous data packet is logged at error level.
                            if (countPacket % 500 == 0 && countPacket > 0) {
                                if (timeDis > 32) {
                                    TasLog.LOGE(TAG, "UploadRunnable WebSocket disTimestamp:" + timeDis + "uploadData json:" + webSocketUploopacket.strJson + " sendPacketCount:" + countPacket);
                                } else {
                                    TasLog.LOGI(TAG, "UploadRunnable WebSocket disTimestamp:" + timeDis + "uploadData json:" + webSocketUploopacket.strJson + " sendPacketCount:" + countPacket);
                                }
                            }
                            if (webSocketUploopacket.type == WebSocketUploadPacket.TYPE_UPLOAD_HEARTBEAT) {
                                TasLog.LOGI(TAG, "UploadRunnable WebSocket TYPE_UPLOAD_HEARTBEAT uploadData json:" + webSocketUploopacket.strJson);
                            }
                            // send with a byte array goes out as a binary frame.
                            mWebSocket.send(uploadData);

                            countPacket++;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("UploadRunnable WebSocket send Exception vid:")
                                .append(webSocketUploopacket.vid).append(" e:")
                                .append(e.getMessage()).toString());
                    }
                    mUploadQueue.poll();
                    isSending = false;
                }

            }


            // Reached once isWorking is false; the socket is closed here as well as in stopDec or
            // cancelDec.
            mWebSocket.close();
            mWebSocket = null;
            TasLog.LOGI(TAG, "UploadRunnable WebSocket send exit vid:"
                    + " sendPacketCount:" + countPacket);

        }

    }

    /**
     * Type constants. Upload and down types are compared only within their own kind, and heartbeat
     * is 5 in both.
     */
    private class WebSocketPacket {

        public static final int TYPE_UPLOAD_PARAM = 1;
        public static final int TYPE_UPLOAD_DATA = 2;
        public static final int TYPE_UPLOAD_FINISH = 3;
        public static final int TYPE_UPLOAD_HEARTBEAT = 5;

        public static final int TYPE_DOWN_DATA = 1;
        public static final int TYPE_DOWN_HEARTBEAT = 5;
    }

    /**
     * A queued outgoing item. type picks how it is logged and timed, and the bytes sent come from
     * getUploadData.
     */
    private class WebSocketUploadPacket extends WebSocketPacket {
        public int type;
        public byte[] data;

        public String strJson;
        public String vid;

        private byte[] uploadData;

        public WebSocketUploadPacket(int packetType, byte[] packetData) {
            type = packetType;
            data = packetData;
        }

        /**
         * Builds the request from the enclosing session's fields on each call, caches the bytes in
         * uploadData and returns them. Any failure, such as unboxing a null streaming, is logged
         * and gives null, which the request worker skips.
         */
        public byte[] getUploadData() {
            byte[] uploadDataBytes = null;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("sessionid", sessionId);
                jsonObject.put("pid", pid);
                jsonObject.put("key", key);
                jsonObject.put("voice_type", voiceType);
                jsonObject.put("text", ttsText);
                jsonObject.put("volume", volume);
                jsonObject.put("speed", speed);
                jsonObject.put("tone", tone);
                // stream and stream_mode are both 1 for streaming mode and both 0 otherwise.
                jsonObject.put("stream", streaming ? 1 : 0);
                jsonObject.put("stream_mode", streaming ? 1 : 0);
                jsonObject.put("codec", "pcm");
                UPLOAD_PACKET_COUNT++;
                strJson = jsonObject.toString();
                // Encoded as UTF-8 so that non-ASCII text arrives intact.
                uploadDataBytes = strJson.getBytes("UTF-8");
            } catch (Exception e) {
                TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("e:")
                        .append(e.getMessage()).toString());
            }
            this.uploadData = uploadDataBytes;
            return uploadDataBytes;
        }
    }

    /**
     * One parsed incoming frame, carrying its audio, sampling rate and final flag.
     */
    private class WebSocketDownPacket extends WebSocketPacket {
        private int type;
        private String json;
        private String sessionid;
        private byte[] data;
        private int samplingRate = -1;
        private boolean isFinal;

        /**
         * The type is set to data before parsing, so every packet built from a frame counts as a
         * data packet.
         */
        public WebSocketDownPacket(String jsonString) {
            json = jsonString;
            type = TYPE_DOWN_DATA;
            praseJson(json);
        }

        /**
         * Skips parsing and leaves type at 0; resetSessionWorkers sets the type afterwards.
         */
        public WebSocketDownPacket(String jsonString, byte[] byteData) {
            json = jsonString;
            data = byteData;
        }

        /**
         * Without both err_no and audio the packet keeps data null, samplingRate -1 and isFinal
         * false.
         */
        private void praseJson(String jsonString) {
            JSONObject jsonObject;
            if (jsonString == null) {
                return;
            }
            try {
                jsonObject = new JSONObject(jsonString);
                if (!(jsonObject.has("err_no")
                        && jsonObject.has("audio") && true)) {
                    //JSON 格式有误
                    return;
                }
                // optInt falls back to -1, so a missing or non-numeric err_no skips the audio, but
                // final is still read.
                int errCode = jsonObject.optInt("err_no", -1);
                if (errCode == 0) {

                    byte[] bytes = Base64.decode(jsonObject.optString("audio"), Base64.DEFAULT);
                    data = bytes;
                    samplingRate = jsonObject.optInt("sampling", -1);

                }

                // get throws when final is missing; the catch then leaves isFinal false. toString
                // accepts either a JSON boolean true or the string "true".
                Object finalObj = jsonObject.get("final");
                String finalString = finalObj.toString();
                isFinal = finalString.equals("true");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getJson() {
            return json;
        }

        public byte[] getData() {
            return data;
        }

        public String getSessionid() {
            return sessionid;
        }

        public int getSamplingRate() {
            return samplingRate;
        }

        public boolean getIsFinal() {
            return isFinal;
        }

        public boolean isHeartPacket() {
            return type == TYPE_DOWN_HEARTBEAT;
        }
    }

    /**
     * Socket callbacks that run on the library's threads and update the shared flags and queues.
     */
    private class WebSocketListenerImpl extends WebSocketClient {
        private long lastTimestamp;
        private long currentTimestamp;
        private long timestampDis;
        private long onMessageBufferCount;

        public WebSocketListenerImpl(URI serverUri, boolean shareSocket) {
            super(serverUri, shareSocket);
        }

        public WebSocketListenerImpl(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            // The connection flag is set before the started event, so the request worker can send
            // as soon as the listener hears the session has started.
            mIsConnected = true;
            TasLog.LOGI(TAG, "WebSocketListenerImpl onOpen mCurrentVoiceId:");

            callback("transfer.feedback.started", null, null);
        }

        @Override
        public void onMessage(ByteBuffer byteBuffer) {
            byte[] buf = new byte[byteBuffer.limit()];
            byteBuffer.get(buf);
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String jsonString = new String(buf);

            if (mDownPacketQueue != null) {
                WebSocketDownPacket packet;
                packet = new WebSocketDownPacket(jsonString);

                // Data packets are queued whatever their err_no; the consumer decides what to
                // report.
                if (packet.type == WebSocketDownPacket.TYPE_DOWN_DATA) {
                    currentTimestamp = System.currentTimeMillis();
                    timestampDis = currentTimestamp - lastTimestamp;
                    int i = mDownPacketQueue.size();
                    lastTimestamp = currentTimestamp;
                    mDownPacketQueue.add(packet);
                } else if (packet.type == WebSocketDownPacket.TYPE_DOWN_HEARTBEAT) {
                    // A heartbeat reply restarts the countdown at 500.
                    HearbeatCount = HEARBEAT_VALUE;
                }

            }
            onMessageBufferCount++;
        }

        /**
         * Text frames are only logged and never queued.
         */
        @Override
        public void onMessage(String text) {
            TasLog.LOGI(TAG, "WebSocketListenerImpl onMessage String text:" + text);
        }

        @Override
        public void onError(Exception e) {
            // An error event goes out only while working. Stop and cancel clear isWorking before
            // closing, so a deliberate shutdown raises no error.
            mIsConnected = false;
            TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("WebSocketListenerImpl onError e:")
                    .append(e.getMessage()).toString());
            if (isWorking) {
                callback("transfer.feedback.error", AISpeechError.getErrorMap(1004), null);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // A normal shutdown also reports no error here, because isWorking is already false by
            // then.
            mIsConnected = false;
            TasLog.LOGW(TAG, LogStringUtil.newBuilderWithString("WebSocketListenerImpl onClose")
                    .append(" mCurrentVoiceId: ").append(" isWorking:")
                    .append(isWorking).toString());

            // The network check only adds a log line; the event sent below is the same either way.
            if (!Utility.isNetworkAvailable(mContext)) {
                TasLog.LOGE(TAG, "WebSocketListenerImpl onClose isNetworkAvailable\uff1afalse");
            }

            if (isWorking) {
                callback("transfer.feedback.error", AISpeechError.getErrorMap(1004), null);
            }
        }

    }


    /**
     * A null option becomes an empty map, so every field takes its default. Volume, speed and tone
     * are given on a scale centred at 5, and -1 means the option is absent. For input 8: volume
     * (8-5)*2=6, speed (8-5)*10+100=130, tone (8-5)*6=18.
     */
    private void parseParams(HashMap option) {
        HashMap params;
        if (option == null) {
            params = new HashMap<String, Object>();
        } else {
            params = option;
        }

        serverAddr = JsonObjectUtils.getObjectOrDefault(params, "tts.key.server.url", DEFAULT_WEBSOCKET_SERVER_URL);
        sessionId = JsonObjectUtils.getObjectOrDefault(params, "tts.key.sessionid", "");
        pid = JsonObjectUtils.getObjectOrDefault(params, "tts.key.pid", 0);
        key = JsonObjectUtils.getObjectOrDefault(params, "tts.key.key", "");
        voiceType = JsonObjectUtils.getObjectOrDefault(params, "tts.key.voicetype", 0);
        ttsText = JsonObjectUtils.getObjectOrDefault(params, "tts.key.text", "");
        int volumeParam = JsonObjectUtils.getObjectOrDefault(params, "tts.key.volume", -1);
        if (volumeParam == -1) {
            volume = 0;
        } else {
            volumeParam = volumeParam - 5;
            // Clamped to [-10, 10]. Input 0 gives -10 and input 10 gives 10.
            volume = Math.max(Math.min(volumeParam * 2, 10), -10);
        }
        int speedParam = JsonObjectUtils.getObjectOrDefault(params, "tts.key.speed", -1);
        if (speedParam == -1) {
            speed = 100;
        } else {
            speedParam = speedParam - 5;
            // Clamped to [50, 200]. Input 0 gives 50 and input 10 gives 150.
            speed = Math.max(Math.min(speedParam * 10 + 100, 200), 50);
        }
        int toneParam = JsonObjectUtils.getObjectOrDefault(params, "tts.key.tone", -1);
        if (toneParam == -1) {
            tone = 0;
        } else {
            toneParam = toneParam - 5;
            // Clamped to [-24, 24]. Input 10 gives 30, which is cut to 24.
            tone = Math.max(Math.min(toneParam * 6, 24), -24);
        }
        // An absent mode falls back to -1, which means non-streaming.
        streaming = JsonObjectUtils.getObjectOrDefault(params, "tts.key.mode", -1) == 0;

        // The (int) cast throws if the read-timeout value is present but not an Integer.
        connectTimeout = params.containsKey("transfer.param.key.read.timeout") ? (params.get("transfer.param.key.read.timeout") != null ? (int) params.get("transfer.param.key.read.timeout") : 5000) : 5000;
    }

    /**
     * With no network, it reports an error and starts nothing. isWorking is set before the workers
     * start so that their loops run.
     */
    private void startDec() {
        if (!Utility.isNetworkAvailable(mContext)) {
            callback("transfer.feedback.error", AISpeechError.getErrorMap(1999), null);
            return;
        }
        isWorking = true;

        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("websocket_handler_thread");
            mHandlerThread.start();
        }

        // A new handler is made on each start, on the current looper.
        mHandler = new WebsocketHandler(mHandlerThread.getLooper());

        // Workers that are still referenced are not started again, so a second start before stop
        // leaves the running workers in place while parseParams overwrites the fields they read.
        if (requestRunnable == null) {
            requestRunnable = new RequestRunnable();
            ThreadPoolUtil.executeRunnable(requestRunnable);
        }
        if (mDownPacketRunnable == null) {
            mDownPacketRunnable = new DownPacketRunnable();
            ThreadPoolUtil.executeRunnable(mDownPacketRunnable);
        }
        HearbeatCount = HEARBEAT_VALUE;
        if (heartbeatRunnable == null) {
            heartbeatRunnable = new HeartbeatRunnable();
            ThreadPoolUtil.executeRunnable(heartbeatRunnable);
        }
    }

    /**
     * isWorking is cleared first so the close below raises no error event and every loop sees the
     * flag on its next check.
     */
    private void stopDec() {

        isWorking = false;

        if (mWebSocket != null) {

            mWebSocket.close();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        // Drops the worker references and wakes the consumer before the stopped event goes out.
        resetSessionWorkers();

        callback("transfer.feedback.stoped", null, null);
    }

    private HeartbeatRunnable heartbeatRunnable;

    /**
     * Queues one upload packet for the request worker.
     */
    private void dataDec(HashMap option, byte[] data) {
        byte[] sendData = "NO DATA".getBytes();

        // Rejected while no session is running.
        if (!isWorking || sendData == null) {
            TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString("dataDec return ")
                    .append(" isWorking:").append(isWorking).append(" data:")
                    .append(data).toString());
            return;
        }

        //onLine模式下，如果 mHasSpeechData 为false，index == -1，不发声频直接发stop，这时要返回错误
        if (option != null && option.containsKey("index")) {
            // The index value must be an Integer for this cast. A negative index with nothing
            // queued yet is reported as an error.
            if ((int) option.get("index") < 0 && !mHasSpeechData) {
                callback("transfer.feedback.error", AISpeechError.getErrorMap(3005), null);
                return;
            }
        }

        WebSocketUploadPacket webSocketUploopacket = new WebSocketUploadPacket(WebSocketUploadPacket.TYPE_UPLOAD_DATA, sendData);
        mUploadQueue.add(webSocketUploopacket);
        mHasSpeechData = true;
    }

    /**
     * Runs on whichever thread raised the event: the caller, a pooled worker, the socket thread or
     * the handler thread. Events raised with no listener registered are logged and lost.
     */
    private void callback(String messageType, HashMap param, byte[] data) {
        if (mListener != null) {
            mListener.onEvent(messageType, param, data);
        } else {
            TasLog.LOGI(TAG, "mListener is null");
        }
    }

    /**
     * Same shutdown order as stopDec, and it sends the same stopped event.
     */
    private void cancelDec() {
        isWorking = false;

        if (mWebSocket != null) {

            mWebSocket.close();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }

        resetSessionWorkers();
        callback("transfer.feedback.stoped", null, null);
    }

    /**
     * Nulling the references lets the next start create new workers. The old worker objects keep
     * running until they see isWorking false.
     */
    private void resetSessionWorkers() {
        mHandlerThread = null;
        requestRunnable = null;
        mDownPacketRunnable = null;
        heartbeatRunnable = null;
        // The wake packet is built with the two-argument constructor and then typed as heartbeat,
        // so the consumer unblocks, skips it and re-checks isWorking.
        WebSocketDownPacket wakePacket = new WebSocketDownPacket(null, null);
        wakePacket.type = WebSocketDownPacket.TYPE_DOWN_HEARTBEAT;
        mDownPacketQueue.add(wakePacket);
    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void send(String cmd, HashMap option, byte[] data) {
        if (cmd.equalsIgnoreCase("transfer.cmd.start")) {
            parseParams(option);
            startDec();
        } else if (cmd.equalsIgnoreCase("transfer.cmd.stop")) {
            stopDec();
        } else if (cmd.equalsIgnoreCase("transfer.cmd.cancel")) {
            cancelDec();
        } else if (cmd.equalsIgnoreCase("transfer.cmd.data")) {
            dataDec(option, data);
        }
    }

    @Override
    public void unregisterListener() {
        // Events raised after this call are dropped.
        mListener = null;
    }


}
