/*
 * Static facade that forwards init to the ITransmissionAbility registered through setImpl; with
 * none registered, init silently does nothing.
 */
package com.lanvenex.tvagent.ability.transmission;

import android.content.Context;

public class TransmissionAbility {

    private static ITransmissionAbility sImpl;

    public static void init(Context context) {
        if (sImpl != null) {
            sImpl.init(context);
        }
    }

    public static void setImpl(ITransmissionAbility impl) {
        sImpl = impl;
    }
}
