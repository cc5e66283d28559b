/*
 * Turns text into streamed speech one piece at a time. startTts splits the text into a queue and
 * speaks the first piece. The listener's finish callback then speaks the next piece until the
 * queue is empty, and finally reports TTS_FEEDBACK_FINISH. Audio arrives through onSpeechIng and
 * is written to mAudioTrack and reported as TTS_FEEDBACK_DATA. The flags mPaused, mStopped and
 * mSpeaking are shared between the commands and the callbacks: pausing holds audio in
 * mStorageBuffer and keeps the next piece from starting, resuming flushes that audio and restarts
 * the chain, and stopping ignores later audio.
 */
package com.tencent.ai.speech.tts;

import android.content.Context;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AISpeechServiceTtsImpl implements AISpeechService
{
    private static final String TAG = "AISpeechServiceTtsImpl";

    EventListener mListener = null;
    private Context mContext = null;
    TTSFunction mTtsProxy = null;
    TTSListener mTtsListener = null;
    AIAudioTrack mAudioTrack = new AIAudioTrack();

    private String mModelFilePath = "/mnt/sdcard/AISpeech/TTS/model/MerlinEngine.prototxt";
    private static final String DEFAULT_MODEL_PATH = "/mnt/sdcard/AISpeech/TTS/model/MerlinEngine.prototxt";

    private int mMode = 0;
    private static final int DEFAULT_MODE = 0;
    boolean mPaused = false;
    boolean mStopped = false;
    /**
     * 120000*8 gives 960000 bytes of audio that can be held while paused.
     */
    private static final int BUFFER_SIZE = 120000*8;
    /**
     * Holds audio received while paused; mIndex is the count of valid bytes at its start.
     */
    byte[] mStorageBuffer = new byte[BUFFER_SIZE];
    int mIndex = 0;
    /**
     * True while a piece is being synthesized; resume checks it so it does not start a second
     * piece while one is still running.
     */
    boolean mSpeaking = false;
    /**
     * Text pieces still waiting to be spoken, in order.
     */
    ArrayList<String> mTextArray = new ArrayList<String>();

    public AISpeechServiceTtsImpl(Context context) {
        TasLog.LOGD(TAG, "tts init AISpeechServiceTtsImpl");
        mContext = context;
        TasLog.LOGD(TAG, "tts init AISpeechServiceTtsImpl  111");
        mTtsProxy = TTSFunction.createTts(context);
        TasLog.LOGD(TAG, "tts init AISpeechServiceTtsImpl  222 mTtsProxy = " + mTtsProxy);
        mTtsListener = new TTSListener() {
            @Override
            public void onSpeechIng(byte[] data) {
                TasLog.LOGD(TAG, "tts onSpeechIng data = " + data.length + " mStopped = " + mStopped + " mPaused = " + mPaused);
                // After stop, audio the engine still delivers is neither played nor buffered.
                if(mStopped)
                {
                    return;
                }
                if(mPaused)
                {
                    // A chunk that does not fit in the remaining space is not kept. For example,
                    // with 959000 bytes stored, a 2000-byte chunk is skipped.
                    if(mIndex + data.length <= mStorageBuffer.length)
                    {
                        System.arraycopy(data, 0, mStorageBuffer, mIndex, data.length);
                        mIndex += data.length;
                    }
                }
                else
                {
                    mAudioTrack.write(data);
                    TasLog.LOGD(TAG, "tts onEvent ");
                    mListener.onEvent(AISpeechServiceTts.TTS_FEEDBACK_DATA, null, data);
                }
            }

            @Override
            public void onSpeechFinish() {
                TasLog.LOGD(TAG, "tts onSpeechFinish ");
                // Cleared even when paused, so resumeTts sees that no piece is running and starts
                // the next one itself.
                mSpeaking = false;
                if(mPaused)
                {
                    return;
                }
                else
                {
                    if(mTextArray.size() > 0)
                    {
                        String text = mTextArray.remove(0);
                        mSpeaking = true;
                        // Chains the next piece through the same listener, so the pieces are
                        // spoken back to back.
                        mTtsProxy.textToSpeechByStream(text, mTtsListener);
                    }
                    else
                    {
                        mListener.onEvent(AISpeechServiceTts.TTS_FEEDBACK_FINISH, null, null);
                    }
                }
            }
        };
        TasLog.LOGD(TAG, "tts init AISpeechServiceTtsImpl  333");
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        TasLog.LOGD(TAG, "command = " + command);
        // Commands are matched ignoring case; any other command does nothing.
        if(command.equalsIgnoreCase(AISpeechServiceTts.TTS_CMD_START))
        {
            startTts(params, data);
        }
        else if(command.equalsIgnoreCase(AISpeechServiceTts.TTS_CMD_PAUSE))
        {
            pauseTts(params, data);
        }
        else if(command.equalsIgnoreCase(AISpeechServiceTts.TTS_CMD_RESUME))
        {
            resumeTts(params, data);
        }
        else if(command.equalsIgnoreCase(AISpeechServiceTts.TTS_CMD_STOP))
        {
            stopTts(params, data);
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

    private void startTts(HashMap params, byte[] data)
    {
        mPaused = false;
        mStopped = false;
        String text = "";
        try {
            // The params map is read through a JSONObject. A missing "text" key yields an empty
            // string, which is still split and spoken as one empty piece.
            JSONObject jsonObj = new JSONObject(params);
            text = jsonObj.optString("text");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // split long text into pieces shorter than 150 characters
        splitText(text);

        if(mTextArray.size() > 0)
        {
            String textItem = mTextArray.remove(0);
            if(mTtsProxy == null) {
                mTtsProxy = mTtsProxy.createTts(mContext);
            }
            mSpeaking = true;
            mTtsProxy.textToSpeechByStream(textItem, mTtsListener);
        }

    }
    private void pauseTts(HashMap params, byte[] data)
    {
        mPaused = true;
    }
    private void resumeTts(HashMap params, byte[] data)
    {
        mPaused = false;
        if(mTtsProxy == null) {
            mTtsProxy = mTtsProxy.createTts(mContext);
        }
        // Everything buffered while paused goes out as a single data event before the next piece
        // starts.
        if(mIndex > 0)
        {
            byte[] res = new byte[mIndex];
            System.arraycopy(mStorageBuffer, 0, res, 0, mIndex);
            mAudioTrack.write(res);
            mListener.onEvent(AISpeechServiceTts.TTS_FEEDBACK_DATA, null, res);
            mIndex = 0;
        }

        // Starts a piece only if none is running; if the engine is still mid-piece, its finish
        // callback continues the chain.
        if(!mSpeaking && mTextArray.size() > 0)
        {
            String textItem = mTextArray.remove(0);
            mSpeaking = true;
            mTtsProxy.textToSpeechByStream(textItem, mTtsListener);
        }
    }
    private void stopTts(HashMap params, byte[] data)
    {
        // mStopped stays set until the next start clears it; that start also replaces the queued
        // pieces through splitText.
        mStopped = true;
        mSpeaking = false;
        mTtsProxy.stop();
    }

    private void splitText(String text)
    {
        mTextArray.clear();
        // Text under 150 characters becomes one piece. Longer text is split at "。", and any
        // sentence of 150 or more characters is split again at "？", with those parts added
        // whatever their length. split drops the separators. Example: 200 characters made of
        // sentences of 120 and 79 characters joined by one "。" give two pieces, of 120 and 79
        // characters.
        if(text.length() < 150) {
            mTextArray.add(text);
            return;
        }

        String[] sentenceText = text.split("。");
        for(int i=0; i<sentenceText.length; i++)
        {
            if(sentenceText[i].length() < 150)
            {
                mTextArray.add(sentenceText[i]);
            }
            else
            {
                String[] textSplit = sentenceText[i].split("？");
                for(int j=0; j<textSplit.length; j++)
                {
                    mTextArray.add(textSplit[j]);
                }
            }
        }
    }
}
