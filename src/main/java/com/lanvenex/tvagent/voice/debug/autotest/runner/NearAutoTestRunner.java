/*
 * Starts and stops one voice recognition session for the automated test. The entry point depends
 * on VoiceAgentMode.getRunMode(): run mode 0 sends a simulated key press and release to the agent
 * service proxy, run mode 1 calls startVoice/stopVoice on the interface service proxy, and run
 * mode 3 does the same on the weakly held VoiceRecognizerFacade. mIsInRecognizing pairs the calls.
 * A second start is ignored until a stop or cancel, and stop or cancel do nothing unless a start
 * reached a backend.
 */
package com.lanvenex.tvagent.voice.debug.autotest.runner;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.service.IVoiceAgentServiceProxy;
import com.lanvenex.tvagent.service.IVoiceInterfaceServiceProxy;
import com.lanvenex.tvagent.service.VoiceAgentService;
import com.lanvenex.tvagent.service.VoiceInterfaceService;
import com.lanvenex.tvagent.voice.VoiceRecognizerFacade;

/**
 * @brief 用于执行启动语音的自动化测试逻辑
 */
public class NearAutoTestRunner extends BaseAutoTestRunner {

    public static final String TAG = "NearAutoTestRunner";

    // 当前是否处于语音识别中
    private volatile boolean mIsInRecognizing = false;

    @Override
    protected void doCancelRecognizing() {
        // Cancellation is forwarded to the base class only while a session is open, and the flag
        // is cleared afterwards.
        if (!mIsInRecognizing) {
            return;
        }
        super.doCancelRecognizing();
        mIsInRecognizing = false;
    }

    @Override
    protected void doStartRecognizing() {
        // 开始一次识别流程
        ALog.d(TAG, "doStartRecognizing, current sample: " + mCurrentSample);

        // The sample is logged before this guard, so a repeated start that is ignored still shows
        // in the log.
        if (mIsInRecognizing) {
            return;
        }

        // 临时设置成语音测试模式
        VoiceAgentMode.recordTemporaryCallMode(8);

        // The call mode above is recorded before this check, so it is set even when no branch runs
        // or its proxy is missing.
        if (VoiceAgentMode.getRunMode() == 0) {
            IVoiceAgentServiceProxy voiceAgentProxy = VoiceAgentService.getInstanceInvokeProxy();
            if (voiceAgentProxy == null) {
                return;
            }
            // 用按键事件模拟按下语音键
            voiceAgentProxy.onKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, 135, 0));
            // The flag is set only after a backend accepted the start. With any other run mode or
            // a missing proxy it stays false, so the matching stop and cancel become no-ops.
            mIsInRecognizing = true;
        }
        else if (VoiceAgentMode.getRunMode() == 1) {
            IVoiceInterfaceServiceProxy voiceProxy = VoiceInterfaceService.getInstanceInvokeProxy();
            if (voiceProxy == null) {
                return;
            }
            voiceProxy.startVoice();
            mIsInRecognizing = true;
        }
        else if (VoiceAgentMode.getRunMode() == 3) {
            VoiceRecognizerFacade voiceProxy = VoiceRecognizerFacade.getWeakRefHolder().get();
            if (voiceProxy == null) {
                return;
            }
            voiceProxy.startVoice();
            mIsInRecognizing = true;
        }
    }

    @Override
    protected void doStopRecognizing() {
        // 结束一次识别流程
        ALog.d(TAG, "doStopRecognizing, current sample: " + mCurrentSample);

        if (!mIsInRecognizing) {
            return;
        }

        if (VoiceAgentMode.getRunMode() == 0) {
            IVoiceAgentServiceProxy voiceAgentProxy = VoiceAgentService.getInstanceInvokeProxy();
            if (voiceAgentProxy != null) {
                // Releases the press sent by doStartRecognizing with the same key code, ACTION_UP,
                // and both down and event time set to the current uptime.
                voiceAgentProxy.onKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, 135, 0));
            }
        }
        else if (VoiceAgentMode.getRunMode() == 1) {
            IVoiceInterfaceServiceProxy voiceProxy = VoiceInterfaceService.getInstanceInvokeProxy();
            if (voiceProxy != null) {
                voiceProxy.stopVoice();
            }
        }
        else if (VoiceAgentMode.getRunMode() == 3) {
            VoiceRecognizerFacade voiceProxy = VoiceRecognizerFacade.getWeakRefHolder().get();
            if (voiceProxy != null) {
                voiceProxy.stopVoice();
            }
        }
        // Cleared even when the proxy or facade has gone away, so a later start is not blocked by
        // a session that can no longer be stopped.
        mIsInRecognizing = false;
    }

}
