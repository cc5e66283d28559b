/*
 * Builds a WAV file by streaming raw PCM through PcmFileWriter behind a 44-byte zero placeholder.
 * It counts every audio byte written. On close it overwrites offset 0 with a header generated from
 * that count and the sample rate, channel count and bit depth. The header is correct only after
 * close has run.
 */
package com.lanvenex.tvagent.voice.debug;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.util.PcmUtils;

import java.io.File;

public class WavFileWriter {
    private String path;
    private int sampleRate;
    private int bitPerSample;
    private int channels;
    /**
     * This counts audio bytes only, not the placeholder; two writes of 3200 bytes give 6400, so
     * the file should be 6444 bytes long.
     */
    private long size;
    private PcmFileWriter writer;

    public WavFileWriter(String path, int sampleRate, int channels, int bitPerSample) {
        this.path = path;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitPerSample = bitPerSample;
        writer = new PcmFileWriter(path);
        // Placeholder for the 44-byte WAV header, rewritten on close
        byte[] dump = new byte[44];
        writer.write(dump, dump.length);
    }

    public void write(byte[] data, int len) {
        this.size += len;
        writer.write(data, len);
    }

    /**
     * The PCM writer is closed before the header is written at offset 0, and the log compares the
     * counted audio size with the file length, which should differ by 44.
     */
    public void close() {
        writer.close();
        File file = new File(path);
        ALog.i("WavFileWriter", "audioDataSize=" + size + " fileSize=" + file.length());
        byte[] header = PcmUtils.generateWavFileHeader(size, sampleRate, channels, bitPerSample);
        FileIO.writeRandom(path, 0L, header);
    }

    public String getFilePath() {
        return path;
    }
}
