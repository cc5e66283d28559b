/*
 * Shared base for history uploads. uploadData stores a non-empty list in mHistoryList under the
 * object's lock and sends it at once, leaving each subclass's sendRequest to build its request
 * from that list.
 */
package com.tencent.qqlivekid.setting.history.model;

import com.squareup.wire.Message;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public abstract class BaseHistoryModel<R extends Message, T extends Message, U> extends CommonPbModel<R, T>{
    protected List<U> mHistoryList;

    public void uploadData(List<U> historyList) {
        synchronized (this) {
            if (Utils.isEmpty(historyList)) return;
            mHistoryList = historyList;
            mRequest = sendRequest();
        }
    }
}
