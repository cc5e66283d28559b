/*
 * Runs a video-conference session with two proxies. vc.cmd.start saves the params and starts a
 * transfer proxy (mode 4). The microphone proxy is started with the same saved params only after
 * transfer.feedback.started arrives. audio.feedback.started sets mIsWorking and reports
 * vc.feedback.started. After that, each audio.feedback.data chunk is forwarded to the transfer
 * proxy. Audio or transfer errors tear down both proxies and report vc.feedback.error. Dump-file
 * commands reach the audio proxy only while mIsWorking is true.
 */
package com.tencent.ai.speech.service.videoconference;

import android.content.Context;

import com.tencent.ai.speech.component.audio.AISpeechServiceAudioProxy;
import com.tencent.ai.speech.component.transfer.AISpeechServiceTransferProxy;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;

import java.util.HashMap;

public class AISpeechServiceVideoConferenceImpl implements AISpeechService,EventListener {

    private static final String TAG = "AISpeechServiceVideoConferenceImpl";
    private Context mContext = null;
    private EventListener mListener = null;
    private AISpeechServiceTransferProxy mTransferProxy;
    private AISpeechServiceAudioProxy mAudioProxy = null;
    private AISpeechServiceAudioProxy mMicMingRiProxy = null;
    /**
     * Set only by audio.feedback.started. It is cleared by stop, error, or audio.feedback.stopped.
     */
    private boolean mIsWorking = false;
    /**
     * Kept from vc.cmd.start so that startMic can use the same params once the transfer is up.
     */
    private HashMap mStartParams;

    public AISpeechServiceVideoConferenceImpl(Context context) {
        mContext = context;
    }

    private void callbackEvent(String command,HashMap params,byte[] data){
            if(mListener != null) {
                mListener.onEvent(command, params, data);
            }
    }

    /**
     * Unlike start and stop dump, this returns without any callback when not working.
     */
    private void deleteDumpAudioDate(){

        TasLog.LOGI(TAG, "deleteDumpAudioDate!  mIsWorking: " + mIsWorking);
        if(!mIsWorking){
            return;
        }

        if(mAudioProxy != null){
            mAudioProxy.send("audio.cmd.delete.dump.data", null, null);
        }

    }

    /**
     * Only acts while working. It stops transfer before mic, so that no more audio is forwarded to
     * a proxy being cancelled.
     */
    private void errorVC(HashMap params){

        TasLog.LOGI(TAG, "errorVC!  mIsWorking: " + mIsWorking);

        if(!mIsWorking){
            return;
        }

        stopTransfer(null);
        stopMic(null);
        mIsWorking = false;

        callbackEvent("vc.feedback.error",params,null);

    }
    private void startDumpAudioData( HashMap params){
        TasLog.LOGI(TAG, "startDumpAudioData!  mIsWorking: " + mIsWorking + " params:"+params);

        if(!mIsWorking){
            callbackEvent("audio.feedback.dump.audiodata.error",null,null);
            return;
        }

        if(mAudioProxy != null){
            mAudioProxy.send("audio.cmd.start.dump.data", params, null);
        }

    }
    /**
     * Any earlier audio proxy is unregistered before it is cancelled, so its late events never
     * reach onEvent. Null params give a default map with audio mode 4.
     */
    private void startMic(HashMap params){

        TasLog.LOGI(TAG, "startMic!  mIsWorking: " + mIsWorking + " params:"+params);
        //停止麦克风数据获取和ASR转接
        if(mAudioProxy != null){
            mAudioProxy.unregisterListener();
            mAudioProxy.send("audio.cmd.cancel",null,null);
        }

        //合成SDK参数ASR的参数
        HashMap hashMap = params;
        if(params == null){
            hashMap = new HashMap();
            hashMap.put("audio.param.key.mode", 4);
        }

        //通过代理让ASR接管麦克风数据
        mAudioProxy = new AISpeechServiceAudioProxy(mContext, hashMap);
        mAudioProxy.registerListener(this);

        mAudioProxy.send("audio.cmd.start",hashMap,null);
    }
    /**
     * A running transfer is cancelled and replaced, so a second start before audio begins restarts
     * the transfer.
     */
    private void startTransfer(HashMap params) {
        TasLog.LOGI(TAG, "startTransfer!  mIsWorking: " + mIsWorking + " params:"+params);
        if(mTransferProxy != null){
            mTransferProxy.unregisterListener();
            mTransferProxy.send("transfer.cmd.cancel",null,null);
            mTransferProxy = null;
        }

        HashMap hashMap = params == null ? new HashMap() : params;

        mTransferProxy = new AISpeechServiceTransferProxy(mContext,4);
        mTransferProxy.registerListener(this);

        mTransferProxy.send("transfer.cmd.start",hashMap,null);
    }
    //开始视频会议
    private void startVC(HashMap params){
        TasLog.LOGI(TAG, "startAsr!  mIsWorking: " + mIsWorking + " params\uff1a" + params);

        // mIsWorking is only true after audio has started, so a repeat start during a live session
        // just re-reports started.
        if(mIsWorking){
            callbackEvent("vc.feedback.started",null,null);
            return;
        }

        mStartParams = params;

        startTransfer(params);
    }

    //停止写入dump 文件
    private void stopDumpAudioData(){
        TasLog.LOGI(TAG, "stopDumpAudioData!  mIsWorking: " + mIsWorking);

        if(!mIsWorking){
            callbackEvent("audio.feedback.stop.dump.audiodata",null,null);
            return;
        }

        if(mAudioProxy != null){
            mAudioProxy.send("audio.cmd.stop.dump.data", null, null);
        }

    }
    private void stopMic(HashMap params){
        //停止麦克风数据获取和asr转接
        if(mAudioProxy != null){
            mAudioProxy.unregisterListener();
            mAudioProxy.send("audio.cmd.cancel",null,null);
            mAudioProxy = null;
        }
    }
    private void stopTransfer(HashMap params){
        if(mTransferProxy != null){
            mTransferProxy.unregisterListener();
            mTransferProxy.send("transfer.cmd.cancel",null,null);
            mTransferProxy = null;
        }
    }
    //关闭视频会议
    private void stopVC(HashMap params){
        TasLog.LOGI(TAG, "stopVC!  mIsWorking: " + mIsWorking);
        if(!mIsWorking){
            callbackEvent("vc.feedback.stopped",null,null);
            return;
        }
        stopTransfer(null);
        stopMic(null);
        mIsWorking = false;
        mStartParams = null;

        callbackEvent("vc.feedback.stopped",params,null);

    }
    //回调方法
    @Override
    public void onEvent(String command, HashMap params, byte[] data) {
        if(command.equals("audio.feedback.started")){
            mIsWorking = true;
            callbackEvent("vc.feedback.started",params,data);
        }else if(command.equals("audio.feedback.stopped")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            mIsWorking = false;
            callbackEvent("vc.feedback.error",params,data);
        }else if(command.equals("audio.feedback.start.dump.audiodata")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            callbackEvent("audio.feedback.start.dump.audiodata",params,data);
        }else if(command.equals("audio.feedback.stop.dump.audiodata")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            callbackEvent("audio.feedback.stop.dump.audiodata",params,data);
        }else if(command.equals("audio.feedback.dump.audiodata.error")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            callbackEvent("audio.feedback.dump.audiodata.error",params,data);

        } else if(command.equals("audio.feedback.delete.dump.audiodata.failed")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            callbackEvent("audio.feedback.delete.dump.audiodata.failed",params,data);

        } else if(command.equals("audio.feedback.delete.dump.audiodata.sucess")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            callbackEvent("audio.feedback.delete.dump.audiodata.sucess",params,data);


        }else if(command.equals("audio.feedback.data")){
            // Audio chunks are only forwarded while a transfer proxy exists. After stop or error
            // they are dropped.
            if(mTransferProxy != null){
                    mTransferProxy.send("transfer.cmd.data",params,data);
            }

        }else if("transfer.feedback.started".endsWith(command)){
                startMic(mStartParams);
        }else if(command.equals("audio.feedback.error")||command.equals("transfer.feedback.error")){
            TasLog.LOGI(TAG, "onEvent command:" + command + " params:"+params);
            errorVC(params);
        }
    }
    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }
    @Override
    public void send(String command, HashMap params, byte[] data) {
        if(command.equals("vc.cmd.start")){
            startVC(params);
        }else if( command.equals("vc.cmd.stop") ){
            stopVC(params);
        }else if( command.equals("audio.cmd.start.dump.data") ){
            startDumpAudioData(params);
        }else if( command.equals("audio.cmd.stop.dump.data") ){
            stopDumpAudioData();
        }else if(command.equals("audio.cmd.delete.dump.data")) {
            deleteDumpAudioDate();
        }
    }
    @Override
    public void unregisterListener() {
        mListener = null;
    }
}
