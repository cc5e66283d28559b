/*
 * Sets up the speech SDK once, when this class is first initialized: the static block routes SDK
 * logs into ALog, then initializes the client with the app context and logs the result code and
 * time taken. init() only logs, but calling it forces class initialization, which runs the static
 * block.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.tencent.ai.speech.sdk.AISpeechClient;
import com.tencent.ai.speech.sdk.AISpeechLog;

/**
 * Description: Ailab语音SDK初始化，类加载时只执行一次
 */
public class AilabClientInitializer {
    private static final String TAG = "AilabClientInitializer";

    static {
        long start = System.currentTimeMillis();
        AISpeechClient.getInstance().setAISpeechLogProxy(new AISpeechLog() {
            @Override
            public void LOG(int LOG_LEVEL, String TAG, String MSG) {
                // SDK levels 2 to 5 map to verbose, debug, info and warn; any other value is
                // logged as an error.
                if (LOG_LEVEL == 2) {
                    ALog.v(TAG, MSG);
                } else if (LOG_LEVEL == 3) {
                    ALog.d(TAG, MSG);
                } else if (LOG_LEVEL == 4) {
                    ALog.i(TAG, MSG);
                } else if (LOG_LEVEL == 5) {
                    ALog.w(TAG, MSG);
                } else {
                    ALog.e(TAG, MSG);
                }
            }
        });

        int errorCode = AISpeechClient.getInstance().init(AppContext.get());
        long takeMillis = System.currentTimeMillis() - start;
        ALog.i(TAG, "init result: " + errorCode + " take millis: " + takeMillis);
    }

    /**
     * 触发类加载，从而完成SDK初始化
     */
    public static void init() {
        ALog.i(TAG, "init");
    }
}
