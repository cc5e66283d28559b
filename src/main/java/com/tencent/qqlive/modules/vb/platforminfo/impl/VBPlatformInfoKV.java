/*
 * Static proxy that forwards key-value reads, writes and change-listener registration to one
 * IVBPlatformInfoKV implementation installed through setKVImpl. Until a non-null implementation is
 * installed, every other method does nothing useful: reads return 0, "" or null instead of the
 * caller's default, writes are dropped, and listener calls return false. The field is a plain
 * static shared by all callers, so the implementation has to be installed before the first read,
 * write or registration.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * 存储的kv代理类
 */
class VBPlatformInfoKV {

    /**
     * Shared by every method here; null means no backend yet, and it is replaced wholesale by
     * setKVImpl.
     */
    private static IVBPlatformInfoKV sPlatformInfoKV;

    static float getFloat(String key, float defaultValue) {
        if (sPlatformInfoKV == null) {
            // Returns 0 rather than defaultValue, so getInteger(key, -1) yields 0 before setKVImpl
            // runs.
            return 0;
        }
        return sPlatformInfoKV.getFloat(key, defaultValue);
    }

    static int getInteger(String key, int defaultValue) {
        if (sPlatformInfoKV == null) {
            return 0;
        }
        return sPlatformInfoKV.getInteger(key, defaultValue);
    }

    static public <T> T getObjSync(String key, Class<T> valueClz) {
        if (sPlatformInfoKV == null) {
            return null;
        }
        return sPlatformInfoKV.getObjSync(key, valueClz);
    }

    static String getString(String key, String defaultValue) {
        if (sPlatformInfoKV == null) {
            // Returns "" rather than defaultValue when no backend is installed.
            return "";
        }
        return sPlatformInfoKV.getString(key, defaultValue);
    }

    static void put(String key, int value, boolean async) {
        if (sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.put(key, value, async);
    }

    static void putObjSync(String key, Object obj, boolean async) {
        if (sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.putObjSync(key, obj, async);
    }

    /**
     * A listener registered before setKVImpl gets false and is not remembered, so it is not
     * retried once a backend arrives.
     */
    public static boolean registerOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {
        if (sPlatformInfoKV == null) {
            return false;
        }
        return sPlatformInfoKV.registerOnChangeListener(listener);
    }

    static void setKVImpl(IVBPlatformInfoKV platformInfoKV) {
        sPlatformInfoKV = platformInfoKV;
    }

    public static boolean unRegisterOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {
        if (sPlatformInfoKV == null) {
            return false;
        }
        return sPlatformInfoKV.unRegisterOnChangeListener(listener);
    }

    static void put(String key, float value, boolean async) {
        if (sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.put(key, value, async);
    }

    static void put(String key, String value, boolean async) {
        if (sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.put(key, value, async);
    }

}
