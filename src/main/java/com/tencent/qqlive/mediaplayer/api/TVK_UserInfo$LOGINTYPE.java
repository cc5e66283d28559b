package com.tencent.qqlive.mediaplayer.api;

/**
 * How the user signed in; TVK_UserInfo starts at OTHERS.
 */
public enum TVK_UserInfo$LOGINTYPE {
    OTHERS
}
