/*
 * Static facade that forwards init to the IRemoteControlAbility registered through setImpl; with
 * none registered, init silently does nothing.
 */
package com.lanvenex.tvagent.ability.remotecontrol;

import android.content.Context;

public class RemoteControlAbility {

    private static IRemoteControlAbility sImpl;

    public static void init(Context context) {
        if (sImpl != null) {
            sImpl.init(context);
        }
    }

    public static void setImpl(IRemoteControlAbility impl) {
        sImpl = impl;
    }
}
