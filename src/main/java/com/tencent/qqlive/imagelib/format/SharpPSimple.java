/*
 * Recognizes still SharpP images, decodes them into a bitmap-backed CloseableImage and shows them
 * as a BitmapDrawable. The checker consults SharpPUtils on the header bytes. The decoder reads the
 * whole stream, parses the header, confirms the type is simple, then decodes it to a Bitmap. The
 * drawable factory accepts only images from this decoder, and closing such an image recycles its
 * bitmap, so its drawables can no longer draw afterwards.
 */
package com.tencent.qqlive.imagelib.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.tencent.sharpP.SharpPDecoder;
import com.tencent.sharpP.SharpPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SharpPSimple {
    public final static String SHARPP_SIMPLE = "SHARPP_SIMPLE";
    /**
     * Uses the same "shp" extension as the animated format; the checker tells them apart.
     */
    public final static ImageFormat SHARPP_SIMPLE_FORMAT = new ImageFormat(SHARPP_SIMPLE, "shp");

    public static class SharpPSimpleFormatChecker implements ImageFormat.FormatChecker {

        private static final int MIN_DATA = 50;

        @Override
        public int getHeaderSize() {
            return MIN_DATA;
        }

        @Override
        public ImageFormat determineFormat(byte[] bytes, int length) {
            if (length < getHeaderSize()) {
                return null;
            }

            boolean isSharpPIamge = false;
            try {
                // Errors are printed and treated as "not a simple SharpP image".
                isSharpPIamge = SharpPUtils.isSharpPSimple(bytes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (isSharpPIamge) {
                return SHARPP_SIMPLE_FORMAT;
            }

            return null;
        }
    }


    public static class SharpPSimpleDecoder implements ImageDecoder {

        /**
         * Reads the stream to its end in 1 KB chunks; the stream is not closed here.
         */
        private byte[] readBytes(InputStream inputStream) throws IOException {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        }

        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions imageDecodeOptions) {
            try {
                InputStream inputStream = encodedImage.getInputStream();

                // The decoder object is used only to parse the header and read the type; the
                // pixels come from SharpPUtils on the same bytes.
                SharpPDecoder mSharpPDecoder = new SharpPDecoder();
                byte[] mStreamArray = readBytes(inputStream);
                int parseRet = mSharpPDecoder.parseHeader(mStreamArray);
                if (parseRet != 0) {
                    return null;
                }
                int type = mSharpPDecoder.getSharpPType();
                // Confirms the type after a successful header parse; any other type yields null.
                if (!SharpPUtils.isSharpPSimple(type)) {
                    return null;
                }
                Bitmap bitmap = SharpPUtils.decodeSharpPSimple(mStreamArray);
                if (bitmap != null) {
                    CloseableImage closeableImage = new SharpPSimpleCloseableImage(bitmap);
                    return closeableImage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static class SharpPDrawableFactory implements DrawableFactory {

        private Context context;

        public SharpPDrawableFactory(Context context) {
            this.context = context;
        }


        @Override
        public Drawable createDrawable(CloseableImage closeableImage) {
            // The cast relies on supportsImageType having accepted the image. The context's
            // resources set the drawable's density.
            SharpPSimpleCloseableImage sharpPSimpleCloseableImage = (SharpPSimpleCloseableImage) closeableImage;
            Drawable drawable = new BitmapDrawable(context.getResources(), sharpPSimpleCloseableImage.getBitmap());
            return drawable;
        }

        @Override
        public boolean supportsImageType(CloseableImage closeableImage) {
            return closeableImage instanceof SharpPSimpleCloseableImage;
        }

    }

    public static class SharpPSimpleCloseableImage extends CloseableImage {

        /**
         * Width and height fall back to 0 when this field is null.
         */
        public Bitmap bitmap;

        public SharpPSimpleCloseableImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        private boolean isClosed;

        @Override
        public void close() {
            // Recycling frees the pixels immediately, so any BitmapDrawable made from this bitmap
            // can no longer draw.
            bitmap.recycle();
            isClosed = true;
        }

        @Override
        public boolean isClosed() {
            return isClosed;
        }

        @Override
        public int getWidth() {
            if (bitmap != null) {
                return bitmap.getWidth();
            }
            return 0;
        }

        @Override
        public int getHeight() {

            if (bitmap != null) {
                return bitmap.getHeight();
            }
            return 0;
        }

        @Override
        public int getSizeInBytes() {
            // The bitmap's pixel byte count; for example, at 4 bytes per pixel a 100 by 100 image
            // reports 40000.
            return bitmap.getByteCount();
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

}
