/*
 * Single-method callback handed to cells through setCallback, receiving HomeTitleData.
 */
package com.tencent.qqlivekid.home.view;

import com.tencent.qqlivekid.home.model.HomeTitleData;

public interface IModuleCallback {
    public void changeModuleData(HomeTitleData data);
}
