/*
 * Connects the recognizer's test hooks to the auto-test managers. It reports whether a test is
 * running and supplies the current sample's file path for injection. Recognition results or errors
 * are forwarded to VoiceAutoTestManager, while daily test state and sample type come from
 * DailyAutoTestManager.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import android.text.TextUtils;

import com.lanvenex.tvagent.voice.debug.autotest.daily.DailyAutoTestManager;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.recognizer.TestInterceptor;

public class AutoTestInterceptor implements TestInterceptor {

    @Override
    public boolean isTesting() {
        return VoiceAutoTestManager.getInstance().isRunning();
    }

    @Override
    public String onInjectSample() {
        // When no sample is current this returns null instead of a path.
        Sample sample = VoiceAutoTestManager.getInstance().getCurrentSample();
        return sample != null ? sample.path : null;
    }

    @Override
    public void onNlpIntercepted(String sampleId, String query) {
        // An intercepted NLP query counts as both the ASR result and the execute result, the
        // latter passed with 100 and two empty strings.
        VoiceAutoTestManager.getInstance().onCurrentSampleAsrResult(sampleId, query);
        VoiceAutoTestManager.getInstance().onCurrentSampleExecuteResult(100, query, "", "");
    }

    @Override
    public void onSampleSuccess(String sampleId, String query) {
        VoiceAutoTestManager.getInstance().onCurrentSampleAsrResult(sampleId, query);
    }

    @Override
    public void onSampleError(String sampleId, int errorCode, String errorMsg) {
        // Errors are recorded as the ASR text: message timeout with code 3 gives timeout(3).
        String msg = errorMsg + "(" + errorCode + ")";
        VoiceAutoTestManager.getInstance().onCurrentSampleAsrResult(sampleId, msg);
    }

    @Override
    public boolean isDailyAsrTesting() {
        return DailyAutoTestManager.getInstance().isDailyAsrTesting();
    }

    @Override
    public boolean isDailyFunctionTest() {
        String sampleType = DailyAutoTestManager.getInstance().getSampleType();
        // TextUtils.equals handles null, so a missing sample type yields false.
        return TextUtils.equals(sampleType, "function_sample");
    }
}
