package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The user's status sent in the request head: its key, session code, expiry and special zone.
 */
public class VBPBUserStatusInfo {
    public String mUserStatusKey;
    public String mSessionCode;
    public long mExpiredTime;
    public boolean mIsSpecialZone;
}
