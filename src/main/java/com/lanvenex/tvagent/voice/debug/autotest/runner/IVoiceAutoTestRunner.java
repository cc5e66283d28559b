/*
 * The contract between the voice pipeline and an automated test run. A caller starts a sample set
 * with a listener, feeds each sample's ASR and execution results back in, and receives lifecycle
 * callbacks.
 */
package com.lanvenex.tvagent.voice.debug.autotest.runner;

import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;

/**
 * Voice auto test runner.
 */
public interface IVoiceAutoTestRunner {

    void start(final SampleSet sampleSet, AutoTestListener listener);

    void stop();

    Sample getCurrentSample();

    boolean isRunning();

    /**
     * Receives the recognized text and its unique id for the sample in progress.
     */
    void onCurrentSampleAsrResult(String uniqId, String text);

    void onCurrentSampleExecuteResult(final int exeResult, final String exeResultMsg, final String itService, final String itOperation);

    interface AutoTestListener {
        void onTestStarted(final SampleSet sampleSet);

        void onSampleStarted(final Sample sample);

        void onSampleFinished(final Sample sample);

        /**
         * resultFilePath is the file the result rows were written to.
         */
        void onTestFinished(final SampleSet sampleSet, final String resultFilePath);

        /**
         * currentIndex is the zero-based index of the sample in progress when the run was
         * cancelled.
         */
        void onTestCancelled(final SampleSet sampleSet, final int currentIndex);
    }

}
