package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The checking and debug flags sent in the request head.
 */
public class VBPBFlagInfo {
    public boolean mIsChecking;
    public boolean mIsDebugEnabled;
}
