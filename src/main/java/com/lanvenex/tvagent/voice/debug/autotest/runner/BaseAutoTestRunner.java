/*
 * Drives an automated voice test through a sample set one sample at a time. start() takes the
 * first sample, stamps it and hands it to a PrepareSampleTask on the IO pool. The voice pipeline
 * then reports the ASR result and usually the execution result through the two callbacks. Each
 * report schedules mWriteAndNextRunnable via SimpleThrottle, which writes the result row, notifies
 * the listener and moves on until the list is done. A BACK key press or stop() cancels the run;
 * both the end and cancel paths reset state and drop the listener.
 */
package com.lanvenex.tvagent.voice.debug.autotest.runner;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.time.TimeFormatter;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.service.IVoiceAgentServiceProxy;
import com.lanvenex.tvagent.service.IVoiceInterfaceServiceProxy;
import com.lanvenex.tvagent.service.VoiceAgentService;
import com.lanvenex.tvagent.service.VoiceInterfaceService;
import com.lanvenex.tvagent.voice.VoiceRecognizerFacade;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestResultWriter;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventDispatcher;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventListener;
import com.lanvenex.tvagent.voice.log.VoiceExecuteResult;

import java.io.File;

public abstract class BaseAutoTestRunner implements IVoiceAutoTestRunner {

    public static final String TAG = "BaseAutoTestRunner";

    /**
     * Chosen by generateResultFilePath and put in place of the description file's extension.
     */
    private static final String RESULT_FILE_SUFFIX_FAR = "-far_result";
    private static final String RESULT_FILE_SUFFIX_NEAR = "-near_result";

    /**
     * 调用结束开始录音逻辑后，等待多长时间之后开始下一个样本评测
     */
    private static final long DELAY_WRITE_AND_NEXT_AFTER_ASR = 5000;

    private static final long DELAY_START_AFTER_ENTER_SCENE = 3000;

    /**
     * Read once at class load. When false, start, stop, getCurrentSample and both result callbacks
     * return at once.
     */
    public static final boolean ENABLED = DebugConfig.isTestBeforeRelease();

    /**
     * Used once the execution result arrives; it replaces the 5000 ms ASR fallback, so a sample
     * normally finishes 2.5 s after execution.
     */
    private static final long DELAY_WRITE_AND_NEXT_AFTER_EXECUTE = 2500;

    /**
     *保留几天内的文件
     */
    private static int EXPIRED_DAT = 1;

    protected SampleSet mSampleSet;
    protected AutoTestListener mAutoTestListener;
    /**
     * Zero-based index into mSampleSet.list; after start() only startNextSampleTest changes it.
     */
    protected int mCurrentIndex = 0;
    protected Sample mCurrentSample;
    /**
     * Volatile so a stop or reset made on one thread is seen by callbacks and runnables on others.
     */
    private volatile boolean mIsRunning = false;
    private ResultWriter mWriter;
    /**
     * The sample that has an ASR result but no execution result yet. An execution result counts
     * only while this equals mCurrentSample, so one arriving before the ASR result, late for an
     * earlier sample, or repeated for the same sample is ignored.
     */
    private Sample mWaitingSample;

    public static boolean isEnabled() {
        return ENABLED;
    }

    /**
     * Each notify method posts to the UI thread and reads mAutoTestListener there. A listener
     * already cleared by resetListener gets no callback.
     */
    private void notifySampleFinished(final Sample sample) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (mAutoTestListener != null) {
                    mAutoTestListener.onSampleFinished(sample);
                }
            }
        });

    }

    private void notifySampleStarted(final Sample sample) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (mAutoTestListener != null) {
                    mAutoTestListener.onSampleStarted(sample);
                }
            }
        });
    }

    private void notifyTestCancelled(final SampleSet sampleSet, final int currentIndex) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (mAutoTestListener != null) {
                    mAutoTestListener.onTestCancelled(sampleSet, currentIndex);
                }
            }
        });

    }

    private void notifyTestFinished(final SampleSet sampleSet, final String resultFilePath) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (mAutoTestListener != null) {
                    mAutoTestListener.onTestFinished(sampleSet, resultFilePath);
                }
            }
        });
    }

    private void notifyTestStarted(final SampleSet sampleSet) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (mAutoTestListener != null) {
                    mAutoTestListener.onTestStarted(sampleSet);
                }
            }
        });

    }

    private void onAllSampleDone(final SampleSet sampleSet) {
        // The path is read here, before resetState nulls mWriter.
        notifyTestFinished(sampleSet, mWriter.getFilePath());
        resetState();
        resetListener();
    }

    /**
     * The key listener is removed at once. The field is cleared on the UI thread, where the notify
     * runnables read it, and only if no later start() has set a different listener meanwhile.
     */
    private void resetListener() {
        VoiceKeyEventDispatcher.getInstance().unregisterListener(mVoiceKeyEventListener);
        final AutoTestListener targetListener = mAutoTestListener;
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (targetListener == mAutoTestListener) {
                    mAutoTestListener = null;
                }
            }
        });
    }

    private void resetState() {
        mSampleSet = null;
        mCurrentIndex = 0;
        mCurrentSample = null;
        mWriter = null;
        mIsRunning = false;
        // Cancels any pending write-and-next, so a stopped run neither writes another row nor
        // advances.
        SimpleThrottle.cancelEvent(mWriteAndNextRunnable);
        // Old files under the daily autotest download path are deleted on the IO pool, with
        // EXPIRED_DAT passed as the day count.
        deleteOldVoiceTestFile();
    }

    /**
     * 开始当前样本的测试读音频和文本
     */
    private void startCurrentSampleTest() {
        ALog.d(TAG, "startCurrentSampleTest");
        if (mCurrentSample != null) {
            mCurrentSample.time = currentTime();
            ALog.d(TAG, "mCurrentSample=" + mCurrentSample);
            notifySampleStarted(mCurrentSample);

            // Captured in a final local so the task keeps this sample even if mCurrentSample
            // changes before it runs.
            final Sample sample = mCurrentSample;
            ThreadPool.doIO(new PrepareSampleTask(this, sample));
        }

    }

    /**
     * 开始下一个样本测试
     */
    private void startNextSampleTest() {
        ALog.d(TAG, "startNextSampleTest");
        // Returns when the run was stopped before this runnable got here.
        if (!mIsRunning) {
            return;
        }
        // A missing or empty list ends the run without onTestFinished or onTestCancelled.
        if ((mSampleSet == null) || (mSampleSet.list == null) || mSampleSet.list.isEmpty()) {
            resetState();
            resetListener();
            return;
        }
        // Example: with 3 samples at index 2, the test 2 < 2 fails, so the run finishes instead of
        // advancing.
        if (mCurrentIndex < mSampleSet.list.size() - 1) {
            mCurrentIndex ++;
            mCurrentSample = mSampleSet.list.get(mCurrentIndex);
            if (mIsRunning) {
                ALog.d(TAG, "next sample start");
                startCurrentSampleTest();
            }
        } else {
            // 全部执行结束
            ALog.d(TAG, "all sample finish");
            onAllSampleDone(mSampleSet);
        }
    }

    private void stopInner(boolean keyEvent) {
        if (!isEnabled()) {
            return;
        }
        if (!isRunning()) {
            return;
        }
        ALog.d(TAG, "stop");
        // Only the programmatic stop() stops and cancels recognition; a stop from the BACK key
        // skips both calls.
        if (!keyEvent) {
            doStopRecognizing();
            doCancelRecognizing();
        }
        notifyTestCancelled(mSampleSet, mCurrentIndex);
        resetState();
        resetListener();
    }

    private String currentTime() {
        return TimeFormatter.currentFull();
    }

    private void deleteOldVoiceTestFile() {
        ThreadPool.doIO(() -> FileIO.deleteFileOrDirectoryByDay(new File(VoiceDebugConfig.getDailyAutoTestDownloadPath()), EXPIRED_DAT));
    }

    private static String generateResultFilePath(String descFilePath) {
        // Example: "set_far.txt" becomes "set_far-far_result" plus the writer's extension. Any
        // "far" in the path, directories included, picks the far suffix, the same rule SampleSet
        // uses for its type.
        int lastIndexOf = descFilePath.lastIndexOf(".");
        String resultFilePath;
        if (descFilePath.contains("far")) {
            resultFilePath = descFilePath.substring(0, lastIndexOf) + RESULT_FILE_SUFFIX_FAR + AutoTestResultWriter.getFileExtName();
        } else {
            resultFilePath = descFilePath.substring(0, lastIndexOf) + RESULT_FILE_SUFFIX_NEAR + AutoTestResultWriter.getFileExtName();
        }
        return resultFilePath;
    }

    @Override
    public Sample getCurrentSample() {
        if (!isEnabled()) {
            return null;
        }
        if (!isRunning()) {
            return null;
        }
        return mCurrentSample;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void onCurrentSampleAsrResult(String uniqId, String text) {
        if (!isEnabled()) {
            return;
        }
        if (!isRunning()) {
            return;
        }
        ALog.d(TAG, "onCurrentSampleAsrResult voiceId: " + uniqId + " text: " + text);
        // 停止录音
        doStopRecognizing();
        if (mCurrentSample != null) {
            ALog.d(TAG, "onCurrentSampleAsrResult sample: " + mCurrentSample);
            mCurrentSample.voiceId = uniqId;
            mCurrentSample.result = text;
        }
        mWaitingSample = mCurrentSample;
        // Wait DELAY_WRITE_AND_NEXT_AFTER_ASR then write and next.
        SimpleThrottle.onEvent(mWriteAndNextRunnable, DELAY_WRITE_AND_NEXT_AFTER_ASR);
    }

    @Override
    public void onCurrentSampleExecuteResult(int exeResult, final String exeResultMsg, final String itService, final String itOperation) {
        if (!isEnabled()) {
            return;
        }
        if (!isRunning()) {
            return;
        }
        ALog.d(TAG, "onCurrentSampleExecuteResult exeResult: " + exeResult + " exeResultMsg " + exeResultMsg
                + " itService: " + itService
                + " itOperation: " + itOperation);
        if (mCurrentSample != null && mWaitingSample == mCurrentSample) {
            ALog.d(TAG, "onCurrentSampleExecuteResult sample: " + mCurrentSample);
            mWaitingSample = null;
            // Stored as the name VoiceExecuteResult.toName gives for the code, which is what the
            // exeResult column shows.
            mCurrentSample.exeResult = VoiceExecuteResult.toName(exeResult);
            mCurrentSample.exeResultMsg = exeResultMsg;
            mCurrentSample.itService = itService;
            mCurrentSample.itOperation = itOperation;
            // Cancelling first replaces the pending 5000 ms timer with the shorter one rather than
            // leaving both.
            SimpleThrottle.cancelEvent(mWriteAndNextRunnable);
            SimpleThrottle.onEvent(mWriteAndNextRunnable, DELAY_WRITE_AND_NEXT_AFTER_EXECUTE);
        }
    }

    @Override
    public void start(SampleSet sampleSet, AutoTestListener listener) {
        if (!isEnabled()) {
            return;
        }
        ALog.d(TAG, "start");
        if (mIsRunning) {
            ALog.w(TAG, "Skip! Because previous test is running");
            return;
        }
        mSampleSet = sampleSet;
        mAutoTestListener = listener;
        if (mSampleSet == null || mSampleSet.list == null || mSampleSet.list.isEmpty()) {
            ALog.e(TAG, "parseSampleSet result error!");
            return;
        }
        String resultFilePath = generateResultFilePath(sampleSet.descFile);
        mWriter = new ResultWriter(resultFilePath);
        mCurrentIndex = 0;
        mCurrentSample = mSampleSet.list.get(mCurrentIndex);
        // Set before the key listener is registered and listeners are notified, so a BACK press
        // from here on stops this run.
        mIsRunning = true;
        VoiceKeyEventDispatcher.getInstance().registerListener(mVoiceKeyEventListener, true);
        notifyTestStarted(this.mSampleSet);
        startCurrentSampleTest();
    }

    @Override
    public void stop() {
        stopInner(false);
    }

    /**
     * Run mode 0 gets a synthetic BACK key, down then up, sent to the agent service proxy. Modes 1
     * and 3 call cancelVoice on the interface service proxy or on the recognizer behind the weak
     * reference. Other modes and null targets do nothing.
     */
    protected void doCancelRecognizing() {
        ALog.d(TAG, "doCancelRecognizing");
        if (VoiceAgentMode.getRunMode() == 0) {
            final IVoiceAgentServiceProxy proxy = VoiceAgentService.getInstanceInvokeProxy();
            if (proxy != null) {
                KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
                proxy.onKeyEvent(keyEvent);
                keyEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
                proxy.onKeyEvent(keyEvent);
            }
        } else if (VoiceAgentMode.getRunMode() == 1) {
            final IVoiceInterfaceServiceProxy proxy = VoiceInterfaceService.getInstanceInvokeProxy();
            if (proxy != null) {
                proxy.cancelVoice();
            }
        } else if (VoiceAgentMode.getRunMode() == 3) {
            VoiceRecognizerFacade recognizer = VoiceRecognizerFacade.getWeakRefHolder().get();
            if (recognizer != null) {
                recognizer.cancelVoice();
            }
        }
    }

    /**
     * Subclass hook for beginning recognition of mCurrentSample.
     */
    protected abstract void doStartRecognizing();

    /**
     * Subclass hook called on every ASR result and on a programmatic stop.
     */
    protected abstract void doStopRecognizing();

    /**
     * Writes mCurrentSample, not mWaitingSample. It notifies with that sample before clearing the
     * field, then advances, which either starts the next sample or ends the run.
     */
    private final Runnable mWriteAndNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWriter != null) {
                mWriter.writeOne(mCurrentSample);
            }
            notifySampleFinished(mCurrentSample);
            mCurrentSample = null;
            startNextSampleTest();
        }
    };

    private final VoiceKeyEventListener mVoiceKeyEventListener = new VoiceKeyEventListener() {
        @Override
        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            // Only a BACK key-down stops the run; the listener always returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                stopInner(true);
            }
            return false;
        }
    };

    /**
     * Writes each finished sample as one row on the IO pool, after a header row when no row has
     * been written yet.
     */
    protected static class ResultWriter extends AutoTestResultWriter {

        /**
         * The order must match the writeLine arguments in writeOne, one column per field.
         */
        private static final String[] COLUMN_NAMES = { "name", "time", "voiceId", "text",
                "result", "exeResult", "exeResultMsg", "rightService", "itService",
                "rightOperation", "itOperation"};

        private int mCount;

        public ResultWriter(String filePath) {
            super(filePath);
        }

        public void writeOne(final Sample sample) {
            if (sample == null) {
                return;
            }
            ThreadPool.doIO(new Runnable() {
                @Override
                public void run() {
                    if (mCount == 0) {
                        writeFirstLine(COLUMN_NAMES);
                    }
                    writeLine(sample.name,
                            sample.time,
                            sample.voiceId,
                            sample.text,
                            sample.result,
                            sample.exeResult,
                            sample.exeResultMsg,
                            sample.rightService,
                            sample.itService,
                            sample.rightOperation,
                            sample.itOperation);
                    mCount ++;
                }
            });
        }
    }
}
