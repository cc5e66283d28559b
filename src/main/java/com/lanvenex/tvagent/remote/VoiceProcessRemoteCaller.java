/*
 * Client side of a key/value remote interface whose server is VoiceProcessRemoteService inside
 * this app's own package; init binds to it, destroy unbinds, and the two getters read the
 * transmission server's address and port through keys that service answers.
 */
package com.lanvenex.tvagent.remote;

import android.content.Context;

/**
 * 语音进程远程调用
 */
public class VoiceProcessRemoteCaller extends AbsRemoteInterfaceCaller {
    /**
     * These key strings must match VoiceProcessRemoteService's KEY_ADDRESS and KEY_PORT, or the
     * lookups fall back to their defaults.
     */
    private static final String KEY_ADDRESS = "tm_address";
    private static final String KEY_PORT = "tm_port";
    private static volatile VoiceProcessRemoteCaller sInstance;

    public VoiceProcessRemoteCaller(Context context) {
        super(context, context.getPackageName(),
                VoiceProcessRemoteService.class.getName());
    }

    /**
     * Double-checked locking on a volatile field; the application context is stored so no Activity
     * is kept alive, and the context passed on any later call is ignored.
     */
    public static VoiceProcessRemoteCaller getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VoiceProcessRemoteCaller.class) {
                if (sInstance == null) {
                    sInstance = new VoiceProcessRemoteCaller(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void destroy() {
        unbindRemoteService();
    }

    public String getTmServerAddress() {
        // The second argument is the default handed to getString; getTmServerPort likewise passes
        // 0 to getInt.
        return getString(KEY_ADDRESS, "0.0.0.0");
    }

    public int getTmServerPort() {
        return getInt(KEY_PORT, 0);
    }

    public void init() {
        bindRemoteService();
    }
}
