/*
 * Lets the controller read the current home list and deliver the edited one.
 */
package com.tencent.qqlivekid.home.change;

import com.tencent.qqlivekid.home.model.HomeData;

import java.util.List;

public interface IChangeCallback {

    List<HomeData> getDataList();

    void onChangeResult(List<HomeData> dataList);
}
