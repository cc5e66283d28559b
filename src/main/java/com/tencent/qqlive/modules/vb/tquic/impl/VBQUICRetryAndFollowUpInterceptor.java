/*
 * Drives one request through VBQUICBridgeInterceptor in a loop until it gets a final response, an
 * error or a cancellation. It retries after recoverable IOExceptions and builds follow-up requests
 * for redirects and for 408 and 503 responses. intercept reads the VBQUICRequestWrapper tag and
 * registers itself on it, so VBQUICManager.cancel can set the volatile canceled flag. It takes its
 * OkHttpClient from the tag, and that client's redirect, retry and cookie-jar settings steer every
 * decision. Each loop pass attaches the previous response, without body, as priorResponse, so the
 * 408 and 503 helpers can refuse a second consecutive retry; follow-ups are capped at
 * MAX_FOLLOW_UPS.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.UnrepeatableRequestBody;
import okhttp3.internal.http2.ConnectionShutdownException;

/**
 * 负责连接失败后的重试以及重定向跟进的拦截器，请求被取消后停止重试
 */
public class VBQUICRetryAndFollowUpInterceptor implements Interceptor {
    /**
     * 为避免无限制重定向或重试，我们设置了约束
     */
    private static final int MAX_FOLLOW_UPS = 20;
    /**
     * Set from the wrapper at the start of each intercept call and read by every helper, so the
     * helpers work only inside intercept.
     */
    private OkHttpClient okHttpClient;


    /**
     * 当前请求是否已经被取消
     */
    private volatile boolean canceled;

    /**
     * 307 and 308 keep the method and are followed only for GET and HEAD; 300 to 303 are followed
     * for any method, with obtainRedirectUrlFromResponse adjusting the method and body.
     */
    private List<Integer> redirectResponseCodeList = Arrays.asList(new Integer[]{308, 307});
    private List<Integer> movedResponseCodeList = Arrays.asList(new Integer[]{300, 301, 302, 303});

    /**
     * 检查是否允许重定向：需开启followRedirects，响应中带有可解析的Location，
     * 且重定向前后协议相同或允许跨SSL重定向
     *
     * @param response respone
     * @return true 允许重定向
     */
    private boolean checkWhetherCanRedirect(Response response) {
        //没有设置允许重定向，直接返回
        if (!okHttpClient.followRedirects()) {
            return false;
        }
        //从response的头部获得Location 字段，这个就是根据code返回的客户端下一步的操作
        String location = response.header("Location");
        if (location == null) {
            return false;
        }
        //解析location 拿到重定向的URL，如果解析为null，当前无法继续重定向
        HttpUrl url = response.request().url().resolve(location);
        // && binds tighter than ||, so the result is true when the resolved URL keeps the original
        // scheme, or whenever the client allows SSL redirects.
        return (url != null) && (url.scheme().equals(response.request().url().scheme())
                || okHttpClient.followSslRedirects());
    }

    /**
     * 构造重定向请求
     * 307、308: 仅GET或HEAD请求进行重定向
     * 300、301、302、303: 任意请求方式均可重定向
     *
     * @param response response
     * @return Request
     */
    private Request followUpRequest(Response response) throws IOException {
        if (response == null) {
            throw new IllegalStateException();
        }
        final int code = response.code();
        //获取原请求的请求方式
        final String method = response.request().method();
        if (redirectResponseCodeList.contains(code)) {
            if (method.equals(VBQUICConstants.HTTP_HEADER_GET_METHOD) || method.equals(VBQUICConstants.HTTP_HEADER_HEAD_METHOD)) {
                return obtainRedirectUrlFromResponse(method, response);
            } else {
                return null;
            }
        } else if (movedResponseCodeList.contains(code)) {
            //不限制请求方式，由obtainRedirectUrlFromResponse决定重定向的请求方式
            return obtainRedirectUrlFromResponse(method, response);
        } else if (HttpURLConnection.HTTP_CLIENT_TIMEOUT == code) {
            // 408 and 503 resend the same request rather than redirect, each through its own
            // helper.
            return obtainRequestFromTimeoutIfNeeded(response);
        } else if (HttpURLConnection.HTTP_UNAVAILABLE == code) {
            return obtainRequestFromHttpUnavailable(response);
        } else {
            return null;
        }
    }

    /**
     * 判断异常是否可恢复，如果异常类型是ProtocolException或者SocketTimeoutException：
     * 不可恢复则返回false
     * 可恢复则重试
     *
     * @param e               e
     * @param requestSendStarted 请求是否开始
     * @return true 可恢复
     */
    private boolean isRecoverable(IOException e, boolean requestSendStarted) {
        // 协议出错，不能重试
        if (e instanceof ProtocolException) {
            // Apart from this case, only a SocketTimeoutException raised before the request was
            // sent counts as recoverable; every other IOException is fatal, and the
            // InterruptedIOException test is implied by the SocketTimeoutException one.
            return false;
        }
        // Socket 超时, 仅当请求没发送出去才重试
        return e instanceof InterruptedIOException
                && e instanceof SocketTimeoutException
                && !requestSendStarted;
    }

    /**
     * 获取重定向URL
     *
     * @param method   请求方式
     * @param response response
     * @return 新的request
     */
    private Request obtainRedirectUrlFromResponse(String method, Response response) {
        //检查当前是否允许重定向
        boolean isRedirect = checkWhetherCanRedirect(response);
        // Location is read and resolved again below because checkWhetherCanRedirect returns only a
        // boolean.
        if (!isRedirect) {
            return null;
        }
        //否则从response中拿到重定向路径
        String location = response.header("Location");
        //解析location 拿到重定向的URL
        HttpUrl url = response.request().url().resolve(location);
        Request.Builder requestBuilder = response.request().newBuilder();

        // If redirection doesn't permit auto-follow with request's method, convert to GET request
        if (HttpMethod.permitsRequestBody(method)) {
            // Under OkHttp's HttpMethod rules, only methods that may carry a body are rewritten.
            // For example, a POST redirected by 302 becomes a bodiless GET and loses
            // Transfer-Encoding, Content-Length and Content-Type, while GET and HEAD pass through
            // unchanged.
            final boolean maintainBody = HttpMethod.redirectsWithBody(method);
            if (HttpMethod.redirectsToGet(method)) {
                requestBuilder.method("GET", null);
            } else {
                RequestBody requestBody = maintainBody ? response.request().body() : null;
                requestBuilder.method(method, requestBody);
            }
            if (!maintainBody) {
                requestBuilder.removeHeader("Transfer-Encoding");
                requestBuilder.removeHeader("Content-Length");
                requestBuilder.removeHeader("Content-Type");
            }
        }

        // When redirecting across hosts, drop all authentication headers. This
        // is potentially annoying to the application layer since they have no
        // way to retain them.
        if (!sameConnection(response, url)) {
            // Authorization is removed whenever host, port or scheme changes, so a redirect to
            // another origin does not carry the original credentials.
            requestBuilder.removeHeader("Authorization");
        }

        return requestBuilder.url(url).build();
    }

    /**
     * 从503响应中获取请求
     *
     * @param response 503响应
     * @return 需要重试的请求，不重试时返回null
     */
    private Request obtainRequestFromHttpUnavailable(Response response) {
        // A 503 is resent only when the previous response was not also a 503 and Retry-After is
        // exactly 0. The missing-header default here is Integer.MAX_VALUE, so a bare 503 is never
        // retried. For example, Retry-After: 0 resends the request, while Retry-After: 5 gives
        // null.
        if (response.priorResponse() != null && response.priorResponse().code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            // 503错误不会重试
            return null;
        }
        //503 代表服务不可用（Service Unavailable）。响应中可能带有 Retry-After 如果重试时间；否则需要在超一定时间后才能重试。
        if (retryAfter(response, Integer.MAX_VALUE) == 0) {
            // 服务端要求立即重试，重新发送原请求
            return response.request();
        }
        return null;
    }

    /**
     * 408错误，客户端可以不改变请求而直接重试。
     *
     * @param response 408响应
     * @return 需要重试的请求，不重试时返回null
     */
    private Request obtainRequestFromTimeoutIfNeeded(Response response) {
        //如果配置不允许重试
        if (!okHttpClient.retryOnConnectionFailure()) {
            // User application does not desire this request to be retried.
            return null;
        }

        // A body that cannot be replayed rules out resending the request.
        if (response.request().body() instanceof UnrepeatableRequestBody) {
            // 请求体不可重复发送，无法重试
            return null;
        }

        if (response.priorResponse() != null
                && response.priorResponse().code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
            // 上一次已经是408，不再重试
            return null;
        }

        // Here the default is 0, so a 408 without Retry-After is retried at once, while any
        // positive or non-numeric value stops it.
        if (retryAfter(response, 0) > 0) {
            return null;
        }

        return response.request();
    }

    /**
     * 恢复链接
     *
     * @param e                  IOException
     * @param requestSendStarted 请求是否已开始发送给服务器
     * @param userRequest        用户请求
     * @return true 可以重试
     */
    private boolean recover(IOException e, boolean requestSendStarted, Request userRequest) {
        //如果该请求不允许重试，直接返回请求恢复失败
        if (!okHttpClient.retryOnConnectionFailure()) {
            // Checks go in order: client policy, then whether a body already sent can be replayed,
            // then the exception type.
            return false;
        }

        // 请求发送后,无法恢复，因为body不能重新被发送
        if (requestSendStarted && requestIsUnrepeatable(e, userRequest)) {
            return false;
        }

        // 致命的异常
        if (!isRecoverable(e, requestSendStarted)) {
            return false;
        }

        return true;
    }

    /**
     * 请求不可以重复
     *
     * @param e           发生的异常
     * @param userRequest 用户请求
     * @return true 请求不可重复
     */
    private boolean requestIsUnrepeatable(IOException e, Request userRequest) {
        // A FileNotFoundException also counts as unrepeatable, whatever the request body.
        return userRequest.body() instanceof UnrepeatableRequestBody
                || e instanceof FileNotFoundException;
    }

    /**
     * Retry-After
     * 服务端返回Retry-After响应进行重试，但时间间隔单位是秒而不是毫秒
     * 本函数返回正数说明服务端指定了请求间隔不能重试
     *
     * @param response     响应
     * @param defaultDelay 没有Retry-After头部时的返回值
     * @return 重试间隔
     */
    private int retryAfter(Response response, int defaultDelay) {
        String header = response.header("Retry-After");
        if (header == null) {
            return defaultDelay;
        }

        // Only plain digit strings are read as seconds; an HTTP-date or any other form yields
        // Integer.MAX_VALUE, which both callers treat as no retry.
        if (header.matches("\\d+")) {
            return Integer.valueOf(header);
        }

        return Integer.MAX_VALUE;
    }

    /**
     * 是否是同一个连接
     *
     * @param response 响应
     * @param followUp 重定向的URL
     * @return true host、port和scheme都相同
     */
    private boolean sameConnection(Response response, HttpUrl followUp) {
        HttpUrl url = response.request().url();
        return url.host().equals(followUp.host())
                && url.port() == followUp.port()
                && url.scheme().equals(followUp.scheme());
    }

    /**
     * 检查并抛出异常
     *
     * @param followUpCount 已跟进的次数
     * @param request       跟进的请求
     * @param response      当前响应
     * @throws ProtocolException  跟进次数过多
     * @throws HttpRetryException 请求体不可重复发送
     */
    private void throwExceptionWhenException(int followUpCount, Request request, Response response) throws
            ProtocolException, HttpRetryException {
        //重定向次数太多
        if (followUpCount > MAX_FOLLOW_UPS) {
            // The check runs after the increment, so 20 follow-ups are sent and building the 21st
            // throws.
            throw new ProtocolException("Too many follow-up requests: " + followUpCount);
        }
        // The follow-up request is checked before it is sent, since an unrepeatable body was
        // consumed by the earlier attempt.
        if (request.body() instanceof UnrepeatableRequestBody) {
            throw new HttpRetryException("Cannot retry streamed HTTP body", response.code());
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The wrapper tag is the only source of the client configuration, so a request built
        // without it fails immediately.
        VBQUICRequestWrapper vbquicRequest = request.tag(VBQUICRequestWrapper.class);
        if (vbquicRequest == null || vbquicRequest.getOkHttpClient() == null) {
            throw new IllegalStateException("new request must set tag VBQUICConnectionWrapper first");
        }

        // Registering before the loop lets VBQUICManager.cancel reach this instance through the
        // wrapper and stop further attempts.
        vbquicRequest.setRetryAndFollowUpInterceptor(this);

        okHttpClient = vbquicRequest.getOkHttpClient();
        // One bridge interceptor per intercept call, built on the client's cookie jar; it performs
        // the attempt in each loop pass.
        VBQUICBridgeInterceptor vbquicBridgeInterceptor = new VBQUICBridgeInterceptor(okHttpClient.cookieJar());
        int followUpCount = 0;
        Response priorResponse = null;
        // canceled is checked only between attempts, so a final response from an attempt that was
        // running during a cancel is still returned.
        while (!canceled) {
            Response response = null;
            try {
                response = vbquicBridgeInterceptor.intercept(chain, request);
            } catch (IOException e) {
                // Only a ConnectionShutdownException is treated as the request never having been
                // sent. A recovered failure resends the same request without raising
                // followUpCount.
                if (!recover(e, !(e instanceof ConnectionShutdownException), request)) {
                    throw e;
                }
                continue;
            }

            //附上前一次的响应，去掉其响应体
            if (priorResponse != null) {
                // The prior response is kept without its body, because that body is closed before
                // the follow-up is sent.
                response = response.newBuilder()
                        .priorResponse(priorResponse.newBuilder()
                                .body(null)
                                .build())
                        .build();
            }

            priorResponse = response;

            Request followUp;
            try {
                followUp = followUpRequest(response);
            } catch (IOException e) {
                throw e;
            }

            if (followUp == null) {
                return response;
            }

            // The intermediate body is closed before the follow-up so its resources are released.
            Util.closeQuietly(response.body());

            followUpCount++;

            request = followUp;

            // Runs after request has been replaced, so the checks apply to the follow-up and
            // report the code of the response that caused it.
            throwExceptionWhenException(followUpCount, request, response);
        }
        // Reached only when canceled was set between attempts.
        throw new IOException("Canceled");
    }

    /**
     * VBQUICManager.cancel passes true; volatile makes the new value visible to the loop running
     * on another thread.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
