package com.tencent.qqlive.modules.vb.router.export;

/**
 * Told when a navigation's route is found, before it is followed.
 */
public interface IVBNavigationProcessCallBack {
    void onFound(VBPostcard postcard);
}
