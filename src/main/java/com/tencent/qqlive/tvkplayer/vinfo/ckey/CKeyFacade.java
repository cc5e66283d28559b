/*
 * Keeps the inputs from which the CKey is made. The static setInterface records the app version
 * and channel, shared by the whole process. init stores the context, key and GUID on the single
 * instance. Every field is volatile, so a value written on one thread is visible to others.
 */
package com.tencent.qqlive.tvkplayer.vinfo.ckey;

import android.content.Context;

/**
 * Holds what the video info requests' CKey is made from: the app's version, channel, key and GUID.
 */
public class CKeyFacade {

    private static final CKeyFacade INSTANCE = new CKeyFacade();

    private static volatile String sAppVer = "";
    private static volatile String sChannelId = "";

    private volatile Context mContext;
    private volatile String mCKey = "";
    private volatile String mGuid = "";

    public static CKeyFacade instance() {
        return INSTANCE;
    }

    /**
     * The two Object arguments are ignored. Null version or channel strings become "".
     */
    public static void setInterface(String appVer, String channelId, Object reserved1, Object reserved2) {
        sAppVer = appVer == null ? "" : appVer;
        sChannelId = channelId == null ? "" : channelId;
    }

    public void init(Context context, String ckey, String guid) {
        // The application context is kept, not the one passed in, so the instance does not hold on
        // to the caller's Activity.
        mContext = context == null ? null : context.getApplicationContext();
        mCKey = ckey == null ? "" : ckey;
        mGuid = guid == null ? "" : guid;
    }
}
