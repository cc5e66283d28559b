/*
 * Records mono 16 kHz 16-bit microphone audio into a PCM file on a background thread, while the
 * main thread reports a volume level every 500 ms and can end the session after a time limit. One
 * shared instance owns the sample buffer, the recording and pause flags and the current
 * RecordThread. startRecord first ends any earlier session silently, then starts a new thread and
 * the volume loop. The worker fills the shared buffer, updates mAmplitude and writes bytes, and
 * getVolume turns that amplitude into a level. stopRecord ends a session and fires
 * recordVoiceFinish, whereas stopRecordNoCallback ends it without callbacks.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;

import org.cocos2dx.javascript.AudioUtils;
import org.cocos2dx.javascript.Variable;

public class AudioRecordUtil {

    /**
     * Callbacks for one session: begin and finish come from startRecord and stopRecord, state
     * changes from the 500 ms volume loop, and failure either directly from startRecord or posted
     * to the main thread when the worker cannot open the microphone.
     */
    public interface VoiceRecorderOperateInterface {
        void recordVoiceBegin();

        void recordVoiceStateChanged(int volume, long timeLong);

        void recordVoiceFail();

        void recordVoiceFinish();
    }
    // 录音实时刷新的采样间隔(毫秒).
    private static final int DURATION_SAMPLE                  = 100;
    public static final int SAMPLE_RATE                      = 16000;
    public static final int CHANNEL                         = 1;
    /**
     * 160 frames, i.e. 10 ms of audio at 16000 Hz; the buffer length is rounded up to a multiple
     * of this.
     */
    private static final int FRAME_COUNT                      = SAMPLE_RATE / 100;
    private static final int RECORD_VOLUME_MAX_RANK            = 9;
    private static final String TAG = "AudioRecordUtil";
    private static AudioRecordUtil      sInstance;
    // 实际当前录音对象
    private VoiceRecorderOperateInterface mVoiceRecorderInterface;
    private RecordThread                mRecordThread;
    private final int                   mBitSize                = 16;
    // mAudioRecordBuffer最小大小
    private int                         mAudioRecordBufferSize;
    private short[]                     mAudioRecordBuffer;
    // 录制和暂停标记
    private boolean                     mRecording              = false;
    private boolean                     mPause                  = false;
    // 录音实时分贝值.
    private double                      mAmplitude;
    private long                        mRecordStartTime;
    private long                        mRecordDuration;

    private final int mFormatBitSize = 2;
    private final int mFormatChannel = AudioFormat.CHANNEL_IN_MONO;

    /**
     * Re-posts itself through updateMicStatus while mRecording is true; once recording stops, the
     * next run does nothing, which ends the loop.
     */
    private Runnable                    mUpdateMicStatusThread = new Runnable() {
        @Override
        public void run() {
            if (mRecording) {
                mRecordDuration = System.currentTimeMillis() - mRecordStartTime;
                updateMicStatus();
            }
        }
    };
    /**
     * Posted by startRecord when a limit is given, so reaching the limit ends the session through
     * stopRecord and still fires recordVoiceFinish.
     */
    private Runnable mDurationRunnable = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };
    private Handler                     mHandler;

    private AudioRecordUtil() {
        mHandler = new Handler(Looper.getMainLooper());
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, mFormatChannel, mFormatBitSize);
        // 缓冲数据
        mAudioRecordBufferSize = SAMPLE_RATE / 10 * mBitSize;
        // The default is 16000 / 10 * 16 = 25600; the platform minimum replaces it only when
        // larger, and the size is then rounded up to whole 160-frame blocks, e.g. a minimum of
        // 30000 gives 1875 frames, 1875 % 160 = 115, so 1920 frames and a size of 30720, while
        // 25600 (1600 frames) is kept as is.
        if (minSize > mAudioRecordBufferSize) {
            mAudioRecordBufferSize = minSize;
        }
        // 计算音频的帧数.
        int frameCount = mAudioRecordBufferSize / mBitSize;
        // 不是FRAME_COUNT的整数倍.
        if (frameCount % FRAME_COUNT != 0) {
            // 向上取到FRAME_COUNT的整数倍的帧数.
            frameCount = FRAME_COUNT - frameCount % FRAME_COUNT + frameCount;
            // 重新计算buffer size.
            mAudioRecordBufferSize = frameCount * mBitSize;
        }
        // 得到录音的buffer.
        mAudioRecordBuffer = new short[mAudioRecordBufferSize];
    }

    private void calculateRealVolume(short[] buffer, int readSize) {
        // 定义总和,这里一般用int类型,防止两个short类型相加造成数据丢失.
        int sum = 0;
        for (int i = 0; i < readSize; i++) {
            // 这里没有做运算的优化,为了更加清晰的展示代码
            sum += Math.abs(buffer[i]);
        }
        if (readSize > 0) {
            // Mean absolute sample value; the int division happens before the cast, so the
            // fraction is dropped, e.g. a sum of 1001 over 10 samples gives 100.0. When nothing
            // was read, the previous amplitude is kept.
            mAmplitude = (double) (sum / readSize);
        }
    }

    public static AudioRecordUtil getInstance() {
        if (sInstance == null) {
            synchronized (AudioRecordUtil.class) {
                if (sInstance == null) {
                    sInstance = new AudioRecordUtil();
                }
            }
        }
        return sInstance;
    }

    private void updateMicStatus() {
        // 9步动画
        // 音量大小计算
        recordVoiceStateChanged(getVolume());
        // Posts the runnable that called this, forming the 500 ms loop; startRecord calls this
        // once directly to begin it.
        mHandler.postDelayed(mUpdateMicStatusThread, DURATION_SAMPLE * 5);
    }

    public int getVolume() {
        // The cast applies to the square root before scaling, e.g. an amplitude of 900 gives 30 *
        // 9 / 60 = 4 and 3600 gives 9.
        return (int) Math.sqrt(mAmplitude) * RECORD_VOLUME_MAX_RANK / 60;
    }

    public boolean isPaused() {
        return mPause;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * Only sets a flag that the worker checks on each pass, so no samples are read or written
     * while it is set; ignored when not recording.
     */
    public void pauseRecord() {
        if (mRecording) {
            mPause = true;
        }
    }

    public void recordVoiceStateChanged(int level) {
        if (mVoiceRecorderInterface != null) {
            mVoiceRecorderInterface.recordVoiceStateChanged(level, mRecordDuration);
        }
    }

    public void resumeRecord() {
        if (mRecording) {
            mPause = false;
        }
    }
    /**
     * 开始录音
     *
     * @param pcmPathName 存放录音文件路径
     * @param durationLimit 录音时长限制
     */
    public void startRecord(VoiceRecorderOperateInterface recorderInterface, String pcmPathName, int durationLimit) {
        // Ends any earlier session without firing its finish callback and cancels its pending time
        // limit.
        stopRecordNoCallback();
        mRecordDuration = 0;
        mRecording = false;
        File pcmFile = new File(pcmPathName);
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
        // A failure to create the file is only logged; recording is still attempted below.
        try {
            pcmFile.createNewFile();
        } catch (IOException e) {
            LogService.e(TAG,e);
            mRecording = false;
        }
        try {
            mRecordThread = new RecordThread();
            mRecordThread.startRecordVoice(pcmPathName);
            // Set once the thread has started, before the microphone is opened; if opening fails
            // later, the worker posts recordVoiceFail instead.
            mRecording = true;
        } catch (Exception e) {
            LogService.e(TAG,e);
        }
        if (mRecording) {
            mVoiceRecorderInterface = recorderInterface;
            mRecordStartTime = System.currentTimeMillis();
            updateMicStatus();
            if (mVoiceRecorderInterface != null) {
                mVoiceRecorderInterface.recordVoiceBegin();
            }
            if (durationLimit > 0) {
                // durationLimit is in milliseconds; zero or negative means no limit.
                mHandler.postDelayed(mDurationRunnable, durationLimit);
            }
        } else {
            LogService.d(TAG, "录音失败");
            if (recorderInterface != null) {
                recorderInterface.recordVoiceFail();
            }
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Does nothing unless recording, so a second call fires no second recordVoiceFinish.
        if (mRecording) {
            mRecordThread.stopRecordVoice();
            mRecordThread = null;
            mRecording = false;
            mPause = false;
            if (mVoiceRecorderInterface != null) {
                mVoiceRecorderInterface.recordVoiceFinish();
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mDurationRunnable);
            }
        }
    }

    /**
     * Unlike stopRecord, cancels the pending time limit even when nothing is recording, and never
     * calls the listener.
     */
    public void stopRecordNoCallback() {
        if (mRecording) {
            mRecordThread.stopRecordVoice();
            mRecordThread = null;
            mRecording = false;
            mPause = false;
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mDurationRunnable);
        }
    }

    // 录音线程
    private class RecordThread extends Thread {
        private boolean recordVoice;         // 是否录音
        private AudioRecord audioRecord = null;
        private String recordFileUrl;
        private AcousticEchoCanceler mAcousticEchoCanceler;

        public void startRecordVoice(String pcmUrl) {
            recordFileUrl = pcmUrl;
            recordVoice = true;
            start();
        }

        /**
         * Only clears flags and releases echo cancellation; the loop exits on its next check and
         * run's finally block stops and releases the AudioRecord.
         */
        public void stopRecordVoice() {
            recordVoice = false;
            mPause = false;
            if (mAcousticEchoCanceler != null) {
                mAcousticEchoCanceler.release();
                mAcousticEchoCanceler = null;
            }
        }

        // 没有录音权限时停止录音
        private void noRecordPermission() {
            LogService.d(TAG, "没有录音权限");

            stopRecordVoice();
        }

        @Override
        public void run() {
            try {
                if (recordVoice) {
                    try {
                        // Any failure here, such as a missing microphone permission, stops the
                        // loop and posts a failure report to the main thread.
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT, mAudioRecordBufferSize);
                        //设置回声消除
                        if (AcousticEchoCanceler.isAvailable()) {
                            LogService.d(TAG, "支持回声消除");
                            mAcousticEchoCanceler =
                                    AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                            if (mAcousticEchoCanceler != null) {
                                mAcousticEchoCanceler.setEnabled(true);
                            } else {
                                LogService.d(TAG, "回声消除功能不可用");
                            }
                        } else {
                            LogService.d(TAG, "不支持回声消除");
                        }
                        AudioMonitor.startRecording(audioRecord);
                    } catch (Throwable t) {
                        // 通知没有录音权限
                        noRecordPermission();
                        t.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the current thread reports failure, so a thread from an
                                // earlier session cannot stop a newer recording.
                                if (mRecordThread == RecordThread.this) {
                                    stopRecordNoCallback();
                                    if (mVoiceRecorderInterface != null) {
                                        mVoiceRecorderInterface.recordVoiceFail();
                                    }
                                }
                            }
                        });
                        return;
                    }
                    // 获取录音的数据流.
                    BufferedOutputStream out = AudioUtils.GetBufferedOutputStreamFromFile(recordFileUrl);
                    // Each pass reads up to mAudioRecordBufferSize samples into the shared buffer,
                    // updates the amplitude used by getVolume and appends the bytes in the order
                    // given by Variable.sIsBigEnding.
                    while (recordVoice) {
                        // 暂停状态, 不录音
                        if (!mPause) {
                            // 读数据.
                            int readSize = audioRecord.read(mAudioRecordBuffer, 0, mAudioRecordBufferSize);
                            // 判断读取的数据.
                            if (readSize > 0) {
                                // 显示音量大小,用最近一次的音量表示平均音量.
                                calculateRealVolume(mAudioRecordBuffer, readSize);
                                if (out != null) {
                                    try {
                                        out.write(AudioUtils.GetByteBuffer(mAudioRecordBuffer, readSize, Variable.sIsBigEnding));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A read returning zero or a negative error code is treated as
                                // lost permission and ends the loop.
                                noRecordPermission();
                            }
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            LogService.e(TAG,e);
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // 最后防止由于异常导致的问题.
                try {
                    // Runs on every exit path, including the early return after a failed open, so
                    // the AudioRecord is stopped and released when the thread ends.
                    if (audioRecord != null) {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
