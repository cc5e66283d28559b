/*
 * Callback that reports a dynamic UI request's result code and whether the result was an update.
 */
package com.tencent.qqlivekid.theme.manager;

public interface IDynamicUICallback {
    void onGetDynamicUI(int resultCode, boolean isUpdate);
}
