/*
 * Turns APNG bytes into bitmaps. read splits the file into chunks and keeps the header, the chunks
 * that come before any image data, and the compressed data of each frame. decode wraps one frame's
 * data in a minimal standalone PNG that BitmapFactory can decode. getFrame composes frames in
 * order onto one full-size canvas bitmap, applying each frame's blend and dispose operations, so
 * getFrame must be reached in sequence and rewinds to frame 0 when asked for an earlier frame. A
 * PNG without acTL, or with no fcTL, becomes a single still frame made of its IDAT data.
 */
package com.tencent.qqlivekid.view.apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Decodes an animated PNG: each frame's data (IDAT or fdAT) is rebuilt into a plain PNG that
 * BitmapFactory decodes, and frames are composed onto the canvas by their dispose and blend
 * operations. A PNG without animation control is one frame.
 */
public class ApngDecoder extends Decoder {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    /**
     * One frame: its region and offset on the canvas, its delay in ms, its APNG dispose and blend
     * operations, and its compressed image data with every data chunk joined together.
     */
    private static class Frame {
        int width;
        int height;
        int x;
        int y;
        int delay = 100;
        int disposeOp;
        int blendOp;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private int mWidth;
    private int mHeight;
    private byte[] mIhdr;
    /**
     * Whole raw chunks, with length, type, data and CRC, found before the first fcTL or IDAT, such
     * as a palette. They are copied into every rebuilt frame PNG.
     */
    private final List<byte[]> mSharedChunks = new ArrayList<>();
    private final List<Frame> mFrames = new ArrayList<>();
    private Bitmap mCanvasBitmap;
    private Bitmap mPrevious;
    /**
     * The index of the last frame composed into mCanvasBitmap, or -1 when the canvas is blank.
     */
    private int mComposed = -1;

    public ApngDecoder(InputStream in) throws IOException {
        // A read result other than 0 is raised as an exception, so a constructed decoder always
        // has at least one frame.
        if (read(in) != 0) {
            throw new IOException("not a PNG");
        }
    }

    @Override
    public int read(InputStream in) {
        byte[] bytes;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            return -1;
        }
        if (bytes.length < SIGNATURE.length) {
            return -1;
        }
        for (int i = 0; i < SIGNATURE.length; i++) {
            if (bytes[i] != SIGNATURE[i]) {
                return -1;
            }
        }
        boolean animated = false;
        Frame current = null;
        Frame still = new Frame();
        int pos = SIGNATURE.length;
        // Each chunk is a 4-byte big-endian length, a 4-byte type, the data and a 4-byte CRC.
        // Parsing stops at the first chunk whose declared length runs past the end of the bytes.
        while (pos + 8 <= bytes.length) {
            int length = readInt(bytes, pos);
            String type = new String(bytes, pos + 4, 4);
            int dataStart = pos + 8;
            if (length < 0 || dataStart + length + 4 > bytes.length) {
                break;
            }
            switch (type) {
                case "IHDR":
                    mIhdr = copy(bytes, dataStart, length);
                    mWidth = readInt(bytes, dataStart);
                    mHeight = readInt(bytes, dataStart + 4);
                    break;
                case "acTL":
                    animated = true;
                    break;
                case "fcTL":
                    current = new Frame();
                    // Offsets follow the fcTL layout: a 4-byte sequence number comes first, so the
                    // width begins at byte 4.
                    current.width = readInt(bytes, dataStart + 4);
                    current.height = readInt(bytes, dataStart + 8);
                    current.x = readInt(bytes, dataStart + 12);
                    current.y = readInt(bytes, dataStart + 16);
                    int delayNum = readShort(bytes, dataStart + 20);
                    int delayDen = readShort(bytes, dataStart + 22);
                    // The delay is a fraction of a second, and a denominator of 0 means
                    // hundredths. Numerator 1 over denominator 10 gives 100 ms, and 5 over 0 gives
                    // 5 * 1000 / 100 = 50 ms.
                    current.delay = delayNum * 1000 / (delayDen == 0 ? 100 : delayDen);
                    current.disposeOp = bytes[dataStart + 24];
                    current.blendOp = bytes[dataStart + 25];
                    mFrames.add(current);
                    break;
                case "IDAT":
                    // IDAT always feeds the still fallback. When an fcTL came before it, the
                    // default image is also the first animation frame and gets the same data.
                    still.data.write(bytes, dataStart, length);
                    if (current != null) {
                        current.data.write(bytes, dataStart, length);
                    }
                    break;
                case "fdAT":
                    if (current != null) {
                        // fdAT data starts with a 4-byte sequence number, which is skipped, so the
                        // rest is plain IDAT-style compressed data.
                        current.data.write(bytes, dataStart + 4, length - 4);
                    }
                    break;
                case "IEND":
                    break;
                default:
                    // Only chunks before any frame or image data are shared, so a chunk that
                    // follows image data is not copied into frames.
                    if (current == null && still.data.size() == 0) {
                        mSharedChunks.add(copy(bytes, pos, length + 12));
                    }
                    break;
            }
            pos = dataStart + length + 4;
        }
        if (mIhdr == null) {
            return -1;
        }
        // Frames parsed from fcTL are dropped unless acTL was also seen. The still frame then
        // takes the full image size.
        if (!animated || mFrames.isEmpty()) {
            mFrames.clear();
            still.width = mWidth;
            still.height = mHeight;
            mFrames.add(still);
        }
        return 0;
    }

    @Override
    public int getFrameCount() {
        return mFrames.size();
    }

    @Override
    public int getDelay(int n) {
        if (n < 0 || n >= mFrames.size()) {
            return 100;
        }
        return mFrames.get(n).delay;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    /** The canvas after frame n, as a new bitmap. Frames are composed in order from the first. */
    @Override
    public Bitmap getFrame(int n) {
        if (n < 0 || n >= mFrames.size() || mWidth <= 0 || mHeight <= 0) {
            return null;
        }
        // Asking for a frame at or before the last composed one restarts from a blank canvas.
        // After getFrame(2), getFrame(3) composes only frame 3, while getFrame(1) recomposes
        // frames 0 and 1.
        if (mCanvasBitmap == null || n <= mComposed) {
            mCanvasBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mPrevious = null;
            mComposed = -1;
        }
        Canvas canvas = new Canvas(mCanvasBitmap);
        while (mComposed < n) {
            if (mComposed >= 0) {
                // The previous frame's dispose operation is applied only just before the next
                // frame is drawn, so the canvas returned for frame n still shows frame n.
                dispose(canvas, mFrames.get(mComposed));
            }
            mComposed++;
            Frame frame = mFrames.get(mComposed);
            if (frame.disposeOp == 2) {
                // For dispose op 2 (restore previous), the canvas is saved before this frame is
                // drawn, and dispose puts it back afterwards.
                mPrevious = mCanvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            Bitmap image = decode(frame);
            if (image != null) {
                if (frame.blendOp == 0) {
                    // Blend op 0 (source) clears the frame's region first so its pixels replace
                    // what was there. Otherwise the frame is alpha-composited over the canvas.
                    clear(canvas, frame);
                }
                canvas.drawBitmap(image, frame.x, frame.y, null);
                image.recycle();
            }
        }
        // A copy is returned so the caller's bitmap is not changed when later frames are composed
        // onto mCanvasBitmap.
        return mCanvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void dispose(Canvas canvas, Frame frame) {
        if (frame.disposeOp == 1) {
            // Dispose op 1 clears the frame's region to transparent. Op 2 clears it and then
            // redraws the saved snapshot over the whole canvas.
            clear(canvas, frame);
        } else if (frame.disposeOp == 2 && mPrevious != null) {
            clear(canvas, frame);
            canvas.drawBitmap(mPrevious, 0, 0, null);
            mPrevious = null;
        }
    }

    private static void clear(Canvas canvas, Frame frame) {
        canvas.save();
        canvas.clipRect(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();
    }

    private Bitmap decode(Frame frame) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(SIGNATURE, 0, SIGNATURE.length);
        // The header is cloned so the shared image size is kept while the width and height are set
        // to this frame's region size.
        byte[] ihdr = mIhdr.clone();
        writeInt(ihdr, 0, frame.width);
        writeInt(ihdr, 4, frame.height);
        writeChunk(png, "IHDR", ihdr);
        for (byte[] chunk : mSharedChunks) {
            png.write(chunk, 0, chunk.length);
        }
        // All of the frame's data, IDAT or fdAT, goes out as a single IDAT chunk, followed by an
        // empty IEND.
        writeChunk(png, "IDAT", frame.data.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        byte[] data = png.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] header = new byte[8];
        writeInt(header, 0, data.length);
        byte[] typeBytes = type.getBytes();
        System.arraycopy(typeBytes, 0, header, 4, 4);
        out.write(header, 0, 8);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        // The PNG CRC covers the type and data, not the length, and it is written big-endian after
        // the data.
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        writeInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes, 0, 4);
    }

    private static byte[] copy(byte[] bytes, int start, int length) {
        byte[] ret = new byte[length];
        System.arraycopy(bytes, start, ret, 0, length);
        return ret;
    }

    /**
     * Reads 4 bytes as a big-endian int, the byte order of every PNG field.
     */
    private static int readInt(byte[] b, int pos) {
        return ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
    }

    private static int readShort(byte[] b, int pos) {
        return ((b[pos] & 0xFF) << 8) | (b[pos + 1] & 0xFF);
    }

    private static void writeInt(byte[] b, int pos, int value) {
        b[pos] = (byte) (value >>> 24);
        b[pos + 1] = (byte) (value >>> 16);
        b[pos + 2] = (byte) (value >>> 8);
        b[pos + 3] = (byte) value;
    }

    @Override
    public void onDestroy() {
        mFrames.clear();
        mCanvasBitmap = null;
        mPrevious = null;
    }
}
