// Stand-in for the AI Lab speech SDK's entry (com.tencent.ai.speech.sdk), which can't be had: the client
// hands out the speech services the app carries, by name; without one a name gives no service.
package com.tencent.ai.speech.sdk;

import android.content.Context;

import java.io.File;

/**
 * Where the speech models are kept: the models directory of the app.
 */
public class AISpeechResourceManager {
    private static final AISpeechResourceManager INSTANCE = new AISpeechResourceManager();

    public static AISpeechResourceManager getInstance() {
        return INSTANCE;
    }

    public String getResourceDir() {
        Context context = AISpeechClient.getInstance().getContext();
        return context == null ? "" : new File(context.getFilesDir(), "aispeech").getAbsolutePath();
    }
}
