/*
 * Encodes outgoing requests and decodes response heads for two channel layouts. In the QMF layout,
 * a 16-byte frame head holding a magic value, the total length and the head length comes before
 * the encoded RequestHead and the business bytes. In the tRPC layout, a RequestProtocol whose
 * trans_info holds the encoded RequestHead comes before the business bytes. Both packers build the
 * head with packageRequestHead, which starts from PBConfig's template head and adds the
 * per-request id, route, unique id, extra head entries and any auto-retry flag. Both also record
 * head and body lengths on the NetContext. Response heads are decoded without throwing, and
 * failures come back as null.
 */
package com.tencent.qqlive.route.v3.pb;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.FlagInfo;
import com.tencent.qqlive.protocol.pb.RequestHead;
import com.tencent.qqlive.protocol.pb.ResponseHead;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.MapUtils;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.utils.Utils;
import com.tencent.trpc.proto.standard.common.RequestProtocol;
import com.tencent.trpc.proto.standard.common.ResponseProtocol;
import com.tencent.trpc.proto.standard.common.TrpcCallType;
import com.tencent.trpc.proto.standard.common.TrpcProtoVersion;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class PBProtocolTools {
    private static final String TAG = PBProtocolTools.class.getSimpleName() + "_debug";

    // note: 注意, magic值目前设计为两字节.
    private static final String MAGIC_PB_FRAME = "930";
    private static final String MAGIC_PB_FRAME_int_str = "2352"; // MAGIC_PB_FRAME(0x930) 的十进制表示

    /**
     * Returns null when PBConfig's template is not a RequestHead. On success it also stores the
     * unique id and the head's bucket_info on the context.
     */
    public static byte[] packageRequestHead(@NonNull NetContext netContext) {
        String idbgUniqueId = PBConfig.getIDebugUniqueId(netContext.getRequestId());
        Serializable pbConfigReqHead = PBConfig.getPbRequestHead();  // 目前只支持 RequestHead, 故使用实例判断.
        RequestHead.Builder pbRequestHeadBuilder = null;
        if (pbConfigReqHead instanceof RequestHead) {
            pbRequestHeadBuilder = ((RequestHead) pbConfigReqHead).newBuilder()
                    .request_id(netContext.getRequestId())
                    .callee(netContext.callee)
                    .func(netContext.func)
                    .unique_id(idbgUniqueId);

            // Extra entries are merged over the template's own map, so a per-request value wins on
            // a shared key: template {a=1, b=2} plus {b=3} gives {a=1, b=3}. If the filtered
            // per-request map is empty, the template's map is kept unchanged.
            Map<String, String> extraRequestHead = MapUtils.filterNullInMap(netContext.extraRequestHead);
            if (!Utils.isEmpty(extraRequestHead)) {
                Map<String, String> extraRequestHeadFromDefaultRequestHead = new HashMap<>();
                Map<String, String> extraRequestHeadOfRequetHead = ((RequestHead) pbConfigReqHead).extra_request_head;
                if(!Utils.isEmpty(extraRequestHeadOfRequetHead)){
                    extraRequestHeadFromDefaultRequestHead.putAll(extraRequestHeadOfRequetHead);
                }
                extraRequestHeadFromDefaultRequestHead.putAll(extraRequestHead);
                pbRequestHeadBuilder = pbRequestHeadBuilder.extra_request_head(extraRequestHeadFromDefaultRequestHead);
            }

            // 盒子自动重试
            if (netContext.autoRetryFlag == 1 || netContext.autoRetryFlag == 2) {
                Log.i("auto_retry_debug", new StringBuilder().append("[packageRequestHead] autoRetryFlag: ").append(netContext.autoRetryFlag).toString());
                setAutoFlag2FlagInfo(pbRequestHeadBuilder, netContext.autoRetryFlag);
            }
        } else {
            Log.d(TAG, "[packageRequestHead] PBConfig.getPbRequestHead is null");
            return null;
        }

        RequestHead data = pbRequestHeadBuilder.build();
        netContext.uniqueId = idbgUniqueId;
        netContext.setPlatBucketId(data.bucket_info);

        NetContext.printCoreFieldLog(netContext, "[packageRequestHead] RequestHead: ");

        return data.encode();
    }

    /**
     * Keeps any existing flag_info fields and replaces only auto_retry_flag; a null builder is
     * ignored.
     */
    public static void setAutoFlag2FlagInfo(RequestHead.Builder headBuilder, int autoRetryFlag) {
        if (headBuilder == null) {
            return;
        }
        FlagInfo.Builder flagInfoBuilder = null;
        FlagInfo flagInfo = headBuilder.flag_info;
        if (flagInfo == null) {
            flagInfoBuilder = new FlagInfo.Builder();
        } else {
            flagInfoBuilder = flagInfo.newBuilder();
        }
        flagInfoBuilder.auto_retry_flag(autoRetryFlag);
        headBuilder.flag_info(flagInfoBuilder.build());
    }

    /**
     * Any Throwable thrown while decoding is caught and printed, and null is returned instead.
     */
    public static ResponseHead unPackageResponseHead(@NonNull byte[] respHeadBytes) {
        ResponseHead respHead = null;
        try {
            respHead = ResponseHead.ADAPTER.decode(respHeadBytes);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return respHead;
    }

    public static class PbProtocolAsTrpcBody {
        /**
         * This frame has no length prefix: the result is the encoded RequestProtocol followed
         * directly by the business bytes, and reqPkgHeadLen and reqPkgBodyLen record where each
         * part ends.
         */
        public static <T extends Message> byte[] packageRequest(@NonNull NetContext netContext) {

            byte[] pbBusinessReqBytes = netContext.getPbBusinessReqBytes();


            netContext.reqPkgBodyLen = pbBusinessReqBytes.length;

            Map<String, ByteString> transInfo = new HashMap<>();
            byte[] qqliveRequestHeadBytes = PBProtocolTools.packageRequestHead(netContext);
            // When packageRequestHead returns null, the tRPC request is still sent, just without
            // the qqlivehead entry; the QMF packer aborts in the same case.
            if (qqliveRequestHeadBytes != null) {
                transInfo.put("qqlivehead", ByteString.of(qqliveRequestHeadBytes));
            }

            RequestProtocol trpcRequestProtocol = new RequestProtocol.Builder()
                    .request_id(netContext.getRequestId())
                    .call_type(TrpcCallType.TRPC_UNARY_CALL.getValue())
                    .trans_info(transInfo)
                    .version(TrpcProtoVersion.TRPC_PROTO_V1.getValue())
                    .build();

            byte[] reqProtocolBytes = trpcRequestProtocol.encode();
            int protocolLen = reqProtocolBytes != null ? reqProtocolBytes.length : 0;
            netContext.reqPkgHeadLen = protocolLen;


            ByteBuffer byteBuffer = ByteBuffer.allocate(protocolLen + netContext.reqPkgBodyLen);
            byteBuffer.put(reqProtocolBytes);
            byteBuffer.put(pbBusinessReqBytes);

            return byteBuffer.array();
        }

        /**
         * Reads the head from trans_info under the key qqlive_head, which differs from the
         * qqlivehead key used on requests. A missing key, empty trans_info or an IOException
         * yields null; other exceptions are not caught here.
         */
        public static ResponseHead unPackageRequest(@NonNull byte[] respHeadBytes) {
            if (respHeadBytes == null) {
                return null;
            }

            // 解包
            ResponseProtocol trpcResponseProtocol;
            try {
                trpcResponseProtocol = ResponseProtocol.ADAPTER.decode(respHeadBytes);
                if (trpcResponseProtocol != null && trpcResponseProtocol.trans_info != null && !trpcResponseProtocol.trans_info.isEmpty()) {
                    if (trpcResponseProtocol.trans_info.containsKey("qqlive_head")) {
                        ResponseHead qqliveResponseHead = ResponseHead.ADAPTER.decode(trpcResponseProtocol.trans_info.get("qqlive_head"));
                        return qqliveResponseHead;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

    }

    public static class PbProtocolAsQmfBody {
        /**
         * Writes big-endian, the ByteBuffer default: a 2-byte magic, two zero version bytes, a
         * 4-byte total length, a 2-byte head length, a 2-byte zero flag and 4 zero padding bytes,
         * 16 bytes in all. A head of 40 and a body of 100 give a total of 156. The returned
         * buffer's position is at its end, so callers take array() rather than reading from it.
         */
        public static ByteBuffer packagePBFrameHead(short requestHeadLen, int requestBodyLen) {

            // 构造pb frame head
            ByteBuffer pbFrameHeadBuf = ByteBuffer.allocate(16);

            int iMagic = Integer.parseInt(MAGIC_PB_FRAME, 16);
            pbFrameHeadBuf.putShort((short) iMagic);
            pbFrameHeadBuf.put((byte) 0);   // 主版本号直接填0
            pbFrameHeadBuf.put((byte) 0);   // 子版本号直接填0

            pbFrameHeadBuf.putInt(16 + requestHeadLen + requestBodyLen);    // PBFrame总包长 = 16(PBFrameHead长度) + RequestHead包体长度 + RequestBody包体长度

            pbFrameHeadBuf.putShort(requestHeadLen);    // RequestHead包体长度

            pbFrameHeadBuf.putShort((short) 0);  // PBFrameHeadExtFlag, 不压缩请直接填0

            pbFrameHeadBuf.putInt(0);              // 填充4字节

            return pbFrameHeadBuf;
        }

        /**
         * Returns null when the head cannot be built. Otherwise it writes the frame head, the
         * request head and the business bytes into one array, with the total length covering all
         * three.
         */
        public static <T extends Message> byte[] packageRequest(@NonNull NetContext netContext) {
            byte[] reqHeadBytes = packageRequestHead(netContext);
            if (reqHeadBytes == null) {
                Log.d(TAG, "[packageRequest] null headBytes");
                return null;
            }

            Log.d(TAG, "[packageRequest] RequestHead encode done ");

            netContext.reqPkgHeadLen = reqHeadBytes.length;

            byte[] businessReqBytes = netContext.getPbBusinessReqBytes();
            netContext.reqPkgBodyLen = businessReqBytes.length;

            byte[] pbFrameHeadBytes = packagePBFrameHead((short) reqHeadBytes.length, businessReqBytes.length).array();

            ByteBuffer byteBuffer = ByteBuffer.allocate(pbFrameHeadBytes.length + reqHeadBytes.length + businessReqBytes.length);

            byteBuffer.put(pbFrameHeadBytes);
            byteBuffer.put(reqHeadBytes);
            byteBuffer.put(businessReqBytes);

            int frameLen = pbFrameHeadBytes.length + reqHeadBytes.length + businessReqBytes.length;
            Log.d(TAG, new StringBuilder().append("requestId:").append(netContext.getRequestId()).append(" pb frame iProtocolConfigBundle len: ").append(pbFrameHeadBytes.length).append(", pb iProtocolConfigBundle len: ").append(reqHeadBytes.length).append(", pb body len: ").append(businessReqBytes.length).append(", total len: ").append(frameLen).toString());

            return byteBuffer.array();
        }

        /**
         * On success it consumes exactly 16 bytes and leaves the buffer at the response head. The
         * body length is derived rather than read: total minus 16 minus the head length, so a
         * total of 156 with a head of 40 gives a body of 100. On a magic mismatch only 2 bytes are
         * consumed, -852 is set, and the stored lengths keep their earlier values.
         */
        public static void unPackagePBFrameHead(@NonNull ByteBuffer byteBuffer, @NonNull NetContext netContext) {
            // PB 帧头解包
            // assert pb frame head length is 16
            if (!MAGIC_PB_FRAME_int_str.equals(Short.toString(byteBuffer.getShort()))) {   // 前2字节,失败含义: magic, 需要为0x930
                netContext.setResultCode(-852);
                return;
            }
            byteBuffer.get();   // 3, 4 字节, 失败含义:主版本号、子版本号
            byteBuffer.get();

            netContext.setRspPkgTotalLen(byteBuffer.getInt());   // 5, 6, 7, 8 字节, 失败含义:PBFrame总包长
            netContext.setPbRspHeadLen(byteBuffer.getShort());  // 9, 10 失败含义：requestHead包体长度

            netContext.setPbRspBodyLen(netContext.getRspPkgTotalLen() - 16 - netContext.getPbRspHeadLen());

            byteBuffer.getShort();  //  11, 12, 失败含义:扩展区压缩标志位
            byteBuffer.getInt();    //  13, 14, 15, 16
        }
    }

}
