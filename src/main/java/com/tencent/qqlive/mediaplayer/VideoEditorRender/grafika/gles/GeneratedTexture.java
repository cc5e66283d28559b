/*
 * Builds two 64x64 test images once, when the class is loaded: a grid of sixteen 16-pixel color
 * blocks, and a checkerboard whose check size differs per quadrant. Each pixel takes four bytes in
 * B, G, R, A order, with the color bytes premultiplied by alpha. Both results are direct
 * ByteBuffers rewound to position 0, ready to be read from the start.
 */
package com.tencent.qqlive.mediaplayer.VideoEditorRender.grafika.gles;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GeneratedTexture {
    private static final int GRID_SIZE = 64;

    private static final int[] palette = {
            0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffff00ff,     // blue, cyan, green, magenta
            0xffffffff, 0x400000ff, 0x4000ff00, 0xff00ffff,
            0xffff00ff, 0x0000ff00, 0x800000ff, 0xff000000,     // magenta, green, blue, black
            0xffffff00, 0xffff00ff, 0xffffff00, 0xffff0000,
    };

    /**
     * Static fields initialize in text order, so palette must stay declared above this line; if it
     * moved below, buildPaletteBuffer would read a null array.
     */
    private static final ByteBuffer paletteBuffer = buildPaletteBuffer();
    private static ByteBuffer buildPaletteBuffer() {
        byte[] buf = new byte[GRID_SIZE * GRID_SIZE * 4];
        for (int i = 0; i < buf.length; i += 4) {
            int pix = i / 4;
            int row = pix / GRID_SIZE;
            int col = pix % GRID_SIZE;
            // Picks one of 16 blocks, four per row of 16-pixel squares. For example, pixel row 20,
            // column 50 gives (20/16)*4 + 50/16 = 4 + 3 = 7, so it takes palette[7]. The index
            // stays within 0..15 because row and column are below 64.
            int colorIndex = (row / 16) * 4 + (col / 16);
            int color = palette[colorIndex];

            if (i == 0) {
                // top left pixel is pure white
                color = 0xffffffff;
            } else if (i == buf.length - 4) {
                // bottom right pixel is pure white
                color = 0xffffffff;
            }

            int b = color & 0xff;
            int g = (color >> 8) & 0xff;
            int r = (color >> 16) & 0xff;
            int a = (color >> 24) & 0xff;
            // Premultiplies each channel by alpha. For 0x400000ff, a = 64, factor ≈ 0.251, and
            // blue becomes 255*0.251 ≈ 64. The byte cast keeps the low 8 bits, so values above 127
            // are stored as negative bytes with the intended bit pattern.
            float factor = a / 255f;

            buf[i] = (byte) (b * factor);
            buf[i + 1] = (byte) (g * factor);
            buf[i + 2] = (byte) (r * factor);
            buf[i + 3] = (byte) a;
        }

        // put leaves the position at the end of the data, so it is reset to 0 afterwards;
        // otherwise a reader would see no remaining bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(buf.length);
        bb.put(buf);
        ((Buffer) bb).position(0);
        return bb;
    }


    private static final ByteBuffer checkerBuffer = buildCheckerBuffer();
    private static ByteBuffer buildCheckerBuffer() {
        byte[] buf = new byte[GRID_SIZE * GRID_SIZE * 4];

        // The four calls tile the whole 64x64 image. The first call paints the top-left quadrant
        // with 1-pixel checks (mask 1). The second paints the bottom-right with 2-pixel checks,
        // the third the bottom-left with 4-pixel checks, and the fourth the top-right with 8-pixel
        // checks.
        fillRegion(buf, 0, 0, 32, 32, 0xff0000ff, 0xffff0000, 0x01);
        fillRegion(buf, 32, 32, 64, 64, 0xff0000ff, 0xff00ff00, 0x02);
        fillRegion(buf, 0, 32, 32, 64, 0xffff0000, 0xff00ff00, 0x04);
        fillRegion(buf, 32, 0, 64, 32, 0xffffffff, 0xff000000, 0x08);

        ByteBuffer bb = ByteBuffer.allocateDirect(buf.length);
        bb.put(buf);
        ((Buffer) bb).position(0);
        return bb;
    }

    /**
     * right and bottom are exclusive bounds. They must not exceed GRID_SIZE, or the computed index
     * runs past the row or past the end of buf.
     */
    private static void fillRegion(byte[] buf, int left, int top, int right, int bottom,
                                   int color0, int color1, int mask) {
        for (int row = top; row < bottom; row++) {
            int off = row * GRID_SIZE * 4;
            for (int col = left; col < right; col++) {
                // Byte offset of the pixel in a row-major image 64 pixels wide. With mask 4, row 5
                // and column 2 give (5&4)^(2&4) = 4^0 = 4, which is nonzero, so the pixel takes
                // color1.
                int i = off + col * 4;

                // checkerboard: the masked row and column bits pick the color
                int color = (((row & mask) ^ (col & mask)) == 0) ? color0 : color1;

                int b = color & 0xff;
                int g = (color >> 8) & 0xff;
                int r = (color >> 16) & 0xff;
                int a = (color >> 24) & 0xff;
                float factor = a / 255f;

                buf[i] = (byte) (b * factor);
                buf[i + 1] = (byte) (g * factor);
                buf[i + 2] = (byte) (r * factor);
                buf[i + 3] = (byte) a;
            }
        }
    }

public enum Image {
    COARSE,
    FINE
}
}
