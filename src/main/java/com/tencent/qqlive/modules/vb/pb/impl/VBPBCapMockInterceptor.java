/*
 * Package interceptor that records protobuf traffic through an external capture tool loaded by
 * reflection. Only onMockResponse and onUnpackageQmfFrameData act; every other hook returns its
 * input unchanged. Both active hooks build a record through createCapMockByteDataInfo and pass it
 * to the tool's static capData method. If the tool classes are not on the classpath or a
 * reflective step throws, the error is logged and the hook returns null or the original bytes.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBInterceptorInfo;

import java.lang.reflect.Method;

class VBPBCapMockInterceptor implements IVBPBPackageInterceptor {

    private static final String TAG = "VBPBCapMockInterceptor";

    VBPBCapMockInterceptor() {
    }

    /**
     * Returns null, so nothing is captured, when the business ID or serviceCmd is empty. Otherwise
     * it creates the builder by class name, calls one setter method per field and returns the
     * result of build. Any reflective failure, such as a missing class or method, is thrown to the
     * caller.
     */
    private Object createCapMockByteDataInfo(byte[] bodyData, boolean isReq, String serviceCmd, String requestUUID,
                                             String messageName) throws Exception {
        String businessID = VBPBConfig.getCapMockBusinessId();
        if (TextUtils.isEmpty(businessID)) {
            return null;
        }
        // serviceCmd 为空时无法录制，也无法 mock，无需继续
        if (TextUtils.isEmpty(serviceCmd)) {
            return null;
        }
        String class_byteDataInfo = "com.tencent.capmock.common.ByteDataInfo";
        String callMethodName = "build";

        Class<?> clazz = Class.forName(class_byteDataInfo + "$Builder");
        Object obj = clazz.getConstructor().newInstance();
        Method method = clazz.getMethod("businessID", String.class);
        ReflectMonitor.invoke(method, obj, businessID);

        method = clazz.getMethod("originData", byte[].class);
        ReflectMonitor.invoke(method, obj, new Object[]{bodyData});

        method = clazz.getMethod("serializationType", int.class);
        // serializationType and codecProtoType are both fixed at 1 for every record.
        ReflectMonitor.invoke(method, obj, 1);

        method = clazz.getMethod("serviceCmd", String.class);
        ReflectMonitor.invoke(method, obj, serviceCmd);
        // A response is named by its own class; serviceCmd is the request class for both.
        method = clazz.getMethod("messageName", String.class);
        ReflectMonitor.invoke(method, obj, isReq ? serviceCmd : messageName);

        // Only request records carry encodeMessageName, set to the messageName argument; for
        // requests the messageName field itself holds serviceCmd.
        if (isReq) {
            method = clazz.getMethod("encodeMessageName", String.class);
            ReflectMonitor.invoke(method, obj, messageName);
        }

        method = clazz.getMethod("isReq", boolean.class);
        ReflectMonitor.invoke(method, obj, isReq);

        method = clazz.getMethod("codecProtoType", int.class);
        ReflectMonitor.invoke(method, obj, 1);

        method = clazz.getMethod("seqId", String.class);
        ReflectMonitor.invoke(method, obj, requestUUID);

        method = clazz.getMethod(callMethodName);
        Object byteDataObj = ReflectMonitor.invoke(method, obj);
        return byteDataObj;
    }

    /**
     * Valid only when the info exists and has a request class, a response class and a non-empty
     * request UUID; both active hooks use all three.
     */
    private boolean isInterceptorInfoValid(VBPBInterceptorInfo interceptorInfo) {
        if (interceptorInfo == null) {
            return false;
        }

        if (interceptorInfo.mRequestClass == null) {
            return false;
        }

        if (interceptorInfo.mResponseClass == null) {
            return false;
        }

        if (TextUtils.isEmpty(interceptorInfo.mRequestUUID)) {
            return false;
        }

        return true;
    }

    /**
     * Returns whatever byte array capData gives for a request-flagged record. That record is built
     * from responseData, with the request class name as serviceCmd and the response class name as
     * messageName. Null comes back when the info is invalid or the record is null. It also comes
     * back when any step throws, including a failed cast of capData's result.
     */
    @Override
    public byte[] onMockResponse(byte[] responseData, Message responceParams, VBPBInterceptorInfo executeParams) {
        if (isInterceptorInfoValid(executeParams)) {
            String serviceCmd = executeParams.mRequestClass.getName();
            if (!TextUtils.isEmpty(serviceCmd)) {
                try {
                    String class_byteCapTools = "com.tencent.capmock.ByteCapTools";
                    String class_byteDataInfo = "com.tencent.capmock.common.ByteDataInfo";
                    String callMethodName = "capData";
                    // The capture method is looked up before the record is built, so a missing
                    // tool class fails before any builder work.
                    Method method = Class.forName(class_byteCapTools).getMethod(callMethodName, Class.forName(class_byteDataInfo));
                    Object capMockByteDataObj = createCapMockByteDataInfo(responseData,true, serviceCmd, executeParams.mRequestUUID, executeParams.mResponseClass.getName());
                    if (capMockByteDataObj != null) {
                        return (byte[]) ReflectMonitor.invoke(method, null, capMockByteDataObj);
                    }
                } catch (Exception e) {
                    VBPBLog.e(TAG, "onMockResponse error");
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    public byte[] onUnpackagePBFrameData(byte[] pbFrameData, Message responceParams, VBPBInterceptorInfo executeParams) {
        // nothing to do
        return pbFrameData;
    }

    /**
     * Captures the received qmf frame as a non-request record and ignores what capData returns. It
     * hands back the input bytes unchanged, so unpacking continues with the same data whether or
     * not the capture worked.
     */
    @Override
    public byte[] onUnpackageQmfFrameData(byte[] qmfFrameData, Message responceParams, VBPBInterceptorInfo executeParams) {
        if (isInterceptorInfoValid(executeParams)) {
            String serviceCmd = executeParams.mRequestClass.getName();
            if (!TextUtils.isEmpty(serviceCmd)) {
                try {
                    String class_byteCapTools = "com.tencent.capmock.ByteCapTools";
                    String class_byteDataInfo = "com.tencent.capmock.common.ByteDataInfo";
                    String callMethodName = "capData";
                    Method method = Class.forName(class_byteCapTools).getMethod(callMethodName, Class.forName(class_byteDataInfo));
                    Object capMockByteDataObj = createCapMockByteDataInfo(qmfFrameData, false, serviceCmd, executeParams.mRequestUUID, executeParams.mResponseClass.getName());
                    if (capMockByteDataObj != null) {
                        ReflectMonitor.invoke(method, null, capMockByteDataObj);
                    }
                } catch (Exception e) {
                    VBPBLog.e(TAG, "onUnpackageQmfFrameData error");
                    e.printStackTrace();
                }
            }
        }
        return qmfFrameData;
    }

    @Override
    public byte[] onPackageBusiData(byte[] busiRequestData, Message responceParams, VBPBInterceptorInfo executeParams) {
        // nothing to do
        return busiRequestData;
    }

    @Override
    public byte[] onUnpackageBusiData(byte[] busiResponseData, Message responceParams, VBPBInterceptorInfo executeParams) {
        // nothing to do
        return busiResponseData;
    }

    @Override
    public byte[] onPackagePBFrameData(byte[] pbFrameData, Message responceParams, VBPBInterceptorInfo executeParams) {
        // nothing to do
        return pbFrameData;
    }

    @Override
    public byte[] onPackageQmfFrameData(byte[] qmfFrameData, Message responceParams, VBPBInterceptorInfo executeParams) {
        // nothing to do
        return qmfFrameData;
    }
}
