/*
 * Static facade that forwards init and getProductId to the IXWAbility registered through setImpl.
 * Without one, init does nothing.
 */
package com.lanvenex.tvagent.ability.xiaowei.share;

import android.content.Context;

import com.lanvenex.tvagent.ability.xiaowei.IXWAbility;

public class ShareAbility {

    private static IXWAbility sImpl;

    public static void init(Context context) {
        if (sImpl != null) {
            sImpl.init(context);
        }
    }

    public static int getProductId() {
        if (sImpl != null) {
            return sImpl.getProductId();
        }
        // -1 signals that no implementation is registered.
        return -1;
    }

    public static void setImpl(IXWAbility xwAbility) {
        sImpl = xwAbility;
    }
}
