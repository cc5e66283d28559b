/*
 * Receives the loaded works list, which may be null or empty.
 */
package com.tencent.qqlivekid.finger.work;

import java.util.ArrayList;

public interface IWorkListCallback {
    void onLoadData(ArrayList<WorksModel> works);
}
