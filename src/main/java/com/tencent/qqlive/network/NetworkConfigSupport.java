/*
 * Adapts the PBConfig route layer's IConfigCallback.INetworkConfig interface to OkHttp. setPBRoute
 * registers a NetworkConfigCallbackStub wrapping the app's IConfigCallback and records the
 * application context and URL builder; setupJCERoute records only the context and URL builder. The
 * stub POSTs request bodies synchronously under a partial wake lock, reading the static
 * sAppContext and sSupportConfig, so both must be set before the first request. Other stub methods
 * delegate to the wrapped callback, and a finished request with a connect error may be replaced by
 * a reachability probe result.
 */
package com.tencent.qqlive.network;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.network.trace.RequestTracerImpl;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.route.v3.support.IConfigCallback;
import com.tencent.qqlive.route.v3.support.INetRequestCallback;
import com.tencent.qqlive.route.v3.support.IProtocolConfigBundle;
import com.tencent.qqlive.route.v3.support.NetworkTaskStatInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkConfigSupport {

    static Context sAppContext;
    /**
     * Builds request URLs from route addresses; sendRequest dereferences it with no null check.
     */
    static NetworkSupportConfig sSupportConfig;

    public static void setPBRoute(Context context, IConfigCallback configCallback, NetworkSupportConfig supportConfig) {
        // The stub is registered before the context and URL builder are stored, so both are read
        // only when a request runs.
        PBConfig.setConfigCallback(new NetworkConfigCallbackStub(configCallback));
        setsAppContext(context);
        sSupportConfig = supportConfig;
    }

    private static void setsAppContext(Context context) {
        // A null context leaves any earlier context in place.
        if (null == context) {
            return;
        }
        // Prefers an Application, otherwise its application context, falling back to the given
        // context only if that is null.
        if (context instanceof Application) {
            sAppContext = context;
        } else {
            sAppContext = context.getApplicationContext();
            if (sAppContext == null) {
                sAppContext = context;
            }
        }
    }

    /**
     * Records the context and URL builder that the stub's sendRequest reads.
     */
    public static void setupJCERoute(Context context, IConfigCallback configCallback, NetworkSupportConfig supportConfig) {
        setsAppContext(context);
        sSupportConfig = supportConfig;
    }

    public static interface NetworkSupportConfig {
        String makeUrlString(TaskAddress address);
    }

    /**
     * Bridge that PBConfig calls; sending and cancelling happen here, everything else goes to the
     * wrapped app callback.
     */
    public static class NetworkConfigCallbackStub implements IConfigCallback.INetworkConfig {

        private IConfigCallback routeConfigCb;

        public NetworkConfigCallbackStub(IConfigCallback configCallback) {
            this.routeConfigCb = configCallback;
        }

        @Override
        public IProtocolConfigBundle getConfigBundle() {
            return routeConfigCb.getConfigBundle();
        }

        @Override
        public void sendRequest(int uin, TaskAddress address, Map<String, String> httpHeader, byte[] data, final INetRequestCallback cb) {
            // The built URL is also written back onto the address for later reporting.
            String url = sSupportConfig.makeUrlString(address);
            final Request.Builder builder = new Request.Builder().url(url);
            address.setRequestUrl(url);

            RequestTracerImpl tracer = new RequestTracerImpl();
            NetworkContext context = new NetworkContext();
            context.setTracer(tracer);
            context.setAddress(address);

            // The same tracer and address are tagged on the OkHttp request and kept on the
            // context, so interceptors and the route layer share one trace.
            builder.tag(RequestTracer.class, tracer);
            builder.tag(TaskAddress.class, address);
            setHttpHeader(builder, httpHeader);

            builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), data));
            Call call = AccClientProvider.get().client().newCall(builder.build());
            // Keeping the call on the context lets cancelRequest cancel it once the route layer
            // passes the context back as the tag.
            context.setCall(call);

            PowerManager mgr = (PowerManager) sAppContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
            // Not reference-counted, so one release in finally frees the lock.
            wakeLock.setReferenceCounted(false);
            try {
                wakeLock.acquire();
            } catch (Exception ignored) {
            }
            // Begin is reported before the blocking execute, so the call can be cancelled while it
            // waits.
            cb.onRequestBegin(context);
            Response response = null;
            String contentType = null;
            Exception error = null;
            int responseCode = 0;
            byte[] responseData = null;
            try {
                response = call.execute();
                contentType = response.header("Content-Type");
                responseCode = response.code();
                responseData = response.body().bytes();

                // HTTP 200 becomes 0; other statuses pass through unchanged and failures become
                // -1.
                if (responseCode == 200) {
                    responseCode = 0;
                }
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is not an Exception, so it is wrapped to fit the error
                // argument.
                error = new RuntimeException("OutOfMemoryError");
                responseCode = -1;
            } catch (Exception e) {
                error = e;
                responseCode = -1;

            } finally {
                try {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                } catch (Exception ignored) {
                }
                // Closing in finally releases the connection on every path.
                if (null != response) {
                    try {
                        response.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Unlike the JCE bridge, the request bytes are not passed back to the callback.
            cb.onRequestFinish(uin, url, responseCode, contentType, responseData, error);
        }

        @Override
        public long getLoginQQUin() {
            return routeConfigCb.getLoginQQUin();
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

        /**
         * header() replaces earlier values of the same name; entries failing the String cast are
         * skipped.
         */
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
        public void onDualStackDecideFinish(int decideStatus, DualDecideResultInfo decideResultInfo) {
            if (routeConfigCb != null) {
                routeConfigCb.onDualStackDecideFinish(decideStatus, decideResultInfo);
            }
        }

        @Override
        public Serializable createRequestHead() {
            return routeConfigCb.createRequestHead();
        }

        @Override
        public int onNetworkRequestFinish(int uin, int resultCode, String excep, NetworkTaskStatInfo
                networkTaskStatInfo, Object tag) {
            int ret = routeConfigCb.onNetworkRequestFinish(uin, resultCode, excep, networkTaskStatInfo, tag);
            // A 0 from the app callback lets the probe decide; e.g. resultCode -821 probes the
            // network, while a code outside -827..-820 returns 0.
            if (ret == 0) {
                return testNetwork(resultCode);
            }
            return ret;
        }

        // For connect errors, probes a public site to tell whether the network itself is reachable
        private int testNetwork(int resultCode) {
            int result = 0;
            // Outside the range the result is 0; inside, it starts at -827, which stays if a
            // non-Exception Throwable is thrown.
            if (resultCode <= -820 && resultCode >= -827) {
                result = -827;
                HttpURLConnection urlConnection = null;
                InputStream in = null;
                try {
                    URL url = new URL("http://www.baidu.com");
                    urlConnection = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    in = urlConnection.getInputStream();
                    // On success the HTTP status, such as 200, is returned.
                    result = urlConnection.getResponseCode();
                } catch (Exception e) {
                    // The preset -827 is passed to convertToErrCode with the exception.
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
    }
}
