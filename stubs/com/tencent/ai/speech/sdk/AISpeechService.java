// Stand-in for the AI Lab speech SDK's entry (com.tencent.ai.speech.sdk), which can't be had: the client
// hands out the speech services the app carries, by name; without one a name gives no service.
package com.tencent.ai.speech.sdk;

import java.util.HashMap;

public interface AISpeechService {
    void registerListener(EventListener listener);

    void unregisterListener();

    void send(String command, HashMap params, byte[] data);
}
