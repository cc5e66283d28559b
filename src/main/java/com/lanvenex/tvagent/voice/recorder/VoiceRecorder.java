/*
 * Captures microphone audio at 16 kHz mono 16-bit PCM on a shared executor and pushes each chunk
 * to the listener. start() sets the started and recording flags, optionally opens a debug PCM
 * writer, and submits the capture runnable. When the recording flag drops, the runnable leaves its
 * loop, sends a finish callback, releases the AudioRecord and clears the started flag. Until that
 * cleanup runs, start() is refused, so a new session cannot overlap one still shutting down.
 * Failures become onRecordError calls carrying a numeric code.
 */
package com.lanvenex.tvagent.voice.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.tvagent.voice.debug.PcmFileWriter;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;

import java.util.concurrent.ExecutorService;

public class VoiceRecorder implements IVoiceRecorder {

    /**
     * Static, so every instance submits its capture task to this same executor.
     */
    private static final ExecutorService sRecordThreadPool = ThreadPool.newSinglePool("VoiceRecorder");

    private static final String TAG = "VoiceRecorder";

    private static final boolean DEBUG = false;

    private OnVoiceRecordListener mListener;

    /**
     * mIsStarted covers the whole task lifetime and guards start(); mIsRecording only controls the
     * read loop.
     */
    private volatile boolean mIsStarted;
    private volatile boolean mIsRecording;

    private int mAudioSource;
    /**
     * Used only for log timing: the delay until the task starts, and the session length at stop().
     */
    private long mStartRecordTime;

    /**
     * Set in start() only when debug PCM saving is on; the capture task writes and closes it.
     */
    private PcmFileWriter mFileWriter;

    public VoiceRecorder(int audioSource) {
        mAudioSource = audioSource;
    }

    private Runnable mRecordingRunnable = new Runnable() {

        @Override
        public void run() {
            ALog.i(TAG, "RecordingTask doInBackground start, take millis: " +
                    (System.currentTimeMillis() - mStartRecordTime));

            AudioRecord audioRecord = null;
            try {
                // A non-positive result means the platform gave no buffer size for this format; it
                // becomes error -10021.
                final int bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                if (bufferSize <= 0) {
                    throw new RecordException(-10021,
                            "get buffer failed: " + bufferSize);
                }
                audioRecord = new AudioRecord(mAudioSource, 16000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                // An AudioRecord that did not reach the initialized state cannot read, so it is
                // reported here as -10022 rather than failing later in read().
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new RecordException(-10022,
                            "open recorder failed: " + audioRecord.getState());
                }
                // 1024 bytes is 512 16-bit samples, 32 ms at 16000 Hz; this size does not depend
                // on the minimum size given to AudioRecord.
                final byte[] buffer = new byte[1024];

                int recordSize;
                AudioMonitor.startRecording(audioRecord);
                ALog.i(TAG, "RecordingTask startRecording");
                while (mIsRecording) {
                    recordSize = audioRecord.read(buffer, 0, buffer.length);
                    // Zero-length reads go round the loop with no callback; the buffer is reused,
                    // so only the first recordSize bytes are valid during the call.
                    if (recordSize > 0) {
                        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE && mFileWriter != null) {
                            mFileWriter.write(buffer, recordSize);
                        }
                        if (mListener != null) {
                            mListener.onRecordReceived(buffer, recordSize, false);
                        }
                    } else if (recordSize < 0) {
                        throw new RecordException(-10023, "recorder read failed: " + recordSize);
                    }
                }
                ALog.i(TAG, "RecordingTask stopRecording");
                if (mListener != null) {
                    // The finish signal carries a null buffer, unlike the file recorder's empty
                    // array, so listeners get no data with it.
                    mListener.onRecordReceived(null, 0, true);
                }
            } catch (RecordException e) {
                ALog.printStackTrace(e);
                if (mListener != null) {
                    // Concatenating with an empty string turns a null message into the text null.
                    mListener.onRecordError(e.getErrCode(), "" + e.getMessage());
                }
            } catch (Exception e) {
                ALog.printStackTrace(e);
                if (mListener != null) {
                    mListener.onRecordError(-10024, "" + e.getMessage());
                }
            } finally {
                // Runs on every exit path; an IllegalStateException here is reported as -10024
                // after any finish or error callback above.
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                    } catch (IllegalStateException e) {
                        ALog.printStackTrace(e);
                        if (mListener != null) {
                            mListener.onRecordError(-10024,
                                    "" + e.getMessage());
                        }
                    }
                }
                if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE && mFileWriter != null) {
                    mFileWriter.close();
                }
                // Cleared last so start() stays refused until the recorder and debug file have
                // been released.
                mIsStarted = false;
            }
            ALog.i(TAG, "RecordingTask doInBackground end");
        }
    };

    /**
     * 录音前跳过静音数据
     *
     * @param millis 录音跳过多少毫秒
     */
    private int skipMuteData(AudioRecord audioRecord, int millis) {
        // Bytes for millis at 16000 samples per second, 2 bytes each: 300 ms gives 300 * 16000 /
        // 1000 = 4800 samples, times 2 = 9600 bytes, read as nine 1024-byte chunks and one of 384.
        final int size = millis * 16000 / 1000 * 2;
        byte[] buffer = new byte[1024];
        int remain = size;
        // Ends early once mIsRecording is cleared; the return value is the requested size, not the
        // count actually read.
        while (remain > 0 && mIsRecording) {
            final int readSize = audioRecord.read(buffer, 0, remain > buffer.length ? buffer.length : remain);
            remain -= readSize;
        }
        ALog.d(TAG, "skipMuteData size: " + size);
        return size;
    }

    @Override
    public void setListener(OnVoiceRecordListener listener) {
        mListener = listener;
    }

    @Override
    public void start() {
        // Also refused after stop() until the previous task's cleanup has run.
        if (mIsStarted) {
            ALog.w(TAG, "Start error! VoiceRecorder is started.");
            return;
        }

        // 调试模式下的录音保存
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            String filePath = VoiceDebugConfig.getVoiceRecorderFilePath();
            mFileWriter = new PcmFileWriter(filePath);
        }

        mIsStarted = true;
        mIsRecording = true;

        mStartRecordTime = System.currentTimeMillis();

        ALog.i(TAG, "start VoiceRecorder");

        sRecordThreadPool.execute(mRecordingRunnable);
    }

    @Override
    public void stop() {
        ALog.i(TAG, "stop VoiceRecorder, duration: " + (System.currentTimeMillis() - mStartRecordTime));
        // Only ends the read loop; the AudioRecord is released and mIsStarted cleared later on the
        // capture thread.
        mIsRecording = false;
    }
}
