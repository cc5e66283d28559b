/*
 * Wraps an existing socket in TLS with SNI set to a fixed domain, so the certificate and hostname
 * are checked against that domain rather than whatever host the caller passes. Only the layered
 * createSocket does any work: it first tries a handshake on the caller's socket, and if anything
 * throws, it opens a new TLS connection to the same peer address and verifies the hostname itself.
 * Both paths use a handshake timeout taken from the constructor.
 */
package com.tencent.qqlive.tvkplayer.tools.http;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SniSSLSocketFactory extends SSLSocketFactory {
    private final String host;
    private final int timeoutMs;
    private final String tag;

    public SniSSLSocketFactory(String domain, int timeoutMillis, String callTag) {
        host = domain;
        // A non-positive timeout falls back to 5000 ms, so 0 or -1 both give 5000.
        timeoutMs = timeoutMillis > 0 ? timeoutMillis : 5000;
        // The log tag carries the caller's tag as a prefix, so log lines can be traced to the
        // caller.
        tag = callTag + "_" + "TVKSniSSLSocketFactory";
    }

    private Socket createSecureSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Logger2.info(tag, "createSocketWithInsecure host is: " + host);
        // The session cache lets later sockets resume earlier TLS sessions, which makes repeat
        // handshakes cheaper.
        SSLSessionCache sslSessionCache = new SSLSessionCache(TVKCommParams.getApplicationContext());
        SSLCertificateSocketFactory sslSocketFactory =
                (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(timeoutMs,
                        sslSessionCache);
        SSLSocket ss = (SSLSocket) sslSocketFactory.createSocket(socket, host, port, autoClose);
        String[] protocols = ss.getEnabledProtocols();
        ss.setEnabledProtocols(protocols);
        sslSocketFactory.setUseSessionTickets(ss, true);
        // Turns on Server Name Indication for this socket, so the server can choose the
        // certificate for this host.
        sslSocketFactory.setHostname(ss, host);
        //校验证书后进行握手，失败了就抛异常上去，再走常规形式
        ss.startHandshake();
        return ss;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // When a domain was given, it replaces the caller's host for SNI, the handshake and the
        // hostname check.
        if (this.host != null) {
            host = this.host;
        }

        // The peer address is read before the socket may be closed, so the fallback can reach the
        // same server over a new connection.
        final InetAddress inetAddress = s.getInetAddress();
        try {
            return createSecureSocket(s, host, port, autoClose);
        } catch (Exception e) {
            Logger2.printException(tag, e);
            Logger2.info(tag, "createSocket host is: " + host + "  autoClose:" + autoClose);
            // The caller's socket is closed only when autoClose hands ownership to this factory.
            if (autoClose && !s.isClosed()) {
                s.close();
            }

            final SSLCertificateSocketFactory socketFactory =
                    (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(
                            timeoutMs);
            final SSLSocket ss;
            try {
                // Opens a new connection to the saved address and port; the caller's original
                // socket is not reused.
                ss = (SSLSocket) socketFactory.createSocket(inetAddress, port);
            } catch (Exception e1) {
                Logger2.printException(tag, e1);
                //此处不做异常细分，有throws 直接抛向外层
                throw new SSLException(e1);
            }
            socketFactory.setHostname(ss, host);

            // getSession starts the handshake if it has not run yet; if the handshake fails, the
            // session is invalid and the hostname check below rejects it.
            final SSLSession session = ss.getSession();
            final HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (!verifier.verify(host, session)) {
                throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
            }

            Logger2.info(tag, "Established " + session.getProtocol() + " connection with " +
                    session.getPeerHost() + " using " + session.getCipherSuite());
            return ss;
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }


    @Override
    public boolean equals(Object obj) {
        // A factory with no domain equals nothing, not even itself; otherwise two factories are
        // equal only when their non-empty domains match exactly.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (obj instanceof SniSSLSocketFactory) {
            String objHost = ((SniSSLSocketFactory) obj).host;
            if (!TextUtils.isEmpty(objHost) && host.equals(objHost)) {
                return true;
            }
        }
        return false;
    }
}
