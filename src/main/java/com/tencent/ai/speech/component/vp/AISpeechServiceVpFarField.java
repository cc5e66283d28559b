/*
 * Runs a far-field voice front end: send() maps string directives onto the FeJni native engine and
 * reports results to one registered EventListener. A start directive must come first, because
 * dataFe drops frames while the status is FE_STATUS_NOMAL. Raw frames go through mFeQueue to a
 * pooled FeRunnable worker, which processes them and emits processed audio and voice begin, pause
 * and end events. After a wakeup, processed frames are held in mTrigerQueue until speech begins
 * and are then moved to mFeedbakQueue. A FeedbackRunnable drains that queue into numbered packets
 * and closes with an end packet. mCurFeStatus is the state that the command side and both workers
 * share.
 */
package com.tencent.ai.speech.component.vp;

import android.content.Context;

import app.util.LogStringUtil;

import com.tencent.ai.speech.frontend.FeJni;
import com.tencent.ai.speech.frontend.FeProcessParam;
import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechResourceManager;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *  VP远场自定义唤醒子类
 */
public class AISpeechServiceVpFarField implements AISpeechService {
    private static final String TAG = "AISpeechServiceVpFarField";

    private EventListener mListener;
    private String mFeJniVersion;
    private FeJni mFeJni;
    /**
     * Written by command methods on the caller's thread and by the FeRunnable thread; startFe only
     * proceeds when it is FE_STATUS_NOMAL, and stopFe is what returns it there.
     */
    private FeStatusEnum mCurFeStatus = FeStatusEnum.FE_STATUS_NOMAL;
    /**
     * Appended to files/AISpeech/FE under the app files directory to form the model directory
     * passed to checkRes and init.
     */
    private String mKeyword = "";
    /**
     * Sizes the FeRunnable input buffer at 512 bytes per channel, so it only takes effect for
     * workers created after parseParams sets it.
     */
    private int mChannelNum = 1;
    /**
     * Sent to the engine as parameter 3 on every start; it keeps its last parsed value across
     * sessions.
     */
    private int mIsRecognizeWithKeyword = 1;
    /**
     * Raw frames from dataFe, consumed by FeRunnable; every access is wrapped in synchronized on
     * the queue itself.
     */
    private LinkedBlockingQueue<byte[]> mFeQueue = new LinkedBlockingQueue<>();
    private FeRunnable mFERunnable;
    /**
     * Processed frames collected after a wakeup but before speech begins; only FeRunnable,
     * wakeupTrigger and resetFe touch it.
     */
    private LinkedBlockingQueue<byte[]> mTrigerQueue = new LinkedBlockingQueue<>();
    /**
     * Frames waiting for FeedbackRunnable; a zero-length array in it marks the end of an
     * utterance.
     */
    private LinkedBlockingQueue<byte[]> mFeedbakQueue = new LinkedBlockingQueue<>();
    private FeedbackRunnable mFeedbackRunable;
    private Context mContext;

    public AISpeechServiceVpFarField(Context context){
        mContext = context;
        // FeJni is obtained as a shared instance, so startFe checks hasInit rather than always
        // calling init.
        mFeJni = FeJni.getInstance();
    }

    // 注册事件回调
    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    // 调用对应的方法，回调事件和数据
    @Override
    public void send(String directive, HashMap params, byte[] data) {
        // directive.equals throws NullPointerException for a null directive; an unrecognised
        // directive falls through every branch and does nothing.
        if (directive.equals("vp.cmd.start")) {
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            // Parsing comes first so the keyword and channel count are in place when startFe
            // builds the model path and the input buffer.
            parseParams(params);
            startFe();
        } else if (directive.equals("vp.cmd.stop") || directive.equals("vp.cmd.cancel")) {
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            stopFe();
        } else if (directive.equals("vp.cmd.pause")) {
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            pauseFe();
        } else if (directive.equals("vp.cmd.resume")) {
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            resumeFe();
        } else if (directive.equals("vp.cmd.reset")) {
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            resetFe();
        } else if (directive.equals("vp.cmd.data")) {
            // The data path is the only directive handled without a log line.
            dataFe(params, data);
        } else if (directive.equals("vp.cmd.update")) {
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            updataParams(params);
        }
        else if(directive.equals("vp.cmd.initiate.start.recog")){
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            initiateStartSR(params);
        }
        else if(directive.equals("vp.cmd.initiate.stop.recog")){
            TasLog.LOGI("AISpeechServiceVpFarField command：" + directive + " params:" + params);
            initiateStopSR();
        }
    }

    // 取消事件回调注册监听器
    @Override
    public void unregisterListener() {
        mListener = null;
    }

    // 调用注册的监听器回调事件和数据
    private void callbackEvent(String event, HashMap headers, byte[] data) {
        // Reading the field once into a local means a concurrent unregisterListener between the
        // null check and the call cannot cause a NullPointerException.
        EventListener listener = mListener;
        if (listener != null) {
            listener.onEvent(event, headers, data);
        }
    }

    // 启动FE(降噪)
    private void startFe() {
        // A second start while running is ignored; a stop is needed first.
        if (mCurFeStatus != FeStatusEnum.FE_STATUS_NOMAL) {
            return;
        }
        mCurFeStatus = FeStatusEnum.FE_STATUS_WAITING_WAKEUP;
        StringBuilder resPath = new StringBuilder();
        resPath.append(mContext.getFilesDir().getAbsolutePath()).append(File.separator);
        resPath.append("AISpeech").append(File.separator);
        resPath.append("FE").append(File.separator);
        // The model directory is the FE resource directory combined with mKeyword and a trailing
        // separator.
        String modelDir  = LogStringUtil.appendTwoStringsToString(resPath,mKeyword,File.separator);

        boolean isHasInit = mFeJni.hasInit();
        TasLog.LOGI("mFeJni hasInit:" + isHasInit);
        if(!isHasInit) {
            TasLog.LOGI("modelDir:" + modelDir);
            // A non-zero resource check triggers a version reset and a fresh model copy, then
            // reports error 3006 and returns before any worker is started.
            int checkResResult = mFeJni.checkRes(modelDir);
            TasLog.LOGI("mFeJni mFeJni.checkRes checkResResult:" + checkResResult);
            if (checkResResult!= 0) {
                TasLog.LOGI("mFeJni will checkRes");
                AISpeechResourceManager.getInstance().resetSdkVersion(mContext);
                AISpeechResourceManager.getInstance().checkAndCopyModelFile(mContext);
                callbackEvent("vp.feedback.error", AISpeechError.getErrorMap(3006), null);
                return;
            }
            // init runs only on the first start in the process; later starts reuse the initialised
            // engine.
            int initRet = mFeJni.init(modelDir);
            TasLog.LOGI("mFeJni mFeJni.init initRet:" + initRet);
            TasLog.LOGI("mFeJni mFeJni.init getVersion:" + mFeJni.getVersion());
            if (initRet != 0) {
                callbackEvent("vp.feedback.error", AISpeechError.getErrorMap(6001), null);
                return;
            }
        }
        // reset runs on every start, including when init was skipped, so engine state from an
        // earlier session is cleared.
        int resetRet = mFeJni.reset();
        TasLog.LOGI("mFeJni mFeJni.reset resetRet:" + resetRet);
        if (resetRet != 0) {
            callbackEvent("vp.feedback.error", AISpeechError.getErrorMap(6002), null);
            return;
        }
        // 参数3：是否带唤醒词识别
        int setParamRet = mFeJni.setParam(3, mIsRecognizeWithKeyword);
        if (setParamRet != 0) {
            callbackEvent("vp.feedback.error", AISpeechError.getErrorMap(6005), null);
            return;
        }
        // Old workers are flagged to stop before new ones are made, so only the new FeRunnable
        // keeps draining mFeQueue once the old one checks its flag.
        if (mFERunnable != null) {
            mFERunnable.stopThread();
            mFERunnable = null;
        }
        if (mFeedbackRunable != null) {
            mFeedbackRunable.stopThread();
            mFeedbackRunable = null;
        }
        mFERunnable = new FeRunnable();
        // The startCkws result is only logged; a failure here does not stop the start.
        int initShortKeyword = mFeJni.startCkws("");
        TasLog.LOGI(TAG, " startFe startCkws result:" + initShortKeyword);
        ThreadPoolUtil.executeRunnable(mFERunnable);
    }

    // 停止FE(降噪)
    private void stopFe() {
        // The status is set first so dataFe stops queuing and FeRunnable stops emitting output at
        // once, even before the worker sees its stop flag.
        mCurFeStatus = FeStatusEnum.FE_STATUS_NOMAL;
        if (mFERunnable != null) {
            mFERunnable.stopThread();
            mFERunnable = null;
        }
        synchronized (mFeQueue) {
            mFeQueue.clear();
        }
        if (mFeedbackRunable != null) {
            mFeedbackRunable.stopThread();
            mFeedbackRunable = null;
        }
        // A failed reset reports 6003, but the service stays stopped either way.
        int resetRet = mFeJni.reset();
        if (resetRet != 0) {
            callbackEvent("vp.feedback.error", AISpeechError.getErrorMap(6003), null);
        }
    }

    // 重启FE（降噪）
    private void resetFe() {
        // Returns to waiting for a wakeup without stopping FeRunnable or the engine; only
        // post-wakeup audio and the feedback worker are dropped.
        mCurFeStatus = FeStatusEnum.FE_STATUS_WAITING_WAKEUP;
        synchronized (mTrigerQueue) {
            mTrigerQueue.clear();
        }
        synchronized (mFeedbakQueue) {
            mFeedbakQueue.clear();
        }
        if (mFeedbackRunable != null) {
            // The stopped worker is left in the field; wakeupTrigger sees its isRunableStop flag
            // and replaces it.
            mFeedbackRunable.stopThread();
        }
    }

    // 暂停FE (降噪)
    private void pauseFe() {
        // Pause and resume only set engine parameter 1 to 0 or 1; the status is unchanged, so
        // frames are still queued and processed.
        mFeJni.setParam(1, 0);
    }

    // 继续FE（降噪）
    private void resumeFe() {
        mFeJni.setParam(1, 1);
    }

    // 发送FE原始数据
    private void dataFe(HashMap headers, byte[] data) {
        // Frames are dropped when null or when no session is running.
        if (data == null || mCurFeStatus == FeStatusEnum.FE_STATUS_NOMAL) {
            return;
        }
        synchronized (mFeQueue) {
            try {
                // The queue is unbounded, so put() does not wait; frames sent while stopped are
                // dropped above.
                mFeQueue.put(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 更新组件的相关配置
    private void updataParams(HashMap params) {
        // Each value is cast with (int), which throws on a non-Integer or null value; values
        // outside the accepted sets are ignored.
        if (params == null) {
            return;
        }
        if (params.containsKey("vp.param.key.voice.source")) {
            int source = (int) params.get("vp.param.key.voice.source");
            if (source == 1 || source == 0) {
                // A voice source of 0 or 1 goes to engine parameter 2.
                mFeJni.setParam(2, source);
            }
        }
        if (params.containsKey("vp.param.key.log.level")) {
            int level = (int) params.get("vp.param.key.log.level");
            if (level == 0 || level == 1 || level == 2 || level == 3) {
                // Only levels 0 to 3 reach the engine.
                mFeJni.setLogLevel(level);
            }
        }
        if (params.containsKey("vp.param.key.wakeup.tone.status")) {
            int status = (int) params.get("vp.param.key.wakeup.tone.status");
            if (status == 1 || status == 0) {
                // A wakeup tone status of 0 or 1 goes to engine parameter 5.
                mFeJni.setParam(5, status);
            }
        }
    }

    // 唤醒触发方法，数据参数
    private void wakeupTrigger(int refChannelIndex) {
        // A wakeup during an active session only warns with 6010; the session is then restarted
        // from the trigger state.
        if (mCurFeStatus == FeStatusEnum.FE_STATUS_WAKEUP_TRIGGER || mCurFeStatus == FeStatusEnum.FE_STATUS_ASR || mCurFeStatus == FeStatusEnum.FE_STATUS_WAITING_ASR_RESULT) {
            callbackEvent("vp.feedback.warning", AISpeechError.getErrorMap(6010), null);
        }
        mCurFeStatus = FeStatusEnum.FE_STATUS_WAKEUP_TRIGGER;
        HashMap<String, Object> headers = new HashMap<>();
        // Engine parameter 4 is reported to the listener as the keyword audio length.
        int audioLength = mFeJni.getParam(4);
        headers.put("vp.result.key.keyword.data.length", audioLength);
        headers.put("vp.result.key.wakeup.trigger.azimuth", refChannelIndex);
        callbackEvent("vp.feedback.wakeup.trigger", headers, null);
        // Both queues are cleared so no audio from a previous utterance reaches the new feedback
        // stream.
        synchronized (mTrigerQueue) {
            mTrigerQueue.clear();
        }
        synchronized (mFeedbakQueue) {
            mFeedbakQueue.clear();
        }
        // A new feedback worker is made only when none exists or the last one has stopped; a
        // worker that is still running keeps draining the cleared queue, and the method returns.
        if (mFeedbackRunable == null) {
            mFeedbackRunable = new FeedbackRunnable();
        } else if (mFeedbackRunable.isRunableStop) {
            mFeedbackRunable = new FeedbackRunnable();
        } else {
            return;
        }
        ThreadPoolUtil.executeRunnable(mFeedbackRunable);
    }

    // 短语唤醒触发方法
    private void shorKeywordTrigger(int keywordIndex) {
        TasLog.LOGI(TAG, "shorKeywordTrigger wordIndex" + keywordIndex);
        if(mFeJni == null){
            TasLog.LOGI(TAG, "shorKeywordTrigger mFeJni is null");
            return;
        }
        // The hasKeyWord value from process is used directly as the index into the engine's short
        // keyword list.
        String keyword = mFeJni.getCkws(keywordIndex);
        TasLog.LOGI(TAG, "shorKeywordTrigger getCkws keywork:" + keyword);
        HashMap<String, Object> params = new HashMap<>();
        params.put("vp.result.key.wakeup.trigger.short.keyword.keyword", keyword);
        callbackEvent("vp.feedback.wakeup.trigger.short.keyword", params, null);
    }

    // 开始短语识别方法
    private void cmdStartShortKeyword(HashMap headers) {
        TasLog.LOGI(TAG, "cmdStartShortKeyword params" + headers);
        int result = -1;
        if (mFeJni != null) {
            String bnf = "";
            // The grammar text is read from the headers with a String cast; without it, startCkws
            // receives the initial empty string.
            if (headers != null && headers.containsKey("vp.result.key.wakeup.trigger.short.pram.bnf")) {
                Object bnfObj = headers.get("vp.result.key.wakeup.trigger.short.pram.bnf");
                bnf = (String) bnfObj;
            }
            // The startCkws result is only written to the log.
            result = mFeJni.startCkws(bnf);
        }
        TasLog.LOGI(TAG, "cmdStopKeyword startCkws result:" + result);
    }

    // 结束短语识别方法
    private void cmdStopShortKeyword(HashMap headers) {
        TasLog.LOGI(TAG, "cmdStopKeyword params" + headers);
        int result = -1;
        if (mFeJni != null) {
            // The result is only logged; -1 stands for the case where no engine instance was
            // available.
            result = mFeJni.stopCkws();
        }
        TasLog.LOGI(TAG, "cmdStopKeyword stopCkws result:" + result);
    }

    // 解析传入的唤醒指令参数
    private void parseParams(HashMap params) {
        // Only keys that are present overwrite fields, so values from an earlier start stay in
        // effect.
        if (params == null) {
            return;
        }
        if (params.containsKey("vp.param.key.init.keyword")) {
            mKeyword = (String) params.get("vp.param.key.init.keyword"); // 初始化对应的唤醒词
        }
        if (params.containsKey("audio.param.key.channel.num")) {
            mChannelNum = (int) params.get("audio.param.key.channel.num");
        }
        if (params.containsKey("transfer.param.key.is.recognize.with.keyword")) {
            mIsRecognizeWithKeyword = (int) params.get("transfer.param.key.is.recognize.with.keyword");
        }
    }
    // 主动触发唤醒并开始识别
    private void initiateStartSR(HashMap params) {
        // -1000 is passed on when the caller gives no azimuth.
        int azimuth = -1000;
        if(params != null && params.containsKey("vp.param.key.initiate.azimuth")){
            azimuth = (int)params.get("vp.param.key.initiate.azimuth");
        }
        // wakeupTrigger runs first, so the status is FE_STATUS_WAKEUP_TRIGGER and a feedback
        // worker exists before the engine starts recognising.
        wakeupTrigger(azimuth);
        mFeJni.startRecog(azimuth);
    }

    // 主动停止识别
    private void initiateStopSR() {
        // Only the engine is told to stop here; the status and queues change when FeRunnable sees
        // the end of speech.
        mFeJni.stopRecog();
    }
    // FE处理 runable 类
    private class FeRunnable implements Runnable {
        int inputSize;
        int outputSize;
        /**
         * Set by stopThread from another thread and checked once per loop pass, so the current
         * frame finishes first.
         */
        boolean isRunableStop;
        byte[] inputFrame;
        byte[] outputFrame;
        private FeRunnable() {
            // For example, with 2 channels inputFrame is 1024 bytes, and a 1200-byte frame is
            // logged and skipped below.
            inputSize = 512 * mChannelNum;
            // The fixed output capacity is passed to the engine as nOutputSize on each call.
            outputSize = 64000;
            isRunableStop = false;
            inputFrame = new byte[inputSize];
            outputFrame = new byte[outputSize];
        }

        @Override
        public void run() {
            while (!isRunableStop) {
                int fesize;
                // The size is checked first so that an empty queue is waited on outside the
                // mFeQueue lock, which dataFe also needs in order to put.
                synchronized (mFeQueue) {
                    fesize = mFeQueue.size();
                }
                // When the queue is empty the loop sleeps 16 ms instead of blocking, so the lock
                // is never held while waiting.
                if (fesize == 0) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                byte[] tempData = null;
                synchronized (mFeQueue) {
                    try {
                        tempData = mFeQueue.poll();
                    } catch (Exception e) {
                    }
                }
                if (tempData == null || tempData.length == 0) {
                    continue;
                }
                FeProcessParam param = new FeProcessParam();
                if (tempData.length > inputFrame.length) {
                    TasLog.LOGE(TAG, LogStringUtil.newBuilderWithString(" tempData.length > inputFrame.length  tempData.length:").append(tempData.length).append("  inputFrame.length:").append(inputFrame.length).toString());
                    continue;
                }
                // inputFrame is reused on every pass, and only its first nInputSize bytes are
                // valid for the engine.
                System.arraycopy(tempData, 0, inputFrame, 0, tempData.length);
                param.inputData = inputFrame;
                param.outputData = outputFrame;
                param.nInputSize = tempData.length;
                param.nOutputSize = outputSize;
                // These fields are cleared before each call because process writes its results
                // back into the same object.
                param.audioType = 0;
                param.hasKeyWord = 0;
                int processRet = mFeJni.process(param);//FE处理方法，param既是输入，也承载大部分输出
                // A processing error reports 6004 and ends this worker, while frames keep queuing
                // until a stop and a new start.
                if (processRet != 0) {
                    callbackEvent("vp.feedback.error", AISpeechError.getErrorMap(6004), null);
                    return;
                }
                // If a stop arrived while process was running, its output is thrown away.
                if (mCurFeStatus == FeStatusEnum.FE_STATUS_NOMAL ) {
                    continue;
                }
                if (param.nOutputSize != 0) {
                    // The output is copied because outputFrame is overwritten by the next process
                    // call.
                    byte[] temp = new byte[param.nOutputSize];
                    System.arraycopy(param.outputData, 0, temp, 0, param.nOutputSize);
                    callbackEvent("vp.feedback.data.after.vp", null, temp);
                }
                // Audio type 1 means voice begin, 4 means pause, and 3, 5 or 6 mean voice end.
                if (param.audioType == 1) {
                    callbackEvent("vp.feedback.voice.begin", null, null);
                }
                if (param.audioType == 4) {
                    callbackEvent("vp.feedback.voice.pause", null, null);
                }
                if (param.audioType == 3 || param.audioType == 5 || param.audioType == 6) {
                    callbackEvent("vp.feedback.voice.end", null, null);
                }
                // A value of 1 is the main wake word with its azimuth; any larger value is a short
                // keyword index.
                if (param.hasKeyWord == 1) {
                    wakeupTrigger(param.azimuth);
                }
                if (param.hasKeyWord > 1) {
                    shorKeywordTrigger(param.hasKeyWord);
                }
                // After a wakeup, output is held until speech begins; an end of speech before any
                // begin only warns with 6009 and keeps waiting.
                if (mCurFeStatus == FeStatusEnum.FE_STATUS_WAKEUP_TRIGGER) {
                    if (param.nOutputSize != 0) {
                        byte[] temp = new byte[param.nOutputSize];
                        System.arraycopy(param.outputData, 0, temp, 0, param.nOutputSize);
                        byte[] tempForTriger = temp;
                        synchronized (mTrigerQueue) {
                            mTrigerQueue.add(tempForTriger);
                        }
                    }
                    if (param.audioType == 3 || param.audioType == 5 || param.audioType == 6) {
                        callbackEvent("vp.feedback.warning", AISpeechError.getErrorMap(6009), null);
                    }
                    if (param.audioType == 1) {
                        synchronized (mFeedbakQueue) {
                            // On voice begin the held frames move, in order, ahead of later frames
                            // into the feedback queue, and the status becomes FE_STATUS_ASR.
                            mFeedbakQueue.addAll(mTrigerQueue);
                        }
                        synchronized (mTrigerQueue) {
                            mTrigerQueue.clear();
                        }
                        mCurFeStatus = FeStatusEnum.FE_STATUS_ASR;
                    }

                } else if (mCurFeStatus == FeStatusEnum.FE_STATUS_ASR) {
                    if (param.nOutputSize != 0) {
                        byte[] temp = new byte[param.nOutputSize];
                        System.arraycopy(param.outputData, 0, temp, 0, param.nOutputSize);
                        byte[] tempForTriger = temp;
                        synchronized (mFeedbakQueue) {
                            mFeedbakQueue.add(tempForTriger);
                        }
                    }
                    if (param.audioType == 3 || param.audioType == 5 || param.audioType == 6) {
                        synchronized (mFeedbakQueue) {
                            // add end flag
                            mFeedbakQueue.add(new byte[0]);
                        }
                        mCurFeStatus = FeStatusEnum.FE_STATUS_WAITING_ASR_RESULT;
                    }
                }
            }
        }

        public void stopThread() {
            isRunableStop = true;
        }
    }
    // FE返回数据处理runabel类
    private class FeedbackRunnable implements Runnable {
        /**
         * Audio is sent in packets of at least 5120 bytes, except for the final remainder.
         */
        private static final int FEEDBACK_MIN_LENGTH = 512*10;//minimum package音频包
        boolean isRunableStop;
        /**
         * Starts at 1; the first packet gets vadtype 1, later packets vadtype 2, and the end
         * packet carries the negated next index with vadtype 3.
         */
        private int sendIndex;
        private ArrayList<byte[]> sendArray;
        private int sendTotalLenth;

        private FeedbackRunnable() {
            super();
            isRunableStop = false;
            sendIndex = 1;
            sendArray = new ArrayList<>();
            sendTotalLenth = 0;
        }

        @Override
        public void run() {
            byte[] temp;
            while (!isRunableStop) {
                int feedbakQueueSize;
                synchronized (mFeedbakQueue) {
                    feedbakQueueSize = mFeedbakQueue.size();
                }
                if (feedbakQueueSize == 0) {
                    try {
                        // Polls every 5 ms while the queue is empty.
                        Thread.sleep(5);
                    } catch (Exception ignored){
                    }
                    continue;
                }
                temp = null;
                synchronized (mFeedbakQueue) {
                    try {
                        temp = mFeedbakQueue.poll();
                    } catch (Exception e) {
                    }
                }
                if (temp != null && temp.length != 0) {
                    sendArray.add(temp);
                    sendTotalLenth += temp.length;
                    // For example, with 2048-byte frames nothing is sent after two frames (4096
                    // bytes), and the third frame sends one 6144-byte packet.
                    if (sendTotalLenth >= FEEDBACK_MIN_LENGTH) {
                        byte[] sendData = new byte[sendTotalLenth];
                        int index = 0;
                        for (int i = 0; i < sendArray.size(); i++) {
                            byte[] tempArrary = sendArray.get(i);
                            System.arraycopy(tempArrary, 0, sendData, index, tempArrary.length);
                            index += tempArrary.length;
                        }
                        HashMap<String, Object> headers = new HashMap<String, Object>();
                        headers.put("index", sendIndex);
                        headers.put("vp.result.key.vadtype", sendIndex == 1 ? 1 : 2);
                        sendIndex += 1;
                        callbackEvent("vp.feedback.data", headers, sendData);
                        sendArray.clear();
                        sendTotalLenth = 0;
                    }
                } else { // 这点代表收到了end数据。发送end包，同时终止本runable
                    // The remainder is flushed at the end: after three packets with 3000 bytes
                    // left, packet 4 carries the 3000 bytes and the end packet has index -5.
                    byte[] sendData = new byte[sendTotalLenth];
                    int index = 0;
                    for (int i = 0; i < sendArray.size(); i++) {
                        byte[] tempArrary = sendArray.get(i);
                        System.arraycopy(tempArrary, 0, sendData, index, tempArrary.length);
                        index += tempArrary.length;
                    }
                    // With no leftover audio only the end packet is sent; if nothing was sent at
                    // all, its index is -1.
                    if (sendData.length != 0) {
                        HashMap<String, Object> headers = new HashMap<String, Object>();
                        headers.put("index", sendIndex);
                        headers.put("vp.result.key.vadtype", sendIndex == 1 ? 1 : 2);
                        sendIndex += 1;
                        callbackEvent("vp.feedback.data", headers, sendData);
                    }
                    sendArray.clear();
                    sendTotalLenth = 0;
                    HashMap<String, Object> headers = new HashMap<String, Object>();
                    headers.put("index", (0 - sendIndex));
                    headers.put("vp.result.key.vadtype", 3);
                    callbackEvent("vp.feedback.data", headers, new byte[0]);
                    sendIndex = 1;
                    // The worker ends itself after the end packet, and the next wakeupTrigger
                    // creates a fresh one.
                    stopThread();
                }
            }
        }
        public void stopThread() {
            isRunableStop = true;
        }
    }
    // FE状态监控枚举类
    private enum FeStatusEnum {
        /**
         * Start moves NOMAL to WAITING_WAKEUP, a wakeup moves it to WAKEUP_TRIGGER, voice begin to
         * ASR and voice end to WAITING_ASR_RESULT; reset returns to WAITING_WAKEUP and stop to
         * NOMAL.
         */
        FE_STATUS_NOMAL,
        FE_STATUS_WAITING_WAKEUP,
        FE_STATUS_WAKEUP_TRIGGER,
        FE_STATUS_ASR,
        FE_STATUS_WAITING_ASR_RESULT
    }
}
