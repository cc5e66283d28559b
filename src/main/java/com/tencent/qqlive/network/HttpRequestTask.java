/*
 * Runs one HTTP call synchronously on the calling thread and delivers a single result code, with
 * headers and body, to its listener. run builds the request from the URL, method and parameter
 * map, and holds a partial wake lock while the call executes. Outcomes map to codes: 0 with the
 * body for status 200, the HTTP status for other responses, and negative codes for missing input,
 * no network or exceptions. cancelTask may be called from another thread; once the flag is set,
 * onFinish skips the listener.
 */
package com.tencent.qqlive.network;

import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestTask implements Runnable {
  private static final String MEDIA_TYPE_JSON = "\"application/x-www-form-urlencoded; charset=utf-8\"";
  public static final MediaType MediaTypeJSON = MediaType.parse("\"application/x-www-form-urlencoded; charset=utf-8\"");
  private final static String TAG = "HttpRequestTask";
  private HashMap<String, String> mParamsMap;

  @Retention(RetentionPolicy.CLASS)
  @interface REQUEST_METHOD {
    int GET = 1;
    int POST = 2;
  }

  private int mTaskId;
  private int method = REQUEST_METHOD.GET;

  /**
   * volatile, like mHttpCall, so a cancel from another thread is seen by run and onFinish.
   */
  private volatile boolean mIsCanceled;

  private IHttpRequestTaskListener mListener;


  private String mUrl;
  private HashMap<String, String> mHttpHeaders;
  private volatile Call mHttpCall;
  private OkHttpClient mHttpClient;


  public HttpRequestTask(OkHttpClient client, @REQUEST_METHOD int method, String url, HashMap<String, String> params, int taskId) {
    this.mTaskId = taskId;
    this.mHttpClient = client;
    this.method = method;
    mUrl = url;
    mIsCanceled = false;
    this.mParamsMap = params;
  }

  public void setHttpHeaders(HashMap<String, String> headers) {
    mHttpHeaders = headers;
  }

  public void setListener(IHttpRequestTaskListener listener) {
    mListener = listener;
  }

  private void addHttpHeader(Request.Builder builder, HashMap<String, String> headers) {
    if (headers == null) {
      return;
    }
    Iterator iter = headers.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      builder.header(entry.getKey().toString(), entry.getValue().toString());
    }
  }

  /**
   * A null value becomes an empty string, so the pair is still sent as "key=".
   */
  private String encode(String str) {
    if (str == null) {
      return "";
    }
    return Uri.encode(str);
  }

  private Request makeRequest() {
    Request.Builder builder = new Request.Builder();
    StringBuilder urlBuilder = new StringBuilder();
    if (mParamsMap != null) {
      int index = 0;
      // Keys are sent unencoded and in HashMap order; values are encoded, e.g. {q: "a b"} gives
      // "q=a%20b".
      for (String occurKey : mParamsMap.keySet()) {
        if (index > 0) {
          urlBuilder.append("&");
        }
        urlBuilder.append(String.format("%s=%s",occurKey, encode(mParamsMap.get(occurKey))));
        index++;
      }
    }
    String reqParams = urlBuilder.toString();
    if (method == REQUEST_METHOD.POST) {
      builder.url(mUrl);
      RequestBody body = RequestBody.create(MediaTypeJSON, reqParams);
      builder.post(body);
    } else {
      StringBuilder builder1 = new StringBuilder();
      builder1.append(mUrl);
      if (!mUrl.contains("?")) {
        builder1.append("?");
      } else if(!mUrl.endsWith("?")){
        builder1.append("&");
      }
        builder.url(builder1.append(reqParams).toString());
    }
    addHttpHeader(builder, mHttpHeaders);
    return builder.build();
  }

  private void onFinish(int ret, Exception err, Headers headers, byte[] body) {
    if (mIsCanceled) {
      return;
    }

    if (err != null) {
      Log.e(TAG, new StringBuilder("url:").append(mUrl).append(" ").append(err.toString()).toString());
    }

    if (mListener != null) {
      HashMap<String,String> resultHeader = null;
      if (headers != null) {
        resultHeader = new HashMap<>();
        // Headers are copied by position into a map, so for a repeated header name the last value
        // wins.
        int count = headers.size();
        for(int i = 0; i < count; i ++){
          resultHeader.put(headers.name(i), headers.value(i));
        }
      }
      mListener.onFinish(mTaskId, ret, resultHeader, body);
    }
  }

  public void cancelTask() {
    mIsCanceled = true;
    if (mHttpCall != null) {
      try {
        mHttpCall.cancel();
      } catch (Exception t) {
      }
    }
  }

  @Override
  public void run() {
    if (mHttpClient == null || TextUtils.isEmpty(mUrl)) {
      onFinish(-802, null, null, null);
      return;
    }

    if (mIsCanceled) {
      return;
    }

    if (!AppNetworkUtils.isNetworkActive()) {
      onFinish(-800, null, null, null);
      return;
    }

    PowerManager.WakeLock wakeLock = null;
    Request request = makeRequest();
    // The call is stored before execution, so cancelTask can abort it while execute blocks.
    mHttpCall = mHttpClient.newCall(request);
    Response response = null;
    try {
      PowerManager pm = (PowerManager) NetworkConfig.getAppContext().getSystemService(Context.POWER_SERVICE);
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
      // Not reference counted, so the single release in finally frees it fully.
      wakeLock.setReferenceCounted(false);
      wakeLock.acquire();

      // A cancel that arrived during preparation stops here without a callback; finally still
      // releases the wake lock.
      if (mIsCanceled) {
        return;
      }
      response = mHttpCall.execute();
      int ttpStatusCode = response.code();
      if (200 == ttpStatusCode) {
        // Reads the whole body into memory; a 200 with null data is reported as -840.
        final byte[] data = response.body().bytes();
        if (data != null) {
          onFinish(0, null, response.headers(), data);
        } else {
          onFinish(-840, null, response.headers(), null);
        }

      } else {
        onFinish(response.code(), null, response.headers(), null);
      }

    } catch (Exception e) {
      // The code comes from ResultCode.convertToErrCode given -827 and the exception. This path
      // also catches the IOException OkHttp throws when cancelTask aborts the call, though
      // onFinish then drops it.
      int ret = ResultCode.convertToErrCode(-827, e);
      onFinish(ret, e, null, null);

    } catch (Throwable e) {
      e.printStackTrace();
      onFinish(-827, new RuntimeException(e), null, null);
    } finally {
      if (wakeLock != null && wakeLock.isHeld()) {
        wakeLock.release();
      }

      // Closing lets the connection return to the pool; bodies of non-200 responses are never read
      // but are still closed here.
      if (null != response) {
        try {
          response.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

}
