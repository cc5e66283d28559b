/*
 * Captures microphone audio as 16-bit mono PCM on a pool thread and streams it to one listener in
 * chunks of up to 1024 bytes. start sets both the started and recording flags, then hands the
 * shared runnable to ThreadPoolUtils. stop only clears the recording flag, and the loop notices
 * this after its current read. The runnable alone clears the started flag, in its finally block,
 * so a second start is refused until the previous thread has released the AudioRecord. Failures
 * end the loop and reach the listener through onRecordError instead of the final stop chunk.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;

public class VoiceRecorder {
    private static final String TAG = "VoiceRecorder";
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_SAVE_PCM_FILE = false;

    private OnVoiceRecordListener mListener;
    private VoiceRecordDebugger.FileWriter mFileWriter;

    private long mStartRecordTime;

    /**
     * Read by the recording thread on each loop pass and written by stop on the caller's thread,
     * hence volatile.
     */
    private volatile boolean mIsRecording;
    /**
     * True from start until the recording thread finishes its cleanup, so only one recording
     * thread runs at a time.
     */
    private volatile boolean mIsStarted;

    /**
     * Callbacks run on the recording thread: onRecordReceived gets size valid bytes with isStop
     * false for each chunk, then one last call with null, 0 and true after a normal stop.
     */
    public interface OnVoiceRecordListener {
        void onRecordReceived(byte[] data, int size, boolean isStop);

        void onRecordError(int errCode, String errMsg);
    }

    public void setListener(OnVoiceRecordListener listener) {
        mListener = listener;
    }

    /**
     * 开始录音
     */
    public void start() {
        if (mIsStarted) {
            ICLog.w(TAG, "Start error! VoiceRecorder is started.");
            return;
        }
        mIsStarted = true;
        mIsRecording = true;
        mStartRecordTime = System.currentTimeMillis();
        ICLog.i(TAG, "start VoiceRecorder");
        ThreadPoolUtils.execute(mRecordingRunnable);
    }

    /**
     * 停止录音
     */
    public void stop() {
        // The logged duration counts from the last start, so it includes the time before the
        // thread opened the microphone.
        ICLog.i(TAG, "stop VoiceRecorder, duration: " + (System.currentTimeMillis() - mStartRecordTime));
        mIsRecording = false;
    }

    private Runnable mRecordingRunnable = new Runnable() {
        @Override
        public void run() {
            ICLog.i(TAG, "RecordingTask doInBackground start, take millis: " + (System.currentTimeMillis() - mStartRecordTime));
            AudioRecord record = null;
            try {
                // 16 kHz, mono, 16-bit PCM
                int bufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
                // getMinBufferSize reports errors as zero or negative values, so anything not
                // positive aborts with code -10021 before an AudioRecord is created.
                if (bufferSize <= 0) {
                    String errorInfo = "get buffer failed: " + bufferSize;
                    throw new RecordException(-10021, errorInfo);
                }

                record = new AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        16000,
                        16,
                        2,
                        bufferSize);
                int readSize;
                // A constructed AudioRecord may still be unusable; reading happens only in
                // STATE_INITIALIZED, otherwise recording aborts with -10022.
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    String errorInfo = "open recorder failed: " + record.getState();
                    throw new RecordException(-10022, errorInfo);
                }
                AudioMonitor.startRecording(record);
                ICLog.i(TAG, "RecordingTask startRecording");
                while (mIsRecording) {
                    // a fresh buffer per read, since the listener may keep it
                    final byte[] data = new byte[1024];
                    // A result of 0 is skipped and the loop reads again, while a negative result
                    // is an error code and ends recording with -10023.
                    readSize = record.read(data, 0, 1024);
                    if (readSize > 0) {
                        if (mListener != null) {
                            mListener.onRecordReceived(data, readSize, false);
                        }
                    } else if (readSize < 0) {
                        String errorInfo = "recorder read failed: " + readSize;
                        throw new RecordException(-10023, errorInfo);
                    }
                }
                ICLog.i(TAG, "RecordingTask stopRecording");
                // Reached only after stop cleared the flag, so the end marker follows a normal
                // stop and never an error.
                if (mListener != null) {
                    mListener.onRecordReceived(null, 0, true);
                }
            } catch (RecordException e) {
                e.printStackTrace();
                if (mListener != null) {
                    // Prefixing an empty string turns a null message into the text "null", so the
                    // listener always gets a non-null string.
                    mListener.onRecordError(e.getErrCode(), "" + e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    // Any other failure, such as a runtime exception from the AudioRecord calls,
                    // is reported under the single code -10024.
                    mListener.onRecordError(-10024, "" + e.getMessage());
                }
            } finally {
                // record is still null when the failure came before construction, as with a bad
                // buffer size; exceptions from stop or release are only logged, so mIsStarted is
                // still cleared below.
                if (record != null) {
                    try {
                        record.stop();
                        record.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ICLog.e(TAG, "stop AudioRecord error");
                    }
                }
                // Cleared last so a new start cannot begin while this thread still holds the
                // microphone.
                mIsStarted = false;
            }
            ICLog.i(TAG, "RecordingTask doInBackground end");
        }
    };

    /**
     * Carries the numeric code that the runnable passes to onRecordError along with the message.
     */
    private static class RecordException extends Exception {
        private int mErrCode = 0;

        RecordException(int errCode, String errMsg) {
            super(errMsg);
            mErrCode = errCode;
        }

        public int getErrCode() {
            return mErrCode;
        }
    }

}
