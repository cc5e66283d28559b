/*
 * Static helpers built on SharpPDecoder. They classify data as an animated or simple SharpP image
 * by its header mode, decode the first frame to a Bitmap, or re-encode that frame as PNG bytes.
 * Each helper creates its own decoder and calls closeDecode on it before returning, except when
 * parsing or starting the decoder fails.
 */
package com.tencent.sharpP;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class SharpPUtils {
    public static byte[] decodeFirstFrameForArray(byte[] data, int offset, int length) {
        byte[] pngBytes = null;
        // Copies only when a sub-range is requested; with offset 0 and length equal to
        // data.length, the caller's array is used as it is.
        byte[] src = (offset == 0 && length == data.length) ? data : Arrays.copyOfRange(data, offset, offset + length);
        Bitmap btm = decodeSharpPSimple(src);
        if (btm != null) {
            ByteArrayOutputStream bar = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            btm.compress(Bitmap.CompressFormat.PNG, 100, bar);
            pngBytes = bar.toByteArray();
        }
        // Returns null when the first frame could not be decoded.
        return pngBytes;
    }

    public static Bitmap decodeSharpPSimple(byte[] data) {
        Bitmap btm = null;
        SharpPDecoder dec = new SharpPDecoder();
        int ret = dec.parseHeader(data);
        if (ret != 0) {
            return null;
        }
        ret = dec.startDecode(data);
        if (ret != 0) {
            return null;
        }
        int width = dec.getWidth();
        int height = dec.getHeight();
        // Rejects non-positive sizes and pixel counts above Integer.MAX_VALUE, so the int array
        // size cannot overflow; for example, 70000 by 70000 is 4.9 billion and is refused. The
        // decoder is closed on this path too.
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            dec.closeDecode();
            return null;
        }
        btm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int pixels[] = new int[width * height];
        int delays[] = new int[1];
        // The handle was created from the same data, and 0 is passed as the size argument.
        ret = dec.decodeOneFrame(data, 0, pixels, btm, delays);
        dec.closeDecode();
        // Reduces the native result to 0 or -1, and the bitmap is returned only for 0.
        ret = 0 == ret ? 0 : -1;
        return 0 == ret ? btm : null;
    }

    public static boolean isSharpPAnim(byte[] data) {
        SharpPDecoder dec = new SharpPDecoder();
        int ret = dec.parseHeader(data);
        if (ret != 0) {
            return false;
        }
        ret = dec.getSharpPType();
        // startDecode was never called, so mhDec is still 0 when closeDecode runs.
        dec.closeDecode();
        // Modes 3 and 4 count as animated and modes 0 to 2 as simple; any other mode is neither.
        return 3 == ret || 4 == ret;
    }

    public static boolean isSharpPSimple(byte[] data) {
        SharpPDecoder dec = new SharpPDecoder();
        int ret = dec.parseHeader(data);
        if (ret != 0) {
            return false;
        }
        ret = dec.getSharpPType();
        dec.closeDecode();
        return 0 == ret || 1 == ret || 2 == ret;
    }

    /**
     * Applies the same simple-mode test to a mode that has already been read, such as the value
     * returned by getSharpPType.
     */
    public static boolean isSharpPSimple(int type) {
        return 0 == type || 1 == type || 2 == type;
    }
}
