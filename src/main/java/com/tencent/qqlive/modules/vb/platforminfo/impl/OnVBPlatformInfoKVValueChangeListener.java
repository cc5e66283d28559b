package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * Watches one key of the platform info store; the store sets updateValue before it calls back.
 */
public abstract class OnVBPlatformInfoKVValueChangeListener {
    public final String key;
    public Object updateValue;

    public OnVBPlatformInfoKVValueChangeListener(String key) {
        this.key = key;
    }

    public abstract void onValueChange();
}
