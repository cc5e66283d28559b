/*
 * Packs a request into the unified-protocol binary frame and unpacks a response frame back into
 * Jce bytes. encodeUnifiedRequest wraps the serialized RequestCommand in a 16-byte inner header
 * plus trailer and GZIP-compresses the result. It then places that behind an 89-byte outer header,
 * patching the frame's total length in at the end. decodeUnifiedResponse walks the same outer
 * layout and checks magic, length, command, error code, compression bits and app id. It then hands
 * the body to getJceDataFromBuffer, which decompresses it and strips the inner header. Both
 * directions read the app id from RouteConfig, so the decode check passes only when the response
 * carries that same configured value.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.utils.CompressUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * 处理统一协议通道的打包和解包
 */
public class UnifiedProtocolUtils {

    /**
     * MAGIC opens and ETX closes the outer frame; VER is written only into the inner fixed header.
     */
    private static final byte MAGIC = 0x13;
    private static final byte VER = 0x01;     //协议版本目前为1
    private static final byte ETX = 0x03;

    public static final int ERROR_CODE_INVALID_USER = 15006;

    public static final int GET_LOGIN_QQ_UIN_START = 1;
    public static final int GET_LOGIN_QQ_UIN_END = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface TraceDot {}

    public interface ITraceLogListener {
        void traceLog(@TraceDot int dot);
    }

    //-----------------------------------------------qmf协议相关常量
    private static final byte FIXED_MAGIC = 0x26;
    private static final byte FIXED_ETX = 0x28;
    private static final int CMD = 0xFF01;

    /**
     * These are bit flags for the 4-byte flags field. The encoder sets new-protocol, GZIP and both
     * compression bits; the decoder tests only the down-compress (0x2) and GZIP (0x10) bits.
     */
    private static final int FLAG_NOSERVICE = 0x80000000;
    private static final int FLAG_PING = 0x0100;
    private static final int FLAG_NEW_PROTOCOL = 0x0200;
    private static final int FLAG_DOWNCOMPRESS = 0x0002;
    private static final int FLAG_UPCOMPRESS = 0x0001;
    private static final int FLAG_ALGORITHM_SNAPPY = 0x0004;
    private static final int FLAG_ALGORITHM_ZLIB = 0x0008;
    private static final int FLAG_ALGORITHM_GZIP = 0x0010;

    /**
     * 把QmfData解包成jce数据
     *
     * @param rspData 响应数据解密后的由QmfHeader+JceData+QmfEnd组成的数据
     * @param errors  出错时 errors[0] 写入错误码
     * @return 解析出的JceData
     */
    public static byte[] decodeUnifiedResponse(byte[] rspData, int errors[]) {
        // A failed magic, length, command or app id check returns null without writing errors, so
        // errors[0] then keeps whatever value the caller put there.
        if (rspData == null || rspData.length == 0) {
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(rspData);
        final byte magic = buffer.get();
        if (magic != MAGIC) {
            return null;
        }

        // The length field counts the whole frame, including the magic byte and the trailing ETX,
        // which matches what encode patches in at offset 1.
        int packetLen = buffer.getInt();
        if (packetLen != rspData.length) {
            return null;
        }

        buffer.getShort(); // 通道版本号

        int cmd = buffer.getShort() & 0xffff;
        if (cmd != CMD) {
            return null;
        }

        buffer.getShort();

        int errorCode = buffer.getShort() & 0xffff;
        if (errorCode != 0) {
            errors[0] = errorCode;
            return null;
        }

        buffer.getLong();

        boolean compressed = false;
        int downlink = buffer.getInt();
        // A down-compressed body is accepted only when the GZIP bit is also set, because only GZIP
        // is decompressed here; any other combination returns null with a code in errors[0].
        if ((downlink & 0x2) > 0) {
            if ((downlink & 0x10) > 0) {
                compressed = true;
            } else {
                errors[0] = -867;
                return null;
            }
        }

        int appId = buffer.getInt();
        if (appId != RouteConfig.getQmfAppId()) {
            return null;
        }

        buffer.getLong();

        // This skips the 32-byte field that sits at the guid position of the request layout.
        buffer.position(buffer.position() + 32);

        buffer.get();

        // 版本号(4) + push token(6)
        buffer.position(buffer.position() + 10);

        buffer.get();

        int firstLen = buffer.getShort() & 0xffff; // 可变长字段，跳过
        buffer.position(buffer.position() + firstLen);

        int tempLen = buffer.getShort() & 0xffff; // 可变长字段，跳过
        buffer.position(buffer.position() + tempLen);

        // headSize recomputes how far the reader has advanced. That is 81 fixed bytes up to the
        // first length field, two 2-byte length fields, both variable fields and this 4-byte body
        // length: 89 plus both variable lengths, which is also what 2 + 83 + 4 gives.
        int bodyLen = buffer.getInt(); //bodyLen

        //header size
        int headSize = 2 /* flag */ + 83 /* others */ + firstLen + 4 + tempLen;

        if (buffer.get(rspData.length - 1) != ETX) {
            //收到的包尾不正确
            errors[0] =  -869;
            return null;
        }

        // The body is everything between the header and the final ETX byte. For example, a
        // 120-byte frame with empty variable fields gives 120 - 89 - 1 = 30 body bytes.
        int size = rspData.length - headSize - 1;
        if (size <= 0) {
            errors[0] =  -868;
            return null;
        }
        byte[] tempData = new byte[size];
        System.arraycopy(rspData, headSize, tempData, 0, size);

        return getJceDataFromBuffer(tempData, compressed, bodyLen, errors);
    }

    /**
     * 统一协议打包
     * @param requestCommand 协议头信息
     * @return 打包后的数据
     */
    public static byte[] encodeUnifiedRequest(RequestCommand requestCommand, long uin, ITraceLogListener traceLogListener) {
        // Returns null on any failure: an unbuildable command, a failed compression, or an
        // IOException.
        byte[] data = ProtocolPackage.buildPostData(requestCommand);
        if(data == null) {
            return null;
        }

        byte[] qmfData = prependFixedHeader(data);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(50 + qmfData.length);
        DataOutputStream stream = new DataOutputStream(baos);

        try {
            stream.writeByte(MAGIC);  // magic
            // Zero is a placeholder length, overwritten once the stream is complete, because the
            // compressed size is not known until then.
            stream.writeInt(0);  // 报文总长度初始值为0
            stream.writeShort(1);   // 通道版本号

            // 协议内容
            {
                stream.writeShort(CMD);   // CMD
                stream.writeShort(requestCommand.head.cmdId);   // SubID
                stream.writeShort(0); // seqNo，可以是0

                stream.writeLong(uin);  // QQUIN
                // GZIP is advertised in both directions, and the decoder accepts down-compressed
                // replies only with this same GZIP bit.
                stream.writeInt(FLAG_NEW_PROTOCOL | FLAG_ALGORITHM_GZIP | FLAG_DOWNCOMPRESS | FLAG_UPCOMPRESS);  // FLAGS
                stream.writeInt(RouteConfig.getQmfAppId());  // appId

                // The login number lookup is bracketed by trace dots, so a listener sees when the
                // ConfigCallback call starts and when it ends.
                traceLog(traceLogListener, GET_LOGIN_QQ_UIN_START);
                stream.writeLong(RouteConfig.getLoginQQUin());  // 登录QQ号
                traceLog(traceLogListener, GET_LOGIN_QQ_UIN_END);

                writeStringBytes(stream, requestCommand.head.guid, 32);  // guid

                byte platForm = RouteConfig.getQmfPlatform();
                stream.writeByte(platForm);  // platform

                int versionCode = RouteConfig.getAppVerCode();
                stream.writeInt(versionCode);  // 版本号

                //push token
                writeStringBytes(stream, null, 6);
                //compress type
                stream.writeByte(0);

                stream.writeShort(0);  // 0
                stream.writeShort(0);  // 0

                // This field holds the uncompressed inner length; on decode, getJceDataFromBuffer
                // requires the decompressed size to equal it.
                stream.writeInt(qmfData.length);

                byte[] compressData = CompressUtils.compressGZIP(qmfData);
                if (compressData == null) {
                    return null;
                }
                stream.write(compressData);
            }

            stream.writeByte(ETX);  // 包尾字符

            // 关闭流
            stream.close();

            byte[] totalData = baos.toByteArray();
            ByteBuffer buffer = ByteBuffer.wrap(totalData);
            int totalSize = totalData.length;
            // The absolute put at offset 1 writes the total in big-endian order, matching
            // DataOutputStream. A 100-byte compressed body gives 89 + 100 + 1 = 190.
            buffer.putInt(1, totalSize);

            byte[] result = buffer.array();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] getJceDataFromBuffer(byte[] data, boolean compressed, int packetLen, int[] error) {
        if (data == null) {
            error[0] =  -871;
            return null;
        }

        if (compressed) {
            byte[] newData = CompressUtils.decompressGZIP(data);
            // The decompressed size must equal the body length from the outer header; a mismatch
            // is treated the same as a failed decompression.
            if (newData == null || newData.length != packetLen) {
                error[0] =  -871;
                return null;
            }
            data = newData;
        }

        // The inner header is 16 bytes (magic, 4-byte length, version and 10 reserved bytes), so
        // the Jce data starts at index 16. Only the magic byte and the trailing ETX are checked,
        // not the length or version.
        ByteBuffer buffer = ByteBuffer.wrap(data);

        //qmfData=qmfHeader(16)+jceData+qmfEnd(1)
        int index = buffer.position() + 16;
        if (buffer.get() != FIXED_MAGIC) {
            error[0] =  -869;
            return null;
        }

        //check etx
        if (buffer.get(data.length - 1) != FIXED_ETX) {
            error[0] =  -869;
            return null;
        }

        // For example, a 117-byte inner packet yields 117 - 16 - 1 = 100 Jce bytes.
        int size = data.length - index - 1;
        if (size <= 0) {
            error[0] =  -869;
            return null;
        }
        byte[] tempData = new byte[size];
        System.arraycopy(data, index, tempData, 0, size);

        return tempData;
    }

    private static byte[] prependFixedHeader(byte[] data) {
        // This layout is the one getJceDataFromBuffer strips. For example, 100 Jce bytes become a
        // 117-byte packet with the data at offsets 16 to 115.
        int len = 17 + data.length;  //1（头）+ 4（长度）+ 1（版本）+ 10 （保留）+ jce长度 + 1（尾巴）
        ByteBuffer buffer = ByteBuffer.allocate(len);
        buffer.put(FIXED_MAGIC);   //magic number
        buffer.putInt(len);        //长度
        buffer.put(VER);       //版本
        //保留字段(10字节)，这里只做Position偏移
        buffer.position(buffer.position() + 10);
        buffer.put(data);
        buffer.put(FIXED_ETX);
        return buffer.array();
    }

    private static void traceLog(ITraceLogListener logListener, @TraceDot int dot) {
        if(logListener != null) {
            logListener.traceLog(dot);
        }
    }

    /**
     * Writes exactly maxLength bytes. Longer UTF-8 input is cut at maxLength, while shorter or
     * null input is zero-padded, so a 20-byte guid becomes 20 bytes plus 12 zeros.
     */
    private static void writeStringBytes(OutputStream stream, String str, final int maxLength) throws IOException {
        if (maxLength <= 0) {
            return;
        }
        byte bytes[] = null;
        int length = 0;
        if (str != null) {
            bytes = str.getBytes("UTF-8");
            length = bytes.length;
        }
        if (length >= maxLength) {
            stream.write(bytes, 0, maxLength);
        } else {
            if (length > 0) {
                stream.write(bytes, 0, length);
            }
            for (; length< maxLength; ++length) {
                stream.write(0);
            }
        }
    }

}
