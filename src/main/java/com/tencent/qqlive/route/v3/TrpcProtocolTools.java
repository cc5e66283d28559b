/*
 * Wraps and unwraps the 16-byte tRPC frame header that comes before a protobuf head and body.
 * packageTrpcRequest prepends a header built from the head and body lengths already stored in the
 * NetContext. unPackageFrameHead reads a reply header, stores the total, head and body lengths
 * back into the NetContext, and returns the bytes after the header. Multi-byte fields are
 * big-endian, the ByteBuffer default.
 */
package com.tencent.qqlive.route.v3;

import androidx.annotation.NonNull;

import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.route.v3.support.Util;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameState;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameType;
import com.tencent.trpc.proto.standard.common.TrpcMagic;

import java.nio.ByteBuffer;

public class TrpcProtocolTools {
    private static final String TAG = TrpcProtocolTools.class.getSimpleName() + "_debug";

    private static byte[] packageTrpcFrameHead(short pbRequestHeadLen, int pbBodyLen) {
        //      Frame[= 16 byte]
        //      Magic( 2 byte)                  // 标记
        //      FrameType( 1 byte)              // 帧类型
        //      State( 1 byte)                  // 状态
        //      TotalLen( 4 byte)               // 整个包的长度(Byte)
        //      RspPkgHeadLen( 2 byte)          // protobuf的head字段的byte长度
        //      StreamID( 2 byte)               // 流id，填0
        //      Reserved( 4 byte)               // 保留，填0

        ByteBuffer frame2ByteBuffer = ByteBuffer.allocate(16);

        frame2ByteBuffer.putShort((short)TrpcMagic.TRPC_MAGIC_VALUE.getValue());
        frame2ByteBuffer.put((byte)TrpcDataFrameType.TRPC_UNARY_FRAME.getValue());
        frame2ByteBuffer.put((byte)TrpcDataFrameState.TRPC_NO_STATE.getValue());
        // TotalLen includes the 16-byte header; a 20-byte head and a 100-byte body give 136.
        frame2ByteBuffer.putInt(pbRequestHeadLen + 16 + pbBodyLen);
        frame2ByteBuffer.putShort(pbRequestHeadLen);
        frame2ByteBuffer.putShort((short)0); // StreamID
        frame2ByteBuffer.putInt(0); // reserved

        return frame2ByteBuffer.array();
    }

    // 在请求数据前加16 byte的frame包头
    public static byte[] packageTrpcRequest(@NonNull NetContext netContext, @NonNull byte[] pbData) {
        // pbData must be the head followed by the body, because the header lengths come from
        // netContext.reqPkgHeadLen and reqPkgBodyLen, not from pbData. Null or empty input is
        // returned without a header.
        if(pbData != null && pbData.length > 0){
            ByteBuffer frame2ByteBuffer = ByteBuffer.allocate(16 + pbData.length); // 封包目标

            // The head length is cast to short to fit the 2-byte RspPkgHeadLen field.
            byte[] frameHeadBytes = packageTrpcFrameHead((short)netContext.reqPkgHeadLen, netContext.reqPkgBodyLen);
            Log.d(TAG, "trpc frameHeadBytes hex string: " + Util.getHexdump(frameHeadBytes));
            frame2ByteBuffer.put(frameHeadBytes);
            frame2ByteBuffer.put(pbData);
            return frame2ByteBuffer.array();
        }else{
            return pbData; // 空数据不封包
        }
    }

    // 接收包：解frame包头后返回用于后续proto解包的数组
    public static byte[] unPackageFrameHead(@NonNull byte[] frameData, @NonNull NetContext netContext) {
        // 魔数、帧类型、状态不符时只记录错误码，仍继续解包
        if(frameData == null || frameData.length < 16) return null;

        // Input shorter than 16 bytes has already returned null, so the fixed-header reads below
        // stay inside the array.
        ByteBuffer frame2ByteBuffer = ByteBuffer.wrap(frameData);

        short magic = frame2ByteBuffer.getShort();
        if (TrpcMagic.TRPC_MAGIC_VALUE.getValue() != magic) {
            netContext.setResultCode(-1);
        }

        byte dataFrameType = frame2ByteBuffer.get();
        if (TrpcDataFrameType.TRPC_UNARY_FRAME.getValue() != dataFrameType) {
            netContext.setResultCode(-2);
        }

        byte dataframeState = frame2ByteBuffer.get();
        if (TrpcDataFrameState.TRPC_NO_STATE.getValue() != dataframeState) {
            netContext.setResultCode(-3);
        }

        netContext.setRspPkgTotalLen(frame2ByteBuffer.getInt());
        netContext.setPbRspHeadLen(frame2ByteBuffer.getShort());
        // The body length is derived, not read: a TotalLen of 136 with a head length of 20 gives
        // 136 - 16 - 20 = 100.
        int pbRspBodyLen = netContext.getRspPkgTotalLen() - 16 - netContext.getPbRspHeadLen();
        netContext.setPbRspBodyLen(pbRspBodyLen);

        // StreamID, 2 byte
        short streamID = frame2ByteBuffer.getShort();

        // Reserved, 4 byte
        int reserved = frame2ByteBuffer.getInt();

        int pbRspHeadLen = netContext.getPbRspHeadLen();
        int pbRspLen = pbRspHeadLen + pbRspBodyLen;
        // Rejects a negative head length (getShort is signed, so values above 32767 come back
        // negative), a TotalLen smaller than header plus head, and lengths that run past the
        // array. Bytes beyond pbRspLen are ignored.
        if (pbRspHeadLen < 0 || pbRspBodyLen < 0 || pbRspLen > frame2ByteBuffer.remaining()) {
            return null;
        }

        // The result holds the head then the body, without the frame header; callers split it
        // using the head length stored in netContext.
        byte[] getPbResponseBytes = new byte[pbRspLen] ;
        frame2ByteBuffer.get(getPbResponseBytes,0,getPbResponseBytes.length);

        return getPbResponseBytes;
    }
}
