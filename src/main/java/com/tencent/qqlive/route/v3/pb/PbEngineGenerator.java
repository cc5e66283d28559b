package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.io.IOException;

/**
 * IProtocolBufferListener 辅助类，由开发者具体实现 {@link #generatorPbRequest} 方法
 *
 */
public abstract class PbEngineGenerator<R extends Message, T extends Message> implements IProtocolBufferListener<R, T> {
    protected final String TAG = getClass().getSimpleName() + "_debug";

    /**
     * 取消网络请求
     */
    public void cancelRequest(int clientTaskId) {
        EnumSingleton.INSTANCE.PbProtocolManager().cancelRequest(clientTaskId);
    }

    /**
     * 辅助方法：对收到回包进行自动组装成 pb 对象处理
     *
     * @param pbRespData pb 中的业务回包数据
     * @return 根据返回包组装的响应报文 interface，返回 null 即认为解包错误
     */
    @Override
    public T generatorPbResponse(byte[] pbRespData) {
        // Without an adapter the reply cannot be decoded, so null is returned, which callers treat
        // as an unpack error.
        if (getProtoAdapter() == null) {
            return null;
        }
        T tProtocolPackage = null;
        try {
            // A null or empty body skips the decoder and yields null, the same result as a failed
            // decode.
            if (pbRespData != null && pbRespData.length > 0) {
                tProtocolPackage = getProtoAdapter().decode(pbRespData);
            }
        } catch (IOException ex) {
            return null;
        } catch (Throwable ex) {
            if (QQLiveDebug.isDebug()) {
                throw new RuntimeException(ex);
            } else {
                return null;
            }
        }
        return tProtocolPackage;
    }

    /**
     * 构建请求包并发送网络请求。
     * 本方法会自动调用 {@link #generatorPbRequest} 构建请求包，无需业务再调用。
     */
    public int sendPbRequest() {
        // Returns -1 without sending anything when generatorPbRequest returns null.
        R req = generatorPbRequest();
        if (req != null) {
            int requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(req, this, null);
            return requestId;
        }
        return -1;
    }

    /**
     * 构建请求包并发送网络请求，将 callee, func 透传到协议层使用。
     * 本方法会自动调用 {@link #generatorPbRequest} 构建请求包，无需业务再调用。
     */
    public int sendPbRequest(String callee, String func) {
        R req = generatorPbRequest();
        if (req != null) {
            int requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(req, this, callee, func, null);
            return requestId;
        }
        return -1;
    }

    /**
     * 提供 BusinessRespBody 的 Pb 解码实现类，解码器负责将收到的回包流解码成 Pb 的 BusinessRespBody Entity
     *
     * @return 返回 BusinessRespBody 的解码器对象。
     */
    protected abstract ProtoAdapter<T> getProtoAdapter();
}
