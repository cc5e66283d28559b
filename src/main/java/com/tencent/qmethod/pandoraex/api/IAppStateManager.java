package com.tencent.qmethod.pandoraex.api;

/**
 * Tells whether the app is in front; set on PandoraEx to replace its own tracking.
 */
public interface IAppStateManager {
    boolean isAppOnForeground();
}
