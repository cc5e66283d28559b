/*
 * Entry point for one-off HTTP GET and POST requests that report back through
 * IHttpRequestTaskListener. Each send call gets an id from ProtocolManager and wraps an
 * HttpRequestTask around the shared ApiHttpClient's client, or a copy with altered redirect rules.
 * It records the task in mRequestArray under that id and hands it to the IO thread pool. That id
 * is what cancelRequest later uses to find and stop the task. Every public send overload funnels
 * into sendRequest.
 */
package com.tencent.qqlive.network;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlivekid.protocol.okhttp.ApiHttpClient;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public class HttpRequestManager {

  /**
   * Maps request id to task; in the code here, entries leave the map only through cancelRequest.
   */
  protected SparseArray<HttpRequest> mRequestArray = new SparseArray<>();

  private ApiHttpClient mHttpClient = new ApiHttpClient();


  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance.
   */
  private static volatile HttpRequestManager _instance;

  private HttpRequestManager() {
  }

  static class HttpRequest {
    HttpRequestTask mHttpPostTask;
  }

  public static HttpRequestManager getInstance() {
    if (_instance == null) {
      synchronized (HttpRequestManager.class) {
        if (_instance == null) {
          _instance = new HttpRequestManager();
        }
      }
    }

    return _instance;
  }

  public OkHttpClient getHttpClient() {
    return this.mHttpClient.getHttpClient();
  }

  /**
   * 取消请求
   */
  public void cancelRequest(int iRequestId) {
    // Unknown or already cancelled ids are ignored.
    HttpRequest httpRequest = mRequestArray.get(iRequestId);
    if (null != httpRequest) {
      mRequestArray.remove(iRequestId);

      httpRequest.mHttpPostTask.cancelTask();
    }
  }


  public int sendGetRequest(String url, final IHttpRequestTaskListener listener) {
    return sendGetRequest(url, null, null, listener);

  }


  /**
   * 发送POST请求
   *
   * @param url     HTTP请求URL链接
   * @param headers HTTP请求参数
   */
  public int sendPostRequest(String url, HashMap<String, String> headers, RequestSet requestSet, IHttpRequestTaskListener listener) {
    return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, headers, requestSet, listener);

  }

  /**
   * Same as the two-argument sendGetRequest: a GET with no parameters on the shared client.
   */
  public int sendRequest(String url, final IHttpRequestTaskListener listener) {
    return sendGetRequest(url, listener);
  }


  /**
   * 发送GET请求
   *
   * @param url     HTTP请求URL链接
   * @param headers 请求参数
   * @param requestSet 是否禁用重定向
   */
  public int sendGetRequest(String url, HashMap<String, String> headers, RequestSet requestSet, final IHttpRequestTaskListener listener) {
    return sendRequest(HttpRequestTask.REQUEST_METHOD.GET, url, headers, requestSet, listener);
  }

  /**
   * 发送POST请求
   *
   * @param url     HTTP请求URL链接
   * @param headers HTTP请求参数
   */
  public int sendPostRequest(String url, HashMap<String, String> headers, IHttpRequestTaskListener listener) {
    return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, headers, null, listener);

  }


  /**
   * 发送请求
   *
   * @param url        HTTP请求URL链接
   * @param headers 请求参数
   * @param requestSet 请求设置
   */
  private int sendRequest(@HttpRequestTask.REQUEST_METHOD final int iMethod, final String url, final HashMap<String, String> headers, final RequestSet requestSet,
                          final IHttpRequestTaskListener listener) {
    // -1 means the request was not started, and the listener gets no callback.
    if (TextUtils.isEmpty(url) || listener == null) {
      return -1;
    }
    int iRequestId = ProtocolManager.createRequestId();

    HttpRequestTask task = createHttpRequestTask(iRequestId, iMethod, url, headers, requestSet);
    if (null == task) {
      return -1;
    }
    task.setListener(listener);


    HttpRequest httpRequest = new HttpRequest();
    httpRequest.mHttpPostTask = task;
    // Registered before execution starts, so a cancel issued right after this method returns can
    // find the task.
    mRequestArray.put(iRequestId, httpRequest);

    ThreadManager.getInstance().execIo(task);

    return iRequestId;
  }

  /**
   * The map passed as headers becomes the task's parameter map and is encoded into the query
   * string or the POST body. The HTTP header map is set to a new empty one, so no custom headers
   * are sent. With a RequestSet, newBuilder derives a client that differs only in redirect
   * handling and shares the base client's pool and dispatcher.
   */
  private HttpRequestTask createHttpRequestTask(int iRequestId, @HttpRequestTask.REQUEST_METHOD int iMethod, String url, HashMap<String, String> headers, RequestSet requestSet) {
    HttpRequestTask task;
    if (requestSet != null) {
      OkHttpClient httpClient = NetOkHttpMonitor.inspectOkHttp(mHttpClient.getHttpClient().newBuilder()
              .followRedirects(requestSet.followRedirects)
              .followSslRedirects(requestSet.followSslRedirects));
      task = new HttpRequestTask(httpClient, iMethod, url, headers, iRequestId);
    } else {
      task = new HttpRequestTask(this.mHttpClient.getHttpClient(), iMethod, url, headers, iRequestId);
    }
    task.setHttpHeaders(new HashMap<String, String>());
    return task;
  }

  public static class RequestSet {
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
  }
}
