/*
 * Runs a recurring voice auto-test and reports its results. startAutoDailyTestTimer schedules
 * mTimerTask, which calls startForTest to open DailyAutoTestActivity; runTest then marks the run
 * as active and starts VoiceAutoTestManager with mAutoTestListener. When the test finishes, the
 * listener clears the running flag, uploads the SampleSet with the batch number and reschedules
 * the timer. The running flag is also written to stored settings, so restartTestIfNeed can
 * relaunch an interrupted run. A separate set of methods creates, starts, retries and destroys the
 * sample downloader.
 */
package com.lanvenex.tvagent.voice.debug.autotest.daily;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvenex.aiagent.base.net.FileDownloader;
import com.lanvenex.aiagent.base.thread.CustomThreadFactory;
import com.lanvenex.aiagent.base.time.TimeUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.util.ScreenSaverUtils;
import com.lanvenex.tvagent.voice.debug.autotest.HotSampleDescFileGenerator;
import com.lanvenex.tvagent.voice.debug.autotest.VoiceAutoTestManager;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.lanvenex.tvagent.voice.debug.autotest.runner.IVoiceAutoTestRunner;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DailyAutoTestManager {
    /**
     * Boolean extra that tells DailyAutoTestActivity whether to begin testing immediately.
     */
    public static final String EXTRA_START_TEST_NOW = "start_test_now";

    public static final String IS_DAILY_AUTO_TEST_RUNNING = "is_daily_auto_test_running";
    private static final String AUTO_TEST_SAMPLE_TYPE = "auto_test_sample_type";
    public static final String RANDOM_SAMPLE = "random_sample";
    public static final String HOT_SAMPLE = "hot_sample";
    public static final String FUNCTION_SAMPLE = "function_sample";
    public static final String TAG = "DailyAutoTestStatusManager";
    /**
     * 180 * 1000 = 180000 ms, i.e. three minutes, used as the relaunch delay in restartTestIfNeed.
     */
    public static final int TEST_DELAY_TIME = 180 * 1000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DailyAutoTestManager sInstance;


    /**
     * 12 * 60 * 60 * 1000 = 43200000 ms (twelve hours), used as both the first delay and the gap
     * between scheduled runs.
     */
    private int mCycleTime = 12 * 60 * 60 * 1000;
    private ScheduledThreadPoolExecutor mTimer = null;
    private boolean mIsRunning;

    private boolean mIsOnlyTestAsr = true; // 仅仅测试ASR
    private boolean mIsTestForAnnotation = false; // 是否为标注组测试结果,默认为正常结果
    /**
     * When left empty, getBatchNum falls back to a time-based value.
     */
    private String mBatchNum = "";
    private DailyAutoTestDataDownloader mDailyAutoTestDataDownloader = null;
    private DailyAutoTestResultUploader mDailyAutoTestResultUploader = null;

    /**
     * An empty mBatchNum yields the current time in seconds, read fresh on each call, so two calls
     * can return different values.
     */
    private String getBatchNum() {
        return TextUtils.isEmpty(mBatchNum) ? String.valueOf(TimeUtils.currentTimeSeconds()) : mBatchNum;
    }

    public static DailyAutoTestManager getInstance() {
        if (sInstance == null) {
            synchronized (DailyAutoTestManager.class) {
                if (sInstance == null) {
                    sInstance = new DailyAutoTestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Used only as a Runnable on mTimer, not with java.util.Timer; each firing reopens the test
     * activity with no delay and startTestNow set to true.
     */
    private final TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            startForTest(AppContext.get(), true, 0);
        }
    };

    /**
     * Stores the flag both in memory and under IS_DAILY_AUTO_TEST_RUNNING, because
     * restartTestIfNeed reads only the stored key.
     */
    private void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
        TVAgentHelper.setBoolForKey(IS_DAILY_AUTO_TEST_RUNNING, mIsRunning);
    }


    private final IVoiceAutoTestRunner.AutoTestListener mAutoTestListener = new IVoiceAutoTestRunner.AutoTestListener() {
        @Override
        public void onTestStarted(SampleSet sampleSet) {

        }

        @Override
        public void onTestCancelled(SampleSet sampleSet, int caseCount) {
            // A cancelled run clears the flag but neither uploads results nor reschedules the
            // timer.
            setIsRunning(false);
        }

        @Override
        public void onSampleStarted(Sample sample) {
        }

        @Override
        public void onSampleFinished(Sample sample) {
        }

        @Override
        public void onTestFinished(SampleSet sampleSet, String text) {
            // 测试完毕后置位运行状态
            setIsRunning(false);

            // Created lazily here because stopAutoDailyTest sets the uploader to null.
            if (mDailyAutoTestResultUploader == null) {
                mDailyAutoTestResultUploader = new DailyAutoTestResultUploader();
            }
            mDailyAutoTestResultUploader.uploadDailyTestResult(sampleSet, getBatchNum());

            // 重启测试
            startAutoDailyTestTimer();
        }
    };

    public void destroyDownloader() {
        if (mDailyAutoTestDataDownloader != null) {
            mDailyAutoTestDataDownloader.destroy();
        }
    }

    public boolean getIsTestForAnnotation() {
        return mIsTestForAnnotation;
    }

    public String getSampleType() {
        return TVAgentHelper.getStringForKey(AUTO_TEST_SAMPLE_TYPE, RANDOM_SAMPLE);
    }

    public void initDownloader(FileDownloader.Listener downloadListener, HotSampleDescFileGenerator.Listener generatorListener) {
        if (mDailyAutoTestDataDownloader != null) {
            mDailyAutoTestDataDownloader.destroy();
        }
        mDailyAutoTestDataDownloader = new DailyAutoTestDataDownloader();
        mDailyAutoTestDataDownloader.setDownloaderListener(
                downloadListener,
                generatorListener
        );
    }

    public boolean isDailyAsrTesting() {
        return mIsOnlyTestAsr && isDailyAutoTestRunning();
    }

    /**
     * True only while this manager's flag is set and VoiceAutoTestManager also reports that it is
     * running.
     */
    public boolean isDailyAutoTestRunning() {
        return mIsRunning && VoiceAutoTestManager.getInstance().isRunning();
    }

    public boolean isOnlyTestAsr() {
        return mIsOnlyTestAsr;
    }

    public void restartTestIfNeed() {
        // The stored flag stays true if a run never reached its finish or cancel callback, so the
        // run is relaunched after three minutes.
        boolean status = TVAgentHelper.getBoolForKey(IS_DAILY_AUTO_TEST_RUNNING, false);
        if (status) {
            startForTest(AppContext.get(), true, TEST_DELAY_TIME);
        }
    }

    public void retryDownLoad() {
        if (mDailyAutoTestDataDownloader != null) {
            mDailyAutoTestDataDownloader.retryDownLoad();
        }
    }

    /**
     * Runs on the UI thread after dealy ms; resetRetrySetting marks the previous upload as
     * successful so its pending retries stop.
     */
    public void runTest(final SampleSet sampleSet, int dealy) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                Caller.uiToast(AppContext.get(), R.string.voice_auto_test_start, Toast.LENGTH_LONG);
                setIsRunning(true);
                VoiceAutoTestManager.getInstance().start(sampleSet,
                        mAutoTestListener);
                if (mDailyAutoTestResultUploader == null) {
                    mDailyAutoTestResultUploader = new DailyAutoTestResultUploader();
                }
                mDailyAutoTestResultUploader.resetRetrySetting();

            }
        }, dealy);
    }

    public void setBatchNum(String batchNum) {
        mBatchNum = batchNum;
    }

    public void setCycleTime(int cycleTime) {
        mCycleTime = cycleTime;
    }

    public void setIsTestForAnnotation(boolean isTestForAnnotation) {
        mIsTestForAnnotation = isTestForAnnotation;
    }

    public void setOnlyTestAsr(boolean onlyTestAsr) {
        mIsOnlyTestAsr = onlyTestAsr;
    }

    public void setSampleType(String sampleType) {
        TVAgentHelper.setStringForKey(AUTO_TEST_SAMPLE_TYPE, sampleType);
    }

    /**
     * Synchronized with stopAutoDailyTest because both replace mTimer; shutting down the old
     * executor keeps a single active schedule.
     */
    public synchronized void startAutoDailyTestTimer() {
        ScreenSaverUtils.dismissScreenSaver();
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }

        mTimer = new ScheduledThreadPoolExecutor(1, new CustomThreadFactory("playback-schedule-pool"));
        // With a fixed delay, each run is scheduled mCycleTime after the previous task returns,
        // and the task only posts a delayed activity launch.
        mTimer.scheduleWithFixedDelay(mTimerTask, mCycleTime, mCycleTime,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Does nothing until initDownloader has created a downloader.
     */
    public void startDownload(int testNum) {
        if (mDailyAutoTestDataDownloader != null) {
            mDailyAutoTestDataDownloader.startDownload(getSampleType(), testNum);
        }
    }

    public void startForTest(final Context context, final boolean startTestNow, int delay) {
        Caller.delay(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, DailyAutoTestActivity.class);
                intent.putExtra(DailyAutoTestManager.EXTRA_START_TEST_NOW, startTestNow);
                // NEW_TASK is needed because callers pass the application context
                // (AppContext.get()), and Android requires this flag when starting an activity
                // from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, delay);

    }

    /**
     * Stops the schedule, stops a running test and drops the uploader, so the next finished test
     * creates a fresh uploader.
     */
    public synchronized void stopAutoDailyTest() {
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }
        if (mIsRunning) {
            VoiceAutoTestManager.getInstance().stop();
            setIsRunning(false);
        }
        mDailyAutoTestResultUploader = null;
    }
}
