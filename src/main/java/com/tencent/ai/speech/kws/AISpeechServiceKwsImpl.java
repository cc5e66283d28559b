/*
 * Keyword-spotting engine. startKws starts a mic service owned by this object, and processed audio
 * then arrives as "vp.callback.data" commands. Speech frames are handed through an unbounded
 * blocking queue to a background thread, which runs KwsProxy.decode on each one and raises
 * kws.triggered when a keyword is found. A listener must be registered before any start, stop or
 * detection, because those paths call mListener without a null check. stopKws interrupts the
 * decode thread, and the next startKws builds a new thread from the same Runnable.
 */
package com.tencent.ai.speech.kws;

import android.content.Context;

import com.tencent.ai.speech.mic.AISpeechServiceMic;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class AISpeechServiceKwsImpl implements AISpeechService{
    private static final String TAG = "AISpeechServiceKwsImpl";
    EventListener mListener  = null;
    private Context mContext = null;
    private AISpeechServiceMic mMicEngine = null;
    KwsProxy mKwsProxy = null;
    private static final int KWS_BUFFER_SIZE = 8192;
    private byte[] mKwsBuffer = new byte[KWS_BUFFER_SIZE];
    private int mKwsCount = 0;
    /**
     * Handoff between the thread calling send and the decode thread. LinkedBlockingQueue is
     * unbounded by default, so put does not block.
     */
    LinkedBlockingQueue<KwsData> mKwsQueue = new LinkedBlockingQueue<KwsData>();
    private boolean mLastKwsSpeechFlag = false;
    private Runnable mKwsRunnable = null;
    private Thread mKwsThread = null;

    /**
     * The decode thread starts here, before any start command, and sits blocked in take() until a
     * frame is queued.
     */
    public AISpeechServiceKwsImpl(Context context,int source){
        mContext = context;
        mKwsProxy = new KwsProxy();
        /*
        *唤醒线程
        * */
        mKwsThread = new Thread(mKwsRunnable = new Runnable() {

            @Override
            public void run() {
                // When the thread is interrupted while waiting in take(), it throws
                // InterruptedException, which returns and ends the thread.
                while (!Thread.currentThread().isInterrupted()) {
                    if (null != mKwsProxy) {

                        try {
                            KwsData data = mKwsQueue.take();
                            // decode writes the keyword flag and both positions back into
                            // mInParams, the same map that carried PARAN_KEY_END in.
                            int result = mKwsProxy.decode(data.mData, data.mData.length, data.mInParams);
                            if (result != KwsProxy.SUCCESS) {
                                TasLog.LOGE(TAG, "error mKwsProxy.decode: " + result);
                            }

                            // If decode returned early, these keys are missing, and unboxing the
                            // null throws an exception. That exception is caught below, so the
                            // frame is skipped.
                            boolean hasKeyWord = (Boolean) data.mInParams.get(KwsProxy.PARAN_KEY_KEYWORD);
                            int startPos = (Integer) data.mInParams.get(KwsProxy.PARAN_KEY_KEYWORD_STARTPOSITION);
                            int endPos = (Integer) data.mInParams.get(KwsProxy.PARAN_KEY_KEYWORD_ENDPOSITION);

                            if (hasKeyWord) {
                                // outParams holds only "direction" from dataKws, so the payload
                                // has the form {"direction":90}.
                                mListener.onEvent(AISpeechServiceKws.KWS_FEEDBACK_TRIGERED, new JSONObject(data.mOutParams).toString(), null);
                            }
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception e) {
                            // The loop continues after any other failure.
                            e.printStackTrace();
                        }
                    }
                }

            }

        });
        mKwsThread.start();    }

    /**
     * Commands are matched without regard to case. "mic.callback.data" is accepted and ignored,
     * and only "vp.callback.data" feeds audio into detection.
     */
    @Override//观察者模式
    public void send(String cmd, HashMap inParams, byte[] inData) {
        if (cmd.equalsIgnoreCase(AISpeechServiceKws.KWS_CMD_START)) {
            startKws(inParams, inData);
        }else if (cmd.equalsIgnoreCase("mic.callback.data")){
            // no-op
        } else if (cmd.equalsIgnoreCase("vp.callback.data")) {
            dataKws(inParams, inData);
        } else if (cmd.equalsIgnoreCase(AISpeechServiceKws.KWS_CMD_STOP)) {
            stopKws(inParams, inData);
        } else if (cmd.equalsIgnoreCase("vp.callback.error")) {
            TasLog.LOGE("errno VP_FEEDBACK_ERROR");
        }else if (cmd.equalsIgnoreCase("vp.callback.data")){
            TasLog.LOGD("VP_FEEDBACK_DATA");
        }
    }
    //注册观察者
    @Override
    public void registerListener(EventListener l) {
        mListener = l;
    }
    //取消观察者
    @Override
    public void unregisterListener() {
        mListener = null;
    }
//启动唤醒
    private void startKws(HashMap inParams, byte[] inData) {
        // Any earlier mic and proxy are torn down first, so repeated start commands leave one mic
        // running. The decode thread reads the mKwsProxy field on each frame and so picks up the
        // new instance.
        mKwsCount = 0;
        if (mMicEngine != null){
            mMicEngine.send("mic.cancel", null, null);
            mMicEngine.setOwner(null);
            mMicEngine = null;
        }
        if (mKwsProxy != null){
            mKwsProxy.exit();
            mKwsProxy = null;
        }
        mMicEngine = new AISpeechServiceMic();
        mMicEngine.setOwner(this);
        mMicEngine.send("mic.start", inParams, null);
        mKwsProxy = new KwsProxy();
        // mKwsThread is null only after stopKws, so a thread is made again only in that case.
        if (mKwsThread == null) {
            mKwsThread = new Thread(mKwsRunnable);
            mKwsThread.start();
        }

        // With the KwsProxy shown, init always returns 0, so this path raises kws.started.
        int result = mKwsProxy.init(null);
        if(result==0){
            mListener.onEvent(AISpeechServiceKws.KWS_FEEDBACK_STARTED, null, null);
        }
        else{
            mListener.onEvent(AISpeechServiceKws.KWS_FEEDBACK_ERROR, null, null);
        }
    }
 //停止唤醒
    private void stopKws(HashMap inParams, byte[] inData) {
        if (mMicEngine != null){
            mMicEngine.send("mic.cancel", null, null);
            mMicEngine.setOwner(null);
            mMicEngine = null;
        }
        // The interrupt ends the decode thread. Clearing the field lets the next startKws create a
        // fresh thread, and frames still queued stay for that thread.
        if (mKwsThread != null) {
            mKwsThread.interrupt();
            mKwsThread = null;
        }
        // kws.exit is raised even if no mic or thread was active.
        mListener.onEvent(AISpeechServiceKws.KWS_FEEDBACK_STOPPED, null, null);
    }
//接收数据去唤醒
    private void dataKws(HashMap inParams, byte[] inData) {
        if (mKwsProxy != null){
            // Both keys must be present, as an Integer and a Boolean. A missing key throws on
            // unboxing, back to the caller of send.
            int direction =(Integer) inParams.get("KEY_AZIMUTH");
            boolean isSpeech = (Boolean)inParams.get("KEY_SPEECHING");

            HashMap outParams = new HashMap();
            outParams.put("direction", direction);
            final HashMap mInParams = new HashMap();

            // Non-speech frames return here without being queued, so every frame decode sees is
            // marked VOICE_NO_END.
            if (!isSpeech) {
                mInParams.put(KwsProxy.PARAN_KEY_END, KwsProxy.VOICE_END);
                return;
        }
            TasLog.LOGD(TAG, "isSpeech = " + isSpeech + " mKwsBuffer = " + mKwsBuffer.length);

            mInParams.put(KwsProxy.PARAN_KEY_END, KwsProxy.VOICE_NO_END);
            try {
                // The caller's byte array is queued by reference, not copied.
                mKwsQueue.put(new KwsData(inData, outParams, mInParams));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mKwsCount = 0;
            // Because mKwsCount was just set to 0, mKwsBuffer holds only the latest frame. A frame
            // longer than 8192 bytes makes arraycopy throw ArrayIndexOutOfBoundsException.
            System.arraycopy(inData, 0, mKwsBuffer, mKwsCount, inData.length);
        }
    }

    /**
     * One queued frame: mOutParams becomes the event payload, and mInParams is both decode input
     * and decode output.
     */
    class KwsData {

        byte[] mData = null;
        HashMap mOutParams = null;
        HashMap mInParams = null;

        public KwsData(byte[] data, HashMap out, HashMap in) {
            mData = data;
            mOutParams = out;
            mInParams = in;
        }
    }
}
