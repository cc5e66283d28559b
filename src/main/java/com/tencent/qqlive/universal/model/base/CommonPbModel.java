/*
 * Base for models that exchange Wire protobuf messages, with R as the request type and T as the
 * response type. Subclasses supply the ProtoAdapter that turns raw response bytes into T. Success
 * and failure callbacks both log the exchange and hand the response to updateData, passing 0 on
 * success and the error code on failure.
 */
package com.tencent.qqlive.universal.model.base;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.BaseModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;

import java.io.IOException;

public abstract class CommonPbModel<R extends Message, T extends Message>
        extends BaseModel<T> implements IProtocolBufferListener<R, T> {

    private static final String TAG = "CommonPbModel";

    @Override
    protected void cancelRequest(Object requestId) {
        // The cast requires requestId to be an Integer, so any other id type throws
        // ClassCastException here.
        EnumSingleton.INSTANCE.PbProtocolManager()
                .cancelRequest((Integer) requestId);
    }


    @Override
    public T generatorPbResponse(byte[] byteArray) {
        // A missing adapter, a null byte array or an empty byte array all produce null instead of
        // throwing.
        if (getProtoAdapter() == null) {
            return null;
        }
        if (byteArray != null && byteArray.length > 0) {
            try {
                return getProtoAdapter().decode(byteArray);
            } catch (IOException e) {
                return null;
            } catch (Throwable t) {
                if (QQLiveDebug.isDebug()) {
                    throw new RuntimeException(t);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void onPbResponseFail(int reqId, R request, T response, int errCode) {
        LogService.i(TAG, getClass().getSimpleName() +
                " onPbResponseFail, errorCode = " + errCode + ", request = " + request + ", response = " + response);
        // The response passed on may be null.
        updateData(errCode, response);
    }


    @Override
    public void onPbResponseSucc(int reqId, R request, T response) {
        LogService.i(TAG, getClass().getSimpleName() +
                " onPbResponseSucc, request = " + request + ", response = " + response);
        updateData(0, response);
    }

    @Override
    @Deprecated
    public R generatorPbRequest() {
        return null;
    }

    protected boolean needPrintLog() {
        return true;
    }

    protected abstract ProtoAdapter<T> getProtoAdapter();

    /**
     * 获取根据不同端侧划分的业务platform: 平板为6, 手机为3
     */
    protected int getAppPlatform() {
        return AppUtils.isTabletDevice() ? 6 : 3;
    }

    /**
     * 获取播放器侧使用的Platform
     */
    protected int getPlayerPlatform() {
        return TVKUtils.optInt(TVKSDKMgr.getPlatform(), 5580303);
    }
}
