/*
 * Declares the storage that the platform info module sits on. init names the backing file;
 * VBPlatformInfoInitTask passes vb_platform_info before it hands the store to VBPlatformInfoKV.
 * Typed getters take a fallback value, and puts carry an async flag.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * The key-value store the platform info module keeps its facts in, with change listeners.
 */
public interface IVBPlatformInfoKV {
    void init(String kvFilename);

    int getInteger(String key, int defaultValue);

    float getFloat(String key, float defaultValue);

    String getString(String key, String defaultValue);

    <T> T getObjSync(String key, Class<T> valueClz);

    void put(String key, int value, boolean async);

    void put(String key, float value, boolean async);

    void put(String key, String value, boolean async);

    void putObjSync(String key, Object obj, boolean async);

    /**
     * Each listener watches the single key fixed in its constructor, and reads the new value from
     * updateValue.
     */
    boolean registerOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener);

    boolean unRegisterOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener);
}
