// Stand-in for the crash reporting SDK (com.tencent.feedback), which can't be had: crashes are handed
// to the app's listener and kept in a local file; nothing is uploaded.
package com.tencent.feedback.eup;

public class CrashStrategyBean {
    boolean enableNativeCrashMonitor;
    boolean enableAnrCrashMonitor;
    boolean enableCatchAnrTrace;
    boolean merged;
    boolean storeCrashSdcard;
    int crashSdcardMaxSize = 1024 * 1024;
    int maxLogLength = 10 * 1024;
    String storeDirectoryPath;
    CrashHandleListener crashHandler;

    public void setEnableNativeCrashMonitor(boolean enable) {
        enableNativeCrashMonitor = enable;
    }

    public void setEnableANRCrashMonitor(boolean enable) {
        enableAnrCrashMonitor = enable;
    }

    public void setEnableCatchAnrTrace(boolean enable) {
        enableCatchAnrTrace = enable;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public void setStoreCrashSdcard(boolean store) {
        storeCrashSdcard = store;
    }

    public void setCrashSdcardMaxSize(int size) {
        crashSdcardMaxSize = size;
    }

    public void setMaxLogLength(int length) {
        maxLogLength = length;
    }

    public void setStoreDirectoryPath(String path) {
        storeDirectoryPath = path;
    }

    public void setCrashHandler(CrashHandleListener handler) {
        crashHandler = handler;
    }
}
