/*
 * Plays a GIF by letting android.graphics.Movie draw it at fixed 100 ms time steps, instead of
 * decoding its own frames. read loads the whole stream and computes the frame count from the
 * movie's duration. getFrame seeks the movie to the time of frame n and draws it into a fresh
 * bitmap.
 */
package com.tencent.qqlivekid.view.apng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF with android.graphics.Movie and renders it as frames FRAME_DELAY ms apart (the
 * last frame holds the rest of the duration).
 */
public class GifDecoder extends Decoder {
    private static final int FRAME_DELAY = 100;
    private Movie mMovie;
    private Bitmap mFrame;
    private int mFrameCount;

    @Override
    public int read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            mMovie = Movie.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            mMovie = null;
        }
        // An unreadable stream, or a movie with no size, leaves the decoder empty with 0 frames
        // and returns -1.
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            mMovie = null;
            mFrameCount = 0;
            return -1;
        }
        // The count is the duration divided by 100 and rounded up, and at least 1. A 250 ms movie
        // gives (250 + 99) / 100 = 3 frames, at 0, 100 and 200 ms. A movie with duration 0 still
        // gets one frame.
        mFrameCount = Math.max(1, (mMovie.duration() + FRAME_DELAY - 1) / FRAME_DELAY);
        return 0;
    }

    @Override
    public int getFrameCount() {
        return mFrameCount;
    }

    @Override
    public int getDelay(int n) {
        return FRAME_DELAY;
    }

    @Override
    public int getWidth() {
        return mMovie != null ? mMovie.width() : 0;
    }

    @Override
    public int getHeight() {
        return mMovie != null ? mMovie.height() : 0;
    }

    /** A new bitmap for each frame, since the animation keeps frames it has drawn. */
    @Override
    public Bitmap getFrame(int n) {
        if (mMovie == null) {
            return null;
        }
        mFrame = Bitmap.createBitmap(mMovie.width(), mMovie.height(), Bitmap.Config.ARGB_8888);
        // The time is clamped to one ms before the end, so asking past the last frame shows the
        // final image. With a duration of 0 it is clamped to 0.
        mMovie.setTime(Math.min(n * FRAME_DELAY, Math.max(0, mMovie.duration() - 1)));
        mMovie.draw(new Canvas(mFrame), 0, 0);
        return mFrame;
    }

    @Override
    public void onDestroy() {
        mMovie = null;
        mFrame = null;
    }
}
