/*
 * Contract for a fluent call that makes the following view operations wait.
 */
package com.lanvenex.tvagent.voice.view.utils;

public interface IDelayAction<T> {

    /**
     * 表示之后的操作都延迟
     */
    T delay(long delay);
}
