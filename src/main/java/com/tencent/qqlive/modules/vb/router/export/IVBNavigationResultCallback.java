package com.tencent.qqlive.modules.vb.router.export;

/**
 * Told how a navigation ended.
 */
public interface IVBNavigationResultCallback {
    boolean routeFinish(VBPostcard postcard, VBNavigationResultCode code);
}
