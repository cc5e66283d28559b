/*
 * Server end of the key/value remote interface, answering lookups from VoiceProcessRemoteCaller.
 * Of all the getters, only getString for tm_address and getInt for tm_port return live values,
 * read from VoiceInterfaceService's static getters. Every other get returns its default, every put
 * returns false without storing, and call only logs and returns null. onCreate and onDestroy keep
 * a static reference to the running service, and onStartCommand wraps the base result with the
 * pandoraex monitor hooks.
 */
package com.lanvenex.tvagent.remote;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.service.VoiceInterfaceService;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;

/**
 * 运行在语音进程的远程服务端
 */
public class VoiceProcessRemoteService extends AbsRemoteInterfaceService {
    private static final String TAG = "VoiceProcessRemoteService";

    /**
     * Must match the keys in VoiceProcessRemoteCaller.
     */
    private static final String KEY_ADDRESS = "tm_address";
    private static final String KEY_PORT = "tm_port";
    /**
     * Assigned in onCreate and cleared in onDestroy, so it is non-null only while the service is
     * alive.
     */
    private static VoiceProcessRemoteService sInstance;

    @Override
    public Bundle call(String method, Bundle arg, IRemoteCallback callback) {
        ALog.i(TAG, "call method=" + method + " params=" + arg + " callback=" + callback);
        return null;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public Bundle getBundle(String key, Bundle defaultValue) {
        return defaultValue;
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return defaultValue;
    }

    /**
     * TextUtils.isEmpty covers both null and "", which also keeps a null key away from the String
     * switch, where it would throw; e.g. getInt("tm_port", 0) returns
     * VoiceInterfaceService.getServerPort(), while getInt("x", 5) returns 5.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        switch (key) {
            case KEY_PORT: {
                return VoiceInterfaceService.getServerPort();
            }
        }
        return defaultValue;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    /**
     * Same pattern as getInt: only tm_address is answered live, and an empty, null or unknown key
     * yields defaultValue.
     */
    @Override
    public String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        switch (key) {
            case KEY_ADDRESS: {
                return VoiceInterfaceService.getServerAddress();
            }
        }
        return defaultValue;
    }

    @Override
    public void onCreate() {
        // The static reference is set before super.onCreate runs.
        sInstance = this;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sInstance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The auto-start hook runs before the base method, and the base method's return value is
        // passed through MethodMonitor, whose result becomes the return value.
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        return MethodMonitor.afterServiceOnStartCommand(super.onStartCommand(intent,flags,startId), this, intent, flags, startId);
    }

    /**
     * Writes are refused: this and every put method below store nothing and return false.
     */
    @Override
    public boolean putBoolean(String key, boolean value) {
        return false;
    }

    @Override
    public boolean putBundle(String key, Bundle value) {
        return false;
    }

    @Override
    public boolean putDouble(String key, double value) {
        return false;
    }

    @Override
    public boolean putInt(String key, int value) {
        return false;
    }

    @Override
    public boolean putLong(String key, long value) {
        return false;
    }

    @Override
    public boolean putString(String key, String value) {
        return false;
    }
}
