/*
 * Streams audio chunks from the caller to a WebSocket server and passes the server's binary
 * replies back to a registered EventListener. send() dispatches four command strings. A start
 * parses parameters, then launches a down-packet loop, an upload loop that opens the socket and
 * drains an upload queue, and a heartbeat loop. Data commands enqueue audio packets that the
 * upload loop frames as 4-byte JSON length, JSON, 4-byte data length and data. Incoming frames use
 * the same layout and are queued for the down-packet loop, which reports them as partial results.
 * All loops share the volatile mIsWorking flag, which stop and cancel clear before closing the
 * socket.
 */
package com.tencent.ai.speech.component.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.ai.speech.opensource.java_websocket.client.WebSocketClient;
import com.tencent.ai.speech.opensource.java_websocket.handshake.ServerHandshake;
import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.ByteUtils;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别服务，每个语音Transfer有开始、结束和取消三个终态。
 */
public class AISpeechServiceTransferStereoMeeting implements AISpeechService {
    private final String TAG = AISpeechServiceTransferStereoMeeting.class.getSimpleName();


    private EventListener mListener;
    private Context mContext;

    /**
     * Connect URL until parseParams sees transfer.param.key.serverurl; it is also the base that
     * extra query parameters are appended to.
     */
    private final String DEFAULT_WEBSOCKET_SERVER_URL = "ws://192.168.5.150:40000";
    /**
     * Message code handled by WebsocketHandler, which reports error map 1005 for it;
     * MSG_WEBSOCKET_READ_TIMEOUT likewise maps to 1006.
     */
    private final int MSG_WEBSOCKET_CONNECT_TIMEOUT = 1000;

    private final int MSG_WEBSOCKET_READ_TIMEOUT = 1001;

    /**
     * Only mode 0 makes parseParams create and report a fresh voice id on each start; in mode 1
     * the previous id is kept.
     */
    private int mSpeakMode = 0; //说话模式。 0, 一次性   1， 连续多次
    private boolean mIsUseVad = true;// 是否使用服务器vad
    /**
     * mServerUrl is what UploadRunnable connects to and may carry a query string; mBaseServerUrl
     * keeps the bare URL so that rebuilding the query does not stack a second one.
     */
    private String mServerUrl = DEFAULT_WEBSOCKET_SERVER_URL;
    private String mBaseServerUrl = DEFAULT_WEBSOCKET_SERVER_URL;

    /**
     * Filled in parseParams as a random UUID with its dashes removed (32 hex characters); here it
     * is only logged and reported through the voiceid event.
     */
    private String mCurrentVoiceId = "";

    private int mSampleRate = 16000; //16k ,8k

    private int mVoiceDataFormat = 4;

    private int mLanguage = 0;

    private String mNetworkInfo = "unknow";

    private String mExtraUrlParams = "";

    private int mConnectTimeout = 5000;//ms
    private int mReadTimeout = 6000;//ms

    private boolean mIgnoreCertificate = true;

    /**
     * Filled by dataDec and drained by UploadRunnable, which peeks a packet, sends it and only
     * then polls it off.
     */
    private LinkedBlockingQueue<WebSocketUploadPacket> mUploadQueue = new LinkedBlockingQueue<>();
    /**
     * Holds WebSocketDownPacket objects added in onMessage and taken by DownPacketRunnable.
     */
    private LinkedBlockingQueue<Object> mDownPacketQueue = new LinkedBlockingQueue<>();

    private WebSocketClient mWebSocket;

    private DownPacketRunnable mDownPacketRunnable;

    /**
     * Volatile because it is read by the upload, heartbeat and down-packet loops on pool threads;
     * startDec sets it and stopDec/cancelDec clear it, which ends all three loops.
     */
    private volatile boolean mIsWorking = false;

    /**
     * Set by onOpen and cleared by onError/onClose; the upload and heartbeat loops do no work
     * while it is false.
     */
    private volatile boolean mIsConnected = false;

    /**
     * Reset on every start; dataDec uses it to tell a negative-index packet that arrives before
     * any audio.
     */
    private boolean mHasSpeechData = false;

    /**
     * Created lazily by startDec and set back to null on stop or cancel, so each session after a
     * stop gets a new thread.
     */
    private HandlerThread mHandlerThread = null;

    private WebsocketHandler mHandler;

    public AISpeechServiceTransferStereoMeeting(Context context) {
        mContext = context;
    }

    /**
     * @param listener 设置事件回调
     */
    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    /**
     * @param event  发送事件
     * @param params 事件对应的参数
     * @param data   音频数据
     */
    @Override
    public void send(String event, HashMap params, byte[] data) {

        // Event names are matched ignoring case; an unrecognised event is ignored without a
        // callback.
        if (event.equalsIgnoreCase("transfer.cmd.start")) {
            startDec(params);
        } else if (event.equalsIgnoreCase("transfer.cmd.stop")) {
            stopDec();
        } else if (event.equalsIgnoreCase("transfer.cmd.cancel")) {
            cancelDec();
        } else if (event.equalsIgnoreCase("transfer.cmd.data")) {
            dataDec(params, data);
        }

    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }


    private void startDec(HashMap params) {
        TasLog.LOGI(TAG, "startDec ");

        // Runs before the network check, so in speak mode 0 the listener receives a voiceid event
        // even when the start then fails with error 1999.
        parseParams(params);

        // Returning here happens before mIsWorking is set, so no loop threads or socket are
        // started for this attempt.
        if (!Utility.isNetworkAvailable(mContext)) {
            TasLog.LOGE(TAG, "startDec return isNetworkAvailable");
            callback("transfer.feedback.error", AISpeechError.getErrorMap(1999), null);
            return;
        }

        mHasSpeechData = false;
        mIsWorking = true;

        if(mHandlerThread == null){
            mHandlerThread = new HandlerThread("websocket_handler_thread");
            mHandlerThread.start();
        }
        Looper mLooper = mHandlerThread.getLooper();
        // A new handler is bound to the current looper on every start, so it follows a handler
        // thread that was just recreated.
        mHandler = new WebsocketHandler(mLooper);


        // Submitted only when no down-packet loop is running; the loop clears this field when it exits.
        synchronized (this) {
            if(mDownPacketRunnable == null){
                mDownPacketRunnable = new DownPacketRunnable();
                ThreadPoolUtil.executeRunnable(mDownPacketRunnable);
            }
        }
        // Each start gets its own UploadRunnable, and that runnable opens its own socket.
        ThreadPoolUtil.executeRunnable(new UploadRunnable());

        // HearbeatCount is static, so this reset and every later change are shared by all
        // instances of the class.
        HearbeatCount = HEARBEAT_VALUE;;
        heartbeatRunnable = new HeartbeatRunnable();
        ThreadPoolUtil.executeRunnable(heartbeatRunnable);
    }

    private void dataDec(HashMap params, byte[] data) {

        // Calls outside a started session or without a byte array are only logged and dropped.
        if (!mIsWorking || data == null) {
            TasLog.LOGE(TAG, "dataDec return  mIsWorking:" + mIsWorking + " data:" + data);
            return;
        }
        // A negative index marks the caller's end of audio; if it comes before any chunk was
        // queued, error 3005 is reported and nothing is sent. The value must be an Integer for the
        // cast to succeed. For example, a first call with index -1 yields the error, while the
        // same call after one chunk is queued like any other.
        if(params != null && params.containsKey("index") && (int)params.get("index") < 0 && !mHasSpeechData ){
            TasLog.LOGE(TAG, "dataDec  VP_NO_SPEECH" + " mHasSpeechData:" + mHasSpeechData + " mCurrentVoiceId:" + mCurrentVoiceId);
            callback("transfer.feedback.error", AISpeechError.getErrorMap(3005), null);
            return;
        }
        // Type 2 matches WebSocketPacket.TYPE_UPLOAD_DATA; the packet's JSON header and index are
        // only built when the upload loop sends it.
        WebSocketUploadPacket sendPacket = new WebSocketUploadPacket(2, data);
        mUploadQueue.add(sendPacket);
        mHasSpeechData = true;
    }

    private HeartbeatRunnable heartbeatRunnable = null ;
    private static int HEARBEAT_VALUE = 500;//当前心跳值 = HEARBEAT_VALUE* 10s. 单位10秒
    private static int HearbeatCount = HEARBEAT_VALUE;
    /**
     * Static packet index written into every upload header by getUploadData and incremented once
     * per framing; nothing in this class resets it, so indices keep rising across sessions and
     * instances.
     */
    private static int UPLOAD_PACKET_COUNT;
    private class UploadRunnable implements Runnable {
        @Override
        public void run() {

            try {
                TasLog.LOGE(TAG, "UploadRunnable WebSocket connect mServerUrl: " + mServerUrl);
                // WebSocketClient.connect returns before the handshake completes; the loop below
                // waits for onOpen to set mIsConnected before sending.
                mWebSocket = new WebSocketListenerImpl(new URI((mServerUrl)));
                // A value of 0 turns off the library's own lost-connection ping checks for this
                // socket.
                mWebSocket.setConnectionLostTimeout(0);
                mWebSocket.connect();
            } catch (URISyntaxException e) {
                TasLog.LOGE(TAG, "UploadRunnable WebSocket Exception " + " e:" + e.getMessage());
                e.printStackTrace();
                // A malformed URL ends this runnable before any socket exists, reporting error
                // 1004.
                callback("transfer.feedback.error", AISpeechError.getErrorMap(1004), null);
                return;
            }
            int sendCount = 0;

            TasLog.LOGE(TAG, "UploadRunnable WebSocket will enter while" + " mIsWorking:" + mIsWorking + " mIsConnected:" + mIsConnected);
            long preTimestamp = 0;
            long currentTimestamp = 0;
            long timestampDis = 0;
            while (mIsWorking) {
                if (!mIsConnected) {
                    continue;
                }

                // When the queue is empty the loop sleeps 5 ms before checking again.
                if(mUploadQueue.size() == 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // Peek rather than poll keeps the packet queued while it is framed and sent; the
                // poll below runs even after an exception, so a packet whose send failed is
                // dropped rather than retried.
                WebSocketUploadPacket seqPacket = mUploadQueue.peek();
                byte[] sendData = null;
                try {
                    sendData = seqPacket.getUploadData();
                    // The gap between consecutive audio packets is tracked only for the periodic
                    // log below.
                    if (seqPacket.type == 2) {
                        currentTimestamp = System.currentTimeMillis();
                        timestampDis = currentTimestamp - preTimestamp;
                        preTimestamp = currentTimestamp;
                    }

                    if (sendData != null) {

                        boolean isPrintLog = false;
                        // Logs every 500th packet after the first, at error level when the last
                        // audio gap exceeded 32 ms.
                        if (sendCount % 500 == 0 && sendCount > 0) {
                            isPrintLog = true;
                        }

                        if(isPrintLog && timestampDis > 32){
                            TasLog.LOGE(TAG, "UploadRunnable WebSocket disTimestamp:" + timestampDis + "uploadData" + " json:" + seqPacket.strJson + " sendPacketCount:" + sendCount);
                        }else if( isPrintLog ){
                            TasLog.LOGI(TAG, "UploadRunnable WebSocket disTimestamp:" + timestampDis + "uploadData" + " json:" + seqPacket.strJson + " sendPacketCount:" + sendCount);
                        }
                        if (seqPacket.type == 5) {
                            TasLog.LOGI(TAG, "UploadRunnable WebSocket TYPE_UPLOAD_HEARTBEAT" + " uploadData" + " json:" + seqPacket.strJson);
                        }
                        mWebSocket.send(sendData);
                        sendCount++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    TasLog.LOGE(TAG, "UploadRunnable WebSocket send Exception" + " vid:" + seqPacket.vid + " e:" + e.getMessage());
                }
                mUploadQueue.poll();
            }
            // Runs once mIsWorking is cleared; the socket is closed here and the shared field set
            // to null for the next session.
            mWebSocket.close();
            mWebSocket = null;
            TasLog.LOGI(TAG, "UploadRunnable WebSocket send exit" + " vid:" + " sendPacketCount:" + sendCount);
        }
    }

    /**
     * While connected, each pass sleeps 10 s and decrements the shared HearbeatCount, which
     * onMessage resets to HEARBEAT_VALUE whenever a type 5 packet arrives. Because every pass
     * sleeps 10 s, the gap is normally over 1000 ms, so sendCount ends up counting ticks; both
     * values are only logged.
     */
    private class HeartbeatRunnable implements Runnable {
        @Override
        public void run() {

            TasLog.LOGI(TAG, "HeartbeatRunnable run" + " mIsWorking:" + mIsWorking + " mIsConnected:" + mIsConnected);
            int sendCount = 0;
            long currentTimestamp = 0;
            long timestampDis = 0;
            long preTimestamp = System.currentTimeMillis();
            while (mIsWorking) {
                if (!mIsConnected) {
                    continue;
                }

                try {
                    int CurrentHeartBeatCount = HearbeatCount;
                    Thread.sleep(10000L);//10s
                    HearbeatCount--;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                currentTimestamp = System.currentTimeMillis();
                timestampDis = currentTimestamp - preTimestamp;
                preTimestamp = currentTimestamp;

                TasLog.LOGI(TAG, "HeartbeatRunnable timeDis:" + timestampDis+ " count=" + sendCount + " HearbeatCount:" + HearbeatCount);
                if (timestampDis >= 1000 || sendCount == 0) {
                    sendCount++;
                }
            }
            TasLog.LOGI(TAG, "HeartbeatRunnable exit" + " mIsWorking:" + mIsWorking + " mIsConnected:" + mIsConnected);
        }
    }

    /**
     * Library callbacks for one connection; they run on the client's own threads and publish state
     * through the outer class's fields.
     */
    private class WebSocketListenerImpl extends WebSocketClient {

        public WebSocketListenerImpl(URI uri) {
            super(uri);
        }

        public WebSocketListenerImpl(URI uri, boolean init){
            super(uri, init);
        }
        /**
         * Counts binary frames received, used only in the gap log.
         */
        private long onMessageBufferCount = 0;

        private long lastTimestamp = 0;
        private long currentTimestamp = 0;
        private long timestampDis = 0;

        @Override
        public void onOpen(ServerHandshake handshake) {
            mIsConnected = true;
            TasLog.LOGI(TAG, "WebSocketListenerImpl onOpen mCurrentVoiceId:" + mCurrentVoiceId);
            // The started event is emitted on connection, not on startDec, so it follows the
            // voiceid event.
            callback("transfer.feedback.started", null, null);
        }

        @Override
        public void onMessage(String message) {
            TasLog.LOGI(TAG, "WebSocketListenerImpl onMessage String text:" + message);
        }

        @Override
        public void onMessage(ByteBuffer byteBuffer) {

            // Frame layout is checked step by step. For a 668-byte frame with a 20-byte JSON and
            // 640 data bytes: 4 header bytes are read, 20 <= 664 - 4 passes, 4 more bytes give
            // 640, and 640 <= 640 passes.
            int length = byteBuffer.limit();
            // 下行包格式：4字节json长度 + json + 4字节数据长度 + 数据
            byte[] headDatas = new byte[4];
            if (byteBuffer.remaining() < headDatas.length) {
                TasLog.LOGE(TAG, "WebSocketListenerImpl onMessage packet too short, length:" + length);
                return;
            }
            byteBuffer.get(headDatas);

            int headLength = ByteUtils.toIntLH(headDatas);
            // The -4 reserves room for the data-length field, so the read of lengthData cannot run
            // past the buffer.
            if (headLength < 0 || headLength > byteBuffer.remaining() - 4) {
                TasLog.LOGE(TAG, "WebSocketListenerImpl onMessage invalid json length:" + headLength + " length:" + length);
                return;
            }
            byte[] jsonData = new byte[headLength];

            byteBuffer.get(jsonData);

            String json = new String(jsonData);

            byte[] lengthData = new byte[4];
            byteBuffer.get(lengthData);

            int dataLenngth = ByteUtils.toIntLH(lengthData);
            // The data length must fit in what remains; any bytes after the data are ignored.
            if (dataLenngth < 0 || dataLenngth > byteBuffer.remaining()) {
                TasLog.LOGE(TAG, "WebSocketListenerImpl onMessage invalid data length:" + dataLenngth + " length:" + length);
                return;
            }

            byte[] dataBuff = new byte[dataLenngth];
            byteBuffer.get(dataBuff);
            // The packet type comes from the JSON "type" field: type 1 is queued for delivery,
            // type 5 refreshes the heartbeat counter, and any other type is dropped.
            if (mDownPacketQueue != null) {
                WebSocketDownPacket seqPacket = new WebSocketDownPacket(json, dataBuff);
                int type = seqPacket.type;
                if (type == 1) {
                    currentTimestamp = System.currentTimeMillis();
                    timestampDis = currentTimestamp - lastTimestamp;

                    int size = mDownPacketQueue.size();
                    // A gap over 32 ms between data packets is logged at error level; the packet
                    // is queued either way.
                    if (timestampDis > 32) {
                        TasLog.LOGE(TAG, "WebSocketDownPacket timestampDis:" + timestampDis + " onMessageBufferCount:" + onMessageBufferCount + " json:" + json + " DataLen:" + dataLenngth);
                    }
                    lastTimestamp = currentTimestamp;
                    mDownPacketQueue.add(seqPacket);
                } else if (type == 5) {
                    HearbeatCount = HEARBEAT_VALUE;
                }
            }
            onMessageBufferCount++;
        }


        @Override
        public void onError(Exception ex) {
            mIsConnected = false;
            TasLog.LOGE(TAG, "WebSocketListenerImpl onError e:" + ex.getMessage());
            // Error 1004 is reported only during a session; stopDec and cancelDec clear mIsWorking
            // before closing, so their own close produces no error event.
            if(mIsWorking){
                callback("transfer.feedback.error", AISpeechError.getErrorMap(1004), null);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            mIsConnected = false;
            TasLog.LOGE(TAG, "WebSocketListenerImpl onClose mCurrentVoiceId:" + mCurrentVoiceId + "  mIsWorking:" + mIsWorking);
            // Network availability is only logged here; the reported error is 1004 either way.
            boolean isNetwork = Utility.isNetworkAvailable(mContext);
            if (!isNetwork) {
                TasLog.LOGE(TAG, "WebSocketListenerImpl onClose isNetworkAvailable：" + false);
            }

            if(mIsWorking){
                callback("transfer.feedback.error", AISpeechError.getErrorMap(1004), null);
            }
        }
    }

    /**
     * take() blocks until a packet arrives, so the loop only notices a cleared mIsWorking after
     * its next packet. On exit, if a new session has started meanwhile, the same runnable is
     * resubmitted instead of leaving startDec to start a second consumer; otherwise the field is
     * cleared so the next start submits a new one.
     */
    private class DownPacketRunnable implements Runnable {
        @Override
        public void run() {
            TasLog.LOGE(TAG, "DownPacketRunnable " + "  will enter while mIsWorking:" + mIsWorking + " mIsConnected:" + mIsConnected);
            while (mIsWorking) {

                try {
                    WebSocketDownPacket seqPacket = (WebSocketDownPacket) mDownPacketQueue.take();
                    // Type 5 equals both heartbeat constants, so this check matches down
                    // heartbeats even though it names the upload constant.
                    if (seqPacket.isHeartPacket()) {
                        continue;
                    }
                    HashMap output = new HashMap();
                    output.put("result", seqPacket.getJson());
                    // The result entry holds the raw JSON string, and the payload bytes go in the
                    // data argument; this runs on the loop's pool thread.
                    callback("transfer.feedback.partial.result", output, seqPacket.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            synchronized (AISpeechServiceTransferStereoMeeting.this) {
                if (mIsWorking) {
                    ThreadPoolUtil.executeRunnable(this);
                } else {
                    mDownPacketRunnable = null;
                }
            }
            TasLog.LOGI(TAG, "DownPacketRunnable   exit  ");
        }
    }

    private void stopDec() {
        TasLog.LOGI(TAG, "stopDec ");
        // Cleared first so the close below, and the upload loop's own close, do not report error
        // 1004 through onClose.
        mIsWorking = false;
        if (mWebSocket != null) {
            mWebSocket.close();
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mHandlerThread != null){
            mHandlerThread.quit();
            // 线程结束后不能再次start，下次开始时重新创建
            mHandlerThread = null;
        }
    }

    /**
     * Same steps as stopDec; neither sends a final packet to the server.
     */
    private void cancelDec() {
        TasLog.LOGI(TAG, "cancelDec ");
        mIsWorking = false;
        if (mWebSocket != null) {
            mWebSocket.close();
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mHandlerThread != null){
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }


    /**
     * Only keys that are present change state; fields persist across starts, so an omitted key
     * keeps the value from an earlier session. Values must be Integer, Boolean, String or HashMap
     * as cast.
     */
    private void parseParams(HashMap params) {
        if (params != null) {

            if (params.containsKey("encode.param.key.encode.type")) {
                mVoiceDataFormat = (int) params.get("encode.param.key.encode.type");
            }

            if (params.containsKey("audio.param.key.samplerate")) {
                mSampleRate = (int) params.get("audio.param.key.samplerate");
            }

            if (params.containsKey("transfer.param.key.language")) {
                mLanguage = (int) params.get("transfer.param.key.language");
            }

            if (params.containsKey("transfer.param.key.networkinfo")) {
                mNetworkInfo = (String) params.get("transfer.param.key.networkinfo");
            }

            if (params.containsKey("transfer.param.key.serverurl")) {
                mServerUrl = (String) params.get("transfer.param.key.serverurl");
                // The base URL is updated too, so later extra-param rebuilds start from the new
                // server.
                mBaseServerUrl = mServerUrl;
            }

            if( params.containsKey( "transfer.param.key.speak.mode")  ) {//说话模式。 0, 一次性   1， 连续多次
                mSpeakMode = (int) params.get("transfer.param.key.speak.mode");
            }

            if( params.containsKey( "vp.param.key.use.vad" )  ) {// 是否使用服务器vad
                mIsUseVad = (boolean) params.get("vp.param.key.use.vad");
            }

            //WebSocket url后的参数，格式为key=value，多个参数之间用&分隔。
            if( params.containsKey( "transfer.param.key.extra.param" )  ) {
                HashMap<String, String> extraParams = (HashMap<String, String>) params.get("transfer.param.key.extra.param");
                Set<String> set = extraParams.keySet();
                mExtraUrlParams = "";
                for(String key : set){
                    String value = extraParams.get(key);
                    mExtraUrlParams += "&" + key + "=" + value;
                }
                // Rebuilding from the base URL means repeated starts replace the query string
                // instead of appending another.
                mServerUrl = mBaseServerUrl;
                if (mServerUrl.endsWith("/")) {
                    mServerUrl = mServerUrl.substring(0, mServerUrl.length()-1);
                }
                mExtraUrlParams = mExtraUrlParams.substring(1, mExtraUrlParams.length());

                mServerUrl = mServerUrl + "?" + mExtraUrlParams;
            }

            if(params.containsKey("transfer.param.key.connect.timeout")){
                mConnectTimeout = (int)params.get("transfer.param.key.connect.timeout");
            }

            if(params.containsKey("transfer.param.key.read.timeout")){
                mReadTimeout = (int)params.get("transfer.param.key.read.timeout");
            }

            if(params.containsKey("transfer.param.key.ignoreCertificate")){
                mIgnoreCertificate = (boolean)params.get("transfer.param.key.ignoreCertificate");
            }

        }

        // Uses the value just parsed, or the previous one when the key was absent.
        if (mSpeakMode == 0) {
            UUID uuid = UUID.randomUUID();
            mCurrentVoiceId = uuid.toString().replaceAll("-", "");
            HashMap params1 = new HashMap();
            params1.put("vid", mCurrentVoiceId);
            callback("transfer.feedback.voiceid", params1, null);
        }
    }

    /**
     * Runs on whichever thread raised the event (caller, upload, socket, down-packet or handler
     * thread); without a listener the event is only logged.
     */
    private void callback(String event, HashMap params, byte[] data) {

        if (null != mListener) {
            mListener.onEvent(event, params, data);
        } else {
            TasLog.LOGI(TAG, "mListener is null");
        }
    }


    /**
     * Upload and down packets share type numbers: 1 is parameters upstream and data downstream,
     * and 5 is heartbeat in both directions.
     */
    private class WebSocketPacket {
        public static final int TYPE_UPLOAD_PARAM = 1;
        public static final int TYPE_UPLOAD_DATA = 2;
        public static final int TYPE_UPLOAD_FINISH = 3;
        public static final int TYPE_UPLOAD_HEARTBEAT = 5;

        public static final int TYPE_DOWN_DATA = 1;
        public static final int TYPE_DOWN_HEARTBEAT = 5;
    }


    private class WebSocketUploadPacket extends WebSocketPacket {
        private byte[] uploadData;
        public String strJson;
        public int type;
        public byte[] data;
        public String vid;

        public WebSocketUploadPacket(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }

        /**
         * Each call takes a new index from the static counter, so a packet's index is fixed when
         * it is framed, not when it is queued. The header JSON holds only numbers, so its
         * character count equals its UTF-8 byte count; for index 0, {"type":2,"index":0} is 20
         * characters, and 640 audio bytes give 4 + 20 + 4 + 640 = 668 bytes.
         */
        public byte[] getUploadData() {

            JSONObject jsonObject = new JSONObject();
            byte[] sendData = null;
            try {
                jsonObject.put("type", type);
                jsonObject.put("index", UPLOAD_PACKET_COUNT);
                UPLOAD_PACKET_COUNT++;

                String jsonStr = jsonObject.toString();
                this.strJson = jsonStr;
                byte[] jsonData = jsonStr.getBytes("UTF-8");

                byte[] jsonLenghtData = ByteUtils.toLH(jsonStr.length());
                // A null payload is sent as an empty data section with length 0.
                if (data == null) {
                    data = new byte[]{};
                }
                byte[] dataLengthData = ByteUtils.toLH(data.length);

                // 上行包格式：4字节json长度 + json + 4字节数据长度 + 数据
                sendData = new byte[jsonLenghtData.length + jsonData.length + dataLengthData.length + data.length];

                Arrays.fill(sendData, (byte) 0);

                TasLog.LOGI(TAG, "jsonStr:" + jsonStr);

                int offset = 0;
                TasLog.LOGI(TAG, "totalLen:" + sendData.length + " dataLen:" + data.length);
                System.arraycopy(jsonLenghtData, 0, sendData, offset, jsonLenghtData.length);
                offset += jsonLenghtData.length;

                System.arraycopy(jsonData, 0, sendData, offset, jsonData.length);
                offset += jsonData.length;

                System.arraycopy(dataLengthData, 0, sendData, offset, dataLengthData.length);
                offset += dataLengthData.length;

                System.arraycopy(data, 0, sendData, offset, data.length);
            } catch (Exception e) {
                TasLog.LOGE(TAG, "e:" + e.getMessage());
            }
            this.uploadData = sendData;
            return sendData;
        }
    }

    /**
     * The type is parsed once in the constructor; if the JSON fails to parse, type stays 0, so the
     * packet is neither queued as data nor treated as a heartbeat.
     */
    private class WebSocketDownPacket extends WebSocketPacket {

        private byte[] data;

        private String json;

        private int type;

        public WebSocketDownPacket(String json, byte[] data) {
            this.json = json;
            this.data = data;
            praseJson();
        }


        private void praseJson() {
            try {
                JSONObject jsonObject = new JSONObject(json);
                this.type = (int) jsonObject.get("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public byte[] getData() {
            return data;
        }

        public String getJson() {
            return json;
        }

        public boolean isHeartPacket() {
            return this.type == WebSocketPacket.TYPE_UPLOAD_HEARTBEAT;
        }
    }

    /**
     * Runs on the handler thread and turns the two timeout codes into error events 1005 and 1006;
     * stopDec and cancelDec remove its pending messages before quitting the thread.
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
}
