package com.tencent.qqlive.oneprefs;

/**
 * The logger that {@link OnePrefsConfig#setLogger} installs for the preference store.
 */
class Log {
    static volatile OnePrefsConfig.Logger sLogger;
}
