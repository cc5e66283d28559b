/*
 * Encodes outgoing requests into a binary frame and decodes replies back to their inner payload. A
 * request's Jce body is wrapped in a short inner header (FIXED_MAGIC … FIXED_ETX), gzip-compressed
 * and placed after an 89-byte outer header that starts with MAGIC and ends the frame with ETX. The
 * total length is written last, once the frame size is known. Decoding checks the outer frame
 * fields, cuts out the body, gunzips it when the flags say so, then strips the inner header and
 * trailer. Failures return null and, on some paths, put a server or negative local error code into
 * errCode[0].
 */
package com.tencent.qqlivekid.protocol;

import com.tencent.qqlivekid.protocol.jce.RequestCommand;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.CompressUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 统一后台协议编码工具
 */
public class UnifiedProtocolUtils {
    /**
     * MAGIC and ETX mark the outer frame; FIXED_MAGIC and FIXED_ETX mark the inner frame around
     * the Jce body.
     */
    private static final byte MAGIC = 0x13;
    private static final byte VER = 1;
    private static final byte ETX = 3;
    private static final byte FIXED_MAGIC = 0x26;
    private static final byte FIXED_ETX = 0x28;

    private static final byte QMF_PLATFORM_APHONE = 1;

    private static final int CMD = 0xff01;
    private static final int QMF_APPID = 10013;
    public static final int APPID = 1100005;
    public static final int MTA_APPID = 1100214736;

    private static final int FLAG_UPCOMPRESS = 1;
    private static final int FLAG_DOWNCOMPRESS = 2;
    private static final int FLAG_ALGORITHM_SNAPPY = 0x04;
    private static final int FLAG_ALGORITHM_ZLIB = 0x08;
    private static final int FLAG_ALGORITHM_GZIP = 0x10;
    private static final int FLAG_NEW_PROTOCOL = 0x200;
    private static final int FLAG_PING = 0x100;
    private static final int FLAG_NOSERVICE = 0x80000000;

    public static final int ERROR_CODE_INVALID_USER = 15006;

    /**
     * errCode needs at least one slot. Several null returns, such as a wrong magic, cmd or service
     * id, leave it untouched.
     */
    public static byte[] decodeUnifiedResponse(byte[] resData,int[] errCode) {
        if (resData == null || resData.length == 0){
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(resData);
        byte magic = buffer.get();
        if (magic != MAGIC){
            return null;
        }

        int uni_buff_len = buffer.getInt();
        // The length field must equal the array length exactly, so a truncated or padded reply is
        // rejected.
        if (uni_buff_len != resData.length){
            return null;
        }
        // Skips the 2-byte version.
        buffer.getShort();

        int cmd = buffer.getShort() & 0xffff;

        if (cmd != CMD){
            return null;
        }
        buffer.getShort(); //cmdId 2byte

        int ret = buffer.getShort() & 0xffff;
        // The server's non-zero return code is passed through, e.g. 15006 for
        // ERROR_CODE_INVALID_USER.
        if (ret != 0){
            errCode[0] = ret;
            return null;
        }
        // Skips the 8 bytes that the encoder fills with the request id.
        buffer.getLong();
        int flag = buffer.getInt();

        boolean downComp = false;
        downComp = ((flag & FLAG_DOWNCOMPRESS) > 0);
        // A compressed reply is accepted only if the GZIP algorithm bit is set, since only gzip is
        // decoded.
        if (downComp) {
            // 检查压缩算法是否支持
            int compAlgorithm = (flag & FLAG_ALGORITHM_GZIP);
            // 目前仅支持GZIP
            if (compAlgorithm <= 0) {
                errCode[0] = -867; // 解压错误
                return null;
            }
        }
        int svcID = buffer.getInt();
        if(svcID != QMF_APPID){ //QMF服务包
            return null;
        }

        long serialNumber = buffer.getLong();
        int guidLen = 32;
        buffer.position(buffer.position()+guidLen);
        byte head_ver = buffer.get();
        buffer.position(buffer.position() +10); //10其他字段
        int guid_len = buffer.get();
        int guid_valid_len = buffer.getShort() & 0xffff;
        buffer.position(buffer.position() + guid_valid_len);
        int plat_valid_len = buffer.getShort() & 0xffff;
        buffer.position(buffer.position() + plat_valid_len);
        // Uncompressed body length; getJceDataFromBuffer rejects gunzip output of any other size.
        int len = buffer.getInt();

        // 83 is the fixed part through the guid_valid_len field (1+4+2+2+2+2+8+4+4+8+32+1+10+1+2).
        // Adding the guid bytes, the 2-byte plat length, its bytes and the 4-byte length gives the
        // body start, so with both lengths 0 the body starts at 89.
        int offset = guid_valid_len + plat_valid_len + 2 + 83 + 4;

        //判断最后一个字节是不是结束符
        if (buffer.get(resData.length -1 ) != ETX){
            errCode[0] = -869;
            return null;
        }

        int bodyStart = offset;

        // The final byte is the ETX, hence the -1: a 190-byte reply with both lengths 0 gives 190
        // - 89 - 1 = 100 body bytes.
        int bodyLen = resData.length - bodyStart - 1;
        //判断包头部是否错误
        if (bodyLen <= 0){
            errCode[0] = -868;
            return null;
        }

        byte[] bodyBytes = new byte[bodyLen];
        System.arraycopy(resData, bodyStart, bodyBytes, 0, bodyLen);
        return getJceDataFromBuffer(bodyBytes, downComp, len, errCode);
    }

    /**
     * Returns null if the body cannot be built or compressed, or on a write error.
     */
    public static byte[] encodeUnifiedRequest(RequestCommand requestCommand, long requestId){
        byte[] postData = ProtocolPackage.buildPostData(requestCommand);
        if(null == postData) {
            return null;
        }
        postData = prependFixedHeader(postData);

        ByteArrayOutputStream bo = new ByteArrayOutputStream(50 + postData.length);
        DataOutputStream dout = new DataOutputStream(bo);
        try {
            dout.writeByte(MAGIC);
            // Placeholder at offset 1, patched once the frame size is known.
            dout.writeInt(0); //总长度 暂填0
            dout.writeShort(VER);
            dout.writeShort(CMD);
            dout.writeShort(requestCommand.head.cmdId);
            dout.writeShort(0); //RET

            dout.writeLong(requestId);
            dout.writeInt(531);
            dout.writeInt(QMF_APPID); //QMT Service ID
            dout.writeLong(0); //handle
            // GUID field is exactly 32 bytes, truncated or zero-padded by writeStringBytes.
            writeStringBytes(dout, requestCommand.head.guid, 32); // GUID
            dout.writeByte(QMF_PLATFORM_APHONE);
            dout.writeInt(AppUtils.getAppVersionCode());
            writeStringBytes(dout, null, 6); // UDID
            dout.writeByte(0); //暂时填成0
            dout.writeShort(0); //session len 暂时填0
            dout.writeShort(0); //svr ret暂时填0
            // Uncompressed body length, the value decode compares after gunzip; the header totals
            // 89 bytes at this point.
            dout.writeInt(postData.length);

            // The body is always gzipped.
            byte[] compBody = CompressUtils.gZipCompress(postData);
            if (compBody == null) {
                return null;
            } else {
                dout.write(compBody);
            }
            dout.writeByte(ETX);
            dout.close();
            byte[] finalData = bo.toByteArray();
            ByteBuffer writeBuff = ByteBuffer.wrap(finalData);
            // Writes the real total at offset 1: 89 header + 100 compressed bytes + 1 ETX gives
            // 190.
            writeBuff.putInt(1, finalData.length);
            return writeBuff.array();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the Jce bytes between the 16-byte inner header and the trailing FIXED_ETX.
     */
    private static byte[] getJceDataFromBuffer(byte[] input, boolean downComp, int length, int[] errCode) {
        if (input == null){
            errCode[0] = -871; // zip[] is null
            return null;
        }

        byte[] srcData = input;
        if (downComp) {
            srcData = CompressUtils.gZipDeCompress(input);
            if (srcData == null || srcData.length != length) {
                errCode[0] = -871;
                return null;
            }
        }

        ByteBuffer buffer = ByteBuffer.wrap(srcData);
        // The 16 header bytes are magic, length, version and 10 reserved, matching
        // prependFixedHeader minus its trailer.
        int len = buffer.position() + 16;
        byte fixedHead = buffer.get();

        if(fixedHead != FIXED_MAGIC){
            errCode[0] = -869;
            return null;
        }

        if (buffer.get(srcData.length-1) != FIXED_ETX){
            errCode[0] = -869;
            return null;
        }

        // A 37-byte inner frame yields 37 - 16 - 1 = 20 payload bytes.
        int resultLength = srcData.length - len -1;
        if ( resultLength<= 0){
            errCode[0] = -869;
            return null;
        }

        byte[] result = new byte[resultLength];
        System.arraycopy(srcData, len, result, 0, resultLength);
        return result;
    }

    /**
     * Writes a fixed-width field of len bytes: "abc" with len 6 gives 61 62 63 00 00 00. Longer
     * UTF-8 is cut at len bytes, and null gives all zeros.
     */
    private static void writeStringBytes(OutputStream dout, String str, int len) throws IOException {
        if(len <= 0) {
            return;
        }

        byte[] strBytes = null;
        int size = 0;
        if(str != null) {
            strBytes = str.getBytes("UTF-8");
            size = strBytes.length;
        }

        if(size >= len) {
            dout.write(strBytes, 0, len);
        } else {
            if(size > 0) {
                dout.write(strBytes, 0, size);
            }
            for(int i=size; i<len; i++) {
                dout.write(0);
            }
        }
    }

    /**
     * Adds 17 bytes: magic, 4-byte length, version, 10 zero bytes, then FIXED_ETX after the body,
     * so a 20-byte body becomes 37 bytes.
     */
    private static byte[] prependFixedHeader(byte[] protocolBody) {
        int len = 17 + protocolBody.length;
        ByteBuffer bf = ByteBuffer.allocate(len);
        bf.put(FIXED_MAGIC);
        bf.putInt(len);
        bf.put(VER);
        bf.position(bf.position() + 10);
        bf.put(protocolBody);
        bf.put(FIXED_ETX);
        return bf.array();
    }
}
