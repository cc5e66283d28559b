/*
 * Runs ad HTTP requests and other tasks on a background pool taken from WorkThreadManager, through
 * one eagerly created instance. addRequestTask wraps a request in a task that first tells the
 * listener it has started and requires post JSON. In debug logging mode it tries a canned
 * response: the test helper's response for loid "0", or a file on external storage matched by loid
 * and channel. Otherwise it posts the JSON with a timeout and retry count chosen by request type.
 * It then reports onReceived or onFailed.
 */
package com.tencent.tads.http;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.tads.service.SplashConfig;
import com.tencent.tads.utility.TadHttpUtils;
import com.tencent.tads.utility.TadTestHelper;
import com.tencent.tads.utility.TadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TadHttpService {

    private static final String TAG = "AdHttpService";

    /**
     * Fetched lazily and replaced when it has terminated.
     */
    private ExecutorService executor;

    private TadHttpService() {}

    public synchronized static TadHttpService getInstance() {
        return mHttpService;
    }

    /**
     * Type 2 uses the preload settings, type 3 the CPM settings, and any other type keeps 3
     * retries.
     */
    private int getMaxRetryTimes(int requestType) {
        int maxRetryTimes = 3;
        if (requestType == 2) {
            maxRetryTimes = SplashConfig.getInstance().getSplashPreloadMaxRetryTimes();
        } else if (requestType == 3) {
            maxRetryTimes = SplashConfig.getInstance().getSplashCpmMaxRetryTimes();
        }
        return maxRetryTimes;
    }

    private int getTimeout(int requestType) {

        double timeout = 30;
        if (requestType == 2) {
            timeout = SplashConfig.getInstance().getSplashPreloadTimeout();
        } else if (requestType == 3) {
            timeout = SplashConfig.getInstance().getSplashCpmTimeout();
        }
        // Config values are in seconds: 1.5 becomes 1500 ms, and the default 30 becomes 30000; the
        // int cast drops fractions of a millisecond.
        timeout *= 1000;
        return (int)timeout;
    }

    private void prepareExecutor() {
        if (executor == null || executor.isTerminated()) {
            executor = WorkThreadManager.getInstance().getBackgroundThreadPool();
        }
    }

    /**
     * Looks in external storage under tad/<package>/test/, creating the directory if it is
     * missing, in which case it returns null. Each file name has its last extension stripped and
     * is split on ";". It must have exactly two parts, the first equal to loid, and channel must
     * contain the second. For example, "123;splash.json" matches loid "123" with channel "splash".
     * Errors are logged and yield null.
     */
    private String requestLocalInfo(String loid, String channel) {
        String result = null;
        FileInputStream is = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/tad/"
                        + AdCoreUtils.CONTEXT.getApplicationContext().getPackageName() + "/test/";
            if (!new File(path).exists()) {
                new File(path).mkdirs();
            } else {
                File[] files = new File(path).listFiles();
                for (File file : files) {
                    String name = file.getName();
                    if(name.contains(".")) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                    String[] infos = name.split(";");
                    if(infos.length == 2 && infos[0].equals(loid)){
                        if (channel.contains(infos[1])) {
                            is = new FileInputStream(file);
                            result = AdCoreUtils.readInputStreamAsString(is);
                            SLog.v(TAG, "hit_test: " + loid + "@" + channel);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SLog.e(e.getMessage());
        } finally {
            // Closed in finally so that a read failure still releases the stream.
            TadUtil.close(is);
        }
        return result;
    }

    public void addRequestTask(final TadHttpRequest request) {
        
        if (request == null) {
            return;
        }

        prepareExecutor();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                TadHttpListener listener = request.getListener();
                if (listener != null) {
                    listener.onStart();
                }

                String url = request.getUrl();
                JSONObject postJson = request.getPostJson();
                // Returning here leaves the listener with onStart called but neither onReceived
                // nor onFailed.
                if (postJson == null) {
                    return;
                }
                String jsonString = postJson.toString();
                String response = "";
                int timeout = getTimeout(request.getRequestType());

                if (SLog.isDebug()) {
                    try {
                        JSONArray slot = postJson.optJSONArray("slot");
                        JSONObject slotJson = slot.getJSONObject(0);
                        String loid = slotJson.optString("loid");
                        String channel = slotJson.optString("channel");
                        if (TextUtils.isEmpty(channel)) {
                            channel = "splash";
                        }

                        String testSplashResponse = "";
                        // Only loid "0" takes the test helper's response; any other loid goes
                        // straight to the local file lookup.
                        if (loid != null && loid.equals(String.valueOf(0))) {
                            testSplashResponse = TadTestHelper.getTestSplashResponse();
                        }
                        if (TextUtils.isEmpty(testSplashResponse)) {
                            response = requestLocalInfo(loid, channel);
                        } else {
                            response = testSplashResponse;
                        }

                    } catch (JSONException e) {
                        SLog.d(TAG, e.getMessage());
                    }
                }

                // An empty or null debug response falls through to the real network request.
                if (TextUtils.isEmpty(response)) {
                    int maxRetryTimes = getMaxRetryTimes(request.getRequestType());

                    SLog.d(TAG, "do http request, timeout: " + timeout + ", maxRetryTimes: "
                            + maxRetryTimes);
                    response = TadHttpUtils.getHttpJson(url, jsonString, timeout, maxRetryTimes);

                    SLog.d(TAG, "url: " + url);
                    SLog.d(TAG, "post json: " + jsonString);
                    SLog.d(TAG, "response json: " + response);

                } else {
                    SLog.d(TAG, "response json in debug mode: " + response);
                }

                if (listener != null) {
                    // A null response counts as failure, while a non-null empty string is still
                    // passed to onReceived.
                    if (response != null) {
                        listener.onReceived(response);
                    } else {
                        listener.onFailed();
                    }
                }
            }
        };

        try {
            executor.execute(task);
        } catch (Throwable t) {
            SLog.i(TAG, "addRequestTask error:" + t);
        }
    }

    public void addRunnableTask(Runnable callable) {
        prepareExecutor();
        // Unlike addRequestTask, any exception from execute propagates to the caller.
        executor.execute(callable);
    }

    private static final TadHttpService mHttpService = new TadHttpService();
}
