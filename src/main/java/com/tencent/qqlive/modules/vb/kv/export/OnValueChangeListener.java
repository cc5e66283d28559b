package com.tencent.qqlive.modules.vb.kv.export;

/**
 * Watches one key of a key-value store. The store sets updateValue and the writing process's name
 * just before it calls back.
 */
public class OnValueChangeListener {
    public final String key;
    public Object updateValue;
    public String mCallerProcessName;

    public OnValueChangeListener(String key) {
        this.key = key;
    }

    public void onValueUpdateSuccess() {
    }

    public void onValueUpdateFail() {
    }
}
