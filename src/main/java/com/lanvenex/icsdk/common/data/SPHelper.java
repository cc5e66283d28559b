/*
 * Stores strings, booleans and serialized objects in one SharedPreferences file, reached through
 * the single instance that defaultSP returns. A holder class builds that instance on first use
 * with the file name from SPConstants, and the constructor opens the file at once. Each accessor
 * first reopens the file if the handle is null and the name is non-empty. It then acts only when a
 * handle exists, so otherwise reads fall back to null or false and writes are dropped. Objects are
 * stored as strings through Java serialization and Base64, and read back the same way.
 */
package com.lanvenex.icsdk.common.data;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPHelper {
    private static final String TAG = "SPHelper";

    // 反序列化
    private Object deSerialization(@NonNull String base64) throws IOException, ClassNotFoundException {
        String base64Mapper = base64;
        // Reverses serialize: the stored text is Base64-decoded to bytes and read back as one Java
        // object. Malformed text or an unknown class makes this throw, and readObject catches it.
        byte[] base64Bytes = Base64.decode(base64Mapper.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        return obj;
    }

    public static SPHelper defaultSP() {
        // The holder idiom creates the instance on the first call, and JVM class initialization
        // makes that happen once even with concurrent callers.
        return Holder.INSTANCE;
    }

    private void initSp(String spName) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
        mSharedPreferences = AppContext.get().getSharedPreferences(spName, 0);
    }

    // 序列化
    private String serialize(@NonNull Object obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        // Base64.DEFAULT output contains line breaks, and deSerialization decodes with the same
        // flag, which accepts them.
        String result = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        return result;
    }

    /**
     * 获取csdk所属SP的值
     *
     * @param key 查询的key
     * @return 返回null代表没有找到内容
     */
    public String get(String key) {
        // This lazy reopen, repeated in every accessor, retries when the handle is still null; it
        // cannot help when the stored file name is empty.
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            // The null default means a missing key and an unavailable file both give null.
            return mSharedPreferences.getString(key, null);
        }

        return null;
    }

    /**
     * 获取csdk所属SP的值
     *
     * @param key 查询的key
     * @return 没有找到内容时返回false
     */
    public boolean getBoolean(String key) {
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            return mSharedPreferences.getBoolean(key, false);
        }

        return false;
    }

    /**
     * 获取csdk所属SP的值
     *
     * @param key 查询的key
     * @param defaultValue 没有找到内容时的返回值
     * @return SP不可用时返回false
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            // The caller's default applies only when the file is open; with no handle this returns
            // false whatever default was passed.
            return mSharedPreferences.getBoolean(key, defaultValue);
        }

        return false;
    }

    /**
     * 获取对象，需要自己转换
     */
    public Object readObject(String key) {
        // An empty or null key returns null before the file is touched.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            String objectStr = mSharedPreferences.getString(key, null);
            // The raw Base64 text is logged before it is decoded.
            ICLog.i(TAG, "readObject: " + key + ":" + objectStr);
            // A missing or empty entry skips decoding and ends at the final null.
            if (!TextUtils.isEmpty(objectStr)) {
                Object o = null;
                try {
                    o = deSerialization(objectStr);
                    if (o != null) {
                        ICLog.i(TAG, key + ":" + o);
                        return o;
                    }
                } catch (Exception e) {
                    // Any decode or class failure is printed and swallowed, so the caller gets
                    // null, the same as for a missing key.
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * 设置csdk所属SP的值
     *
     * @param key   设置的key
     * @param value 设置的value
     */
    public void set(String key, String value) {
        // Empty or null keys are ignored and nothing is written.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            // apply updates memory at once and writes to disk asynchronously, without reporting
            // success.
            editor.apply();
        }
    }

    /**
     * 设置csdk所属SP的值
     *
     * @param key   设置的key
     * @param value 设置的value
     */
    public void setBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * 设置对象类的SP，此方法会使用序列化的方式存储在对应的SP中
     *
     * @param key   此对象的key，在SP中存储key
     * @param value 存储的对象
     */
    public void writeObject(String key, Object value) {
        // A null value is rejected here instead of being serialized.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        if (null == mSharedPreferences && !TextUtils.isEmpty(mSharedPreferencesKey)) {
            initSp(mSharedPreferencesKey);
        }
        if (null != mSharedPreferences) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            try {
                // If serialization throws, nothing is put, and the apply below leaves the stored
                // entry for this key unchanged.
                editor.putString(key, serialize(value));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.apply();
        }
    }

    private SPHelper(String spName) {
        // The name is kept so that later accessors can reopen the file while the handle is null.
        mSharedPreferencesKey = spName;
        initSp(mSharedPreferencesKey);
    }

    private static final class Holder {
        /**
         * Every defaultSP caller shares this one instance and therefore one file.
         */
        private static final SPHelper INSTANCE = new SPHelper(SPConstants.PROJECTION_SHAREPRE_KEY);
    }

    /**
     * Set only by initSp; it stays null until an open succeeds.
     */
    private SharedPreferences mSharedPreferences;
    private final String mSharedPreferencesKey;
}
