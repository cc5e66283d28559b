/*
 * Part of the replacement for the app's servers (which can't be had): the route of the requests to the fixed HTTPS
 * hosts that the app's code names (https://api.service.example/..., https://time.example/...). It is the device's
 * web proxy, on 127.0.0.1: the JVM's http.proxyHost/https.proxyHost settings, which OkHttp and HttpURLConnection
 * follow and which the app's own OkHttp client (protocol.okhttp.HttpClientUtils) takes on a mobile network.
 *
 * A client asks it to CONNECT to host:443; it takes the TLS of the tunnel with a certificate of that host (the
 * host hands in the server side of TLS per host: the device trusts the authority that signs them) and the
 * requests in the tunnel are answered by the answer registered for their host and path (answer(host, path, ..)),
 * each part's answers in its own file beside this one, hooked in in answers(). Plain HTTP requests sent to the
 * proxy go on to the LocalServer unchanged.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class HttpsRoute {
    private final LocalServer server;
    private final Function<String, SSLContext> tls;
    private final ServerSocket proxy;
    private final HttpServer tunnels;
    private final Map<String, HttpHandler> answers = new ConcurrentHashMap<>();

    /** Each part's answers for its hosts and paths, from the file of that part. */
    private void answers() {
        TopicAnswers.register(this);
        TimeAnswers.register(this);
        ConfigAnswers.register(this);
    }

    private HttpsRoute(LocalServer server, Function<String, SSLContext> tls) throws IOException {
        this.server = server;
        this.tls = tls;
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        tunnels = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tunnels.createContext("/", this::serveTunnel);
        answers();
    }

    private static HttpsRoute sRoute;

    /**
     * Sets the route as the device's HTTP and HTTPS proxy, started once: tls gives the server side of TLS for a
     * host; server answers the plain HTTP requests sent to the proxy and holds the data files.
     */
    public static synchronized HttpsRoute use(LocalServer server, Function<String, SSLContext> tls) throws IOException {
        if (sRoute == null) {
            sRoute = new HttpsRoute(server, tls);
            sRoute.tunnels.start();
            daemon(sRoute::accept);
        }
        sRoute.setAsProxy();
        return sRoute;
    }

    /** The device's proxy settings point at this route (again, where another one was set since). */
    public void setAsProxy() {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
    }

    /** The answer to a request to https://host + path (any query), from the part that registers it. */
    public void answer(String host, String path, HttpHandler handler) {
        answers.put(host + path, handler);
    }

    public LocalServer server() {
        return server;
    }

    private void serveTunnel(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String url = "https://" + host + ex.getRequestURI().getPath();
        HttpHandler handler = answers.get(host + ex.getRequestURI().getPath());
        try {
            if (handler == null) {
                LocalServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(ex);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            LocalServer.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            System.out.println("localserver: " + url + " -> " + (ex.getResponseCode() == 200 ? "ok" : "not found"));
            ex.close();
        }
    }

    // ---- the proxy: CONNECT host:port opens a tunnel whose TLS ends here; other requests go on to the server

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                daemon(() -> proxy(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void proxy(Socket client) {
        try {
            byte[] head = readHead(client.getInputStream());
            String[] line = new String(head, StandardCharsets.ISO_8859_1).split("[ \r\n]", 3);
            if (!"CONNECT".equals(line[0])) {
                relay(client, client.getInputStream(), server.port(), head);
                return;
            }
            String host = line[1].replaceFirst(":\\d+$", "");
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket tunnel = (SSLSocket) tls.apply(host).getSocketFactory().createSocket(client, host,
                    client.getPort(), true);
            tunnel.setUseClientMode(false);
            relay(tunnel, tunnel.getInputStream(), tunnels.getAddress().getPort(), new byte[0]);
        } catch (IOException | RuntimeException e) {
            close(client);
        }
    }

    /** Up to the empty line that ends a request's head, read byte by byte so that nothing after it is taken. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) >= 0; ) {
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
        }
        return head.toByteArray();
    }

    /** Passes the client's bytes (after head) to the server at port on this machine and its answers back. */
    private static void relay(Socket client, InputStream in, int port, byte[] head) throws IOException {
        Socket back = new Socket(InetAddress.getLoopbackAddress(), port);
        back.getOutputStream().write(head);
        daemon(() -> copy(in, back));
        copy(back.getInputStream(), client);
    }

    private static void copy(InputStream in, Socket to) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "localserver-https-route");
        thread.setDaemon(true);
        thread.start();
    }
}
