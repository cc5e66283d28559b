/*
 * Replays a stored audio file as if it were live capture. start() bumps a generation number and
 * submits this object to the IO pool. run() streams the file to the listener in 5120-byte chunks
 * with a pause between them. Each run claims a ticket and keeps working only while that ticket
 * equals the current generation, so a task left from an earlier start stops emitting once a newer
 * start takes over.
 */
package com.lanvenex.tvagent.voice.recorder;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.thread.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;

public class AudioFileDataRecorder implements IVoiceRecorder, Runnable {

    private OnVoiceRecordListener listener;

    private volatile boolean isReading;

    private volatile int generation;

    private final AtomicInteger claimed = new AtomicInteger();

    private String audioFilePath;

    public AudioFileDataRecorder(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    @Override
    public void run() {
        // Every run takes the next ticket; with one run submitted per start(), the n-th run gets
        // ticket n, matching generation n.
        final int ticket = claimed.incrementAndGet();
        if (!isReading || ticket != generation || TextUtils.isEmpty(audioFilePath)) {
            return;
        }
        FileInputStream fileInputStream = null;
        try {
            File file = new File(audioFilePath);

            fileInputStream = new FileInputStream(file);

            byte[] buffer = new byte[1024 * 5];
            int bufferSize = 0;
            while (isReading && ticket == generation && (bufferSize = fileInputStream.read(buffer)) >= 0) {
                // A 160 ms pause per 5120-byte chunk gives 32000 bytes per second, the byte rate
                // of VoiceRecorder's 16 kHz 16-bit mono capture.
                Thread.sleep(32 * 5);
                if (listener != null && ticket == generation) {
                    // The same array is refilled by the next read, so only the first bufferSize
                    // bytes are valid, and only during this call.
                    listener.onRecordReceived(buffer, bufferSize, false);
                }
            }
            // The finish callback comes only at end of file for the current session; after stop()
            // the task ends without one.
            if (isReading && ticket == generation && listener != null) {
                listener.onRecordReceived(new byte[0], 0, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onRecordError(-10023, e.getMessage());
            }
        } finally {
            IOUtils.closeQuietly(fileInputStream);
            synchronized (this) {
                // A superseded run must not clear the flag that now belongs to the newer session.
                if (ticket == generation) {
                    isReading = false;
                }
            }
        }
    }

    @Override
    public void setListener(OnVoiceRecordListener listener) {
        this.listener = listener;
    }

    /**
     * 开始文件流读取
     */
    @Override
    public synchronized void start() {
        if (isReading) {
            return;
        }
        isReading = true;
        generation++;
        ThreadPool.doIO(this);
    }

    /**
     * 停止文件流读取
     */
    @Override
    public void stop() {
        // Only clears the flag; the running task sees it at its next loop check, after its current
        // pause.
        isReading = false;
    }
}
