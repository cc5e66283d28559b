/*
 * Runnable that, when run, passes false and the stored list to the listener's onDataLoadFinish; a
 * null listener makes run do nothing.
 */
package com.tencent.qqlivekid.videodetail.manager;

import java.util.List;

public final class DataLoadFinishNotifier implements Runnable {
    public final OnDetailDataLoadListener listener;
    public final List dataList;

    @Override
    public final void run() {
        OnDetailDataLoadListener onDataLoadListener = this.listener;
        List dataList = this.dataList;
        if (onDataLoadListener != null) {
            onDataLoadListener.onDataLoadFinish(false, dataList);
        }
    }

    public DataLoadFinishNotifier(OnDetailDataLoadListener listener, List list) {
        this.listener = listener;
        dataList = list;
    }
}
