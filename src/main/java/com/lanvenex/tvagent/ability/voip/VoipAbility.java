/*
 * Static holder for the active IVoipAbility; init forwards to it and does nothing until setImpl
 * has supplied an implementation.
 */
package com.lanvenex.tvagent.ability.voip;

import android.content.Context;

public class VoipAbility {

    private static IVoipAbility sImpl;

    /**
     * 设置不同的实现
     */
    public static void setImpl(IVoipAbility ability) {
        sImpl = ability;
    }

    /**
     * 模块初始化
     */
    public static void init(Context context) {
        if (sImpl != null) {
            sImpl.init(context);
        }
    }
}
