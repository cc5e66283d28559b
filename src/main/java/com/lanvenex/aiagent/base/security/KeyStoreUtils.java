/*
 * Wraps the Android Keystore to keep RSA key pairs under string aliases and to use them to
 * encrypt, decrypt, sign and verify bytes. A single lazily created instance loads the keystore
 * once and keeps a fixed certificate subject, and every operation looks its alias up in that
 * shared keystore. encrypt, decrypt, sign and verify first generate a pair when the alias is
 * missing. They then fetch the key again by alias rather than using the KeyPair returned by
 * generation. Checked failures are printed and come back as null or false, but the
 * IllegalStateException for an incomplete pair is not caught and reaches the caller.
 */
package com.lanvenex.aiagent.base.security;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.lanvenex.aiagent.base.log.ALog;
import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * 基于keystore的一个android平台提供私钥存储的工具类<br />
 * <p>
 * 使用方式：
 *<ol>
 * <li>调用{@link KeyStoreUtils#generateKey(Context, String)}指定一个alias生成秘钥对，如果已经生成过，则直接返回null</li>
 * <li>调用加密/解密相关接口，如：{@link KeyStoreUtils#encrypt(Context, byte[], String)}或者{@link KeyStoreUtils#verify(Context, byte[], byte[], String)}等</li>
 * <li>当不需要继续使用时，调用{@link KeyStoreUtils#deleteKey(String)}删除对应的秘钥对</li>
 * </ol>
 * </p>
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class KeyStoreUtils {

    private static final String TAG = "KeyStoreUtils";

    //秘钥存储库的名称
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    //生成密钥对所用的算法
    private static final String KEY_PAIR_ALGORITHM = "RSA";

    //加解密转换：RSA算法，ECB模式，PKCS1填充
    private static final String CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    //数字签名算法
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    //秘钥主题用的姓名
    private static final String PRINCIPAL_NAME = "CN=SampleAgent, OU=Example Unit, O=Example Org, C=CN";

    /**
     * Set once in init. It stays null if getInstance or load failed; containsAlias and getAliases
     * check for that and return false or null.
     */
    private KeyStore mKeyStore;

    /**
     * Subject of every generated certificate. It is built only after the keystore has loaded in
     * the same try block, so it is null whenever the keystore failed to load.
     */
    private X500Principal mX500Principal;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile KeyStoreUtils sInstance = null;

    /**
     * 获取KeyStoreUtils单例，延迟加载
     *
     * @return KeyStoreUtils实例
     */
    public static KeyStoreUtils getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, taken under
        // the lock, stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (KeyStoreUtils.class) {
                if (sInstance == null) {
                    sInstance = new KeyStoreUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * The keystore load cost is paid once, on the first getInstance call.
     */
    private KeyStoreUtils() {
        init();
    }

    /**
     * AndroidKeyStore needs load(null) before any lookup; it has no file or password. Exceptions
     * are printed and swallowed, leaving the fields null, and the elapsed time is logged either
     * way.
     */
    private void init() {
        ALog.i(TAG, "init");
        long startTakeMillis = System.currentTimeMillis();
        try {
            mKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            mKeyStore.load(null);
            mX500Principal = new X500Principal(PRINCIPAL_NAME);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ALog.i(TAG, "init take millis: " + (System.currentTimeMillis() - startTakeMillis));
    }

    /**
     * 校验是否包含对应的alias秘钥
     * @param alias alias这里保证和生成的alias一致即可
     * @return true包含
     */
    public boolean containsAlias(String alias) {
        boolean containsResult = false;
        // A null or empty alias, or an unloaded keystore, gives false without querying. A keystore
        // exception also gives false.
        if (null != mKeyStore && !TextUtils.isEmpty(alias)) {
            try {
                containsResult = mKeyStore.containsAlias(alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return containsResult;
    }

    /**
     * 列出存储的所有非对称秘钥对用的alias
     *
     * @return alias枚举，失败则返回null
     */
    public Enumeration<String> getAliases() {
        Enumeration<String> result = null;
        if (null == mKeyStore) {
            return result;
        }

        try {
            // Lists every alias in the shared keystore, not only ones created through this class.
            result = mKeyStore.aliases();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each call does a full fresh lookup through getKeyPair; nothing is cached between calls.
     */
    private PrivateKey getPrivateKey(String alias)
            throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        return getKeyPair(alias).getPrivate();
    }

    private PublicKey getPublicKey(String alias) throws
            KeyStoreException, UnrecoverableEntryException, NoSuchAlgorithmException {
        return getKeyPair(alias).getPublic();
    }

    /**
     * Builds a KeyPair from the private key and the public key of the certificate stored under the
     * same alias.
     */
    private KeyPair getKeyPair(String alias) throws
            KeyStoreException, UnrecoverableEntryException, NoSuchAlgorithmException {
        PrivateKey privateKey;
        PublicKey publicKey = null;
        // From Android P the private key is read with getKey and the public key comes from the
        // stored certificate. Older versions read the whole PrivateKeyEntry and take both keys
        // from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            privateKey = (PrivateKey) mKeyStore.getKey(alias, null);
            if (privateKey != null) {
                publicKey = mKeyStore.getCertificate(alias).getPublicKey();
            }
        } else {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(alias, null);
            privateKey = privateKeyEntry.getPrivateKey();
            if (privateKey != null) {
                publicKey = privateKeyEntry.getCertificate().getPublicKey();
            }
        }

        // Either key missing means the alias holds no usable pair. This unchecked exception is not
        // declared, and the public methods do not catch it.
        if (privateKey == null || publicKey == null) {
            ALog.e(TAG, "getKeyPair alias=" + alias + " publicKey=" + publicKey + " privateKey=" + privateKey);
            throw new IllegalStateException("can not get KeyPair");
        }
        // The KeyPair constructor takes the public key first, then the private key.
        return new KeyPair(publicKey, privateKey);
    }

    /**
     * 删除对应的alias秘钥对
     *
     * @param alias 秘钥对的唯一标识符
     */
    public void deleteKey(String alias) {
        ALog.i(TAG, "deleteKey alias=" + alias);
        long startTakeMillis = System.currentTimeMillis();
        try {
            // Any exception is printed and ignored, so the caller cannot tell whether an entry was
            // removed.
            mKeyStore.deleteEntry(alias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ALog.i(TAG, "deleteKey take millis: " + (System.currentTimeMillis() - startTakeMillis));
    }

    /**
     * 生成keystore默保存的密钥对管理
     *
     * @param context 上下文
     * @param alias   生成秘钥对的唯一标识符，后续由此alias获取秘钥对
     * @return 成功则返回KeyPair，已存在或失败则返回null
     */
    public KeyPair generateKey(Context context, String alias) {
        ALog.i(TAG, "generateKey alias=" + alias);
        // null is returned both for an existing alias and for a failed generation. The other
        // methods here ignore the result and reload the key by alias.
        if (containsAlias(alias)) {
            ALog.i(TAG, "Key has been generated, alias=" + alias);
            return null;
        }

        KeyPair result = null;
        long startTakeMillis = System.currentTimeMillis();
        //证书的序列号
        BigInteger serialNumber = BigInteger.ONE;
        try {
            // Validity runs from now to the same moment ten years later.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, 10);

            KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context.getApplicationContext())
                    .setAlias(alias)
                    .setSubject(mX500Principal)
                    .setSerialNumber(serialNumber)
                    .setStartDate(Calendar.getInstance().getTime())
                    .setEndDate(cal.getTime())
                    .build();

            // Using the AndroidKeyStore provider makes the generator store the new pair inside the
            // keystore under the alias, so later getKey/getEntry calls can find it.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_PAIR_ALGORITHM, ANDROID_KEY_STORE);
            generator.initialize(keyPairGeneratorSpec);
            result = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | NullPointerException e) {
            e.printStackTrace();
        }
        ALog.i(TAG, "generateKey take millis: " + (System.currentTimeMillis() - startTakeMillis));
        return result;
    }

    /**
     * 对明文进行加密，由携带alias的秘钥进行加密，如果该alias不存在则先生成一对秘钥对后再进行加密</br>
     *
     * @param context   上下文
     * @param plainText 以字节数组的形式传入
     * @param alias     生成秘钥对的唯一标识符，后续由此alias获取秘钥对
     * @return 返回密文字节数组数据
     */
    public byte[] encrypt(Context context, byte[] plainText, String alias) {
        ALog.i(TAG, "encrypt alias=" + alias);
        long startTakeMillis = System.currentTimeMillis();
        //keystore没有该alias对，生成对应的秘钥
        if (!containsAlias(alias)) {
            generateKey(context, alias);
        }
        byte[] encryptedText = null;
        try {
            PublicKey publicKey = getPublicKey(alias);
            Cipher inputCipher = null;
            // With PKCS#1 v1.5 padding the input must be at most the modulus length in bytes minus
            // 11. For example, a 2048-bit key takes at most 256 − 11 = 245 bytes. Longer input
            // raises IllegalBlockSizeException, which is caught, and the method returns null.
            inputCipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The cipher and plain text are passed to DataTraceMonitor.cipherDoFinal, whose return
            // value is taken as the ciphertext.
            encryptedText = DataTraceMonitor.cipherDoFinal(inputCipher, plainText);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on every caught failure, so the timing is always logged.
            ALog.i(TAG, "encrypt take millis: " + (System.currentTimeMillis() - startTakeMillis));
        }
        return encryptedText;
    }

    /**
     * 对密文进行解密，由携带alias秘钥的进行解密操作</br>
     *
     * @param context    上下文
     * @param cipherText 以字节数组的形式传入
     * @param alias      生成秘钥对的唯一标识符，后续由此alias获取秘钥对
     * @return 返回明文字节数组数据
     */
    public byte[] decrypt(Context context, byte[] cipherText, String alias) {
        ALog.i(TAG, "decrypt alias=" + alias);
        long startTakeMillis = System.currentTimeMillis();
        //keystore没有该alias对，生成对应的秘钥
        if (!containsAlias(alias)) {
            // For a missing alias this makes a brand-new pair. Ciphertext made under a deleted
            // pair therefore cannot be decrypted and fails in the doFinal step below.
            generateKey(context, alias);
        }
        byte[] decryptedText = null;
        try {
            PrivateKey privateKey = getPrivateKey(alias);
            Cipher outputCipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            outputCipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Wrong-key or corrupted input usually raises BadPaddingException, which is caught,
            // and null is returned.
            decryptedText = DataTraceMonitor.cipherDoFinal(outputCipher, cipherText);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } finally {
            ALog.i(TAG, "decrypt take millis: " + (System.currentTimeMillis() - startTakeMillis));
        }
        return decryptedText;
    }

    /**
     * 对字节数组进行数字签名，由携带alias的秘钥进行签名，如果该alias不存在则先生成一对秘钥对后再进行签名</br>
     *
     * @param context   上下文
     * @param plainText 以字节数组的形式传入
     * @param alias     生成秘钥对的唯一标识符，后续由此alias获取秘钥对
     * @return 返回签名字节数组数据
     */
    public byte[] sign(Context context, byte[] plainText, String alias) {
        ALog.i(TAG, "sign alias=" + alias);
        long startTakeMillis = System.currentTimeMillis();
        //keystore没有该alias对，生成对应的秘钥
        if (!containsAlias(alias)) {
            generateKey(context, alias);
        }
        byte[] signBytes = null;
        try {
            PrivateKey privateKey = getPrivateKey(alias);
            // SHA-1 digest with RSA PKCS#1 signing. The signature length equals the modulus length
            // in bytes, for example 256 for a 2048-bit key.
            Signature signer = Signature.getInstance(SIGNATURE_ALGORITHM);
            signer.initSign(privateKey);
            signer.update(plainText);
            signBytes = signer.sign();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (SignatureException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } finally {
            ALog.i(TAG, "sign take millis: " + (System.currentTimeMillis() - startTakeMillis));
        }
        return signBytes;
    }

    /**
     * 校验字节数组是否由指定alias的秘钥签名产生</br>
     *
     * @param context   上下文
     * @param plainText 原始数据
     * @param signature 数字签名产生的数据
     * @param alias     生成秘钥对的唯一标识符，后续由此alias获取秘钥对
     * @return true: 由指定秘钥签名产生，false：其他情况
     */
    public boolean verify(Context context, byte[] plainText, byte[] signature, String alias) {
        ALog.i(TAG, "verify alias=" + alias);
        long startTakeMillis = System.currentTimeMillis();
        //keystore没有该alias对，生成对应的秘钥
        if (!containsAlias(alias)) {
            generateKey(context, alias);
        }
        boolean verifyResult = false;
        try {
            // Reads the entry directly instead of using getKeyPair, and verifies against the
            // stored certificate, which carries the public key.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(alias, null);
            Signature signer = Signature.getInstance(SIGNATURE_ALGORITHM);
            signer.initVerify(privateKeyEntry.getCertificate());
            signer.update(plainText);
            // Altered data or a signature from another key gives false. A malformed signature may
            // instead raise SignatureException, which is caught, and false is returned.
            verifyResult = signer.verify(signature);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (SignatureException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } finally {
            ALog.i(TAG, "sign take millis: " + (System.currentTimeMillis() - startTakeMillis));
        }
        return verifyResult;
    }
}
