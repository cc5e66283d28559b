/*
 * Supplies audio chunks to an owner service through its send method, taking string commands for
 * start, stop, cancel and push-data. Start turns a parameter map into a record mode and launches
 * one worker on a shared thread pool. RecordRunnable pulls fixed-size chunks from an InputStream
 * (microphone or file) in modes 0 and 1. ProcessReceiveRunnable drains a queue filled by push-data
 * calls in mode 2. Workers read this object's package-private fields directly, so stop works by
 * clearing mIsRecording and letting the worker leave its loop.
 */
package com.tencent.ai.speech.mic;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.Utility;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * <p>该类用来采集录音,获取音频数据。</p>
 *
 *
 */
public class AISpeechServiceMic implements AISpeechService {
    public static final String TAG											= "AISpeechServiceMic";
    /**
     * Bytes per chunk that RecordRunnable collects before each data callback.
     */
    public static final int     RECORD_BUFFER_SIZE								= 5120;

    public static final String MIC_CMD_START                              = "mic.start";
    public static final String MIC_CMD_STOP	                                 =	"mic.stop";
    public static final String MIC_CMD_CANCEL                             = "mic.cancel";
    public static final String MIC_CMD_SEND_DATA                          = "mic.send.data";


    /**
     * Feedback commands sent back to the owner: data carries a map with an "index" entry, and
     * error carries the map built by Utility.errorInfoToMap.
     */
    public static final String MIC_FEEDBACK_DATA         = "mic.callback.data";
    public static final String MIC_FEEDBACK_ERROR        = "mic.callback.error";

    /**
     * 线程池定义
     */
    private static  ExecutorService sMicFixedThreadPool = Executors.newCachedThreadPool();

    /**
     * Receiver of all feedback; while null, feedback is dropped, and RecordRunnable also ends its
     * loop when it sees null.
     */
    AISpeechService mOwner = null;
    private byte[] recordbuffer;

    // 0: 录音机, 1: 音频文件, 2: 外部送入数据
    private int mRecordMode = 0;

    InputStream mInputStream = null;

    String mAudioFilePath = "";

    private int mAudioSource = MediaRecorder.AudioSource.MIC;

    private RecordRunnable mRecordRunnable = null;

    private ProcessReceiveRunnable mReceiveRunnable = null;

    /**
     * Filled by push-data calls on the caller's thread and drained by ProcessReceiveRunnable on a
     * pool thread; only used in mode 2.
     */
    LinkedBlockingQueue<byte[]> mCacheDataList = new LinkedBlockingQueue<byte[]>();

    boolean mIsRecording = false;

    /**
     * Sequence number of the next chunk, reset to 1 on every start and incremented by whichever
     * worker is running.
     */
    int mIndex = 1;

    @Override
    public void send(String cmd, HashMap params, byte[] data) {
        // Commands match case-insensitively; any other command is ignored, and params and data are
        // used only by start and push-data respectively.
        if (cmd.equalsIgnoreCase(MIC_CMD_START)) {
            startMic(params);
        } else if (cmd.equalsIgnoreCase(MIC_CMD_STOP)) {
            stopMic();
        } else if (cmd.equalsIgnoreCase(MIC_CMD_CANCEL)) {
            cancelMic();
        } else if (cmd.equalsIgnoreCase(MIC_CMD_SEND_DATA)) {
            receiveData(data);
        }
    }

    public void setOwner(AISpeechService owner) {
        mOwner = owner;
    }

    private void startMic(HashMap params) {
        TasLog.LOGE(TAG,"startMic params = "+params);

        // Order matters: parseParams sets mIsRecording before the worker starts, otherwise the
        // worker's loop would exit at once.
        parseParams(params);
        startProcessThread();
    }

    private  void stopMic(){
        mIsRecording = false;
    }

    private void cancelMic() {
        // Clearing the owner before stopping means the worker's closing empty chunk is not
        // delivered, which is how cancel differs from stop.
        setOwner(null);
        stopMic();
    }

    private void receiveData(byte[] data) {
        // Null or empty pushes are dropped, so an empty chunk reaches the owner only as the end
        // marker.
        if (data == null || data.length == 0) {
            return;
        }
        mCacheDataList.add(data);
    }

    private void parseParams(HashMap params){
        mIndex = 1;
        // Set even when the map cannot be parsed; if parsing throws partway, fields not yet read
        // keep their previous values.
        mIsRecording = true;
        try {
            JSONObject jsonConfig = new JSONObject(params);

            // Missing keys give mode 0 (microphone), an empty path and the MIC audio source.
            mRecordMode = jsonConfig.optInt("key_asr_record_mode", 0);
            mAudioFilePath = jsonConfig.optString("key_asr_audio_file", "");
            mAudioSource = jsonConfig.optInt("key_asr_audio_source",
                    MediaRecorder.AudioSource.MIC);

            TasLog.LOGE(TAG, "mRecordMode = " + mRecordMode + " ; mAudioFilePath = " + mAudioFilePath + " ; " +
                    "mAudioSource = " + mAudioSource);
        } catch (Exception e) {
        }
    }

    private void startProcessThread() {
        // Mode 2 needs no stream; every other mode opens one, and a mode other than 0 or 1 yields
        // null and the 3003 error.
        if(mRecordMode == 2){
            mReceiveRunnable = new ProcessReceiveRunnable(this);
            sMicFixedThreadPool.execute(mReceiveRunnable);
        }else{
            mInputStream = createInputStream();
            if (mInputStream == null) {
                // A failed file open reports 3001 inside createInputStream and then 3003 here, so
                // the owner can receive two errors for one start.
                sendToOnwer(MIC_FEEDBACK_ERROR, Utility.errorInfoToMap(3003), null);
                return;
            }

            mRecordRunnable = new RecordRunnable(this);
            sMicFixedThreadPool.execute(mRecordRunnable);
        }
    }
    /**
     * 将命令和数据转发给owner（owner为空时忽略）
     */
    final void sendToOnwer(String cmd, HashMap params, byte[] data){
        if(mOwner != null){
            mOwner.send(cmd, params, data);
        }
    }

    private InputStream createInputStream() {
        TasLog.LOGE(TAG, "mAudioFilePath = " + mAudioFilePath);

        InputStream in = null;
        try {
            if(mRecordMode == 0){
                in = new RecorderInputStream(16000, null,mAudioSource);
            } else if (mRecordMode == 1) {
                // Mode 1 requires a path; the thrown exception becomes the 3001 error below.
                if (TextUtils.isEmpty(mAudioFilePath)) {
                    throw new Exception("Audio file path is null");
                }

                if (mAudioFilePath.startsWith("#")) {
                    // A path starting with # names a static no-argument method returning the
                    // stream; for "#a.b.Src.open()" the greedy first group backtracks to the last
                    // # or dot before the method, giving class "a.b.Src" and method "open".
                    Pattern p = Pattern.compile("^#(.*)[#.](.*?)\\(");
                    Matcher m = p.matcher(mAudioFilePath);

                    // If the pattern does not match, in stays null and the caller reports 3003.
                    if (m.find()) {
                        String invokeClass = m.group(1);
                        String invokeMethod = m.group(2);
                        TasLog.LOGE(TAG, "invokeClass = " + invokeClass + " invokeMethod = " + invokeMethod);
                        in = (InputStream) (Class.forName(invokeClass).getMethod(invokeMethod).invoke(null));
                    }
                } else {
                    in = new FileInputStream(mAudioFilePath);
                }
            }
        }catch (Exception e){
            // Any failure here, including reflection or file-open errors, is reported and the
            // method returns null.
            sendToOnwer(MIC_FEEDBACK_ERROR, Utility.errorInfoToMap(3001), null);
        }

        return in;
    }

    @Override
    public void registerListener(EventListener listener) {

    }

    @Override
    public void unregisterListener() {

    }
}
