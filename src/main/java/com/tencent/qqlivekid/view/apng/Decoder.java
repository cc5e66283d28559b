/*
 * Base frame decoder whose methods return zero, null or nothing; GifDecoder and ApngDecoder stand
 * in its place to supply frames, sizes and per-frame delays.
 */
package com.tencent.qqlivekid.view.apng;

import android.graphics.Bitmap;

import java.io.InputStream;

public class Decoder {
    public int getDelay(int n) {
        return 0;
    }

    public Bitmap getFrame(int n) {
        return null;
    }

    public int getFrameCount() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public void onDestroy() {
    }

    public int read(InputStream in) {
        return 0;
    }
}
