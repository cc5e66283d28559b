/*
 * Records microphone audio into a file through a software encoder. The public start, stop and
 * release calls are posted as messages 1, 2 and 3 to a pooled handler thread; if that thread could
 * not be created, they run on the caller's thread instead. doStartRecord prepares and starts a
 * MediaEncoderManager from fixed capture parameters. It then registers an observer with the
 * AudioCapture from getInstance, and opens and starts the capture. The observer forwards each PCM
 * buffer (event 4) to onRecordData, which copies it into a frame for the encoder. mState switches
 * between idle and recording and gates each step, and encoder errors go through callOnError, which
 * notifies the listener and resets.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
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
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IAudioRecord;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IAudioRecord.TVK_AudioRecordListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.audio.AudioCapture;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.Observer;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.IMediaEncoderListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$AudioFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$EncoderConfig;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$EncoderType;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderManager;

@RequiresApi(
   api = 14
)
public class MediaRecordOnlyAudio implements TVK_IAudioRecord {
   private static final String TAG_NAME = "MediaPlayerMgr[MediaRecordOnlyAudio.java]";
   private static final int MEDIA_RECORD_STATE_IDLE = 1;
   private static final int MEDIA_RECORD_STATE_RECORDING = 2;
   private Context mContext;
   private TVK_AudioRecordListener mListener;
   private HandlerThread mAPIThread;
   /**
    * Null if thread creation failed; in that case each public call runs synchronously on the
    * caller's thread.
    */
   private EventHandler mAPIHandler;
   private MediaEncoderManager mEncoder;
   private InternalAudioObserver mAudioObserver;
   /**
    * Only idle (1) or recording (2). It becomes recording only after the encoder and capture have
    * both started; stop, reset and release set it back to idle.
    */
   private int mState;
   private InternalParams mInternalParams;
   private AudioCapture mAudio;
   /**
    * Created once here and attached again to every new encoder in doStartRecord.
    */
   private IMediaEncoderListener mEncoderCallBack;

   /**
    * Builds the handler thread and the default capture parameters up front, so startRecord can be
    * called straight away.
    */
   public MediaRecordOnlyAudio(Context context) {
      mState = MEDIA_RECORD_STATE_IDLE;
      mEncoderCallBack = new EncoderListener(this);

      this.mContext = context;
      this.createHandler();
      this.mState = MediaRecordOnlyAudio.MEDIA_RECORD_STATE_IDLE;
      this.buildInternalParams();
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record api call : construction");
   }

   /**
    * Callbacks run on the thread that executes the do methods, normally the handler thread. Error
    * callbacks from the encoder run on whichever thread reports them.
    */
   public void setAudioRecordListener(TVK_AudioRecordListener listener) {
      this.mListener = listener;
   }

   /**
    * The path travels as the message obj and is read back by EventHandler case 1.
    */
   public void startRecord(@NonNull String filePath) {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "start record");
      if(this.mAPIHandler != null) {
         TVKThreadUtil.sendMessage(this.mAPIHandler, 1, 0, 0, filePath);
      } else {
         this.doStartRecord(filePath);
      }

   }

   public void stopRecord() {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "stop record");
      if(this.mAPIHandler != null) {
         TVKThreadUtil.sendMessage(this.mAPIHandler, 2, 0, 0, (Object)null);
      } else {
         this.doStopRecord();
      }

   }

   /**
    * doRelease recycles the handler thread and nulls mAPIHandler, so any later public call runs
    * directly on the caller's thread.
    */
   public void release() {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "release ");
      if(this.mAPIHandler != null) {
         TVKThreadUtil.sendMessage(this.mAPIHandler, 3, 0, 0, (Object)null);
      } else {
         this.doRelease();
      }

   }

   /**
    * Creates only when both fields are null. Any Throwable from the pool or the looper is logged
    * and leaves mAPIHandler null, which sends every public call down the direct path.
    */
   private void createHandler() {
      if(this.mAPIHandler == null && this.mAPIThread == null) {
         try {
            this.mAPIThread = TVKHandlerThreadPool.getInstance().obtain("TVK_MARecord");
            this.mAPIHandler = new EventHandler(this, this.mAPIThread.getLooper());
         } catch (Throwable e) {
            TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "create thread failed, has exception:" + e.toString());
         }
      }

   }

   /**
    * Returns the thread to the pool together with its handler; mAPIHandler is cleared even when
    * there was no thread.
    */
   private void releaseHandler() {
      try {
         if(this.mAPIThread != null) {
            TVKHandlerThreadPool.getInstance().recycle(this.mAPIThread, this.mAPIHandler);
            this.mAPIThread = null;
         }

         this.mAPIHandler = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   final void doStartRecord(String filePath) {
      // A start while recording is only logged; the listener gets no callback and the current
      // recording continues.
      if(this.mState != MediaRecordOnlyAudio.MEDIA_RECORD_STATE_IDLE) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " start record , state is error :" + this.mState);
      } else if(TextUtils.isEmpty(filePath)) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "start record , params error");
         this.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_JAVA_LOGIC_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_LOGIC_PARAMS_ERROR);
      } else {
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " doStartRecord , current state :" + this.mState + ", filePath:" + filePath);
         // A new encoder is made whenever none exists; doStopRecord and reset null it, so each
         // recording gets a fresh one.
         if(this.mEncoder == null) {
            this.mEncoder = new MediaEncoderManager(this.mContext);
         }

         if(this.mInternalParams == null) {
            this.buildInternalParams();
         }

         // The encoder and the capture read the same parameter object, so sample rate, channel
         // count and frame size match between them.
         MediaEncoderCommon$EncoderConfig config = this.buildInternalEncoderParams(this.mInternalParams, filePath);
         this.mEncoder.setEncoderListener(this.mEncoderCallBack);
         // If prepare or start returns false, the method logs and returns. State stays idle,
         // capture is never opened and the listener gets no callback.
         if(!this.mEncoder.prepare(config)) {
            TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " doStartRecord , prepare failed");
         } else if(!this.mEncoder.start()) {
            TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " doStartRecord , start failed");
         } else {
            // The capture and the observer are created lazily and kept for later recordings;
            // registration happens again on every successful start.
            if(this.mAudio == null) {
               this.mAudio = AudioCapture.getInstance();
            }

            if(this.mAudioObserver == null) {
               this.mAudioObserver = new InternalAudioObserver(this);
            }

            // Registering before open and start lets any events raised while opening and starting
            // reach the observer.
            this.mAudio.registerNotify(this.mAudioObserver);
            this.mAudio.openAudioRecord(this.mInternalParams.audioRecordSource, this.mInternalParams.audioRecordSampleRate, this.mInternalParams.audioRecordChannelConfig, this.mInternalParams.audioRecordChannelNum, this.mInternalParams.audioRecordFormat, this.mInternalParams.audioRecordFrameSizeInByte);
            this.mAudio.startAudioRecord();
            // Set only after capture has started; onRecordData drops any buffer that arrives
            // before this line.
            this.mState = MediaRecordOnlyAudio.MEDIA_RECORD_STATE_RECORDING;
            if(this.mListener != null) {
               this.mListener.onMediaRecordStart();
            }

         }
      }
   }

   /**
    * Capture is stopped before the encoder, so no buffers are fed to an encoder that is stopping.
    * Capture is not closed and the observer stays registered; reset and doRelease handle those.
    */
   final void doStopRecord() {
      if(this.mState != MEDIA_RECORD_STATE_RECORDING) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " stop record , state is error :" + this.mState);
      } else if(this.mEncoder == null) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " stop record , encoder null");
      } else {
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " doStopRecord , current state :" + this.mState);
         if(this.mAudio != null) {
            this.mAudio.stopAudioRecord();
         }

         this.mEncoder.stop();
         this.mEncoder.release();
         this.mEncoder = null;
         this.mState = MediaRecordOnlyAudio.MEDIA_RECORD_STATE_IDLE;
         if(this.mListener != null) {
            this.mListener.onMediaRecordComplete();
         }

      }
   }

   /**
    * When posted as message 3, this runs on the handler thread itself, so that thread is recycled
    * from inside its own handleMessage. Listener and context are dropped last, so reset's work
    * raises no further callbacks through them.
    */
   final void doRelease() {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " doRelease , current state :" + this.mState);
      this.mState = MediaRecordOnlyAudio.MEDIA_RECORD_STATE_IDLE;
      this.reset();
      if(this.mAudio != null) {
         this.mAudio.unRegisterNotify(this.mAudioObserver);
         this.mAudio = null;
      }

      this.releaseHandler();
      this.mListener = null;
      this.mContext = null;
   }

   /**
    * Works from any state, because each resource is touched only if it is non-null. Unlike
    * doStopRecord, it also closes capture and sends no completion callback.
    */
   private void reset() {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " reset , current state :" + this.mState);
      this.mState = MediaRecordOnlyAudio.MEDIA_RECORD_STATE_IDLE;
      if(this.mAudio != null) {
         this.mAudio.stopAudioRecord();
         this.mAudio.closeAudioRecord();
      }

      if(this.mEncoder != null) {
         this.mEncoder.stop();
         this.mEncoder.release();
         this.mEncoder = null;
      }

   }

   final void onRecordData(byte[] audioData, int arg1, int arg2, long rawPtsNs) {
      // Buffers are encoded only while recording, when the buffer is non-null and an encoder
      // exists; anything else is logged and dropped.
      if(this.mState != MEDIA_RECORD_STATE_RECORDING) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " onRecordData , audio pcm data , not recording , ignore , current state :" + this.mState);
      } else if(audioData == null) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "onRecordData, audio data , data is null , ignore");
      } else if(this.mEncoder == null) {
         TVKLogUtil.e("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " onRecordData, audio data , encoder is null, ignore");
      } else {
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " onRecordData , audio data coming");
         MediaEncoderCommon$AudioFrameData frameData = new MediaEncoderCommon$AudioFrameData();
         // The clone gives the frame its own bytes, independent of the array the capture handed
         // over.
         frameData.data = (byte[])audioData.clone();
         frameData.dataFormat = 0;
         frameData.streamId = 0;
         frameData.flag = 0;
         // The capture timestamp passes through unchanged, so the encoder sees the timing the
         // capture reported.
         frameData.rawPtsNs = rawPtsNs;
         if(this.mEncoder != null) {
            this.mEncoder.encodeAudioFrame(frameData);
         }

      }
   }

   /**
    * Notifies the listener first, then resets capture and encoder to idle. The listener and the
    * handler survive, so a new startRecord can follow.
    */
   final void callOnError(int model, int error) {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " callOnError , model:" + model + ", error:" + error);
      if(this.mListener != null) {
         this.mListener.onMediaRecordError(model, error);
      }

      this.reset();
   }

   private void buildInternalParams() {
      if(this.mInternalParams == null) {
         this.mInternalParams = new InternalParams(this);
      }

      // Every field is zeroed first, so only the values set below apply.
      this.mInternalParams.resetParams();
      this.mInternalParams.encoderType = MediaEncoderCommon$EncoderType.SOFT;
      this.mInternalParams.audioRecordSource = MediaRecorder.AudioSource.MIC;
      this.mInternalParams.audioRecordSampleRate = 44100;
      this.mInternalParams.audioRecordChannelConfig = AudioFormat.CHANNEL_IN_MONO;
      this.mInternalParams.audioRecordChannelNum = 1;
      this.mInternalParams.audioRecordFormat = AudioFormat.ENCODING_PCM_16BIT;
      // Handed to the encoder as audioBitrate; the capture side ignores it.
      this.mInternalParams.audioRecordBitrate = 32116;
      // 2048 bytes per channel: mono gives 2048 bytes, which is 1024 16-bit samples, about 23.2 ms
      // at 44100 Hz.
      this.mInternalParams.audioRecordFrameSizeInByte = 2048 * this.mInternalParams.audioRecordChannelNum;
      // The real output path is passed to the encoder config separately, so this field stays
      // empty.
      this.mInternalParams.filePath = "";
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " record param :" + this.mInternalParams.toString());
   }

   /**
    * Copies the capture settings into an audio-only encoder config. The channel layout receives
    * the Android channel-config constant rather than a count.
    */
   private MediaEncoderCommon$EncoderConfig buildInternalEncoderParams(InternalParams params, String storeFilePath) {
      MediaEncoderCommon$EncoderConfig config = new MediaEncoderCommon$EncoderConfig();
      config.encoderType = params.encoderType;
      config.audioSampleRate = params.audioRecordSampleRate;
      config.audioChannelLayout = params.audioRecordChannelConfig;
      config.audioChannelNum = params.audioRecordChannelNum;
      config.audioBitrate = params.audioRecordBitrate;
      config.audioFrameSizeInByte = params.audioRecordFrameSizeInByte;
      config.storeFilePath = storeFilePath;
      config.enableVideo = false;
      config.enableAudio = true;
      return config;
   }

/**
 * Only the error callback acts: it passes the error code to callOnError under the encoder-error
 * model. Begin and complete are ignored.
 */
static class EncoderListener implements IMediaEncoderListener {
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   EncoderListener(MediaRecordOnlyAudio recorder) {
      this.mediaRecordOnlyAudio = recorder;
   }

   @Override
   public void onEncoderBegin(int id) {
   }

   @Override
   public void onEncoderError(int errorCode) {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " encoderFailed, errorCode:" + errorCode);
      this.mediaRecordOnlyAudio.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, errorCode);
   }

   @Override
   public void onEncoderComplete() {
   }
}

/**
 * Message 1 is start (obj is the path), 2 is stop and 3 is release; any other code is ignored.
 */
static class EventHandler extends Handler {
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   public EventHandler(MediaRecordOnlyAudio recorder, Looper looper) {
      super(looper);
      this.mediaRecordOnlyAudio = recorder;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.mediaRecordOnlyAudio.doStartRecord((String)message.obj);
         break;
      case 2:
         this.mediaRecordOnlyAudio.doStopRecord();
         break;
      case 3:
         this.mediaRecordOnlyAudio.doRelease();
      }

   }
}

/**
 * Only event 4 drives recording. The other listed events just log args[0].
 */
static class InternalAudioObserver implements Observer {
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   InternalAudioObserver(MediaRecordOnlyAudio recorder) {
      this.mediaRecordOnlyAudio = recorder;
   }

   @Override
   public void notify(Object source, int event, Object... args) {
      switch(event) {
      case 1:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record create success:" + args[0]);
         break;
      case 2:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record open success:" + args[0]);
         break;
      case 3:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record start success:" + args[0]);
         break;
      case 4:
         // Event 4 expects the buffer in args[1], two Integers in args[2] and args[3] and a Long
         // timestamp in args[4]. Any other types make these casts throw.
         this.mediaRecordOnlyAudio.onRecordData((byte[])args[1], ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Long)args[4]).longValue());
         break;
      case 5:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record pause success:" + args[0]);
         break;
      case 6:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record resume success:" + args[0]);
         break;
      case 7:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record stop success:" + args[0]);
         break;
      case 8:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record close success:" + args[0]);
      }

   }
}

/**
 * Capture and encoder settings shared by openAudioRecord and buildInternalEncoderParams;
 * resetParams zeroes them before the defaults are applied.
 */
static class InternalParams {
   int audioRecordSource;
   int audioRecordSampleRate;
   int audioRecordChannelNum;
   int audioRecordChannelConfig;
   int audioRecordFormat;
   int audioRecordBitrate;
   int audioRecordFrameSizeInByte;
   int encoderType;
   String filePath;
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   InternalParams(MediaRecordOnlyAudio recorder) {
      this.mediaRecordOnlyAudio = recorder;
   }

   public void resetParams() {
      this.audioRecordSource = 0;
      this.audioRecordSampleRate = 0;
      this.audioRecordChannelConfig = 0;
      this.audioRecordChannelNum = 0;
      this.audioRecordFormat = 0;
      this.audioRecordBitrate = 0;
      this.audioRecordFrameSizeInByte = 0;
      this.encoderType = 0;
      this.filePath = "";
   }

   public String toString() {
      // Leaves out the source, sample format and encoder type.
      return "Internal Params [Audio codec :" + this.audioRecordChannelNum + "ch " + this.audioRecordSampleRate + "Hz " + this.audioRecordBitrate + "bps " + this.audioRecordChannelConfig + "cc " + this.audioRecordFrameSizeInByte + " b" + "] \n" + "Internal Params [store :" + this.filePath + "]";
   }
}
}
