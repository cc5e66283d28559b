/*
 * Entry point shared across the process that runs voice auto tests by handing them to a near-field
 * or far-field runner chosen from the sample set type. start with a directory path scans that
 * directory as one sample set and starts it after a delay, while start with a SampleSet creates
 * the runner directly. Status queries, ASR results, execution results and stop are passed to the
 * current runner, and are ignored while there is none.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.lanvenex.tvagent.voice.debug.autotest.runner.BaseAutoTestRunner;
import com.lanvenex.tvagent.voice.debug.autotest.runner.FarAutoTestRunner;
import com.lanvenex.tvagent.voice.debug.autotest.runner.IVoiceAutoTestRunner;
import com.lanvenex.tvagent.voice.debug.autotest.runner.NearAutoTestRunner;

public class VoiceAutoTestManager implements IVoiceAutoTestRunner {

    public static final String TAG = "VoiceAutoTestManager";

    private volatile static VoiceAutoTestManager sInstance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static VoiceAutoTestManager getInstance() {
        if (null == sInstance) {
            synchronized (VoiceAutoTestManager.class) {
                if (null == sInstance) {
                    sInstance = new VoiceAutoTestManager();
                }
            }
        }
        return sInstance;
    }

    private IVoiceAutoTestRunner mRunner;

    @Override
    public Sample getCurrentSample() {
        return null != mRunner ? mRunner.getCurrentSample() : null;
    }

    @Override
    public boolean isRunning() {
        return null != mRunner && mRunner.isRunning();
    }

    @Override
    public void onCurrentSampleAsrResult(String from, String result) {
        if (null != mRunner) mRunner.onCurrentSampleAsrResult(from, result);
    }

    @Override
    public void onCurrentSampleExecuteResult(int category, String prodId,String requestUrl, String replyDetail) {
        if (null != mRunner)
            mRunner.onCurrentSampleExecuteResult(category,prodId, requestUrl,replyDetail);
    }

    public void start(String parentPath, final AutoTestListener listener) {
        // When auto testing is disabled, the call returns without ever calling the listener.
        if (!BaseAutoTestRunner.isEnabled()) {
            return;
        }
        new SampleSetScanner().scanOne(parentPath, new SampleSetScanner.Listener() {
            @Override
            public void onScanned(final SampleSet sampleSet) {
                // 延迟 1 秒后再开始
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        VoiceAutoTestManager.this.start(sampleSet, listener);
                    }
                }, 1000L);
            }

            // Nothing happens on completion, so a directory without a valid set produces no
            // callback at all.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void stop() {
        if (null != mRunner) {
            mRunner.stop();
        }
    }

    /**
     * A type other than 0 or 1 starts nothing and leaves mRunner as it was. sampleSet must not be
     * null.
     */
    @Override
    public void start(SampleSet sampleSet, AutoTestListener listener) {
        // 0: 近场, 1: 远场
        if (sampleSet.type == 0) {
            mRunner = new NearAutoTestRunner();
            mRunner.start(sampleSet, listener);
        } else if (sampleSet.type == 1) {
            mRunner = new FarAutoTestRunner();
            mRunner.start(sampleSet, listener);
        }
    }
}
