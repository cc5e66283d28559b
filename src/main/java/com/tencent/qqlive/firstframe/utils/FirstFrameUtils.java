/*
 * Drives first-frame extraction for raw image bytes and supplies the byte-reading helpers that the
 * header parsers use. decodeFirstFrame checks the target size and detects the format once through
 * readHeader, which stores the matching FirstFrameType on the FirstFrame. It then decodes through
 * that type, records timing and sizes in a DetailInfo, and sets the status to ERROR, NEEDMOREDATA
 * or SUCCESS. The FirstFrame object carries all state between calls, so a later call with more
 * data reuses the type chosen earlier.
 */
package com.tencent.qqlive.firstframe.utils;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.firstframe.FirstFrame;
import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.firstframe.type.FirstFrameType;
import com.tencent.qqlive.firstframe.type.NoSupportFirstFrameType;

import java.nio.ByteBuffer;

public class FirstFrameUtils {


    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void decodeFirstFrame(@NonNull byte[] rawImageDataArray, @NonNull FirstFrame firstFrame) throws RuntimeException {

        //1、遍历所有FirstFrameType
        //2、判断是否是当前类型
        //3、不是继续往下，是的话调decodeFirstFrameForArray
        //decodeFirstFrame 方法耗时，外面一定要放在子线程里



        //targetWidth targetHeight不允许==0
        if(firstFrame.getTargetWidth() == 0 || firstFrame.getTargetHeight() ==0){
            // Rejecting zero here keeps a zero target out of decoders such as
            // WebPUtils.getSampleSize, which divides by it.
            throw new RuntimeException("width and height can not be 0");
        }
        // The header is parsed only once per FirstFrame; later calls keep the type found then,
        // even if rawImageDataArray has grown since.
        if(!firstFrame.isHasReadHeader()){
            readHeader(rawImageDataArray,firstFrame);
        }
        // Returns without touching the status or detail info when the FirstFrame reports its type
        // as unsupported.
        if(!firstFrame.isSupport()){
            return;
        }
        //解码第一帧图片
        long startTime = System.currentTimeMillis();
        byte[] firstFrameBitmap = readDecodeFirstFrame(rawImageDataArray,firstFrame);
        long endTime = System.currentTimeMillis() -startTime;
        setFirstFrameDetailInfo(firstFrame,endTime,rawImageDataArray,firstFrameBitmap);
        //直接判断是否ERROR
        if(firstFrame.getStatus() == FirstFrame.status.ERROR){
           return;
        }
        //判断bitmap是否解析到了，null代表没有解析到
        if(firstFrameBitmap == null){
            firstFrame.setStatus(FirstFrame.status.NEEDMOREDATA);
            return;
        }
        //告诉FirstFrame请求成功了
        firstFrame.setStatus(FirstFrame.status.SUCCESS);
        firstFrame.setFirstFrameBytes(firstFrameBitmap);

    }



    /**
     * 读取一个无符号字节，读取失败返回-1
     */
    public static int read16Bit(ByteBuffer byteBuffer) {
        try {
            // Masking to 0..255 makes a byte 0xFF come back as 255 rather than -1, leaving -1 free
            // to signal a failed read, such as a BufferUnderflowException at the end of the
            // buffer.
            return byteBuffer.get() & MASK_INT_LOWEST_BYTE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void skip(ByteBuffer bytes, int len) {
        // Moves the position forward by len without reading; ByteBuffer.position throws
        // IllegalArgumentException if the new position passes the limit.
        bytes.position(bytes.position() + len);
    }
    private static final int MASK_INT_LOWEST_BYTE = 0xFF;

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    private static byte[] readDecodeFirstFrame(byte[] rawImageDataArray, FirstFrame firstFrame) {
        try {
            // Any Throwable from the type's decoder is caught, so the failure is recorded on the
            // FirstFrame instead of reaching the caller.
            byte[] firstFrameArray = firstFrame.getType().decodeFirstFrameForArray(rawImageDataArray,firstFrame.getTargetWidth(),firstFrame.getTargetHeight());
            return firstFrameArray;
        } catch(Throwable e){
            //如果捕获到异常，直接设置ERROR状态
            e.printStackTrace();
            firstFrame.setErrorInfo(new FirstFrame.ErrorInfo(firstFrame.getType(), e));
            firstFrame.setStatus(FirstFrame.status.ERROR);
            return null;
        }
    }

    private static void readHeader(byte[] rawImageDataArray,FirstFrame firstFrame) {
        // Types are tried in the order of the manager's list and the first whose parseHeader
        // matches wins. If none matches, a NoSupportFirstFrameType is stored and the header is
        // still marked as read, so it is not parsed again.
        for (FirstFrameType type : FirstFrameManager.getFirstFrameSupportTypeList()) {
            if(type.parseHeader(rawImageDataArray)){
                firstFrame.setType(type);
                firstFrame.setHasReadHeader(true);
                return;
            }
        }
        //没有解析到header
        firstFrame.setType(new NoSupportFirstFrameType());
        firstFrame.setHasReadHeader(true);
    }


    private static void setFirstFrameDetailInfo(FirstFrame firstFrame, long pareseTime, byte[] rawImageDataArray, byte[] firstFrameBitmap) {
        FirstFrame.DetailInfo detailInfo = new FirstFrame.DetailInfo();
        // A null result, from an error or from too little data, is recorded as size 0.
        // parseDuration holds the milliseconds measured around the decode call only.
        detailInfo.firstFrameBitmapSize = firstFrameBitmap == null ? 0 : firstFrameBitmap.length;
        //添加类型到详细界面
        detailInfo.parseType = firstFrame.getType();
        //添加解析耗时到详细信息
        detailInfo.parseDuration = pareseTime;
        //添加接受文件大小到详细信息
        detailInfo.receiverDataSize = rawImageDataArray != null ? rawImageDataArray.length : 0;
        firstFrame.setDetailInfo(detailInfo);
    }
}
