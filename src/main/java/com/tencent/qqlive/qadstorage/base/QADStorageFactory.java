package com.tencent.qqlive.qadstorage.base;

/**
 * Makes the stores of the ad modules, each one SharedPreferences file.
 */
public class QADStorageFactory {
    public static Storage newInstance(String name) {
        return new QADPrefsStorage(name);
    }
}
