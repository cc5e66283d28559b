/*
 * Records microphone audio into a raw PCM file for script callers that pass JSON parameters and
 * receive JSON result strings. startAudioRecord parses the parameters, stops any earlier recording
 * and builds the single shared instance. It then picks one of three paths by channel
 * configuration: a broadcast to the top activity, a bound service that streams bytes, or a local
 * AudioRecord read on a RecordThread. On the local path, the main thread and the record thread
 * share the volatile recording and pause flags, and a main-looper handler polls the volume every
 * 500 ms. Stop, pause and resume follow the same channel branches.
 */
package org.cocos2dx.javascript.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.DingdangServiceManager;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.javascript.AudioUtils;
import org.cocos2dx.javascript.Variable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用AudioRecord录音
 *
 */
public class AudioRecordManager {

    private static final String TAG = "cocos_AudioRecord";
    /**
     * The single active manager. Every static entry point acts on it, and startAudioRecord
     * replaces it after stopping the previous one.
     */
    private static AudioRecordManager instance;

    private String recordFilePath;
    private int sampleRate;
    private int bitSize;
    private int channel;

    private VoiceRecorderOperateInterface voiceRecorderInterface;

    /**
     * Volatile because the main thread sets these flags while the record thread reads them in its
     * loop; pause only changes while recording is true.
     */
    private volatile boolean recording = false;
    private volatile boolean pause = false;
    private Object mLock = new Object();
    private Thread mRecordThread = null;

    /**
     * Mean absolute sample value of the latest read, written by the record thread and turned into
     * a volume rank by getVolume.
     */
    private double amplitude;
    private long recordStartTime;
    private long recordDuration;

    /**
     * getVolume multiplies by this and divides by 60 without clamping the result.
     */
    final static private int RECORD_VOLUME_MAX_RANK = 9;

    private int formatBitSize;
    private int formatChannel;
    private int audioRecordBufferSize;
    private int realSampleDuration;
    private short[] audioRecordBuffer;

    /**
     * 每隔100ms采集一次音频数据
     */
    private static final int DURATION_SAMPLE = 100;
    /**
     * The constructor rounds the per-read sample count up to a multiple of this value.
     */
    private static final int FRAME_COUNT = 160;

    private AudioRecordManager(String recordFilePath, int sampleRate, int bitSize, int channel){
        this.recordFilePath = recordFilePath;
        this.sampleRate = sampleRate;
        this.bitSize = bitSize;
        this.channel = channel;

        // Any bitSize other than 8 or 16 falls back to 16-bit encoding, while the size math below
        // keeps using the raw bitSize.
        if (bitSize == 16){
            formatBitSize = AudioFormat.ENCODING_PCM_16BIT;
        }
        else if (bitSize == 8){
            formatBitSize = AudioFormat.ENCODING_PCM_8BIT;
        }
        else{
            formatBitSize = AudioFormat.ENCODING_PCM_16BIT;
        }

        // Channel counts other than 1 or 2 fall back to stereo.
        if(channel == 2){
            formatChannel = AudioFormat.CHANNEL_IN_STEREO;
        }
        else if(channel == 1){
            formatChannel = AudioFormat.CHANNEL_IN_MONO;
        }
        else {
            formatChannel = AudioFormat.CHANNEL_IN_STEREO;
        }

        int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, formatChannel, formatBitSize);

        // Targets 100 ms of data: at 16000 Hz and bitSize 16 this is 25600, so read later asks for
        // 1600 shorts. A larger minimum from getMinBufferSize wins, but a negative error code
        // never does.
        audioRecordBufferSize = 100 * bitSize * sampleRate / 1000;
        if (minBufferSize > audioRecordBufferSize){
            audioRecordBufferSize = minBufferSize;
        }

        int tmpSize = audioRecordBufferSize / bitSize;

        // Rounds the sample count up to a multiple of FRAME_COUNT. At 44100 Hz and 16 bit, 4410
        // leaves a remainder of 90, so the size becomes (160 - 90 + 4410) * 16 = 71680 and
        // realSampleDuration is 71680000 / 705600 = 101 ms.
        if ((tmpSize % FRAME_COUNT) != 0){
            audioRecordBufferSize = ((FRAME_COUNT - (tmpSize % FRAME_COUNT) + tmpSize) * bitSize);
        }

        // read() below asks for audioRecordBufferSize / bitSize shorts, about realSampleDuration
        // ms of mono audio.
        audioRecordBuffer = new short[audioRecordBufferSize];
        realSampleDuration = audioRecordBufferSize * 1000 / (bitSize * this.sampleRate);
    }


    public interface VoiceRecorderOperateInterface {

        /**
         * 录音开始时候的接口回调
         */
        void recordVoiceBegin();

        /**
         * 录音结束时候的接口回调
         */
        void recordVoiceFinish();

        /**
         * 录音失败的时候的接口回调
         */
        void recordVoiceFail();

        /**
         * 采样数据回调（采样频率500ms一次）
         * @param volume
         * @param recordDuration
         */
        void recordVoiceStateChanged(int volume, long recordDuration);

    }

    /**
     * Returns an empty string when no recording has been started yet.
     */
    public static String getRecordFilePath(){
        if (instance != null){
            return instance.recordFilePath;
        }

        return "";
    }

    public static String startAudioRecord(String startRecordParam){

        String recordFilePath;
        int sampleRate;
        int bitSize;
        int channel;
        try {
            // Expects pcmPath, sampleRate, bitSize and channel. Any missing or mistyped key
            // returns ret -1 before the current instance is touched.
            JSONObject jsonObject = new JSONObject(startRecordParam);
            recordFilePath = jsonObject.getString("pcmPath");
            sampleRate = jsonObject.getInt("sampleRate");
            bitSize = jsonObject.getInt("bitSize");
            channel = jsonObject.getInt("channel");
        } catch (JSONException e) {
            e.printStackTrace();
            return "{\"ret\": -1}";
        }

        // Stops the previous recording through the same channel branch, so its thread or service
        // session ends before the instance is replaced.
        if(instance != null){
            stopAudioRecord("");
        }

        instance = new AudioRecordManager(recordFilePath, sampleRate, bitSize, channel);

        // The broadcast path only hands the file path to the top activity; no thread is started
        // here.
        if(ChannelConfig.getInstance().isXIAOQ()){
            PlayControlBroadCastReceiver.startRec(ActivityListManager.getTopActivity(), getRecordFilePath());
        }
        else if(ChannelConfig.getInstance().isDiangdang()){

            if(instance != null){
                if(!instance.isRecording()){
                    instance.startRecordDingdang();
                }
            }
        }
        else{

            if(instance != null){
                if(!instance.isRecording()){
                    // Passing null means no begin, finish, fail or volume callbacks fire for
                    // recordings started this way.
                    instance.startRecord(null);
                }
            }
        }

        // ret 0 is returned whatever the chosen path did, so it only signals that the parameters
        // parsed.
        return "{\"ret\": 0}";
    }

    /**
     * The parameter is ignored, and instance stays set after stopping, so getRecordFilePath still
     * reports the last path.
     */
    public static String stopAudioRecord(String stopRecordParam){
        if(ChannelConfig.getInstance().isXIAOQ()){
            PlayControlBroadCastReceiver.endRec(ActivityListManager.getTopActivity());
        }
        else if(ChannelConfig.getInstance().isDiangdang()){

            if(instance != null){
                instance.stopRecordDingdang();
            }
        }
        else{

            if(instance != null){
               instance.stopRecord();
            }
        }

        return "{\"ret\": 0}";
    }

    public static void  pauseAudioRecord(){
        // Pause and resume act only on the local AudioRecord path; the other two channels do
        // nothing.
        if(ChannelConfig.getInstance().isXIAOQ()){
        }
        else if(ChannelConfig.getInstance().isDiangdang()){

        }
        else{
            if(instance != null){
                // The state checks turn repeated pause calls into no-ops.
                if (instance.isRecording() && !instance.isPaused()){
                    instance.pauseRecord();
                }
            }
        }

    }

    public static void  resumeAudioRecord(){
        if(ChannelConfig.getInstance().isXIAOQ()){
        }
        else if(ChannelConfig.getInstance().isDiangdang()){

        }
        else{
            if(instance != null){
                if (instance.isRecording() && instance.isPaused()){
                    instance.resumeRecord();
                }
            }
        }

    }

    public void pauseRecord(){
        if(recording){
            pause = true;
        }
    }

    public void resumeRecord(){
        if(recording){
            pause = false;
        }
    }

    /**
     * Averages absolute sample values with integer division: samples 100, -300 and 200 give 600 /
     * 3 = 200. A readSize of zero leaves the previous amplitude.
     */
    private void calculateRealVolume(short[] buffer, int readSize) {

        int sum = 0;
        for (int i = 0; i < readSize; i++){
            sum += Math.abs(buffer[i]);
        }

        if (readSize > 0){
            amplitude = sum / readSize;
        }
    }

    private class RecordThread extends Thread {

        private volatile boolean recordVoice;
        private String recordFileUrl;
        private AudioRecord audioRecord;

        private AcousticEchoCanceler mAcousticEchoCanceler;

        public RecordThread() {
            audioRecord = null;
        }

        /**
         * Marks the loop to stop, then posts stopRecord to the main thread. The identity check
         * keeps a late post from stopping a newer RecordThread started afterwards.
         */
        private void noRecordPermission(){
            Log.d(TAG, "没有录音权限");
            stopRecordVoice();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (recordThread == RecordThread.this) {
                        stopRecord();
                    }
                }
            });
        }

        @Override
        public void run() {
            try {
                // startRecordVoice sets the flag before start(), so this returns only if
                // stopRecordVoice ran first.
                if (!recordVoice) {
                    return;
                }

                try {

                    audioRecord = new AudioRecord(AudioSource.MIC, sampleRate,
                            formatChannel, formatBitSize,
                            audioRecordBufferSize);

                    // Echo cancellation is attached to the recorder's audio session when the
                    // device offers it; a null effect leaves recording without it.
                    boolean isAEC = false;
                    if (AcousticEchoCanceler.isAvailable()){
                        Log.d(TAG,"支持回声消除");
                        isAEC = true;
                    }
                    else {
                        Log.d(TAG,"不支持回声消除");
                    }

                    if (isAEC) {
                        //创建回声消除
                        int aecSession = audioRecord.getAudioSessionId();
                        mAcousticEchoCanceler = AcousticEchoCanceler.create(aecSession);

                        //启用回声消除
                        if (mAcousticEchoCanceler != null)
                            mAcousticEchoCanceler.setEnabled(true);
                        else {
                            Log.d(TAG,"回声消除功能不可用");
                        }
                    }

                    AudioMonitor.startRecording(audioRecord);
                } catch (Throwable e) {
                    noRecordPermission();
                    e.printStackTrace();
                    return;
                }

                // The file is deleted and recreated again here. A null stream still lets the loop
                // run and update the volume without writing.
                BufferedOutputStream bw = AudioUtils.GetBufferedOutputStreamFromFile(recordFileUrl);

                while (recordVoice) {

                    // While paused, the loop spins without reading or writing; stopRecordVoice
                    // clears pause so the loop can reach its exit check.
                    if(pause == true){
                        continue;
                    }

                    // A result of zero or a negative error code is handled as lost permission.
                    // That clears recordVoice, so this continue ends the loop.
                    int bufferReadResult = audioRecord.read(audioRecordBuffer, 0, audioRecordBufferSize / bitSize);

                    if (bufferReadResult > 0){
                        calculateRealVolume(audioRecordBuffer, bufferReadResult);
                    }
                    else{
                        noRecordPermission();
                        continue;
                    }

                    if (bw != null) {
                        try {
                            // Converts only the samples actually read, in native byte order. A
                            // failed write drops that chunk and recording continues.
                            byte[] writeBuffer = AudioUtils.GetByteBuffer(audioRecordBuffer, bufferReadResult, Variable.sIsBigEnding);
                            bw.write(writeBuffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (bw != null) {
                    try {
                        bw.close();
                    } catch (Exception e) {
                        Log.d(TAG, "关闭录音输出数据流异常", e);
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            } finally {

                // Runs on every exit path, including setup failures, so any AudioRecord that was
                // created is stopped and released.
                if(audioRecord != null){
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    }
                    catch(IllegalStateException e){
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Call this once per thread object, because Thread.start throws if called a second time.
         */
        public void startRecordVoice(String recordFileUrl) {
            this.recordFileUrl = recordFileUrl;
            recordVoice = true;
            start();
        }

        /**
         * Runs on the caller's thread. Clearing the shared pause flag lets a paused loop exit.
         */
        public void stopRecordVoice() {
            recordVoice = false;
            pause = false;
            if (mAcousticEchoCanceler != null) {
                mAcousticEchoCanceler.release();
                mAcousticEchoCanceler = null;
            }
        }
    }

    private RecordThread recordThread;

    public boolean isPaused(){
        return pause;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Thread for updateing mic status
     */
    private Runnable updateMicStatusThread = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                recordDuration = System.currentTimeMillis() - recordStartTime;
                updateMicStatus();
            }

        }
    };

    /**
     * Bound to the main looper, so volume callbacks and the permission-loss stopRecord run on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void startRecordDingdang() {

        recordDuration = 0;
        recording = false;

        if (TextUtils.isEmpty(recordFilePath)) {
            Log.d(TAG, "无法录制语音，请检查您的手机存储");
            recording = false;
        }

        final File recordFile = new File(recordFilePath);

        if (recordFile.exists()){
            recordFile.delete();
        }
        try {
            recordFile.createNewFile();
        } catch (IOException e) {
            Log.d(TAG, LogStringUtil.newBuilderWithString("建立语音文件异常:").append(recordFilePath).toString(), e);
            recording = false;
        }

        recordStartTime = System.currentTimeMillis();;
        recording = true;

        // START_RECORD is sent only when the service is bound; the reader thread starts either
        // way.
        if (DingdangServiceManager.getInstance().getService() != null) {
            try {
                DingdangServiceManager.getInstance().getService().call("START_RECORD", "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        mRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "RecordThread enter run");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(recordFile);
                    // Pulls up to 2048 bytes per call from the service and flushes each chunk. A
                    // RemoteException skips that chunk, while any other exception, such as a null
                    // service, ends the loop.
                    while (recording) {
                        byte[] bytes = new byte[2048];
                        try {
                            int len = DingdangServiceManager.getInstance().getService().readAudioData(bytes);
                            fos.write(bytes, 0, len);
                            fos.flush();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.d(TAG, "RecordThread exit run");
            }
        });
        mRecordThread.start();
    }

    private void stopRecordDingdang() {
        // Setting recording false ends the reader loop. The join waits at most 500 ms before the
        // reference is dropped and STOP_RECORD is sent.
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
     * Update microphone sample rank and then invoke it self every 500ms
     */
    private void updateMicStatus() {
        // Reports the current rank, then schedules the next poll 500 ms later on the main handler.
        recordVoiceStateChanged(this.getVolume());
        handler.postDelayed(updateMicStatusThread, 500);
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Used only by the local path. join blocks the caller until the thread has closed the file
        // and released the recorder.
        if (recording) {
            recordThread.stopRecordVoice();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;

            long recordDuration;
            recordDuration = System.currentTimeMillis() - recordStartTime;

            recording = false;
            pause = false;

            // Recordings under one second count as failures: stopping after 800 ms calls
            // recordVoiceFail instead of recordVoiceFinish.
            if (recordDuration >= 1000){
                if (voiceRecorderInterface != null) {
                    voiceRecorderInterface.recordVoiceFinish();
                }
            }
            else
            {
                Log.d(TAG, "录音太短");
                if (voiceRecorderInterface != null) {
                    voiceRecorderInterface.recordVoiceFail();
                }
            }
        }
    }

    /**
     * 开始录音
     *
     * @param voiceRecorderInterface
     */
    public void startRecord(VoiceRecorderOperateInterface voiceRecorderInterface) {

        // Ends any running recording first, which also fires that recording's finish or fail
        // callback.
        stopRecord();

        recordDuration = 0;
        recording = false;

        if (TextUtils.isEmpty(recordFilePath)) {
            Log.d(TAG, "无法录制语音，请检查您的手机存储");
            recording = false;
        }

        File recordFile = new File(recordFilePath);

        if (recordFile.exists()){
            recordFile.delete();
        }
        try {
            recordFile.createNewFile();
        } catch (IOException e) {
            Log.d(TAG, LogStringUtil.newBuilderWithString("建立语音文件异常:").append(recordFilePath).toString(), e);
            recording = false;
        }

        try {
            recordThread = new RecordThread();
            recordThread.startRecordVoice(recordFilePath);
            // recording becomes true as soon as the thread starts.
            recording = true;
        } catch (Exception e) {
            Log.d(TAG, "初始化录音失败, MP3Recorder", e);
        }

        // The callback is stored before polling starts, so the first volume report (with duration
        // 0) and recordVoiceBegin both reach it.
        if (recording) {
            this.voiceRecorderInterface = voiceRecorderInterface;
            recordStartTime = System.currentTimeMillis();
            updateMicStatus();

            if (voiceRecorderInterface != null) {
                voiceRecorderInterface.recordVoiceBegin();
            }
        } else {
            Log.d(TAG, "录音失败");

            if (voiceRecorderInterface != null) {
                voiceRecorderInterface.recordVoiceFail();
            }
        }
    }

    /**
     * return the microphone sample rank
     */
    public int getVolume() {
        // Takes the square root of the mean amplitude and scales it by 9/60: an amplitude of 3600
        // gives 60 * 9 / 60 = 9, and 900 gives 270 / 60 = 4.
        int db = (int) Math.sqrt(amplitude);
        return db * RECORD_VOLUME_MAX_RANK / 60;
    }

    /**
     * Passes recordDuration as last refreshed by the polling runnable.
     */
    public void recordVoiceStateChanged(int volume) {
        if (voiceRecorderInterface != null) {
            voiceRecorderInterface.recordVoiceStateChanged(volume, recordDuration);
        }
    }
}
