/*
 * Chooses the transport protocol for voice sessions and falls back from the default to HTTP echo
 * after repeated unavailability errors. getTransferType checks a test override first, then
 * FORCE_TRANSFER_TYPE, then the server config. Callers report each session's outcome through
 * onCollectError and onCollectSuccess, which update the shared static Record.
 * getTransferTypeByConfig reads that record to decide whether a fallback period is active. Echo
 * sessions never change the record.
 */
package com.lanvenex.tvagent.voice.recognizer;

import static com.lanvenex.tvagent.voice.recognizer.TransferConfig.TRANSFER_HTTP_ECHO;
import static com.lanvenex.tvagent.voice.recognizer.TransferConfig.TRANSFER_WEB_SOCKET;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.voice.debug.TestConfig;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;

public class TransferPolicy {
    private static final String TAG = "TransferPolicy";

    /**
     * Stays null until the first non-echo report, and null is read as no errors.
     */
    private static Record sRecord;

    /**
     * 强制指定传输协议类型
     */
    public static final String FORCE_TRANSFER_TYPE = null;

    // 最大化收集链接不可用的错误次数
    public static final int COLLECT_TRANSFER_ERROR_LIMIT = 2;

    // 发生不可用错误之后，在多少时间内开启回退echo保持期
    public static final long TRANSFER_ROLLBACK_ECHO_TIME = 4 * 60 * 60 * 1000L;

    /**
     * 选择合适的传输协议，通过指定命令、查询测试配置、查询rt配置，以便确定合适的传输协议
     */
    public static String getTransferType() {

        // 通过指定命令优先选择或本地强制
        String type = TestConfig.getInstance().getTransferType();
        if (!TextUtils.isEmpty(type)) {
            // Any test value other than "echo" maps to websocket; for example, "chunk" becomes
            // websocket.
            type = TRANSFER_HTTP_ECHO.equals(type) ? TRANSFER_HTTP_ECHO : TRANSFER_WEB_SOCKET;
            ALog.i(TAG, "test config transfer type: " + type);
            return type;
        }

        // While this constant is null, TextUtils.isEmpty returns true and the branch is skipped.
        if (!TextUtils.isEmpty(FORCE_TRANSFER_TYPE)) {
            ALog.i(TAG, "local force transfer type: " + FORCE_TRANSFER_TYPE);
            return FORCE_TRANSFER_TYPE;
        }

        // 通过rt下发配置决定协议
        TransferConfig config = TransferConfig.getData();
        if (config != null) {
            type = getTransferTypeByConfig(config);
            ALog.i(TAG, "config policy transfer type: " + type);

        } else {// 取默认配置
            type = getTransferTypeByConfig(TransferConfig.DEFAULT_INSTANCE);
            ALog.i(TAG, "default policy transfer type: " + type);
        }

        return type;
    }

    private static String getTransferTypeByConfig(TransferConfig config) {

        // Fallback applies only when the default is not echo and rollback is enabled.
        if (TRANSFER_HTTP_ECHO.equals(config.defaultType) || !config.rollbackEcho) {
            VoiceSessionLogger.logRollbackEcho(0);
            return config.defaultType;
        }

        // With a limit of 2, one error keeps the default, and a second error switches sessions to
        // echo.
        if (sRecord == null || sRecord.collectErrorTimes < COLLECT_TRANSFER_ERROR_LIMIT) {
            VoiceSessionLogger.logRollbackEcho(0);
            return config.defaultType;
        }

        long currTime = SystemClock.elapsedRealtime();
        // The window is measured from the last error on the boot-based clock. After it expires the
        // count stays at or above the limit, so a single new error restarts the window and brings
        // echo back at once.
        if (currTime > (sRecord.lastCollectErrorTime + TRANSFER_ROLLBACK_ECHO_TIME)) {// 超过回退保持期，尝试恢复默认协议
            ALog.e(TAG, "websocket unavailable time over, try resume websocket");
            VoiceSessionLogger.logRollbackEcho(4);
            return config.defaultType;
        }

        // Logs 2 on entering fallback and 3 while it is kept; elsewhere, 0 means default, 1 means
        // an error was counted and 4 means the window expired. The flag is cleared only by
        // resetAsSuccess.
        if (!sRecord.isInRollbackEcho) {
            sRecord.isInRollbackEcho = true;
            VoiceSessionLogger.logRollbackEcho(2);
            ALog.i(TAG, "websocket unavailable, rollback echo rolling");

        } else {
            VoiceSessionLogger.logRollbackEcho(3);
            ALog.i(TAG, "websocket unavailable, rollback echo keeping");
        }
        return TRANSFER_HTTP_ECHO;
    }

    /**
     * Only errorCode is checked; errorMessage is not used.
     */
    private static boolean isUnavailableError(int errorCode, String errorMessage) {
        boolean result = AilabRecognizerError.isEnhancedTransferUnavailableError(errorCode);
        return result;
    }

    public static void onCollectError(String sessionId, String transfer, int errorCode, String errorMessage) {
        ALog.e(TAG, "onCollectError errorCode: " + errorCode + " errorMsg: " + errorMessage);
        // Errors on echo sessions are not counted, so fallback is triggered only by failures of
        // the other protocol.
        if (TRANSFER_HTTP_ECHO.equals(transfer)) {
            return;
        }

        if (!isUnavailableError(errorCode, errorMessage)) {
            ALog.e(TAG, "onCollectError is not a websocket unavailable error");
            return;
        }

        // The record is created on the first qualifying error and published after it is updated.
        Record record = sRecord;
        if (record == null) {
            record = new Record();
        }

        record.collectErrorTimes++;
        record.lastCollectErrorTime = SystemClock.elapsedRealtime();

        VoiceSessionLogger.logRollbackEcho(1);

        ALog.e(TAG, "onCollectError a websocket unavailable error, errorTimes=" + record.collectErrorTimes);
        sRecord = record;
    }

    public static void onCollectSuccess(String sessionId, String transfer, String result) {
        ALog.i(TAG, "onCollectSuccess result: " + result);
        if (TRANSFER_HTTP_ECHO.equals(transfer)) {
            return;
        }

        Record record = sRecord;
        if (record == null) {
            record = new Record();
        }

        // A success on a non-echo session clears the count, the time and the fallback flag, which
        // ends any fallback.
        record.resetAsSuccess();

        ALog.e(TAG, "onCollectSuccess resetAsSuccess");
        sRecord = record;
    }

    private static class Record {
        boolean checkPass;

        long lastCheckErrorTime;

        int collectErrorTimes;// 错误次数

        long lastCollectErrorTime;// 最后一次错误发生时间点

        boolean isInRollbackEcho;// 是否处于回退echo协议中

        void resetAsSuccess() {
            checkPass = true;
            lastCheckErrorTime = 0;
            collectErrorTimes = 0;
            lastCollectErrorTime = 0;
            isInRollbackEcho = false;
        }
    }

    /**
     * Three errors at time 0 exceed the limit, so getTransferTypeByConfig returns echo while
     * elapsedRealtime is at most 14,400,000 ms, and the default after that.
     */
    public static void setupRecordForUnitTest() {
        Record record = new Record();
        record.collectErrorTimes = COLLECT_TRANSFER_ERROR_LIMIT + 1;
        record.lastCollectErrorTime = 0;

        sRecord = record;
    }

    /**
     * Returns websocket regardless of config or fallback state.
     */
    public static String getEnhancedTransferType() {
        return TRANSFER_WEB_SOCKET;
    }
}
