/*
 * Sends GET and POST requests on background threads and keeps each pending one in mRequestArray by
 * id so it can be cancelled. A send call checks its input, takes an id from ProtocolManager and
 * returns that id at once. On an IO thread it then builds an HttpRequestTask, wraps its listener
 * so the entry leaves the array on finish, stores the entry and submits the task to the HTTP
 * executor. As a connectivity listener the single instance resets the cached client on connect or
 * network change, so tasks created afterwards get a client built for the new network.
 */
package com.tencent.qqlivekid.protocol.okhttp;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.OkHttpClient;

public class HttpRequestManager implements NetworkMonitor.ConnectivityChangeListener {
    /**
     * Maps each task id to its pending request; every access locks on the array itself, because
     * sends, completions and cancels run on different threads.
     */
    protected SparseArray<HttpRequest> mRequestArray = new SparseArray();
    /**
     * Created on first use inside createHttpRequestTask and then kept; the connectivity callbacks
     * only reset the OkHttpClient it caches.
     */
    private ApiHttpClient mHttpClient;

    private static volatile HttpRequestManager sInstance;

    private HttpRequestManager(){
        // Registering here means the one instance receives connectivity callbacks as soon as
        // getInstance first creates it.
        NetworkMonitor.getInstance().register(this);
    }

    public static HttpRequestManager getInstance() {
        synchronized (HttpRequestManager.class) {
            if (sInstance == null) {
                synchronized(HttpRequestManager.class) {
                    if (sInstance == null) {
                        sInstance = new HttpRequestManager();
                    }
                }
            }
        }
        return sInstance;
    }


    /**
     * Every public send method funnels into the private sendRequest and fills unused arguments
     * with null; only the four-argument GET overload and one POST overload pass a RequestSet.
     */
    public int sendRequest(String url, IHttpRequestTaskListener listener) {
        return sendGetRequest(url, listener);
    }

    public int sendGetRequest(String url, IHttpRequestTaskListener listener) {
        return sendGetRequest(url, null, null, listener);
    }

    public int sendGetRequest(String url, HashMap<String, String> paramsMap, RequestSet requestSet, IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.GET, url, paramsMap, null, null, null, requestSet, listener);
    }

    public int sendPostRequest(String url, HashMap<String, String> paramsMap, IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, paramsMap, null, null, null, null, listener);
    }

    public int sendPostRequest(String url, String data, IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, null, null, data, null, null, listener);
    }

    public int sendPostRequest(String url, HashMap<String, String> paramsMap, String data, IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, paramsMap, null, data, null,null,  listener);
    }

    public int sendPostRequest(String url, HashMap<String, String> paramsMap, HashMap<String, String> header, String data, IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, paramsMap, header, data, null, null, listener);
    }

    public int sendPostRequest(final String url, final HashMap<String, String> paramsMap, final HashMap<String, String> header, final String data, final byte[] content, final IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, paramsMap, header, data, content, null, listener);
    }

    public int sendPostRequest(final String url, final HashMap<String, String> paramsMap, final RequestSet requestSet, final IHttpRequestTaskListener listener) {
        return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, paramsMap, null, null, null, requestSet, listener);
    }

    public static class RequestSet {
        /**
         * Both flags default to true, matching OkHttp's defaults, so a RequestSet left unchanged
         * still gets a separate client but the same redirect behaviour.
         */
        public boolean followRedirects = true;
        public boolean followSslRedirects = true;
    }

    private int sendRequest(@HttpRequestTask.REQUEST_METHOD final int method, final String url, final HashMap<String, String> paramsMap, final HashMap<String, String> header, final String data, final byte[] content, final RequestSet requestSet, final IHttpRequestTaskListener listener) {
        // An empty url or a null listener returns -1 without starting anything or calling the
        // listener.
        if (TextUtils.isEmpty(url) || listener == null) {
            return -1;
        }
        // This id is returned before the task runs, keys the entry that cancelRequest looks up,
        // and is passed to the listener on the error path below.
        final int taskId = ProtocolManager.createRequestId();

        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpRequestTask httpPostTask = createHttpRequestTask(taskId, method, url, paramsMap, header, data, content, requestSet);
                    httpPostTask.setListener(new IHttpRequestTaskListener() {
                        @Override
                        public void onFinish(int taskid, int result, HashMap<String, String> headers, byte[] reponseData) {
                            // A finished task leaves the array, as a cancelled one does.
                            synchronized (mRequestArray) {
                                mRequestArray.remove(taskId);
                            }
                            listener.onFinish(taskid, result, headers, reponseData);
                        }
                    });
                    HttpRequest hr = new HttpRequest();
                    hr.mHttpPostTask = httpPostTask;
                    // The entry is stored before the task is submitted, so the removal in onFinish
                    // can't run ahead of this put and leave a finished task in the array.
                    synchronized (mRequestArray) {
                        mRequestArray.put(taskId, hr);
                    }
                    ThreadManager.getInstance().getsHttpExecutorService().submit(httpPostTask);
                } catch (Exception e) {
                    // Any exception while building or submitting the task is reported through the
                    // listener as result -1, null headers and a small JSON body whose result is
                    // -1, instead of escaping on the IO thread.
                    try {
                        String errMsg = "{\n  \"result\" : \"-1\",\n  \"err_code\" :\"0\"\n}";
                        byte[] errData = errMsg.getBytes("UTF-8");
                        listener.onFinish(taskId, -1, null, errData);
                    } catch (UnsupportedEncodingException encodingError) {
                        encodingError.printStackTrace();
                    }
                }
            }
        });

        return taskId;
    }


    private HttpRequestTask createHttpRequestTask(int taskId, @HttpRequestTask.REQUEST_METHOD int method, String url, HashMap<String, String> paramsMap, HashMap<String, String> header, String data, byte[] content, RequestSet requestSet) {
        if (mHttpClient == null) {
            mHttpClient = new ApiHttpClient();
        }
        HttpRequestTask ret = null;
        // A RequestSet gets its own client. newBuilder copies the cached client's settings and
        // shares its connection pool, the redirect flags are replaced, and the builder goes
        // through NetOkHttpMonitor.inspectOkHttp as in getHttpClient.
        if(requestSet != null) {
            //设置重定向
            OkHttpClient.Builder builder = mHttpClient.getHttpClient().newBuilder()
                    .followRedirects(requestSet.followRedirects)
                    .followSslRedirects(requestSet.followSslRedirects);
            OkHttpClient httpClient = NetOkHttpMonitor.inspectOkHttp(builder);
            ret = new HttpRequestTask(httpClient, method, url, paramsMap, header, data, content, taskId);
        } else {
            ret = new HttpRequestTask(mHttpClient.getHttpClient(), method, url, paramsMap, header, data, content, taskId);
        }

        return ret;
    }


    static class HttpRequest {
        HttpRequestTask mHttpPostTask;
    }


    @Override
    public void onConnected(APN apn) {
        // The field is read once into a local so the null check and the reset use the same object;
        // while it is still null there is no cached client to drop.
        ApiHttpClient httpClient = mHttpClient;
        if(httpClient != null) {
            httpClient.reset();
        }
        PMonitor.updateNetworkState();
    }

    @Override
    public void onDisconnected(APN apn) {
        // A disconnect keeps the cached client; it is reset on the next connect.
        PMonitor.updateNetworkState();
    }

    @Override
    public void onConnectivityChanged(APN before, APN current) {
        ApiHttpClient httpClient = mHttpClient;
        if(httpClient != null) {
            httpClient.reset();
        }
        PMonitor.updateNetworkState();
    }

    /**
     * The entry is taken out under the lock, but cancelTask runs outside it; an unknown or already
     * finished id does nothing.
     */
    public void cancelRequest(int transactionId){
        HttpRequest task = null;
        synchronized (mRequestArray) {
            task = mRequestArray.get(transactionId);
            if (task != null) {
                mRequestArray.remove(transactionId);
            }
        }
        if (task != null) {
            task.mHttpPostTask.cancelTask();
        }
    }

}
