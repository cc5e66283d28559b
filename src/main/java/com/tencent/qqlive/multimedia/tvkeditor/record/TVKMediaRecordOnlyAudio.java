/*
 * Records microphone audio into a file by pairing a PCM capture source with an audio-only encoder.
 * Public calls are posted to a pooled handler thread as start, stop and release messages, or run
 * directly on the caller's thread when that handler could not be created. doStartRecord prepares
 * and starts the encoder before opening the capture, and the capture's observer then feeds each
 * PCM buffer into the encoder while mState is RECORDING. Encoder errors go through callOnError,
 * which informs the listener and resets both modules back to IDLE. Fixed capture settings are
 * built once in the constructor and copied into a new encoder config on each start.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKAudioRecord;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKAudioRecord.TVK_AudioRecordListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.audio.TVKAudioCapture;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKObserver;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.ITVKMediaEncoderListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderMgr;

/**
 * 媒体录制实现,仅音频录制
 */

@SuppressWarnings("unused")
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TVKMediaRecordOnlyAudio implements ITVKAudioRecord {

    private static final String TAG_NAME = "MediaPlayerMgr[TVKMediaRecordOnlyAudio.java]";

    /**
     * The two states are distinct bits, IDLE = 1 << 0 = 1 and RECORDING = 1 << 1 = 2, but the code
     * only compares mState for equality.
     */
    private static final int MEDIA_RECORD_STATE_IDLE = 0x01 << 0x00;
    private static final int MEDIA_RECORD_STATE_RECORDING = 0x01 << 0x01;

    /**
     * Message what codes that EventHandler dispatches to doStartRecord, doStopRecord and
     * doRelease.
     */
    private static final int MSG_INTERNAL_ID_START_RECORD = 0x01;
    private static final int MSG_INTERNAL_ID_STOP_RECORD = 0x02;
    private static final int MSG_INTERNAL_ID_RELEASE = 0x03;

    /**
     * Only IDLE allows a start, and only RECORDING allows a stop or accepts PCM data;
     * doStopRecord, reset and doRelease all return it to IDLE.
     */
    private int mState = MEDIA_RECORD_STATE_IDLE;

    private TVK_AudioRecordListener mListener;

    /**
     * Both modules are created lazily in doStartRecord; the encoder is set to null after each stop
     * or reset so a new one is built on the next start, while the capture reference is kept until
     * release.
     */
    private TVKAudioCapture mAudio;
    private TVKMediaEncoderMgr mEncoder;

    private Context mContext;

    //thread
    private HandlerThread mAPIThread;
    /**
     * Null when creating the pooled thread's handler failed, in which case the public methods do
     * their work synchronously on the caller's thread.
     */
    private EventHandler mAPIHandler;
    //api param
    private InternalParams mInternalParams;

    /**
     * The handler must exist before any public call so those calls can be queued; the parameters
     * fixed here are reused by every later start.
     */
    public TVKMediaRecordOnlyAudio(Context context) {
        mContext = context;
        createHandler();
        mState = MEDIA_RECORD_STATE_IDLE;
        buildInternalParams();
        TVKLogUtil.i(TAG_NAME, "record api call : construction");
    }

    @Override
    public void setAudioRecordListener(TVK_AudioRecordListener listener) {
        mListener = listener;
    }

    /**
     * Posts the path with the start message so the work runs on the handler thread; the state
     * check and the empty-path check happen there, in doStartRecord, not here.
     */
    @Override
    public void startRecord( @NonNull String filePath) {

        TVKLogUtil.i(TAG_NAME, "start record");

        if (mAPIHandler != null) {
            TVKThreadUtil.sendMessage(mAPIHandler, MSG_INTERNAL_ID_START_RECORD, 0, 0, filePath);
        } else {
            doStartRecord(filePath);
        }
    }

    /**
     * Queued behind any pending start on the same handler, so a stop sent right after startRecord
     * sees the RECORDING state that a successful start sets.
     */
    @Override
    public void stopRecord() {

        TVKLogUtil.i(TAG_NAME, "stop record");

        if (mAPIHandler != null) {
            TVKThreadUtil.sendMessage(mAPIHandler, MSG_INTERNAL_ID_STOP_RECORD, 0, 0, null);
        } else {
            doStopRecord();
        }
    }

    /**
     * After doRelease runs, the handler is recycled and set to null, so any later public call
     * falls through to the direct path on the caller's thread.
     */
    @Override
    public void release() {
        TVKLogUtil.i(TAG_NAME, "release ");

        if (mAPIHandler != null) {
            TVKThreadUtil.sendMessage(mAPIHandler, MSG_INTERNAL_ID_RELEASE, 0, 0, null);
        } else {
            doRelease();
        }
    }


    /////////////////////////////////////////////////////////////////
    //api方法实现
    /////////////////////////////////////////////////////////////////
    private void createHandler() {
        // Runs only when no thread or handler is held yet; if obtaining the thread or building the
        // handler throws, mAPIHandler stays null and the public methods fall back to direct calls.
        if ((mAPIHandler == null) && (mAPIThread == null)) {
            try {
                //use common/favorite thread
                mAPIThread = TVKHandlerThreadPool.getInstance().obtain("TVK_MARecord");
                mAPIHandler = new EventHandler(mAPIThread.getLooper());
            } catch (Throwable e) {
                TVKLogUtil.e(TAG_NAME, "create thread failed, has exception:" + e.toString());
            }
        }
    }

    /**
     * Returns the thread and its handler to the pool; mAPIHandler is cleared even when no thread
     * was held, and any exception from the pool is only printed.
     */
    private void releaseHandler() {
        try {
            if (mAPIThread != null) {
                TVKHandlerThreadPool.getInstance().recycle(mAPIThread, mAPIHandler);
                mAPIThread = null;
            }
            mAPIHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs each queued request on the pooled thread's looper, so starts, stops and releases
     * execute one at a time in the order they were sent.
     */
    private class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INTERNAL_ID_START_RECORD:
                    doStartRecord((String) msg.obj);
                    break;

                case MSG_INTERNAL_ID_STOP_RECORD:
                    doStopRecord();
                    break;

                case MSG_INTERNAL_ID_RELEASE:
                    doRelease();
                    break;

                default:
                    break;
            }
        }
    }

    /////////////////////////////////////////////////////////////////
    //----modules callbacks known and do----------------------------//
    /////////////////////////////////////////////////////////////////
    //encode
    private ITVKMediaEncoderListener mEncoderCallBack = new ITVKMediaEncoderListener() {
        @Override
        public void onEncoderBegin(int encoderType) {
            //编码开始
        }

        @Override
        public void onEncoderComplete() {
            //编码完成
        }

        // Every encoder error is reported under the encoder model code together with the encoder's
        // own code, and callOnError then resets the recorder.
        @Override
        public void onEncoderError(int error_code) {

            TVKLogUtil.i(TAG_NAME, " encoderFailed, errorCode:" + error_code);

            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, error_code);
        }
    };
    //audio(pcm)
    private InternalAudioObserver mAudioObserver;

    /**
     * Receives capture events by numeric message; only message 4 carries work, and the others are
     * just logged with args[0].
     */
    private class InternalAudioObserver implements TVKObserver {
        @Override
        public void notify(Object sender, int message, Object... args) {
            switch (message) {
                case 1:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record create success:" + args[0]);
                    break;

                case 2:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record open success:" + args[0]);
                    break;

                case 3:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record start success:" + args[0]);
                    break;

                // The casts expect an Integer offset and size and a Long timestamp at these
                // positions; any other type would throw ClassCastException here.
                case 4:
                    // pcm data: args[1] data, args[2] offset, args[3] size, args[4] timestamp(ns)
                    onRecordData((byte[]) args[1], (int) args[2], (int) args[3], (long) args[4]);
                    break;

                case 5:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record pause success:" + args[0]);
                    break;

                case 6:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record resume success:" + args[0]);
                    break;

                case 7:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record stop success:" + args[0]);
                    break;

                case 8:

                    TVKLogUtil.i(TAG_NAME, "record event : audio record close success:" + args[0]);
                    break;

                default:
                    break;
            }
        }
    }



    /////////////////////////////////////////////////////////////////
    //----内部方法实现----------------------------------------------//
    /////////////////////////////////////////////////////////////////

    final void doStartRecord(String filePath) {
        // A start while already recording is only logged; of the early exits, only an empty or
        // null path raises an error callback to the listener.
        if (mState != MEDIA_RECORD_STATE_IDLE) {

            TVKLogUtil.e(TAG_NAME, " start record , state is error :" + mState);
            return;
        }
        if (TextUtils.isEmpty(filePath)) {

            TVKLogUtil.e(TAG_NAME, "start record , params error");

            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_JAVA_LOGIC_ERROR, ITVKMediaRecordError.MEDIA_RECORD_LOGIC_PARAMS_ERROR);
            return;
        }

        TVKLogUtil.i(TAG_NAME, " doStartRecord , current state :" + mState + ", filePath:" + filePath);

        //new object
        if (mEncoder == null) {
            mEncoder = new TVKMediaEncoderMgr(mContext);
        }
        // Parameters are normally built by the constructor; rebuilding here gives the same fixed
        // defaults.
        if (mInternalParams == null) { //should not happen
            buildInternalParams();
        }
        //encoder
        TVKMediaEncoderCommon.EncoderConfig params = buildInternalEncoderParams(mInternalParams, filePath);
        mEncoder.setEncoderListener(mEncoderCallBack);

        // On prepare or start failure the method returns with mState still IDLE and no listener
        // callback, and the encoder object is kept for the next attempt; the capture is never
        // opened, so no PCM data flows.
        if (!mEncoder.prepare(params)) {

            TVKLogUtil.e(TAG_NAME, " doStartRecord , prepare failed");
            return;
        }
        if (!mEncoder.start()) {

            TVKLogUtil.e(TAG_NAME, " doStartRecord , start failed");

            return;
        }

        //audio(pcm)
        if (mAudio == null) {
            mAudio = TVKAudioCapture.getInstance();
        }
        if (mAudioObserver == null) {
            mAudioObserver = new InternalAudioObserver();
        }
        //audio: set callback, then audio can set audio data to encoder
        mAudio.registerNotify(mAudioObserver);
        //audio recorder
        mAudio.openAudioRecord(mInternalParams.audioRecordSource,
                mInternalParams.audioRecordSampleRate,
                mInternalParams.audioRecordChannelConfig,
                mInternalParams.audioRecordChannelNum,
                mInternalParams.audioRecordFormat,
                mInternalParams.audioRecordFrameSizeInByte);
        // mState switches to RECORDING only after the capture is started; a data event delivered
        // before that assignment is dropped by onRecordData's state check.
        mAudio.startAudioRecord();
        //state
        mState = MEDIA_RECORD_STATE_RECORDING;

        // onMediaRecordStart is reached only after the encoder both prepared and started.
        if (mListener != null) {
            mListener.onMediaRecordStart();
        }
    }


    /**
     * Capture is stopped first, then the encoder is stopped, released and nulled, so any frame
     * still arriving afterwards is dropped by onRecordData's state and null checks.
     */
    final void doStopRecord() {
        if (mState != MEDIA_RECORD_STATE_RECORDING) {

            TVKLogUtil.e(TAG_NAME, " stop record , state is error :" + mState);
            return;
        }
        if (mEncoder == null) {

            TVKLogUtil.e(TAG_NAME, " stop record , encoder null");
            return;
        }

        TVKLogUtil.i(TAG_NAME, " doStopRecord , current state :" + mState);

        //audio
        if (mAudio != null) {
            mAudio.stopAudioRecord();
        }

        //encoder
        mEncoder.stop();
        mEncoder.release();
        mEncoder = null;
        //state
        mState = MEDIA_RECORD_STATE_IDLE;

        // onMediaRecordComplete fires only when an actual recording was stopped; a stop in any
        // other state only logs.
        if (mListener != null) {
            mListener.onMediaRecordComplete();
        }
    }

    /**
     * Tears everything down: reset stops and closes the capture and stops and releases the
     * encoder, then the observer is unregistered, the thread returned to the pool, and the
     * listener and context dropped.
     */
    final void doRelease() {

        TVKLogUtil.i(TAG_NAME, " doRelease , current state :" + mState);
        //state
        mState = MEDIA_RECORD_STATE_IDLE;
        //internal
        reset();
        //audio
        if (mAudio != null) {
            // Unregistering after reset means the capture's stop and close events can still reach
            // the observer and be logged.
            mAudio.unRegisterNotify(mAudioObserver);
            mAudio = null;
        }
        //thread
        releaseHandler();
        //listener
        mListener = null;
        //context
        mContext = null;
    }

    /**
     * Shared by doRelease and callOnError; unlike doStopRecord it also closes the capture and
     * fires no completion callback, and every module is null-checked, so it does nothing harmful
     * when nothing was started.
     */
    private void reset() {

        TVKLogUtil.i(TAG_NAME, " reset , current state :" + mState);
        //state
        mState = MEDIA_RECORD_STATE_IDLE;
        //audio(pcm)
        if (mAudio != null) {
            mAudio.stopAudioRecord();
            mAudio.closeAudioRecord();
        }
        //encoder
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
    }

    /**
     * Called for each PCM buffer from the capture observer; frames are dropped when not recording,
     * when the buffer is null, or when no encoder exists.
     */
    final void onRecordData(byte[] pcmData, int offset, int Size, long timestampNs) {

        if (mState != MEDIA_RECORD_STATE_RECORDING) {

            TVKLogUtil.e(TAG_NAME, " onRecordData , audio pcm data , not recording , ignore"
                    + " , current state :" + mState);
            return;
        }
        if (pcmData == null) {

            TVKLogUtil.e(TAG_NAME, "onRecordData, audio data , data is null , ignore");
            return;
        }
        if(mEncoder == null){
            TVKLogUtil.e(TAG_NAME, " onRecordData, audio data , encoder is null, ignore");
            return;
        }
        TVKLogUtil.i(TAG_NAME, " onRecordData , audio data coming");
        //encode
        TVKMediaEncoderCommon.AudioFrameData params = new TVKMediaEncoderCommon.AudioFrameData();
        // clone gives the encoder its own copy of the whole array, so later writes by the capture
        // into that same array cannot change a frame already handed over.
        params.data = pcmData.clone();
        // Format, stream id and flag are zero for every frame; only the data and the capture
        // timestamp in nanoseconds vary.
        params.dataFormat = 0;
        params.streamId = 0;
        params.flag = 0;
        params.rawPtsNs = timestampNs;

        if (mEncoder != null) {
            mEncoder.encodeAudioFrame(params);
        }
    }


    /**
     * The listener hears the error before reset tears the modules down, and reset leaves the state
     * IDLE, so a new startRecord is accepted afterwards.
     */
    final void callOnError(int model, int error) {

        TVKLogUtil.i(TAG_NAME, " callOnError , model:" + model + ", error:" + error);
        //notify
        if (mListener != null) {
            mListener.onMediaRecordError(model, error);
        }
        //reset params
        reset();
    }

    /////////////////////////////////////////////////////////////////
    //辅助类
    /////////////////////////////////////////////////////////////////

    //params
    private class InternalParams {
        //record
        int audioRecordSource;
        /**
         * Capture settings passed to openAudioRecord; the sample rate, channel values, bitrate and
         * frame size are also copied into the encoder config.
         */
        int audioRecordSampleRate;
        int audioRecordChannelConfig;
        int audioRecordChannelNum;
        int audioRecordFormat;
        int audioRecordBitrate;
        int audioRecordFrameSizeInByte; //byte size(sample size * channel number)
        //store
        String filePath;
        //encode
        int encoderType;

        /**
         * Zeros every setting and empties the path; buildInternalParams calls it before assigning
         * the defaults.
         */
        public void resetParams() {
            //record
            audioRecordSource = 0;
            audioRecordSampleRate = 0;
            audioRecordChannelConfig = 0;
            audioRecordChannelNum = 0;
            audioRecordFormat = 0;
            audioRecordBitrate = 0;
            audioRecordFrameSizeInByte = 0;
            //encode
            encoderType = 0;
            //store
            filePath = "";
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Logged by buildInternalParams; the source, sample format and encoder type are not
            // part of this text.
            builder.append("Internal Params [Audio codec :" + audioRecordChannelNum + "ch" + " " + audioRecordSampleRate + "Hz" + " " + audioRecordBitrate + "bps" + " " + audioRecordChannelConfig + "cc" + " " + audioRecordFrameSizeInByte+" b]");
            builder.append(" \nInternal Params [store :" + filePath + "]");
            return builder.toString();
        }
    }

    /**
     * Creates the holder once and then overwrites every field, so calling it again yields the same
     * defaults: microphone source, 44100 Hz, mono input, 16-bit PCM and a soft encoder.
     */
    private void buildInternalParams() {
        if (mInternalParams == null) {
            mInternalParams = new InternalParams();
        }
        //reset
        mInternalParams.resetParams();
        //set
        //encode
        mInternalParams.encoderType = TVKMediaEncoderCommon.EncoderType.SOFT;
        //audio
        mInternalParams.audioRecordSource = MediaRecorder.AudioSource.MIC;
        mInternalParams.audioRecordSampleRate = 44100;
        mInternalParams.audioRecordChannelConfig = AudioFormat.CHANNEL_IN_MONO;
        mInternalParams.audioRecordChannelNum = 1;
        mInternalParams.audioRecordFormat = AudioFormat.ENCODING_PCM_16BIT;
        mInternalParams.audioRecordBitrate = 32116;
        // With one channel the frame size is 1 * 2048 = 2048 bytes; a channel count of 2 would
        // give 4096.
        mInternalParams.audioRecordFrameSizeInByte = mInternalParams.audioRecordChannelNum * 2048;
        //store(file path)
        mInternalParams.filePath = "";

        TVKLogUtil.i(TAG_NAME, " record param :" + mInternalParams.toString());
    }

    /**
     * The path comes from the startRecord argument, not from params.filePath, which stays empty;
     * the capture source and PCM format are not copied into the encoder config.
     */
    private TVKMediaEncoderCommon.EncoderConfig buildInternalEncoderParams(InternalParams params, String storeFilePath) {
        TVKMediaEncoderCommon.EncoderConfig encoderParams = new TVKMediaEncoderCommon.EncoderConfig();
        encoderParams.encoderType = params.encoderType;
        //audio
        encoderParams.audioSampleRate = params.audioRecordSampleRate;
        encoderParams.audioChannelLayout = params.audioRecordChannelConfig;
        encoderParams.audioChannelNum = params.audioRecordChannelNum;
        encoderParams.audioBitrate = params.audioRecordBitrate;
        encoderParams.audioFrameSizeInByte = params.audioRecordFrameSizeInByte;
        //store(file path)
        encoderParams.storeFilePath = storeFilePath;
        //audio or video
        encoderParams.enableVideo = false;
        // Video is disabled and audio enabled for every recording this class makes.
        encoderParams.enableAudio = true;

        return encoderParams;
    }
}
