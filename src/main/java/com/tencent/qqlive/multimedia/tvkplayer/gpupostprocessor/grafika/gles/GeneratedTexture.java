/*
 * Builds two 64x64 test images once, during class initialization, into direct ByteBuffers
 * positioned at 0. The palette image is a 4x4 grid of 16-pixel blocks, each coloured from one
 * palette entry. The checker image gives each 32x32 quadrant its own two-colour checkerboard
 * through fillRegion. Every pixel takes four bytes: three colour channels scaled by alpha, then
 * alpha.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Texture generator.
 */
public class GeneratedTexture {
    public enum Image {
        COARSE,
        FINE;
    }

    /**
     * Sixteen packed colours, read by createPaletteBuffer in row-major order across the 4x4 block
     * grid.
     */
    private static final int[] palette = new int[]{
        0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFF00FF,
        0xFFFFFFFF, 0x400000FF, 0x4000FF00, 0xFF00FFFF,
        0xFFFF00FF, 0x0000FF00, 0x800000FF, 0xFF000000,
        0xFFFFFF00, 0xFFFF00FF, 0xFFFFFF00, 0xFFFF0000
    };
    /**
     * Static fields initialize in textual order, so palette is filled before createPaletteBuffer
     * reads it.
     */
    private static final ByteBuffer paletteBuffer = createPaletteBuffer();
    private static final ByteBuffer checkerBuffer = createCheckerBuffer();

    private static ByteBuffer createPaletteBuffer() {
        byte[] buf = new byte[64 * 64 * 4];

        int baseColorBlue;
        int baseColorAlpha;
        int baseColorRed;
        int baseColorGreen;

        int paletteIdx;
        int paletteVal;
        for (int i = 0; i < buf.length; i += 4) {
            int pixelNum = i / 4;
            int pixelX = pixelNum % 64;
            int pixelY = pixelNum / 64;
            // Example: the pixel at x=20, y=40 lies in block row 40/16=2 and column 20/16=1, so it
            // takes palette[2*4+1], which is palette[9].
            paletteIdx = pixelY / 16 * 4 + pixelX / 16;
            paletteVal = palette[paletteIdx];
            int pixelColor = paletteVal;
            // first and last pixel are opaque white
            if (i == 0 || i == buf.length - 4) {
                pixelColor = 0xffffffff;
            }

            baseColorBlue = pixelColor >> 0 & 0xff;
            baseColorGreen = pixelColor >> 8 & 0xff;
            baseColorRed = pixelColor >> 16 & 0xff;
            baseColorAlpha = pixelColor >> 24 & 0xff;
            // Colour channels are premultiplied by alpha. With alpha 0x40 (64) the factor is about
            // 0.251, so a channel of 255 stores 64.
            float alphaFactor = (float) baseColorAlpha / 255.0F;
            buf[i] = (byte) ((float) baseColorBlue * alphaFactor);
            buf[i + 1] = (byte) ((float) baseColorGreen * alphaFactor);
            buf[i + 2] = (byte) ((float) baseColorRed * alphaFactor);
            buf[i + 3] = (byte) baseColorAlpha;
        }

        ByteBuffer bb = ByteBuffer.allocateDirect(buf.length);
        bb.put(buf);
        ((Buffer) bb).position(0);
        return bb;
    }

    private static ByteBuffer createCheckerBuffer() {
        byte[] buf = new byte[64 * 64 * 4];

        // Each call covers one 32x32 quadrant. The bits value sets the checker square size to 1,
        // 2, 4 or 8 pixels.
        fillRegion(buf, 0, 0, 32, 32, 0xff0000ff, 0xffff0000, 1);
        fillRegion(buf, 32, 32, 64, 64, 0xff0000ff, 0xff00ff00, 2);
        fillRegion(buf, 0, 32, 32, 64, 0xffff0000, 0xff00ff00, 4);
        fillRegion(buf, 32, 0, 64, 32, 0xffffffff, 0xff000000, 8);

        ByteBuffer bb = ByteBuffer.allocateDirect(buf.length);
        bb.put(buf);
        ((Buffer) bb).position(0);
        return bb;
    }

    private static void fillRegion(byte[] buf, int left, int top, int right, int bottom,
                                   int col1, int col2, int bits) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // checkerboard: pick a colour by the masked bits of x and y
                int testVal = x ^ y;
                int color;
                // Example with bits 2: x=34 and y=33 give 34^33=3, and 3&2=2, so col2 is used.
                if ((testVal & bits) == 0) {
                    color = col1;
                } else {
                    color = col2;
                }
                int baseColorBlue = color >> 0 & 0xff;
                int baseColorGreen = color >> 8 & 0xff;
                int baseColorRed = color >> 16 & 0xff;
                int baseColorAlpha = color >> 24 & 0xff;
                float alphaFactor = (float) baseColorAlpha / 255.0F;

                int idx;
                // This is a row-major index with a fixed row width of 64, so callers must keep
                // right and bottom at most 64.
                buf[idx = (y * 64 + x) * 4] = (byte) ((float) baseColorBlue * alphaFactor);
                buf[idx + 1] = (byte) ((float) baseColorGreen * alphaFactor);
                buf[idx + 2] = (byte) ((float) baseColorRed * alphaFactor);
                buf[idx + 3] = (byte) baseColorAlpha;
            }
        }

    }
}
