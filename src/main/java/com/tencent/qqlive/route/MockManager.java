/*
 * Lets a debug stub callback replace request and response payloads. When PBConfig enables the
 * stub, each method hands the callback the serialized original or the raw protobuf bytes with a
 * tag, and non-empty bytes it returns replace the original, parsed into a fresh JCE command for
 * JCE traffic. JCE tags are built from the struct's simple class name and the command id. With the
 * stub disabled, or empty mock data, the originals are returned unchanged.
 */
package com.tencent.qqlive.route;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseCommand;
import com.tencent.qqlive.route.v3.pb.PBConfig;

public class MockManager {
    private static final String TAG = "MockManager";
    private static final String ServerEncoding = "utf-8";
    private static final String JCE_REQUEST_SEPARATOR = "#";

    /**
     * Parse failures are logged and swallowed, so the struct may come back empty or partly filled
     * rather than the call failing.
     */
    static void injectJceContentWithBytes(JceStruct protocol_struct,
                                          byte[] bytes) {
        try {
            JceInputStream jceInputStream = new JceInputStream(bytes);
            jceInputStream.setServerEncoding(ServerEncoding);
            protocol_struct.readFrom(jceInputStream);
        } catch (Exception ex) {
            Log.e(TAG, "jceStruct read from mock data fail");
            ex.printStackTrace();
        }
    }


    private static void log(String tag, String msg) {
        Log.i(TAG, "[Mock]" + tag + ":" + msg);
    }

    /**
     * E.g. a struct class named FooRequest with cmdId 12 gives the tag FooRequest#12.
     */
    static String createJCERequestTag(int cmdId, JceStruct jceStruct) {
        String key = jceStruct.getClass().getSimpleName();
        key = key + JCE_REQUEST_SEPARATOR + cmdId;
        return key;
    }

    static String createJCEResponseTag(int cmdId, JceStruct jceStruct) {
        //利用request结构体的简单名称推出response的名称
        String jceStructName = jceStruct.getClass().getSimpleName();
        // Replaces from the last Request on: FooRequest gives FooResponse, and FooRequestV2 also
        // gives FooResponse; index must be above 0, so a name that starts with Request or lacks it
        // is kept as is.
        int index = jceStructName.lastIndexOf("Request");
        if (index > 0) {
            jceStructName = jceStructName.substring(0, index) + "Response";
        }
        String key = jceStructName;
        key = key + JCE_REQUEST_SEPARATOR + cmdId;
        return key;
    }


    static RequestCommand mockJCERequestCommand(RequestCommand oreginRequest,
                                                JceStruct jceStruct) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return oreginRequest;
        }
        if (jceStruct == null) {
            return oreginRequest;
        }


        int cmdId = 0;
        int requestId = 0;
        // Without a head both ids stay 0, so the callback gets requestId 0 and the tag ends in #0.
        RequestHead head = oreginRequest.head;
        if (head != null) {
            requestId = head.requestId;
            cmdId = head.cmdId;
        }

        byte[] requestdata = ProtocolPackage.jceStructToUTF8Byte(oreginRequest);


        String mockTag = createJCERequestTag(cmdId, jceStruct);
        byte[] mockdata = PBConfig.getIDebugStubCallback().onRequestStart(requestId, requestdata, mockTag);
        if (mockdata == null || mockdata.length == 0) {
            log(mockTag, "mock jce response data is empty");
            return oreginRequest;
        }

        log(mockTag, "mock jce response data size:" + mockdata.length);

        //新建RequestCommand承载mock数据，原请求保持不变
        RequestCommand mockRequest = new RequestCommand();
        injectJceContentWithBytes(mockRequest, mockdata);
        return mockRequest;
    }

    static ResponseCommand mockJCEResponseCommand(int requestId, int cmdId, ResponseCommand oreginResponse,
                                                  JceStruct jceStruct,
                                                  int[] unpackResult) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return oreginResponse;
        }

        // Set before the null check, so the caller's unpack result becomes 0 whenever the stub is
        // enabled, even when the original response is returned; unpackResult needs at least one
        // element.
        unpackResult[0] = 0; //强制成功
        if (jceStruct == null) {
            return oreginResponse;
        }

        byte[] responsedata = ProtocolPackage.jceStructToUTF8Byte(oreginResponse);


        String mockTag = createJCEResponseTag(cmdId, jceStruct);
        byte[] mockdata = PBConfig.getIDebugStubCallback().onRequestFinish(requestId, responsedata, mockTag);
        if (mockdata == null || mockdata.length == 0) {
            log(mockTag, "mock jce response data is empty");
            return oreginResponse;
        }

        log(mockTag, "mock jce response data size:" + mockdata.length);
        ResponseCommand mockResponse = new ResponseCommand();
        injectJceContentWithBytes(mockResponse, mockdata);
        return mockResponse;
    }

    public static byte[] mockPBRequestData(int requestId, String tag, byte[] data) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return data;
        }

        int requestid = requestId;
        byte[] requestdata = data;

        // The tag comes from the caller rather than from a struct name.
        byte[] mockdata = PBConfig.getIDebugStubCallback().onRequestStart(requestid, requestdata, tag);
        if (mockdata == null || mockdata.length == 0) {
            log(tag, "mock pb request data is empty");
            return data;
        }
        log(tag, "mock pb request data size:" + mockdata.length);
        return mockdata;
    }

    public static byte[] mockPBResponseData(int requestId, String tag, byte[] data, int[] unpackResult) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return data;
        }

        // As in the JCE path, success is forced once the stub is enabled, whether or not mock data
        // arrives.
        unpackResult[0] = 0; //强制成功

        int requestid = requestId;
        byte[] responsedata = data;

        byte[] mockdata = PBConfig.getIDebugStubCallback().onRequestFinish(requestid, responsedata, tag);
        if (mockdata == null || mockdata.length == 0) {
            log(tag, "mock pb response data is empty");
            return data;
        }

        log(tag, "mock pb response data size:" + mockdata.length);
        return mockdata;
    }
}
