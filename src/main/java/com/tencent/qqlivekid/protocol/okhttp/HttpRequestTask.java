/*
 * Runs one HTTP request with OkHttp on the calling thread and hands the outcome to a listener as
 * an integer result code plus headers and body. The constructor fixes the URL, the body sources
 * and the header map. run() checks the client, URL, cancellation and network, builds the request,
 * and executes it synchronously under a partial wake lock. It then maps the HTTP status or the
 * exception type to a code passed to onFinish. cancelTask may come from another thread: it sets a
 * volatile flag and cancels the live Call, and onFinish then drops the listener without calling
 * it.
 */
package com.tencent.qqlivekid.protocol.okhttp;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.UriUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestTask implements Runnable {
    private static final String TAG = "HttpRequestTask";
    private OkHttpClient mHttpClient;
    private String mUrl;
    /**
     * Volatile because cancelTask reads and cancels this from a different thread than run().
     */
    private volatile Call mHttpCall;
    private volatile boolean mIsCanceled;
    private IHttpRequestTaskListener mListener;

    private int mTaskId;
    private @REQUEST_METHOD
    int method = REQUEST_METHOD.GET;

    private HashMap<String, String> mParamsMap;
    private HashMap<String, String> mHttpHeaders;
    private String jsonData;
    private byte[] content;

    public HttpRequestTask(OkHttpClient httpClient, @REQUEST_METHOD int method, String url,
                           HashMap<String, String> paramsMap, HashMap<String, String> headers, String data,byte[] content, int taskId) {
        mTaskId = taskId;
        mHttpClient = httpClient;
        this.method = method;
        this.mUrl = url;
        this.mIsCanceled = false;
        this.mParamsMap = paramsMap;
        this.jsonData = data;
        this.content = content;
        // Caller headers are merged after the generated ones, so a caller-supplied xqe_data
        // replaces the generated value.
        this.mHttpHeaders = generateHttpHeaders();
        if (!Utils.isEmpty(headers)) {
            mHttpHeaders.putAll(headers);
        }
    }

    private void addHttpHeader(Request.Builder requestBuilder, HashMap<String, String> httpHeaders) {
        if (httpHeaders == null) {
            return;
        }
        for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
            // header() replaces any earlier value under the same name, so each key yields exactly
            // one request header.
            requestBuilder.header(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    private String encode(String value) {
        return UriUtils.encode(value);
    }

    /**
     * The body source is chosen by precedence: JSON text first, then raw bytes as a multipart
     * "file" part, then form parameters. With none of them set, no body is attached and the
     * builder's default GET is sent.
     */
    private Request makeRequest() {
        Request.Builder builder = new Request.Builder();
        if (jsonData != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonData.getBytes());
            builder.post(requestBody);
        } else if (content != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "1.m4a", fileBody)
                    .build();
            builder.post(requestBody);
        } else if (mParamsMap != null) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : mParamsMap.keySet()) {
                formBuilder.add(key, mParamsMap.get(key));
            }
            RequestBody requestBody = formBuilder.build();
            builder.post(requestBody);
        }
        builder.url(mUrl);
        addHttpHeader(builder, mHttpHeaders);
        Request request = builder.build();
        return request;
    }

    /**
     * Result 0 means success, a positive value is a non-200 HTTP status, and negative values are
     * local failure codes set in run(). A canceled task clears the listener and returns before
     * logging, calling back or reporting.
     */
    private void onFinish(int result, Exception e, Headers headers, byte[] data) {
        if (mIsCanceled) {
            mListener = null;
            return;
        }

        if (e != null) {
            LogService.e(TAG, LogStringUtil.newBuilderWithString("url:")
                    .append(mUrl)
                    .append(" ")
                    .append(e.toString())
                    .toString());
        }

        // OkHttp Headers are flattened into a map, so a repeated header name keeps only its last
        // value.
        if (mListener != null) {
            HashMap<String, String> head = null;
            if (headers != null) {
                head = new HashMap<>();
                int size = headers.size();
                for (int i = 0; i < size; i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    head.put(name, value);
                }
            }
            mListener.onFinish(mTaskId, result, head, data);
        }
        // The listener is cleared after its callback, so a later onFinish on this task reaches no
        // one.
        mListener = null;

        // Every nonzero result is reported as a user event, including HTTP statuses such as 404.
        if (result != 0) {
            MTAReport.reportUserEvent("request_failure", mUrl, String.valueOf(result));
        }
    }

    /**
     * If this runs before run() reaches its cancel checks, run() returns with no callback. During
     * execute(), OkHttp makes the call throw, and that exception reaches onFinish, which stays
     * silent because the flag is already set.
     */
    public void cancelTask() {
        mIsCanceled = true;
        if (mHttpCall != null) {
            try {
                mHttpCall.cancel();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    public HashMap generateHttpHeaders() {
        HashMap<String, String> httpheaders = new HashMap();
        String xqe_data = XQEDataManager.getInstance().getXqeData().toString();
        // NO_WRAP keeps the Base64 text on a single line, which a header value needs.
        String data = Base64.encodeToString(xqe_data.getBytes(), Base64.NO_WRAP);
        httpheaders.put("xqe_data", data);
        return httpheaders;
    }

    @Override
    public void run() {
        // A missing client or URL yields -802 even for a canceled task, because this check comes
        // before the cancel check.
        if (mHttpClient == null || TextUtils.isEmpty(mUrl)) {
            onFinish(-802, null, null, null);
            return;
        }

        if (mIsCanceled) {
            return;
        }

        if (!NetworkUtil.isNetworkActive()) {
            onFinish(-800, null, null, null);
            return;
        }

        Response response = null;

        // An exception while building is only printed; execute() below then fails and lands in one
        // of the catch blocks.
        try {
            Request request = makeRequest();
            mHttpCall = mHttpClient.newCall(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        PowerManager.WakeLock wakeLock = null;
        try {
            PowerManager pm = (PowerManager) QQLiveKidApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // Without reference counting, a single release() frees the lock however many times it
            // was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
            // The cancel flag is checked again after the lock is taken, and this return still runs
            // the finally block that releases the lock.
            if (mIsCanceled) {
                return;
            }
            response = mHttpCall.execute();
            // Only status 200 counts as success. A 204, for example, is passed on as result 204,
            // which is nonzero and so gets reported as a failure.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // bytes() reads the whole body into memory before the callback.
                byte[] data = response.body().bytes();
                if (data != null) {
                    onFinish(0, null, response.headers(), data);
                } else {
                    onFinish(-840, null, response.headers(), null);
                }
            } else {
                onFinish(response.code(), null, response.headers(), null);
            }
        } catch (MalformedURLException e) {
            LogService.e("CenterLog", mUrl + " http request MalformedURLException " + e);
            onFinish(-820, e, null, null);
        } catch (ConnectException e) {
            LogService.e("CenterLog", mUrl + " http request ConnectException " + e);
            onFinish(-824, e, null, null);
        } catch (SocketTimeoutException e) {
            LogService.e("CenterLog", mUrl + " http request SocketTimeoutException " + e);
            onFinish(-823, e, null, null);
        } catch (SocketException e) {
            LogService.e("CenterLog", mUrl + " http request SocketException " + e);
            onFinish(-825, e, null, null);
        } catch (IOException e) {
            LogService.e("CenterLog", mUrl + " http request IOException " + e);
            onFinish(-826, e, null, null);
        } catch (Exception e) {
            LogService.e("CenterLog", mUrl + " http request Exception " + e);
            onFinish(-827, e, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
            onFinish(-827, new RuntimeException(e), null, null);
        } finally {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
            // Closing the response frees its connection even when the body was never read, as on a
            // non-200 status.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This replaces the whole map, including the generated xqe_data header.
     */
    public void setHttpHeaders(HashMap<String, String> httpHeaders) {
        mHttpHeaders = httpHeaders;
    }

    public void setListener(IHttpRequestTaskListener mListener) {
        this.mListener = mListener;
    }

    /**
     * An int-constant annotation restricting method values to GET (1) or POST (2).
     */
    @Retention(RetentionPolicy.CLASS)
    @interface REQUEST_METHOD {
        int GET = 1;
        int POST = 2;
    }

}
