package com.tencent.qqlive.modules.vb.router.export;

public interface IVBNavigationResultCallback {
}
