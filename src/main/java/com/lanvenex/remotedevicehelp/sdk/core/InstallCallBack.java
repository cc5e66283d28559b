/*
 * Callback contract for an APK install: onInstalled gives the final InstalledCode and a message,
 * and onInstalling streams InstallingCode events with a progress value and an optional result.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

public interface InstallCallBack {
    interface InstalledCode {
        int SUCCESS = 0;
        int FAIL = 1001;
        int NO_INSTALL_APK = 1002;
        int CANCEL_INPUT_SESSION = 1003;
        int NO_SESSION_ID = 1004;
        int WRONG_SESSION = 1005;
        int NEED_ACTIVITY = 1006;
        int NOT_ENOUGH_SPACE = 1007;
        int TIME_OUT = 1008;

        /**
         * Codes 3001 to 3004 split connection failures by exception kind, apart from the 1001 to
         * 1008 install failures.
         */
        int CONNECT_FAIL_IO = 3001;
        int CONNECT_FAIL_INTERRUPTED = 3002;
        int CONNECT_FAIL_ILLEGAL_STATE = 3003;
        int CONNECT_FAIL_EXCEPTION = 3004;
    }

    void onInstalled(int code, String msg);

    interface InstallingCode {
        int STARTED = 0;
        int UPDATE_PROGRESS_BAR = 1;
    }
    void onInstalling(int code, int progress, Object result);
}
