package com.tencent.qqlive.qadcore.utility;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Records the voice of a voice ad with MediaRecorder. A first startRecord with a RecordParam and
 * start false prepares the recorder; a later startRecord with start true begins recording, and
 * tells an observer the volume (max amplitude) every freq ms.
 */
public class AdAudioRecorder {
    /**
     * Where and how to record: to outputFile (or recordPath when it is null), in the output format
     * and audio encoder given, at samples Hz; freq is the volume interval in ms.
     */
    public static class RecordParam {
        public FileDescriptor outputFile;
        public String recordPath;
        public int format = MediaRecorder.OutputFormat.AMR_NB;
        public int encoer = MediaRecorder.AudioEncoder.AMR_NB;
        public int samples = 8000;
        public int freq = 100;
    }

    public interface AudioVolumeObserver {
        void audioVolumeUpdate(int volume);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private RecordParam mParam;
    private AudioVolumeObserver mObserver;
    private boolean mPrepared;
    private boolean mRecording;

    private final Runnable mVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            MediaRecorder recorder = mRecorder;
            AudioVolumeObserver observer = mObserver;
            if (!mRecording || recorder == null || observer == null) {
                return;
            }
            try {
                observer.audioVolumeUpdate(recorder.getMaxAmplitude());
            } catch (IllegalStateException e) {
                return;
            }
            mHandler.postDelayed(this, mParam != null ? mParam.freq : 100);
        }
    };

    public synchronized void startRecord(RecordParam param, AudioVolumeObserver observer, boolean start)
            throws IOException {
        if (param != null) {
            prepare(param);
        }
        if (observer != null) {
            mObserver = observer;
        }
        if (!start) {
            return;
        }
        if (!mPrepared) {
            throw new IllegalStateException("recorder is not prepared");
        }
        mRecorder.start();
        mRecording = true;
        if (mObserver != null) {
            mHandler.post(mVolumeRunnable);
        }
    }

    private void prepare(RecordParam param) throws IOException {
        release();
        mParam = param;
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(param.format);
        recorder.setAudioEncoder(param.encoer);
        recorder.setAudioSamplingRate(param.samples);
        if (param.outputFile != null) {
            recorder.setOutputFile(param.outputFile);
        } else {
            recorder.setOutputFile(param.recordPath);
        }
        recorder.prepare();
        mRecorder = recorder;
        mPrepared = true;
    }

    public synchronized void stopRecord() {
        mHandler.removeCallbacks(mVolumeRunnable);
        if (mRecorder != null && mRecording) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start leaves no data; the recorder is released below
            }
        }
        release();
    }

    private void release() {
        mRecording = false;
        mPrepared = false;
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public synchronized boolean isPrepared() {
        return mPrepared;
    }

    public synchronized boolean isRecording() {
        return mRecording;
    }
}
