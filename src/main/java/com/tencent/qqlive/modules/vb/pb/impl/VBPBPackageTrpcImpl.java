/*
 * Builds the tRPC request bytes for one protobuf request and turns the matching response bytes
 * back into a typed message, reporting sizes, timings and error codes per request ID along the
 * way. packageRequest serializes the message, may gzip it, prefixes a tRPC RequestProtocol head,
 * wraps head and body in a pb frame and may gzip the whole frame, with interceptor hooks between
 * the stages. unpackageResponse undoes this in reverse order: frame, then the tRPC head (video
 * head, request ID, compression, result codes), then the body and the business message. The two
 * directions share per-request state (request ID, message, interceptor info and the header,
 * message and frame helpers), so packageRequest must run on the same instance before
 * unpackageResponse. Every failure becomes a result code plus an error-type string rather than an
 * exception.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBInterceptorInfo;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.TrpcCompressType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import okio.ByteString;

/**
 * 定义与Trpc协议相关的方法内容，包括数据的打包、解包、打包请求头、解析响应头等。
 */
class VBPBPackageTrpcImpl<R extends Message, T extends Message> implements IVBPBPackage<R, T> {
    /**
     * trans_info key that is added only when the video head was actually gzipped; its value is the
     * gzip enum value written as a decimal string.
     */
    private static final String QQLIVE_HEAD_COMPRESS_KEY = "qqlive_req_head_encoding";
    private static final String QQLIVE_HEAD_REQUEST = "qqlive_head";
    /**
     * trans_info key under which the response carries the encoded ResponseHead that
     * unpackageTrpcHeader_parseVideoHead decodes.
     */
    private static final String QQLIVE_HEAD_RESPONSE = "qqlive_rsp_head";

    /**
     * Log prefix given to the constructor; createTag joins it with the current request ID.
     */
    private String mRequestTag;
    private String mFunc;
    private int mRequestId; //请求ID
    /**
     * Random UUID, newly made on each packageRequest call and handed to interceptors through
     * mInterceptorInfo.
     */
    private String mUUID;
    /**
     * Kept from packageRequest because each unpackage interceptor hook also receives the original
     * request.
     */
    private R mRequestMessage;

    /**
     * Built in packageRequest from the request ID, func, UUID and the request and response
     * classes; passed to every interceptor call in both directions.
     */
    private VBPBInterceptorInfo mInterceptorInfo;

    /**
     * Encoded length of the tRPC RequestProtocol head, set in packageHeader and read by
     * packagePBFrame, so the header must be built before the frame.
     */
    private int trpcHeadLen;

    /**
     * These three helpers are created anew in packageRequest; unpackageResponse calls into them,
     * so without a prior packageRequest they are null.
     */
    private VBPBFramePackage mVBPBFramePackage;
    private VBPBHeaderPackage<R> mVBPBHeaderPackage;
    private VBPBMessagePackage<R, T> mVBPBMessagePackage;

    /**
     *
     * @param requestTag 日志标识前缀
     */
    VBPBPackageTrpcImpl(String requestTag) {
        this.mRequestTag = requestTag;
    }

    /**
     * 根据配置对pb bytes进行压缩
     */
    private CompressRet compressReqBody(String callee, String func, byte[] retBytes) {
        // Gzip is tried only for a non-empty body and only when the tab config picks gzip for the
        // tRPC body.
        boolean useGzip = false;
        CompressRet ret = new CompressRet();
        ret.retBytes = retBytes;
        if (!CompressUtil.isPackageDataEmpty(retBytes) && VBPBTabConfig.getTrpcBodyCompressType() == TrpcCompressType.TRPC_GZIP_COMPRESS) {
            useGzip = true;
        }
        // Lengths are taken only for the log; compressLen stays 0 when gzip is not tried.
        int originLen = retBytes == null ? 0 : retBytes.length;
        int compressLen = 0;
        if (useGzip) {
            byte[] newRetBytes = CompressUtil.compressGZIP(retBytes);
            compressLen = newRetBytes == null ? 0 : newRetBytes.length;
            // An empty gzip result counts as a failure and the raw body is kept.
            if (CompressUtil.isPackageDataEmpty(newRetBytes)) {
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "compress err");
                useGzip = false;
            } else {
                // Compressed output is used only when strictly smaller, e.g. 1000 bytes to 400
                // uses gzip, but 50 bytes to 70 keeps the 50 raw bytes.
                if (newRetBytes.length >= retBytes.length) {
                    VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                            createTag() + "compress useless");
                    useGzip = false;
                } else {
                    ret.retBytes = newRetBytes;
                }
            }
        }
        // useGzip is true only when retBytes holds the compressed bytes; the caller uses it to set
        // content_encoding in the head.
        ret.useGzip = useGzip;
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "packageRequest callee:" + callee + ",func"
                        + func + ",useGzip:" + ret.useGzip + ",originLen:" + originLen
                        + ",compressLen:" + compressLen);
        return ret;
    }

    private String createTag() {
        // For tag "PB" and request ID 12 this yields "PB-12 ", used as the prefix of every log
        // line.
        return mRequestTag + "-" + mRequestId + " ";
    }

    /**
     * 根据配置对pb frame bytes进行压缩
     */
    private CompressRet httpUpBodyCompress(byte[] retBytes) {
        boolean useGzip = false;
        CompressRet ret = new CompressRet();
        ret.retBytes = retBytes;
        // Works like compressReqBody but on the complete frame after interceptors have run, under
        // a separate config switch.
        if (VBPBTabConfig.getTrpcHttpUpBodyCompressType() == TrpcCompressType.TRPC_GZIP_COMPRESS) {
            useGzip = true;
        }
        int originLen = retBytes == null ? 0 : retBytes.length;
        int compressLen = 0;
        if (useGzip) {
            // A null or empty frame is never compressed, so useGzip falls back to false.
            if (!CompressUtil.isPackageDataEmpty(retBytes)) {
                byte[] newRetBytes = CompressUtil.compressGZIP(retBytes);
                if (newRetBytes != null) {
                    compressLen = newRetBytes.length;
                    // Kept only when strictly smaller; otherwise the uncompressed frame is sent
                    // and the flag is cleared.
                    if (newRetBytes.length >= retBytes.length) {
                        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                                createTag() + "http up compress useless");
                        useGzip = false;
                    } else {
                        ret.retBytes = newRetBytes;
                    }
                } else {
                    useGzip = false;
                    VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                            createTag() + "http up compress err");
                }
            } else {
                useGzip = false;
            }
        }
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "http up originLen:" + originLen
                        + ",useGzip:" + useGzip + ",compressLen:" + compressLen);
        // The flag is copied to the package result so the sending layer knows whether the upload
        // body is gzipped.
        ret.useGzip = useGzip;
        return ret;
    }

    private boolean isByteArrayEmpty(byte[] data) {
        if (data == null) {
            return true;
        }
        // True for null or zero-length arrays, false otherwise.
        return data.length > 0 ? false : true;
    }

    /**
     * 对请求进行protobuf打包。
     *
     * @param requestId    请求ID
     * @param requestMessage 请求的PB消息
     * @param callee       被调用端的名字
     * @param func         server端调用的接口名字
     * @param headerExtras key-value,业务自行设定
     * @return 打包结果
     */
    @Override
    public VBPBPackageMessageResult packageRequest(int requestId, R requestMessage, String callee, String func, Map<String, String> headerExtras, IVBPBPackageInterceptor interceptor, IVBPBRequestInterceptor requestInterceptor) {
        // Start time for the overall packaging time reported by statPackageTimeSpent.
        long nowTime = VBPBConfig.getTimeStamp();

        this.mFunc = func;
        this.mRequestId = requestId;
        this.mRequestMessage = requestMessage;
        // A fresh UUID per call, so repeated packaging on one instance gives each request a
        // different UUID.
        this.mUUID = UUID.randomUUID().toString();

        Class<? extends Message> requestClass = mRequestMessage.getClass();
        Class<?> responseClass = VBPBParsers.getResponseClass(requestClass);
        // Response class is looked up from the request class so interceptors can know both message
        // types.
        this.mInterceptorInfo = new VBPBInterceptorInfo(mRequestId,
                mFunc, mUUID, requestClass, responseClass);

        // Tags this request ID as tRPC data in the report before any other stats are recorded for
        // it.
        VBPBReportManager.getInstance().setBusiDataType(mRequestId, VBPBDataType.TRPC.getType());
        mVBPBHeaderPackage = new VBPBHeaderPackage<>(requestId, mRequestTag);
        mVBPBMessagePackage = new VBPBMessagePackage<>();
        mVBPBFramePackage = new VBPBFramePackage();

        VBPBPackageMessageResult packageMessageResult = new VBPBPackageMessageResult();
        //打包业务数据
        byte[] messageDataBytes = packageMessageDataBytes(requestMessage);

        // The body is compressed before the head is built because the head's content_encoding
        // depends on whether gzip was used.
        CompressRet reqBodyCompress = compressReqBody(callee, func, messageDataBytes);
        messageDataBytes = reqBodyCompress.retBytes;
        //打包请求头
        byte[] pbHeaderBytes = packageHeader(callee, func, headerExtras, messageDataBytes, requestInterceptor, reqBodyCompress.useGzip);
        // The request head is read from the header helper after packageHeader has filled it.
        packageMessageResult.setRequestHead(mVBPBHeaderPackage.getRequestHead());

        // Interceptor may replace head plus body before framing; its output, not pbHeaderBytes, is
        // what gets framed.
        byte[] interceptorHeaderBytes = interceptor.onPackageBusiData(pbHeaderBytes, mRequestMessage, mInterceptorInfo);

        //打包pb协议，目前为QMF协议
        byte[] packageDataBytes = packagePBFrame(interceptorHeaderBytes);

        // Second hook, on the finished frame, before optional upload compression.
        byte[] requestPackageBytes = interceptor.onPackagePBFrameData(packageDataBytes, mRequestMessage, mInterceptorInfo);

        // A non-null mock response is only attached to the result; packaging still continues and
        // the real bytes are still produced.
        byte[] mockResponseBytes = interceptor.onMockResponse(requestPackageBytes, mRequestMessage, mInterceptorInfo);
        if (mockResponseBytes != null) {
            packageMessageResult.setMockResponse(mockResponseBytes);
        }

        // Upload compression runs last, so the mock hook and the frame hook both saw uncompressed
        // bytes.
        CompressRet compress = httpUpBodyCompress(requestPackageBytes);
        requestPackageBytes = compress.retBytes;
        statPackageTimeSpent(nowTime);

        statRequestPackageLen(requestPackageBytes);
        packageMessageResult.setPackageByte(requestPackageBytes);

        // Passing the flag out lets the transport mark the upload body as gzipped.
        packageMessageResult.useGzip = compress.useGzip;

        return packageMessageResult;
    }

    /**
     * 将协议PB转换成Byte数据
     *
     * @param requestMessage PB请求实体
     * @return 打包好的PB数据
     */
    protected byte[] packageMessageDataBytes(R requestMessage) {
        // Serialization is delegated to the message helper created in packageRequest.
        byte[] messageDataBytes = mVBPBMessagePackage.getMessageDateBytes(requestMessage);
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "pbmessage --> byte[]");
        return messageDataBytes;
    }

    /**
     * 为请求TRPC协议头
     */
    private byte[] packageHeader(String callee, String func, Map<String, String> headerExtras, byte[] messageDataBytes,
                                 IVBPBRequestInterceptor requestInterceptor, boolean useGzip) {
        long nowTime = VBPBConfig.getTimeStamp();
        // The tRPC head is encoded first so its length can be recorded and later written into the
        // frame.
        byte[] headerBytes = packageTrpcHead(callee, func, headerExtras, requestInterceptor, useGzip);
        // Stored for packagePBFrame, which passes it to the frame helper to mark where the head
        // ends and the body begins.
        trpcHeadLen = headerBytes.length;
        // Produces head bytes followed by body bytes; the order matches what unpackageTrpcHeader
        // expects when splitting the response.
        byte[] packageHeaderAndBody = VBPBHeaderPackage.packageHeaderAndBody(headerBytes, messageDataBytes);
        long timeSpent = VBPBConfig.getTimeStamp() - nowTime;
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "package header:" + timeSpent + "ms");
        VBPBReportManager.getInstance().setPackageHeaderTimeSpent(mRequestId, timeSpent);
        return packageHeaderAndBody;
    }

    /**
     * 打包TRPC协议头(含有业务的frame head)
     */
    private byte[] packageTrpcHead(String callee, String func, Map<String, String> headerExtras, IVBPBRequestInterceptor requestInterceptor,
                                   boolean useGzip) {
        VBPBReportManager.getInstance().setCallee(mRequestId, callee);
        VBPBReportManager.getInstance().setFunc(mRequestId, func);
        byte[] videoHeaderBytes;
        // A request interceptor fully replaces the built-in video head; headerExtras are then not
        // used here.
        if (requestInterceptor != null) {
            videoHeaderBytes = requestInterceptor.onTrpcBuildVideoHead(mInterceptorInfo);
        } else {
            videoHeaderBytes = mVBPBHeaderPackage.packageHeaderDataTrpc(mRequestId, headerExtras);
        }


        VBPBLog.d("NXNetwork_PB_PBPackageImpl",
                createTag() + "videoHeaderBytes use custom:" + (requestInterceptor != null)
                        + ",len:" + (videoHeaderBytes != null ? videoHeaderBytes.length : 0));

        // content_encoding is left null when the body is not gzipped, so only a gzipped body
        // announces an encoding.
        RequestProtocol.Builder trpcRequestBuilder = new RequestProtocol.Builder()
                .request_id(mRequestId)
                .content_encoding(useGzip ? TrpcCompressType.TRPC_GZIP_COMPRESS.getValue() : null)
                .callee(ByteString.encodeUtf8(callee))
                .func(ByteString.encodeUtf8(func));
        // The video head goes into trans_info rather than the body, optionally gzipped by
        // putVideoHead.
        putVideoHead(trpcRequestBuilder, videoHeaderBytes);
        RequestProtocol requestProtocol = trpcRequestBuilder.build();
        return requestProtocol.encode();
    }

    private boolean parseUseGzip(ResponseProtocol responseProtocol, VBPBUnPackageResult ret) {
        // A missing encoding means the body is plain.
        if (responseProtocol.content_encoding == null) {
            return false;
        }

        // Any encoding value above the gzip value is unknown here, so it sets -1008 on ret; the
        // caller checks ret's code right after this returns.
        if (responseProtocol.content_encoding > TrpcCompressType.TRPC_GZIP_COMPRESS.getValue()) {
            ret.setResultCode(-1008);
            ret.setErrorCodeType("TrpcError");
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "err compress:" + responseProtocol.content_encoding);
            return false;
        }

        // Values at or below gzip that are not equal to it, such as a no-compression value, mean
        // the body is read as is.
        return responseProtocol.content_encoding == TrpcCompressType.TRPC_GZIP_COMPRESS.getValue();
    }

    /**
     * 把视频头加上，如果开启了视频头压缩且压缩后更小，则会压缩后塞入
     */
    private void putVideoHead(RequestProtocol.Builder builder, byte[] videoHeaderBytes) {
        // An empty or null video head adds no trans_info entry at all.
        if (CompressUtil.isPackageDataEmpty(videoHeaderBytes)) {
            return;
        }
        // Gzip is tried only when the tab config selects it for the video head.
        if (VBPBTabConfig.getTrpcVideoHeadCompressType() == TrpcCompressType.TRPC_GZIP_COMPRESS) {
            byte[] newVideoHeaderBytes = CompressUtil.compressGZIP(videoHeaderBytes);
            if (newVideoHeaderBytes != null) {
                // Compressed bytes are used only if strictly shorter, and then the encoding key is
                // added so the server knows to inflate.
                if (newVideoHeaderBytes.length < videoHeaderBytes.length) {
                    builder.trans_info.put(QQLIVE_HEAD_REQUEST, ByteString.of(newVideoHeaderBytes));
                    // The encoding marker is the gzip enum value turned into text.
                    builder.trans_info.put(QQLIVE_HEAD_COMPRESS_KEY, ByteString.encodeUtf8(new StringBuilder().append(TrpcCompressType.TRPC_GZIP_COMPRESS.getValue()).toString()));
                    VBPBLog.d("NXNetwork_PB_PBPackageImpl",
                            createTag() + "video head use gzip, originLen:" + videoHeaderBytes.length
                                    + ",compressLen:" + newVideoHeaderBytes.length);
                    return;
                } else {
                    VBPBLog.d("NXNetwork_PB_PBPackageImpl",
                            createTag() + "video head gzip useless, originLen:" + videoHeaderBytes.length
                                    + ",compressLen:" + newVideoHeaderBytes.length);
                }
            } else {
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "compress err");
            }

        }
        // Fallback path: uncompressed head without the encoding key, reached when gzip is off,
        // fails or does not shrink the head.
        builder.trans_info.put(QQLIVE_HEAD_REQUEST, ByteString.of(videoHeaderBytes));
    }


    /**
     * 解析响应数据，依次解析pb frame、TRPC协议头和业务PB消息。
     *
     * @param data 响应数据
     * @return 解析结果
     */
    @Override
    public VBPBUnPackageMessageResult<T> unpackageResponse(byte[] data, VBPBRequestConfig requestConfig, IVBPBPackageInterceptor interceptor) {
        long nowTime = VBPBConfig.getTimeStamp();
        // Response length is recorded before any check, so even a bad response is counted.
        statResponsePackageLen(data);
        VBPBUnPackageMessageResult<T> unpackageMessageResult = new VBPBUnPackageMessageResult<>();
        // -840 marks an empty response; no interceptor or parser runs in that case.
        if (isByteArrayEmpty(data)) {
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "unpackage data is empty");
            setUnpackageResult(unpackageMessageResult, -840, "响应数据包为空");
            setUnpackageTimeSpent(mRequestId, -840, nowTime);
            unpackageMessageResult.setErrorCodeType("AccessError");
            return unpackageMessageResult;
        }
        //解析pb协议
        byte[] pbFrameDataBytes = interceptor.onUnpackageQmfFrameData(data, mRequestMessage, mInterceptorInfo);
        // Parsing the frame also stores the head and body lengths in the frame helper that
        // unpackageHeader reads later.
        VBPBUnPackageResult unPackageResult = unpackagePBFrame(pbFrameDataBytes);

        int unPackageErrCode = unPackageResult.getResultCode();
        if (isResultCodeError(unPackageErrCode)) {
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "unpackage pb frame fail");
            setUnpackageResult(unpackageMessageResult, unPackageErrCode, "pb协议解析错误");
            setUnpackageTimeSpent(mRequestId, unPackageErrCode, nowTime);
            unpackageMessageResult.setErrorCodeType("FrameError");
            return unpackageMessageResult;
        }

        byte[] businessData = unPackageResult.getResponseBytes();
        // A frame that parses but carries no payload is reported as -862 with type FrameError.
        if (businessData == null || businessData.length <= 0) {
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "pb frame no data");
            setUnpackageResult(unpackageMessageResult, -862, "pb frame无数据");
            unpackageMessageResult.setErrorCodeType("FrameError");
            return unpackageMessageResult;
        }

        // Interceptor output replaces the frame payload; an empty result is treated like an empty
        // frame.
        byte[] interceptorData = interceptor.onUnpackagePBFrameData(businessData, mRequestMessage, mInterceptorInfo);
        if (interceptorData == null || interceptorData.length <= 0) {
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "pb frame data intercept return empty");
            setUnpackageResult(unpackageMessageResult, -862, "pb frame拦截后无数据");
            unpackageMessageResult.setErrorCodeType("FrameError");
            return unpackageMessageResult;
        }

        // Decodes the tRPC head and extracts the (possibly decompressed) body from the intercepted
        // payload.
        VBPBUnPackageResult headResult = unpackageHeader(interceptorData);
        int unpackageHeaderResult = headResult.getResultCode();
        // The response head is set before the error check so callers get it even when the result
        // code is non-zero.
        unpackageMessageResult.setResponseHead(headResult.getResponseHead());
        if (isResultCodeError(unpackageHeaderResult)) {
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "unpackage header result:" + unpackageHeaderResult);
            setUnpackageResult(unpackageMessageResult, unpackageHeaderResult, "header解析错误");
            setUnpackageTimeSpent(mRequestId, unpackageHeaderResult, nowTime);
            unpackageMessageResult.setErrMsg(headResult.getErrMsg());
            unpackageMessageResult.setErrorCodeType(headResult.getErrorCodeType());
            return unpackageMessageResult;
        }

        // Interceptor sees the body bytes, which may be null when the head reported no body.
        byte[] businessHeaderData = interceptor.onUnpackageBusiData(headResult.getResponseBytes(), mRequestMessage, mInterceptorInfo);

        // Parses the business message with the message helper made in packageRequest.
        VBPBUnPackageMessageResult<T> unPackageMessageResult = unpackageMessage(businessHeaderData);
        int unpackageMessageCode = unPackageMessageResult.getResultCode();
        // -1001 from the message parser is not treated as a failure; the flow goes on to the
        // success branch with whatever response the parser produced.
        if (unpackageMessageCode != -1001) {
            if (isResultCodeError(unpackageMessageCode)) {
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "unpackage message fail");
                setUnpackageResult(unpackageMessageResult, unpackageMessageCode, unPackageMessageResult.getThrowable());
                setUnpackageTimeSpent(mRequestId, unpackageMessageCode, nowTime);
                unpackageMessageResult.setErrorCodeType("BusiMessageError");
                return unpackageMessageResult;
            }
        }

        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "unpackage done");
        // Success resets the code to 0 on the outer result, whatever the nested parse result code
        // was.
        unpackageMessageResult.setResultCode(0);
        unpackageMessageResult.setResponse(unPackageMessageResult.getResponse());
        setUnpackageTimeSpent(mRequestId, 0, nowTime);
        return unpackageMessageResult;
    }

    private void setUnpackageResult(VBPBUnPackageMessageResult<T> unpackageMessageResult, int unpackageMessageCode, String afsError) {
        // Wraps the text in a RuntimeException so every error path stores a Throwable in the
        // result.
        setUnpackageResult(unpackageMessageResult, unpackageMessageCode, new RuntimeException(afsError));
    }

    private void setUnpackageResult(VBPBUnPackageMessageResult<T> msg, int code, Throwable throwable) {
        msg.setResultCode(code);
        msg.setThrowable(throwable);
    }

    /**
     * 判断结果码是否表示错误。
     *
     * @return 返回结果，若该结果错误返回为true，否则false
     */
    private boolean isResultCodeError(int resultCode) {
        // Any non-zero code counts as an error, including positive codes copied from the server.
        return !(resultCode == 0);
    }

    private void statResponsePackageLen(byte[] data) {
        if (data == null) {
            return;
        }
        // Null data is skipped silently; an empty array is recorded as length 0.
        VBPBReportManager.getInstance().setResponsePackageLength(mRequestId, data.length);
    }

    private void statRequestPackageLen(byte[] data) {
        if (data == null) {
            return;
        }
        VBPBReportManager.getInstance().setRequestPackageLength(mRequestId, data.length);
    }

    private void statPackageTimeSpent(long nowTime) {
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "package done");
        long timeSpent = VBPBConfig.getTimeStamp() - nowTime;

        // Time from the start of packageRequest through upload compression, reported under the
        // request ID.
        VBPBReportManager.getInstance().setPackageTimeSpent(mRequestId, timeSpent);
    }


    private void setUnpackageTimeSpent(int requestId, int code, long nowTime) {
        // Records the final code first, then the elapsed time from the given start.
        VBPBReportManager.getInstance().setUnpackageErrorCode(requestId, code);
        long timeSpent = VBPBConfig.getTimeStamp() - nowTime;

        VBPBReportManager.getInstance().setUnpackageTimeSpent(requestId, timeSpent);
    }

    /**
     * 将PB字节码重新解析成PB数据对象，便于后续业务使用
     *
     * @param data 字节的PB值
     * @return 已解析好的数据对象
     */
    protected VBPBUnPackageMessageResult<T> unpackageMessage(byte[] data) {
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "byte[] --> pbmessage");
        // Delegates to the message helper, which builds the typed result and its result code.
        return mVBPBMessagePackage.parseResponseMessage(data);
    }

    private VBPBUnPackageResult unpackageHeader(byte[] responseBytes) {
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "unpackage business data");

        // Lengths come from the frame parsed earlier in unpackagePBFrame, not from this array.
        int trpcHeadLen = mVBPBFramePackage.getResponseHeadLen();
        int trpcBodyLen = mVBPBFramePackage.getResponseBodyLen();

        long nowTime = VBPBConfig.getTimeStamp();
        VBPBUnPackageResult unPackageResult = unpackageTrpcHeader(responseBytes,
                trpcHeadLen,
                trpcBodyLen);
        long timeSpend = VBPBConfig.getTimeStamp() - nowTime;

        VBPBReportManager.getInstance().setUnpackageHeaderTimeSpent(mRequestId, timeSpend);

        // Business code, retry flag and server report info are reported even when the head failed,
        // so they may hold defaults then.
        int businessErrCode = unPackageResult.getBusinessCode();
        VBPBReportManager.getInstance().setBusinessErrCode(mRequestId, businessErrCode);
        boolean needRetryFlag = unPackageResult.getNeedRetryFlag();
        VBPBReportManager.getInstance().setNeedRetryFlag(mRequestId, needRetryFlag);
        ServerReportInfo serverInfo = unPackageResult.getServerReportInfo();
        VBPBReportManager.getInstance().setServerReportInfo(mRequestId, serverInfo);
        return unPackageResult;
    }

    /**
     * 解析协议内容
     *
     * @param data           协议字节数据
     * @param trpcHeaderSize trpcProtocol解析出的HEAD的长度
     * @param trpcBodySize   trpcProtocol解析出的BODY的长度
     * @return TRPC协议解析结果
     */
    protected VBPBUnPackageResult unpackageTrpcHeader(byte[] data, int trpcHeaderSize, int trpcBodySize) {
        VBPBUnPackageResult ret = new VBPBUnPackageResult();
        ResponseProtocol responseProtocol;
        try {
            // Only the first trpcHeaderSize bytes form the ResponseProtocol; the body follows them
            // in the same array.
            responseProtocol = ResponseProtocol.ADAPTER.decode(ByteString.of(data, 0, trpcHeaderSize));
        } catch (IOException e) {
            ret.setResultCode(-1003);
            ret.setErrorCodeType("TrpcError");
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "unpackageTrpcHeader err", e);
            return ret;
        } catch (IllegalStateException e) {
            ret.setResultCode(-1003);
            ret.setErrorCodeType("TrpcError");
            VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                    createTag() + "unpackageTrpcHeader err", e);
            return ret;
        }

        // A video head that is present but undecodable stops processing; an absent one is allowed.
        if (!unpackageTrpcHeader_parseVideoHead(ret, responseProtocol.trans_info.get(QQLIVE_HEAD_RESPONSE))) {
            return ret;
        }

        // Request ID is checked after the video head so a decoded ResponseHead is still kept on
        // mismatch.
        if (!unpackageTrpcHeader_checkRequestId(ret, responseProtocol)) {
            return ret;
        }

        // parseUseGzip reports an unknown encoding by setting ret's code, which is checked right
        // below.
        boolean useGzip = parseUseGzip(responseProtocol, ret);
        if (ret.getResultCode() != 0) {
            return ret;
        }

        VBPBLog.d("NXNetwork_PB_PBPackageImpl",
                createTag() + "unpackageTrpcHeader ret:" + responseProtocol.ret
                        + ",func_ret:" + responseProtocol.func_ret
                        + ",useGzip:" + useGzip
                        + ",headLen:" + trpcHeaderSize
                        + ",bodyLen:" + trpcBodySize);

        // Framework and business codes are set before the body is read; the body may still
        // override them if it fails.
        unpackageTrpcHeader_setResultCode(ret, responseProtocol);

        // A null result means no body; ret then carries no response bytes but keeps the codes set
        // above.
        VBPBUnPackageResult trpcBodyRet = unpackagePbBussinessBody(data, trpcHeaderSize, trpcBodySize, useGzip);
        if (trpcBodyRet == null) {
            return ret;
        }
        // Body failures (-862 or -1009) replace any code from the head.
        if (trpcBodyRet.getResultCode() != 0) {
            ret.setResultCode(trpcBodyRet.getResultCode());
            ret.setErrorCodeType(trpcBodyRet.getErrorCodeType());
        }

        // Body bytes are set even when the head carried a non-zero code, so callers can still
        // inspect them.
        ret.setResponseBytes(trpcBodyRet.getResponseBytes());
        return ret;
    }

    private boolean unpackageTrpcHeader_parseVideoHead(VBPBUnPackageResult ret, ByteString videoHeaderByte) {
        boolean allowNext = true;
        do {
            // Null or empty video head leaves ret untouched and allows the next step.
            if (videoHeaderByte == null) {
                break;
            }
            if (videoHeaderByte.size() <= 0) {
                break;
            }
            try {
                ResponseHead head = ResponseHead.ADAPTER.decode(videoHeaderByte);
                ret.setResponseHead(head);
                // Retry decision comes from the header helper's reading of the decoded head.
                ret.setNeedRetryFlag(mVBPBHeaderPackage.isNeedRetryFlag(head));
            } catch (IOException e) {
                ret.setResultCode(-1003);
                ret.setErrorCodeType("TrpcError");
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "unpackageTrpcHeader err", e);
                allowNext = false;
            } catch (IllegalStateException e) {
                ret.setResultCode(-1003);
                ret.setErrorCodeType("TrpcError");
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "unpackageTrpcHeader err", e);
                allowNext = false;
            }
        } while (false);
        return allowNext;
    }

    private boolean unpackageTrpcHeader_checkRequestId(VBPBUnPackageResult ret, ResponseProtocol responseProtocol) {
        boolean allowNext = true;
        do {
            // A response without request_id is rejected with -1006.
            if (responseProtocol.request_id == null) {
                ret.setResultCode(-1006);
                ret.setErrorCodeType("TrpcError");
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "unpackageTrpcHeader request_id null");
                allowNext = false;
                break;
            }
            // The ID must equal the one sent in packageRequest; e.g. response 7 against request 8
            // gives -1007.
            if (responseProtocol.request_id != mRequestId) {
                ret.setResultCode(-1007);
                ret.setErrorCodeType("TrpcError");
                VBPBLog.e("NXNetwork_PB_PBPackageImpl",
                        createTag() + "unpackageTrpcHeader request_id not same:" + responseProtocol.request_id + "," + mRequestId);
                allowNext = false;
                break;
            }
        } while (false);
        return allowNext;
    }



    private void unpackageTrpcHeader_setResultCode(VBPBUnPackageResult ret, ResponseProtocol responseProtocol) {
        // The framework ret takes precedence; func_ret is looked at only when ret is null or 0.
        if (responseProtocol.ret != null && responseProtocol.ret != 0) {
            ret.setResultCode(responseProtocol.ret);
            ret.setErrorCodeType("TrpcError");
        } else {
            // A non-zero func_ret is stored both as the result code and as the business code, with
            // type ServerBusiError.
            if (responseProtocol.func_ret != null && responseProtocol.func_ret != 0) {
                ret.setResultCode(responseProtocol.func_ret);
                ret.setBusinessCode(responseProtocol.func_ret);
                ret.setErrorCodeType("ServerBusiError");
            }
        }

        // The error message is decoded as UTF-8 whenever present, even alongside zero codes.
        if (responseProtocol.error_msg != null) {
            try {
                ret.setErrMsg(new String(responseProtocol.error_msg.toByteArray(), StandardCharsets.UTF_8));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private VBPBUnPackageResult unpackagePbBussinessBody(byte[] data, int trpcHeaderSize, int trpcBodySize, boolean useGzip) {
        // A zero or negative body size means no body, signalled by null.
        if (trpcBodySize <= 0) {
            return null;
        }
        VBPBUnPackageResult ret = new VBPBUnPackageResult();
        // Bounds check before copying; e.g. head 20 and body 100 need at least 120 bytes,
        // otherwise -862.
        if (trpcHeaderSize + trpcBodySize > data.length) {
            ret.setResultCode(-862);
            ret.setErrorCodeType("TrpcError");
            return ret;
        }
        byte[] pbBodyData = new byte[trpcBodySize];
        // Copies bytes from trpcHeaderSize up to trpcHeaderSize + trpcBodySize - 1, e.g. 20
        // through 119.
        System.arraycopy(data, trpcHeaderSize, pbBodyData, 0, trpcBodySize);
        if (useGzip) {
            // A null result from gzip inflation becomes -1009 and leaves no response bytes.
            byte[] pbBodyDataDecompress = CompressUtil.decompressGZIP(pbBodyData);
            VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                    createTag() + "unpackagePbBussinessBody originLen:" + pbBodyData.length + ",decompressLen:" + (pbBodyDataDecompress == null ? "null" : pbBodyDataDecompress.length));
            if (pbBodyDataDecompress == null) {
                ret.setResultCode(-1009);
                ret.setErrorCodeType("TrpcError");
            } else {
                ret.setResponseBytes(pbBodyDataDecompress);
            }
        } else {
            ret.setResponseBytes(pbBodyData);
        }
        return ret;
    }


    /**
     * 将数据通过QMF协议打包
     *
     * @param data 将被打包的数据
     * @return 打包好的数据
     */
    protected byte[] packagePBFrame(byte[] data) {
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "package pb frame");
        long nowTime = VBPBConfig.getTimeStamp();
        // The head length is passed narrowed to a short so the frame helper can mark the head and
        // body boundary.
        byte[] responseBytes = mVBPBFramePackage.packagePBRequest((short) trpcHeadLen, data);
        long timeSpent = VBPBConfig.getTimeStamp() - nowTime;
        VBPBReportManager.getInstance().setPackagePBFrameTimeSpent(mRequestId, timeSpent);
        return responseBytes;
    }

    protected VBPBUnPackageResult unpackagePBFrame(byte[] response) {
        VBPBLog.i("NXNetwork_PB_PBPackageImpl",
                createTag() + "unpackage pb frame");
        long nowTime = VBPBConfig.getTimeStamp();
        // The frame helper keeps the parsed head and body lengths for the later unpackageHeader
        // call.
        VBPBUnPackageResult unPackageResult = mVBPBFramePackage.unpackagePBResponse(response);
        long timeSpent = VBPBConfig.getTimeStamp() - nowTime;
        VBPBReportManager.getInstance().setUnpackagePBFrameTimeSpent(mRequestId, timeSpent);
        return unPackageResult;
    }

    /**
     * Result of an optional compression step, pairing the bytes to use with whether they are
     * gzipped.
     */
    private static class CompressRet {
        /**
         * Either the input unchanged or a strictly smaller gzip output.
         */
        byte[] retBytes;
        /**
         * True only when retBytes holds gzip output.
         */
        boolean useGzip;
    }

}
