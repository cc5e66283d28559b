/*
 * Builds a feedback page URL whose data parameter carries the device ID, the app version and a
 * timestamp, encrypted with an embedded RSA public key. getAiseeUrl URL-encodes that text and
 * encrypts it through encryptPublicKey. The result is turned into Base64 by encryptBase64 and
 * URL-encoded again. Every failure along the way makes it return null.
 */
package com.tencent.qqlivekid.parentcenter.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {
    /**
     * A Base64 X.509 public key, decoded by decryptBase64 and parsed by encryptPublicKey.
     */
    private static final String AISEE_PUBKEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvA1wu0/Tad6flFb7HScNHM+QqgoV3wSMJzJ0ZCiGVULhnnGpS+hme+2tV6zTf/ndThB4AA9JtAyVyn8EYGb79qNAvyQ4TPvyoRR15xTIi52a1Oh4CphPyZ73m0scPCpJm+Jg55oTXCYL+5NnJSbR0ZYerAZTqF4lkhKOYmD1Qs8xSXWSF3VQnIvDdmrkJ846dchuhpWWRqGLss66driJWBQtFgM9ChuhmkWH0yHQdqsep74BN+OzzOF1sLdgwghG37C5L2iBscJ/X+VWjFI2NdpGxq+JLjrp2+6w2iw8oUr8kMZbr2oWeW9MGcR2DfzAmVm065rQDjGAp7ueD9oWNwIDAQAB";
    private static final String AISEE_URL = "https://h5.aisee.qq.com/index?pid=1&color=FFD24A&appId=YOUR_AISEE_APP_ID";
    private static final String TAG = "RsaUtil";

    /**
     * Flag 2 is Base64.NO_WRAP. Null or empty input returns null, and malformed Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static byte[] decryptBase64(String key) {
        if (TextUtils.isEmpty(key)) {
            LogService.w(TAG, "key is null");
            return null;
        }
        return Base64.decode(key, 2);
    }

    /**
     * NO_WRAP already leaves out line breaks, and the replace also removes any whitespace or '*'.
     * Null or empty input returns null.
     */
    public static String encryptBase64(byte[] key) {
        if (key == null || key.length == 0) {
            LogService.w(TAG, "key is null");
            return null;
        }
        return Base64.encodeToString(key, 2).replaceAll("[\\s*\t\n\r]", "");
    }

    /**
     * A null or empty key gives null bytes, and X509EncodedKeySpec then throws before the try is
     * reached. Mode 1 is Cipher.ENCRYPT_MODE. With PKCS#1 padding the data must be at least 11
     * bytes shorter than the key modulus; longer data throws IllegalBlockSizeException.
     */
    public static byte[] encryptPublicKey(byte[] data, String key) throws Exception {
        byte[] keyBytes = decryptBase64(key);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            return DataTraceMonitor.cipherDoFinal(cipher, data);
        } catch (NoSuchAlgorithmException e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        } catch (InvalidKeySpecException e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        } catch (NoSuchPaddingException e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        } catch (InvalidKeyException e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        } catch (IllegalBlockSizeException e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        } catch (BadPaddingException e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        } catch (Exception e) {
            LogService.e("RsaUtil decryptData error!", e);
            throw e;
        }
    }

    public static String getAiseeUrl() {
        try {
            String data = "userid=" + DeviceUtils.getQimei36() + "&version="
                    + AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext().getApplicationContext())
                    + "&t=" + System.currentTimeMillis();
            // The ciphertext is binary, so it is Base64-encoded and then URL-encoded, because
            // Base64 may contain '+', '/' and '=', which would break the query string.
            String base64 = encryptBase64(encryptPublicKey(URLEncoder.encode(data, "UTF-8").getBytes("UTF-8"), AISEE_PUBKEY));
            return "https://h5.aisee.qq.com/index?pid=1&color=FFD24A&appId=YOUR_AISEE_APP_ID" + "&data=" + URLEncoder.encode(base64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
