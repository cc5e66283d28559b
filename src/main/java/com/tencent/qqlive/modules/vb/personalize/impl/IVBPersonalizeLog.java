package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * The log the personal data module writes to.
 */
public interface IVBPersonalizeLog {
    void i(String tag, String log);

    void e(String tag, String log);
}
