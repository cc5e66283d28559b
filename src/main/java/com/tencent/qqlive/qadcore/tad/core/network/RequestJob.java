/*
 * Runs one HTTP request through HttpURLConnection, opened via NetHttpMonitor. It optionally POSTs
 * the request bytes and reads the body on a 200 response, then passes the response to the
 * callback's handleChild. A stream handler, if given, may take over sending or receiving. In the
 * finally block it closes all resources and then calls exactly one of networkFinished, when status
 * is 0, or networkError.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.qadcore.tad.core.IJob;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;

public class RequestJob implements IJob {
    String requestId;
    Host host;
    ICommCallback.MODE mode;
    ICommCallback commCallBack;
    ICommCallback.CommResponse response;
    ICommStreamHandler streamHandler;
    Hashtable requestProps;
    /**
     * 32 << 10 = 32768 bytes, the largest size of a single read and of the read buffer.
     */
    public static final int MAX_CHUNK = 32 << 10;

    HttpURLConnection connection;
    OutputStream os;
    InputStream is;

    /**
     * Timeout in milliseconds. Zero or a negative value falls back to 60000.
     */
    int timout;

    public RequestJob(String requestId, Host host, ICommCallback.MODE mode,
                      byte[] requestData, Hashtable globalHeaders,
                      Hashtable globalParameters, int retryTime, int timeout,
                      ICommCallback commCallback,
                      ICommStreamHandler streamHandler) {
        this.mode = mode;
        this.requestId = requestId;
        this.host = host;
        this.timout = timeout;
        this.commCallBack = commCallback;
        this.streamHandler = streamHandler;
        this.requestProps = globalHeaders;
        this.response = new ICommCallback.CommResponse(requestId, (byte) 1);
        this.response.jobId = this.requestId;
        this.response.requestData = requestData;
    }

    @Override
    public void execute(int priority) {
        // WRITE and READ_WRITE send a body with POST. Other modes keep HttpURLConnection's default
        // GET and write nothing.
        boolean doOutPutStream = mode == ICommCallback.MODE.WRITE || mode == ICommCallback.MODE.READ_WRITE;
        try {
            URL url = new URL(host.getUrl());
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            connection.setInstanceFollowRedirects(true);
            // With timout 3000, both connect and read time out after 3000 ms. With timout 0, both
            // use 60000 ms.
            int timeout = 60 * 1000;
            if (timout > 0) {
                timeout = timout;
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Set before the header map is applied, so a map entry named Content-Type replaces it.
            connection.setRequestProperty("Content-Type", "application/json");
            if (requestProps != null) {
                for (Object key : requestProps.keySet()) {
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(requestProps.get(key)));
                }
            }
            connection.setUseCaches(false);

            if (doOutPutStream) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            }

            connection.connect();

            if (doOutPutStream) {
                os = connection.getOutputStream();
                boolean processed = false;
                if (streamHandler != null) {
                    // The handler gets a null stream. If it returns true, requestData is not
                    // written.
                    processed = streamHandler.send(null, response, commCallBack);
                }
                if (!processed && response.requestData != null) {
                    os.write(response.requestData);
                }
            }
            // Any code other than 200 skips reading, leaves status unset to 0, and so ends in
            // networkError.
            int rsp = connection.getResponseCode();
            // This is -1 when the length is unknown, which makes readBody read until end of
            // stream.
            long length = connection.getContentLength();
            if (rsp == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                boolean processed = false;
                if (streamHandler != null) {
                    // A handler that returns true consumes the body, and handleChild is not
                    // called.
                    processed = streamHandler.receive(is, length, response, commCallBack);
                }
                if (!processed) {
                    byte[] resposneBody = readBody(is, length);
                    response.responseData = resposneBody;
                    if (commCallBack != null) {
                        commCallBack.handleChild(response);
                    }
                }
                // Set only after the body is handled, so an exception in reading or in handleChild
                // leaves it unset and leads to networkError.
                response.status = 0;
            }
        } catch (SocketTimeoutException ste) {
            QAdLog.e(getClass().getName(), ste);
        } catch (Throwable e) {
            // Exceptions are logged and not rethrown; the finally block still reports the outcome.
            QAdLog.e(getClass().getName(), e);
        } finally {
            // Closing comes before the callbacks, so the connection is released even if a callback
            // throws.
            close();
            // status 0 marks a successful response
            if (response.status == 0){
                if (commCallBack != null) {
                    commCallBack.networkFinished(this.response);
                }
            } else {
                if (commCallBack != null) {
                    commCallBack.networkError(this.response);
                }
            }
        }
    }

    /**
     * Each resource is closed in its own try, so one failure does not stop the others. Every field
     * is nulled either way.
     */
    void close() {
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception e) {
            QAdLog.e(getClass().getName(), e);
        } finally {
            os = null;
        }

        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            QAdLog.e(getClass().getName(), e);
        } finally {
            is = null;
        }

        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            QAdLog.e(getClass().getName(), e);
        } finally {
            connection = null;
        }
    }

    /**
     * With length 100, the buffer starts at 100 bytes and reading stops after 100 bytes. With
     * length -1, it reads 32768-byte chunks until read returns -1. With length 0, the loop never
     * runs and an empty array is returned.
     */
    private byte[] readBody(InputStream inputStream, long length) throws Exception {
        int initial = (length > 0 && length < MAX_CHUNK) ? (int) length : MAX_CHUNK;
        ByteArrayOutputStream out = new ByteArrayOutputStream(initial);
        byte[] buf = new byte[MAX_CHUNK];
        long remaining = length;
        while (length < 0 || remaining > 0) {
            int count = (length < 0 || remaining > MAX_CHUNK) ? MAX_CHUNK : (int) remaining;
            int c = inputStream.read(buf, 0, count);
            if (c < 0) {
                break;
            }
            out.write(buf, 0, c);
            remaining -= c;
        }
        return out.toByteArray();
    }

    /**
     * Reads up to len bytes into b from off and returns how many arrived, fewer if the stream
     * ends. With len 40000, the first read asks for 32768 bytes and the next for the remaining
     * 7232.
     */
    public int readBytes(InputStream inputStream, byte[] b, int off, int len) throws Exception {
        int n = 0;
        while (n < len) {
            int count = (len - n) > MAX_CHUNK ? MAX_CHUNK : len - n;
            int c = inputStream.read(b, off, count);
            if (c < 0) {
                break;
            }
            n += c;
            off += c;
        }

        return n;
    }


    /**
     * Does nothing. isCancelled and isRunning below always return false.
     */
    @Override
    public void cancel() {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
