/*
 * Stores and reads key/value pairs in one Android SharedPreferences file, chosen by name, behind
 * the Storage interface. Primitive values go straight to the matching SharedPreferences getter or
 * putter. Any other object is written as a Gson JSON string and parsed back into a requested
 * class. Writes use apply(), and every call catches Throwable: writes then do nothing, and a typed
 * read that fails deletes its key and returns the caller's default (or null).
 */
package com.tencent.qqlive.qadstorage.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.Map;

public class QADPrefsStorage implements Storage {
    private SharedPreferences sharedPrefs;

    QADPrefsStorage(String name) {
        // A null or empty name falls back to the default storage name, so every unnamed instance
        // opens the same preferences file.
        name = TextUtils.isEmpty(name) ? StorageNames.DEFAULT_QAD_SP_STORAGE_NAME : name;
        sharedPrefs = QADUtil.getSharedPreferences(name);
    }

    public void clear() {
        try {
            sharedPrefs.edit().clear().apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean contains(String key) {
        try {
            return sharedPrefs.contains(key);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String[] getAllKeys() {
        try {
            String[] keys = null;
            // An installed service handler gets the first chance to list the keys; a missing
            // handler or a null answer from it falls through to reading the whole map below.
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                keys = serviceHandler.getAllKeys(sharedPrefs);
            }

            if (keys == null) {
                Map<String, ?> all = sharedPrefs.getAll();
                // Sizing the array to the map lets toArray fill it directly; an empty file yields
                // an empty array, not null.
                keys = all.keySet().toArray(new String[all.size()]);
            }
            return keys;
        } catch (Throwable e) {
            e.printStackTrace();
            // Null means the listing itself failed, which callers have to tell apart from an empty
            // array.
            return null;
        }
    }

    @Override
    public void put(String key, String value) {
        try {
            sharedPrefs.edit().putString(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String get(String key, String defaultValue) {
        try {
            return sharedPrefs.getString(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            // SharedPreferences throws ClassCastException when the key holds another type, for
            // example an int read with getString; removing the entry makes later reads return the
            // default instead of failing again.
            remove(key);
            return defaultValue;
        }
    }

    @Override
    public void remove(String key) {
        try {
            sharedPrefs.edit().remove(key).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void put(String key, boolean value) {
        try {
            sharedPrefs.edit().putBoolean(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        try {
            return sharedPrefs.getBoolean(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            remove(key);
            return defaultValue;
        }
    }

    @Override
    public void put(String key, int value) {
        try {
            sharedPrefs.edit().putInt(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int get(String key, int defaultValue) {
        try {
            return sharedPrefs.getInt(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            remove(key);
            return defaultValue;
        }
    }

    @Override
    public void put(String key, long value) {
        try {
            sharedPrefs.edit().putLong(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void put(String key, float value) {
        try {
            sharedPrefs.edit().putFloat(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public long get(String key, long defaultValue) {
        try {
            return sharedPrefs.getLong(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            remove(key);
            return defaultValue;
        }
    }

    @Override
    public <T> void put(String key, T value) {
        try {
            Gson g = new GsonBuilder().disableHtmlEscaping().create();
            String jsonData = g.toJson(value);

            sharedPrefs.edit().putString(key, jsonData).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public float get(String key, float defaultValue) {
        try {
            return sharedPrefs.getFloat(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            remove(key);
            return defaultValue;
        }
    }

    @Override
    public <T> T get(String key, Class<T> classOfT) {
        try {
            // A missing key gives null, and Gson.fromJson returns null for a null string rather
            // than throwing.
            String jsonData = sharedPrefs.getString(key, null);

            Gson gson = new Gson();
            return gson.fromJson(jsonData, classOfT);
        } catch (Throwable e) {
            e.printStackTrace();
            // Malformed JSON or a non-string entry lands here: the key is deleted and null
            // returned, so null means either absent or unreadable data.
            remove(key);
            return null;
        }
    }
}
