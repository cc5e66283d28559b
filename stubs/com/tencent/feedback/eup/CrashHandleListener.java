// Stand-in for the crash reporting SDK (com.tencent.feedback), which can't be had: crashes are handed
// to the app's listener and kept in a local file; nothing is uploaded.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    void onCrashHandleStart(boolean isNativeCrashed);

    boolean onCrashSaving(boolean isNativeCrashed, String crashType, String crashMessage, String crashStack,
            int crashCode, long crashTime, String tombPath, String callStackPath, String osVersion, String extraPath);

    byte[] getCrashExtraData(boolean isNativeCrashed, String crashType, String crashMessage, String crashStack,
            int crashCode, long crashTime);

    String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashMessage, String crashStack,
            int crashCode, long crashTime);

    boolean onCrashHandleEnd(boolean isNativeCrashed);
}
