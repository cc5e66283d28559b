package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * Told when the current window's UI size class changes.
 */
public interface IVBCurrentWindowUiSizeInfoCallBack {
    void onCurrentWindowUiSizeTypeUpdated(UISizeType uiSizeType);
}
