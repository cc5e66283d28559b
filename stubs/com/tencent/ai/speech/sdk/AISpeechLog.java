// Stand-in for the AI Lab speech SDK's entry (com.tencent.ai.speech.sdk), which can't be had: the client
// hands out the speech services the app carries, by name; without one a name gives no service.
package com.tencent.ai.speech.sdk;

public interface AISpeechLog {
    /**
     * LOG_LEVEL follows the android.util.Log priorities.
     */
    void LOG(int LOG_LEVEL, String TAG, String MSG);
}
