/*
 * Builds the binary request header for one PB call, and splits a received response back into its
 * header and body. On the send side, packageRequestHead resolves callee and func and records them
 * with the report manager. It then builds a RequestHead from the common head plus a retry flag,
 * merged extra headers and a send timestamp, encodes it, and puts it in front of the already
 * encoded body. On the receive side, unpackageHeader reads the header bytes and then the body
 * bytes from one ByteBuffer in that order, so the header read must advance the buffer first. The
 * last built head and its encoded length are kept in instance fields and are set only by a
 * packaging call.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.protocol.vb.pb.ClientReportInfo;
import com.tencent.qqlive.protocol.vb.pb.FlagInfo;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求头部打包
 */
class VBPBHeaderPackage<R extends Message> {

    /**
     * 请求ID
     */
    private long mRequestId;

    /**
     * 请求头长度
     */
    private short mHeaderLen;

    /**
     * 请求TAG
     */
    private String mRequestTag;

    /**
     * 通用请求头
     */
    private RequestHead mCommonRequestHead;

    /**
     * mRequestId is used only in createTag's log prefix; mRequestTag also goes to VBPBHeaderConfig
     * when the common head is created.
     */
    VBPBHeaderPackage(long requestId, String requestTag) {
        mRequestId = requestId;
        mRequestTag = requestTag;
    }

    /**
     * 创建响应头
     *
     * @param byteBuffer      ByteBuffer对象
     * @param responseHeadLen 响应头部所占的byte数
     * @return 响应头对象，解析失败时为null
     */
    private ResponseHead buildResponseHeader(ByteBuffer byteBuffer, int responseHeadLen) {
        // Reads exactly responseHeadLen bytes and advances the buffer's position, so a later body
        // read starts right after the header.
        byte[] head = new byte[responseHeadLen];
        byteBuffer.get(head, 0, responseHeadLen);

        ResponseHead responseHead = null;
        try {
            // A decode failure is caught and logged, and the method returns null instead of
            // throwing.
            responseHead = ResponseHead.ADAPTER.decode(head);
        } catch (Throwable ex) {
            VBPBLog.e("NXNetwork_PB_HeaderPackage", mRequestTag + "unpackage request header fail ");
            ex.printStackTrace();
        }

        return responseHead;
    }

    /**
     * 过滤HeaderMap中key/value为null的元素
     *
     * @param extraRequestHead 扩展请求头.
     * @return 过滤后的Map，输入为空时返回null
     */
    private Map<String, String> filterNullInMap(Map<String, String> extraRequestHead) {
        // A null or empty input yields null rather than an empty map, so callers check the result
        // with isHeaderMapNotEmpty.
        if (!isHeaderMapNotEmpty(extraRequestHead)) {
            return null;
        }

        Map<String, String> headerMap = null;
        headerMap = new HashMap<>(extraRequestHead.size());
        for (Map.Entry<String, String> mapEntry : extraRequestHead.entrySet()) {
            // Entries with a null key or value are dropped; e.g. {a=1, b=null} becomes {a=1}, and
            // a map holding only null values becomes empty but not null.
            if (mapEntry.getKey() != null && mapEntry.getValue() != null) {
                headerMap.put(mapEntry.getKey(), mapEntry.getValue());
            }
        }

        return headerMap;
    }

    /**
     * 判断 Map 是否非空
     *
     * @param headerMap MAP
     * @return 是否非空
     */
    private boolean isHeaderMapNotEmpty(Map<String, String> headerMap) {
        if (headerMap == null || headerMap.size() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 响应头的err_code是否为空
     *
     * @param responseHead 响应头
     * @return err_code是否为空
     */
    private boolean isResponseHeaderCodeEmpty(ResponseHead responseHead) {
        // A null head, as returned by a failed decode, counts as having no error code.
        return responseHead == null || responseHead.err_code == null;
    }

    /**
     * 将协议头和协议体打成一个包
     *
     * @param rspHeadBuf 协议头字节数据
     * @param rspBodyBuf 协议体字节数据
     * @return 返回的字节数据
     */
    public static byte[] packageHeaderAndBody(byte[] rspHeadBuf, byte[] rspBodyBuf) {
        // If either part is null the result is null rather than a partial packet.
        if (rspHeadBuf == null || rspBodyBuf == null) {
            return null;
        }

        // The head goes first and no length prefix is added here; e.g. a 5-byte head and a 7-byte
        // body give a 12-byte array with the body starting at offset 5.
        int rspLength = rspHeadBuf.length + rspBodyBuf.length;

        ByteBuffer buffer = ByteBuffer.allocate(rspLength);
        buffer.put(rspHeadBuf);
        buffer.put(rspBodyBuf);

        // array() returns the heap buffer's backing array, which the two puts fill to exactly its
        // capacity.
        return buffer.array();
    }

    /**
     * 创建解析之后的包体
     *
     * @param byteBuffer      响应的ByteBuffer对象
     * @param responseBodyLen 包体长度
     * @return 返回
     */
    private VBPBUnPackageResult unpackagePbBussinessBody(ByteBuffer byteBuffer, int responseBodyLen) {
        // A zero or negative body length means there is no body; the null result tells
        // unpackageHeader to keep only the header result.
        if (responseBodyLen <= 0) {
            return null;
        }
        byte[] body = null;
        VBPBUnPackageResult result = new VBPBUnPackageResult();
        // The body must fit in what remains after the header; e.g. 25 bytes with a 10-byte head
        // leave 15, so a 20-byte body takes the else branch.
        if (responseBodyLen <= byteBuffer.remaining()) {
            body = new byte[responseBodyLen];
            byteBuffer.get(body, 0, responseBodyLen);
        } else {
            // A shortfall is reported as result code -862 with null response bytes, and nothing is
            // read from the buffer.
            result.setResultCode(-862);
        }

        result.setResponseBytes(body);

        return result;
    }

    ClientReportInfo createClientReportInfo() {
        // A zero or negative timestamp from the config falls back to wall-clock milliseconds.
        long timeStamp = VBPBConfig.getTimeStamp();
        if (timeStamp <= 0) {
            timeStamp = System.currentTimeMillis();
        }

        ClientReportInfo clientReportInfo = new ClientReportInfo.Builder()
                .client_send_timestamp(timeStamp)
                .build();
        return clientReportInfo;
    }

    String createTag() {
        StringBuilder tagBuilder = new StringBuilder();
        // Gives e.g. "home-42 " for tag home and id 42; the trailing space separates it from the
        // message in logTimeSpent.
        tagBuilder.append(mRequestTag).append("-").append(mRequestId).append(" ");
        return tagBuilder.toString();
    }

    /**
     * Returns 0 until a packaging call has encoded a head.
     */
    short getHeaderLen() {
        return mHeaderLen;
    }

    /**
     * Null before the first packaging call; afterwards it is the fully built head, including extra
     * headers and flags.
     */
    RequestHead getRequestHead() {
        return mCommonRequestHead;
    }

    /**
     * 是否需要重试标识判定
     *
     * @param responseHead 响应头部对象
     * @return 返回判定结果
     */
    protected boolean isNeedRetryFlag(ResponseHead responseHead) {
        boolean needRetry;
        // Only a flag value of exactly 1 asks for a retry; a missing head, flag info or flag, or
        // any other value, gives false.
        needRetry = responseHead != null && responseHead.flag_info != null && responseHead.flag_info.need_retry_flag != null &&
                responseHead.flag_info.need_retry_flag == 1;
        return needRetry;
    }

    void logTimeSpent(String msg, long startTime) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(createTag()).append(msg).append(":");
        // Elapsed time is measured on VBPBConfig's clock, so startTime must also come from
        // VBPBConfig.getTimeStamp.
        long timeSpent = VBPBConfig.getTimeStamp() - startTime;
        VBPBLog.d("NXNetwork_PB_HeaderPackage", stringBuilder.append(timeSpent).append("ms").toString());
    }

    /**
     * 打包请求头
     *
     * @param reqId        请求Id
     * @param callee       被调服务
     * @param func         接口名
     * @param extraReqHead 外部请求头
     * @param reqree       请求对象
     * @return 打包头部
     */
    protected byte[] packageHeaderData(int reqId, String callee, String func, Map<String, String> extraReqHead, R reqree) {
        long time = VBPBConfig.getTimeStamp();

        // The service and interface names looked up from the request object are used only as
        // fallbacks when the caller left callee or func empty.
        Pair<String, String> calleeAndFunc = VBPBServiceInterfaceInfoManager.getServiceInterfaceInfo(reqree);
        if (TextUtils.isEmpty(callee) && calleeAndFunc != null && !TextUtils.isEmpty(calleeAndFunc.first)) {
            callee = calleeAndFunc.first;
        }
        if (TextUtils.isEmpty(func) && calleeAndFunc != null && !TextUtils.isEmpty(calleeAndFunc.second)) {
            func = calleeAndFunc.second;
        }
        logTimeSpent("get callee/func", time);
        StringBuilder msg = new StringBuilder();
        msg.append(mRequestTag).append("-").append(reqId).append(" callee:");
        VBPBLog.d("NXNetwork_PB_PBTask", msg.append(callee).append(",func:").append(func).toString());
        // 设置上报信息
        VBPBReportManager.getInstance().setCallee(reqId, callee);
        VBPBReportManager.getInstance().setFunc(reqId, func);
        // The report manager receives the resolved names, keyed by reqId, before the head is
        // built, so fallback values are reported too.
        return packageHeaderDataReal(reqId, callee, func, extraReqHead);
    }

    protected byte[] packageHeaderDataReal(int reqId, String callee, String func, Map<String, String> extraReqHead) {
        byte[] dataHead;
        long time = VBPBConfig.getTimeStamp();
        VBPBHeaderConfig vbPBCommonHeadConfigHelper = new VBPBHeaderConfig();
        // The common head is rebuilt on every call and replaces any head kept from an earlier
        // call.
        mCommonRequestHead = vbPBCommonHeadConfigHelper.createCommonRequestHead(reqId, mRequestTag);
        logTimeSpent("get Comm header", time);
        // unique_id comes from VBPBHeaderConfig for this reqId, while request_id is reqId itself.
        String trpcRequestId = vbPBCommonHeadConfigHelper.createUniqueId(reqId);
        RequestHead.Builder requestHeadBuilder = mCommonRequestHead.newBuilder()
                .client_report_info(createClientReportInfo())
                .request_id(reqId)
                .callee(callee)
                .func(func)
                .unique_id(trpcRequestId);

        long serializeStartTime = VBPBConfig.getTimeStamp();
        // Report info is looked up by reqId; if none is recorded, flag_info stays as the common
        // head had it.
        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(reqId);
        if (reportInfo != null) {
            //设置自动重试标识
            int autoRetryFlag = reportInfo.getAutoRetryFlag();
            // Starting from the existing flag_info keeps its other fields and changes only
            // auto_retry_flag.
            FlagInfo.Builder flagInfoBuilder = requestHeadBuilder.flag_info == null ? new FlagInfo.Builder() : requestHeadBuilder.flag_info.newBuilder();
            flagInfoBuilder.auto_retry_flag(autoRetryFlag);
            requestHeadBuilder.flag_info(flagInfoBuilder.build());
        }

        // extra_request_head字段没有传入值的话，则不添加extra_request_head字段
        Map<String, String> filteredHeaderMap = filterNullInMap(extraReqHead);
        // If the filtered map ends up empty, the common head's extra_request_head is left as it
        // is.
        if (isHeaderMapNotEmpty(filteredHeaderMap)) {
            // Common extra headers go in first and the caller's after, so the caller's value wins
            // on a shared key; e.g. common {k=a} and caller {k=b} give {k=b}.
            HashMap<String, String> mergedExtraRequestHead = new HashMap<>();
            Map<String, String> commonExtraRequestHead = mCommonRequestHead.extra_request_head;
            if (isHeaderMapNotEmpty(commonExtraRequestHead)) {
                mergedExtraRequestHead.putAll(commonExtraRequestHead);
            }
            mergedExtraRequestHead.putAll(filteredHeaderMap);
            requestHeadBuilder.extra_request_head(mergedExtraRequestHead);
        }

        // Replaces the report info set when the builder was created with a timestamp taken just
        // before build.
        requestHeadBuilder.client_report_info(new ClientReportInfo.Builder()
                .client_send_timestamp(VBPBConfig.getTimeStamp())
                .build());
        mCommonRequestHead = requestHeadBuilder.build();

        dataHead = mCommonRequestHead.encode();
        // The encoded size is stored here for getHeaderLen.
        mHeaderLen = (short) dataHead.length;
        logTimeSpent("Header -> byte[]", serializeStartTime);
        return dataHead;
    }

    /**
     * trpc不需要设置callee/func
     *
     * @param reqId        请求Id
     * @param extraReqHead 外部请求头
     * @return 打包头部
     */
    protected byte[] packageHeaderDataTrpc(int reqId, Map<String, String> extraReqHead) {
        // Skips the service lookup and the report calls made by packageHeaderData, and passes null
        // callee and func to the builder.
        return packageHeaderDataReal(reqId, null, null, extraReqHead);
    }

    /**
     * 封包 请求头
     *
     * @param reqId         请求Id
     * @param callee        被调服务
     * @param func          接口名
     * @param extraReqHead  外部请求头
     * @param requestBody   请求包体
     * @param requestEntity 请求pb包体
     * @return 请求头与包体合并后的字节数据
     */
    byte[] packageRequestHead(int reqId, String callee, String func,
                              Map<String, String> extraReqHead, byte[] requestBody, R requestEntity) {
        // Returns null when requestBody is null, as packageHeaderAndBody does.
        return packageHeaderAndBody(packageHeaderData(reqId, callee, func, extraReqHead, requestEntity), requestBody);
    }

    /**
     * 解封 响应头
     *
     * @param byteBuffer      ByteBuffer
     * @param responseHeadLen 响应头长度
     * @return ResponseHead
     */
    protected ResponseHead unpackageHead(ByteBuffer byteBuffer, int responseHeadLen) {
        // 解析响应头
        return buildResponseHeader(byteBuffer, responseHeadLen);
    }

    /**
     * 解封 响应头 错误码
     *
     * @param responseHead ResponseHead
     * @return 错误码
     */
    protected int unpackageHeadResultCode(ResponseHead responseHead) {
        // A missing code, or a head that failed to decode, yields 0; any err_code that is present,
        // even 0, is logged as an error and returned.
        if (isResponseHeaderCodeEmpty(responseHead)) {
            return 0;
        } else {
            VBPBLog.e("NXNetwork_PB_HeaderPackage", mRequestTag + " 业务接口错误，请咨询接口负责人。ResponseHead.err_code:" + responseHead.err_code);
            return responseHead.err_code;
        }
    }

    /**
     * 解包响应头
     *
     * @param responseDataBuffRcv 响应数据
     * @param responseHeadLen     响应头长度
     * @param responseBodyLen     响应包体长度
     * @return VBPBUnPackageResult
     */
    VBPBUnPackageResult unpackageHeader(byte[] responseDataBuffRcv, int responseHeadLen, int responseBodyLen) {
        // Wrapping starts at position 0, so the packet must begin with the header bytes, followed
        // directly by the body.
        ByteBuffer byteBuffer = ByteBuffer.wrap(responseDataBuffRcv);
        VBPBUnPackageResult resultHeader = new VBPBUnPackageResult();
        ResponseHead responseHead = unpackageHead(byteBuffer, responseHeadLen);
        resultHeader.setResponseHead(responseHead);

        // The header code fills both the result code and the business code; only the result code
        // may be overwritten below.
        int resultCode = unpackageHeadResultCode(responseHead);
        resultHeader.setResultCode(resultCode);
        resultHeader.setBusinessCode(resultCode);
        boolean needRetry = isNeedRetryFlag(responseHead);
        resultHeader.setNeedRetryFlag(needRetry);
        // The body read continues from where the header read stopped.
        VBPBUnPackageResult result = unpackagePbBussinessBody(byteBuffer, responseBodyLen);
        if (result == null) {
            return resultHeader;
        }
        // A body shortfall code overrides the header's result code, while the business code keeps
        // the header's value; e.g. err_code 5 with a short body gives resultCode -862 and
        // businessCode 5.
        if (result.getResultCode() != 0) {
            resultHeader.setResultCode(result.getResultCode());
        }
        resultHeader.setResponseBytes(result.getResponseBytes());
        return resultHeader;
    }
}
