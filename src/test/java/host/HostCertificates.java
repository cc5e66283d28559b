package host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The Android host's trusted certificates, set up as a device is for a local HTTPS proxy: a certificate authority
 * of this machine (target/host-ca.p12, made once) is added to the certificates the device trusts, and the proxy
 * (localserver.HttpsRoute) shows, for each host that a client asks it for, a certificate of that host that the
 * authority signed (serverContext).
 *
 * Under Robolectric the app's TLS is Conscrypt's (org.conscrypt, the first security provider): its trust manager,
 * created with no key store (as OkHttp and the default SSL context create it), trusts the certificates that the
 * JDK's own trust manager trusts, which are those of the javax.net.ssl.trustStore setting. That setting names
 * target/host-trust.p12: the JDK's certificate authorities and this machine's.
 */
public final class HostCertificates {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final long DAY = 24L * 3600 * 1000;
    private static PrivateKey sCaKey;
    private static X509Certificate sCa;
    private static final Map<String, SSLContext> sServers = new ConcurrentHashMap<>();

    private HostCertificates() {
    }

    /**
     * Makes the device trust this machine's certificate authority (the host's trust store setting); returns the
     * server side of TLS for a host, with a certificate that the authority signed.
     */
    public static synchronized Function<String, SSLContext> trustLocalAuthority() throws IOException {
        if (sCa == null) {
            try {
                makeAuthority();
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", new File("target/host-trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        return HostCertificates::serverContext;
    }

    private static void makeAuthority() throws IOException, GeneralSecurityException {
        File caFile = new File("target/host-ca.p12");
        KeyStore ca = KeyStore.getInstance("PKCS12");
        if (caFile.isFile()) {
            try (InputStream in = new FileInputStream(caFile)) {
                ca.load(in, PASSWORD);
            }
        } else {
            KeyPair pair = newKeyPair();
            X500Name name = new X500Name("CN=Local server authority");
            X509v3CertificateBuilder cert = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                    new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + 3650 * DAY),
                    name, pair.getPublic())
                    .addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            ca.load(null, null);
            ca.setKeyEntry("ca", pair.getPrivate(), PASSWORD, new Certificate[] {sign(cert, pair.getPrivate())});
            store(ca, caFile);
        }
        sCaKey = (PrivateKey) ca.getKey("ca", PASSWORD);
        sCa = (X509Certificate) ca.getCertificate("ca");
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            trust.load(in, PASSWORD);
        }
        trust.setCertificateEntry("local-server-authority", sCa);
        store(trust, new File("target/host-trust.p12"));
    }

    private static SSLContext serverContext(String host) {
        return sServers.computeIfAbsent(host, h -> {
            try {
                KeyPair pair = newKeyPair();
                X509v3CertificateBuilder cert = new JcaX509v3CertificateBuilder(sCa,
                        BigInteger.valueOf(System.nanoTime()), new Date(System.currentTimeMillis() - DAY),
                        new Date(System.currentTimeMillis() + 365 * DAY), new X500Name("CN=" + h), pair.getPublic())
                        .addExtension(Extension.subjectAlternativeName, false,
                                new GeneralNames(new GeneralName(GeneralName.dNSName, h)));
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(null, null);
                keys.setKeyEntry(h, pair.getPrivate(), PASSWORD, new Certificate[] {sign(cert, sCaKey), sCa});
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, PASSWORD);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(kmf.getKeyManagers(), null, null);
                return context;
            } catch (GeneralSecurityException | IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static KeyPair newKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    private static X509Certificate sign(X509v3CertificateBuilder cert, PrivateKey by) throws GeneralSecurityException {
        try {
            return new JcaX509CertificateConverter().getCertificate(
                    cert.build(new JcaContentSignerBuilder("SHA256withECDSA").build(by)));
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static void store(KeyStore keys, File file) throws IOException, GeneralSecurityException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            keys.store(out, PASSWORD);
        }
    }
}
