/*
 * Offline text-to-speech service that splits text into chunks and synthesizes them one after
 * another on a streaming engine. The produced audio is played through an audio track and also
 * forwarded as data events. Start and resume are queued to a background handler thread, while stop
 * and pause run on the caller's thread. Each chunk's finish callback starts the next chunk. While
 * paused, that callback instead marks the hand-off as pending so resume can continue it. The chunk
 * list, the engine reference and the pending flag are shared with the engine callbacks and guarded
 * by this object's monitor.
 */
package com.tencent.ai.speech.service.tts;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.tts.AIAudioTrack;
import com.tencent.ai.speech.tts.TTSFunction;
import com.tencent.ai.speech.tts.TTSListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AISpeechServiceTtsOffline implements AISpeechService {

  private static final String TAG = "AISpeechServiceTtsOffline";

  private EventListener mListener = null;
  private Context mContext = null;
  private String mModelPath;
  private String mVoicePath;
  private TTSFunction mTTSFuntion = null;
  private TTSListener mTtsListener = null;
  private AIAudioTrack mAudioTrack = new AIAudioTrack();
  /**
   * Read by engine callbacks on other threads; once stop clears it, later audio and finish
   * callbacks are ignored.
   */
  private volatile boolean mIsWording = false;
  private TtsThreadHandler mTtsHandler;
  private HandlerThread mTtsHandlerThread;

  /**
   * Set by pause and cleared by start, resume and stop; it only holds playback, so synthesis of
   * the current chunk keeps running.
   */
  private boolean mPaused = false;

  // True when a chunk finished while paused, so resume must continue with the next chunk.
  private boolean mChunkPending = false;

  /**
   * Chunks still to be spoken; the first is removed when speaking starts, and each later one when
   * the previous chunk finishes.
   */
  private ArrayList<String> mTextArray = new ArrayList<>();

  public AISpeechServiceTtsOffline(Context context) {
    mContext = context;

    mTtsHandlerThread = new HandlerThread(AISpeechServiceTtsOffline.class.getSimpleName());
    mTtsHandlerThread.start();
    mTtsHandler = new TtsThreadHandler(mTtsHandlerThread.getLooper());
    // mVoicePath has no value yet in a new object, so this block runs on every construction. It
    // sets a default model directory under the app's files directory and a default voice file
    // inside it.
    if (TextUtils.isEmpty(mVoicePath)) {
      String path = mContext.getFilesDir().getAbsolutePath();
      final StringBuilder modelPathSb = new StringBuilder();
      modelPathSb.append(path).append(File.separator).append("AISpeech").append(File.separator).append("TTS");
      mModelPath = LogStringUtil.appendThreeStringsToString(modelPathSb, File.separator, "conf", File.separator);
      final StringBuilder voicePathSb = new StringBuilder();
      mVoicePath = LogStringUtil.appendTwoStringsToString(voicePathSb, mModelPath, "MerlinFemaleMixXiaoqiaoSltNormNewFeat1123AdpF47Engine.prototxt");
    }
    mTtsListener = new TtsListenerImpl();
  }

  /**
   * START and RESUME arrive here from send; STOP and PAUSE are handled as well, but send runs
   * those directly.
   */
  private class TtsThreadHandler extends Handler {

    public static final int MSG_CMD_BASE = 0;
    public static final int MSG_CMD_START = 1;
    public static final int MSG_CMD_STOP = 2;
    public static final int MSG_CMD_RESUME = 3;
    public static final int MSG_CMD_PAUSE = 4;

    public TtsThreadHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_CMD_START:
          HashMap params = null;
          // A payload that is not a map leaves params null, and cmdStart still runs.
          try {
            params = (HashMap) msg.obj;
          } catch (Exception e) {

          }
          cmdStart(params, null);
          break;
        case MSG_CMD_STOP:
          cmdStop();
          break;
        case MSG_CMD_PAUSE:
          cmdPause();
          break;
        case MSG_CMD_RESUME:
          cmdResume();
          break;
        default:
          break;
      }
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

  @Override
  public void send(String command, HashMap params, byte[] data) {
    Message msg = null;
    // Commands match case-insensitively, and unknown ones are ignored.
    if (command.equalsIgnoreCase("tts.start")) {
      msg = Message.obtain();
      msg.obj = params;
      msg.what = TtsThreadHandler.MSG_CMD_START;
    } else if (command.equalsIgnoreCase("tts.stop")) {
      cmdStop();
    } else if (command.equalsIgnoreCase("tts.pause")) {
      cmdPause();
    } else if (command.equalsIgnoreCase("tts.resume")) {
      msg = Message.obtain();
      msg.obj = params;
      msg.what = TtsThreadHandler.MSG_CMD_RESUME;
    }
    if (msg != null) {
      // A prior stop quits and clears the thread, so the first queued command after it builds a
      // new thread and handler.
      if (mTtsHandlerThread == null) {
        mTtsHandlerThread = new HandlerThread(AISpeechServiceTtsOffline.class.getSimpleName());
        mTtsHandlerThread.start();
        mTtsHandler = new TtsThreadHandler(mTtsHandlerThread.getLooper());
      }
      mTtsHandler.sendMessage(msg);
    }
  }

  private void callbackEvent(String command, HashMap params, byte[] data) {
    if (mListener != null) {
      mListener.onEvent(command, params, data);
    }
  }

  private void cmdStart(HashMap params, byte[] data) {
    // A start that arrives while chunks are still being spoken is ignored rather than queued.
    if (mIsWording) {
      return;
    }

    mPaused = false;
    String text = "";
    String voice = "MerlinFemaleMixXiaoqiaoSltNormNewFeat1123AdpF47Engine.prototxt";

    // The audio track is started before the text is read, even when no chunk ends up being spoken.
    mAudioTrack.start();

    // The "text" key wins over "tts.key.text"; any exception while reading params leaves the text
    // empty and the voice at its default.
    try {
      JSONObject jsonParam = new JSONObject(params);
      text = jsonParam.optString("text");
      if (text.isEmpty()) {
        text = jsonParam.optString("tts.key.text");
      }

      if (jsonParam.has("tts.key.voice")) {
        voice = jsonParam.optString("tts.key.voice");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Empty text still yields one empty chunk, because splitText keeps any text under 150
    // characters whole.
    splitText(text);

    String firstText = "";
    if (mTextArray.size() > 0) {
      firstText = mTextArray.remove(0);
      // The voice only applies when no engine exists, so a second start without a stop in between
      // reuses the earlier voice; stop clears the engine.
      if (mTTSFuntion == null) {
        final StringBuilder sb = new StringBuilder();
        mVoicePath = LogStringUtil.appendTwoStringsToString(sb, mModelPath, voice);
        mTTSFuntion = TTSFunction.createTts(mContext, mVoicePath);
      }
      mIsWording = true;
      // mIsWording is set before the first chunk is started so that its callbacks are not dropped,
      // and the started event comes before any data.
      callbackEvent("tts.feedback.started", null, null);
      mTTSFuntion.textToSpeechByStream(firstText, mTtsListener);
    }
  }

  private void cmdStop() {
    mIsWording = false;
    mPaused = false;
    // Stopped before taking the lock: a finish callback holds it while it speaks the next chunk.
    TTSFunction tts = mTTSFuntion;
    if (tts != null) {
      tts.stop();
    }
    synchronized (this) {
      mChunkPending = false;
      tts = mTTSFuntion;
      mTTSFuntion = null;
    }
    // Quitting the thread also discards any start or resume still queued on it.
    mAudioTrack.stop();
    // The thread quits here; the next start or resume creates a new one.
    if (mTtsHandlerThread != null) {
      mTtsHandlerThread.quit();
      mTtsHandlerThread = null;
    }
    // The engine is destroyed last, outside the lock, after playback has stopped.
    TTSFunction.destroyTts(tts);
  }

  private void cmdPause() {
    // The engine keeps running, so the paused event is sent by the current chunk's finish
    // callback, not here.
    if (mAudioTrack != null) {
      mAudioTrack.pause();
    }
    mPaused = true;
  }

  private void cmdResume() {
    mPaused = false;
    // The resumed event is sent before playback restarts and before any pending chunk is spoken.
    callbackEvent("tts.feedback.resumed", null, null);
    if (mAudioTrack != null) {
      mAudioTrack.resume();
    }
    synchronized (this) {
      // Otherwise the current chunk is still running and its finish continues.
      if (!mChunkPending) {
        return;
      }
      mChunkPending = false;
      String Text = "";
      if (mTextArray.size() > 0) {
        // Rebuilt from the last voice path when no engine is held.
        if (mTTSFuntion == null) {
          mTTSFuntion = TTSFunction.createTts(mContext, mVoicePath);
        }
        Text = mTextArray.remove(0);
        mTTSFuntion.textToSpeechByStream(Text, mTtsListener);
      } else {
        mIsWording = false;
        callbackEvent("tts.feedback.finish", null, null);
      }
    }
  }

  private void splitText(String text) {
    mTextArray.clear();
    // Text under 150 characters stays whole. Longer text is cut at each "。", and any sentence
    // still 150 characters or longer is cut again at "？", with no further limit. For example, a
    // 200-character text whose only "。" is its 100th character gives two chunks of 99 and 100
    // characters.
    if (text.length() < 150) {
      mTextArray.add(text);
    } else {
      String result[] = text.split("。");
      for (int i = 0; i < result.length; i++) {
        if (result[i].length() < 150) {
          mTextArray.add(result[i]);
        } else {
          String pieces[] = result[i].split("？");
          for (int j = 0; j < pieces.length; j++) {
            mTextArray.add(pieces[j]);
          }
        }
      }
    }
  }

  private class TtsListenerImpl implements TTSListener {

    @Override
    public void onSpeechFinish() {
      synchronized (AISpeechServiceTtsOffline.this) {
        // After a stop, nothing more is chained or reported.
        if (!mIsWording) {
          return;
        }
        String cmd;
        // A chunk that ends while paused hands over to resume instead of starting the next one.
        if (mPaused) {
          mChunkPending = true;
          cmd = "tts.feedback.paused";
        } else {
          if (mTextArray.size() > 0) {
            String Text = "";
            Text = mTextArray.remove(0);
            // The next chunk is started while the lock is held, and no event is sent between
            // chunks.
            mTTSFuntion.textToSpeechByStream(Text, mTtsListener);
            return;
          } else {
            mIsWording = false;
            cmd = "tts.feedback.finish";
          }
        }

        callbackEvent(cmd, null, null);
      }
    }

    @Override
    public void onSpeechIng(byte[] data) {
      // Audio is queued for playback and forwarded as a data event with the same buffer; this path
      // takes no lock and relies on the volatile flag.
      if (!mIsWording) {
        return;
      }
      mAudioTrack.enqueueAudio(data);
      callbackEvent("tts.feedback.data", null, data);
    }
  }
}
