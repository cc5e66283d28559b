/*
 * Draws a GifImage as an Android Drawable, sizing it by a target density and placing it in its
 * bounds by a gravity. The image, paint, gravity and density live in a GifState that doubles as
 * the ConstantState, so drawables made from it share one image and one Paint. Every constructor
 * ends at the GifState one, which registers the drawable on the image and computes the scaled
 * size. draw recomputes the destination rectangle only after bounds or gravity change.
 */
package com.tencent.image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class GifDrawable extends Drawable implements GifImage.Callback {

    /**
     * Set when bounds or gravity change, so the next draw recomputes mDstRect.
     */
    private boolean mApplyGravity;
    private int mGifHeight;
    private int mGifWidth;
    private int mTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
    /**
     * Passed to GifImage.draw on every draw call.
     */
    boolean mUseAnimation = true;
    /**
     * Target rectangle inside the bounds; it stays empty until gravity is first applied in draw.
     */
    private final Rect mDstRect = new Rect();

    private GifState mGifState;

    public GifDrawable(File file, Resources res) throws IOException {
        this(file, res, false);
    }

    private void computeImageSize() {
        // Both sizes come from the image scaled to mTargetDensity and are what getIntrinsicWidth
        // and getIntrinsicHeight return.
        mGifWidth = mGifState.mGif.getScaledWidth(mTargetDensity);
        mGifHeight = mGifState.mGif.getScaledHeight(mTargetDensity);
    }

    public static boolean isGifFile(File file) throws IOException {
        // Reads up to ten bytes but compares only the first three. A file shorter than that leaves
        // zeros in the buffer, so it returns false.
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] header = new byte[10];
        f.read(header);
        if (header[0] == 0x47 && header[1] == 0x49 && header[2] == 0x46) {
            f.close();
            return true;
        } else {
            f.close();
            return false;
        }
    }

    @Override public void draw(Canvas canvas) {
        if (mApplyGravity) {
            // Gravity.apply fits the scaled size into the bounds; clearing the flag skips this
            // work on later frames.
            Gravity.apply(mGifState.mGravity, mGifWidth, mGifHeight, getBounds(), mDstRect);
            mApplyGravity = false;
        }

        GifState state = mGifState;
        state.mGif.draw(canvas, mDstRect, state.mPaint, mUseAnimation);

    }

    @Override public ConstantState getConstantState() {
        return mGifState;
    }

    public int getGravity() {
        return mGifState.mGravity;
    }

    /**
     * Obtains the Gif image associated with this drawable.
     *
     * @return the Gif image
     */
    public GifImage getImage() {
        return mGifState.mGif;
    }

    @Override public int getOpacity() {
        // Reported as TRANSPARENT whatever the frame content or alpha.
        return PixelFormat.TRANSPARENT;
    }

    @Override public int getIntrinsicHeight() {
        return mGifHeight;
    }

    @Override public int getIntrinsicWidth() {
        return mGifWidth;
    }

    @Override public void invalidateSelf() {
        super.invalidateSelf();
    }

    @Override protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mApplyGravity = true;
    }

    @Override public void setAlpha(int alpha) {
        // The Paint belongs to the shared GifState, so alpha, color filter, dither and filtering
        // changes reach every drawable built from that state.
        mGifState.mPaint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        mGifState.mPaint.setColorFilter(cf);
    }

    @Override public void setDither(boolean dither) {
        mGifState.mPaint.setDither(dither);
    }

    @Override public void setFilterBitmap(boolean filter) {
        mGifState.mPaint.setFilterBitmap(filter);
    }

    /**
     * Set the gravity used to position/stretch the Gif image within its bounds. See
     * {@link Gravity}.
     *
     * @param gravity the gravity
     */
    public void setGravity(int gravity) {
        mGifState.mGravity = gravity;
        mApplyGravity = true;
    }

    public void setTargetDensity(int density) {
        if (density != mTargetDensity) {
            // Zero maps to the default density. For example, starting from 320,
            // setTargetDensity(0) stores 160 (DENSITY_DEFAULT), then recomputes the size and
            // redraws.
            mTargetDensity = (density == 0) ? DisplayMetrics.DENSITY_DEFAULT : density;
            computeImageSize();
            invalidateSelf();
        }
    }

    public GifDrawable(File file, Resources res, boolean forceDecode) throws IOException {
        this(new GifImage(file, forceDecode), res);
    }

    /**
     * Constructs a {@link GifDrawable} from a {@link GifImage}, using the default density.
     *
     * @param image the Gif image from which this drawable will be constructed
     */
    public GifDrawable(GifImage image) {
        this(image, null);
    }

    /***
     * Constructs a {@link GifDrawable} from a {@link GifImage}, using the density of the given
     * resources if any.
     */
    public GifDrawable(GifImage image, Resources res) {
        this(new GifState(image), res);
        // Writes the chosen density back into the new state, so drawables later made from it
        // without Resources reuse that density.
        mGifState.mTargetDensity = mTargetDensity;
    }

    /**
     * Called by all other constructors to set the state and initialize local properties.
     */
    public GifDrawable(GifState state, Resources res) {
        mGifState = state;
        // Each drawable registers itself here, so several drawables sharing one state are all
        // registered on the same image.
        state.mGif.addCallBack(this);

        // Resources take priority; without them the density stored in the state is used.
        if (res != null) {
            mTargetDensity = res.getDisplayMetrics().densityDpi;
        } else {
            mTargetDensity = mGifState.mTargetDensity;
        }
        computeImageSize();
    }

    final static class GifState extends ConstantState {
        int mChangingConfigurations;
        GifImage mGif;
        int mGravity = Gravity.FILL;
        Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        int mTargetDensity = DisplayMetrics.DENSITY_DEFAULT;

        public GifState(GifImage image) {
            mGif = image;
        }

        @Override public int getChangingConfigurations() {
            return mChangingConfigurations;
        }

        @Override public Drawable newDrawable() {
            // Each new drawable reuses this state, its image and its Paint rather than copying
            // them.
            return new GifDrawable(this, null);
        }

        @Override public Drawable newDrawable(Resources res) {
            return new GifDrawable(this, res);
        }
    }
}
