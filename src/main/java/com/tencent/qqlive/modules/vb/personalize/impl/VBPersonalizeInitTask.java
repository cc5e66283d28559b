package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * Sets up the personal data module: its log, then its store and worker, from which the saved
 * data is read back.
 */
public class VBPersonalizeInitTask {
    public static void init(IVBPersonalizeLog log, IVBPersonalizeKV kv, IVBPersonalizeThread thread) {
        VBPersonalizeLog.setLogImpl(log);
        VBPersonalizeManager.init(thread, kv);
    }
}
