/*
 * Computes MD5 and SHA-1 digests of strings, byte arrays and files and renders them as lowercase
 * hex strings. Files are read in 4096-byte chunks and fed to MessageDigest, so their size does not
 * affect memory use. Every digest method returns null if the platform lacks the algorithm. The
 * file methods pass I/O errors to the caller but always close the stream. checkPassword compares
 * two such strings, and a null first argument gives false.
 */
package com.tencent.qqlive.webapp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 关于计算SHA1/MD5校验码的工具
 */
public class SHA1MD5Utils {

    /**
     * 缓冲区大小
     */
    private final static int BUFFER_SIZE = 4096;

    /**
     * 十六进制
     */
    protected static char mHexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 计算一串字符的MD5编码
     * 
     * @param input 需要计算的字符串
     * @return MD5编码
     */
    public static String getMD5String(String input) {
        // String.getBytes() uses the platform default charset, so the same text can hash
        // differently under another default.
        return getMD5String(input.getBytes());
    }

    /**
     * 计算一段字节数组的MD5编码
     * 
     * @param bts 需要计算的字节数组
     * @return MD5编码
     */
    public static String getMD5String(byte[] bts) {
        String digestMD5 = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bts);
            digestMD5 = bufferToHex(digest.digest());
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }

        // 32 hex characters for MD5, or null when MessageDigest has no MD5 provider.
        return (digestMD5);
    }

    /**
     * 计算一个文件的MD5编码，对于大文件，改为逐段计算MD5值
     * 
     * @param file 需要计算MD5值的文件
     * @return MD5编码
     * @throws IOException
     *             NotFoundException or other io exceptions
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest mdigest = null;
        FileInputStream in = null;
        byte buf[] = new byte[BUFFER_SIZE];
        int len;
        String digestMD5 = null;

        try {
            mdigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The loop stops at -1 at end of file; read only returns 0 for an empty buffer, which
            // BUFFER_SIZE rules out.
            while ((len = in.read(buf)) > 0) {
                mdigest.update(buf, 0, len);
            }
            digestMD5 = bufferToHex(mdigest.digest());
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty file still yields the digest of no input, not null. A missing file throws
        // FileNotFoundException from the constructor above.
        return digestMD5;
    }

    /**
     * 计算一个文件的SHA1编码，对于大文件，改为逐段计算SHA1值
     * 
     * @param file
     *            需要计算SHA1值的文件
     * @return SHA1编码
     * @throws IOException
     *             错误
     */
    public static String getFileSHA1String(File file) throws IOException {
        MessageDigest mdigest = null;
        FileInputStream in = null;
        byte buf[] = new byte[BUFFER_SIZE];
        int len;
        String digestSHA1 = null;

        try {
            // Same chunked loop as the MD5 version; the result is 40 hex characters.
            mdigest = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(file);
            while ((len = in.read(buf)) > 0) {
                mdigest.update(buf, 0, len);
            }
            digestSHA1 = bufferToHex(mdigest.digest());
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return digestSHA1;
    }

    public static boolean checkPassword(String sourcePassword,
            String destPassword) {
        if (sourcePassword == null) {
            return false;
        }
        // A non-null source compared with a null destination returns false through equals.
        return sourcePassword.equals(destPassword);
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * m is the start index and n the count, so the loop covers bytes[m] to bytes[m+n-1], giving
     * two characters per byte.
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        // The mask keeps the byte's bits after sign extension: byte 0xAB gives (0xA0)>>4 = 10, so
        // 'a', then 0xB, so 'b', giving "ab".
        char c0 = mHexDigits[(bt & 0xf0) >> 4];
        char c1 = mHexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }
}
