/*
 * Runs a minimal HTTP/1.1 server on its own daemon thread. Each accepted connection is served on a
 * new thread that reads one request, passes a POST's path and UTF-8 body to the album handler,
 * writes one JSON response and closes. The server socket opens in the constructor, and stop closes
 * it, which ends the accept loop. The album handler may be set or replaced at any time and is read
 * once per request.
 */
package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.connect.http.handler.AlbumHandler;
import com.lanvenex.transmissionsdk.utils.MyLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small HTTP server beside the websocket server: clients post messages to it (see
 * ClientManager.doHttpRequest); the album handler answers them.
 */
public class HttpServer {

    private static final String TAG = "HttpServer";

    private final List<WebSocketListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile AlbumHandler mAlbumHandler;
    private ServerSocket mServerSocket;
    private volatile boolean mRunning;

    /**
     * @param port the port to listen on; 0 or less takes any free port
     */
    public HttpServer(int port) {
        try {
            // A negative port becomes 0. If opening fails, mRunning stays false and mServerSocket
            // stays null, so getPort reports -1 and listeners are told the start failed.
            mServerSocket = new ServerSocket(port < 0 ? 0 : port);
            mRunning = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptLoop();
                }
            }, "tm_http_server");
            // The thread is a daemon, so the loop does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "start fail:" + e.getMessage());
        }
    }

    public void addListener(WebSocketListener listener) {
        mListeners.add(listener);
        // Added listeners get the start result at once: errcode 0 when the socket opened and 1
        // otherwise.
        listener.onConnected(null, mRunning ? 0 : 1, mRunning ? "started" : "start fail");
    }

    public void setAlbumHandler(AlbumHandler albumHandler) {
        mAlbumHandler = albumHandler;
    }

    public int getPort() {
        return mServerSocket != null ? mServerSocket.getLocalPort() : -1;
    }

    public void stop() {
        // Cleared before closing, so the accept that close interrupts exits the loop without
        // logging an error.
        mRunning = false;
        try {
            if (mServerSocket != null) {
                mServerSocket.close();
            }
        } catch (IOException e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "stop fail:" + e.getMessage());
        }
    }

    private void acceptLoop() {
        while (mRunning) {
            try {
                final Socket socket = mServerSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "tm_http_request").start();
            } catch (IOException e) {
                // Failures while running are logged, and the loop goes on accepting.
                if (mRunning) {
                    MyLog.log(MyLog.LogType.ERROR, TAG, "accept fail:" + e.getMessage());
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            // For "POST /album HTTP/1.1" the parts are POST, /album and HTTP/1.1; parts[1] is the
            // path handed to the handler.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            int contentLength = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    // Header names match case-insensitively. A value that is not a number throws
                    // and is caught below, and the connection closes with no response.
                    contentLength = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[contentLength];
            int read = 0;
            while (read < contentLength) {
                int n = in.read(body, read, contentLength - read);
                // If the client closes early, only the bytes read so far are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String reply = null;
            // Read once into a local, so a concurrent setAlbumHandler cannot swap it between the
            // null check and the call.
            AlbumHandler handler = mAlbumHandler;
            if (parts.length >= 2 && "POST".equals(parts[0]) && handler != null) {
                reply = handler.handle(parts[1], new String(body, 0, read, StandardCharsets.UTF_8));
            }
            respond(socket.getOutputStream(), reply);
        } catch (Exception e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "serve fail:" + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void respond(OutputStream out, String reply) throws IOException {
        byte[] data = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        // A request that is not a POST with a path, a missing handler, or a handler returning null
        // all get 400 with an empty body.
        String status = reply == null ? "400 Bad Request" : "200 OK";
        // Connection: close matches the socket closing in serve's finally block.
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + data.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(data);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            // Lines end at LF and CR bytes are dropped wherever they appear, so CRLF and bare LF
            // both work.
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        // Returns null only at end of stream with nothing read, which ends the header loop; an
        // empty line marks the end of the headers.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        // Bytes are collected first and decoded together, so multi-byte UTF-8 characters stay
        // intact.
        return line.toString("UTF-8");
    }
}
