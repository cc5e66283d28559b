/*
 * Decodes the first frame of WebP data through the Glide WebP integration and returns it as a
 * Bitmap or as PNG bytes. decodeFirstFrame builds a WebpImage from a copy of the input and picks a
 * power-of-two sample size from the image and target dimensions. It then pulls one frame from a
 * WebpDecoder, and decodeFirstFrameForArray compresses that Bitmap to PNG.
 */
package com.tencent.qqlive.firstframe.webp;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.tencent.qqlive.firstframe.gif.load.resource.gif.MockProvider;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class WebPUtils {
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static Bitmap decodeFirstFrame(byte[] rawImageDataArray, int targetWidth, int targetHeight) throws Throwable {
        ByteBuffer classByteBuffer = ByteBuffer.wrap(rawImageDataArray);
        // Copies the whole input into a new array for WebpImage.create; the get call leaves
        // classByteBuffer positioned at its end.
        byte[] byteBuffer = new byte[classByteBuffer.remaining()];
        classByteBuffer.get(byteBuffer, 0, byteBuffer.length);
        WebpImage webpImage = WebpImage.create(byteBuffer);
        // With no frames there is nothing to decode; FirstFrameUtils turns this null into the
        // NEEDMOREDATA status.
        if (webpImage.getFrameCount() == 0) {
            return null;
        }
        WebpDecoder webpDecoder = new WebpDecoder(new MockProvider(), webpImage, classByteBuffer, getSampleSize(webpImage.getWidth(),
                webpImage.getHeight(), targetWidth, targetHeight));
        // advance moves the decoder onto the first frame so that getNextFrame renders it.
        webpDecoder.advance();
        Bitmap bitmap = webpDecoder.getNextFrame();
        return bitmap;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static byte[] decodeFirstFrameForArray(byte[] rawImageDataArray, int targetWidth, int targetHeight) throws Throwable {
        Bitmap bitmap = decodeFirstFrame(rawImageDataArray, targetWidth, targetHeight);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] bitmapByte = os.toByteArray();
        return bitmapByte;
    }

    private static int getSampleSize(final int imageWidth, final int imageHeight,
                                     int returnWidth, int returnHeight) {
        // A target of -1 for either side means that side keeps its full size.
        if (returnWidth == -1) {
            returnWidth = imageWidth;
        }
        if (returnHeight == -1) {
            returnHeight = imageHeight;
        }
        // For example, a 1000x800 image with a 300x300 target gives 800/300 = 2 and 1000/300 = 3,
        // so min 2 and sample size 2; a 1200x1200 image with a 200x200 target gives 6, rounded
        // down to 4. A target larger than the image gives 0, which the final max turns into 1. A
        // zero target would throw ArithmeticException here.
        int wholeHeight = imageHeight / returnHeight;
        int wholeWidth = imageWidth / returnWidth;
        int wholeSize = Math.min(wholeHeight, wholeWidth);
        if (wholeSize == 0) {
            wholeSize = 0;
        } else {
            wholeSize = Integer.highestOneBit(wholeSize);
            //使得缩放比例是2的幂
        }
        return Math.max(1, wholeSize);
    }
}
