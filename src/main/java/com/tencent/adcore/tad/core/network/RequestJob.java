/*
 * Performs one HTTP exchange and reports its outcome through ICommCallback. execute opens the
 * host's URL and applies the timeout and headers. For WRITE and READ_WRITE modes it POSTs a body,
 * and on HTTP 200 it reads the reply either through the stream handler or through readResponse.
 * The finally block closes the streams and connection, then calls networkFinished or networkError
 * depending on whether response.status was set to 0. The connection and streams live in fields
 * that close() releases and clears.
 */
package com.tencent.adcore.tad.core.network;

import com.tencent.qqlive.qadcore.tad.core.network.Host;

import com.tencent.adcore.tad.core.IJob;
import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;

/**
 * http请求的任务，需要交给ThreadPoolExecutor来执行
 */
public class RequestJob implements IJob {
    /**
     * Largest number of bytes asked of one read call in readResponse and readBytes; also the size
     * of readResponse's buffer.
     */
    public static final int MAX_CHUNK = 32 * 1024;
    ICommCallback.MODE mode;
    Host host;
    /**
     * Milliseconds used for both the connect and the read timeout; zero or less falls back to
     * 60000.
     */
    int timout;
    String requestId;
    ICommCallback commCallBack;
    ICommStreamHandler streamHandler;
    Hashtable requestProps;
    InputStream is;
    OutputStream os;
    HttpURLConnection connection;
    /**
     * Carries the outgoing request bytes and the incoming response bytes, and is passed to every
     * stream-handler and callback call.
     */
    ICommCallback.CommResponse response;

    public RequestJob(String requestId, Host host, ICommCallback.MODE mode, byte[] requestData, Hashtable pHeadParams, Hashtable pPostParams,
                      int maxTryTime, int timout, ICommCallback commCallBack, ICommStreamHandler streamHandler) {
        this.mode = mode;
        this.requestId = requestId;
        this.host = host;
        this.timout = timout;
        this.commCallBack = commCallBack;
        this.streamHandler = streamHandler;
        this.requestProps = pHeadParams;
        response = new ICommCallback.CommResponse(requestId, (byte) 1);
        response.jobId = this.requestId;
        response.requestData = requestData;
    }

    @Override
    public boolean isCancelled() {
        // 不支持中断操作
        return false;
    }

    @Override
    public void cancel() {
        // 不支持中断操作
    }

    @Override
    public boolean isRunning() {
        // Reports not running even while execute is in progress.
        return false;
    }

    /**
     * Each resource is closed in its own try, so a failing close still lets the others close. The
     * fields are nulled, so a second call does nothing.
     */
    void close() {
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception e) {
            SLog.e(getClass().getName(), e);
        } finally {
            os = null;
        }
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            SLog.e(getClass().getName(), e);
        } finally {
            is = null;
        }
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            SLog.e(getClass().getName(), e);
        } finally {
            connection = null;
        }
    }

    @Override
    public void execute(int n) {
        // Only these two modes get POST with output enabled; any other mode sends no body and
        // keeps HttpURLConnection's default GET.
        boolean needSend = (mode == ICommCallback.MODE.WRITE || mode == ICommCallback.MODE.READ_WRITE);
        int timeout;
        // send data
        try {
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(host.getUrl()));
            connection.setInstanceFollowRedirects(true);
            // set timeout 1 minute if timout<=0;
            timeout = (this.timout > 0) ? this.timout : (60 * 1000);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Set before the custom headers, so a Content-Type key in requestProps overrides it.
            connection.setRequestProperty("Content-Type", "application/json");
            if (requestProps != null) {
                for (Object key : requestProps.keySet()) {
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(requestProps.get(key)));
                }
            }
            connection.setUseCaches(false);
            // Method and doOutput must be set before connect, because request settings can no
            // longer change once the connection is open.
            if (needSend) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            }
            connection.connect();
            if (needSend) {
                os = connection.getOutputStream();
                // If the handler returns true, it has written the body itself. Otherwise
                // requestData is written as is, and a null body leaves the POST empty.
                if (streamHandler == null || !streamHandler.send(null, response, commCallBack)) {
                    if (response.requestData != null) {
                        os.write(response.requestData);
                    }
                }
            }
            // receive data
            int responseCode = connection.getResponseCode();
            // -1 when the server gives no Content-Length, which makes readResponse read to end of
            // stream.
            long length = connection.getContentLength();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                // If the handler returns true, it has consumed the stream, so neither readResponse
                // nor handleChild runs, yet the job still counts as a success.
                if (streamHandler == null || !streamHandler.receive(is, length, response, commCallBack)) {
                    response.responseData = readResponse(is, length);
                    if (commCallBack != null) {
                        commCallBack.handleChild(response);
                    }
                }
                // Only an HTTP 200 reaches this line. Any other code, or an exception earlier,
                // leaves status unchanged and leads to networkError.
                response.status = 0;
            }
        } catch (SocketTimeoutException e) {
            SLog.e(getClass().getName(), e);
        } catch (Throwable e) {
            SLog.e(getClass().getName(), e);
        } finally {
            // Resources are released before any callback runs.
            close();
            if (response.status == 0) {
                if (commCallBack != null) {
                    commCallBack.networkFinished(response);
                }
            } else {
                if (commCallBack != null) {
                    commCallBack.networkError(response);
                }
            }
        }
    }

    /**
     * With a known length it reads at most that many bytes, stopping early at end of stream; a
     * length of 70000 reads in requests of 32768, 32768 and 4464. A length of 0 returns an empty
     * array without reading, and a negative length reads until read returns -1.
     */
    private byte[] readResponse(InputStream in, long length) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[MAX_CHUNK];
        long remaining = length;
        while (length < 0 || remaining > 0) {
            int readLen = (length < 0 || remaining > MAX_CHUNK) ? MAX_CHUNK : (int) remaining;
            readLen = in.read(buffer, 0, readLen);
            if (readLen < 0) {
                break;
            }
            bos.write(buffer, 0, readLen);
            remaining -= readLen;
        }
        return bos.toByteArray();
    }

    /**
     * Fills data from pos with up to length bytes, asking for at most MAX_CHUNK per read, and
     * returns the count; it is below length only when the stream ends first. For example, 40000
     * asks for 32768 and then 7232.
     */
    public int readBytes(InputStream is, byte[] data, int pos, int length) throws Exception {
        int len = 0, readLen;
        while (len < length) {
            readLen = length - len;
            if (readLen > MAX_CHUNK) {
                readLen = MAX_CHUNK;
            }
            readLen = is.read(data, pos, readLen);
            if (readLen < 0) {
                break;
            }
            len += readLen;
            pos += readLen;
        }
        return len;
    }
}
