/*
 * Turns a finished SampleSet into a JSON report and posts it through HttpHelper, retrying until
 * the server answers with ret 0. Retry state is static, so every instance shares it. A failure or
 * a nonzero ret schedules a resend of mResult after 60 s through SimpleThrottle. Separately, while
 * an upload has not succeeded, each network-connected event resends mResult. Success sets
 * mIsUploadSuccess and unregisters the network listener.
 */
package com.lanvenex.tvagent.voice.debug.autotest.daily;

import android.widget.Toast;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkManager;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.lanvenex.tvagent.voice.recognizer.PlatformPolicy;
import com.tencent.qqlive.core.RespErrorData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyAutoTestResultUploader {
    private static final String TAG = "DailyUploadManager";


    /**
     * The same cap of 6 applies separately to timed retries and to network-triggered retries.
     */
    private static final int UPLOAD_MAX_RETRY_TIME = 6;
    private static final int UPLOAD_DELAY_TIME = 60 * 1000;

    /**
     * Values written to the is_annotation_test field.
     */
    private static String TEST_FOR_ANNOTATION = "1";
    private static String TEST_FOR_NORMAL_RESULT = "0";

    private static boolean mIsUploadSuccess;
    private static int mUploadRetryTime = 0;
    private static int mNetConnectedUploadRetryTime = 0;
    /**
     * The last report sent; every retry resends this exact content.
     */
    private static String mResult;


    /**
     * Unparseable text gives an empty object; data is then missing and ret stays 0, which counts
     * as success.
     */
    private JSONObject parseParams(String text) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(text);
        } catch (Exception e) {
            jsonObject = new JSONObject();
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Skips the resend if a success was recorded while the delay ran.
     */
    private Runnable mRetryUploadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsUploadSuccess) {
                uploadDailyTestResult(mResult);
            }
        }
    };
    /**
     * Serializes with Gson and then re-parses into org.json; on a parse error it returns null, and
     * org.json's put drops the datas key for a null value.
     */
    private JSONArray toJSONArray(List list) {
        String text = JSON.GSON().toJson(list);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public final NetworkManager.OnNetworkListener mOnNetworkListener = new NetworkManager.OnNetworkListener() {
        @Override
        public void onNetworkConnected(int networkType) {
            // Each connect event resends at most six times in total, counted by
            // mNetConnectedUploadRetryTime.
            if (!mIsUploadSuccess
                    && mNetConnectedUploadRetryTime < UPLOAD_MAX_RETRY_TIME) {
                uploadDailyTestResult(mResult);
                mNetConnectedUploadRetryTime++;
            }
        }

        @Override
        public void onNetworkDisconnected(int networkType) {

        }

        @Override
        public void onNetworkSwitched(int networkType, int newNetworkType) {

        }
    };

    /**
     * The counter increases after the check. The first six failures (counts 0 to 5) each schedule
     * a retry; the seventh, at count 6, only unregisters the network listener.
     */
    private void uploadRetryDelay() {
        if (mUploadRetryTime < UPLOAD_MAX_RETRY_TIME) {
            SimpleThrottle.onEvent(mRetryUploadRunnable, UPLOAD_DELAY_TIME);
        } else {
            NetworkManager.getInstance(AppContext.get())
                    .unregisterNetworkListener(mOnNetworkListener);
        }
        mUploadRetryTime++;
    }

    public String convertResultToJson(SampleSet sampleSet, String mBatchNum) {
        if (sampleSet == null) {
            ALog.i(TAG, "sampleSet == null ");
            // The overload still uploads this empty string.
            return "";
        }
        JSONObject result = new JSONObject();
        try {
            result.put("is_annotation_test", DailyAutoTestManager.getInstance().getIsTestForAnnotation() ? TEST_FOR_ANNOTATION : TEST_FOR_NORMAL_RESULT);
            result.put("voice_transport_protocol", VoiceRecognizerManager.getInstance().getTransferType());
            result.put("sdk", PlatformPolicy.getUsingVoiceSDK());
            result.put("sample_type", DailyAutoTestManager.getInstance().getSampleType());
            result.put("batch_num", mBatchNum);
            result.put("timestamp", "" + System.currentTimeMillis());
            result.put("datas", toJSONArray(sampleSet.list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();

    }

    public void resetRetrySetting() {
        // Setting the flag to true makes any pending retry runnable and the network listener do
        // nothing until the next upload.
        mUploadRetryTime = 0;
        mNetConnectedUploadRetryTime = 0;
        mIsUploadSuccess = true;
    }

    public void uploadDailyTestResult(SampleSet sampleSet, String mBatchNum) {
        uploadDailyTestResult(convertResultToJson(sampleSet, mBatchNum));
    }

    public void uploadDailyTestResult(String content) {
        // Registers the listener before sending, so a reconnect can resend even if this request
        // fails.
        NetworkManager.getInstance(AppContext.get()).registerNetworkListener(mOnNetworkListener);
        mResult = content;
        mIsUploadSuccess = false;
        ALog.i(TAG, "uploadDailyTestResult text: " + content);
        HttpHelper.sendDailyAutoTestRequest(content, new IResponseCallback<String>() {
            @Override
            public void onFailure(RespErrorData error) {
                ALog.e(TAG, "onEvent uploadDailyTestResult onFailure: " + error);
                uploadRetryDelay();
            }

            @Override
            public void onSuccess(final String content, boolean isCache) {
                ALog.i(TAG, "onEvent uploadDailyTestResult onSuccess: " + content);
                JSONObject jsonObject = parseParams(content);
                // Defaults to 0, so a response without data or without ret is treated as success.
                int ret = 0;
                JSONObject json = jsonObject.optJSONObject("data");
                if (json != null) {
                    ret = json.optInt("ret");
                }

                if (ret != 0) {
                    // The toast shows the server's error code before a retry is scheduled.
                    String hint = "出错，错误码为" + ret;
                    Caller.uiToast(AppContext.get(), hint, Toast.LENGTH_SHORT);
                    uploadRetryDelay();
                } else {
                    mIsUploadSuccess = true;
                    Caller.uiToast(AppContext.get(), R.string.voice_auto_upload_success, Toast.LENGTH_SHORT);
                    NetworkManager.getInstance(AppContext.get()).unregisterNetworkListener(mOnNetworkListener);

                }
            }
        });
    }
}
