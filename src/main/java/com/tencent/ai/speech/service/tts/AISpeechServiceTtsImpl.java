/*
 * Synthesizes speech from text. tts.start is posted to a background handler thread, which reads
 * the text and voice, splits long text into segments, creates the engine on first use and streams
 * one segment at a time. Each synthesized chunk is written to the audio track and sent to the
 * client as tts.feedback.data. When a segment finishes, the engine listener starts the next one,
 * and after the last it clears mIsWording and reports finish. tts.stop runs directly on the
 * caller's thread; it clears mIsWording and stops the engine. mIsWording, mPaused and the segment
 * queue are shared by the caller thread, the handler thread and the engine callbacks without
 * locking.
 */
package com.tencent.ai.speech.service.tts;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.tts.AIAudioTrack;
import com.tencent.ai.speech.tts.TTSFunction;
import com.tencent.ai.speech.tts.TTSListener;
import com.tencent.ai.speech.utils.TasLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AISpeechServiceTtsImpl implements AISpeechService {

    private static final int BUFFER_SIZE = 960000;
    private static final int DEFAULT_MODE = 0;
    private static final String DEFAULT_MODEL_PATH = "/mnt/sdcard/AISpeech/TTS/model/MerlinEngine.prototxt";
    private static final String TAG = "AISpeechServiceTtsImpl";

    private EventListener mListener = null;

    private Context mContext = null;
    private TTSFunction mTtsProxy = null;
    private TTSListener mTtsListener = null;
    private AIAudioTrack mAudioTrack = new AIAudioTrack();
    private String mModelFilePath = DEFAULT_MODEL_PATH;
    private AISpeechServiceTtsImplController mAISpeechServiceTtsImplController;
    private int mMode = DEFAULT_MODE;
    /**
     * True from the start of the first segment until the last one finishes or stop is called. It
     * blocks a second start from overlapping.
     */
    private boolean mIsWording = false;
    /**
     * While true, synthesized chunks are held in mStorageBuffer instead of being played.
     */
    private boolean mPaused = false;
    private boolean mStopped = false;
    private static int STATE_IDLED = 0;
    private static int STATE_STARTED = STATE_IDLED + 1;
    private static int STATE_PAUSED = STATE_IDLED + 2;
    private static int STATE_STOPED = STATE_IDLED + 3;
    private int mState = STATE_IDLED;
    private byte[] mStorageBuffer = new byte[BUFFER_SIZE];
    /**
     * Number of bytes held in mStorageBuffer. cmdResume plays them and resets it to zero.
     */
    private int mIndex = 0;

    private String mVoice; // model file path of the current voice
    private String mModelPath; // directory of the voice model files
    /**
     * Queue of segments still to synthesize; the head is removed as each one starts.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();

    public AISpeechServiceTtsImpl(Context contex) {
        mContext = contex;
        mAISpeechServiceTtsImplController = new AISpeechServiceTtsImplController();
        // Starting the thread here creates its handler mH before any send can post to it.
        mAISpeechServiceTtsImplController.start();

        // Every instance sets mModelPath, e.g. "<filesDir>/AISpeech/TTS/conf/". The static
        // TTSFunction.modelFilePath is set, to mModelPath plus the model file name, only when empty.
        mModelPath = mContext.getFilesDir().getAbsolutePath() + File.separator + "AISpeech"
                + File.separator + "TTS"
                + File.separator + "conf"
                + File.separator;
        // Because the path is static, a later instance keeps the first instance's value, and its
        // own mVoice stays null until cmdStart creates an engine.
        if (TextUtils.isEmpty(TTSFunction.modelFilePath)) {
            TTSFunction.modelFilePath = mModelPath + "MerlinFemaleMixXiaoqiaoSltNormNewFeat1123AdpF47Engine.prototxt";
            mVoice = TTSFunction.modelFilePath;
        }

        mTtsListener = new TTSListener() {
            @Override
            public void onSpeechIng(byte[] bytes) { // TTS发声中逻辑
                TasLog.LOGI(TAG, "onSpeechIng "
                        + " mIsWording=" + mIsWording
                        + " mPaused=" + mPaused);

                // Chunks that arrive after stop, or after the last segment, are discarded.
                if (!mIsWording) {
                    return;
                }

                if (mPaused) {
                    // 5.1  TTS发声被暂停，buffer数据写入数组
                    if (mIndex < mStorageBuffer.length) {
                        System.arraycopy(bytes, 0, mStorageBuffer, mIndex, bytes.length);
                        mIndex += bytes.length;
                    }

                } else {
                    // 4.1 TTS发声中不被暂停，直接播放buffer数据
                    mAudioTrack.write(bytes);

                    // 4.2 TTS发声中不被暂停，回调buffer数据
                    callbackEvent("tts.feedback.data", null, bytes);
                }


            }

            @Override
            public void onSpeechFinish() { // TTS发声完成逻辑
                TasLog.LOGI(TAG, "onSpeechFinish  "
                );

                // While paused, a finished segment does not advance the queue; cmdResume takes the
                // next one.
                if (mPaused) {
                    // 3.1 TTS发声被暂停，回调状态
                    callbackEvent("tts.feedback.paused", null, null);
                } else {
                    // 3.2 TTS发声不被暂停，回调状态
                    // 3.2.1 还有下一段文字，继续合成发声；
                    // 3.2.2 已经是最后一段文字，回调状态
                    if (mTextArray.size() > 0) {
                        // Every segment after the first is started from here, chained off the
                        // previous segment's finish, with mIsWording still true.
                        String str = mTextArray.remove(0);
                        mTtsProxy.textToSpeechByStream(str, mTtsListener);
                    } else {
                        // Cleared before the finish event, so a tts.start sent in response to it
                        // is not rejected.
                        mIsWording = false;
                        callbackEvent("tts.feedback.finish", null, null);
                    }
                }

            }
        };

    }

    @Override
    public void send(String commandName, HashMap params, byte[] databuffer) {
        TasLog.LOGD(TAG, "command = " + commandName);
        // Start is handled asynchronously. mIsWording is checked here and again in cmdStart,
        // because two starts can be queued before the first one sets it.
        if (commandName.equalsIgnoreCase("tts.start")) {

            TasLog.LOGI(TAG, "TTS_CMD_START mIsWording=" + mIsWording);
            if (mIsWording) {
                return;
            }

            // The caller's params map is handed over by reference, and the handler clears msg.obj
            // once it has handled the message.
            Message msg = Message.obtain();
            msg.obj = params;
            msg.what = AISpeechServiceTtsImplController.H.MSG_CMD_START;
            mAISpeechServiceTtsImplController.mH.sendMessage(msg);

        } else if (commandName.equalsIgnoreCase("tts.pause")) {
            TasLog.LOGI(TAG, "TTS_CMD_PAUSE mIsWording=" + mIsWording);
            // not support PAUSE

        } else if (commandName.equalsIgnoreCase("tts.resume")) {
            TasLog.LOGI(TAG, "TTS_CMD_RESUME mIsWording=" + mIsWording);
            // not support RESUME

        } else if (commandName.equalsIgnoreCase("tts.stop")) {
            // Unlike start, stop runs synchronously on the calling thread.
            cmdStop(params, databuffer);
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

    private void cmdStart(HashMap params, byte[] databuffer) {
        TasLog.LOGI(TAG, "cmdStart"
                + " mIsWording=" + mIsWording);
        if (mIsWording) {
            return;
        }

        mPaused = false;
        mStopped = false;

        // If reading params throws, text stays empty and the default voice is used. splitText then
        // queues the empty string as one segment.
        String str = "";
        String voice = "MerlinFemaleMixXiaoqiaoSltNormNewFeat1123AdpF47Engine.prototxt";
        try {
            JSONObject json = new JSONObject(params);
            str = json.optString("text");


            // voice
            if (json.has("tts.key.voice")) {
                // The voice is a model file name, resolved against mModelPath.
                voice = json.optString("tts.key.voice");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 分句传送给TTS引擎合成
        splitText(str);

        if (mTextArray.size() > 0) {
            str = mTextArray.remove(0);

            // 1.1 creat TTS engine
            if (mTtsProxy == null) {
                // The voice is applied only when the engine is created. Later starts reuse the
                // existing engine, whatever voice they request.
                TTSFunction.modelFilePath = mModelPath + voice;
                mVoice = TTSFunction.modelFilePath;
                mTtsProxy = TTSFunction.createTts(mContext);
            }

            // 1.2 start play
            mIsWording = true;
            callbackEvent("tts.feedback.started", null, null);
            mTtsProxy.textToSpeechByStream(str, mTtsListener);
        }
    }

    private void cmdPause(HashMap params, byte[] databuffer) {
        TasLog.LOGI(TAG, "cmdPause"
                + " mIsWording=" + mIsWording);
        if (!mIsWording) {
            return;
        }

        // Only sets the flag; the buffering itself happens in onSpeechIng.
        mPaused = true;

    }

    private void cmdResume(HashMap params, byte[] databuffer) {
        TasLog.LOGI(TAG, "cmdResume"
                + " mIsWording=" + mIsWording);
        if (!mIsWording) {
            return;
        }

        // Playback resumes by writing all buffered bytes in a single audio-track write, then
        // continuing with the next queued segment.
        mPaused = false;

        // 4.1 create TTS engine
        if (mTtsProxy == null) {
            // The engine is created without setting modelFilePath here, so it uses whatever static
            // path is current.
            mTtsProxy = TTSFunction.createTts(mContext);
        }

        // 4.2 回调状态
        callbackEvent("tts.feedback.resumed", null, null);

        // 4.3 播放buffer存储的数据
        if (mIndex > 0) {
            byte[] bytes = new byte[mIndex];
            System.arraycopy(mStorageBuffer, 0, bytes, 0, mIndex);
            mAudioTrack.write(bytes);
            callbackEvent("tts.feedback.data", null, databuffer);
            mIndex = 0;
        }

        // 4.4 还有下一段文字，继续合成发声；
        if (mTextArray.size() > 0) {
            String str = mTextArray.remove(0);
            mTtsProxy.textToSpeechByStream(str, mTtsListener);
        }

    }

    private void cmdStop(HashMap params, byte[] databuffer) {
        TasLog.LOGI(TAG, "cmdStop"
                + " mIsWording=" + mIsWording);
        // When mIsWording is true, mTtsProxy is non-null, because cmdStart creates the engine
        // before setting the flag.
        if (!mIsWording) {
            return;
        }

        // Clearing this before stopping makes onSpeechIng discard any chunks that arrive
        // afterwards.
        mIsWording = false;
        mPaused = false;
        // 6.3 stop the current TTS
        mTtsProxy.stop();
    }


    private void callbackEvent(String eventName, HashMap params, byte[] databuffer) {
        if (mListener != null) {
            mListener.onEvent(eventName, params, databuffer);
        }
    }

    /**
     * Text under 150 characters becomes one segment. Longer text is split at "。" (the delimiter is
     * dropped), and any piece of 150 or more characters is split again at "？" with no further
     * length limit. Example: 200 characters forming two 100-character sentences ending in "。"
     * gives two segments. Trailing empty pieces are dropped by String.split.
     */
    private void splitText(String text) {
        mTextArray.clear();
        String[] array = null;

        if (text.length() < 150) {
            mTextArray.add(text);
        } else {
            array = text.split("。");
            for (int i = 0; i < array.length; i++) {
                if (array[i].length() < 150) {
                    mTextArray.add(array[i]);
                } else {
                    String[] subArray = array[i].split("？");
                    for (int j = 0; j < subArray.length; j++) {
                        mTextArray.add(subArray[j]);
                    }
                }
            }
        }
    }

    private class AISpeechServiceTtsImplController extends HandlerThread {
        public H mH;

        public AISpeechServiceTtsImplController() {
            super(AISpeechServiceTtsImplController.class.getSimpleName());
        }

        @Override
        public synchronized void start() {
            super.start();
            // getLooper waits until the new thread's looper is ready, so mH is bound to this
            // thread's queue when start returns.
            mH = new H(getLooper());
        }

        public class H extends Handler {
            public static final int MSG_CMD_BASE = 0x0;
            public static final int MSG_CMD_START = MSG_CMD_BASE + 0x2;
            public static final int MSG_CMD_STOP = MSG_CMD_BASE + 0x3;
            public static final int MSG_CMD_RESUME = MSG_CMD_BASE + 0x4;
            public static final int MSG_CMD_PAUSE = MSG_CMD_BASE + 0x5;

            public H(Looper looper) {
                super(looper);

            }

            @Override
            public void handleMessage(Message msg) {
                // Runs on the controller thread, so queued commands are handled one at a time in
                // the order they were posted.
                if (msg.what == MSG_CMD_START) {
                    HashMap hashMap = null;
                    try {
                        // A value that is not a HashMap leaves hashMap null, and cmdStart then
                        // falls back to empty text.
                        hashMap = (HashMap) msg.obj;
                    } catch (Exception e) {
                    }
                    cmdStart(hashMap, null);

                } else if (msg.what == MSG_CMD_RESUME) {
                    cmdResume(null, null);
                } else if (msg.what == MSG_CMD_STOP) {
                    cmdStop(null, null);
                } else if (msg.what == MSG_CMD_PAUSE) {
                    cmdPause(null, null);

                }
                // Releases the reference to the caller's params once the message has been handled.
                msg.obj = null;
            }
        }

    }
}
