/*
 * Executes ad requests either through the inherited HTTP task pipeline or, when a provider is set
 * and the request asks for it, through AdLoadProvider's asynchronous load. On the provider path
 * each request gets a Session registered in runningSession, and the provider callbacks fill that
 * session. phandler, on the AdDaemon looper, then builds the response, and chandler, on the main
 * looper, delivers it only if the same session is still registered. An abort that removes the
 * session therefore silences the result. Both paths end in makeResponse, which checks the status,
 * parses the body, runs the optional injector and records timings on the request's AdMonitor.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.adcore.common.utils.AdDaemon;
import com.tencent.adcore.network.AdCoreInternetService;
import com.tencent.adcore.utility.NamedThreadFactory;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.http.impl.BasicHttpResponse;
import com.tencent.ads.common.dataservice.http.impl.DefaultHttpService;
import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.provider.AdLoadProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookie;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;

/**
 * 通过http或jce协议请求广告数据的服务。
 */
public class LivesHttpService extends DefaultHttpService {

    private static final String TAG = "LivesHttpService";

    /**
     * Holds one Session per in-flight provider request. Entries are added by exec and removed
     * either by abort or when chandler delivers.
     */
    private final ConcurrentHashMap<HttpRequest, Session> runningSession = new ConcurrentHashMap<HttpRequest, Session>();
    private AdLoadProvider adLoadProvider;
    /**
     * Runs on the AdDaemon looper, so parsing stays off the main thread. A provider result is
     * encoded as UTF-8 and parsed as if it were an HTTP 200 body. Any exception from parsing
     * becomes a BasicHttpResponse carrying the error. A missing result becomes a failed response
     * built from jceError.
     */
    private final Handler phandler = new Handler(AdDaemon.looper()) {
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof Session)) {
                return;
            }
            Session session = (Session) msg.obj;
            HttpResponse httpResponse = null;
            if (session.jceResp != null) {
                String cookie = session.jceCookies;
                if (!TextUtils.isEmpty(cookie)) {
                    AdCookie.getInstance().saveCookiePersistent(cookie);
                }
                try {
                    httpResponse = makeResponse(session.request, session.startTime, 200, session.jceResp.getBytes("UTF-8"), null);
                } catch (Throwable e) {
                    httpResponse = new BasicHttpResponse(0, null, null, e);
                }
            } else {
                httpResponse = new BasicHttpResponse(0, null, null, "jce request failed: " + session.jceError);
            }
            session.httpResponse = httpResponse;
            chandler.sendMessage(chandler.obtainMessage(1, session));
        }
    };
    /**
     * remove(key, value) succeeds only if this exact session is still registered. A request that
     * was aborted, or already delivered, is therefore dropped without calling the handler. A
     * non-null result goes to onRequestFinish; otherwise onRequestFailed is called.
     */
    private final Handler chandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof Session)) {
                return;
            }
            SLog.d(TAG, "chandler start");
            Session session = (Session) msg.obj;
            if (!runningSession.remove(session.request, session)) {
                return;
            }
            RequestHandler<HttpRequest, HttpResponse> handler = session.handler;
            if (handler != null) {
                HttpResponse response = session.httpResponse;
                if (response != null) {
                    if (response.result() != null) {
                        handler.onRequestFinish(session.request, session.httpResponse);
                    } else {
                        handler.onRequestFailed(session.request, session.httpResponse);
                    }
                }
            }
        }

    };

    /**
     * Uses 5 core and 8 maximum threads with a 30 s keep-alive. Because the LinkedBlockingQueue is
     * unbounded, extra tasks wait in the queue instead of adding threads beyond the five core
     * ones.
     */
    public LivesHttpService(Context ctx, AdLoadProvider provider) {
        this(ctx, provider,new ThreadPoolExecutor(5, 8, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("Ad_LivesHttpService")));
    }

    /**
     * @param exec
     *            Task executor
     */
    public LivesHttpService(Context ctx, AdLoadProvider provider, Executor exec) {
        super(ctx, exec);
        adLoadProvider = provider;
    }

    /**
     * 中止一个请求。
     * 
     * @param req
     *            被中止的请求
     * @param handler
     *            被中止请求的handler
     */
    @Override
    public void abort(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler,
            boolean remove) {
        // On the provider path the load itself is not cancelled. Removing the session only makes
        // chandler discard the eventual result, and the remove flag is used only on the HTTP
        // branch.
        if (isLoadByJce(req)) {
            Session session = runningSession.get(req);
            // session正在执行，并且handler一致才允许中止
            if (session != null && session.handler == handler) {
                runningSession.remove(req, session);
                long cost = SystemClock.elapsedRealtime() - session.startTime;
                SLog.w(TAG, new StringBuilder("abort req(").append(((LivesRequest) req).adTypeString()).append(") cost:").append(cost).append("ms  ").append(req.url()).toString());
            }
        } else {
            super.abort(req, handler, remove);
        }
    }

    /**
     * 执行一个请求。
     * 
     * @param req
     *            被执行的请求
     * @param handler
     *            被执行请求的handler
     */
    @Override
    public void exec(final HttpRequest req, final RequestHandler<HttpRequest, HttpResponse> handler) {
        if (isLoadByJce(req)) {
            final LivesRequest livesRequest = (LivesRequest) req;
            // A registered session with retry 0 means the first submission is still running, so a
            // second exec is rejected. A positive retry means onRequestFailed is re-entering this
            // method. In that case the existing session is reused and keeps its original
            // startTime, so the logged cost covers every attempt.
            Session recoder = runningSession.get(livesRequest);
            if (recoder != null && recoder.retry <= 0) {
                // 运行期间的请求重复提交
                SLog.e(TAG, "cannot exec duplicate request (same instance)");
                return;
            } else if (recoder == null) {
                // recoder是对每个请求的包装
                recoder = new Session(livesRequest, handler);
                recoder.startTime = SystemClock.elapsedRealtime();
                runningSession.put(livesRequest, recoder);
            }
            final Session session = recoder;
            session.status = 1;
            // The provider receives only the query string built by getRequestParams and a
            // CRLF-joined header block. Its callbacks may arrive off the handler threads, which is
            // why results are handed to phandler.
            adLoadProvider.loadAsync(livesRequest.requestId(), getRequestParams(session),
                    getRequestHeaders(), new AdLoadProvider.AdLoadHandler() {
                        public void onRequestStart(int id) {
                            session.jceRequestId = id;
                        }

                        public void onRequestFinish(int id, String result, String cookies) {
                            if (!TextUtils.isEmpty(cookies)) { // 缓存下返回的Cookie
                                AdCookie.getInstance().saveCookiePersistent(cookies);
                            }
                            session.jceRequestId = id;
                            session.jceResp = result;
                            session.jceCookies = cookies;
                            phandler.sendMessage(phandler.obtainMessage(1, session));
                            long cost = SystemClock.elapsedRealtime() - session.startTime;
                            SLog.i(TAG, new StringBuilder("jce request (").append(livesRequest.adTypeString()).append(") finish, cost:").append(cost).append("ms  ").append(livesRequest.url()).toString());
                        }

                        // Retries while retry is below 4. retry goes 0 to 4, so up to five loads
                        // run before the failure is reported through phandler.
                        public void onRequestFailed(int id, String err) {
                            int max = 4;
                            if (session.retry < max) {
                                session.retry++;
                                exec(req, handler);
                                SLog.w(TAG, "jce request failed, retry - " + session.retry);
                            } else {
                                session.jceRequestId = id;
                                session.jceError = err;
                                phandler.sendMessage(phandler.obtainMessage(1, session));
                                long cost = SystemClock.elapsedRealtime() - session.startTime;
                                SLog.w(TAG, new StringBuilder("jce request (").append(livesRequest.adTypeString()).append(") failed, cost:").append(cost).append("ms  ").append(livesRequest.url()).toString());
                            }
                        }
                    });
        } else {
            super.exec(req, handler);
        }
    }

    /*
     * 包装jce请求到http请求的参数
     */
    private String getRequestParams(Session session) {
        // Builds the full URL, appends req_type=1 and, on retries, rt=<retry>, then returns only
        // the part after '?'. For example, "host/p?a=1&req_type=1&rt=2" gives
        // "a=1&req_type=1&rt=2". A URL with no '?', with more than one '?', or with an empty query
        // gives null.
        LivesRequest req = (LivesRequest) session.request;
        String url = AdCoreInternetService.createUrl(AdConfig.getInstance().getOidUrl(),
                req.params(), true, req.requestId());
        url += "&req_type=1";
        if (session.retry > 0) {
            url += "&rt=" + session.retry;
        }
        String[] array = url.split("\\?");
        if (array.length == 2 && !TextUtils.isEmpty(array[1])) {
            return array[1];
        }
        return null;
    }

    /*
     * 包装jce请求到http请求的头
     */
    private String getRequestHeaders() {
        // If the cookie lookup throws, cookie stays null and string concatenation writes "Cookie:
        // null". Each header line ends with CRLF.
        StringBuilder sb = new StringBuilder();
        String cookie = null;
        try {
            cookie = AdCookie.getInstance().getCookie(new URI(AdConfig.getInstance().getOidUrl()));
        } catch (Throwable e) {
        }
        sb.append("Cookie: " + cookie + "\r\n");
        sb.append("User-Agent: " + System.getProperty("http.agent") + "\r\n");
        sb.append("Accept-Encoding: gzip\r\n");
        return sb.toString();
    }

    /*
     * 根据请求的responseType得到自定义的广告解析器
     */
    private LivesAdParser createParser(LivesRequest req) {
        LivesAdParser parser = null;
        // Only the exact string "json" selects the JSON parser; any other value, including null,
        // falls back to XML.
        if ("json".equals(req.responseType())) {
            parser = new LivesAdJsonParser();
        } else {
            parser = new LivesAdXmlParser();
        }
        return parser;
    }

    /*
     * 是否使用jce协议进行广告请求
     */
    private boolean isLoadByJce(HttpRequest req) {
        // With a provider present, every request must be a LivesRequest, or the cast throws
        // ClassCastException.
        if (adLoadProvider == null) {
            return false;
        }
        return ((LivesRequest) req).isLoadByJce();
    }

    /**
     * The status class is status / 100, so 204 counts as success while 404 gives 4 and error 201.
     * A 2xx body whose parsed VideoInfo or ad item is null gets error 202. The request must be a
     * BasicLivesRequest for the monitor cast that follows.
     */
    private HttpResponse makeResponse(HttpRequest req, long startTime, int status, byte[] data, List<NameValuePair> headers) {
        int e = status / 100;
        ErrorCode err = null;
        LivesAdParser parser = null;
        VideoInfo videoInfo = null;
        if (e != 2) {
            SLog.w(TAG, new StringBuilder("http error status: ").append(status).append(". req:").append(req.url()).toString()); // http回应无效
            err = new ErrorCode(201, "transform adid from video vid failed.");
        } else {
            parser = createParser((LivesRequest) req);
            videoInfo = parser.parse(data);
            if (videoInfo == null || videoInfo.getAdItem() == null) {
                SLog.w(TAG, new StringBuilder("http parse failed. req:").append(req.url()).toString()); // 解析失败
                err = new ErrorCode(202, "transform oid from adid failed.");
            }
        }
        BasicLivesRequest mapiRequest = (BasicLivesRequest) req;
        AdMonitor monitor = mapiRequest.monitor();
        // aid2oid spans from the session or task start to now, so it includes the network time,
        // the parsing and, on the provider path, every retry.
        long end_aid2oid = SystemClock.elapsedRealtime();
        monitor.setAid2oid(end_aid2oid - startTime);

        // 异步获取素材数据
        if (err == null && mapiRequest.asyncInjector() != null) {
            err = mapiRequest.asyncInjector().fetchFodder(videoInfo);
        }
        if (videoInfo != null) {
            monitor.setTpid(videoInfo.getTpid());
            monitor.setAid(videoInfo.getAid());
            monitor.setVideoDuration(videoInfo.getVideoDuration());
            // vid2aid is recorded only when aid is not "21" and the value is numeric, so
            // Long.parseLong does not throw.
            if (!"21".equals(videoInfo.getAid())) {
                if (Utils.isNumeric(videoInfo.getVid2aid())) {
                    monitor.setVid2aid(Long.parseLong(videoInfo.getVid2aid()));
                }
            }
            monitor.setMerge(String.valueOf(videoInfo.getMerged()));
            if (videoInfo.getAdItem() != null && videoInfo.getAdItem().length > 0 && videoInfo.getAdItem()[0].getReportItem() != null) {
                String soid = Utils.getValueFromLink(videoInfo.getAdItem()[0].getReportItem().getUrl(), "soid");
                monitor.setSoid(soid);
            }
            
            // When the parsed oid2url is not positive, the monitor gets 0 for adaptor 3 and -1 for
            // every other adaptor.
            long oid2url = videoInfo.getOid2url();
            if (oid2url > 0) {
                monitor.setOid2url(oid2url);
            } else {
                // 适配特殊处理
                int adaptor = AdConfig.getInstance().getAdaptor();
                if (adaptor == 3) {
                    monitor.setOid2url(0); 
                } else {
                    monitor.setOid2url(-1);
                }
            }
        }
        // A response is built even when err is set. The converted response is attached whenever a
        // VideoInfo exists, even if an error was recorded.
        BasicLivesResponse response = new BasicLivesResponse(status, data, videoInfo, headers, err);
        if (mapiRequest.asyncInjector() != null && videoInfo != null) {
            response.setConvertResponse(
                    mapiRequest.asyncInjector().convertResponse(mapiRequest, videoInfo));
        }
        return response;
    }

    protected Task createTask(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
        return new MyTask(req, handler);
    }

    private class MyTask extends Task {

        /**
         * Zero-based attempt index set by doInBackground; requestUrl reads it to add the rt
         * parameter.
         */
        private int retry;

        public MyTask(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
            super(req, handler);
        }

        /**
         * In debug builds, reads <external storage>/tad/<package>/test/<adType>.<responseType> and
         * parses it as a 200 response. A missing file returns null so the real network is used. A
         * failure to create the directory is only logged.
         */
        private HttpResponse makeTestResponse(LivesRequest req) {
            InputStream is = null;
            try {
                String path = Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "tad" + File.separator + LivesHttpService.this.context.getPackageName() + File.separator
                        + "test" + File.separator;
                File file = new File(path);
                if (!file.exists() && !file.mkdirs()) {
                    SLog.d(TAG, "requestLocalInfo make path failed:" + file.getAbsolutePath());
                }
                String respType = req.responseType();
                String name = path + req.adTypeString() + "." + respType;
                file = new File(name);
                if (!file.exists()) {
                    return null;
                }
                is = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n = 0;
                while ((n = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return makeResponse(200, bos.toByteArray(), null);
            } catch (Throwable e) {
                SLog.e(TAG, e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable e) {
                    }
                }
            }
            return null;
        }

        /**
         * Routes the base task's result through the outer parser, using this task's request and
         * start time.
         */
        protected HttpResponse makeResponse(int status, byte[] data, List<NameValuePair> headers) {
            return LivesHttpService.this.makeResponse(req, startTime, status, data, headers);
        }

        /**
         * Same URL as the provider path but without req_type, and rt is added only from the second
         * attempt on.
         */
        protected String requestUrl() {
            String _url = AdCoreInternetService.createUrl(AdConfig.getInstance().getOidUrl(),
                    ((LivesRequest) req).params(), true, ((LivesRequest) req).requestId());
            if (retry > 0) {
                _url += "&rt=" + retry;
            }
            return _url;
        }

        public HttpResponse doInBackground(Void... params) {
            HttpResponse response = null;
            if (SLog.isDebug()) {
                response = makeTestResponse((LivesRequest) req);
                if (response != null) {
                    return response;
                }
            }
            // 重试机制：结果为空且错误不是ErrorCode时重试，最多请求4次
            for (int i = 0; i < 4; i++) {
                retry = i;
                response = super.doInBackground(params);
                if (response.result() != null || response.error() instanceof ErrorCode) {
                    break;
                }
            }
            return response;
        }

    }

    /**
     * Carries one provider request across threads: exec creates it, the provider callbacks fill
     * jceResp, jceError and jceCookies, phandler sets httpResponse, and chandler hands it to the
     * handler.
     */
    private static class Session {
        public RequestHandler<HttpRequest, HttpResponse> handler;
        public int retry;
        public HttpRequest request;
        public HttpResponse httpResponse;
        public int jceRequestId;
        private String jceResp;
        private String jceError;
        public int status;
        public long startTime;
        private String jceCookies;

        public Session(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
            this.request = req;
            this.handler = handler;
        }

    }
}
