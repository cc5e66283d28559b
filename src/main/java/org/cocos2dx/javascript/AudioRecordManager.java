/*
 * Records PCM audio into a file for a game and reports the microphone level. Static calls create,
 * start, pause, resume and stop one shared instance. Depending on the channel, a start sends a
 * broadcast, starts a thread that copies data from the dingdang service, or starts a RecordThread
 * that reads the microphone through AudioRecord. The microphone path shares the recording and
 * pause flags, the sample buffer and the amplitude between the caller, the record thread and a
 * main-looper handler that polls the volume every 500 ms. Outside the broadcast channel,
 * createAudioRecord must run first, since the start and stop calls do nothing without an instance.
 */
package org.cocos2dx.javascript;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.DingdangServiceManager;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps one AudioRecord session that writes raw PCM to a file. The static methods act on a single
 * shared instance. On the broadcast channel, work goes to PlayControlBroadCastReceiver. On the
 * dingdang channel, audio is pulled from DingdangServiceManager's service instead of the microphone.
 */
public class AudioRecordManager {

    /**
     * Mean absolute sample value of the latest read. The record thread writes it in
     * calculateRealVolume and getVolume reads it; a read that returns nothing leaves the previous
     * value in place.
     */
    private double amplitude;
    /**
     * Base period in ms; updateMicStatus reposts after five of these, which is 500 ms.
     */
    private static final int DURATION_SAMPLE=100;
    /**
     * Scale factor in getVolume; an amplitude of 3600 maps to exactly this rank.
     */
    private static final int RECORD_VOLUME_MAX_RANK = 9;
    private int channel;
    /**
     * Raw bitSize as passed in; the buffer sizing uses this number even when an unsupported value
     * falls back to 16-bit encoding.
     */
    private int bitSize;
    private String recordFilePath;
    /**
     * Microphone worker for the current session; startRecord sets it, and stopRecord joins and
     * clears it.
     */
    private RecordThread recordThread;

    private static final String TAG = "cocos_AudioRecord";

    /**
     * Samples per frame; the buffer size is rounded up so that its sample count is a multiple of
     * this.
     */
    private static final int FRAME_COUNT = 160;
    private VoiceRecorderOperateInterface voiceRecorderInterface;
    /**
     * The one instance the static methods act on; createAudioRecord stops the old one before
     * replacing it.
     */
    private static AudioRecordManager instance = null;

    /**
     * Read and written by the calling thread, the worker threads and the main-looper poller, hence
     * volatile; both worker loops run only while it is true.
     */
    volatile boolean recording=false;
    /**
     * While this is true, the microphone loop skips reads, so nothing is written for the paused
     * span.
     */
    volatile boolean pause=false;

    /**
     * Wall-clock start of the session in ms, and the elapsed ms refreshed by the poller.
     */
    long recordStartTime,recordDuration;

    /**
     * audioRecordBufferSize is compared with getMinBufferSize and passed to the AudioRecord
     * constructor; the format fields are Android constants chosen in the constructor.
     */
    int formatChannel,formatBitSize,sampleRate,audioRecordBufferSize;
    short[] audioRecordBuffer;

    private int realSampleDuration;

    private Object mLock = new Object();
    /**
     * Reader thread for the dingdang path; stopRecordDingdang joins and clears it.
     */
    private Thread mRecordThread = null;

    private AudioRecordManager(String recordFilePath,int sampleRate,int bitSize,int channel){
        this.recordFilePath=recordFilePath;
        this.sampleRate=sampleRate;
        this.bitSize=bitSize;
        this.channel=channel;
        // Only 8 and 16 are mapped directly; any other bitSize falls back to 16-bit PCM, and any
        // channel other than 1 or 2 falls back to stereo.
        if (this.bitSize==16)
            formatBitSize= AudioFormat.ENCODING_PCM_16BIT;
        else if (bitSize ==8)
            formatBitSize= AudioFormat.ENCODING_PCM_8BIT;
        else
            formatBitSize= AudioFormat.ENCODING_PCM_16BIT;

        if (this.channel ==2)
            formatChannel= AudioFormat.CHANNEL_IN_STEREO;
        else if (channel ==1)
            formatChannel= AudioFormat.CHANNEL_IN_MONO;
        else
            formatChannel= AudioFormat.CHANNEL_IN_STEREO;
        // If the platform minimum is larger than the default computed below, the minimum is used.
        int minBufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, formatChannel, formatBitSize);
        // The default is bitSize*sampleRate/10. For 16-bit at 16000 Hz that is 25600, and 25600/16
        // = 1600 samples, already a multiple of 160.
        audioRecordBufferSize =this.bitSize * sampleRate/10;
        if (minBufferSizeInBytes> audioRecordBufferSize)
            audioRecordBufferSize =minBufferSizeInBytes;
        // round the buffer up to a whole number of frames
        if (audioRecordBufferSize /this.bitSize % FRAME_COUNT !=0){
            // Example at 16-bit and 44100 Hz, if the minimum is not larger: 70560/16 = 4410
            // samples, and 4410 % 160 = 90, so frameCount = 27 + 1 = 28 and the size becomes
            // 28*160*16 = 71680.
            int frameCount=audioRecordBufferSize/this.bitSize/FRAME_COUNT +1;
            audioRecordBufferSize =frameCount * FRAME_COUNT *this.bitSize;
        }
        // Each read asks for audioRecordBufferSize/bitSize samples, about realSampleDuration ms
        // of mono audio.
        audioRecordBuffer=new short[audioRecordBufferSize];
        // In the same 44100 Hz case: 71680*1000/(44100*16) = 101 ms after integer division.
        realSampleDuration=audioRecordBufferSize*1000/(sampleRate*this.bitSize);
    }

    /**
     * Callbacks for the microphone path. startRecord sends begin or fail, stopRecord sends finish
     * or fail, and the 500 ms poller sends state changes with a rank from getVolume and a duration
     * in ms.
     */
    public interface VoiceRecorderOperateInterface {
        void recordVoiceBegin();
        void recordVoiceFinish();
        void recordVoiceFail();
        void recordVoiceStateChanged(int rank, long duration);
    }

    /**
     * Does nothing on the broadcast and dingdang channels; otherwise it resumes only a session
     * that is both recording and paused.
     */
    public static void resumeAudioRecord() {
        if (ChannelConfig.getInstance().isXIAOQ() || ChannelConfig.getInstance().isDiangdang()) {
            return;
        }
        if (instance != null && instance.isRecording() && instance.isPaused()) {
            instance.resumeRecord();
        }
    }

    /**
     * Mirror of resumeAudioRecord: it acts only while recording and not already paused.
     */
    public static void pauseAudioRecord() {
        if (ChannelConfig.getInstance().isXIAOQ() || ChannelConfig.getInstance().isDiangdang()) {
            return;
        }
        if (instance != null && instance.isRecording() && !instance.isPaused()) {
            instance.pauseRecord();
        }
    }

    /**
     * Any existing session is stopped first, so its thread and file are finished before the
     * instance is replaced; the new instance stays idle until startAudioRecord.
     */
    public static void createAudioRecord(String recordFilePath, int sampleRate, int bitSize, int channel) {
        if (!ChannelConfig.getInstance().isXIAOQ()) {
            ChannelConfig.getInstance().isDiangdang();
        }

        if (instance != null) {
            stopAudioRecord();
        }
        instance = new AudioRecordManager(recordFilePath, sampleRate, bitSize, channel);
    }

    /**
     * Returns an empty string when no instance exists; the broadcast channel passes this value on
     * in startAudioRecord.
     */
    public static String getRecordFilePath() {
        if (instance != null) {
            return instance.recordFilePath;
        }
        return "";
    }

    /**
     * The broadcast channel needs no instance; the other two ignore the call when no instance
     * exists or one is already recording.
     */
    public static void startAudioRecord() {
        if (ChannelConfig.getInstance().isXIAOQ()) {
            PlayControlBroadCastReceiver.startRec(ActivityListManager.getTopActivity(), AudioRecordManager.getRecordFilePath());
            return;
        }
        if (ChannelConfig.getInstance().isDiangdang()) {
            if (instance != null && !instance.isRecording()) {
                instance.startRecordDingdang();
            }
        } else {
            if (instance != null && !instance.isRecording()) {
                // No callback is passed, so a session started this way reports nothing through the
                // interface.
                instance.startRecord(null);
            }
        }
    }

    /**
     * On the broadcast channel this always sends endRec, with or without an instance.
     */
    public static void stopAudioRecord() {
        if (ChannelConfig.getInstance().isXIAOQ()) {
            PlayControlBroadCastReceiver.endRec(ActivityListManager.getTopActivity());
            return;
        }
        if (ChannelConfig.getInstance().isDiangdang()) {
            if (instance != null) {
                instance.stopRecordDingdang();
            }
        } else {
            if (instance != null) {
                instance.stopRecord();
            }
        }
    }

    /**
     * Stops any running session first. That session's finish or fail goes to the previously stored
     * callback, because the new one is stored only after the thread starts.
     */
    public void startRecord(VoiceRecorderOperateInterface recordInterface) {
        stopRecord();
//        初始化全局变量----------------------------------
        recordDuration = 0;
        recording = false;
        if (TextUtils.isEmpty(recordFilePath)) {
            Log.d(TAG, "无法录制语音，请检查您的手机存储");
            recording = false;
        }
//        删除可能存在的同名文件，创建当前的语音文件
        File file = new File(recordFilePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.d(TAG, "建立语音文件异常:" + recordFilePath, e);
            recording = false;
        }
//        初始化录音线程----------------------------------
        try {
            // recording becomes true only after the thread has started, so a throw here leaves it
            // false and leads to recordVoiceFail below.
            recordThread=new RecordThread(this);
            recordThread.startRecordVoice(recordFilePath);
            recording = true;
        } catch (Exception e) {
            Log.d(TAG, "初始化录音失败, MP3Recorder", e);
        }
//        在录音初始化完毕之后才初始化回调和开始录音相关事宜
        if (recording) {
            this.voiceRecorderInterface = recordInterface;
            recordStartTime = System.currentTimeMillis();
            // Starts the volume polling loop on the main looper; it keeps reposting itself until
            // recording turns false.
            updateMicStatus();
            if (recordInterface != null) {
                recordInterface.recordVoiceBegin();
            }
        } else {
            Log.d(TAG, "录音失败");
            if (recordInterface != null) {
                recordInterface.recordVoiceFail();
            }
        }

    }

    /**
     * Dingdang path: no AudioRecord, no volume polling and no callbacks. A plain thread copies
     * bytes from the service into the file.
     */
    private void startRecordDingdang() {
//        初始化全局变量----------------------------------
        recordDuration = 0;
        recording = false;
        if (TextUtils.isEmpty(recordFilePath)) {
            Log.d(TAG, "无法录制语音，请检查您的手机存储");
            recording = false;
        }
//        删除可能存在的同名文件，创建当前的语音文件
        final File file = new File(recordFilePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.d(TAG, "建立语音文件异常:" + recordFilePath, e);
            recording = false;
        }
//        初始化录音线程----------------------------------
        recordStartTime = System.currentTimeMillis();
        // Set before the thread starts, so its loop condition is already true when run() begins.
        recording = true;
        // START_RECORD is skipped when the service is absent, but the reader thread still starts.
        if (DingdangServiceManager.getInstance().getService() != null) {
            try {
                DingdangServiceManager.getInstance().getService().call("START_RECORD", "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mRecordThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "RecordThread enter run");
                        FileOutputStream out = null;
                        try{
                            out = new FileOutputStream(file);
                            while(recording){
                                // A fresh 2048-byte chunk is used on each pass; only the len bytes
                                // the service reports are written, and each chunk is flushed at
                                // once.
                                byte[] data = new byte[2048];
                                try {
                                    int len = DingdangServiceManager.getInstance().getService().readAudioData(data);
                                    out.write(data, 0, len);
                                    out.flush();
                                } catch (RemoteException e) {
                                    // A RemoteException skips only this chunk; the loop keeps
                                    // going while recording stays true.
                                    e.printStackTrace();
                                }
                            }
                        }catch(Exception e){
                            // Any other failure, such as getService() returning null, ends the
                            // loop here, and the finally still closes the file.
                            e.printStackTrace();
                        }finally{
                            try {
                                if(out != null){
                                    out.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.d(TAG, "RecordThread exit run");
                    }
                }
        );
        mRecordThread.start();
    }

    /**
     * Acts only while recording. The 1000 ms threshold picks the callback: stopping 800 ms after
     * start reports recordVoiceFail, and stopping after 1500 ms reports recordVoiceFinish.
     */
    public void stopRecord() {
        if (recording) {
            // Clears the thread's flag, then waits for it to finish its current read and close
            // the file.
            recordThread.stopRecordVoice();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread=null;

            // Measured after the join, so it includes the time spent waiting for the last read to
            // finish.
            long durationCount =System.currentTimeMillis() - recordStartTime;

            recording = false;
            pause = false;
            boolean longEnough = durationCount >= 1000;

            if (longEnough) {
                if (voiceRecorderInterface != null) {
                    voiceRecorderInterface.recordVoiceFinish();
                }
            } else {
                Log.d(TAG, "录音太短");
                if (voiceRecorderInterface != null) {
                    voiceRecorderInterface.recordVoiceFail();
                }
            }
        }
    }

    /**
     * The flag is cleared before the join, so the reader loop can exit once its current
     * readAudioData returns. The join waits at most 500 ms, and STOP_RECORD is sent whether or not
     * the thread has ended.
     */
    private void stopRecordDingdang() {
        recording = false;
        synchronized (mLock) {
            mLock.notify();
        }
        if (mRecordThread != null && mRecordThread.isAlive()) {
            try {
                mRecordThread.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mRecordThread = null;
        }

        if (DingdangServiceManager.getInstance().getService() != null) {
            try {
                DingdangServiceManager.getInstance().getService().call("STOP_RECORD", "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pause and resume only flip the flag, and only during a session; the record thread checks it
     * on every pass.
     */
    public void pauseRecord() {
        if (recording) {
            pause = true;
        }
    }

    public void resumeRecord() {
        if (recording) {
            pause = false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPaused() {
        return pause;
    }

    /**
     * Main-looper handler: volume polling runs here, and NoRecordPermission posts its stopRecord
     * here.
     */
    final private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes recordDuration and calls updateMicStatus, which reposts this runnable; once
     * recording is false, it stops rescheduling.
     */
    final private Runnable updateMicStatusThread = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                recordDuration = System.currentTimeMillis() - recordStartTime;
                updateMicStatus();
            }
        }
    };

    /**
     * Reports the current rank, then schedules the next poll 500 ms later.
     */
    final void updateMicStatus(){
        recordVoiceStateChanged(getVolume());
        handler.postDelayed(updateMicStatusThread, DURATION_SAMPLE *5);
    }


    public void recordVoiceStateChanged(int rank) {
        if (this.voiceRecorderInterface != null) {
            voiceRecorderInterface.recordVoiceStateChanged(rank, recordDuration);
        }
    }
    public int getVolume() {
        // Integer math: an amplitude of 3600 gives a square root of 60 and 9*60/60 = 9; an
        // amplitude of 900 gives 9*30/60 = 4.
        int rank = RECORD_VOLUME_MAX_RANK * (int)Math.sqrt(amplitude) / 60;
        return rank;
    }
    /**
     * Averages the absolute values of the first readSize samples. For example, 100, -300, 200 and
     * -100 sum to 700, and 700/4 = 175. With readSize 0, the previous amplitude stays.
     */
    final void calculateRealVolume(short[] buffer, int readSize) {
        int sum = 0;
        for (int i=0; i<readSize; i++) {
            sum += Math.abs(buffer[i]);
        }
        if (readSize>0){
            amplitude =sum/readSize;
        }
    }

    /**
     * Microphone worker: opens AudioRecord with the manager's format, reads into the manager's
     * shared buffer, writes the filled part to the file, and releases the device once the flag
     * drops.
     */
    static class RecordThread extends Thread{
        /**
         * Loop flag, cleared from another thread by stopRecordVoice.
         */
        private volatile boolean recordVoice;
        private AudioRecord audioRecord=null;
        private String recordFileUrl;
        private AcousticEchoCanceler mAcousticEchoCanceler;
        final AudioRecordManager manager;
        public RecordThread(AudioRecordManager audioRecordManager){
            manager=audioRecordManager;
        }
        public void startRecordVoice(String recordFileUrlString){
            recordFileUrl=recordFileUrlString;
            recordVoice=true;
            start();
        }
        /**
         * Returns at once without waiting; callers that need the file closed join the thread
         * afterwards, as stopRecord does.
         */
        public void stopRecordVoice(){
            recordVoice=false;
            manager.pause =false;
            if(mAcousticEchoCanceler!=null){
                mAcousticEchoCanceler.release();
                mAcousticEchoCanceler=null;
            }
        }

        /**
         * Runs on the record thread, so it cannot call stopRecord directly, because stopRecord
         * joins this same thread. It posts to the main looper instead and stops the manager only
         * if this thread is still its current one, so an old worker cannot end a newer session.
         */
        private void NoRecordPermission(){
            Log.d(AudioRecordManager.TAG,"没有录音权限");
            stopRecordVoice();
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (manager.recordThread == RecordThread.this) {
                        manager.stopRecord();
                    }
                }
            });
        }
        @Override
        public void run() {
            try {
                // Nothing is opened if stopRecordVoice already ran before the thread reached this
                // point.
                if (recordVoice){
                    try {
                        // Any failure while opening or starting the device is handled as a missing
                        // permission. The return still runs the finally below, which releases
                        // audioRecord if it was built.
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, manager.sampleRate, manager.formatChannel, manager.formatBitSize, manager.audioRecordBufferSize);
                        if (AcousticEchoCanceler.isAvailable()) {
                            Log.d(AudioRecordManager.TAG,"支持回声消除");
                            mAcousticEchoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                            mAcousticEchoCanceler.setEnabled(true);
                        } else {
                            Log.d(AudioRecordManager.TAG,"no no no no 支持回声消除");
                        }
                        audioRecord.startRecording();
                    } catch (Throwable t) {
                        NoRecordPermission();
                        t.printStackTrace();
                        return;
                    }
                    BufferedOutputStream bufferedOutputStream = AudioUtils.GetBufferedOutputStreamFromFile(recordFileUrl);
                    while (recordVoice) {
                        // While paused, nothing is read or written, so the paused span is left out
                        // of the file.
                        if (!manager.pause) {
                            int readSize = audioRecord.read(manager.audioRecordBuffer, 0, manager.audioRecordBufferSize / manager.bitSize);
                            if (readSize > 0) {
                                manager.calculateRealVolume(manager.audioRecordBuffer, readSize);
                                if (bufferedOutputStream != null) {
                                    try {
                                        // Only the readSize samples filled by this read are passed
                                        // on; the rest of the buffer can still hold data from
                                        // earlier reads.
                                        byte[] byteBuffer = AudioUtils.GetByteBuffer(manager.audioRecordBuffer, readSize, Variable.sIsBigEnding);
                                        bufferedOutputStream.write(byteBuffer);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A result of zero or a negative error code ends the session
                                // through NoRecordPermission, which clears recordVoice so the loop
                                // exits.
                                NoRecordPermission();
                            }
                        }
                    }
                    if (bufferedOutputStream != null){
                        try {
                            bufferedOutputStream.close();
                        } catch (Exception e) {
                            Log.d(AudioRecordManager.TAG,"关闭录音输出数据流异常", e);
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Runs both on a normal exit and on the early return, stopping and releasing the
                // device.
                try {
                    if (audioRecord!=null){
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord=null;
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
