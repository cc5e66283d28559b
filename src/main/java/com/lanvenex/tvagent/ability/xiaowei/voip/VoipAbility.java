/*
 * Static facade over the IVoipAbility registered through setImpl, forwarding init, getProductId
 * and the VoIP support flag. Without an implementation, init does nothing and getProductId returns
 * -1.
 */
package com.lanvenex.tvagent.ability.xiaowei.voip;

import android.content.Context;

import com.lanvenex.tvagent.ability.xiaowei.voip.model.IVoipAbility;
import com.lanvenex.tvagent.ability.xiaowei.voip.model.VoipConfig;

public class VoipAbility {

    private static IVoipAbility sImpl;

    public static void init(Context context) {
        if (sImpl != null) {
            sImpl.init(context);
        }
    }

    public static int getProductId() {
        if (sImpl != null) {
            return sImpl.getProductId();
        }
        return -1;
    }

    public static void setImpl(IVoipAbility xwAbility) {
        sImpl = xwAbility;
    }

    /**
     * VoipConfig.setVoipSupported runs even when no implementation is registered, so it does not
     * depend on setImpl being called first.
     */
    public static void setVoipSupported(boolean supported) {
        if (sImpl != null) {
            sImpl.setVoipSupported(supported);
        }
        VoipConfig.setVoipSupported(supported);
    }
}
