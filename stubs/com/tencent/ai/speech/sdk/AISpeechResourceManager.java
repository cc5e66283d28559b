// Stand-in for the AI Lab speech SDK's entry (com.tencent.ai.speech.sdk), which can't be had: the client
// hands out the speech services the app carries, by name; without one a name gives no service.
package com.tencent.ai.speech.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * Forgets which copy of the models is in place, so the next check copies them again.
     */
    public void resetSdkVersion(Context context) {
        context.getSharedPreferences("aispeech", 0).edit().remove("models_copied").apply();
    }

    /**
     * Copies the models that the app's assets carry (assets/AISpeech) to files/AISpeech, once.
     */
    public void checkAndCopyModelFile(Context context) {
        if (context.getSharedPreferences("aispeech", 0).getBoolean("models_copied", false)) {
            return;
        }
        try {
            copy(context, "AISpeech", new File(context.getFilesDir(), "AISpeech"));
            context.getSharedPreferences("aispeech", 0).edit().putBoolean("models_copied", true).apply();
        } catch (IOException e) {
            AISpeechClient.getInstance().log(android.util.Log.WARN, "AISpeechResourceManager", "models not copied: " + e);
        }
    }

    private static void copy(Context context, String asset, File target) throws IOException {
        String[] children = context.getAssets().list(asset);
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copy(context, asset + "/" + child, new File(target, child));
            }
            return;
        }
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
