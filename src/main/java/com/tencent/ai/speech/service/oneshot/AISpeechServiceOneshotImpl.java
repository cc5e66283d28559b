/*
 * Runs a one-shot speech pipeline. Microphone audio flows from the audio proxy to the
 * voice-processing (vp) proxy. After a wake trigger, the processed audio goes through encode and
 * then transfer, and recognition results are relayed to the single external listener. send() turns
 * string commands into calls on these proxies. startOneshot creates the audio and vp proxies;
 * startTransfer creates fresh encode and transfer proxies on each trigger. onEvent, which all
 * proxies call back because this object registers itself, routes events by id, but only while
 * mIsWorking is set. mParams is shared state: it is captured at start and updated on each trigger.
 */
package com.tencent.ai.speech.service.oneshot;

import android.content.Context;

import com.tencent.ai.speech.component.audio.AISpeechServiceAudioProxy;
import com.tencent.ai.speech.component.encode.AISpeechServiceEncodeProxy;
import com.tencent.ai.speech.component.transfer.AISpeechServiceTransferProxy;
import com.tencent.ai.speech.component.vp.AISpeechServiceVpProxy;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.AudioToFileDouble;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.Utility;

import java.util.HashMap;

// 这个类的构造函数，需要传进context 另外，类函数方法中的params，这些参数注意需要传进audio和vp的，正确的传进去
public class AISpeechServiceOneshotImpl implements AISpeechService, EventListener {

    /**
     * Only one listener is held. While it is null, sendMessageToExternal drops every outgoing
     * event.
     */
    private EventListener mListener = null;

    private static final String TAG = "AISpeechServiceAsrImpl";

    /**
     * Set true by startOneshot and false by stopOneshot. While false, onEvent discards all
     * component events and the short-keyword commands return immediately.
     */
    private boolean mIsWorking = false;  // 是否已开始
    private Context mContext;
    /**
     * Holds the start params, or an empty map if none were given. The same map is handed to every
     * encode and transfer proxy, and startTransfer writes the keyword length into it.
     */
    private HashMap mParams;

    private AISpeechServiceAudioProxy mAudioProxy = null;  // 用来获取mic数据 初始化需要context并传入
    private AISpeechServiceVpProxy mVpProxy = null;
    private AISpeechServiceEncodeProxy mEncodeProxy = null;
    private AISpeechServiceTransferProxy mTransferProxy = null;

    /**
     * Throttles the microphone log in onEvent. It starts at 1 and is checked before incrementing,
     * so the log fires on the 2000th buffer. It is then reset to 0 and incremented to 1, so the
     * log repeats every 2000 buffers after that.
     */
    private long mMicTestIndex = 1;
    private String mAudioPathDir;   //录制原始音频路径

    private AudioToFileDouble mOriAudioToFileDouble;      //原始数据录音
    private AudioToFileDouble mVpAudioToFileDouble;   //录制vp后编码之前原始音频

    /**
     * provide to external context
     */
    public AISpeechServiceOneshotImpl(Context context) {
        mContext = context;
        // Resolves the app-specific external directory "SpeechSDK" once. The context must already
        // be able to reach storage when this object is constructed.
        mAudioPathDir = mContext.getExternalFilesDir("SpeechSDK").getAbsolutePath();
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
        TasLog.LOGI(TAG, "send command=" + command);
        // Commands are matched with equals on command, so a null command throws. Any string not
        // listed here is ignored without feedback.
        if (command.equals("oneshot.cmd.start")) {
            startOneshot(params);
        } else if (command.equals("oneshot.cmd.stop")) {
            stopOneshot();
        } else if (command.equals("oneshot.cmd.reset")) {
            resetOneshot();
        } else if (command.equals("oneshot.cmd.pause")) {
            vpPause();
        } else if (command.equals("oneshot.cmd.resume")) {
            vpResume();
        } else if (command.equals("oneshot.cmd.vp.update")) {
            vpUpdate(params);
        } else if (command.equals("oneshot.cmd.initiate.start.recog")) {
            initiateStartSR(params);
        } else if (command.equals("oneshot.cmd.initiate.stop.recog")) {
            initiateStopSR();
        } else if (command.equals("oneshot.cmd.start.short.keyword")) {
            cmdStartShortKeyword(params);
        } else if (command.equals("oneshot.cmd.stop.short.keyword")) {
            cmdStopShortKeyword(params);
        }

    }

    /**
     * Forwards params unchanged to vp as a short-keyword start. It is ignored before startOneshot
     * or after stopOneshot.
     */
    private void cmdStartShortKeyword(HashMap params) {
        TasLog.LOGI(TAG, "cmdStartShortKeyword " + "mIsWorking：" + mIsWorking + " params:" + params);
        if (!mIsWorking) {
            // 语音服务未开始，忽略
            return;
        }

        if (mVpProxy != null) {

            mVpProxy.send("vp.cmd.start.short.keyword", params, null);
        } else {
            TasLog.LOGI(TAG, "cmdStopShortKeyword mVpProxy is null " + " ");
        }
    }

    private void cmdStopShortKeyword(HashMap params) {
        TasLog.LOGI(TAG, "cmdStopShortKeyword " + "mIsWorking：" + mIsWorking + " params:" + params);
        if (!mIsWorking) {
            // 语音服务未开始，忽略
            return;
        }

        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.stop.short.keyword", params, null);
        } else {
            TasLog.LOGI(TAG, "cmdStopShortKeyword mVpProxy is null " + " ");
        }
    }

    /**
     * Unlike the short-keyword commands, this does not check mIsWorking. Before the first start it
     * does nothing only because mVpProxy is still null.
     */
    private void initiateStartSR(HashMap params) {
        TasLog.LOGI(TAG, "initiateStartSR params：" + params);
        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.initiate.start.recog", params, null);
        }
    }

    /**
     * Tells vp to stop recognition, then tears down encode and transfer. stopTransfer also sends a
     * reset to vp.
     */
    private void initiateStopSR() {
        TasLog.LOGI(TAG, "initiateStopSR ");
        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.initiate.stop.recog", null, null);
        }

        stopTransfer();
    }

    /**
     * Only the encode/transfer stage is torn down and vp is reset. Audio capture and the vp proxy
     * are not cancelled, so oneshot keeps running.
     */
    private void resetOneshot() {

        TasLog.LOGI(TAG, "resetOneshot !");
        stopTransfer();

    }

    private void vpUpdate(HashMap params) {
        TasLog.LOGI(TAG, "vpUpdate params：" + params);

        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.update", params, null);
        }
    }

    private void vpPause() {
        TasLog.LOGI(TAG, "vpPause !");
        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.pause", null, null);
        }
    }

    private void vpResume() {
        TasLog.LOGI(TAG, "vpResume !");
        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.resume", null, null);

        }
    }

    /**
     * This is the single exit point toward the caller. Events produced with no registered listener
     * are lost.
     */
    private void sendMessageToExternal(String eventId, HashMap params, byte[] data) {
        if (mListener != null) {
            mListener.onEvent(eventId, params, data);
        }
    }

    //开始的时候 先取消已有组件，再初始化 vp 和 audio 组件
    private void startOneshot(HashMap params) {
        TasLog.LOGI(TAG, "oneshot startOneshot!  params：" + params);

        // Existing components are cancelled before new ones are created, so a repeated start does
        // not leave earlier proxies feeding callbacks. The encode and transfer references are kept
        // here and replaced only on the next trigger.
        if (mAudioProxy != null) {
            mAudioProxy.send("audio.cmd.cancel", null, null);
        }
        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.cancel", null, null);
        }
        if (mTransferProxy != null) {
            mTransferProxy.send("transfer.cmd.cancel", null, null);
        }
        if (mEncodeProxy != null) {
            mEncodeProxy.send("encode.cmd.cancel", null, null);
            mEncodeProxy.unregisterListener();
        }

        mIsWorking = true;

        // A null params is replaced with an empty map. startTransfer later calls mParams.put,
        // which would throw on null.
        if (params == null) {
            params = new HashMap();
        }
        mParams = params;


        // vp is created and started before audio. That way mVpProxy already points at the new
        // instance when the first audio.feedback.data arrives.
        mVpProxy = new AISpeechServiceVpProxy(mContext, params);
        mVpProxy.registerListener(this);
        mVpProxy.send("vp.cmd.start", params, null);

        mAudioProxy = new AISpeechServiceAudioProxy(mContext, params);
        mAudioProxy.registerListener(this); // 传进来自己的实例，audio 回调的时候 我就能接着回调给外部了
        mAudioProxy.send("audio.cmd.start", params, null);

        // Both recorders are cleared for the new session. onEvent writes audio only while they are
        // non-null.
        mOriAudioToFileDouble = null;
        mVpAudioToFileDouble = null;

        sendMessageToExternal("oneshot.feedback.started", null, null);
    }

    /**
     * Runs on every vp.feedback.wakeup.trigger. It cancels and unregisters any previous
     * encode/transfer pair before building a new one. The trigger params must be non-null.
     */
    private void startTransfer(HashMap params) {

        if (mTransferProxy != null) {
            mTransferProxy.send("transfer.cmd.cancel", null, null);
            mTransferProxy.unregisterListener();
        }

        if (mEncodeProxy != null) {
            mEncodeProxy.send("encode.cmd.cancel", null, null);
            mEncodeProxy.unregisterListener();
        }

        int keyword_len = 0;
        // The keyword length defaults to 0, and if present its value must be an Integer or the
        // cast throws. For example, a trigger carrying 3200 stores 3200 in mParams. A later
        // trigger without the key stores 0, overwriting the earlier value.
        if (params.containsKey("vp.result.key.keyword.data.length")) {
            keyword_len = (Integer) params.get("vp.result.key.keyword.data.length");
        }

        mParams.put("vp.result.key.keyword.data.length", keyword_len);


        // Encode is started before transfer. Both receive mParams with the keyword length set, and
        // both call back into onEvent.
        mEncodeProxy = new AISpeechServiceEncodeProxy(mContext, mParams);
        mEncodeProxy.registerListener(this);
        mEncodeProxy.send("encode.cmd.start", mParams, null);

        mTransferProxy = new AISpeechServiceTransferProxy(mContext, mParams);
        mTransferProxy.registerListener(this);//传进来自己的实例，transfer 回调的时候 我就能接着回调给外部了
        mTransferProxy.send("transfer.cmd.start", mParams, null);

    }

    /**
     * Ends one recognition round. Transfer and encode are cancelled and unregistered, then vp
     * receives a reset while audio capture continues.
     */
    private void stopTransfer() {
        if (mTransferProxy != null) {
            mTransferProxy.send("transfer.cmd.cancel", null, null);
            mTransferProxy.unregisterListener();
        }

        if (mEncodeProxy != null) {
            mEncodeProxy.send("encode.cmd.cancel", null, null);
            mEncodeProxy.unregisterListener();
        }

        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.reset", null, null);
        }
    }

    /**
     * mIsWorking is cleared first, so any callbacks the cancelled components still emit are
     * discarded by onEvent.
     */
    private void stopOneshot() {
        mIsWorking = false;

        TasLog.LOGI(TAG, "oneshot stop!");


        if (mAudioProxy != null) {
            mAudioProxy.send("audio.cmd.cancel", null, null);
        }
        if (mVpProxy != null) {
            mVpProxy.send("vp.cmd.cancel", null, null);
        }
        if (mTransferProxy != null) {
            mTransferProxy.send("transfer.cmd.cancel", null, null);
        }
        if (mEncodeProxy != null) {
            mEncodeProxy.send("encode.cmd.cancel", null, null);
            mEncodeProxy.unregisterListener();
        }

        // The exit event is sent before the recorders are closed. A listener reacting to exit may
        // therefore still see the recorders open.
        sendMessageToExternal("oneshot.feedback.exit", null, null);

        if (mOriAudioToFileDouble != null) {
            mOriAudioToFileDouble.close();
            mOriAudioToFileDouble = null;
        }
        if (mVpAudioToFileDouble != null) {
            mVpAudioToFileDouble.close();
            mVpAudioToFileDouble = null;
        }
    }

    // 各个子组件（audio、vp、encode、transfer）事件的回调处理，转发给外部或下一个组件
    @Override
    public void onEvent(String eventId, HashMap params, byte[] data) {
        // Events are dispatched only during an active session. Every branch below assumes the
        // proxies from startOneshot exist.
        if (mIsWorking) {
            if (eventId.equals("audio.feedback.data")) {
                // for mic buf test  -->
                if (mMicTestIndex == 2000) {
                    mMicTestIndex = 0;
                    TasLog.LOGI(TAG, "oneshot mic feed back data : " + data.length);
                }
                mMicTestIndex += 1;
                // <-- end
                sendMessageToExternal("oneshot.feedback.data.origin", params, data);


                // writeAudio signals trouble with a non-zero return value. That value is only
                // logged, and processing continues.
                if (mOriAudioToFileDouble != null) {//录制原始数据
                    int wirteResult = mOriAudioToFileDouble.writeAudio(data);
                    if (wirteResult != 0) {
                        TasLog.LOGI(TAG, "mOriAudioToFileDouble writeAudio wirteResult:" + wirteResult);
                    }
                }


                if (mVpProxy != null) {  // 将MIC的数据 给vp去处理
                    mVpProxy.send("vp.cmd.data", params, data);
                }


            } else if (eventId.equals("vp.feedback.wakeup.trigger")) {
                // 唤醒后通知外部，并开始编码和传输
                TasLog.LOGI(TAG, "oneshot feed back trigered !");
                sendMessageToExternal("oneshot.kws.feedback.triggered", params, null);
                // The trigger is reported to the caller before startTransfer replaces the encode
                // and transfer proxies. The trigger params are then used to read the keyword
                // length.
                startTransfer(params);
            } else if (eventId.equals("vp.feedback.voice.begin")) {
                TasLog.LOGI(TAG, "oneshot :" + eventId);


                sendMessageToExternal("oneshot.vad.feedback.voice.start", params, data);



            } else if (eventId.equals("vp.feedback.voice.end")) {
                TasLog.LOGI(TAG, "oneshot :" + eventId);

                sendMessageToExternal("oneshot.vad.feedback.voice.end", params, data);

            } else if (eventId.equals("vp.feedback.data")) {
                // The listener receives the map returned by Utility.mapCopy, while encode receives
                // the original params along with the same data buffer.
                sendMessageToExternal("oneshot.feedback.data", Utility.mapCopy(params), data);


                if (mEncodeProxy != null) {
                    mEncodeProxy.send("encode.cmd.data", params, data);  //vp后的数据 encode
                }

            } else if (eventId.equals("vp.feedback.data.after.vp")) {
                //callback from vp,before encode

                if (mVpAudioToFileDouble != null) { //录制vp后，编码前音频
                    int wirteResult = mVpAudioToFileDouble.writeAudio(data);
                    if (wirteResult != 0) {
                        TasLog.LOGI(TAG, "mVpAudioToFileDouble writeAudio wirteResult:" + wirteResult);
                    }
                }


                sendMessageToExternal("oneshot.feedback.data.after.vp", null, data);

            } else if (eventId.equals("vp.feedback.wakeup.trigger.short.keyword")) {
                TasLog.LOGI(TAG, "onEvent command = " + eventId + " params=" + params);
                sendMessageToExternal("oneshot.kws.feedback.triggered.short.keyword", params, data);


            } else if (eventId.equals("encode.feedback.data")) {  // 编码后的回包
                // This closes the loop: vp data goes to encode, encode output goes to transfer.
                // Once stopTransfer has run, the old cancelled proxy is still referenced here.
                if (mTransferProxy != null) {
                    mTransferProxy.send("transfer.cmd.data", params, data);  // 将编码后的数据，通过transfer发送出去
                }
            } else if (eventId.equals("transfer.feedback.voiceid")) {
                TasLog.LOGI(TAG, "onEvent command:" + eventId + " params:" + params);
                sendMessageToExternal("oneshot.asr.feedback.voiceid", params, data);



            } else if (eventId.equals("transfer.feedback.partial.result")) {
                sendMessageToExternal("oneshot.asr.feedback.partial", params, data);
            } else if (eventId.equals("transfer.feedback.final.result")) {
                TasLog.LOGI(TAG, "onEvent command:" + eventId + " params:" + params);

                // stopTransfer runs before the final result is delivered. Encode and transfer are
                // therefore already cancelled and vp reset when the listener receives the final
                // result.
                stopTransfer();

                sendMessageToExternal("oneshot.asr.feedback.final", params, data);

            } else if (eventId.equals("audio.feedback.error") || eventId.equals("vp.feedback.error")) {
                // audio 或 vp 出错，停止整个 oneshot
                TasLog.LOGI(TAG, "err command = " + eventId + " params=" + params);
                // Audio and vp errors end the whole session. stopOneshot emits
                // oneshot.feedback.exit, so the listener sees exit before oneshot.feedback.error.
                stopOneshot();
                sendMessageToExternal("oneshot.feedback.error", params, data);
            } else if (eventId.equals("vp.feedback.warning") ||
                            eventId.equals("encode.feedback.error") ||
                            eventId.equals("transfer.feedback.error")


            ) {
                // vp 的 warning 和 encode、transfer 的 error 只停止传输，并作为 warning 告诉外部
                TasLog.LOGI(TAG, "err command = " + eventId + " params=" + params);
                // Only the encode/transfer stage is dropped and vp is reset. Audio and vp keep
                // running, and the failure is reported as a warning rather than an error.
                stopTransfer();

                sendMessageToExternal("oneshot.feedback.warning", params, data);
            }

        }
    }
}
