// Stand-in for the AI Lab speech SDK's entry (com.tencent.ai.speech.sdk), which can't be had: the client
// hands out the speech services the app carries, by name; without one a name gives no service.
package com.tencent.ai.speech.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AISpeechClient {
    public static final int INIT_OK = 0;
    public static final int INIT_NO_CONTEXT = -1;

    /**
     * The speech services the app carries, by name.
     */
    private static final String[][] SERVICES = {
        {"asr", "com.tencent.ai.speech.service.asr.AISpeechServiceAsr"},
        {"oneshot", "com.tencent.ai.speech.service.oneshot.AISpeechServiceOneshotImpl"},
        {"tts", "com.tencent.ai.speech.service.tts.AISpeechServiceTtsImpl"},
    };

    private static final AISpeechClient INSTANCE = new AISpeechClient();

    private final Map<String, AISpeechService> services = new HashMap<>();
    private volatile AISpeechLog logProxy;
    private Context context;

    public static AISpeechClient getInstance() {
        return INSTANCE;
    }

    public void setAISpeechLogProxy(AISpeechLog proxy) {
        logProxy = proxy;
    }

    public void log(int level, String tag, String msg) {
        AISpeechLog proxy = logProxy;
        if (proxy != null) {
            proxy.LOG(level, tag, msg);
        } else {
            android.util.Log.println(level, tag, msg);
        }
    }

    public synchronized int init(Context context) {
        if (context == null) {
            return INIT_NO_CONTEXT;
        }
        this.context = context.getApplicationContext();
        return INIT_OK;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The service of the name, made once; null when the app does not carry it.
     */
    public synchronized AISpeechService getService(String name) {
        AISpeechService service = services.get(name);
        if (service != null) {
            return service;
        }
        for (String[] entry : SERVICES) {
            if (entry[0].equals(name)) {
                try {
                    service = create(Class.forName(entry[1]));
                    services.put(name, service);
                } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                    log(android.util.Log.WARN, "AISpeechClient", "no service " + name + ": " + e);
                }
            }
        }
        return service;
    }

    /**
     * The services are made with the app context, and a mode of 0 where they take one.
     */
    private AISpeechService create(Class<?> serviceClass) throws ReflectiveOperationException {
        try {
            return (AISpeechService) serviceClass.getConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            return (AISpeechService) serviceClass.getConstructor(Context.class, int.class).newInstance(context, 0);
        }
    }
}
