/*
 * Recognizes SVG data, parses it with AndroidSVG and draws it as a picture that is re-rendered at
 * whatever size it is laid out. The format checker accepts bytes that start with "<svg", or an XML
 * prolog followed somewhere by "<svg". The decoder wraps the parsed SVG in CloseableSvgImage, and
 * SvgDrawableFactory unwraps it into SvgPictureDrawable.
 */
package com.tencent.qqlive.imagelib.format;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatCheckerUtils;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

public class SVGDecoder {
    public static final ImageFormat SVG_FORMAT = new ImageFormat("SVG_FORMAT", "svg");
    private static final String HEADER_TAG = "<svg";
    /**
     * Prefixes that may come before the root tag; when the data starts with one of these, the
     * "<svg" tag is searched for anywhere in the buffer.
     */
    private static final byte[][] POSSIBLE_HEADER_TAGS = {
            ImageFormatCheckerUtils.asciiBytes("<?xml")
    };



    /**
     * Returns the first index where the first patLen bytes of pat appear within the first arrayLen
     * bytes of array, or -1. For example, with array "ab<svg" and pat "<svg", lastIndex is 6 - 4 =
     * 2, the scan stops at i = 2, j then runs from 3 to end = 6 matching every byte, and 2 is
     * returned.
     */
    public static int indexOfPattern(byte[] array, int arrayLen, byte[] pat, int patLen) {
        Preconditions.checkNotNull(array);
        Preconditions.checkNotNull(pat);

        if (patLen > arrayLen) {
            return -1;
        }

        byte firstByte = pat[0];
        int lastIndex = arrayLen - patLen;
        for (int i = 0; i <= lastIndex; i++) {

            // quick search to the first char match
            if (array[i] != firstByte) {
                // Skips ahead to the next occurrence of the first pattern byte; if none is left, i
                // passes lastIndex and the check below fails.
                while (++i <= lastIndex && array[i] != firstByte)
                    ;
            }

            if (i <= lastIndex) {
                int j = i + 1;
                int end = j + patLen - 1;

                // Compares the remaining patLen - 1 bytes and stops at the first mismatch, leaving
                // j short of end.
                for (int k = 1; j < end && (array[j] == pat[k]); j++, k++)
                    ;

                if (j == end) {
                    // found whole pattern
                    return i;
                }
            }
        }
        return -1;
    }


    public static class SvgDecoder implements ImageDecoder {

        /**
         * Reads the whole stream into an SVG; a parse failure is printed and null is returned
         * instead of throwing.
         */
        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {

            try {
                SVG svg = SVG.getFromInputStream(encodedImage.getInputStream());
                return new CloseableSvgImage(svg);
            } catch (SVGParseException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static class SvgFormatChecker implements ImageFormat.FormatChecker {

        public static final byte[] HEADER = ImageFormatCheckerUtils.asciiBytes(HEADER_TAG);

        @Override
        public int getHeaderSize() {
            // Inputs shorter than 300 bytes are never recognized as SVG, even when they hold a
            // complete document.
            return 300;
        }

        @Override
        public ImageFormat determineFormat(byte[] bytes, int length) {
            if (length < getHeaderSize()) {
                return null;
            }
            // The tag must be at byte 0; anything before it, such as whitespace, fails this
            // branch.
            if (ImageFormatCheckerUtils.startsWithPattern(bytes, HEADER)) {
                return SVG_FORMAT;
            }

            for (byte[] posHead : POSSIBLE_HEADER_TAGS) {
                if (ImageFormatCheckerUtils.startsWithPattern(bytes, posHead)) {
                    // The search covers the whole buffer, bytes.length, not just the first length
                    // bytes.
                    if (indexOfPattern(bytes, bytes.length, HEADER, HEADER.length) > -1) {
                        return SVG_FORMAT;
                    }
                }
            }

            return null;
        }
    }

    public static class SvgDrawableFactory implements DrawableFactory {

        @Override
        public Drawable createDrawable(CloseableImage image) {

            // The cast relies on supportsImageType having accepted the image first.
            SVG svg = ((CloseableSvgImage) image).getSvg();

            Drawable drawable = new SvgPictureDrawable(svg);

            return drawable;
        }

        @Override
        public boolean supportsImageType(CloseableImage image) {
            return image instanceof CloseableSvgImage;
        }
    }

    /**
     * Starts with no picture and renders the SVG again at the new size on every bounds change, so
     * it draws nothing until bounds are set.
     */
    public static class SvgPictureDrawable extends PictureDrawable {

        private final SVG mSvg;

        public SvgPictureDrawable(SVG svg) {
            super(null);
            mSvg = svg;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            setPicture(mSvg.renderToPicture(bounds.width(), bounds.height()));
        }
    }

    /**
     * Reports zero width, height and byte size, and close only sets a flag; the SVG is kept until
     * the object is dropped.
     */
    public static class CloseableSvgImage extends CloseableImage {

        final private SVG mSvg;

        private boolean mClosed = false;

        public CloseableSvgImage(SVG svg) {
            mSvg = svg;
        }

        @Override
        public void close() {
            mClosed = true;
        }

        @Override
        public boolean isClosed() {
            return mClosed;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public int getSizeInBytes() {
            return 0;
        }

        public SVG getSvg() {
            return mSvg;
        }
    }
}
