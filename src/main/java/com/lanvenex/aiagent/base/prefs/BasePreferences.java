package com.lanvenex.aiagent.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 类说明：保存一些配置参数，以及参数的设置和读取
 */
public abstract class BasePreferences {
    /**
     * Subclasses read and write through mSharedPreferences. The getters call it with no null
     * check; the setters, remove, clearAll and getAll do nothing when it is null.
     */
    protected Context mContext;
    protected SharedPreferences mSharedPreferences;

    protected BasePreferences(Context context, String preferenceName, int mode) {
        // The application context is kept so that an Activity passed in is not held for the
        // lifetime of this object.
        mContext = context.getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences(preferenceName, mode);
    }

    /**
     * 存储新配置项
     * @param editor 编辑项
     */
    public static void applyCompat(SharedPreferences.Editor editor) {
        // apply() updates memory at once and writes to disk in the background; commit() writes
        // synchronously on the calling thread.
        try {
            editor.apply();
        } catch (AbstractMethodError unused) {
            // apply() is unsupported here, fall back to commit().
            editor.commit();
        }
    }

    /**
     * 清除所有配置项
     */
    public void clearAll() {
        if (mSharedPreferences != null) {
            // Every setter, remove and clearAll applies its own editor, so changing several keys
            // this way means several writes. For a batch, take edit(), make every change and pass
            // it to applyCompat once.
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.clear();
            applyCompat(editor);
        }
    }

    /**
     * 创建一个编辑项
     * @return 编辑项
     */
    public SharedPreferences.Editor edit() {
        // The caller owns the returned editor; nothing is saved until it is applied or committed.
        return mSharedPreferences.edit();
    }

    /**
     * 获取所有配置项
     * @return 所有配置项
     */
    public Map<String, ?> getAll() {
        if (mSharedPreferences != null) {
            return mSharedPreferences.getAll();
        }
        // null comes back only when mSharedPreferences is null; an empty store gives an empty map.
        return null;
    }

    /**
     * 获取布尔型配置项
     * @param key key值
     * @return 布尔型配置项，默认返回false
     */
    public boolean getBoolean(String key) {
        // A missing key and a stored false both return false; use the two-argument form to tell
        // them apart.
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * 获取布尔型配置项，default_value由指定参数设置
     * @param key key值
     * @param default_value 默认配置值
     * @return 布尔型配置项
     */
    public boolean getBoolean(String key, boolean default_value) {
        return mSharedPreferences.getBoolean(key, default_value);
    }

    /**
     * 获取int型配置项
     * @param key key值
     * @return int型配置项，默认返回0
     */
    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    /**
     * 获取int型配置项，default_value由指定参数设置
     * @param key key值
     * @param default_value 默认配置值
     * @return int型配置项
     */
    public int getInt(String key, int default_value) {
        return mSharedPreferences.getInt(key, default_value);
    }

    /**
     * 获取long型配置项
     * @param key key值
     * @return long型配置项，默认返回0
     */
    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    /**
     * 获取long型配置项，default_value由指定参数设置
     * @param key key值
     * @param default_value 默认配置值
     * @return long型配置项
     */
    public long getLong(String key, long default_value) {
        return mSharedPreferences.getLong(key, default_value);
    }

    /**
     * 获取String型配置项
     * @param key key值
     * @return String型配置项，默认返回空
     */
    public String getString(String key) {
        // A missing key and a stored empty string both come back as "".
        return mSharedPreferences.getString(key, "");
    }

    /**
     * 获取String型配置项，default_value由指定参数设置
     * @param key key值
     * @param default_value 默认配置值
     * @return String型配置项
     */
    public String getString(String key, String default_value) {
        return mSharedPreferences.getString(key, default_value);
    }

    /**
     * 移除配置项
     * @param key key值
     */
    public void remove(String key) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            applyCompat(editor);
        }
    }

    /**
     * 设置布尔型配置项
     * @param key key值
     * @param value 配置值
     */
    public void setBoolean(String key, boolean value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, value);
            applyCompat(editor);
        }
    }

    /**
     * 设置int型配置项
     * @param key key值
     * @param value 配置值
     */
    public void setInt(String key, int value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putInt(key, value);
            applyCompat(editor);
        }
    }

    /**
     * 设置long型配置项
     * @param key key值
     * @param value 配置值
     */
    public void setLong(String key, long value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong(key, value);
            applyCompat(editor);
        }
    }

    /**
     * 设置String型配置项
     * @param key key值
     * @param value 配置值
     */
    public void setString(String key, String value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            applyCompat(editor);
        }
    }
}
