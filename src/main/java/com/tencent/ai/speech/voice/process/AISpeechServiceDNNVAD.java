/*
 * Runs voice activity detection on streamed audio. "vp.cmd.start" initializes VadFunction, starts
 * a VPRunable worker on a shared thread pool and arms a five-second timeout. "vp.cmd.data" queues
 * audio for that worker, and "vp.cmd.stop" or "vp.cmd.cancel" ends the session. Results and errors
 * are sent as commands to the owner set by setOwner, not to a listener. The worker and this class
 * share mVpQueue, mUseVAD, mHasDataIn and mHandler, and the worker cancels the timeout once speech
 * starts.
 */
package com.tencent.ai.speech.voice.process;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.ai.speech.frontend.VadFunction;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AISpeechServiceDNNVAD implements AISpeechService {
    private static final String TAG = AISpeechServiceDNNVAD.class.getSimpleName();

    /**
     * Static, so every instance shares it; a cached pool creates a new thread when none is idle.
     */
    private static ExecutorService sVPFixedThreadPool = Executors.newCachedThreadPool();
    /**
     * 0x8000 is 32768, the value VPRunable removes when speech starts, so the two must change
     * together.
     */
    private final int MSG_VP_CANCEL = 0x8000;
    private AISpeechService mOwner = null;

    VadFunction mVADFunction = null;
    private boolean mIsWorking = false;
    private String mModelFileDir = "";

    LinkedBlockingQueue<VpData> mVpQueue;
    boolean mUseVAD = false;
    /**
     * Set once a non-empty array has been queued; it decides which error the timeout and the
     * end-of-input path report.
     */
    boolean mHasDataIn = false;
    private VPRunable mVPRunable = null;


    public AISpeechServiceDNNVAD(Context context) {
        mVADFunction = VadFunction.getInstance();
        mVpQueue = new LinkedBlockingQueue<>();

        File extDir = context.getFilesDir();
        if (extDir != null) {
            // The model files are expected under the app files directory in AISpeech/VP/model, and
            // a trailing separator is ensured.
            mModelFileDir = new File(extDir.getAbsolutePath() + File.separator + "AISpeech" + File.separator + "VP" + File.separator + "model").getAbsolutePath();
            if (!mModelFileDir.endsWith(File.separator))
                mModelFileDir += File.separator;
        }
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        if (command.equalsIgnoreCase("vp.cmd.start")) {
            startVp(params);
        } else if (command.equalsIgnoreCase("vp.cmd.stop")) {
            stopVp();
        } else if (command.equalsIgnoreCase("vp.cmd.cancel")) {
            cancelVp();
        } else if (command.equalsIgnoreCase("vp.cmd.data")) {
            dataVp(params, data);
        }
    }

    /**
     * Events go to the owner through sendToOwner, so listener registration is ignored.
     */
    @Override
    public void registerListener(EventListener listener) {

    }

    @Override
    public void unregisterListener() {

    }

    public void setOwner(AISpeechService owner) {
        mOwner = owner;
    }

    final void sendToOwner(String command, HashMap params, byte[] data) {
        if (mOwner != null) {
            mOwner.send(command, params, data);
        }
    }

    private void startVp(HashMap params) {
        parseParams(params);
        // A non-zero result reports error 3106 to the owner and starts no worker and no timeout.
        int ret = mVADFunction.init(mModelFileDir);
        if (ret != 0) {
            sendToOwner("vp.callback.error", Utility.errorInfoToMap(3106), null);
            return;
        }
        mVpQueue.clear();
        // Stops any earlier worker first; that worker exits at its next flag check.
        if (mVPRunable != null) {
            mVPRunable.stopThread();
        }
        mVPRunable = new VPRunable(this);
        sVPFixedThreadPool.execute(mVPRunable);
        // If no speech start arrives within 5000 ms, the handler stops the session and reports an
        // error.
        mHandler.sendEmptyMessageDelayed(MSG_VP_CANCEL, 5000);
    }

    final void stopVp() {
        mIsWorking = false;
        mHandler.removeMessages(MSG_VP_CANCEL);
        if (mVPRunable != null) {
            mVPRunable.stopThread();
        }
        mVADFunction.exit();
    }

    private void cancelVp() {
        mIsWorking = false;
        mHandler.removeMessages(MSG_VP_CANCEL);
        if (mVPRunable != null) {
            mVPRunable.stopThread();
        }
        mVADFunction.exit();
    }

    private void dataVp(HashMap params, byte[] data) {
        // Data sent before start or after stop is dropped.
        if (!mIsWorking) {
            return;
        }
        if (data == null) {
            return;
        }
        // An empty array is still queued, because the worker treats it as end of input.
        if (data != null && data.length > 0) {
            mHasDataIn = true;
        }
        VpData vpdata = new VpData(this, params, data);
        try {
            mVpQueue.put(vpdata);
        } catch (Exception e) {
            e.printStackTrace();
            sendToOwner("vp.callback.error", Utility.errorInfoToMap(3105), null);
        }
    }

    private void parseParams(HashMap params) {
        // Only the string "1" turns VAD output on; any other value, an unparsable one or a missing
        // key leaves it off.
        if (params.containsKey("key_asr_use_vad")) {
            int useVad = 0;
            try {
                useVad = Integer.parseInt((String) params.get("key_asr_use_vad"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mUseVAD = useVad == 1;
        } else {
            mUseVAD = false;
        }
        mHasDataIn = false;
        mVpQueue.clear();
        mIsWorking = true;
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built this object.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_VP_CANCEL) {
                stopVp();
                if (mHasDataIn) {
                    // Error 3101 means audio arrived but speech never started; error 3006 means no
                    // audio arrived at all.
                    sendToOwner("vp.callback.error", Utility.errorInfoToMap(3101), null);
                } else {
                    sendToOwner("vp.callback.error", Utility.errorInfoToMap(3006), null);
                }
            }
        }
    };
}
