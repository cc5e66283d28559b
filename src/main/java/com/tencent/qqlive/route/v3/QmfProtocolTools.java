/*
 * Builds and parses QMF binary frames around a protobuf body. packageQmfRequest writes a fixed
 * big-endian header, then the gzip-compressed body and an end byte, and finally patches the total
 * length into offset 1 once the size is known. unPackageQmfResponse walks the same header layout
 * in the reply. It reports failures through resultCode[0] and returns the body, decompressed when
 * the reply flags say so. writeStringBytes supplies the fixed-width, zero-padded string fields
 * that keep every header offset constant.
 */
package com.tencent.qqlive.route.v3;

import androidx.annotation.NonNull;

import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.utils.CompressUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class QmfProtocolTools {
    private static final String TAG = QmfProtocolTools.class.getSimpleName() + "_debug";

    private static final int CMD = 0xFF01;              // QMF命令号
    public static final short QMF_PB_CMD = (short)0x626c;  // QMF命令子号

    private static final byte MAGIC = 19;                     // QMF包魔数常量
    private static final byte FIXED_MAGIC = 0x26;       // QMF包魔数固定常量
    private static final byte VER = 1;                  // QMF包版本号常量
    private static final byte ETX = 3;                  // QMF包结束符
    private static final byte FIXED_ETX = 0x28;         // QMF包结束符固定常量
    private static final int FLAG_PING = 0x100;         // 测速包标志
    private static final int FLAG_NEW_PROTOCOL = 0x200; // 新协议标志
    private static final int FLAG_UPCOMPRESS = 0x01;    // 请求包压缩标记
    private static final int FLAG_DOWNCOMPRESS = 0x02;  // 回包压缩标记
    private static final int FLAG_ALGORITHM_GZIP = 0x10;// gzip压缩算法标记


    /**
     * 按QMF协议封包
     *
     * @param data PB包体
     * @return QMF封包后的数据, null表示封装失败
     */
    public static byte[] packageQmfRequest(@NonNull NetContext netContext, @NonNull byte[] data){

        // This is only the initial capacity; the stream grows if the header and gzip output exceed
        // data.length + 50.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length + 50); // 封包目标
        DataOutputStream dos = new DataOutputStream(bos);
        try{
            dos.writeByte(MAGIC);        // 帧头魔数
            // The total length is unknown until compression is done, so a 4-byte placeholder sits
            // at offset 1 and is overwritten after toByteArray.
            dos.writeInt(0);             // 包长度，先填0，封包完成后回填
            dos.writeShort(VER);         // 包体当前版本号
            dos.writeShort(CMD);         // 数据请求命令号
            dos.writeShort(QMF_PB_CMD);    // 数据请求命令子号（即服务号）
            dos.writeShort(0);           // 保留字，填0
            dos.writeLong(netContext.getRequestId());         // 数据请求的uid
            // Every request carries the same flags: new protocol, request body compressed, reply
            // may be compressed, gzip algorithm; 0x200|0x01|0x02|0x10 = 0x213.
            int flags = FLAG_NEW_PROTOCOL | FLAG_UPCOMPRESS | FLAG_DOWNCOMPRESS | FLAG_ALGORITHM_GZIP;
            dos.writeInt(flags);   // 包标志位

            dos.writeInt(RouteConfig.getQmfAppId());       // 业务ID, iappid
            dos.writeLong(RouteConfig.getLoginQQUin());       // 用户的QQ号码
            writeStringBytes(dos, netContext.getGuid(), 32);  // 客户端的GUID
            dos.writeByte(RouteConfig.getQmfPlatform());        // 平台标识
            dos.writeInt(RouteConfig.getAppVerCode());     // 整型版本号
            writeStringBytes(dos, null, 6);  // 保留, 填0
            dos.writeByte(0);            // 保留字，填0
            dos.writeShort(0);           // 密钥
            dos.writeShort(0);           // 返回内容的字节长度, 填0
            // This is the uncompressed length of data, not the length of the gzip bytes that
            // follow.
            dos.writeInt(data.length);         // pb包体字节长度
            byte[] gzipData = CompressUtils.compressGZIP(data);
            // A gzip failure aborts the whole frame with null, the same result as an IOException.
            if (gzipData == null) return null;
            dos.write(gzipData);    // 数据包体
            dos.writeByte(ETX);// 包尾标识

            dos.close();
            byte[] resultData = bos.toByteArray();
            ByteBuffer frame2ByteBuffer = ByteBuffer.wrap(resultData);
            // The absolute putInt leaves the position alone and writes into resultData itself, so
            // array() returns the same bytes with the length filled in; 89 header bytes, a 40-byte
            // gzip body and the end byte give 130.
            frame2ByteBuffer.putInt(1, resultData.length); // 回填包长度
            byte[] newSendBytes = frame2ByteBuffer.array();
            return newSendBytes;
        } catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * resultCode needs at least one slot. It is written only on some failures, so a null return
     * with it untouched means bad magic or an app ID mismatch.
     */
    public static byte[] unPackageQmfResponse(byte[] qmfResponse, int[] resultCode){
        ByteBuffer byteBuffer = ByteBuffer.wrap(qmfResponse);
        byte MAGIC = byteBuffer.get(); // 1 byte
        if (MAGIC != 19) return null; // 魔数不匹配退出

        int resPkgLen = byteBuffer.getInt(); // 4 byte
        // The declared length must equal the whole array, so a truncated or concatenated reply is
        // rejected here.
        if (resPkgLen != qmfResponse.length) { // 包长度不匹配退出
            resultCode[0] = -850; // QMF包解析错误
            return null;
        }

        int ver = byteBuffer.getShort(); // 2 byte
        int cmd = byteBuffer.getShort() & 0xFFFF; // 2 byte
        if(cmd != CMD)
        {
            resultCode[0] = -851; // 命令号不匹配
            return null;
        }
        int cmdId = byteBuffer.getShort() & 0xFFFF; // 2 byte
        // This short sits where the request carried its zero reserved short; any nonzero value is
        // the server's error code and is passed up unchanged.
        int resCode = byteBuffer.getShort() & 0xFFFF; // 2 byte
        // 返回码不为0时直接返回给上层
        if (resCode != 0x0000) {
            resultCode[0] = resCode;
            return null;
        }

        long uid = byteBuffer.getLong(); // 8 byte

        int flags = byteBuffer.getInt(); // 4 byte
        // When the reply is compressed, gzip is the only accepted algorithm; compression without
        // the gzip bit fails with -867.
        boolean bDecompress = (flags & FLAG_DOWNCOMPRESS) > 0;
        if (bDecompress) {
            if ((flags & FLAG_ALGORITHM_GZIP) <= 0) { // 未实现其它解压方式, 退出
                resultCode[0] = -867; // QMF回包包体压缩算法错误
                return null;
            }
        }

        int resAppID = byteBuffer.getInt(); // 4 byte
        if (resAppID != RouteConfig.getQmfAppId())
        {
            return null;
        }
        // The skips that follow mirror the request layout: 8 bytes over the QQ number, 32 over the
        // GUID, then 10 over the version int and the 6 reserved bytes.
        long reserved = byteBuffer.getLong();  // 8 byte
        int pos = byteBuffer.position();
        byteBuffer.position(pos+32);    // 跳过32 byte

        int platform = byteBuffer.get(); // 1 byte
        pos = byteBuffer.position();
        byteBuffer.position(pos+10);    // 跳过10 byte
        reserved = byteBuffer.get();  // 1 byte
        int securityLen = byteBuffer.getShort() & 0xFFFF; // 返回密钥信息的字节长度
        pos = byteBuffer.position();
        byteBuffer.position(pos + securityLen);

        int realBodyLen = byteBuffer.getShort() & 0xFFFF; // 返回内容的字节长度
        pos = byteBuffer.position();
        byteBuffer.position(pos + realBodyLen);

        // The body offset len is computed below from these fields. Offset 83 follows the
        // securityLen field, so len adds the security bytes, the 2-byte realBodyLen field, those
        // bytes and this 4-byte bodyLen; with both lengths 0 the body starts at 89, as in the
        // request.
        int bodyLen = byteBuffer.getInt();

        // 包体起始偏移, 计入密钥信息长度
        int len = 2 + realBodyLen + 83 + securityLen + 4;
        // The absolute get reads the last byte without moving the position.
        byte ETX = byteBuffer.get(qmfResponse.length-1);
        if (ETX != 3) { // QMF包尾非法
            resultCode[0] = -869;
            return null;
        }
        // The body runs from len up to, but not including, the end byte; a 90-byte reply with len
        // 89 leaves 0 bytes and fails with -868.
        int lenWithoutETX =qmfResponse.length - len - 1;
        if(lenWithoutETX <= 0){
            resultCode[0] = -868; // QMF回包不完整
            return null;
        }
        byte[] pbPackageByteArray = new byte[lenWithoutETX];
        System.arraycopy(qmfResponse,len, pbPackageByteArray, 0, lenWithoutETX);

        // Parse PB package
        byte [] rspBody;
        if (bDecompress) {
            rspBody = CompressUtils.decompressGZIP(pbPackageByteArray);
            // bodyLen is the uncompressed size the sender declared, so a size mismatch after
            // gunzip also counts as a decompression failure.
            if (rspBody == null || rspBody.length != bodyLen) {
                resultCode[0] = -871; // QMF回包包体解压失败
                return null;
            }
        } else {
            rspBody = pbPackageByteArray;
        }

        return rspBody;
    }

    /**
     * Writes exactly length bytes: the UTF-8 encoding of str, cut at length bytes or padded with
     * zeros. Null writes only zeros, and length <= 0 writes nothing; "abc" with 6 gives 61 62 63
     * 00 00 00.
     */
    private static void writeStringBytes(OutputStream os, String str, int length) throws IOException{
        if (length <= 0) return;

        byte[] data = null;
        int realLen = 0;
        if(str != null){
            data = str.getBytes("UTF-8");
            realLen = data.length;
        }

        if(realLen >= length){
            os.write(data, 0, length);
            return;
        }

        if(realLen > 0){
            os.write(data, 0, realLen);
        }

        for (int i = realLen; i < length; ++i) {
            os.write(0);
        }
    }
}
