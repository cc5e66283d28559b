/*
 * Helpers that turn a transport request into OkHttp pieces and route finished results back to
 * typed listeners. createCustomClient derives a per-request client from a shared one: it picks
 * timeouts from the current network state, lets positive per-request values override them, may
 * install a DNS timeout strategy, and on Wi-Fi may wait for a switch to cellular.
 * createRequestBody picks a body encoder by request subclass. The Call-based getters read the
 * VBTransportBaseRequest attached to the OkHttp Request as a typed tag, so they only return real
 * data when that tag was set. notifyListener is the single exit for results: it first reports QUIC
 * usability, then builds the response type that matches the listener interface.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.net.Network;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportJsonListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBaseResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportJsonResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportProtoResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportTextResponse;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.SocketFactory;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求辅助类
 */
class VBTransportRequestAssistant {

    /**
     * 请求的起始ID
     */
    private static final long ID_START_INDEX = 10000000;
    /**
     * 请求的ID生成器
     */
    private static AtomicLong mIdGenerator = new AtomicLong(ID_START_INDEX);


    /**
     * 创建Bytes的RequestBody请求实体
     */
    static RequestBody createBytesRequestBody(VBTransportBytesRequest request) {
        // The byte array goes into the body as-is, labelled application/octet-stream.
        byte[] bytes = request.getData();
        return RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
    }


    /**
     * 创建自定义的Client
     */
    static OkHttpClient createCustomClient(OkHttpClient client, VBTransportBaseRequest request) {

        // 获取网络状态
        VBTransportNetworkState networkState =  VBTransportNetwokTypeAssistant.getNetworkState();
        // 获取超时信息
        VBTransportTimeoutInfo timeoutInfo = new VBTransportTimeoutStrategy().getTimeoutInfo(networkState);

        //基于原client创建Builder并配置
        OkHttpClient.Builder clientBuilder = client.newBuilder();
		//设置读取超时时间
        clientBuilder.readTimeout((long)(getReadTimeOut(timeoutInfo, request) * 1000), TimeUnit.MILLISECONDS);
        //设置写入超时时间
        clientBuilder.writeTimeout((long)(getWriteTimeOut(timeoutInfo, request) * 1000), TimeUnit.MILLISECONDS);
        //设置连接超时时间
        clientBuilder.connectTimeout((long)(getConnTimeOut(timeoutInfo, request) * 1000), TimeUnit.MILLISECONDS);

        //设置Dns策略
        double dnsTimeout = getDnsTimeOut(request);
        // A DNS strategy is installed only for a positive per-request DNS timeout, converted from
        // seconds to milliseconds (1.5 becomes 1500). Otherwise the builder keeps whatever Dns the
        // base client already had.
        if (dnsTimeout > 0) {
            clientBuilder.dns(new VBTransportDnsStrategy((long)(dnsTimeout * 1000)));
        }

        //切换蜂窝移动网络
        if (request.isTryUseCellularNetwork()) {
            // This runs after the timeouts above are set, so a successful cellular switch replaces
            // them with its own fixed 10/20/20 second values. It can also block the calling thread
            // for up to 3 seconds.
            tryUseCellularNetwork(networkState, clientBuilder);
        }

		// The configured builder is handed to NetOkHttpMonitor.inspectOkHttp, and the client it
		// returns is the one used for this request. The base client is left as it was, because
		// only a builder derived from it was changed.
		return NetOkHttpMonitor.inspectOkHttp(clientBuilder);
    }


    /**
     * 创建Form的RequestBody请求实体
     */
    static RequestBody createFormRequestBody(VBTransportFormRequest request) {

        // 获取Form表单数据
        Map<String, String> headers = request.getData();

        // 赋值表单数据
        FormBody.Builder body = new FormBody.Builder();
        // A null or empty map yields an empty form body rather than null. Each entry becomes one
        // form field, and FormBody.Builder URL-encodes names and values.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }

        return body.build();
    }


    /**
     * 创建Json的RequestBody请求实体
     */
    static RequestBody createJsonRequestBody(VBTransportJsonRequest request) {
        JSONObject object = request.getData();
        // A null JSONObject is sent as an empty string, so the body is a zero-length payload that
        // is still typed as JSON.
        String data = "";
        if (object != null) {
            data = object.toString();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
    }


    /**
     * 创建pb的RequestBody请求实体
     */
    private static RequestBody createProtoRequestBody(VBTransportProtoRequest request) {
        // Handled like the bytes body but labelled application/proto; it is private, so it is only
        // reached through createRequestBody.
        byte[] bytes = request.getData();
        return RequestBody.create(MediaType.parse("application/proto"), bytes);
    }


    /**
     * 返回RequestBody的请求实体
     */
    static RequestBody createRequestBody(VBTransportBaseRequest request) {
        // Dispatch is by runtime subclass in a fixed order. A request of none of the four types
        // leaves result null, so the caller gets no body.
        RequestBody result = null;

        if (request instanceof VBTransportBytesRequest) {
            result = createBytesRequestBody((VBTransportBytesRequest)request);
        }
        else if (request instanceof VBTransportFormRequest) {
            result = createFormRequestBody((VBTransportFormRequest) request);
        }
        else if(request instanceof VBTransportJsonRequest) {
            result = createJsonRequestBody((VBTransportJsonRequest) request);
        }
        else if(request instanceof VBTransportProtoRequest) {
            result = createProtoRequestBody((VBTransportProtoRequest) request);
        }

        return result;
    }


    /**
     * 创建请求ID
     */
    static long createRequestId() {
        // The first call returns 10000001, one above ID_START_INDEX. If the counter has wrapped
        // negative after passing Long.MAX_VALUE, it is reset to the start value before
        // incrementing, so the next ID is 10000001 again.
        if (mIdGenerator.get() < 0) {
            mIdGenerator.set(ID_START_INDEX);
        }
        return mIdGenerator.incrementAndGet();
    }


    /**
     * 获取连接的超时时间
     */
    static double getConnTimeOut(VBTransportTimeoutInfo info, VBTransportBaseRequest request) {
        // The network-state default (getConnKeepAliveTimeout) applies unless the request sets a
        // positive connect timeout; zero or a negative value means keep the default. Values are in
        // seconds: createCustomClient multiplies by 1000 and truncates to milliseconds, so 2.5
        // becomes 2500 ms.
        double timeOut = info.getConnKeepAliveTimeout();
        double paramTimeOut = request.getConnTimeOut();
        if (paramTimeOut > 0) {
            timeOut = paramTimeOut;
        }
        return timeOut;
    }


    /**
     * 获取dns超时时间
     */
    static double getDnsTimeOut(VBTransportBaseRequest request) {
        // Unlike the other timeouts this one has no network-state default. It returns 0 unless the
        // request gives a positive value, and createCustomClient treats 0 as "install no DNS
        // strategy".
        double timeOut = 0;
        double paramTimeOut = request.getDNSTimeOut();
        if (paramTimeOut > 0) {
            timeOut = paramTimeOut;
        }
        return timeOut;
    }


    /**
     * 获取日志的tag
     */
    static String getLogTag(String tag, long requestId) {
        // Builds the tag, a dash, the ID and a trailing space, so log text can follow directly.
        // For example, tag "Feed" with ID 10000001 gives "Feed-10000001 ".
        StringBuilder result = new StringBuilder();
        result.append(tag);
        result.append("-").append(requestId).append(" ");
        return result.toString();
    }


    /**
     * 获取读取超时时间
     */
    static double getReadTimeOut(VBTransportTimeoutInfo info, VBTransportBaseRequest request) {
        // Read and write share the same network-state default. A positive per-request read timeout
        // overrides it independently of the write timeout.
        double timeOut = info.getReadWriteTimeout();
        double paramTimeOut = request.getReadTimeOut();
        if (paramTimeOut > 0) {
            timeOut = paramTimeOut;
        }
        return timeOut;
    }


    /**
     * 获取请求的ID
     */
    static long getRequestId(Call call) {
        // Returns 0 when the call, its Request or the VBTransportBaseRequest tag is missing.
        // Generated IDs start above 10000000, so 0 stays distinct from them.
        long result = 0;

        if (call == null) {
            return result;
        }

        Request request = call.request();
        if (request == null) {
            return result;
        }

        // Request.tag(Class) only finds a tag stored under exactly this class key, so the request
        // must have been built with that typed tag for these getters to return real data.
        VBTransportBaseRequest taskRequest = request.tag(VBTransportBaseRequest.class);
        if (taskRequest != null) {
            result = taskRequest.getRequestId();
        }

        return result;
    }


    /**
     * 获取请求的Tag
     */
    static String getRequestTag(Call call) {
        // A null call or Request returns an empty string with no ID suffix. A Request that lacks
        // the tag still goes through getLogTag and yields "-0 ".
        String result = "";

        if (call == null) {
            return result;
        }
        Request request = call.request();
        if (request == null) {
            return result;
        }

        long requestId = getRequestId(call);
        VBTransportBaseRequest paramRequest = request.tag(VBTransportBaseRequest.class);
        if (paramRequest != null) {
            result = paramRequest.getTag();
        }

        return getLogTag(result, requestId);
    }


    /**
     * 获取写入的超时时间
     */
    static double getWriteTimeOut(VBTransportTimeoutInfo info, VBTransportBaseRequest request) {
        double timeOut = info.getReadWriteTimeout();
        double paramTimeOut = request.getWriteTimeOut();
        if (paramTimeOut > 0) {
            timeOut = paramTimeOut;
        }
        return timeOut;
    }


    /**
     * 判断重试是否启动
     */
    static boolean isRetryEnable(Call call) {
        // Defaults to false whenever the call, Request or tag is missing, so retry is reported as
        // enabled only when the attached request says so.
        boolean result = false;
        if (call == null) {
            return result;
        }

        Request request = call.request();
        if (request == null) {
            return result;
        }

        VBTransportBaseRequest taskRequest = request.tag(VBTransportBaseRequest.class);
        if (taskRequest != null) {
            result = taskRequest.isRetryEnable();
        }

        return result;
    }


    /**
     * 打印错误日志
     *
     * @param msg 打印的日志信息
     */
    static void loge(String msg, Throwable e) {
        // Both log helpers use one fixed tag; any request-specific prefix from getRequestTag has
        // to be part of msg.
        VBTransportLog.e("NXNetwork_Transport_RequestAssistant", msg, e);
    }


    /**
     * 打印信息日志
     */
    static void logi(String msg) {
        VBTransportLog.i("NXNetwork_Transport_RequestAssistant", msg);
    }


    /**
     * 通知二进制结果
     */
    static void notifyBytesListener(VBTransportTaskResult taskResult, IVBTransportBytesListener listener, VBTransportError error, VBTransportReportInfo reportInfo) {
        // A null taskResult still produces a callback, whose response carries only the report
        // info. Among the four listener types, only the bytes listener also receives the original
        // response object.
        VBTransportBytesResponse response = new VBTransportBytesResponse();
        if (taskResult != null) {
            response.setData(taskResult.mResponseBytes);
            response.setRequestId(taskResult.mRequestId);
            response.setOriginalResponse(taskResult.mOriginalResponse);
        }
        response.setReportInfo(reportInfo);
        listener.onRequestFinish(error, response);
    }


    /**
     * 通知Json结果
     */
    static void notifyJsonListener(VBTransportTaskResult taskResult, IVBTransportJsonListener listener, VBTransportError error, VBTransportReportInfo reportInfo) {
        VBTransportBaseResponse<JSONObject> response = new VBTransportJsonResponse();
        // When JSON parsing fails, the failure is logged with the raw text and swallowed, so the
        // listener gets null data. The error argument is passed through unchanged, which means a
        // successful transport with a bad body arrives as no error plus null data. A null
        // taskResult also gives null data.
        JSONObject dataJson = null;
        String dataText = "";

        if (taskResult != null) {
            try {
                if (taskResult.mResponseBytes != null) {
                    // new String(bytes) decodes with the platform default charset, not a charset
                    // taken from the response. Null bytes leave the text empty, which JSONObject
                    // rejects, so the data ends up null.
                    dataText = new String(taskResult.mResponseBytes);
                }
                dataJson = new JSONObject(dataText);
            } catch (JSONException e) {
                e.printStackTrace();
                VBTransportLog.e("NXNetwork_Transport_Task", "json conver error : " + dataText);
            }
        }

        response.setData(dataJson);
        if (taskResult != null) {
            response.setRequestId(taskResult.mRequestId);
        }
        response.setReportInfo(reportInfo);

        listener.onRequestFinish(error, response);
    }


    /**
     * 通知监听者
     */
    static void notifyListener(VBTransportTaskResult taskResult, IVBTransportBaseListener listener, VBTransportError error, VBTransportReportInfo reportInfo) {

        //处理quic可用性结果回调
        VBTransportQuicUsabilityManager.getInstance().handleOnRequestFinished(reportInfo);

        // QUIC usability has already been reported for every result at this point, even if no
        // branch below matches. The checks are ordered, so a listener that implements several
        // interfaces is served only as the first match (bytes, then text, JSON, proto). A listener
        // that implements none gets no callback.
        if (listener instanceof IVBTransportBytesListener) {
            notifyBytesListener(taskResult, (IVBTransportBytesListener)listener, error, reportInfo);
        }
        else if (listener instanceof IVBTransportTextListener) {
            notifyTextListener(taskResult, (IVBTransportTextListener)listener, error, reportInfo);
        }
        else if (listener instanceof IVBTransportJsonListener) {
            notifyJsonListener(taskResult, (IVBTransportJsonListener)listener, error, reportInfo);
        }
        else if (listener instanceof IVBTransportProtoListener) {
            notifyProtoListener(taskResult, (IVBTransportProtoListener)listener, error, reportInfo);
        }

    }


    /**
     * 通知pb结果
     */
    static void notifyProtoListener(VBTransportTaskResult taskResult, IVBTransportProtoListener listener, VBTransportError error, VBTransportReportInfo reportInfo) {
        // The proto bytes are handed over undecoded. The ID and bytes are set only when a task
        // result exists.
        VBTransportBaseResponse response = new VBTransportProtoResponse();
        if (taskResult != null) {
            response.setData(taskResult.mResponseBytes);
            response.setRequestId(taskResult.mRequestId);
        }
        response.setReportInfo(reportInfo);
        listener.onRequestFinish(error, response);
    }


    /**
     * 通知String结果
     */
    static void notifyTextListener(VBTransportTaskResult taskResult, IVBTransportTextListener listener, VBTransportError error, VBTransportReportInfo reportInfo) {
        VBTransportTextResponse response = new VBTransportTextResponse();
        if (taskResult != null) {
            // Null bytes become an empty string, so a text listener sees "" rather than null
            // whenever a task result exists. Decoding uses the platform default charset.
            String data = (taskResult.mResponseBytes == null ? "" : new String(taskResult.mResponseBytes));
            response.setData(data);
            response.setRequestId(taskResult.mRequestId);
        }
        response.setReportInfo(reportInfo);
        listener.onRequestFinish(error, response);
    }


    /**
     * WiFi下尝试切换到蜂窝网络，最多等待切换结果3秒
     */
    static void tryUseCellularNetwork(VBTransportNetworkState networkState, OkHttpClient.Builder clientBuilder) {

        // 对于WIFI连接，切蜂窝网络策略
        boolean isWifi = (networkState == VBTransportNetworkState.NETWORK_STATE_WIFI);
        // Only a Wi-Fi connection attempts the switch. Any other state returns at once and leaves
        // the builder untouched.
        if (!isWifi) {
            logi("tryUseCellularNetwork() cancel, WiFi not available");
            return;
        }

        // 切换蜂窝移动网络
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // This 3000 ms limit bounds how long the caller waits on the latch, and the same value is
        // passed to the switch strategy.
        long timeoutMs = 3000;
        VBTransportCellularNetworkStrategy.CellularNetworkSwitchCallback callback = new VBTransportCellularNetworkStrategy.CellularNetworkSwitchCallback() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSwitch(boolean isSucc, Network network) {
                logi(LogStringUtil.concatWithBoolean("onSwitch() isSucc:", isSucc));
                // On failure the builder is not changed; only the latch is released. On success
                // these fixed timeouts replace the ones chosen by createCustomClient and proxying
                // is turned off.
                if(isSucc) {
                    clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(20, TimeUnit.SECONDS);
                    clientBuilder.writeTimeout(20, TimeUnit.SECONDS);
                    clientBuilder.proxy(Proxy.NO_PROXY);
                    // With a non-null Network, DNS lookups and sockets are bound to that Network.
                    // A success with a null Network still applies the timeouts and NO_PROXY but
                    // keeps the default DNS and sockets.
                    if (network != null) {
                        clientBuilder.dns(new VBTransportCellularDnsStrategy(network));
                        SocketFactory socketFactory = network.getSocketFactory();
                        // If the socket factory is null, DNS is already bound to the network while
                        // sockets keep the default factory.
                        if (socketFactory != null) {
                            clientBuilder.socketFactory(socketFactory);
                        }
                        else {
                            logi("tryUseCellularNetwork() fail, socketFactory is null");
                        }
                    }
                    else {
                        logi("tryUseCellularNetwork() fail, network is null");
                    }
                }
                // Counting down on every path, success or failure, releases the waiting thread as
                // soon as the switch result is known, instead of making it wait out the full
                // timeout.
                countDownLatch.countDown();
            }

        };

        VBTransportCellularNetworkStrategy switchStrategy = new VBTransportCellularNetworkStrategy(callback, timeoutMs);
        switchStrategy.switchCellularNetwork();

        try {
            // await returns after the callback or after 3000 ms, whichever comes first. A timeout
            // is handled the same as a result, so the builder is used as it stands. An interrupt
            // ends the wait early and is only logged.
            countDownLatch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            loge("tryUseCellularNetwork() cancel, with exception", e);
        }
    }

}
