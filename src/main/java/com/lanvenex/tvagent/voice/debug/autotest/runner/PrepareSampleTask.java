/*
 * First stage of running one sample: it prepares the sample's audio file under the runner's
 * sample-set parent path, then posts a SceneStartTask for the same runner and sample to the UI
 * thread. That next stage is queued only if preparation returns normally.
 */
package com.lanvenex.tvagent.voice.debug.autotest.runner;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.voice.debug.autotest.SampleAudioUtils;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;

/**
 * @brief 准备Sample相关资源的Task
 */
public final class PrepareSampleTask implements Runnable {

    public final BaseAutoTestRunner runner;
    public final Sample sample;

    public PrepareSampleTask(BaseAutoTestRunner runner, Sample sample) {
        this.runner = runner;
        this.sample = sample;
    }


    @Override
    public final void run() {
        // 1. 准备当前语料
        SampleAudioUtils.prepareSampleAudioFile(sample,
                runner.mSampleSet.parentPath);

        // 2. 准备好后可以来到UI线程
        Caller.ui(new SceneStartTask(runner, sample));
    }

}
