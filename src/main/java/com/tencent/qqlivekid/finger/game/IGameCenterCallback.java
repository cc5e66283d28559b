/*
 * Receives game-center results: the item list with banners, or a failure.
 */
package com.tencent.qqlivekid.finger.game;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;

public interface IGameCenterCallback<T> {
    void onLoadData(ArrayList<T> items, ArrayList<ViewData> banners);
    void onLoadDataFail();
}
