/*
 * Lets the host app report whether it is currently in the foreground.
 */
package com.tencent.qmethod.protection.api;

public interface IAppStateManager {
    boolean isAppOnForeground();
}
