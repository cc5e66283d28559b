/*
 * Stand-in for the ADB client library (AdbLib, package com.cgutman.adblib): the RSA key pair this
 * client authenticates with, the token signature and the public key in ADB's format.
 */
package com.cgutman.adblib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class AdbCrypto {

    private static final int KEY_LENGTH_BITS = 2048;
    private static final int KEY_LENGTH_BYTES = KEY_LENGTH_BITS / 8;
    private static final int KEY_LENGTH_WORDS = KEY_LENGTH_BYTES / 4;

    /** PKCS#1 v1.5 padding with the SHA-1 DigestInfo prefix, for signing a 20-byte token. */
    private static final byte[] SIGNATURE_PADDING;

    static {
        byte[] digestInfo = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
        SIGNATURE_PADDING = new byte[KEY_LENGTH_BYTES - 20];
        SIGNATURE_PADDING[0] = 0x00;
        SIGNATURE_PADDING[1] = 0x01;
        int ffEnd = SIGNATURE_PADDING.length - digestInfo.length - 1;
        for (int i = 2; i < ffEnd; i++) {
            SIGNATURE_PADDING[i] = (byte) 0xff;
        }
        SIGNATURE_PADDING[ffEnd] = 0x00;
        System.arraycopy(digestInfo, 0, SIGNATURE_PADDING, ffEnd + 1, digestInfo.length);
    }

    private final KeyPair keyPair;
    private final AdbBase64 base64;

    private AdbCrypto(KeyPair keyPair, AdbBase64 base64) {
        this.keyPair = keyPair;
        this.base64 = base64;
    }

    public static AdbCrypto generateAdbKeyPair(AdbBase64 base64) throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(KEY_LENGTH_BITS);
        return new AdbCrypto(generator.generateKeyPair(), base64);
    }

    public static AdbCrypto loadAdbKeyPair(AdbBase64 base64, File privateKey, File publicKey)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PrivateKey priv = factory.generatePrivate(new PKCS8EncodedKeySpec(readFile(privateKey)));
        PublicKey pub = factory.generatePublic(new X509EncodedKeySpec(readFile(publicKey)));
        return new AdbCrypto(new KeyPair(pub, priv), base64);
    }

    public void saveAdbKeyPair(File privateKey, File publicKey) throws IOException {
        writeFile(privateKey, keyPair.getPrivate().getEncoded());
        writeFile(publicKey, keyPair.getPublic().getEncoded());
    }

    /** Signs the device's auth token with the private key. */
    public byte[] signAdbTokenPayload(byte[] payload) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPrivate());
        cipher.update(SIGNATURE_PADDING);
        return cipher.doFinal(payload);
    }

    /**
     * The public key as adbd reads it: the base64 of Android's RSAPublicKey struct, a name, and a
     * closing NUL.
     */
    public byte[] getAdbPublicKeyPayload() {
        RSAPublicKey pub = (RSAPublicKey) keyPair.getPublic();
        BigInteger n = pub.getModulus();
        BigInteger r32 = BigInteger.ONE.shiftLeft(32);
        BigInteger n0inv = n.remainder(r32).modInverse(r32).negate().mod(r32);
        BigInteger rr = BigInteger.ONE.shiftLeft(KEY_LENGTH_BITS * 2).mod(n);
        ByteBuffer struct = ByteBuffer.allocate(4 + 4 + KEY_LENGTH_BYTES * 2 + 4).order(ByteOrder.LITTLE_ENDIAN);
        struct.putInt(KEY_LENGTH_WORDS);
        struct.putInt(n0inv.intValue());
        struct.put(littleEndian(n));
        struct.put(littleEndian(rr));
        struct.putInt(pub.getPublicExponent().intValue());
        // Line breaks in the encoder's output are stripped here before the name and NUL are
        // appended. AdbLib appends to the encoder's output as it is.
        String encoded = base64.encodeToString(struct.array()).replace("\n", "").replace("\r", "");
        return (encoded + " unknown@unknown\0").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] littleEndian(BigInteger value) {
        byte[] bigEndian = value.toByteArray();
        byte[] result = new byte[KEY_LENGTH_BYTES];
        for (int i = 0; i < result.length && i < bigEndian.length; i++) {
            result[i] = bigEndian[bigEndian.length - 1 - i];
        }
        return result;
    }

    private static byte[] readFile(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("short read " + file);
                }
                read += n;
            }
        }
        return data;
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
