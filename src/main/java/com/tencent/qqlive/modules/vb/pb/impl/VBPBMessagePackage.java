/*
 * Encodes a Wire request message to bytes and decodes response bytes with the parser found for the
 * request's class. Failures are reported as result codes plus a throwable rather than thrown.
 * getMessageDateBytes must be called first, because it stores the request whose class
 * parseResponseMessage uses to look up the parser.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

/**
 *
 * Description: PB协议内容包装类
 */
class VBPBMessagePackage<R extends Message, T extends Message> {

    /**
     * Set by getMessageDateBytes and read by parseResponseMessage only to pick the response
     * parser.
     */
    private R mRequest;

    /**
     * 请求内容封包
     *
     * @param requestMessage 请求内容
     * @return 请求内容字节数据
     */
    byte[] getMessageDateBytes(R requestMessage) {
        mRequest = requestMessage;
        return mRequest.encode();
    }

    /**
     * 解析响应包
     *
     * @param responseBytes 响应包
     * @return 解析响应包后内容
     */
    VBPBUnPackageMessageResult<T> parseResponseMessage(byte[] responseBytes) {
        VBPBUnPackageMessageResult<T> result = new VBPBUnPackageMessageResult<>();
        // Null or zero-length input gives -1001, which unpackageResponse in VBPBPackageImpl lets
        // through as an empty body rather than a failure.
        if (responseBytes == null || responseBytes.length == 0) {
            result.setResultCode(-1001);
            result.setThrowable(new RuntimeException("byte[] 转 PB Message,Response byte[] 为空"));
            return result;
        }

        // 直接通过请求的PB解析器，解析到Response
        ProtoAdapter<T> parser = (ProtoAdapter<T>) VBPBParsers.getParser(mRequest.getClass());
        if (parser == null) {
            result.setResultCode(-1002);
            result.setThrowable(new RuntimeException("byte[] 转 PB Message,Response 解析器为空"));
            return result;
        }

        T obj;
        try {
            // Any decode error is caught and becomes -1003. The original throwable is printed, but
            // the result carries a new RuntimeException instead.
            obj = parser.decode(responseBytes);
            result.setResponse(obj);
        } catch (Throwable t) {
            t.printStackTrace();
            result.setResultCode(-1003);
            result.setThrowable(new RuntimeException("byte[] 转 PB Message,Response 解析错误"));
            return result;
        }
        // 0 marks success; every failure path above has already returned.
        result.setResultCode(0);
        return result;
    }
}
