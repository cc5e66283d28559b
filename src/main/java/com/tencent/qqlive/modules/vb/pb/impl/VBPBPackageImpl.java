/*
 * Builds the bytes for one request and decodes its response through four layers: Wire message
 * encoding, a business header, a PB frame and an outer QMF frame. packageRequest creates the stage
 * packagers and stores the request id, message and interceptor info. It must therefore run before
 * unpackageResponse on the same instance, which peels the layers in reverse order using those same
 * objects. After each stage the supplied interceptor may replace the bytes, and the next stage
 * uses whatever it returns. Per-stage timings, sizes and codes go to VBPBReportManager keyed by
 * request id. Failures come back as a result code plus an error-type string.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBInterceptorInfo;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

import java.util.Map;
import java.util.UUID;

/**
 *
 * Description: PB协议打包实现类
 */
class VBPBPackageImpl<R extends Message, T extends Message> implements IVBPBPackage<R, T> {

    private static final String TAG = "NXNetwork_PB_PBPackageImpl";

    private String mFunc;
    private int mRequestId;
    private String mRequestTag;
    private VBPBHeaderPackage<R> mVBPBHeaderPackage;// 包头包装器
    private VBPBMessagePackage<R, T> mVBPBMessagePackage;// 内容包装器
    private VBPBFramePackage mVBPBFramePackage;// 框架包装器
    private VBPBQmfPackage mVBPBQmfPackage;// qmf协议包装器
    /**
     * Regenerated on every packageRequest call and handed to interceptors inside mInterceptorInfo.
     */
    private String mUUID;
    private R mRequestMessage;
    private VBPBInterceptorInfo mInterceptorInfo;

    VBPBPackageImpl(String requestTag) {
        mRequestTag = requestTag;
    }

    /**
     * 创建tag
     *
     * @return tag [requestTag-请求Id ]
     */
    private String createTag() {
        // For example, tag "Svc" with request id 12 gives "Svc-12 ". The trailing space keeps the
        // log text that follows apart from the tag. Before packageRequest runs, the id part is 0.
        return mRequestTag + "-" + mRequestId + " ";
    }

    /**
     * 判断数据是否为空
     *
     * @param responseBytes 数据
     * @return 空:true,  不为空:false
     */
    private boolean isByteArrayEmpty(byte[] responseBytes) {
        // Null and zero-length arrays both count as empty; only a length above 0 yields false.
        boolean result = true;

        if (responseBytes == null) {
            result = true;
        } else {
            if (responseBytes.length > 0) {
                result = false;
            }
        }

        return result;
    }

    /**
     * 请求包头打包
     *
     * @param serviceName  服务名
     * @param func         功能名
     * @param headParams   包头参数信息
     * @param messageBytes 消息内容字节数据
     * @return 请求包头字节数据
     */
    private byte[] packageHeader(R requestMessage, String serviceName, String func,
                                 Map<String, String> headParams, byte[] messageBytes) {
        // Times only the header packager call; the result is logged and reported under the current
        // request id.
        long startTs = VBPBConfig.getTimeStamp();
        byte[] result = mVBPBHeaderPackage.packageRequestHead(mRequestId, serviceName, func, headParams, messageBytes, requestMessage);
        long timeSpent = VBPBConfig.getTimeStamp() - startTs;
        VBPBLog.i(TAG, "" + createTag() + "package header:" + timeSpent + "ms");

        // 统计 包头打包耗时
        VBPBReportManager.getInstance().setPackageHeaderTimeSpent(mRequestId, timeSpent);

        return result;
    }

    /**
     * 内容字节打包
     *
     * @param requestMessage 请求内容
     * @return 请求内容字节数据
     */
    private byte[] packageMessageDataBytes(R requestMessage) {
        byte[] retMess = mVBPBMessagePackage.getMessageDateBytes(requestMessage);

        VBPBLog.i(TAG, createTag() + "pbmessage --> byte[]");

        return retMess;
    }

    /**
     * PB协议打包
     *
     * @param messageBytes 请求内容字节数据
     * @return PB协议打包数据
     */
    private byte[] packagePBFrame(byte[] messageBytes) {

        VBPBLog.i(TAG, createTag() + "package pb frame");

        // The frame stage takes its header length from mVBPBHeaderPackage, the same object
        // packageHeader used, and packageRequest calls packageHeader before this method.
        short headLen = mVBPBHeaderPackage.getHeaderLen();

        long startTs = VBPBConfig.getTimeStamp();
        byte[] result = mVBPBFramePackage.packagePBRequest(headLen, messageBytes);
        long timeSpent = VBPBConfig.getTimeStamp() - startTs;

        // 统计PB协议包封包耗时
        VBPBReportManager.getInstance().setPackagePBFrameTimeSpent(mRequestId, timeSpent);

        return result;
    }

    /**
     * qmf协议打包
     *
     * @param messDataBytes 内容数据
     * @return qmf打包协议数据
     */
    private byte[] packageQmfFrame(byte[] messDataBytes) {

        VBPBLog.i(TAG, createTag() + "package qmf frame");
        long startTs = VBPBConfig.getTimeStamp();
        byte[] result = mVBPBQmfPackage.packageQmfRquest(messDataBytes);
        long timeSpent = VBPBConfig.getTimeStamp() - startTs;

        // 统计qmf协议封包耗时
        VBPBReportManager.getInstance().setPackageQmfFrameTimeSpent(mRequestId, timeSpent);

        return result;
    }

    /**
     * 封装返回封包错误信息
     *
     * @param result          返回值
     * @param unpackResultCode 封包错误码
     * @param message         错误信息
     */
    private void setUnpackageResult(VBPBUnPackageMessageResult<T> result, int unpackResultCode, String message) {
        // Wraps the text in a RuntimeException and delegates to the Throwable overload, so both
        // forms store the same shape of result.
        setUnpackageResult(result, unpackResultCode, new RuntimeException(message));
    }

    /**
     * 数据校验错误信息上报
     *
     * @param unpackResultCode 封包错误码
     * @param startTs         调用unpackageResponse时传递的开始时间
     */
    private void setUnpackageTimeSpent(int requestId, int unpackResultCode,
                                       long startTs) {
        // 上报解包错误码
        VBPBReportManager.getInstance().setUnpackageErrorCode(requestId, unpackResultCode);

        // unpackageResponse封包总耗时 = 当前时间 - startTs
        long timeSpent = VBPBConfig.getTimeStamp() - startTs;

        // 上报 unpackageResponse 封包总耗时
        VBPBReportManager.getInstance().setUnpackageTimeSpent(requestId, timeSpent);
    }

    /**
     * Returns true only when a config is given, that config allows an empty response, and the
     * bytes are null or zero-length. For example, such a config with new byte[0] gives true, while
     * the same config with one byte, or a null config with no bytes, gives false.
     */
    boolean isSkipUnpackageMessageResultCodeCheck(VBPBRequestConfig requestConfig, byte[] responseBytes) {
        if (requestConfig == null) {
            return false;
        }

        if (!requestConfig.isResponseEmptyAllowed()) {
            return false;
        }

        if (responseBytes == null) {
            return true;
        }

        if (responseBytes.length == 0) {
            return true;
        }

        return false;
    }

    /**
     * 对外接口
     */

    /**
     * @param requestId      请求ID
     * @param requestMessage 请求内容
     * @param serviceName    服务名
     * @param func           功能名
     * @param headParams     包头参数
     * @param packageInterceptor 请求内容拦截器
     */
    @Override
    public VBPBPackageMessageResult packageRequest(int requestId, R requestMessage, String serviceName,
                                                   String func, Map<String, String> headParams, IVBPBPackageInterceptor packageInterceptor, IVBPBRequestInterceptor requestInterceptor) {

        // Taken before any work, so the reported total covers every stage, every interceptor call
        // and any mock framing.
        long startTs = VBPBConfig.getTimeStamp();

        mFunc = func;
        mRequestId = requestId;
        mRequestMessage = requestMessage;
        mUUID = UUID.randomUUID().toString();

        // getClass requires a non-null requestMessage. The response class is looked up from the
        // request class and passed to interceptors through the info object.
        Class<? extends Message> requestClazz = mRequestMessage.getClass();
        Class<?> responseClazz = VBPBParsers.getResponseClass(requestClazz);
        mInterceptorInfo = new VBPBInterceptorInfo(
                requestId,
                func,
                mUUID,
                requestClazz,
                responseClazz
        );

        // 上报业务数据类型
        VBPBReportManager.getInstance().setBusiDataType(mRequestId, VBPBDataType.QMF.getType());

        // 初始化业务包头封装对象
        mVBPBHeaderPackage = new VBPBHeaderPackage<>(requestId, mRequestTag);
        // 初始化qmf包头封装对象
        mVBPBQmfPackage = new VBPBQmfPackage(requestId, mRequestTag);
        // 初始化内容封装对象
        mVBPBMessagePackage = new VBPBMessagePackage<>();
        // 初始化协议框架封装对象
        mVBPBFramePackage = new VBPBFramePackage();

        // The stage packagers created just above replace any from an earlier call, and they are
        // kept in fields because unpackageResponse reuses them.
        VBPBPackageMessageResult result = new VBPBPackageMessageResult();

        // pbmessage-->byte[]
        byte[] requestMessageByte = packageMessageDataBytes(mRequestMessage);

        // 封业务包头 client>
        byte[] requestHeaderByte = packageHeader(mRequestMessage, serviceName, func, headParams, requestMessageByte);
        // Read right after packageHeader, before any interceptor runs, so the stored head is the
        // one the header packager built.
        result.setRequestHead(mVBPBHeaderPackage.getRequestHead());

        // 业务数据经拦截器处理后进行protobuf框架打包
        requestHeaderByte = packageInterceptor.onPackageBusiData(requestHeaderByte, requestMessage, mInterceptorInfo);
        // Each hook receives the previous stage's output, and its return value is what the next
        // stage wraps. Replacing bytes in a hook therefore changes everything packed after it.
        // packageInterceptor must be non-null.
        byte[] requestPbByte = packagePBFrame(requestHeaderByte);

        requestPbByte = packageInterceptor.onPackagePBFrameData(requestPbByte, mRequestMessage, mInterceptorInfo);

        byte[] requestQmfByte = packageQmfFrame(requestPbByte);
        requestQmfByte = packageInterceptor.onPackageQmfFrameData(requestQmfByte, mRequestMessage, mInterceptorInfo);

        // The mock hook gets the PB-frame bytes after onPackagePBFrameData, not the final QMF
        // bytes. A non-null result is wrapped in a QMF frame by the same packager and stored as
        // the mock response; null means no mock.
        byte[] mockResponseData = packageInterceptor.onMockResponse(requestPbByte, mRequestMessage, mInterceptorInfo);
        if (mockResponseData != null) {
            byte[] mockQmfBytes = packageQmfFrame(mockResponseData);
            result.setMockResponse(mockQmfBytes);
        }

        // 统计打包总耗时
        statPackageTimeSpent(startTs);

        // 统计请求包大小
        statRequestPackageLen(requestQmfByte);

        // The bytes sent are the QMF frame after onPackageQmfFrameData, and their length is the
        // one statRequestPackageLen reported.
        result.setPackageByte(requestQmfByte);
        return result;
    }

    /**
     * Elapsed time since the start of packageRequest, logged as "package done" with the request
     * tag.
     */
    private void statPackageTimeSpent(final long startTs) {
        VBPBLog.i(TAG, createTag() + "package done");
        // 此处timeSpent记录请求打包耗时，耗时 = 当前时间 - startTs
        long timeSpent = VBPBConfig.getTimeStamp() - startTs;

        // 上报打包总耗时
        VBPBReportManager.getInstance().setPackageTimeSpent(mRequestId, timeSpent);
    }

    private void statRequestPackageLen(byte[] requestPackage) {
        // A null package skips the report entirely rather than reporting a length of 0.
        if (requestPackage == null) {
            return;
        }

        // 统计请求包总大小
        int requestLen = requestPackage.length;
        VBPBReportManager.getInstance().setRequestPackageLength(mRequestId, requestLen);
    }

    /**
     * Called before any validity check, so a zero-length response is reported as 0, while null is
     * not reported at all.
     */
    private void statResponsePackageLen(byte[] responsePackage) {
        if (responsePackage == null) {
            return;
        }
        // 统计返回包总大小
        int requestLen = responsePackage.length;
        VBPBReportManager.getInstance().setResponsePackageLength(mRequestId, requestLen);
    }

    /**
     * Unpacks in the reverse of packing order: QMF frame, PB frame, business header, then the
     * message body, with one interceptor hook after each stage. Every stage uses packagers and the
     * request message stored by packageRequest, so that method must have run first on this
     * instance.
     */
    @Override
    public VBPBUnPackageMessageResult<T> unpackageResponse(byte[] responseBytes, VBPBRequestConfig requestConfig, IVBPBPackageInterceptor packageInterceptor) {

        // Marks the start for the total unpack time that setUnpackageTimeSpent reports on each
        // exit.
        long startTs = VBPBConfig.getTimeStamp();

        statResponsePackageLen(responseBytes);

        VBPBUnPackageMessageResult<T> result = new VBPBUnPackageMessageResult<>();

        // Null or empty bytes give code -840 with type AccessError, and no stage runs.
        if (isByteArrayEmpty(responseBytes)) {
            VBPBLog.e(TAG, createTag() + "unpackage data is empty");

            setUnpackageResult(result, -840, "响应数据包为空");

            // 数据校验错误信息上报
            setUnpackageTimeSpent(mRequestId, result.getResultCode(), startTs);
            result.setErrorCodeType("AccessError");
            return result;
        }
        //响应最外层qmf协议解包
        VBPBUnPackageResult qmfUnPackageResult = unpackageQmfFrame(responseBytes);
        // The hook is called on the QMF output before its result code is checked, so it also sees
        // the bytes from a failed unpack.
        byte[] qmfResponseBytes = packageInterceptor.onUnpackageQmfFrameData(qmfUnPackageResult.getResponseBytes(), mRequestMessage, mInterceptorInfo);
        int qmfResultCode = qmfUnPackageResult.getResultCode();
        // Any nonzero code counts as a failure, and the stage's own code is passed through to the
        // result unchanged.
        if (isResultCodeError(qmfResultCode)) {
            VBPBLog.e(TAG, createTag() + "unpackage qmf fail");
            setUnpackageResult(result, qmfResultCode, "qmf协议解析错误");
            // 数据校验错误信息上报
            setUnpackageTimeSpent(mRequestId, qmfResultCode, startTs);
            result.setErrorCodeType("QMFError");
            return result;
        }

        //响应pb解包
        VBPBUnPackageResult pbUnPackageResult = unpackagePBFrame(qmfResponseBytes);
        // The PB frame is read from the bytes returned by the QMF hook, not from the raw QMF
        // output.
        int pbResultCode = pbUnPackageResult.getResultCode();
        if (isResultCodeError(pbResultCode)) {
            VBPBLog.e(TAG, createTag() + "unpackage pb fail");
            setUnpackageResult(result, pbResultCode, "pb协议解析错误");
            // 数据校验错误信息上报
            setUnpackageTimeSpent(mRequestId, pbResultCode, startTs);
            result.setErrorCodeType("FrameError");
            return result;
        }

        //响应vb头解析
        byte[] headUnpackageBytes = packageInterceptor.onUnpackagePBFrameData(pbUnPackageResult.getResponseBytes(), mRequestMessage, mInterceptorInfo);
        VBPBUnPackageResult headUnPackageResult = unpackageHeader(headUnpackageBytes);
        int headResultCode = headUnPackageResult.getResultCode();
        // The response head is copied into the result even when header parsing reports an error.
        result.setResponseHead(headUnPackageResult.getResponseHead());
        // Unlike the other stages, a header error does not return; the body is still parsed. If
        // the body parses or yields -1001, the header code and FrameError remain in the result. A
        // body error instead overwrites them with its own code and BusiMessageError.
        if (isResultCodeError(headResultCode)) {
            VBPBLog.e(TAG, createTag() + "unpackage pb fail");
            setUnpackageResult(result, headResultCode, "header解析错误");
            // 数据校验错误信息上报
            setUnpackageTimeSpent(mRequestId, headResultCode, startTs);
            result.setErrorCodeType("FrameError");
        }

        //响应业务解析protobuf
        byte[] responseMessageBytes = packageInterceptor.onUnpackageBusiData(headUnPackageResult.getResponseBytes(), mRequestMessage, mInterceptorInfo);
        VBPBUnPackageMessageResult<T> messageUnPackageResult = unpackageMessage(responseMessageBytes);
        // -1001 means the body bytes were null or empty and is not treated as a failure, so the
        // code already in the result is kept. For example, a failed decode gives -1003 and returns
        // with BusiMessageError, while an empty body falls through to the success path.
        int messageResultCode = messageUnPackageResult.getResultCode();

        // 业务数据为空(-1001)不视为解析失败
        if (messageResultCode != -1001 && isResultCodeError(messageResultCode)) {
            VBPBLog.e(TAG, createTag() + "unpackage message fail");
            setUnpackageResult(result, messageResultCode,
                    messageUnPackageResult.getThrowable());

            // 数据校验错误信息上报
            setUnpackageTimeSpent(mRequestId, messageResultCode, startTs);
            result.setErrorCodeType("BusiMessageError");

            return result;
        }

        VBPBLog.i(TAG, createTag() + "unpackage done");

        result.setResponse(messageUnPackageResult.getResponse());

        // 数据校验错误信息上报
        setUnpackageTimeSpent(mRequestId, result.getResultCode(), startTs);

        return result;
    }

    /**
     * 封装返回封包错误信息
     *
     * @param result           返回值
     * @param unpackResultCode 封包错误码
     * @param throwable        错误信息
     */
    private void setUnpackageResult(VBPBUnPackageMessageResult<T> result, int unpackResultCode, Throwable throwable) {
        result.setResultCode(unpackResultCode);
        result.setThrowable(throwable);
    }

    /**
     * 判断是否返回有错误
     *
     * @param resultCode 封包返回码
     * @return 错误：true,无错误：false
     */
    private boolean isResultCodeError(int resultCode) {
        boolean result = true;

        if (resultCode == 0) {
            result = false;
        }

        return result;
    }

    /**
     * 业务数据包解析- protobuf
     *
     * @param responseMessageBytes 返回包内容
     * @return 解析后内容
     */
    private VBPBUnPackageMessageResult<T> unpackageMessage(
            byte[] responseMessageBytes) {

        // The message packager picks the parser from the request class it stored when
        // packageRequest encoded the message.
        VBPBLog.i(TAG, createTag() + "byte[] --> pbmessage");

        return mVBPBMessagePackage.parseResponseMessage(responseMessageBytes);
    }

    /**
     * 业务数据包解析- 协议包头
     *
     * @param responseBytes 返回包
     * @return 解析后内容
     */
    private VBPBUnPackageResult unpackageHeader(byte[] responseBytes) {

        VBPBLog.i(TAG, createTag() + "unpackage business data");

        // Head and body lengths are read from mVBPBFramePackage, the same object unpackagePBFrame
        // used, so these stages share state through it and unpackageResponse calls them in that
        // order.
        int headLen = mVBPBFramePackage.getResponseHeadLen();
        int bodyLen = mVBPBFramePackage.getResponseBodyLen();

        long startTs = VBPBConfig.getTimeStamp();
        VBPBUnPackageResult result = mVBPBHeaderPackage.unpackageHeader(responseBytes, headLen, bodyLen);
        long timeSpent = VBPBConfig.getTimeStamp() - startTs;

        // 统计 包头解包耗时
        VBPBReportManager.getInstance().setUnpackageHeaderTimeSpent(mRequestId, timeSpent);

        // The business code, retry flag and server report info are reported whether or not header
        // parsing succeeded.
        int businessCode = result.getBusinessCode();
        // 设置业务错误码
        VBPBReportManager.getInstance().setBusinessErrCode(mRequestId, businessCode);

        boolean needRetryFlag = result.getNeedRetryFlag();
        // 设置NeedRetry标记位
        VBPBReportManager.getInstance().setNeedRetryFlag(mRequestId, needRetryFlag);

        ServerReportInfo serverReportInfo = result.getServerReportInfo();
        VBPBReportManager.getInstance().setServerReportInfo(mRequestId, serverReportInfo);
        return result;
    }

    /**
     * 协议包拆解_PB
     *
     * @param responseBytes 返回字节数据
     * @return 解析后内容
     */
    private VBPBUnPackageResult unpackagePBFrame(byte[] responseBytes) {

        VBPBLog.i(TAG, createTag() + "unpackage pb frame");

        long preStartTs = VBPBConfig.getTimeStamp();
        // Only the frame packager call is timed; logging and the report call fall outside the
        // measured span.
        VBPBUnPackageResult result = mVBPBFramePackage.unpackagePBResponse(responseBytes);
        long preTimeSpent = VBPBConfig.getTimeStamp() - preStartTs;

        // 统计 PB协议解包耗时
        VBPBReportManager.getInstance().setUnpackagePBFrameTimeSpent(mRequestId, preTimeSpent);

        return result;
    }

    /**
     * 协议包拆解_QMF
     *
     * @param responseBytes 返回原始字节数据
     * @return 解析后内容
     */
    private VBPBUnPackageResult unpackageQmfFrame(byte[] responseBytes) {

        VBPBLog.i(TAG, createTag() + "unpackage qmf frame");

        long postStartTs = VBPBConfig.getTimeStamp();
        // Times the outermost unpack, which runs on the raw response before any interceptor hook.
        VBPBUnPackageResult result = mVBPBQmfPackage.unpackageQmfResponse(responseBytes);
        long postTimeSpent = VBPBConfig.getTimeStamp() - postStartTs;

        // 统计 QMF协议解包耗时
        VBPBReportManager.getInstance().setUnpackageQmfFrameTimeSpent(mRequestId, postTimeSpent);

        return result;
    }
}
