/*
 * Puts a 44-byte little-endian WAV (RIFF) header in front of a raw PCM file and copies the samples
 * after it unchanged. convert() takes the data size from the PCM file's length before reading
 * anything, so the header's size fields are fixed before any sample is copied. header() builds
 * those bytes with putAscii, putInt and putShort at fixed offsets. Both streams are closed in
 * finally, whether the copy succeeds or fails.
 */
package org.cocos2dx.javascript.audio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a raw PCM recording in a WAV header. The games record 16 kHz, mono, 16-bit PCM.
 */
public class PcmToWav {
    /**
     * These format values only go into the header; the PCM bytes themselves are never checked
     * against them.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    private final String mPcmPath;
    private final String mWavPath;

    public PcmToWav(String pcmPath, String wavPath) {
        mPcmPath = pcmPath;
        mWavPath = wavPath;
    }

    /** Returns false when the PCM file is missing or the WAV file can't be written. */
    public boolean convert() {
        File pcm = new File(mPcmPath);
        if (!pcm.exists()) {
            return false;
        }
        // The data size is the file length at this moment, and the header holding it is written
        // before the copy loop.
        long dataLength = pcm.length();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(pcm));
            out = new BufferedOutputStream(new FileOutputStream(mWavPath));
            out.write(header(dataLength, SAMPLE_RATE, CHANNELS, BITS));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    static byte[] header(long dataLength, int sampleRate, int channels, int bits) {
        // Bytes per second: 16000 × 1 × 16 / 8 = 32000 for the default format. The cast makes the
        // multiplication run in long.
        long byteRate = (long) sampleRate * channels * bits / 8;
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data, so 64000 bytes of PCM give 64036.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, riffLength);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        // The fmt chunk is 16 bytes long, and format code 1 marks uncompressed PCM.
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        // Block align is bytes per sample frame: 1 × 16 / 8 = 2.
        putShort(h, 32, channels * bits / 8);
        putShort(h, 34, bits);
        putAscii(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Stores the low 32 bits of v least significant byte first; any higher bits are dropped.
     */
    private static void putInt(byte[] h, int at, long v) {
        h[at] = (byte) (v & 0xff);
        h[at + 1] = (byte) ((v >> 8) & 0xff);
        h[at + 2] = (byte) ((v >> 16) & 0xff);
        h[at + 3] = (byte) ((v >> 24) & 0xff);
    }

    private static void putShort(byte[] h, int at, int v) {
        h[at] = (byte) (v & 0xff);
        h[at + 1] = (byte) ((v >> 8) & 0xff);
    }

    /**
     * Swallows the close failure so that closing the input in finally cannot stop the output from
     * being closed or change convert's return value.
     */
    static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
