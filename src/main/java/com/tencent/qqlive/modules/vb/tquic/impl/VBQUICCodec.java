/*
 * Parses an HTTP/1-style response (status line, header lines, then a blank line) out of an okio
 * Buffer that another object fills, and wraps the remaining bytes as a ResponseBody. readResponse
 * runs readResponseHeaders, which calls readStatusLine and then readHeaders, builds the Response,
 * and attaches a body from openResponseBody, which picks a zero-length, fixed-length or
 * unknown-length source. The state moves IDLE, READ_HEADERS, READ_BODY, COMPLETE, and body sources
 * set CLOSED when input ends. A COMPLETE or CLOSED state makes the next header append or header
 * read reset the codec, so one instance can serve repeated calls. Probe requests skip parsing and
 * get a built 200 or 406 response with an empty body.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Internal;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.http.StatusLine;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class VBQUICCodec implements IVBQUICCodec {
    private final static String TAG = "QUICCodec";
    // For state: reading headers, typically reading response headers.
    private static final int STATE_READ_HEADERS = 1;
    // For state: reading the body.
    private static final int STATE_READ_BODY = 2;
    /**
     * Character budget shared by all header lines of one response: 256 * 1024 = 262144.
     */
    private final static int HEADER_LIMIT = 256 * 1024;
    /**
     * Shared with the writer of incoming bytes; the header parser and every body source read from
     * this same buffer.
     */
    private volatile Buffer mReceiveBuffer;
    private StatusLine mStatusLine;
    /**
     * Remaining budget, reduced by each line's length in readHeaderLine and restored by reset.
     */
    private volatile long mHeaderLimit;
    /**
     * Collects headers from both appendResponseHeader and parsed lines, so both end up in the same
     * Response; reset swaps in a fresh builder.
     */
    private volatile Headers.Builder mHeaders;
    private static final int STATE_IDLE = 0; // Nothing of the response has been read yet.
    private static final long INVALID_READ_LENGTH = -1L;
    private static final int STATE_CLOSED = 3;
    private static final long INVALID_CONTENT_LENGTH = -1L;
    private static final long ZERO_CONTENT_LENGTH = 0L;
    private static final int STATE_COMPLETE = 4;
    private volatile int mState = STATE_IDLE;
    private Request mRequest;
    private volatile boolean mIsConnectProbeRequest;

    public VBQUICCodec(Request request, Buffer receiveBuffer, boolean isConnectProbeRequest) {
        this.mRequest = request;
        this.mReceiveBuffer = receiveBuffer;
        this.mIsConnectProbeRequest = isConnectProbeRequest;
        this.mHeaderLimit = HEADER_LIMIT;
        this.mHeaders = new Headers.Builder();
    }

    // Detaches the wrapped timeout and clears its deadline and timeout.
    private void detachTimeout(ForwardingTimeout timeout) {
        Timeout oldDelegate = timeout.delegate();
        // The source's timeout is pointed at Timeout.NONE before the buffer's own timeout has its
        // deadline and timeout cleared.
        timeout.setDelegate(Timeout.NONE);
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
    }

    /**
     * For example, a HEAD request or a 304 gets an empty body, "Content-Length: 10" gives a
     * FixedLengthSource(10) with length 10, and a body without a length reads until the buffer is
     * empty.
     */
    private ResponseBody openResponseBody(Response response) {
        String contentType = response.header("Content-Type");
        if (!hasBody(response)) {
            // FixedLengthSource(0) calls endOfInput in its constructor, so the state becomes
            // CLOSED right away; readResponse then overwrites it with COMPLETE.
            Source fixedLengthSource = new FixedLengthSource(ZERO_CONTENT_LENGTH);
            return new RealResponseBody(contentType, ZERO_CONTENT_LENGTH, Okio.buffer(fixedLengthSource));
        }
        long contentLength = HttpHeaders.contentLength(response);
        if (contentLength != INVALID_CONTENT_LENGTH) {
            Source fixedLengthSource = new FixedLengthSource(contentLength);
            return new RealResponseBody(contentType, contentLength, Okio.buffer(fixedLengthSource));
        } else {
            VBQUICLog.w(TAG, "openResponseBody: UnknownLengthSource");
            return new RealResponseBody(contentType, INVALID_CONTENT_LENGTH, Okio.buffer(new UnknownLengthSource()));
        }
    }

    @Override
    public void appendResponseHeader(String name, String value) {
        if (mState == STATE_COMPLETE || mState == STATE_CLOSED) {
            reset();
        }
        mHeaders.add(name, value);
    }

    /**
     * HEAD never has a body; any other code outside 1xx, except 204 and 304, always has one; 1xx,
     * 204 and 304 have one only if Content-Length or chunked Transfer-Encoding says so. For
     * example, 204 without Content-Length gives false and 200 gives true.
     */
    public boolean hasBody(Response response) {
        if (response.request().method().equals("HEAD")) {
            return false;
        }
        int responseCode = response.code();
        if (((responseCode < 100) || (responseCode >= 200))
                && (responseCode != 204)
                && (responseCode != 304)) {
            return true;
        }
        String transferEncoding = response.header("Transfer-Encoding");
        // HttpHeaders.contentLength gives -1 when the header is absent or not a number.
        return HttpHeaders.contentLength(response) != INVALID_READ_LENGTH
                || "chunked".equalsIgnoreCase(transferEncoding);
    }

    private Response parseConnectProbeResponse(boolean isConnectProbeSucceed) {
        // No status line is read: a successful probe gives 200, any other gives 406, with any
        // appended headers and an empty body.
        int responseCode = isConnectProbeSucceed ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_ACCEPTABLE;
        Source fixedLengthSource = new FixedLengthSource(0L);
        return new Response.Builder()
                .protocol(Protocol.QUIC)
                .code(responseCode)
                .message("")
                .body(new RealResponseBody("", ZERO_CONTENT_LENGTH, Okio.buffer(fixedLengthSource)))
                .request(mRequest)
                .headers(mHeaders.build())
                .build();
    }

    @Override
    public Response readResponse(boolean isConnectProbeSucceed) throws IOException {
        if (mIsConnectProbeRequest) {
            return parseConnectProbeResponse(isConnectProbeSucceed);
        }
        mReceiveBuffer.flush();
        // An okio Buffer never blocks, so a header line without a terminator already in the buffer
        // raises an EOFException; the caller must wait until the response has been received.
        readResponseHeaders();
        Response response = new Response.Builder()
                .protocol(mStatusLine.protocol)
                .code(mStatusLine.code)
                .message(mStatusLine.message)
                .request(mRequest)
                .headers(mHeaders.build())
                .build();
        int code = response.code();
        // The body is added to a second build because openResponseBody needs the request, code and
        // headers of the first one.
        response = response.newBuilder().body(openResponseBody(response)).build();
        updateState(STATE_COMPLETE);
        // For example, 204 with "Content-Length: 5" passes hasBody through the length check, gets
        // a length-5 body and is rejected here after the state is already COMPLETE.
        if ((code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_RESET)
                && response.body().contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
        }
        VBQUICLog.d(TAG, "readResponseEnd: mResponse: ");
        return response;
    }

    /**
     * Base of the body sources: reads straight from the shared buffer, counts bytes read, and
     * exposes a ForwardingTimeout over the buffer's timeout.
     */
    private abstract class AbstractSource implements Source {
        protected final ForwardingTimeout timeout = new ForwardingTimeout(mReceiveBuffer.timeout());
        protected long bytesRead = 0;
        protected boolean closed;

        /**
         * Runs only once: the CLOSED check skips repeat calls, and the CLOSED state makes the next
         * header read reset the codec.
         */
        protected void endOfInput() {
            if (mState == STATE_CLOSED) {
                return;
            }

            detachTimeout(timeout);
            mState = STATE_CLOSED;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            // Buffer.read returns -1 as soon as the buffer is empty; it does not wait for more
            // data.
            long result = mReceiveBuffer.read(sink, byteCount);
            if (result > 0) {
                bytesRead += result;
            }
            return result;
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }
    }

    /**
     * Reads until the shared buffer reports -1, then treats the body as finished.
     */
    private class UnknownLengthSource extends AbstractSource {
        private boolean inputExhausted;

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }

            // Closing before the data runs out still ends input, so the codec leaves its body
            // state.
            if (!inputExhausted) {
                endOfInput();
            }

            closed = true;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (inputExhausted) {
                return -1;
            }

            long read = super.read(sink, byteCount);
            if (read == -1) {
                inputExhausted = true;
                endOfInput();
                return -1;
            }
            return read;
        }
    }

    /**
     * Caps each read at the bytes still owed. For example, with length 10 and byteCount 8192 it
     * asks for 10; if 4 are buffered it returns 4 and owes 6, and a later empty buffer raises
     * ProtocolException.
     */
    private class FixedLengthSource extends AbstractSource {
        private long bytesRemaining;

        FixedLengthSource(long length) {
            bytesRemaining = length;
            if (bytesRemaining == 0) {
                endOfInput();
            }
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }

            // Unlike UnknownLengthSource, closing early does not call endOfInput, so the state
            // stays as it was.
            closed = true;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (bytesRemaining == 0) {
                return -1;
            }

            long read = super.read(sink, Math.min(bytesRemaining, byteCount));
            if (read == -1) {
                ProtocolException e = new ProtocolException("unexpected end of stream");
                endOfInput();
                throw e;
            }

            bytesRemaining -= read;
            if (bytesRemaining == 0) {
                endOfInput();
            }
            return read;
        }
    }

    public void readResponseHeaders() throws IOException {
        // Headers can only be read before the body. A finished response is reset first, as
        // appendResponseHeader does, so a second call on the connection parses its own response.
        if (mState == STATE_COMPLETE || mState == STATE_CLOSED) {
            reset();
        }
        // Reaching here in READ_BODY, for example, means headers were already read for this
        // response.
        if (mState != STATE_IDLE && mState != STATE_READ_HEADERS) {
            throw new IllegalStateException("readResponseHeaders state: " + mState);
        }
        BufferedSource source = mReceiveBuffer;
        // In READ_HEADERS the status line was parsed by an earlier call, so only header lines
        // remain.
        if (mState == STATE_IDLE) {
            readStatusLine(source);
        }

        readHeaders(source);
    }

    private void readHeaders(BufferedSource source) throws IOException {
        while (true) {
            String line = readHeaderLine(source);
            // The blank line after the headers ends the header block and leaves the buffer at the
            // first body byte.
            if (line.length() == 0) {
                break;
            }
            // addLenient accepts lines that the strict Headers parser would reject.
            Internal.instance.addLenient(mHeaders, line);
        }

        updateState(STATE_READ_BODY);
    }

    private String readHeaderLine(BufferedSource source) throws IOException {
        // Throws EOFException when no line terminator appears within the remaining limit; the
        // terminator itself is not subtracted below.
        String line = source.readUtf8LineStrict(mHeaderLimit);
        VBQUICLog.i(TAG, "readHeaderLine: line: " + line);
        mHeaderLimit -= line.length();
        return line;
    }

    public void readStatusLine(BufferedSource source) throws IOException {
        if (mState != STATE_IDLE) {
            throw new IllegalStateException("readStatusLine state: " + mState);
        }

        String line = readHeaderLine(source);
        // An empty first line is rejected rather than parsed.
        if (TextUtils.isEmpty(line)) {
            throw new IllegalStateException("readHeaderLine fail state: " + mState);
        }
        mStatusLine = StatusLine.parse(line);
        if (mStatusLine == null) {
            throw new IllegalStateException("read statusline fail state: " + mState);
        }

        updateState(STATE_READ_HEADERS);
    }

    /**
     * mStatusLine is left as is; the next readStatusLine overwrites it.
     */
    private void reset() {
        updateState(STATE_IDLE);
        mHeaderLimit = HEADER_LIMIT;
        mHeaders = new Headers.Builder();
    }

    private void updateState(int state) {
        mState = state;
    }
}
