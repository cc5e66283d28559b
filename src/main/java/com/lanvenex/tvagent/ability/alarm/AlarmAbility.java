/*
 * Static entry point that forwards initialization to the IAlarmAbility registered through setImpl,
 * and init does nothing until one is set.
 */
package com.lanvenex.tvagent.ability.alarm;

public class AlarmAbility {
    private static IAlarmAbility sImpl;

    public static void setImpl(IAlarmAbility impl) {
        sImpl = impl;
    }

    public static void init() {
        if (sImpl != null) {
            sImpl.init();
        }
    }
}
