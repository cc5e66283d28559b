/*
 * Builds and parses the QMF binary frame around a protobuf body. packageQmfRquest writes an
 * 89-byte big-endian header, appends the gzip-compressed body and an ETX byte, then patches the
 * total frame length into bytes 1 to 4. unpackageQmfResponse validates a response frame field by
 * field, returning an error code at the first mismatch, and otherwise gunzips the body and checks
 * its size against the length carried in the header. Each instance serves one request id and log
 * tag, and packaging also records the command ids with VBPBReportManager under that id.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qmethod.pandoraex.monitor.PMGZIPOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class VBPBQmfPackage {
    private static final String LOG_TAG = "NXNetwork_PB_PBQmfPackage";
    /**
     * Trailer byte after the gzip body; unpackageQmfResponse rejects frames whose last byte
     * differs.
     */
    private static final byte ETX = (byte) 0x3;
    /**
     * First byte of every frame; a response must start with it too.
     */
    private static final byte MAGIC = 0x13;
    private static final byte VER = 0x1;
    private static final int QMF_CMD = 0xFF01;
    /**
     * Parsed from a hex string; the value fits in 16 bits, so the cast keeps it unchanged.
     */
    public static final short PB_CMD = (short) Integer.parseInt("626c", 16);
    private static final int FLAG_UPCOMPRESS = 0x1;
    private static final int FLAG_DOWNCOMPRESS = 0x2;
    private static final int FLAG_ALGORITHM_GZIP = 0x10;
    private static final int FLAG_NEW_PROTOCOL = 0x200;
    /**
     * Always yields 0x213: up- and down-compression, gzip and the new-protocol bit.
     */
    private int createPackageFlag() {
        int flag = 0x0;
        flag |= FLAG_UPCOMPRESS;
        flag |= FLAG_DOWNCOMPRESS;
        flag |= FLAG_ALGORITHM_GZIP;
        flag |= FLAG_NEW_PROTOCOL;
        return flag;
    }

    /**
     * Written as the 8-byte request id and used as the key for VBPBReportManager entries.
     */
    private int mRequestId;
    private String mRequestTag;
    /**
     * Supplies the guid, platform and version code written into the request header.
     */
    private VBPBHeaderConfig mPbHeaderConfig;

    VBPBQmfPackage(int requestId, String requestTag) {
        mRequestId = requestId;
        mRequestTag = requestTag;
        mPbHeaderConfig = new VBPBHeaderConfig();
    }

    // 使用GZIP压缩数据
    private byte[] compressGZIP(byte[] data) {
        // Empty or null input yields null, which packageQmfRquest treats as failure, so an empty
        // request body cannot be packaged.
        if (isPackageDataEmpty(data)) {
            return null;
        }

        // 创建输入流和输出流
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // 创建GZIP输出流
            GZIPOutputStream gzipOutputStream = new PMGZIPOutputStream(byteArrayOutputStream);

            byte[] buffer = new byte[4096];
            int n;
            while ((n = byteArrayInputStream.read(buffer)) > 0) {
                // 写入GZIP输出流
                gzipOutputStream.write(buffer, 0, n);
            }

            // 完成写入并关闭输出流
            gzipOutputStream.finish();
            // finish writes the gzip trailer; without it the bytes are not a complete gzip stream.
            gzipOutputStream.close();

            // 返回压缩后的字节数组
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            VBPBLog.e(LOG_TAG, mRequestTag + "gzip compress fail");
            e.printStackTrace();
        }

        return null;
    }

    // 使用GZIP解压数据
    private byte[] decompressGZIP(byte[] data) {
        if (isPackageDataEmpty(data)) {
            return null;
        }

        // 创建输入流和输出流
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            // 创建GZIP输入流
            GZIPInputStream gunzip = new GZIPInputStream(in);

            // 读取并解压数据
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = gunzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }

            // 刷新输出流
            out.flush();
            return out.toByteArray();
        } catch (IOException e) {
            // A truncated or corrupt stream raises an IOException subclass here; the caller turns
            // the null result into -861.
            VBPBLog.e(LOG_TAG, mRequestTag + "gzip decompress fail");
            e.printStackTrace();
        }

        return null;
    }

    // 获取字节数组的长度
    private int getDataLength(byte[] data) {
        return data != null ? data.length : 0;
    }

    // 获取字符串的UTF-8字节数组
    private byte[] getUtf8Bytes(String charSequence) {
        if (charSequence != null) {
            try {
                // UTF-8 support is required on every Java platform, so in practice this returns
                // the encoded bytes.
                return charSequence.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // 判断字节数组是否为空
    private boolean isByteArrayEmpty(byte[] data) {
        if (data == null) {
            return true;
        }

        return data.length > 0 ? false : true;
    }

    // 判断数据包数据是否为空
    private boolean isPackageDataEmpty(byte[] data) {
        return data == null || data.length <= 0;
    }

    // 判断解压后的数据长度是否与期望长度不匹配
    private boolean isUncompressDataLenNotMatch(byte[] data, int dataLen) {
        return data.length != dataLen;
    }

    // 重新写入包长度
    private byte[] rewritePackageLen(byte[] data) {
        // Overwrites bytes 1 to 4, the zero placeholder written right after the magic byte, with
        // the whole frame length in big-endian order; wrap shares the array, so data itself is
        // changed. A 150-byte frame gets 00 00 00 96 there.
        if (isPackageDataEmpty(data)) {
            return null;
        }

        // 将数据包数据包装为ByteBuffer
        ByteBuffer buff = ByteBuffer.wrap(data);

        // 获取数据包长度
        int packageLen = data.length;

        // 将包长度写入ByteBuffer的第2个字节位置
        buff.putInt(1, packageLen);

        // 返回ByteBuffer的字节数组
        return buff.array();
    }

    // 将数据写入输出流
    private void writeDataIntoOutputStream(OutputStream output, byte[] data, int dataLen, int filledLen) throws IOException {
        // Writes exactly filledLen bytes: longer data is cut, shorter or null data is padded with
        // zero bytes. A 40-byte guid in the 32-byte field loses its last 8 bytes, and a null
        // phoneInfo becomes 6 zeros.
        if (filledLen <= 0) {
            return;
        }

        if (dataLen >= filledLen) {
            // 如果数据长度大于等于填充长度，截断数据并写入
            output.write(data, 0, filledLen);
        } else {
            // 如果数据长度小于填充长度，先写入原始数据
            if (dataLen > 0) {
                output.write(data, 0, dataLen);
            }

            // 填充剩余的长度
            int size = filledLen - dataLen;
            for (int i = 0; i < size; i++) {
                output.write(0);
            }
        }
    }

    // 将字符串写入输出流
    private void writeStringIntoOutputStream(OutputStream output, String str, int filledLen) throws IOException {
        // 将字符串转换为UTF-8字节数组
        byte[] strBytes = getUtf8Bytes(str);

        // 获取字节数组的长度
        int dataLen = getDataLength(strBytes);

        // 写入数据到输出流
        writeDataIntoOutputStream(output, strBytes, dataLen, filledLen);
    }

    // 打包QMF请求
    byte[] packageQmfRquest(byte[] requestBytes) {

        // 配置VBPBReportManager以记录QMF命令ID
        VBPBReportManager.getInstance().setQmfCmdId(mRequestId, String.valueOf(QMF_CMD));

        // 配置VBPBReportManager以记录PB命令ID
        VBPBReportManager.getInstance().setPBCmdId(mRequestId, String.valueOf(PB_CMD));

        // 定义要写入的数据
        byte magic = MAGIC;
        byte ver = VER;
        // Length placeholder: writeInt below emits it as four zero bytes, later replaced by
        // rewritePackageLen.
        short sl = 0;
        short qmfCmd = (short) QMF_CMD;
        short pbCmd = PB_CMD;
        short times = 0;
        long requestId = mRequestId;
        int packageFlagCfg = createPackageFlag();
        // Responses are checked against this same configured app id.
        int appId = VBPBConfig.getQmfAppId();
        long openID = VBPBConfig.getOpenId();
        String guid = mPbHeaderConfig.getGuid();
        byte platform = mPbHeaderConfig.getQmfPlatform();
        int verCode = mPbHeaderConfig.getAppVerCode();
        String phoneInfo = null;
        byte cpuType = (byte) 0;
        int mmFlag = 0;
        short reserved = 0;


        // 发包原始长度
        int origLen = requestBytes.length;

        ByteArrayOutputStream output = new ByteArrayOutputStream(origLen + 50);
        // 包数据对象
        DataOutputStream dataOutputStream = new DataOutputStream(output);

        try {
            // 写出包头
            dataOutputStream.writeByte(magic);
            // Byte widths here fix the header at 89 bytes: magic 1, length 4, then 2 each for
            // version, both commands and times.
            dataOutputStream.writeInt(sl);
            // The one-byte version goes out as a 2-byte short, the width the response parser
            // reads.
            dataOutputStream.writeShort(ver);
            dataOutputStream.writeShort(qmfCmd);
            dataOutputStream.writeShort(pbCmd);
            dataOutputStream.writeShort(times);
            dataOutputStream.writeLong(requestId);
            dataOutputStream.writeInt(packageFlagCfg);
            dataOutputStream.writeInt(appId);
            dataOutputStream.writeLong(openID);
            // guid
            writeStringIntoOutputStream(dataOutputStream, guid, 32);
            dataOutputStream.writeByte(platform);
            dataOutputStream.writeInt(verCode);
            // phoneInfo
            writeStringIntoOutputStream(dataOutputStream, phoneInfo, 6);
            // cpuType
            dataOutputStream.writeByte(cpuType);
            dataOutputStream.writeShort(mmFlag);
            // The header now spans 85 bytes; the original length makes it 89, and the gzip body
            // starts right after.
            dataOutputStream.writeShort(reserved);
            // 写出原始数据包长度
            dataOutputStream.writeInt(origLen);

            // 开始压缩数据
            byte[] gzipBody = compressGZIP(requestBytes);
            // 如果压缩后的数据为空，返回null
            if (gzipBody == null) {
                // Returning null drops the header written so far, but the command ids recorded
                // above for this request id stay in place.
                return null;
            }

            // 写出压缩后的数据
            dataOutputStream.write(gzipBody);
            // 写ETX
            dataOutputStream.writeByte(ETX);
            // 关闭
            dataOutputStream.close();
            // 获取数据包字节
            byte[] receivedPackageBytes = output.toByteArray();
            // 重写包长度
            receivedPackageBytes = rewritePackageLen(receivedPackageBytes);
            // 返回重写了包长度的包数据
            return receivedPackageBytes;
        } catch (Throwable e) {
            // Any Throwable, runtime errors included, is logged and turned into a null return.
            e.printStackTrace();
            VBPBLog.e(LOG_TAG, mRequestTag, e);
        }

        // 返回null表示打包失败
        return null;
    }

    // 解包QMF响应结果中的QMF响应数据包
    VBPBUnPackageResult unpackageQmfResponse(byte[] rspPackageBytes) {
        // Each failed check returns early with only a result code set; response bytes are set only
        // on success.
        VBPBUnPackageResult unPackageResult = new VBPBUnPackageResult();

        // ByteBuffer defaults to big-endian, matching DataOutputStream. The frame must hold every
        // field read below, or the relative reads throw out of this method.
        ByteBuffer buff = ByteBuffer.wrap(rspPackageBytes);

        /**==========读取包头====开始========*/

        // #1 解析magic
        byte magic = buff.get();
        if (MAGIC != magic) {
            VBPBLog.e(LOG_TAG, mRequestTag + "magic mismatch");
            unPackageResult.setResultCode(-1004);
            return unPackageResult;
        }

        // #2 解析sl
        int packageSize = buff.getInt();
        // The declared length must equal the real array length, the same value packageQmfRquest
        // writes into its own frames.
        if (packageSize != rspPackageBytes.length) {
            VBPBLog.e(LOG_TAG, mRequestTag + "len mismatch");
            unPackageResult.setResultCode(-850);
            return unPackageResult;
        }

        // #3 解析会话头,跳过之
        int version = buff.getShort() & 0xFFFF;

        // #4 统一协议头
        int qmfCmd = buff.getShort() & 0xFFFF;
        // Masking with 0xFFFF reads the short as unsigned, so 0xFF01 compares as 65281 instead of
        // a negative value.
        if (qmfCmd != VBPBQmfPackage.QMF_CMD) {
            VBPBLog.e(LOG_TAG, mRequestTag + "cmd mismatch");
            unPackageResult.setResultCode(-851);
            return unPackageResult;
        }

        // #5 应用层报包序号,跳过之
        int pageNo = buff.getShort();

        /**==========读取包头====结束========*/

        /**==========读取QMF包头====开始========*/

        // #6 错误码
        int errCode = buff.getShort() & 0xFFFF;
        // A nonzero access-layer error is returned as is, from 1 to 65535, apart from the negative
        // local codes.
        if (errCode != 0) {
            VBPBLog.e(LOG_TAG, mRequestTag + " 接入层错误，请咨询接入层或网络组件负责人。error code: " + errCode);
            unPackageResult.setResultCode(errCode);
            return unPackageResult;
        }

        // #7 报包序号,跳过
        long seq = buff.getLong();

        // #8 打包标记
        int packageFlag = buff.getInt();

        // True here means rejection: down-compression flagged without the gzip bit, e.g. 0x002
        // gives -867 while 0x213 passes. Flags without the down-compress bit pass, and the body is
        // gunzipped regardless.
        if (isCompressAlgorithmSupport(packageFlag)) {
            VBPBLog.e(LOG_TAG, mRequestTag + "not support compress algorithm");
            unPackageResult.setResultCode(-867);
            return unPackageResult;
        }

        // #9 业务appid
        int appid = buff.getInt();
        if (appid != VBPBConfig.getQmfAppId()) {
            VBPBLog.e(LOG_TAG, mRequestTag + "appid not match");
            unPackageResult.setResultCode(-1005);
            return unPackageResult;
        }

        // #10 OpenID
        long openid = buff.getLong();

        /**==========读取QMF包头====结束========*/

        /**==========读取Rev包头====开始========*/
        // #11 guid
        ((Buffer) buff).position(buff.position() + 32);

        // #12 platform
        byte revPlatform = buff.get();

        // #13 应用版本代码和手机信息
        ((Buffer) buff).position(buff.position() + 10);

        // #14 cpu type
        byte cpuType = buff.get();

        // #15 解压后的体大小
        int dataLen;

        // #16 第一个可变长字段的长度,跳过其内容
        int revOtherHeadLen = buff.getShort() & 0xFFFF;
        ((Buffer) buff).position(buff.position() + revOtherHeadLen);

        // #17 第二个可变长字段的长度,跳过其内容
        int dataZipLen = buff.getShort() & 0xFFFF;
        ((Buffer) buff).position(buff.position() + dataZipLen);

        // #18 体大小 解压缩校验
        dataLen = buff.getInt();

        /**==========读取Rev包头====结束========*/

        // 获取包头大小
        int headSize = 1 + 4 + 2 + 2 + 2 + 2 + 8 + 4 + 4 + 8 + 32 + 1 + 4 + 6 + 1 + 2 + revOtherHeadLen + 2 + dataZipLen + 4;

        /**==========读取校验码====开始========*/

        // 检验是否跟随校验码ETX
        if (buff.get(rspPackageBytes.length - 1) != ETX) {
            // The last byte is read by absolute index, so the variable-length fields before it do
            // not shift this check.
            VBPBLog.e(LOG_TAG, mRequestTag + "etx not match");
            unPackageResult.setResultCode(-869);
            return unPackageResult;
        }

        /**==========读取校验码====结束========*/

        // 计算压缩后的包长度
        int compressLen = rspPackageBytes.length - headSize - 1;
        // compressLen spans from headSize (89 plus revOtherHeadLen and dataZipLen) to just before the
        // final ETX. A 200-byte frame with both lengths 0 leaves 110 gzip bytes. Zero or less means there is no
        // body.
        if (compressLen <= 0) {
            VBPBLog.e(LOG_TAG, mRequestTag + "compress data empty");
            unPackageResult.setResultCode(-868);
            return unPackageResult;
        }

        /**==========开始解包，得到真正的rsp******/
        byte[] gzipData = new byte[compressLen];

        // Copies the bytes between header and ETX; the offset is correct only while headSize
        // matches the bytes the relative reads consumed.
        System.arraycopy(rspPackageBytes, headSize, gzipData, 0, compressLen);

        byte[] unpackageRspBody = decompressGZIP(gzipData);
        if (isByteArrayEmpty(unpackageRspBody)) {
            VBPBLog.e(LOG_TAG, mRequestTag + "unpackage qmf data is nul");
            unPackageResult.setResultCode(-861);
            return unPackageResult;
        }

        // dataLen is the inflated size from the header's last 4 bytes, the response counterpart of
        // origLen; a header saying 300 with 298 inflated bytes gives -871.
        if (isUncompressDataLenNotMatch(unpackageRspBody, dataLen)) {
            VBPBLog.e(LOG_TAG, mRequestTag + "uncompress fail");
            unPackageResult.setResultCode(-871);
            return unPackageResult;
        }

        // 设置结果码
        unPackageResult.setResultCode(0);

        // 设置解析后的数据
        unPackageResult.setResponseBytes(unpackageRspBody);

        return unPackageResult;
    }

    private boolean isCompressAlgorithmSupport(int packageFlag) {
        return (packageFlag & FLAG_DOWNCOMPRESS) > 0 && (packageFlag & FLAG_ALGORITHM_GZIP) <= 0;
    }
}
