/*
 * Runs a request through an HttpStack in a loop until it returns a 2xx response or throws.
 * Failures are mapped to specific error types. A socket timeout, 401 or 403 asks the request's
 * retry policy for another attempt, and the loop goes round again until the policy throws. Any
 * other caught failure is thrown at once. Every NetworkResponse built here gets the connect and
 * transfer times recorded on the request.
 */
package com.lanvenex.tencent.volley.toolbox;

import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.Network;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.NoConnectionError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.Request;
import com.lanvenex.tencent.volley.RetryPolicy;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.TimeoutError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.tencent.volley.VolleyError;
import com.lanvenex.tencent.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

/**
 * A network performing Volley requests over an {@link HttpStack}: retries as the request's retry
 * policy allows and maps failures to Volley errors.
 */
public class BasicNetwork implements Network {

    protected final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Each pass is one attempt. The loop repeats only when attemptRetryOnException returns
        // normally, because every other branch returns or throws.
        while (true) {
            HttpResponse httpResponse = null;
            byte[] responseContents = null;
            // Starts as an empty map so the error path below still has headers when the failure
            // came before they were read.
            Map<String, String> responseHeaders = Collections.emptyMap();
            try {
                // A fresh empty map goes with each attempt, so only the request's own headers are
                // sent.
                httpResponse = mHttpStack.performRequest(request, new HashMap<String, String>());
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                responseHeaders = convertHeaders(httpResponse.getAllHeaders());
                HttpEntity entity = httpResponse.getEntity();
                // A response without an entity gets an empty body, never null.
                responseContents = entity != null ? entityToBytes(entity) : new byte[0];

                // Non-2xx codes are thrown as a plain IOException so they reach the generic
                // IOException branch, where httpResponse is already set and the status picks the
                // error. For example, 404 becomes a VolleyError carrying the 404 body, while 403
                // leads to a retry.
                if (statusCode < 200 || statusCode > 299) {
                    throw new IOException("Unexpected response code " + statusCode);
                }
                return withTimes(new NetworkResponse(statusCode, responseContents, responseHeaders,
                        false), request);
            } catch (SocketTimeoutException e) {
                // The policy rethrows this TimeoutError once its attempts run out, which ends the
                // loop.
                attemptRetryOnException("socket", request, new TimeoutError(e));
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (UnknownHostException e) {
                throw new UnknownHostError(e);
            } catch (ConnectException e) {
                throw new ConnectError(e);
            } catch (SSLException e) {
                throw new SSLError(e);
            } catch (ProtocolException e) {
                throw new ProtocolError(e);
            } catch (UnknownServiceException e) {
                throw new UnknownServiceError(e);
            } catch (SocketException e) {
                // ConnectException is a subclass of SocketException, so its branch must stay above
                // this one. Java rejects a catch for a subclass placed after its superclass.
                throw new SocketError(e);
            } catch (IOException e) {
                // Reached by any other IOException, including the non-2xx one thrown above. A null
                // httpResponse means the stack never produced a response.
                if (httpResponse == null) {
                    throw new NoConnectionError(e);
                }
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                VolleyLog.e("Unexpected response code %d for %s", statusCode, request.getUrl());
                NetworkResponse networkResponse = withTimes(new NetworkResponse(statusCode,
                        responseContents, responseHeaders, false), request);
                // 401 and 403 are retried with an AuthFailureError that holds the response. Every
                // other status ends the request with its response attached.
                if (statusCode == HttpStatus.SC_UNAUTHORIZED
                        || statusCode == HttpStatus.SC_FORBIDDEN) {
                    attemptRetryOnException("auth", request, new AuthFailureError(networkResponse));
                } else {
                    throw new VolleyError(networkResponse);
                }
            }
        }
    }

    /**
     * Returns its argument so callers can wrap the constructor inline.
     */
    private static NetworkResponse withTimes(NetworkResponse response, Request<?> request) {
        response.connectTimeCast = request.mConnectTime;
        response.transferTimeCast = request.mTransferTime;
        return response;
    }

    /**
     * Attempts to prepare the request for a retry. If there are no more attempts remaining in the
     * request's retry policy, the given exception is thrown.
     */
    private static void attemptRetryOnException(String logPrefix, Request<?> request,
            VolleyError exception) throws VolleyError {
        // The timeout is read before retry() so the markers name the timeout of the attempt that
        // just failed, not one the backoff may have changed.
        RetryPolicy retryPolicy = request.getRetryPolicy();
        int oldTimeout = request.getTimeoutMs();
        try {
            retryPolicy.retry(exception);
        } catch (VolleyError e) {
            // Marks the give-up, then rethrows the policy's error unchanged, which ends
            // performRequest.
            request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", logPrefix, oldTimeout));
            throw e;
        }
        request.addMarker(String.format("%s-retry [timeout=%s]", logPrefix, oldTimeout));
    }

    /** Reads the contents of HttpEntity into a byte[]. */
    private static byte[] entityToBytes(HttpEntity entity) throws IOException {
        InputStream in = entity.getContent();
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // Copies the stream in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // The stream is closed on both the normal and the failing path. A close failure is
            // only logged, so it neither hides the body nor replaces an exception from reading.
            try {
                in.close();
            } catch (IOException e) {
                VolleyLog.d("Error occured when calling consumingContent");
            }
        }
    }

    /** Converts Headers[] to Map&lt;String, String&gt;, names compared without case. */
    private static Map<String, String> convertHeaders(Header[] headers) {
        // Case-insensitive ordering lets get("content-type") find Content-Type. A repeated header
        // name keeps only the last value put, so two Set-Cookie headers leave the second.
        Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : headers) {
            result.put(header.getName(), header.getValue());
        }
        return result;
    }
}
