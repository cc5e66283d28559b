/*
 * Far-field runner. Starting a sample restarts KWS only when the sample brings new audio, stopping
 * does nothing, and cancelling also restarts KWS on the UI thread when
 * DeviceStateHelper.initStateOfKws() is true.
 */
package com.lanvenex.tvagent.voice.debug.autotest.runner;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.vendor.device.DeviceStateHelper;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;

public class FarAutoTestRunner extends BaseAutoTestRunner {

    public static final String TAG = "FarAutoTestRunner";

    @Override
    protected void doCancelRecognizing() {
        super.doCancelRecognizing();
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                VoiceRecognizerManager.getInstance().stopKws();
                if (DeviceStateHelper.initStateOfKws()) {
                    VoiceRecognizerManager.getInstance().startKws();
                }
            }
        });

    }

    @Override
    protected void doStartRecognizing() {
        ALog.d(TAG, "doStartRecognizing, current sample: " + mCurrentSample);
        // A sample reusing the previous audio (changeAudio false) keeps the running session; a
        // null sample falls through and restarts.
        if (mCurrentSample != null && !mCurrentSample.changeAudio) {
            return;
        }
        // 重启唤醒
        VoiceRecognizerManager.getInstance().stopKws();
        VoiceRecognizerManager.getInstance().startKws();
    }

    /**
     * A no-op, so ASR results and stop() leave far-field recognition running.
     */
    @Override
    protected void doStopRecognizing() {

    }
}
