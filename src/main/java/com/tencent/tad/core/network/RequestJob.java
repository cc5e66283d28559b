/*
 * Performs one HTTP exchange on the calling thread. execute opens a connection to the host's URL
 * and posts the request bytes in the write modes. For an HTTP 200 it reads the body, either
 * through the optional stream handler or into memory, and then reports through the callback. The
 * response object carries the job id, the request bytes, the body and the status from the
 * constructor to the callbacks. handleChild gets the body before the status is set, and
 * networkFinished or networkError runs last, in the finally block, after the streams and the
 * connection are closed.
 */
package com.tencent.tad.core.network;

import com.tencent.ads.utility.AttentCallback;
import com.tencent.adcore.tad.core.IJob;
import com.tencent.adcore.tad.core.network.ICommCallback;
import com.tencent.adcore.tad.core.network.ICommStreamHandler;
import com.tencent.qqlive.qadcore.tad.core.network.Host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;

public class RequestJob implements IJob {

    ICommCallback commCallBack;
    int timout;
    Host host;
    String requestId;
    InputStream is;
    OutputStream os;
    HttpURLConnection connection;
    ICommCallback.MODE mode;
    /**
     * Starts with NO_DATA status; only a completed HTTP 200 read sets SUCCESS, and that decides
     * which final callback fires.
     */
    ICommCallback.CommResponse response;
    ICommStreamHandler streamHandler;
    Hashtable requestProps;

    /**
     * Caps each single read call at 32768 bytes, and also caps the starting size of the in-memory
     * response buffer.
     */
    public static final int MAX_CHUNK = 1024 * 32;

    /**
     * Fills buff from off with up to len bytes, asking read for at most MAX_CHUNK per call and
     * looping because read may return fewer. It stops early at end of stream and returns the count
     * actually read, so len 70000 asks for 32768, 32768, then 4464 when each read is full, and len
     * 0 reads nothing.
     */
    public int readBytes(InputStream is, byte buff[], int off, int len) throws IOException {

        int startOff = off;
        int bytesRead = 0;
        int totalBytesRead = 0;
        int bytesLeft = len;

        while (totalBytesRead < len) {

            bytesLeft = len - totalBytesRead;
            bytesRead = (bytesLeft > MAX_CHUNK) ? MAX_CHUNK : bytesLeft;

            bytesRead = is.read(buff, startOff, bytesRead);
            if (bytesRead < 0) {
                break;
            }

            startOff += bytesRead;
            totalBytesRead += bytesRead;
        }

        return totalBytesRead;
    }

    /**
     * 构造函数
     *
     * @param requestId        请求编号
     * @param host             请求地址
     * @param mode             请求类型
     * @param data             请求数据
     * @param timeout          超时时间
     * @param commCallBack     结果回调
     * @param streamHandler    数据处理接口
     */
    public RequestJob(String requestId, Host host, ICommCallback.MODE mode, byte[] data, Hashtable requestProps, Hashtable params, int retry, int timeout, ICommCallback commCallBack, ICommStreamHandler streamHandler) {

        this.mode = mode;
        this.requestId = requestId;
        this.host = host;
        this.timout = timeout;
        this.commCallBack = commCallBack;
        this.streamHandler = streamHandler;
        this.requestProps = requestProps;

        // The job id placed here is the one the callbacks pass back, so callers can match a
        // response to the id sendData returned.
        response = new ICommCallback.CommResponse(this.requestId, ICommCallback.NO_DATA);
        response.jobId = this.requestId;
        response.requestData = data;
    }

    public void execute(int priority) {

        try {

            //determines whether it is post or get
            boolean needToBeSend = (mode == ICommCallback.MODE.WRITE || mode == ICommCallback.MODE.READ_WRITE) ? true : false;

            try {

                // Step 1: Connection to host
                this.connection = (HttpURLConnection) new URL(host.getUrl()).openConnection();
                this.connection.setInstanceFollowRedirects(true);

                // A timeout of zero or less falls back to 60000 ms, applied both to connecting and
                // to each read.
                connection.setConnectTimeout(this.timout > 0 ? this.timout : 60 * 1000);
                connection.setReadTimeout(this.timout > 0 ? this.timout : 60 * 1000);
                // Set before the caller's headers, so an entry in requestProps with this name
                // replaces it.
                connection.setRequestProperty("Content-Type", "application/json");
                if (requestProps != null) {
                    for (Object key : requestProps.keySet()) {
                        connection.setRequestProperty(String.valueOf(key), String.valueOf(requestProps.get(key)));
                    }
                }
                connection.setUseCaches(false);

                // Only WRITE and READ_WRITE post; other modes keep the connection's default
                // method, GET for HttpURLConnection.
                if (needToBeSend) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                }

                // Step 2: Start connection
                connection.connect();

                // Step 3: Write request data to host ( post )
                if (needToBeSend) {

                    os = connection.getOutputStream();

                    // The stream handler may write the body itself and return true; with no
                    // handler, or a false result, the stored request bytes are written if present.
                    if (streamHandler == null || !streamHandler.send(null, response, commCallBack)) {

                        if (response.requestData != null) {
                            os.write(response.requestData);
                        }
                    }
                }

                // Step 4: Get response data
                int responseCode = connection.getResponseCode();
                // getContentLength gives -1 when the server sends no length, which makes the loop
                // below read until end of stream.
                long respLength = connection.getContentLength();

                // Any other code skips the body and leaves the status unchanged, so the finally
                // block reports networkError.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    is = connection.getInputStream();

                    // A true result means the handler consumed the body; the status still becomes
                    // SUCCESS, but handleChild is not called here.
                    if (streamHandler == null || !streamHandler.receive(is, respLength, response, commCallBack)) {

                        ByteArrayOutputStream respStream = new ByteArrayOutputStream(
                                (respLength > 0 && respLength < MAX_CHUNK) ? (int) respLength : MAX_CHUNK);
                        byte[] chunk = new byte[MAX_CHUNK];
                        long remaining = respLength;

                        // With a known length of 50000 this reads at most 32768, then at most
                        // 17232, until remaining reaches zero. With -1 it reads 32768-byte chunks
                        // until read returns -1. A stream that ends early breaks out with what was
                        // read.
                        while (respLength < 0 || remaining > 0) {
                            int toRead = (respLength < 0 || remaining > MAX_CHUNK) ? MAX_CHUNK : (int) remaining;
                            int bytesRead = is.read(chunk, 0, toRead);
                            if (bytesRead < 0) {
                                break;
                            }
                            respStream.write(chunk, 0, bytesRead);
                            remaining -= bytesRead;
                        }

                        response.responseData = respStream.toByteArray();

                        // handleChild runs before the status is SUCCESS; if it throws, the
                        // Throwable catch leaves the status unchanged and networkError is reported
                        // instead.
                        if (commCallBack != null) {
                            commCallBack.handleChild(response);
                        }

                    }

                    response.status = ICommCallback.SUCCESS;
                }

            } catch (SocketTimeoutException e) {

                // Timeouts and all other failures are only logged; the unchanged status routes the
                // outcome to networkError.
                AttentCallback.logError(this.getClass().getName(), e);

            } catch (Throwable e) {

                AttentCallback.logError(this.getClass().getName(), e);

            }

        } finally {

            // The streams and the connection are released before either final callback runs.
            close();

            if (response.status == ICommCallback.SUCCESS) {

                if (commCallBack != null) {
                    commCallBack.networkFinished(response);
                }

            } else if (commCallBack != null) {
                commCallBack.networkError(response);
            }
        }
    }

    /**
     * Cancel job
     */
    public void cancel() {
    }

    /**
     * Job cancelled or not
     */
    public boolean isCancelled() {
        // No cancellation is tracked, so this is always false.
        return false;
    }

    /**
     * Job running or not
     */
    public boolean isRunning() {
        // Always false, even while execute is running.
        return false;
    }

    /**
     * Close all streams
     */
    void close() {

        // Each resource is closed in its own try, so one failing close does not skip the rest.
        // Each field is nulled, so a second close does nothing.
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception e) {
            AttentCallback.logError(this.getClass().getName(), e);
        } finally {
            os = null;
        }

        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            AttentCallback.logError(this.getClass().getName(), e);
        } finally {
            is = null;
        }

        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            AttentCallback.logError(this.getClass().getName(), e);
        } finally {
            connection = null;
        }
    }
}
