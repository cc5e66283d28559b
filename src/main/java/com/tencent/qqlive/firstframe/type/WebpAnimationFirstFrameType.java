/*
 * Detects animated WebP data by walking the RIFF container header, and hands the decoding of such
 * files to WebPUtils. isWebpAnimation reads the fixed layout in order: the 'RIFF' tag, a 4-byte
 * size, 'WEBP', the 'VP8X' chunk tag and its 4-byte size. It then tests the animation bit in the
 * next byte. parseHeader exposes that check so this type can be matched against raw bytes before
 * decodeFirstFrameForArray is called.
 */
package com.tencent.qqlive.firstframe.type;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.firstframe.utils.FirstFrameUtils;
import com.tencent.qqlive.firstframe.webp.WebPUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WebpAnimationFirstFrameType extends FirstFrameType {
    /**
     * Bit 1 of the VP8X feature-flags byte, which the WebP extended format uses to mark animation;
     * for example flags 0x12 give 0x12 & 0x02 = 2, so the file counts as animated, while 0x10
     * gives 0.
     */
    public static final int WEBP_EXTENDED_ANIM_FLAG = 0b0000_0000_0000_0010;




    public WebpAnimationFirstFrameType() {
        super(FirstFrameManager.WEBP_ANIMATED);
    }

    /**
     * webp动图检查 如果是webp动图 就返回true 否则返回false
     */
    public static boolean isWebpAnimation( byte[] rawImageDataArray){
        // Each tag character is read with FirstFrameUtils.read16Bit, which returns one unsigned
        // byte per call, so four calls yield the four ASCII characters of a tag. A failed read
        // returns -1, which cast to char matches no tag. Little-endian order has no effect on
        // these single-byte reads.
        ByteBuffer byteBuffer = ByteBuffer.wrap(rawImageDataArray).asReadOnlyBuffer();
        byteBuffer.position(0);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        /********　WEBP　图片文件头验证 ********/
        StringBuilder checkLabelBuilder = new StringBuilder();
        for(int i = 0; i < 4; ++i) {
            checkLabelBuilder.append((char)FirstFrameUtils.read16Bit(byteBuffer));
        }
        if (!"RIFF".equals(checkLabelBuilder.toString())) {
            return false;
        }

        /********　跳过 WEBP　文件大小　********/
        FirstFrameUtils.skip(byteBuffer, 4);

        checkLabelBuilder.setLength(0);
        for(int i = 0; i < 4; ++i) {
            checkLabelBuilder.append((char)FirstFrameUtils.read16Bit(byteBuffer));
        }
        if (!"WEBP".equals(checkLabelBuilder.toString())) {
            return false;
        }

        checkLabelBuilder.setLength(0);
        for(int i = 0; i < 4; ++i) {
            checkLabelBuilder.append((char)FirstFrameUtils.read16Bit(byteBuffer));
        }
        // Only the extended VP8X layout carries the flag byte, so simple lossy 'VP8 ' or lossless
        // 'VP8L' files stop here as not animated.
        if(!"VP8X".equals(checkLabelBuilder.toString())) {
            return false;
        }

        /********　跳过 VP8X 中 Chunk 块 Size，读取标记位　********/
        FirstFrameUtils.skip(byteBuffer, 4);
        // The first byte after the chunk size is the feature-flags byte; the bytes after it are
        // not read.
        int flag = read16BitFlag(byteBuffer);
        //webp动图判断
        if((flag & WEBP_EXTENDED_ANIM_FLAG) != 0){
            return true;
        } else {
            return false;
        }
    }

    private static int read16BitFlag(ByteBuffer byteBuffer) {
        return FirstFrameUtils.read16Bit(byteBuffer);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public byte[] decodeFirstFrameForArray(byte[] fileArray, int targetWidth, int targetHeight) throws Throwable {
        // WebPUtils returns PNG bytes of the first frame, or null when the image has no frames
        // yet.
        return WebPUtils.decodeFirstFrameForArray(fileArray,targetWidth,targetHeight);
    }

    @Override
    public boolean parseHeader(byte[] fileArray) {
        // FirstFrameUtils.readHeader calls this to choose this type when the bytes look like
        // animated WebP.
        return isWebpAnimation(fileArray);
    }
}
