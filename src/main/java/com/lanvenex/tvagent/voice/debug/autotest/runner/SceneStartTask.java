/*
 * Second stage of running one sample, posted to the UI thread once the audio is prepared. It opens
 * the sample's scene page if it has one, then starts recognition through the runner.
 */
package com.lanvenex.tvagent.voice.debug.autotest.runner;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.protocol.helper.VideoOpenHelper;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;

/**
 * @brief 准备场景的Task
 */
public final class SceneStartTask implements Runnable {

    public final BaseAutoTestRunner runner;
    public final Sample sample;

    public SceneStartTask(BaseAutoTestRunner runner, Sample sample) {
        this.runner = runner;
        this.sample = sample;
    }

    @Override
    public final void run() {
        BaseAutoTestRunner runner = this.runner;
        Sample currentSample = this.sample;
        // 1. 准备测试场景
        String scenePageUrl = currentSample.scenePage;
        // An empty scenePage or the literal "None" means no scene. Otherwise the video is opened
        // and recognition starts 3000 ms later on the UI thread instead of at once.
        if (!TextUtils.isEmpty(scenePageUrl) && !TextUtils.equals(scenePageUrl, "None")) {
            // 准备场景
            VideoOpenHelper.openVideo(scenePageUrl);
            // 稍微延迟一些，准备好页面，再回到UI线程执行开麦操作
            Caller.ui(runner::doStartRecognizing, 3000L);
        } else {
            // 2. 无需场景时直接执行开麦操作
            runner.doStartRecognizing();
        }
    }

}
