/*
 * Builds and strips the fixed 44-byte WAV header around raw PCM samples. generateWavFileHeader
 * fills a header from the data size and audio format, writing each field with the little-endian
 * helpers at the end. convertWav2PcmFile copies everything after the first 44 bytes of a WAV file
 * into a PCM file. replaceFileExtName derives one file path from another by swapping the
 * extension.
 */
package com.lanvenex.tvagent.util;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.log.ALog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * PCM and WAV helpers for the recorded voice samples.
 */
public class PcmUtils {

    private static final String TAG = "PcmUtils";
    /**
     * 12 bytes of RIFF descriptor, 24 of fmt chunk and 8 of data chunk header; the header holds no
     * other chunks.
     */
    private static final int WAV_HEADER_SIZE = 44;

    /** The 44-byte RIFF/WAVE header for audioDataSize bytes of PCM in the given format. */
    public static byte[] generateWavFileHeader(long audioDataSize, int sampleRate, int channels,
            int bitPerSample) {
        // Bytes per second, e.g. 16000 Hz, 1 channel, 16 bits gives 16000 * 1 * 16 / 8 = 32000;
        // the long cast keeps the product out of int overflow.
        long byteRate = (long) sampleRate * channels * bitPerSample / 8;
        // The RIFF size counts all bytes after its own 8-byte id and size field, so it is 44 - 8 +
        // audioDataSize.
        long riffSize = audioDataSize + 36;
        byte[] header = new byte[WAV_HEADER_SIZE];
        writeAscii(header, 0, "RIFF");
        writeInt(header, 4, riffSize);
        writeAscii(header, 8, "WAVE");
        writeAscii(header, 12, "fmt ");
        // Chunk length 16 and format tag 1 mark uncompressed PCM.
        writeInt(header, 16, 16);
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, sampleRate);
        writeInt(header, 28, byteRate);
        // Block align, the bytes of one frame over all channels: 2 for 16-bit mono.
        writeShort(header, 32, channels * bitPerSample / 8);
        writeShort(header, 34, bitPerSample);
        writeAscii(header, 36, "data");
        writeInt(header, 40, audioDataSize);
        return header;
    }

    /**
     * Writes the PCM data of a WAV file (everything after its 44-byte header) to pcmPath.
     *
     * @return pcmPath, or null when the conversion failed
     */
    public static String convertWav2PcmFile(String wavPath, String pcmPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(wavPath);
            long skipped = in.skip(WAV_HEADER_SIZE);
            // If fewer than 44 bytes were skipped, no output file has been opened yet, so null is
            // returned with nothing to clean up.
            if (skipped < WAV_HEADER_SIZE) {
                return null;
            }
            out = new FileOutputStream(pcmPath);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return pcmPath;
        } catch (IOException e) {
            ALog.e(TAG, "convertWav2PcmFile failed: " + e);
            // Removes the partly written PCM file, so a failed conversion leaves no output behind.
            FileIO.deleteFile(pcmPath);
            return null;
        } finally {
            FileIO.closeQuietly(in);
            FileIO.closeQuietly(out);
        }
    }

    /** The path with its extension oldExt replaced by newExt; unchanged when it does not end so. */
    public static String replaceFileExtName(String path, String oldExt, String newExt) {
        if (path == null || !path.endsWith(oldExt)) {
            return path;
        }
        // E.g. "a.wav" with ".wav" and ".pcm" gives "a.pcm".
        return path.substring(0, path.length() - oldExt.length()) + newExt;
    }

    private static void writeAscii(byte[] buf, int offset, String text) {
        // Each char is cast straight to one byte, so only ASCII text comes out correctly.
        for (int i = 0; i < text.length(); i++) {
            buf[offset + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Little-endian, as the WAV format requires; only the low 32 bits of value are written.
     */
    private static void writeInt(byte[] buf, int offset, long value) {
        buf[offset] = (byte) (value & 0xFF);
        buf[offset + 1] = (byte) ((value >> 8) & 0xFF);
        buf[offset + 2] = (byte) ((value >> 16) & 0xFF);
        buf[offset + 3] = (byte) ((value >> 24) & 0xFF);
    }

    private static void writeShort(byte[] buf, int offset, int value) {
        buf[offset] = (byte) (value & 0xFF);
        buf[offset + 1] = (byte) ((value >> 8) & 0xFF);
    }
}
