/*
 * Adapts the route layer's RouteConfig callbacks to OkHttp and the app's own
 * NetworkConfigCallback. setup stores the application context and app callback, builds the
 * command-id table through CmdEnumClass.init, then registers sRouteConfigCallback and sLogger with
 * RouteConfig. When the route layer sends a request, the body is POSTed synchronously under a wake
 * lock, and the outcome goes back through the route callback. Finished requests are first judged
 * by the app callback; if it returns 0, a reachability probe may replace the result. Most route
 * callbacks dereference sNetworkConfigCallback without a null check, so setup must run before any
 * request.
 */
package com.tencent.qqlive.network;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.network.trace.RequestTracerImpl;
import com.tencent.qqlive.route.RequestTaskInfo;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseHead;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkConfig {

    /**
     * Application-level context, set only by setup; sendRequest reads it to reach PowerManager, so
     * it is null until setup runs.
     */
    static Context sAppContext;
    static NetworkConfigCallback sNetworkConfigCallback;

    /**
     * Bridge that RouteConfig calls for sending, cancelling, head creation and result handling; it
     * reads the static fields above.
     */
    static RouteConfig.ConfigCallback sRouteConfigCallback = new RouteConfig.ConfigCallback() {
        @Override
        public void sendRequest(int uin, TaskAddress address, Map<String, String> httpHeader, byte[] data, RouteConfig.OnRequestCallback cb) {
            // The app callback turns the route address into the URL, which is also written back
            // onto the address for later reporting.
            String url = sNetworkConfigCallback.makeUrlString(address);
            final Request.Builder builder = new Request.Builder().url(url);
            address.setRequestUrl(url);

            // The same tracer and address ride on both the OkHttp request tags and the
            // NetworkContext, so interceptors and the route layer see one trace.
            RequestTracerImpl tracer = new RequestTracerImpl();
            NetworkContext context = new NetworkContext();
            context.setTracer(tracer);
            context.setAddress(address);

            builder.tag(RequestTracer.class, tracer);
            builder.tag(TaskAddress.class, address);
            setHttpHeader(builder, httpHeader);

            // The payload is always sent as a raw octet-stream POST, whatever headers the caller
            // passed.
            builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), data));
            Call call = AccClientProvider.get().client().newCall(builder.build());
            // Storing the call on the context lets cancelRequest cancel it when the route layer
            // hands this context back as the tag.
            context.setCall(call);

            PowerManager mgr = (PowerManager) sAppContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // Not reference-counted, so the single release in finally frees the lock even if
            // acquire ran more than once.
            wakeLock.setReferenceCounted(false);
            try {
                wakeLock.acquire();
            } catch (Exception ignored) {
            }
            // Begin is reported before execute, so the route layer has the context, and can
            // cancel, while the call blocks.
            cb.onRequestBegin(context);
            Response response = null;
            int responseCode = 0;

            String contentType = null;
            byte[] responseData = null;
            Exception excep = null;
            try {
                response = call.execute();
                responseCode = response.code();
                contentType = response.header("Content-Type");
                responseData = response.body().bytes();

                // HTTP 200 is mapped to 0 for the route layer; any other status passes through
                // unchanged, while failures below become -1.
                if (responseCode == 200) {
                    responseCode = 0;
                }
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is not an Exception, so it is wrapped to fit the Exception
                // argument of onRequestFinish.
                excep = new RuntimeException("OutOfMemoryError");
                responseCode = -1;
            } catch (Exception e) {
                excep = e;
                responseCode = -1;
            } finally {
                try {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                } catch (Exception ignored) {
                }
                // The response is closed in finally so its connection is freed on every path,
                // including after a body read failure.
                if (null != response) {
                    try {
                        response.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            cb.onRequestFinish(uin, url, data, responseCode, contentType, responseData, excep);
        }

        @Override
        public void cancelRequest(Object tag) {
            try {
                if (tag instanceof NetworkContext) {
                    NetworkContext context = (NetworkContext) tag;

                    Call call = context.getCall();

                    if (call != null) {
                        call.cancel();
                    }
                }
            } catch (Exception e) {
            }
        }

        // Uses header(), which replaces any earlier value of the same name; entries whose key or
        // value fail the String cast are skipped.
        private void setHttpHeader(Request.Builder builder, Map<String, String> headers) {
            if (builder == null || headers == null) {
                return;
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                try {
                    builder.header(entry.getKey(), entry.getValue());
                } catch (ClassCastException e) {
                }
            }

        }

        @Override
        public RequestHead createRequestHead(int cmdId, int seq, int timeoutMS) {
            return sNetworkConfigCallback.createRequestHead(cmdId, seq, timeoutMS);
        }

        @Override
        public void onDualStackDecideFinish(int decideStatus, DualDecideResultInfo decideResultInfo) {
            if (sNetworkConfigCallback != null) {
                sNetworkConfigCallback.onDualStackDecideFinish(decideStatus, decideResultInfo);
            }
        }

        @Override
        public boolean checkRequestCmdId(int cmdId) {
            CmdEnumClass cmdTemp = CmdEnumClass.convert(cmdId);
            return cmdTemp != null;
        }

        @Override
        public int onNetworkRequestFinish(int uin, int resultCode, Throwable excep, RequestTaskInfo requestTaskInfo, JceStruct JceRequest, ResponseHead responseHead, JceStruct JceResponse, Object tag) {
            final int ret = sNetworkConfigCallback.onNetworkRequestFinish(uin, resultCode, excep, requestTaskInfo, JceRequest, responseHead,  JceResponse, (NetworkContext)tag);
            // Only when the app callback returns 0 is the connect-error probe consulted; e.g.
            // resultCode -823 with ret 0 yields the probe's result, while resultCode 0 with ret 0
            // yields 0.
            if (ret == 0) {
                return testNetwork(resultCode);
            } else {
                return ret;
            }
        }

        // For connect errors, probes a public site to tell whether the network itself is reachable
        private int testNetwork(int resultCode) {
            // Returns 0 for codes outside -827..-820; inside it the result starts at -827, so a
            // non-Exception Throwable leaves -827 in place.
            int result = 0;
            if (resultCode <= -820 && resultCode >= -827) {
                result = -827;
                HttpURLConnection urlConnection = null;
                InputStream in = null;
                try {
                    URL url = new URL("http://www.baidu.com");
                    urlConnection = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                    // Connect and read timeouts of 5000 ms each bound how long the finishing
                    // request waits on the probe.
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    in = urlConnection.getInputStream();
                    // On success the result is the probe's HTTP status, such as 200, rather than
                    // an error code.
                    result = urlConnection.getResponseCode();
                } catch (Exception e) {
                    // The preset -827 is passed to convertToErrCode alongside the exception.
                    result = ResultCode.convertToErrCode(result, e);
                } catch (Throwable e) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
            return result;
        }

        @Override
        public long getLoginQQUin() {
            return sNetworkConfigCallback.getLoginQQUin();
        }

        @Override
        public int getRequestCmdId(JceStruct JceRequest) {
            String id = JceRequest.getClass().getSimpleName();
            id = id.substring(0, id.length() - 7);
            CmdEnumClass cmdTemp = CmdEnumClass.convert(id);
            int nRet = -1;
            if (cmdTemp != null) {
                nRet = cmdTemp.value();
            }
            return nRet;
        }
    };

    /**
     * Forwards route-layer logging to Logger, mapping d, i and e to levels 1, 2 and 4.
     */
    static RouteConfig.Logger sLogger = new RouteConfig.Logger() {
        @Override
        public void d(String tag, String info) {
            qqliveLog(tag, info, 1);
        }

        @Override
        public void e(String tag, String info) {
            qqliveLog(tag, info, 4);
        }

        @Override
        public void e(String tag, String info, Throwable throwable) {
            // The stack trace is appended on a new line, or used alone when info is null, before
            // logging at error level.
            if (throwable != null) {
                String tempString = Log.getStackTraceString(throwable);
                if (info == null) {
                    info = tempString;
                } else {
                    info = info + "\n" + tempString;
                }
            }
            e(tag, info);
        }

        @Override
        public void i(String tag, String info) {
            qqliveLog(tag, info, 2);
        }

        private void qqliveLog(String tag, String info, int logType) {
            Logger.getInstance().log(null, tag, info, logType);
        }
    };

    static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Single-enum form: wraps the enum in an array and pairs it with an empty split string.
     */
    public static void setup(Context appContext, Class requestCmdEnum,final NetworkConfigCallback configCallback) {
        setup(appContext, new Class[]{requestCmdEnum}, new String[]{""}, configCallback);
    }

    private static void setupRoute() {
        RouteConfig.setContext(sAppContext);
        RouteConfig.setLogger(sLogger);
        RouteConfig.setConfigCallback(sRouteConfigCallback);
    }

    public static void setup(Context appContext, Class[] requestCmdEnums, String[] splitStrs, final NetworkConfigCallback configCallback) {

        // Prefers an Application, otherwise its application context, falling back to the given
        // context only if that is null.
        if (appContext instanceof Application) {
            sAppContext = appContext;
        }  else {
            sAppContext = appContext.getApplicationContext();
            if (sAppContext == null) {
                sAppContext = appContext;
            }
        }

        sNetworkConfigCallback = configCallback;

        // The command table and callback are set before setupRoute, so RouteConfig never sees a
        // half-configured bridge.
        CmdEnumClass.init(requestCmdEnums, splitStrs);
        setupRoute();
    }

    public static interface NetworkConfigCallback {
        String makeUrlString(TaskAddress address);
        RequestHead createRequestHead(int cmdId, int seq, int timeoutMS);
        long getLoginQQUin();
        int onNetworkRequestFinish(int uin, int resultCode, Throwable excep, RequestTaskInfo info, JceStruct JceRequest, ResponseHead responseHead, JceStruct JceResponse, NetworkContext context);
        void onDualStackDecideFinish(int decideStatus, DualDecideResultInfo decideResultInfo);
    }
}
