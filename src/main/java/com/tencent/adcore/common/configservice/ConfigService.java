package com.tencent.adcore.common.configservice;

import org.w3c.dom.Document;

import java.util.ArrayList;

/**
 * The SDK's config: values read by name ("/root/..." paths, or a name under /root/extra) from the
 * config document the server hands out, with the caller's default when a value is missing.
 */
public interface ConfigService {

    /** Told of failures while the config is fetched (feedback codes) or while it is applied. */
    interface YingGuangErrorListener {
        void onDoExcptionPing(Throwable throwable, String msg);

        void onDoFeedBackPing(String soid, int errorCode);
    }

    void refresh(String url);

    boolean getBoolean(String name, boolean defaultValue);

    double getDouble(String name, double defaultValue);

    int getInt(String name, int defaultValue);

    long getLong(String name, long defaultValue);

    String getString(String name, String defaultValue);

    ArrayList<String> getStringList(String name);

    void addListener(ConfigChangeListener listener);

    void removeListener(ConfigChangeListener listener);

    void addYingGuangErrorListener(YingGuangErrorListener listener);

    String getVersion();

    long getLastUpdateTime();

    Document dump();
}
