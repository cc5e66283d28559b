/*
 * Wraps a native SharpP image decoder library. The static block loads the library. parseHeader
 * fills mFeatureInfo with the header's size, frame count and mode. startDecode creates the native
 * handle kept in mhDec. decodeOneFrame needs both of these to decode a frame into an int buffer
 * and copy it into a bitmap. closeDecode frees the handle, so callers run parseHeader and
 * startDecode first, then decode or query, and call closeDecode last.
 */
package com.tencent.sharpP;

import android.graphics.Bitmap;

public class SharpPDecoder {

    private static final String NATIVE_LIB_NAME = "SharpPDec";

    static {
        // A load failure is only printed, so the class still loads, and any later native call
        // throws UnsatisfiedLinkError.
        try {
            System.loadLibrary(SharpPDecoder.NATIVE_LIB_NAME);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Native decoder handle; 0 means that no decoder has been created or that it has already been
     * closed.
     */
    private long mhDec;
    private int imageWidth;
    private int imageHeight;
    /**
     * Stays null until parseHeader runs; the dimension, frame count and type getters dereference
     * it, so calling them earlier throws NullPointerException.
     */
    private SharpPFeature mFeatureInfo;

    public void closeDecode() {
        CloseDecoder(mhDec);
        // Resetting the handle to 0 makes decodeOneFrame reject any further call after the decoder
        // is closed.
        mhDec = 0;
    }

    /**
     * Decodes one frame into pOutBuf and copies it into the bitmap.
     * @return 0 on success, 101 if the frame cannot be decoded
     */
    public int decodeOneFrame(byte[] szEncImg, int nImageSize, int[] pOutBuf,
                              Bitmap btmWrapHandler, int[] pDelayTime) {
        int iRet = 0;
        // The buffer must hold width times height ints. The product is computed as a long, so, for
        // example, 50000 by 50000 gives 2.5 billion instead of a wrapped negative int.
        if (mhDec == 0 || mFeatureInfo == null || pOutBuf == null
                || mFeatureInfo.width <= 0 || mFeatureInfo.height <= 0
                || pOutBuf.length < (long) mFeatureInfo.width * mFeatureInfo.height) {
            return 101;
        }
        SharpPOutFrame sharpPOutFrame = new SharpPOutFrame();
        sharpPOutFrame.pOutBuf = pOutBuf;
        sharpPOutFrame.dstWidth = mFeatureInfo.width;
        sharpPOutFrame.dstHeight = mFeatureInfo.height;
        sharpPOutFrame.fmt = 4;

        iRet = DecodeImage(mhDec, szEncImg, nImageSize, sharpPOutFrame);
        // Only positive native results count as errors; zero or a negative value goes on to copy
        // the pixels.
        if (iRet > 0) {
            System.out.println("decode error: ");
            return 101;
        }

        // pDelayTime needs at least one element, and the frame delay goes in its first slot.
        pDelayTime[0] = sharpPOutFrame.delayTime;
        // Copies the whole frame from the start of pOutBuf with a row stride equal to the width,
        // so the bitmap must be at least width by height.
        btmWrapHandler.setPixels(pOutBuf, 0, mFeatureInfo.width, 0, 0, mFeatureInfo.width, mFeatureInfo.height);
        return 0;
    }

    public int getFrameCount() {
        return mFeatureInfo.frameCount;
    }

    public byte[] getAddtionalInfo(byte[] src, int offset) {
        return GetAdditionalInfo(mhDec, src, offset);
    }

    public int getDelayTime(byte[] src, int offset) {
        return GetDelayTime(mhDec, src, offset);
    }

    public int getHeight() {
        return mFeatureInfo.height;
    }

    public int getSharpPType() {
        return mFeatureInfo.imageMode;
    }

    public int getVersion() {
        return GetVersion();
    }

    public int getWidth() {
        return mFeatureInfo.width;
    }

    /**
     * Each call replaces mFeatureInfo with a new object that the native ParseHeader fills. The
     * native result is returned, and callers treat 0 as success.
     */
    public int parseHeader(byte[] header) {
        mFeatureInfo = new SharpPFeature();

        int ret = 0;

        ret = ParseHeader(header, mFeatureInfo);
        return ret;
    }

    // Returns 2 if the native decoder could not be created.
    public int startDecode(byte[] header) {
        // Clearing the handle first means a failed start leaves mhDec at 0, and decodeOneFrame
        // then returns 101. An earlier handle is not closed here, so callers call closeDecode
        // before starting again.
        mhDec = 0;
        long handle = CreateDecoder(header);
        if (handle == 0) {
            return 2;
        }
        mhDec = handle;
        return 0;
    }

    private native void CloseDecoder(long dec);

    private native void CloseDecoder2(long dec);

    private native long CreateDecoder(byte[] szFileName);

    private native long CreateDecoder2(String szFileName);

    private native int DecodeImage(long dec, byte[] szEncImg, int nImageSize, SharpPOutFrame sharpPOutFrame);

    private native int DecodeImage2(long dec, int nIndex, SharpPOutFrame sharpPOutFrame);

    private native int DecodeImageToBitmap(long dec, byte[] szEncImg, int nImageSize, Bitmap btmWrapHandler, int showPosition);

    private native int DecodeImageToBitmap2(long dec, int nIndex, Bitmap btmWrapHandler, int showPosition);

    private native byte[] GetAdditionalInfo(long dec, byte[] szEncImg, int nImageSize);

    private native byte[] GetAdditionalInfo2(long dec, int nIndex);

    private native int GetDelayTime(long dec, byte[] szEncImg, int nImageSize);

    private native int GetDelayTime2(long dec, int nIndex);

    private native int GetVersion();

    private native int ParseHeader(byte[] src, SharpPFeature feature);

    private native int ParseHeader2(String szFileName, SharpPFeature feature);

    /**
     * Fields are written by the native ParseHeader; width, height, frameCount and imageMode are
     * read back through this class's getters.
     */
    public class SharpPFeature {
        int frameCount;
        int height;
        int width;
        int level;
        int imageMode;
        int version;
        int headerSize;
        int layerNum;
        int colorCount;
    }

    /**
     * Output description for a single decode call: decodeOneFrame sets the buffer, size and fmt
     * before the call, and delayTime is read back from it afterwards.
     */
    public class SharpPOutFrame {
        int fmt;
        int[] pOutBuf;
        int bufsize;
        int dstWidth;
        int dstHeight;
        int delayTime;
    }
}
