package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * Whether the app runs under review checking and with debugging on.
 */
public class VBFlagInfo {
    public boolean mIsChecking;
    public boolean mIsDebugEnabled;
}
