package com.tencent.qqlive.tvkplayer.qqliveasset.function;

import java.lang.reflect.Method;

/**
 * A player function run by a trigger: it knows the trigger method and arguments that started it.
 */
public interface ITVKFunction {
    Method getCurrentTriggerMethod();

    Object[] getCurrentTriggerArgs();
}
