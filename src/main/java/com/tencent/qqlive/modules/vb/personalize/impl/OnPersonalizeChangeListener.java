package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * Watches one key of the personal data store; the store sets updateValue and the writing process's
 * name before it calls back.
 */
public class OnPersonalizeChangeListener {
    public final String key;
    public Object updateValue;
    public String mCallerProcessName;

    public OnPersonalizeChangeListener(String key) {
        this.key = key;
    }

    public void onValueUpdate() {
        VBPersonalizeLog.i(VBPersonalizeLog.OBSERVABLE, "value update: " + key + " from " + mCallerProcessName);
    }
}
