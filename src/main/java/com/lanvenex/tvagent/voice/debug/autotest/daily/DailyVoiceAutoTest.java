/*
 * Runs the daily voice auto-test on a repeating schedule and uploads the results.
 * startAutoDailyTestTimer runs a task every mCycleTime ms that asks DailyAutoTestManager to start
 * a test. runTest, on the UI thread after a delay, marks the test running, resets upload retries,
 * starts VoiceAutoTestManager with a listener and registers for network changes. When the test
 * finishes, the listener turns the sample set into JSON with a batch number, uploads it and
 * re-arms the timer. Failed uploads are retried after a delay and on network reconnect, each path
 * capped separately, and all of this state is static and shared by the callbacks.
 */
package com.lanvenex.tvagent.voice.debug.autotest.daily;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkManager;
import com.lanvenex.aiagent.base.thread.CustomThreadFactory;
import com.lanvenex.aiagent.base.time.TimeUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.debug.autotest.VoiceAutoTestManager;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.lanvenex.tvagent.voice.debug.autotest.runner.IVoiceAutoTestRunner;
import com.lanvenex.tvagent.voice.recognizer.PlatformPolicy;
import com.tencent.qqlive.core.RespErrorData;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常语音功能自动化测试
 */
public class DailyVoiceAutoTest {


    public static final String FUNCTION_SAMPLE = "function_sample";

    public static final String HOT_SAMPLE = "hot_sample";
    public static final String RANDOM_SAMPLE = "random_sample";

    /**
     * 是否正在运行
     */
    private static boolean mIsRunning;
    /**
     * Used as both the initial delay and the gap between runs; it is read only when scheduling, so
     * set it before startAutoDailyTestTimer, and a value of 0 or below makes scheduling throw.
     */
    private static int mCycleTime;
    private static boolean mIsOnlyTestAsr = true;
    private static String mBatchNum = "";
    private static boolean mIsTestForAnnotation;
    private static String TEST_FOR_ANNOTATION = "1";
    private static String TEST_FOR_NORMAL_RESULT = "0";

    public static void setBatchNum(String batchNum) {
        mBatchNum = batchNum;
    }

    private static String getBatchNum() {
        // Without a preset batch number, each upload uses the current epoch second as its batch.
        return TextUtils.isEmpty(mBatchNum) ? String.valueOf(TimeUtils.currentTimeSeconds()) : mBatchNum;
    }

    public static boolean isOnlyTestAsr() {
        return mIsOnlyTestAsr;
    }

    public static boolean isDailyAsrTesting() {
        return mIsOnlyTestAsr && isDailyAutoTestRunning();
    }

    public static void setOnlyTestAsr(boolean mIsOnlyAsrTest) {
        DailyVoiceAutoTest.mIsOnlyTestAsr = mIsOnlyAsrTest;
    }

    public static void setSampleType(String sampleType) {
        TVAgentHelper.setStringForKey(AUTO_TEST_SAMPLE_TYPE, sampleType);
    }

    public static String getSampleType() {
        return TVAgentHelper.getStringForKey(AUTO_TEST_SAMPLE_TYPE, RANDOM_SAMPLE);
    }

    public static boolean isDailyAutoTestRunning() {
        // Both this class's flag and the manager's own state must be set, so a run started
        // directly through VoiceAutoTestManager does not count.
        return mIsRunning && VoiceAutoTestManager.getInstance().isRunning();
    }

    private static ScheduledThreadPoolExecutor mTimer;

    public static final String TAG = "DailyVoiceAutoTest";

    private static final int UPLOAD_DELAY_TIME = 60 * 1000;
    /**
     * Caps each retry path separately: at most 6 delayed retries after failures and 6 more on
     * network reconnect.
     */
    private static final int UPLOAD_MAX_RETRY_TIME = 6;
    private static int mUploadRetryTime = 0;
    private static int mNetConnectedUploadRetryTime = 0;
    /**
     * Set once an upload returns ret 0; it stops both retry paths until resetRetrySetting clears
     * it for the next run.
     */
    private static boolean mIsUploadSuccess;

    public static final String IS_DAILY_AUTO_TEST_RUNNING = "is_daily_auto_test_running";

    private static final String AUTO_TEST_SAMPLE_TYPE = "auto_test_sample_type";



    public static void setCycleTime(int cycleTime) {
        mCycleTime = cycleTime;
    }

    public static void setIsTestForAnnotation(boolean isTestForAnnotation) {
        mIsTestForAnnotation = isTestForAnnotation;
    }

    private static void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
        // The flag is also stored through TVAgentHelper under IS_DAILY_AUTO_TEST_RUNNING.
        TVAgentHelper.setBoolForKey(IS_DAILY_AUTO_TEST_RUNNING, mIsRunning);
    }

    public static void runTest(final SampleSet sampleSet, int delayMs) {
        // The start is posted to the UI thread after delayMs, so the caller returns at once.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                Caller.uiToast(AppContext.get(), R.string.voice_auto_test_start, Toast.LENGTH_LONG);
                setIsRunning(true);
                // Each run's upload gets a fresh retry budget before the test begins.
                resetRetrySetting();
                VoiceAutoTestManager.getInstance().start(sampleSet, sAutoTestListener);
                // Registered on every run and removed only after a successful upload.
                NetworkManager.getInstance(AppContext.get()).registerNetworkListener(mOnNetworkListener);
            }
        }, delayMs);
    }

    public synchronized static void startAutoDailyTestTimer() {
        // Any previous schedule is shut down first, so only one executor drives the periodic test.
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }

        mTimer = new ScheduledThreadPoolExecutor(1,  new CustomThreadFactory("playback-schedule-pool"));
        // With a fixed delay, each run is counted from the end of the previous task run; e.g.
        // mCycleTime 3600000 first fires an hour after this call.
        mTimer.scheduleWithFixedDelay(sTimerTask, mCycleTime, mCycleTime, TimeUnit.MILLISECONDS);

    }

    public synchronized static void stopAutoDailyTest() {
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }

        // The manager is stopped only when this class marked a run active; the timer is cancelled
        // either way.
        if (mIsRunning) {
            VoiceAutoTestManager.getInstance().stop();
            setIsRunning(false);
        }
    }

    private static TimerTask sTimerTask =  new TimerTask() {
        @Override
        public void run() {
            DailyAutoTestManager.getInstance().startForTest(AppContext.get(), true, 0);
        }
    };

    private static IVoiceAutoTestRunner.AutoTestListener sAutoTestListener = new IVoiceAutoTestRunner.AutoTestListener() {
        @Override
        public void onTestStarted(SampleSet sampleSet) {

        }

        @Override
        public void onSampleStarted(Sample sample) {

        }

        @Override
        public void onSampleFinished(Sample sample) {

        }

        @Override
        public void onTestFinished(SampleSet sampleSet, String testCaseName) {
            // The running flag is cleared before the upload, and the timer is restarted so the
            // next cycle counts from this test's completion.
            setIsRunning(false);
            uploadDailyTestResult(convertResultToJson(sampleSet, getBatchNum()));
            startAutoDailyTestTimer();
        }

        @Override
        public void onTestCancelled(SampleSet sampleSet, int index) {
            // A cancelled test is neither uploaded nor rescheduled.
            setIsRunning(false);
        }
    };

    /**
     * Last JSON passed to uploadDailyTestResult; both retry paths resend this value.
     */
    private static String mResult;
    private static Runnable mRetryUploadRunnable = new Runnable() {
        @Override
        public void run() {
            // A delayed retry that fires after a success does nothing.
            if (!mIsUploadSuccess) {
                uploadDailyTestResult(mResult);
            }
        }
    };

    private static NetworkManager.OnNetworkListener mOnNetworkListener = new NetworkManager.OnNetworkListener() {
        @Override
        public void onNetworkDisconnected(int networkType) {

        }

        @Override
        public void onNetworkSwitched(int lastNetworkType, int newNetType) {

        }

        @Override
        public void onNetworkConnected(int newNetType) {
            // Reconnect retries only while no upload has succeeded; the counter grows only when an
            // attempt is made.
            if (!mIsUploadSuccess && mNetConnectedUploadRetryTime < UPLOAD_MAX_RETRY_TIME) {
                uploadDailyTestResult(mResult);
                mNetConnectedUploadRetryTime++;
            }
        }
    };

    private static void uploadDailyTestResult(final String jsonString) {
        mResult = jsonString;
        ALog.i(TAG, "uploadDailyTestResult text: " + jsonString);
        HttpHelper.sendDailyAutoTestRequest(jsonString, new IResponseCallback<String>() {
            @Override
            public void onSuccess(String result, boolean isCache) {
                ALog.i(TAG, "onEvent uploadDailyTestResult onSuccess: " + result);
                // parseParams yields an empty object for an unparsable body, so data is null,
                // retCode stays 0, and such a reply counts as success.
                JSONObject root = parseParams(result);
                int retCode = 0;
                //返回码是0表示上传成功
                JSONObject data = root.optJSONObject("data");
                if (null != data) {
                    retCode = data.optInt("ret");
                }

                if (0 != retCode) {
                    Caller.uiToast(AppContext.get(), "出错，错误码为" + retCode, Toast.LENGTH_SHORT);
                    uploadRetryDelay();
                } else {
                    mIsUploadSuccess = true;
                    Caller.uiToast(AppContext.get(), R.string.voice_auto_upload_success, Toast.LENGTH_SHORT);
                    NetworkManager.getInstance(AppContext.get()).unregisterNetworkListener(mOnNetworkListener);
                }
            }

            @Override
            public void onFailure(RespErrorData errorData) {
                ALog.e(TAG, "onEvent uploadDailyTestResult onFailure: " + errorData);
                uploadRetryDelay();
            }
        });
    }
    private static void uploadRetryDelay() {
        // The counter grows even when nothing is scheduled; failures at counts 0 to 5 each
        // schedule a retry 60 s later via SimpleThrottle, and from count 6 on nothing is.
        if (mUploadRetryTime < UPLOAD_MAX_RETRY_TIME) {
            SimpleThrottle.onEvent(mRetryUploadRunnable, UPLOAD_DELAY_TIME);
        }
        mUploadRetryTime++;
    }

    private static void resetRetrySetting() {
        mUploadRetryTime = 0;
        mNetConnectedUploadRetryTime = 0;
        mIsUploadSuccess = false;
    }

    private static JSONObject parseParams(String strParams) {
        JSONObject ret;
        try {
            ret = new JSONObject(strParams);
        } catch (Exception e) {
            e.printStackTrace();
            ret = new JSONObject();
        }
        return ret;
    }

    private static String convertResultToJson(SampleSet sampleSet, String batchNum) {
        // A null sample set yields an empty string, which is still uploaded.
        if (sampleSet == null) {
            ALog.i(TAG, "sampleSet == null ");
            return "";
        }
        JSONObject obj = new JSONObject();
        try {
            // The annotation mode is sent as the string "1" or "0".
            obj.put("is_annotation_test", mIsTestForAnnotation ? TEST_FOR_ANNOTATION : TEST_FOR_NORMAL_RESULT);
            obj.put("voice_transport_protocol",  VoiceRecognizerManager.getInstance().getTransferType());
            obj.put("sdk", PlatformPolicy.getUsingVoiceSDK());
            obj.put("sample_type", getSampleType());
            obj.put("batch_num", batchNum);
            // Milliseconds since the epoch, sent as a string.
            obj.put("timestamp", "" + System.currentTimeMillis());
            obj.put("datas", toJsonArray(sampleSet.list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    private static JSONArray toJsonArray(List list) {
        // Samples go through Gson and are parsed back into a JSONArray so they nest as an array
        // rather than a quoted string; on a parse failure this returns null, and JSONObject.put
        // with null drops the "datas" key.
        String json = JSON.GSON().toJson(list);

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 转成JSONArray
        return jsonArray;
    }
}
