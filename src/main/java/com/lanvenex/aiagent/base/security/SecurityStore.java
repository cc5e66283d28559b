/*
 * Keeps string key/value pairs in a private preferences file named after the alias plus a fixed
 * suffix. Each key is stored under its SHA-1 digest, and each non-empty value is stored as Base64
 * text of bytes passed through an IKeyStore. getString checks an in-memory cache first and, on a
 * miss, reads, decodes, decrypts and caches the value; setString updates the cache and then writes
 * the encoded value. The key-store implementation is chosen once in the constructor by a constant
 * flag, and its key is generated before the preferences file is opened.
 */
package com.lanvenex.aiagent.base.security;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.prefs.BasePreferences;
import com.lanvenex.aiagent.base.utils.Checker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * KeyStoreUtils 的封装工具类
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SecurityStore {

    /**
     * Appended to the caller's alias; the result names both the key-store key and the preferences
     * file, so changing it points the store at a different file and earlier values are no longer
     * found.
     */
    private static final String STORE_ALIAS_SUFFIX = "__v0";
    // 是否启用 AndroidKeyStore 加密
    private static final boolean USING_ANDROID_KEYSTORE = false;

    private final Context mContext;
    private final String mStoreAlias;    // 存储别名
    /**
     * Chosen once in the constructor; with the flag false this is PlainKeyStore, whose encrypt and
     * decrypt return their input unchanged.
     */
    private final IKeyStore mKeyStore;   // 密钥库实现
    private final StorePrefs mPrefs;     // 存储实现
    /**
     * Maps the caller's plain key, not its digest, to the decoded value, so repeated reads skip
     * the preferences lookup, the Base64 decode and the decrypt.
     */
    private final Map<String, String> mCache = new ConcurrentHashMap<>();

    /**
     * Rejects a null context or an empty alias through Checker. Keeps only the application
     * context, so the store does not hold a shorter-lived context alive.
     */
    public SecurityStore(Context context, String alias) {
        Checker.notNull(context, "context");
        Checker.mustFalse(TextUtils.isEmpty(alias), "storeAlias");
        this.mContext = context.getApplicationContext();

        // 拼接别名存储
        mStoreAlias = LogStringUtil.concatStrings(alias, STORE_ALIAS_SUFFIX);

        // 使用本地密钥库
        mKeyStore = USING_ANDROID_KEYSTORE ?
                new AndroidKeyStore(this.mContext) :
                new PlainKeyStore();
        // 创建密钥
        mKeyStore.generateKey(mStoreAlias);
        // 配置文件
        mPrefs = new StorePrefs(mContext, mStoreAlias);
    }

    /**
     * The digest is taken over key.getBytes(), which uses the platform default charset, so the
     * same key always maps to the same stored entry name.
     */
    private String sha1(String key) {
        // 使用 SHA1 计算 key 的摘要
        return SecurityUtils.getBytesSha1(key.getBytes());
    }

    // 如果存储数据里没有对应的 key，则返回默认值
    public synchronized String getString(String key, String defValue) {
        // An empty or null key never reaches the cache or the preferences file.
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        // 先从缓存里取
        String cacheValue = mCache.get(key);
        if (cacheValue != null) {
            return cacheValue;
        }

        // 计算 key 的摘要
        final String encryptedKey = sha1(key);
        // 从存储中取
        final String baseValue = mPrefs.getString(encryptedKey);
        // A missing entry, and an entry saved through the empty-value branch of setString, both
        // land here and return defValue without touching the cache.
        if (TextUtils.isEmpty(baseValue)) {
            return defValue;
        }

        // 从存储数据里取到加密后的信息，先进行 base 64 解码
        final byte[] enBytes = Base64.decode(baseValue, Base64.NO_PADDING | Base64.NO_WRAP);
        if (enBytes == null) {
            // 将空记录也缓存记录
            mCache.put(key, "");
            return defValue;
        }

        // 对数据进行解密
        final byte[] deBytes = mKeyStore.decrypt(enBytes, mStoreAlias);
        if (deBytes == null) {
            // 将空记录也缓存记录
            mCache.put(key, "");
            return defValue;
        }

        // Uses the platform default charset, which matches value.getBytes() in setString, so the
        // text round-trips.
        String deStr = new String(deBytes);
        mCache.put(key, deStr);
        return deStr;
    }

    // 存储一个 key, value 键值对
    public synchronized void setString(String key, String value) {
        // An empty key is ignored, matching getString, which never looks one up.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The cache is updated before any encoding, so a following getString returns this value
        // without reading the preferences file.
        mCache.put(key, value);
        // 计算 key 的摘要
        String keyEncode = sha1(key);

        // Empty values skip encryption and encoding; getString treats the stored empty text as
        // absent and returns its default.
        if (TextUtils.isEmpty(value)) {
            // value 是空的话，直接存储
            mPrefs.setString(keyEncode, value);
            return;
        }

        // 否则对 value 进行加密存储
        byte[] vBytes = value.getBytes();
        // 加密
        byte[] enBytes = mKeyStore.encrypt(vBytes, mStoreAlias);
        // When encryption returns null, nothing is written to the preferences file, although the
        // cache was already updated.
        if (enBytes == null) {
            // 加密失败
            return;
        }
        // base64 编码
        String baseValue = Base64.encodeToString(enBytes, Base64.NO_PADDING | Base64.NO_WRAP);
        // 加密完成后存储
        mPrefs.setString(keyEncode, baseValue);
    }


    // 密钥库接口
    private interface IKeyStore {
        /**
         * 通过 keyId 生成密钥
         */
        void generateKey(String alias);

        /**
         * 加密方法
         *
         * @param input   加密前的数据
         * @param keyName 密钥对应的 id
         * @return 返回加密后的数据
         */
        byte[] encrypt(byte[] input, String keyName);

        /**
         * 解密方法
         *
         * @param input   解密前的数据
         * @param keyName 密钥对应的 id
         * @return 返回解密后的数据
         */
        byte[] decrypt(byte[] input, String keyName);
    }

    /**
     * Delegates each operation to the KeyStoreUtils singleton, passing the stored context along
     * with the alias as the key name.
     */
    private static class AndroidKeyStore implements IKeyStore {
        private Context context;

        AndroidKeyStore(Context context) {
            this.context = context;
        }

        /**
         * 通过 keyId 生成密钥
         */
        @Override
        public void generateKey(String alias) {
            KeyStoreUtils.getInstance().generateKey(context, alias);
        }

        /**
         * 加密方法
         */
        @Override
        public byte[] encrypt(byte[] input, String keyName) {
            return KeyStoreUtils.getInstance().encrypt(context, input, keyName);
        }

        /**
         * 解密方法
         */
        @Override
        public byte[] decrypt(byte[] input, String keyName) {
            return KeyStoreUtils.getInstance().decrypt(context, input, keyName);
        }
    }

    /**
     * Performs no transformation: no key is created, and encrypt and decrypt hand back the same
     * array they receive.
     */
    private static class PlainKeyStore implements IKeyStore {
        @Override
        public void generateKey(String alias) {
        }

        @Override
        public byte[] encrypt(byte[] input, String keyName) {
            return input;
        }

        @Override
        public byte[] decrypt(byte[] input, String keyName) {
            return input;
        }
    }

    /**
     * Opens the preferences file in MODE_PRIVATE, using the suffixed alias as the file name.
     */
    private static class StorePrefs extends BasePreferences {
        StorePrefs(Context context, String storeName) {
            super(context, storeName, Context.MODE_PRIVATE);
        }
    }
}
