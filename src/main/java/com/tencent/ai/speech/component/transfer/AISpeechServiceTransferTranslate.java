/*
 * Streams audio chunks to a speech recognition server over one raw socket and turns the server's
 * replies into listener events. Calls to send route start, stop/cancel and data commands. Each
 * data chunk is wrapped in a hand-built HTTP POST header and queued. After connecting, three
 * pooled workers share the socket: an upload worker drains the queue, a heartbeat worker adds
 * keep-alive requests, and a download worker parses responses into partial, final and finish
 * callbacks. The session counters, the decoder settings and the per-utterance result array are
 * shared between the caller's thread and these workers.
 */
package com.tencent.ai.speech.component.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ai.speech.product.tv.AITVResultArray;
import com.tencent.ai.speech.product.tv.AITVResultItem;
import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class AISpeechServiceTransferTranslate implements AISpeechService {

    private static final String TAG = AISpeechServiceTransferTranslate.class.getSimpleName();
    private static final String BLANK = " ";
    // 服务器地址
    private static final String DEFAULT_SERVER_URL = "";
    private static final String END_OF_LINE = "\r\n";
    private static final String LINKER_SIGNAL = "&";
    private static final String STRING_UID = "uid=";
    private static final String STRING_APP_KEY = "appkey=";
    private static final String STRING_TOKEN = "token=";
    private static final String STRING_FORMAT = "fmt=";
    private static final String STRING_SAMPLE_RATE = "rate=";
    private static final String STRING_BITS = "bits=";
    private static final String STRING_CHANNEL = "channel=";
    private static final String STRING_SEQUENCE = "seq=";
    private static final String STRING_LENGTH = "len=";
    private static final String STRING_END = "end=";
    private static final String STRING_LANGUAGE = "lan=";
    private static final String STRING_VOICE_ID = "vid=";
    private static final String STRING_DECODER = "decoder=";
    private static final String STRING_DECODER_INDEX = "decoder_idx=";
    private static final String STRING_HOST = "Host: ";
    private static final String STRING_CONTENT_LENGTH = "Content-Length: ";
    private static final String STRING_HTTP_VERSION = "HTTP/1.1";
    private static final String STRING_POST = "POST";
    private static final String STRING_URL_SUFFIX = "/recognize.cgi?";
    private static final String STRING_USER_AGENT = "User-Agent: curl/7.29.0";
    private static final String STRING_ACCEPT = "Accept: */*";
    private static final String STRING_CONTENT_TYPE = "Content-Type: application/x-www-form-urlencoded";
    private static final String STRING_MAOHAO = ":";
    private static final String STRING_TYPE_HEARTBEAT = "type=heartbeat";
    private static final String STRING_SPEECH_DURATION = "sp_duration=";
    private static final String STRING_SILENCE_DURATION = "sil_duration=";
    private static final String STRING_MULTI_LAN = "multi_lan=";
    private static final String STRING_ENABLE_TRANS = "enable_trans=";
    private static final String STRING_MEETING_ID = "meeting_id=";
    private static final String STRING_VAD_IDX = "vad_idx=";
    private static final String STRING_PUSH_RESULT = "push_result=";

    /**
     * Decoder mode and language codes sent as decoder= and lan=; DECODER_DEFAULT (-1) doubles as
     * the "no pending switch" marker for the next-decoder fields.
     */
    public static final int DECODER_DEFAULT = -1;
    public static final int DECODER_DEFAULT_INDEX = 0;
    public static final int DECODER_COMMON_MODE = 1;
    public static final int DECODER_TRANSLATOR_MODE = 2;
    public static final int DECODER_LANGUAGE_CHINESE = 0;
    public static final int DECODER_LANGUAGE_ENGLISH = 1;

    private Context mContext;
    private ConnectRunnable mConnectRunnable;
    private UploadRunnable mUploadRunnable;
    private DownloadRunnable mDownloadRunnable;
    private HeartBeatRunnable mHeartBeatRunnable;
    private String mServerUrl = DEFAULT_SERVER_URL;
    private EventListener mListener = null;
    private DataOutputStream mOutStream;
    private DataInputStream mInputStream;
    private String mHost = "";
    private String mPort = "";
    private Socket mSocket = null;
    private String mUid = "YOUR_UID";
    private String mAppKey = "YOUR_APP_KEY";
    private String mToken = "YOUR_TOKEN";
    /**
     * Audio description sent in every request; only mFmt can change, from the start parameters,
     * while rate, bits and channel keep these values.
     */
    private int mFmt = 1;
    private int mRate = 16000;
    private int mBits = 16;
    private int mChannel = 1;
    private String mVoiceID = "";
    /**
     * Per-utterance state reset by startOnece: mSendRealData records whether any audio went out,
     * so an end packet is sent only after real data, and mCount is the running byte offset used as
     * seq=.
     */
    private boolean mSendRealData = false;
    private int mCount = 0;
// 待上行的数据队列
    private LinkedBlockingQueue<UploadData> mCachedMessageList = new LinkedBlockingQueue<UploadData>();

// 当前使用的解码器类型
    private int mCurrentDecoderModel = DECODER_COMMON_MODE;
// 下一次要使用的解码器类型，vad尾点之后切换
    private int mNextDecoderModel = DECODER_DEFAULT;

// 当前解码器中的index，默认为0
    private int mCurrentDecoderIndex = DECODER_DEFAULT_INDEX;
// 下一次要使用的解码器index，在vad尾点切换成mNextDecoderIndex的值
    private int mNextDecoderIndex = DECODER_DEFAULT;

// 当前识别用的语言
// 0表示中文，1表示英文
    private int mCurrentLanguage = DECODER_LANGUAGE_CHINESE;

// 用于保留每个vad区间的语音时间戳，会加到每次的上行参数中
    private long mVoiceIdx = 0;
    /**
     * Zero-length body used by heartbeats, so a heartbeat sends len=0 and leaves mCount unchanged.
     */
    private byte[] empty_array = new byte[0];

    /**
     * Holds one item per utterance id, created at the VAD start point and filled in by the
     * download worker; guarded by synchronizing on the array itself when results are written.
     */
    private AITVResultArray mTVResultArray = new AITVResultArray();

    /**
     * Set by the upload worker once a queued item whose params carry a negative "index" has been
     * written; the download worker then fires the finish event once every utterance has a result.
     */
    private boolean mIsNeedEnd = false;

    public AISpeechServiceTransferTranslate(Context c) {
        mContext = c;
    }

    /**
     * Reads the listener into a local first so a concurrent unregisterListener between the null
     * check and the call cannot cause a null dereference.
     */
    private void callback(String event, HashMap params, byte[] data) {
        EventListener listener = mListener;
        if (listener != null) {
            listener.onEvent(event, params, data);
        }
    }

    @Override
    public void send(String event, HashMap params, byte[] data) {
        // Stop and cancel both go to cancelCmd, so stopping drops queued audio and pending results
        // instead of waiting for them. Unknown events are ignored.
        if ("transfer.cmd.start".equals(event)) {
            startCmd(params);
        } else if ("transfer.cmd.stop".equals(event)) {
            cancelCmd();
        } else if ("transfer.cmd.cancel".equals(event)) {
            cancelCmd();
        } else if (event.equalsIgnoreCase("transfer.cmd.data")) {
            dataCmd(params, data);
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }

    private void startCmd(HashMap<String, Object> params) {
        // Order matters: parameters are read first so mFmt is set, startOnece gives a fresh
        // utterance id and counters, and only then is the connection attempted.
        parseParams(params);
        startOnece();
        createThreadToConnect();
    }

    /**
     * Workers are stopped by flag before the socket is closed; closing unblocks any pending read
     * or write with an exception, and because isRunning is already false the workers exit without
     * reporting an error.
     */
    public void cancelCmd() {
        if (mHeartBeatRunnable != null)
            mHeartBeatRunnable.stopRunable();
        if (mUploadRunnable != null)
            mUploadRunnable.stopRunable();
        if (mDownloadRunnable != null)
            mDownloadRunnable.stopRunable();
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSocket = null;
        }
        if (mTVResultArray != null) {
            mTVResultArray.clearAll();
        }
    }

    /**
     * Precondition: params must hold "vp.result.key.vadtype" as an Integer and
     * "vp.result.key.startpoint" as a Long, since the casts unbox them and a missing key fails at
     * that point.
     */
    private void dataCmd(HashMap params, byte[] data) {
        boolean isVadEnd = false;
        int vadType = (int) params.get("vp.result.key.vadtype");
        long startpoint = (long) params.get("vp.result.key.startpoint");
        // 1：vad起点，3：vad尾点
        if (vadType == 1) {
            // A VAD start opens a new utterance: new id, counters reset, and an empty result item
            // keyed by that id with its start point, so later results can be matched by vid.
            startOnece();
            AITVResultItem tvresultItem = new AITVResultItem(mVoiceID, startpoint, 0,"");
            mTVResultArray.putItem(tvresultItem);
        } else if (vadType == 3) {
            isVadEnd = true;
        }
        if (data != null && data.length > 0) {
            // Each chunk becomes one full request: header plus audio body, with seq = bytes
            // already sent. Example: two 640-byte chunks go out as seq=0&len=640 then
            // seq=640&len=640, and a following end packet carries seq=1280&len=0&end=1.
            String httpHeaders = generateHttpHeaders(data.length, mCount, false, false, 0, 0);
            byte[] headerBytes = httpHeaders.getBytes();
            byte[] real_data = new byte[headerBytes.length + data.length];
            System.arraycopy(headerBytes, 0, real_data, 0, headerBytes.length);
            System.arraycopy(data, 0, real_data, headerBytes.length, data.length);
            UploadData uploadData = new UploadData(params, real_data);
            mCachedMessageList.add(uploadData);
            // The offset advances only after the header was built with the old value, so seq
            // always points at the start of this chunk.
            mCount += data.length;
            mSendRealData = true;
            // When the VAD end arrives together with audio, the end packet is queued right after
            // that audio so the server receives them in order.
            if (isVadEnd) {
                addEndData(params);
            }
        } else {
            // An empty or null chunk is treated as an end signal regardless of VAD type;
            // addEndData ignores it when nothing was sent yet.
            addEndData(params);
        }
    }

    /**
     * Queues the end-of-utterance request and then applies any pending decoder switch, so the end
     * packet still carries the old decoder and the switch takes effect from the next request.
     */
    private void addEndData(HashMap params) {
        if (mSendRealData == false) {
            return;
        }

        // Passing -1000 for both durations keeps sp_duration and sil_duration out of the query,
        // since only values of zero or more are written.
        String httpHeaders = generateHttpHeaders(0, mCount, true, false, -1000, -1000);
        byte[] headerBytes = httpHeaders.getBytes();

        UploadData uploadData = new UploadData(params, headerBytes);
        mCachedMessageList.add(uploadData);

        // A pending value of DECODER_DEFAULT means no switch was requested; after applying one,
        // the pending field is reset so it is applied once.
        if (mNextDecoderModel != DECODER_DEFAULT) {
            mCurrentDecoderModel = mNextDecoderModel;
            mNextDecoderModel = DECODER_DEFAULT;
        }

        if (mNextDecoderIndex != DECODER_DEFAULT) {
            mCurrentDecoderIndex = mNextDecoderIndex;
            mNextDecoderIndex = DECODER_DEFAULT;
        }
    }

    private void startOnece() {
        // The id is a random UUID with its hyphens removed, giving a 32-character hex string sent
        // as vid= and used as the key into the result array.
        mVoiceID = UUID.randomUUID().toString().replaceAll("-", "");
        mCount = 0;
        mSendRealData = false;
        // The wall-clock time at utterance start is sent as vad_idx= with every request of this
        // utterance, including end packets and heartbeats.
        mVoiceIdx = System.currentTimeMillis();
    }

    private void parseParams(HashMap<String, Object> params) {
        // Cleared on every start so a finish event from a previous session cannot carry over; a
        // null map keeps the earlier format.
        mIsNeedEnd = false;
        if (params == null) {
            return;
        }
        if (params.containsKey("encode.param.key.encode.type")) {
            mFmt = (int) params.get("encode.param.key.encode.type");
        }
    }

    /**
     * Tears down any previous session's workers and socket before connecting again, so only one
     * set of workers uses the shared streams.
     */
    public void createThreadToConnect() {
        if (mHeartBeatRunnable != null) {
            mHeartBeatRunnable.stopRunable();
        }
        if (mUploadRunnable != null) {
            mUploadRunnable.stopRunable();
        }
        if (mDownloadRunnable != null) {
            mDownloadRunnable.stopRunable();
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a network the connection is not attempted and the listener gets the error map
        // for code 1999 instead.
        if (!Utility.isNetworkAvailable(mContext)) {
            callback("transfer.feedback.error", AISpeechError.getErrorMap(1999), null);
            return;
        }
        mConnectRunnable = new ConnectRunnable();
        ThreadPoolUtil.executeRunnable(mConnectRunnable);
    }

    /**
     * Builds the request line, query string and headers as text; the caller appends exactly length
     * bytes of body, which must match the Content-Length written here. The query ends with
     * channel= followed by a space before HTTP/1.1, and a blank line closes the header.
     */
    private String generateHttpHeaders(int length, int seq, boolean isPostEnd, boolean isHeatBeat, int spDuration,
            int silDuration) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(STRING_POST).append(BLANK).append(STRING_URL_SUFFIX);
        // uid
        buffer.append(STRING_UID).append(mUid).append(LINKER_SIGNAL);
        // app_key
        buffer.append(STRING_APP_KEY).append(mAppKey).append(LINKER_SIGNAL);
        // token
        buffer.append(STRING_TOKEN).append(mToken).append(LINKER_SIGNAL);
        buffer.append(STRING_VOICE_ID).append(mVoiceID).append(LINKER_SIGNAL);
        // format
        buffer.append(STRING_FORMAT).append(mFmt).append(LINKER_SIGNAL);
        // sample rate
        buffer.append(STRING_SAMPLE_RATE).append(mRate).append(LINKER_SIGNAL);
        // bits
        buffer.append(STRING_BITS).append(mBits).append(LINKER_SIGNAL);
        // sequence
        buffer.append(STRING_SEQUENCE).append(seq).append(LINKER_SIGNAL);
        // length
        buffer.append(STRING_LENGTH).append(length).append(LINKER_SIGNAL);
        // end
        buffer.append(STRING_END).append(isPostEnd ? 1 : 0).append(LINKER_SIGNAL);
        // Heartbeats replace the decoder= field with type=heartbeat; every other field is the same
        // as for audio requests.
        if (isHeatBeat) {
            buffer.append(STRING_TYPE_HEARTBEAT).append(LINKER_SIGNAL);
        } else {
            // 解码器类型
            buffer.append(STRING_DECODER).append(mCurrentDecoderModel).append(LINKER_SIGNAL);
        }
        // 解码器index
        buffer.append(STRING_DECODER_INDEX).append(mCurrentDecoderIndex).append(LINKER_SIGNAL);
        // 语言
        buffer.append(STRING_LANGUAGE).append(mCurrentLanguage).append(LINKER_SIGNAL);
        // Negative durations are omitted. dataCmd passes 0, giving sp_duration=0&sil_duration=0 on
        // audio chunks, while end packets and heartbeats pass -1000 and omit both.
        if (spDuration >= 0) {
            buffer.append(STRING_SPEECH_DURATION).append(spDuration).append(LINKER_SIGNAL);
        }
        if (silDuration >= 0) {
            buffer.append(STRING_SILENCE_DURATION).append(silDuration).append(LINKER_SIGNAL);
        }
        String meetingID = "10000";
        // 会议ID
        buffer.append(STRING_MEETING_ID).append(meetingID).append(LINKER_SIGNAL);
        // 语音的时间戳
        buffer.append(STRING_VAD_IDX).append(mVoiceIdx).append(LINKER_SIGNAL);
        buffer.append(STRING_PUSH_RESULT).append("1").append(LINKER_SIGNAL);
        buffer.append(STRING_ENABLE_TRANS).append("0").append(LINKER_SIGNAL);
        buffer.append(STRING_MULTI_LAN).append("9").append(LINKER_SIGNAL);
        // channel
        buffer.append(STRING_CHANNEL).append(mChannel).append(BLANK);
        // version
        buffer.append(STRING_HTTP_VERSION).append(END_OF_LINE);
        // user agent
        buffer.append(STRING_USER_AGENT).append(END_OF_LINE);
        // host
        buffer.append(STRING_HOST).append(mHost).append(STRING_MAOHAO).append(mPort).append(END_OF_LINE);
        // accept
        buffer.append(STRING_ACCEPT).append(END_OF_LINE);
        // length
        buffer.append(STRING_CONTENT_LENGTH).append(length).append(END_OF_LINE);
        // content type
        buffer.append(STRING_CONTENT_TYPE).append(END_OF_LINE);
        // next line
        buffer.append(END_OF_LINE);
        // Example shape: "POST /recognize.cgi?uid=…&…&channel=1 HTTP/1.1\r\n" followed by
        // User-Agent, Host host:port, Accept, Content-Length, Content-Type lines and an empty
        // line.
        return buffer.toString();
    }

    /**
     * Runs on the pool so the socket connect does not block the caller; any failure, including a
     * bad URL or refused connection, is reported as the error map for code 9999.
     */
    private class ConnectRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // The server URL must contain an explicit port, since URL.getPort returns -1 when
                // none is given and that value is then passed to the socket.
                mHost = new URL(mServerUrl).getHost();
                mPort = new URL(mServerUrl).getPort() + "";

                mSocket = new Socket(mHost, Integer.parseInt(mPort));
                // Both streams are assigned before any worker starts, because the workers read
                // these fields directly.
                mInputStream = new DataInputStream(mSocket.getInputStream());
                mOutStream = new DataOutputStream(mSocket.getOutputStream());

                mHeartBeatRunnable = new HeartBeatRunnable();
                ThreadPoolUtil.executeRunnable(mHeartBeatRunnable);

                mUploadRunnable = new UploadRunnable();
                ThreadPoolUtil.executeRunnable(mUploadRunnable);

                mDownloadRunnable = new DownloadRunnable();
                ThreadPoolUtil.executeRunnable(mDownloadRunnable);

            } catch (Exception e) {
                e.printStackTrace();
                HashMap feedErrorMap = AISpeechError.getErrorMap(9999);
                callback("transfer.feedback.error", feedErrorMap, null);
            }
        }
    }

    /**
     * Queues a keep-alive request roughly every 50 seconds: each 50 ms tick adds 50 to sleepTime,
     * and once it passes 50000 a heartbeat is queued and the counter restarts.
     */
    private class HeartBeatRunnable implements Runnable {
        private boolean isRunning = true;
        private long sleepTime = 0;

        @Override
        public void run() {
            try {
                TasLog.LOGE(TAG, "启动心跳线程  ");
                while (isRunning) {
                    sleepTime += 50;
                    // On the iteration that queues a heartbeat the thread does not sleep, so that
                    // pass costs no tick; the next ones resume the 50 ms wait.
                    if (sleepTime > 50000) {
                        sleepTime = 0;
                        String httpHeaders = generateHttpHeaders(empty_array.length, mCount, false, true, -1000, -1000);
                        byte[] headerBytes = httpHeaders.getBytes();
                        UploadData uploadData = new UploadData(new HashMap(), headerBytes);
                        mCachedMessageList.add(uploadData);
                        mCount += empty_array.length;
                    } else {
                        Thread.sleep(50);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exit while isRunning is still true means the loop was broken by an exception, so
            // the listener is told; a flag-based stop stays silent.
            if (isRunning) {
                HashMap feedErrorMap = AISpeechError.getErrorMap(9999);
                callback("transfer.feedback.error", feedErrorMap, null);
            }
        }

        public void stopRunable() {
            isRunning = false;
        }
    }

    /**
     * Single writer for the socket: sends queued requests in FIFO order, so audio chunks, end
     * packets and heartbeats reach the server in the order they were queued.
     */
    private class UploadRunnable implements Runnable {
        private boolean isRunning = true;

        @Override
        public void run() {
            try {
                TasLog.LOGE(TAG, "启动上行线程  ");
                while (isRunning) {
                    // Polls the queue every 50 ms instead of blocking on take, so a stop request
                    // is noticed within one tick.
                    if (mCachedMessageList.size() == 0) {
                        Thread.sleep(50);
                        continue;
                    }
                    // The item is only peeked before writing and removed after a successful write;
                    // if the write throws, it stays queued and the worker exits.
                    UploadData uploadData = mCachedMessageList.peek();
                    byte[] real_data = uploadData.data;
                    HashMap params = uploadData.params;
                    mOutStream.write(real_data);
                    mOutStream.flush();
                    // A negative "index" in the params of a sent item marks the last data of the
                    // session and arms the finish check in the download worker.
                    if (params.containsKey("index")) {
                        int index = (int) params.get("index");
                        if (index < 0) {
                            mIsNeedEnd = true;
                        }
                    }
                    mCachedMessageList.poll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The output stream is closed and cleared however the loop ends, so a later
                // session must create new streams through ConnectRunnable.
                if (mOutStream != null) {
                    try {
                        mOutStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mOutStream = null;
                }
            }
            if (isRunning) {
                HashMap feedErrorMap = AISpeechError.getErrorMap(9999);
                callback("transfer.feedback.error", feedErrorMap, null);
            }
        }

        public void stopRunable() {
            isRunning = false;
        }
    }

    /**
     * Parses server responses in a fixed layout: a status line, then a line whose second
     * space-separated token is the body length, then two more lines that are skipped, then exactly
     * that many body bytes of UTF-8 JSON.
     */
    private class DownloadRunnable implements Runnable {
        private boolean isRunning = true;

        @Override
        public void run() {
            try {
                TasLog.LOGE(TAG, "启动下行线程  ");
                while (isRunning) {
                    mInputStream.readLine();
                    // Content-Length
                    String length = mInputStream.readLine();
                    if (length != null) {
                        // Example: a line "Content-Length: 237" splits into ["Content-Length:",
                        // "237"], giving realLength 237.
                        int realLength = Integer.parseInt(length.split(" ")[1]);
                        mInputStream.readLine();
                        mInputStream.readLine();
                        byte[] contentData = new byte[realLength];
                        int readNumber = 0;
                        int len = realLength;
                        int startPos = 0;
                        // read may return fewer bytes than requested, so it loops until the whole
                        // body is in; an end of stream mid-body is turned into an IOException.
                        while (len > 0) {
                            readNumber = mInputStream.read(contentData, startPos, len);
                            if (readNumber < 0) {
                                throw new IOException("connection closed");
                            }
                            startPos += readNumber;
                            len -= readNumber;
                        }
                        // readNumber stays 0 only when realLength was 0 and the read loop never
                        // ran, so an empty body is skipped without JSON parsing.
                        if (readNumber > 0) {
                            String result = new String(contentData, "utf-8");
                            JSONObject jsonObject = new JSONObject(result);
                            String asrResult = jsonObject.optString("asr_result");
                            String noPuncResult = jsonObject.optString("asr_no_punc_result");
                            int asr_end = jsonObject.optInt("asr_end", 0);
                            String vid = jsonObject.optString("vid");
                            HashMap<String, Object> resultMap = new HashMap<>();
                            resultMap.put("text", asrResult);
                            resultMap.put("retcode", 0);
                            resultMap.put("vid", vid);
                            resultMap.put("end", asr_end);
                            // 未结束且有结果时，回调partial
                            if (asr_end == 0 && !TextUtils.isEmpty(asrResult)) {
                                callback("transfer.feedback.partial.result", resultMap, null);
                            }
                            // 结束时回调final
                            if (asr_end == 1) {
                                callback("transfer.feedback.final.result", resultMap, null);
                            }
                            // asr_result 为空时不更新结果
                            if (asrResult.equalsIgnoreCase("") || asrResult.equalsIgnoreCase(BLANK))
                                continue;

                            // Locks the shared array so updating an item and reading the combined
                            // result happen as one step against other writers that lock on it.
                            synchronized (mTVResultArray) {
                                // 只在一句结束时更新结果
                                if (asr_end == 1) {
                                    // The utterance duration is taken from the border of the last
                                    // entry in the first word_border element's content array.
                                    JSONArray border_array = ((JSONObject) jsonObject.optJSONArray("word_border").get(0)).optJSONArray("content");
                                    JSONObject obj = (JSONObject) border_array.get(border_array.length() - 1);
                                    int tvAudioDuration = obj.optInt("border");
                                    AITVResultItem tvResultItem = mTVResultArray.getItem(vid);
                                    // A vid with no item, such as one cleared by cancelCmd, is
                                    // skipped and no combined result is emitted for it.
                                    if (tvResultItem == null) {
                                        continue;
                                    }
                                    tvResultItem.setDuration(tvAudioDuration);
                                    tvResultItem.setResult(asrResult);
                                    tvResultItem.setNoPuncReuslt(noPuncResult);
                                    tvResultItem.setBorderArray(border_array.toString());
                                    tvResultItem.setIsGetResult(true);
                                    mTVResultArray.putItem(tvResultItem);
                                    // The combined result of all utterances is sent with the same
                                    // partial-result event name, keyed by tv_result rather than
                                    // text.
                                    String tvResultArray = mTVResultArray.getAllResult();
                                    HashMap<String, Object> tvResultMap = new HashMap<>();
                                    tvResultMap.put("vid", vid);
                                    tvResultMap.put("tv_result", tvResultArray);
                                    callback("transfer.feedback.partial.result", tvResultMap, null);
                                    // Finish fires only after the last data was sent and every
                                    // stored utterance has a result; it can fire again on later
                                    // final results while both hold.
                                    if (mIsNeedEnd) {
                                        if (mTVResultArray.isGetAllResult()) {
                                            callback("transfer.feedback.finish", null, null);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // 连接已关闭，直接退出
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                TasLog.LOGE(TAG, "下行线程 异常 e=" + e.getMessage());
            } finally {
                if (mInputStream != null) {
                    try {
                        mInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mInputStream = null;
                }
            }
            TasLog.LOGE(TAG, "下行线程退出 isRunning = " + isRunning);
            // As in the other workers, only an exit with isRunning still true, from an exception
            // or a closed stream, is reported as error code 9999.
            if (isRunning) {
                HashMap feedErrorMap = AISpeechError.getErrorMap(9999);
                callback("transfer.feedback.error", feedErrorMap, null);
            }
        }

        public void stopRunable() {
            isRunning = false;
        }
    }

    /**
     * Pairs the bytes to write (header plus body) with the caller's params, which the upload
     * worker checks for the "index" end marker after writing.
     */
    private class UploadData {
        private HashMap params;
        private byte[] data;

        public UploadData(HashMap p, byte[] d) {
            params = p;
            data = d;
        }
    }

}
