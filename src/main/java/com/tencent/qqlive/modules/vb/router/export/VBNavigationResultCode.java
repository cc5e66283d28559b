package com.tencent.qqlive.modules.vb.router.export;

/**
 * How a navigation ended: arrived, lost (no such route) or interrupted.
 */
public enum VBNavigationResultCode {
    SUCCESS,
    LOST,
    INTERRUPT
}
