package com.tencent.qqlive.qadconfig.adbase;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.BaseModel;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

/**
 * A model whose data is the response of one jce request: sendRequest returns the request id, and
 * the response goes to the model's listeners.
 */
public abstract class AdCommonModel<T> extends BaseModel<T> implements IQAdProtocolListener {

    @Override
    protected void cancelRequest(Object request) {
        if (request instanceof Integer) {
            QAdRequestHelper.cancelRequest((Integer) request);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        T data = null;
        try {
            data = (T) response;
        } catch (ClassCastException e) {
            errCode = errCode == 0 ? -1 : errCode;
        }
        updateData(errCode, data);
    }
}
