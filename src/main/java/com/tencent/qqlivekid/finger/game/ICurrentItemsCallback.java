/*
 * Callback for loading current items: a list on success, otherwise a failure notice.
 */
package com.tencent.qqlivekid.finger.game;

import java.util.ArrayList;

public interface ICurrentItemsCallback {
    void onLoadData(ArrayList<CurrentItemModel> items);
    void onLoadDataFail();
}
