/*
 * Recognizer backed by the shared wx VoiceRecognizer singleton. Each call runs WxBaseRecognizer's
 * handling first and then forwards to the SDK, and a SaveRecordInterceptor is attached at
 * construction. @Keep keeps the class under its name so that RecognizerFactory can load it by
 * string.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.Keep;

import com.lanvenex.tvagent.voice.debug.SaveRecordInterceptor;
import com.qq.wx.voice.recognizer.VoiceRecognizer;

@Keep
public class WxAsrRecognizer extends WxBaseRecognizer {


    public WxAsrRecognizer() {
        // 接入录音拦截器
        setRecordInterceptor(new SaveRecordInterceptor());
    }

    @Override
    public int cancel() {
        // Base cancel runs first, and the SDK's return code is what the caller gets.
        super.cancel();
        return VoiceRecognizer.shareInstance().cancel();
    }

    @Override
    protected void cancelInnerWhenError() {
        super.cancelInnerWhenError();
        VoiceRecognizer.shareInstance().cancel();
    }

    @Override
    public void destroy() {
        super.destroy();
        VoiceRecognizer.shareInstance().destroy();
    }

    @Override
    public String getType() {
        return RecognizerFactory.WX_ASR;
    }

    @Override
    public void recvResponse(byte[] data) {
        VoiceRecognizer.shareInstance().recvResponse(data);
    }

    @Override
    public int start() {
        // Base start runs first. mIsStarted is set only for a non-negative SDK result, and
        // negative codes are returned unchanged.
        super.start();

        int startRet = VoiceRecognizer.shareInstance().start();
        if (startRet >= 0) {
            mIsStarted = true;
        }

        return startRet;
    }

    @Override
    public int stop() {
        return VoiceRecognizer.shareInstance().stop();
    }

}
