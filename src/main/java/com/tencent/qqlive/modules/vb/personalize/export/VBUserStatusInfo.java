package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * The user's status: its key, session code, expiry and special zone.
 */
public class VBUserStatusInfo {
    public String mUserStatusKey;
    public String mSessionCode;
    public long mExpiredTime;
    public boolean mIsSpecialZone;
}
