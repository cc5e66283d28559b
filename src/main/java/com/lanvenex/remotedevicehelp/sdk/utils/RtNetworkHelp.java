/*
 * Downloads a URL to a file with OkHttp and fetches text through a shared Volley queue, reporting
 * results through CallbackData. A private constructor and a holder class give one instance, which
 * owns a single OkHttpClient. Download callbacks run on OkHttp's worker thread, not the caller's.
 * A download ends in onSuccess with an empty JSON object or in onFailed with a code: -101 for a
 * network or HTTP status error, 1 when the file is already present, -100 for a read or write error
 * and 3 for a close error.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import com.lanvenex.icsdk.common.GlobalManagerProxy;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.tencent.okhttp3.Call;
import com.lanvenex.tencent.okhttp3.Callback;
import com.lanvenex.tencent.okhttp3.OkHttpClient;
import com.lanvenex.tencent.okhttp3.Request;
import com.lanvenex.tencent.okhttp3.Response;
import com.lanvenex.tencent.volley.RequestQueue;
import com.lanvenex.tencent.volley.toolbox.StringRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class RtNetworkHelp {
    private static final String TAG = "NetworkUitls";

    /**
     * The queue is taken from GlobalManagerProxy when the instance is built, and requestJsonStr
     * adds its requests to it.
     */
    protected RequestQueue mQueue = GlobalManagerProxy.getRequestQueue();
    protected OkHttpClient mOkHttpClient;
    /**
     * Holds only the most recent download call; each downloadFile overwrites it.
     */
    protected Call mCall;


    private RtNetworkHelp() {
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * The holder class is loaded, and INSTANCE built, on the first getInstance call; JVM class
     * initialisation makes this happen only once.
     */
    private static class NetworkUtilsHolder {
        protected static final RtNetworkHelp INSTANCE = new RtNetworkHelp();
    }

    public static RtNetworkHelp getInstance() {
        return NetworkUtilsHolder.INSTANCE;
    }


    /**
     * Returns at once, and the transfer and all callbacks happen later. filePath is created if
     * missing, and fileName inside it is overwritten unless it already has the server's length.
     */
    public void downloadFile(String downloadPath, String filePath, String fileName, final CallbackData<JSONObject> callbackData) {
        final Request request = new Request.Builder()
                .url(downloadPath)
                .build();
        mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callbackData != null) {
                    callbackData.onFailed(-101, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    ICLog.i(TAG, "正在下载文件");
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    inputStream = response.body().byteStream();
                    // Statuses outside 200–299 are reported as -101 with the status in the
                    // message, before any directory or file is touched.
                    if (response.code() < 200 || response.code() >= 300) {
                        if (callbackData != null) {
                            callbackData.onFailed(-101, "HTTP " + response.code());
                        }
                        return;
                    }
                    final long contentLength = response.body().contentLength();
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(filePath, fileName);
                    // A file whose length equals the server's content length counts as already
                    // downloaded. It is reported through onFailed with code 1, which here means
                    // the file is in place rather than that the download failed.
                    if (file.exists() && file.length() == contentLength) {
                        //文件已经存在，不用再下载
                        ICLog.i(TAG, "文件已经存在，不用再下载");
                        if (callbackData != null) {
                            callbackData.onFailed(1, "file has exist");
                        }
                        return;
                    }
                    fileOutputStream = new FileOutputStream(file);
                    long totalLen = 0;
                    int current_progress = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        totalLen += len;
                        // The percentage is computed in long arithmetic before the cast. For
                        // example, with contentLength 2048, after 1024 bytes it is 100*1024/2048 =
                        // 50.
                        int progress = (int) (100 * totalLen / contentLength);
                        // Logs only when progress has risen by at least one point since the last
                        // log, so a download logs at most about 100 progress lines.
                        if (progress - current_progress >= 1) {
                            ICLog.i(TAG, "progress=" + progress);
                            current_progress = progress;
                        }
                    }
                    if (callbackData != null) {
                        JSONObject result = new JSONObject();
                        // The success result is an empty JSONObject; the caller knows the file
                        // location from the arguments it passed.
                        callbackData.onSuccess(result);
                    }
                    fileOutputStream.flush();
                    call.cancel();
                } catch (Exception ex) {
                    ICLog.i(TAG, "文件下载失败");
                    if (callbackData != null) {
                        callbackData.onFailed(-100, ex.getMessage());
                    }
                    ex.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        // A close failure adds an onFailed call with code 3, which can come after
                        // an earlier success or failure callback for the same download.
                        if (callbackData != null) {
                            callbackData.onFailed(3, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * 结果
     */
    public interface CallbackData<T> {
        /**
         * Receives an empty JSONObject from downloadFile and the response text from
         * requestJsonStr.
         */
        void onSuccess(T data);

        /**
         * 失败
         *
         * @param errorCode
         * @param message
         */
        void onFailed(int errorCode, String message);
    }

    /**
     * The response text reaches callbackData.onSuccess through StringResponseListener, and errors
     * go to RequestErrorListener.
     */
    public void requestJsonStr(String fullUrl, final CallbackData<String> callbackData) {
        StringRequest request = new StringRequest(fullUrl, new StringResponseListener(callbackData),
                new RequestErrorListener(callbackData));
        mQueue.add(request);
    }
}
