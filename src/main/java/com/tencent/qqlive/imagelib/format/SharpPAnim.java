/*
 * Detects animated SharpP data and decodes it into Fresco animated or static images. The checker
 * asks SharpPUtils whether the header is animated. The decoder reads the whole stream into a
 * SharpPAnimatedImage, whose init parses the header, frame count, per-frame delays and size
 * through SharpPDecoder. getCloseableImage then uses Fresco's compositor to render a preview frame
 * and, when requested, every frame. The SharpPAnimatedImage keeps the native decoder and the raw
 * bytes until dispose, which the returned animated image calls on close; the static path calls it
 * right after rendering. Frame rendering, init and dispose share one lock, so a frame is never
 * decoded while the decoder is being released.
 */
package com.tencent.qqlive.imagelib.format;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl;
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.tencent.sharpP.SharpPDecoder;
import com.tencent.sharpP.SharpPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SharpPAnim {
    /**
     * Shares the "shp" extension with the simple format, so the checker, not the extension,
     * decides which decoder runs.
     */
    public static final String SHARPP_ANIIM = "SHARPP_ANIM";
    public static final ImageFormat SHARPP_ANIM_FORMAT = new ImageFormat(SHARPP_ANIIM, "shp");

    public static class SharpPAnimFormatChecker implements ImageFormat.FormatChecker {

        /**
         * Number of header bytes the checker needs; shorter inputs are rejected.
         */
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
                // Errors from the utility are printed and treated as "not animated SharpP".
                isSharpPIamge = SharpPUtils.isSharpPAnim(bytes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (isSharpPIamge) {
                return SHARPP_ANIM_FORMAT;
            }
            return null;
        }
    }

    public static class FrescoSharpPDecoder implements ImageDecoder {

        @SuppressLint("NewApi")
        private CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
            CloseableReference<Bitmap> bitmap = Fresco.getImagePipelineFactory().getPlatformBitmapFactory().createBitmapInternal(width, height, config);
            bitmap.get().eraseColor(Color.TRANSPARENT);
            bitmap.get().setHasAlpha(true);
            return bitmap;
        }

        /**
         * Renders a single frame into a new bitmap of the image's full size.
         */
        private CloseableReference<Bitmap> createPreviewBitmap(AnimatedImage sharpPImage, Bitmap.Config bitmapConfig, final int index) {
            final CloseableReference<Bitmap> previewBitmap =
                    createBitmap(sharpPImage.getWidth(), sharpPImage.getHeight(), bitmapConfig);
            AnimatedImageResult animatedImageResult =
                    AnimatedImageResult.forAnimatedImage(sharpPImage);
            // A throwaway backend and compositor are built just for this one frame; the callback
            // offers no cached frames to reuse.
            AnimatedDrawableBackend mAnimatorBackend = new AnimatedDrawableBackendImpl(
                    new AnimatedDrawableUtil(), animatedImageResult, null, false);
            AnimatedImageCompositor mAnimatedImageCompositor =
                    new AnimatedImageCompositor(
                            mAnimatorBackend,
                            new AnimatedImageCompositor.Callback() {
                                @Override
                                public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
                                }
                                @Override
                                public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
                                    return null;
                                }
                            });
            mAnimatedImageCompositor.renderFrame(index, previewBitmap.get());
            return previewBitmap;
        }

        /**
         * Renders frames 0 to n-1 in order and returns one owned reference per frame, which the
         * caller must close. getCachedBitmap reads bitmaps.get(frameNumber), which only works for
         * frames already added to the list, so the render order must stay ascending.
         */
        private List<CloseableReference<Bitmap>> decodeAllFrames(AnimatedImage sharpPImage, Bitmap.Config bitmapConfig) {
            AnimatedImageResult animatedImageResult =
                    AnimatedImageResult.forAnimatedImage(sharpPImage);
            AnimatedDrawableBackend mAnimatorBackend = new AnimatedDrawableBackendImpl(
                    new AnimatedDrawableUtil(), animatedImageResult, null, false);

            final List<CloseableReference<Bitmap>> bitmaps =
                    new ArrayList<>(mAnimatorBackend.getFrameCount());
            AnimatedImageCompositor mAnimatedImageCompositor =
                    new AnimatedImageCompositor(
                            mAnimatorBackend,
                            new AnimatedImageCompositor.Callback() {
                                @Override
                                public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
                                }

                                @Override
                                public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
                                    // Cloning gives the compositor its own reference to close,
                                    // while the list keeps its reference.
                                    return CloseableReference.cloneOrNull(bitmaps.get(frameNumber));
                                }
                            });
            for (int i = 0; i < mAnimatorBackend.getFrameCount(); i++) {
                CloseableReference<Bitmap> mAnimatedawableFrame =
                        createBitmap(mAnimatorBackend.getWidth(), mAnimatorBackend.getHeight(), bitmapConfig);
                mAnimatedImageCompositor.renderFrame(i, mAnimatedawableFrame.get());
                bitmaps.add(mAnimatedawableFrame);
            }
            return bitmaps;
        }

        /**
         * Picks the preview frame, then returns either a static bitmap or an animated image built
         * from the preview and any decoded frames. The finally block releases this method's
         * references after the result is built; on the forceStaticImage path both locals are still
         * null, so it closes nothing.
         */
        private CloseableImage getCloseableImage(ImageDecodeOptions options, final AnimatedImage sharpPImage, Bitmap.Config bitmapConfig){

            CloseableReference<Bitmap> previewBitmap = null;
            List<CloseableReference<Bitmap>> bitmaps = null;
            try {
                int previewFrameNumber = 0;
                if (options.useLastFrameForPreview) {
                    // For example, 10 frames give preview index 9; otherwise the first frame is
                    // used.
                    previewFrameNumber = sharpPImage.getFrameCount() - 1;
                }
                if (options.forceStaticImage) {
                    CloseableStaticBitmap staticBitmap =
                            new CloseableStaticBitmap(createPreviewBitmap(sharpPImage, bitmapConfig, previewFrameNumber), ImmutableQualityInfo.FULL_QUALITY, 0);
                    sharpPImage.dispose();
                    return staticBitmap;
                }

                if (options.decodeAllFrames) {
                    bitmaps = decodeAllFrames(sharpPImage, bitmapConfig);
                    // Cloned because the list itself is closed in the finally block.
                    previewBitmap = CloseableReference.cloneOrNull(bitmaps.get(previewFrameNumber));
                }
                // A separate preview is rendered only when decodeAllFrames did not already supply
                // one.
                if (options.decodePreviewFrame && previewBitmap == null) {
                    previewBitmap = createPreviewBitmap(sharpPImage, bitmapConfig, previewFrameNumber);
                }
                AnimatedImageResult animatedImageResult =
                        AnimatedImageResult.newBuilder(sharpPImage)
                                .setPreviewBitmap(previewBitmap)
                                .setFrameForPreview(previewFrameNumber)
                                .setDecodedFrames(bitmaps)
                                .build();

                // Dispose the underlying SharpP image when the animated image is closed
                return new CloseableAnimatedImage(animatedImageResult) {
                    @Override
                    public void close() {
                        sharpPImage.dispose();
                        super.close();
                    }
                };
            } finally {
                CloseableReference.closeSafely(previewBitmap);
                CloseableReference.closeSafely(bitmaps);
            }
        }

        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions imageDecodeOptions) {

            // A missing stream yields null before any decoder is created.
            InputStream inputStream = encodedImage.getInputStream();
            if (inputStream == null) {
                return null;
            }
            try {
                SharpPAnimatedImage sharpPImage = new SharpPAnimatedImage();
                // init returns false when the header does not parse or the type is not animated;
                // null is then returned.
                if (sharpPImage.init(inputStream)) {
                    return getCloseableImage(imageDecodeOptions, sharpPImage, Bitmap.Config.ARGB_8888);
                }
            } catch (Throwable e) {
                // Any Throwable, including native decoder errors or a failed bitmap allocation,
                // results in null.
                return null;
            } finally {
                // The stream is closed on every path once it has been read or has failed.
                Closeables.closeQuietly(inputStream);
            }
            return null;
        }
    }

    /**
     * Adapts SharpPDecoder to Fresco's AnimatedImage. All getters return zero, or -1 for the loop
     * count, until init succeeds.
     */
    public static class SharpPAnimatedImage implements AnimatedImage {

        private SharpPDecoder mSharpPDecoder;
        private byte[] mStreamArray;

        private int[] mDelayTimeArray;
        private int mFrameCount;
        private int mDurationTime;
        private int mWidth;
        private int mHeight;
        private int mSizeInBytes;
        private int mLoopCount = -1;

        /**
         * Guards mSharpPDecoder and mStreamArray across init, renderFrame and dispose.
         */
        private final Object mLockObject;

        public SharpPAnimatedImage() {
            mLockObject = new Object();
        }

        /**
         * Reads the stream to its end in 1 KB chunks and returns every byte; the stream is not
         * closed here.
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

        /**
         * Runs parseHeader, the type check, startDecode and then the per-frame queries, all under
         * the lock. Only types 3 and 4 are accepted; any other type returns false before decoding
         * starts.
         */
        public boolean init(InputStream inputStream) throws IOException {

            synchronized (mLockObject) {
                mSharpPDecoder = new SharpPDecoder();
                mStreamArray = readBytes(inputStream);
                int parseRet = mSharpPDecoder.parseHeader(mStreamArray);
                if (parseRet != 0) {
                    return false;
                }
                int type = mSharpPDecoder.getSharpPType();
                if (3 != type && 4 != type) {
                    return false;
                }
                mSharpPDecoder.startDecode(mStreamArray);
                mFrameCount = mSharpPDecoder.getFrameCount();
                mDelayTimeArray = new int[mFrameCount];
                for (int i = 0; i < mFrameCount; i++) {
                    int delay = mSharpPDecoder.getDelayTime(mStreamArray, i);
                    // A delay of -1 becomes 100 ms; any other value is multiplied by 10. For
                    // example, delays 5, -1 and 8 give 50, 100 and 80 ms, for a total duration of
                    // 230.
                    if (delay == -1) {
                        mDelayTimeArray[i] = 100;
                    }
                    else {
                        mDelayTimeArray[i] = delay * 10;
                    }

                    mDurationTime += mDelayTimeArray[i];
                }
                mWidth = mSharpPDecoder.getWidth();
                mHeight = mSharpPDecoder.getHeight();
                // The reported size is the compressed input length, not the memory of decoded
                // frames.
                mSizeInBytes = mStreamArray.length;
                // The loop count changes from -1 to 0 only once init has succeeded.
                mLoopCount = 0;
                return true;
            }
        }

        @Override
        public int getWidth() {
            return mWidth;
        }

        @Override
        public int getHeight() {
            return mHeight;
        }

        @Override
        public int getSizeInBytes() {
            return mSizeInBytes;
        }

        @Override
        public int getLoopCount() {
            return mLoopCount;
        }

        @Override
        public int[] getFrameDurations() {
            return mDelayTimeArray;
        }

        @Override
        public int getDuration() {
            return mDurationTime;
        }

        @Override
        public AnimatedDrawableFrameInfo getFrameInfo(int index) {
            // Every frame covers the full canvas at 0,0, blends with the previous frame and is
            // never cleared, so the compositor draws each frame on top of the ones before it.
            return new AnimatedDrawableFrameInfo(index, 0, 0, mSharpPDecoder.getWidth(), mSharpPDecoder.getHeight(), AnimatedDrawableFrameInfo.BlendOperation.BLEND_WITH_PREVIOUS,
                    AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT);
        }

        @Override
        public int getFrameCount() {
            return mFrameCount;
        }

        @Override
        public AnimatedImageFrame getFrame(final int frameNumber) {
            // A new frame object is created on each call; it reads the enclosing image's fields,
            // so frameNumber must be between 0 and getFrameCount() - 1.
            return new AnimatedImageFrame() {
                @Override
                public int getWidth() {
                    return mWidth;
                }

                @Override
                public int getHeight() {
                    return mHeight;
                }

                @Override
                public int getXOffset() {
                    return 0;
                }

                @Override
                public int getYOffset() {
                    return 0;
                }

                @Override
                public int getDurationMs() {
                    return mDelayTimeArray[frameNumber];
                }

                // The requested width and height are ignored; the frame is decoded at full size
                // into the bitmap. It returns without drawing after dispose, and decode errors are
                // swallowed, leaving the bitmap unchanged.
                @Override
                public void renderFrame(int width, int height, Bitmap bitmap) {
                    synchronized (mLockObject) {
                        if (mSharpPDecoder == null)
                            return;

                        // A scratch buffer of one int per pixel; for example, a 200 by 100 image
                        // needs 20000 ints.
                        int[] pixelArray = new int [mSharpPDecoder.getWidth() * mSharpPDecoder.getHeight()];
                        int[] delayTime = new int[1];
                        try {
                            mSharpPDecoder.decodeOneFrame(mStreamArray, frameNumber, pixelArray, bitmap, delayTime);
                        } catch (Throwable e) {

                        }
                    }
                }

                @Override
                public void dispose() {
                }
            };
        }

        @Override
        public void dispose() {
            // Calling dispose again is harmless because the decoder is already null; renderFrame
            // then draws nothing.
            synchronized (mLockObject) {

                if (mSharpPDecoder != null) {
                    mSharpPDecoder.closeDecode();
                    mSharpPDecoder = null;
                }

                mStreamArray = null;
            }

        }

        @Override
        public boolean doesRenderSupportScaling() {
            // Matches renderFrame, which always decodes at the image's own size.
            return false;
        }
    }

}
