/*
 * Captures audio from a USB device and passes each frame to a registered listener as it arrives.
 * Commands arrive as strings through send: start opens the device and launches a reader task on a
 * thread pool, and stop only clears the shared isWorking flag. The reader first repeats a start
 * handshake until the device accepts it. It then polls response packets and cuts the audio payload
 * out of each one. It can also copy frames into a pair of dump files, which are controlled by the
 * dump flag and save paths that send updates.
 */
package com.tencent.ai.speech.component.audio;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.AudioToFileDouble;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.custom.ArrayOfBytesToFile;
import com.tencent.ai.speech.utils.custom.USBUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Description: Android 音频采集组件，通过USB设备读取音频数据
 *
 */

public class AISpeechServiceAudioCustomMingRi implements AISpeechService {

    /**
     * Log tag that every TasLog call in this class uses.
     */
    private static final String TAG = "AISpeechServiceAudioCustomMingRi";
    /**
     * Shared helper for USB I/O, created again on each successful startAudio call; openDev,
     * ReadData, startSend and stopSend all go through it.
     */
    public static USBUtils mUsbUtil = null;

    /**
     * Seven-byte start request. startSend copies it into the front of a zero-filled 512-byte
     * buffer before sending it.
     */
    public static byte[] send_cmd_data = new byte[]{(byte) 0x81,0x09,0x01,0x01,0x00,0x01,(byte)0xff};
    /**
     * Stop request, the same as send_cmd_data except for the byte at index 5; stopSend pads it to
     * 512 bytes in the same way.
     */
    public static byte[] send_cmd_stop_data = new byte[]{(byte) 0x81,0x09,0x01,0x01,0x00,0x02,(byte)0xff};


    private UsbDevice mUsbDevice = null;

    public AISpeechServiceAudioCustomMingRi(Context context) {
        mContext = context;
    }

    private Context mContext = null;

    private EventListener mListener = null;

    /**
     * 用于保留采集的音频数据
     */
    private AudioToFileDouble mDataToFileDouble = null;
    /**
     * Last handshake response from startSend, kept so readAudio can log it in hex.
     */
    private byte[] start_send = null;

    private boolean isTag = false;
    private ArrayOfBytesToFile  mArraytOfIie = null;
    //用于读取数据的线程
    private volatile AudioReadRunnable mAudioReadRunnable = null;
    /**
     * Volatile because the caller thread sets and clears it while the pooled reader thread polls
     * it on every loop pass.
     */
    private volatile boolean isWorking = false;
    /**
     * Only one readAudio loop can hold this lock, so a new reader waits until the previous one has
     * sent its stop request and closed its files.
     */
    private final Object mReadLock = new Object();

    //是否将录音音频数据保存为文件
    private boolean mWhetherDumpData = false;

    //保存文件的路径
    private String mSaveFilePath, mSaveFilePath2;
    /**
     * Default cap per dump file, 10 * 1024 * 1024 = 10,485,760 bytes; it is passed to
     * AudioToFileDouble only when positive.
     */
    private int mDumpDataFileMaxSize = 10 * 1024 * 1024;
    private File mDumpFile;


    @Override
    public void registerListener(EventListener listener) {
        this.mListener = listener;
    }

    @Override
    public void unregisterListener() {
        this.mListener = null;
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        TasLog.LOGI(TAG,"command= " + command);
        // Commands not listed here are ignored and produce no callback.
        if (command.equals("audio.cmd.start")) {
            /**
             * 音频启动指令，启动音频采集
             */
            parseParams(params);
            // Parameters are parsed before startAudio, so a start with the save flag set begins
            // dumping from the first frame.
            startAudio();
        } else if (command.equals("audio.cmd.stop")) {
            /**
             * 音频停止指令，停止音频采集
             */
            stopAudio();
        } else if (command.equals("audio.cmd.start.dump.data")) {
            /**
             * 开始保留音频数据指令
             */
            startDumpData(params);
        } else if (command.equals("audio.cmd.stop.dump.data")) {
            /**
             * 停止保留音频数据指令
             */
            stopDumpData();
        } else if (command.equals("audio.cmd.delete.dump.data")) {
            /**
             * 删除保存的音频数据指令
             */
            deleteDumpDate();
        }
    }

    /**
     * 删除保留的音频数据；仅在工作状态且未在保留音频数据时执行，删除所有已保存的音频文件
     */
    private void deleteDumpDate() {

        //非工作状态，无法做音频删除指令的操作
        TasLog.LOGI(TAG, "deleteDumpDate isWorking:"+isWorking);
        // Deletion needs a running capture that is not currently dumping; otherwise only a failure
        // event is sent.
        if (!isWorking) {
            this.callbackEvent("audio.feedback.delete.dump.audiodata.failed", null, null);
            return;
        }
        if (mWhetherDumpData) {
            this.callbackEvent("audio.feedback.delete.dump.audiodata.failed", null, null);
            return;
        }

        // The writer is closed before its files are deleted. Files left behind after stopDumpData,
        // where the reader only closed the writer, are removed here.
        if (mDataToFileDouble != null) {
            mDataToFileDouble.close();
            mDataToFileDouble.deleteAllFile();
            mDataToFileDouble = null;
        }

        // Both save paths are cleared after deletion, so a later dump needs new paths from
        // startDumpData or parseParams.
        if (!TextUtils.isEmpty(mSaveFilePath)) {
            File file = new File(mSaveFilePath);
            if (file.exists())
                file.delete();
            mSaveFilePath = null;
        }

        if (!TextUtils.isEmpty(mSaveFilePath2)) {
            File file2 = new File(mSaveFilePath2);
            if (file2.exists())
                file2.delete();
            mSaveFilePath2 = null;
        }

        this.callbackEvent("audio.feedback.delete.dump.audiodata.sucess", null, null);

    }

    /**
     * 停止保留音频数据
     */
    private void stopDumpData() {

        TasLog.LOGI(TAG, "stopDumpData isWorking:"+isWorking);
        if (!isWorking) {
            return;
        }
        // This only clears the flag; the reader closes the writer when it handles its next data
        // frame.
        mWhetherDumpData = false;

        this.callbackEvent("audio.feedback.stop.dump.audiodata", null, null);

    }

    /**
     * 开始保留音频数据
     *
     * @param params 包含保存音频数据的路径及文件大小上限
     */
    private void startDumpData(HashMap params) {
        TasLog.LOGI(TAG,"startDumpData  isWorking："+isWorking + " param:" + params);
        // Ignored while not capturing, so no start event is sent and the paths are left unchanged.
        if (!isWorking) {
            return;
        }

        if(params != null){
            if (params.containsKey("audio.param.key.save.file.path")) {
                mSaveFilePath = (String) params.get("audio.param.key.save.file.path");
            }
            if (params.containsKey("audio.param.key.save.file.path2")) {
                mSaveFilePath2 = (String) params.get("audio.param.key.save.file.path2");
            }
            if (params.containsKey("audio.param.key.save.file.maxSize")) {
                mDumpDataFileMaxSize = (int) params.get("audio.param.key.save.file.maxSize");
            }
        }

        // The writer is created lazily by the reader, and only if both paths are non-empty. With
        // one path missing, the flag stays set but nothing is written.
        mWhetherDumpData = true;
        this.callbackEvent("audio.feedback.start.dump.audiodata", null, null);

    }

    /**
     * 启动音频采集，并检查是否启动成功
     */
    private void startAudio() {
        TasLog.LOGI(TAG, "startAudio isWorking: "+isWorking);
        // A second start while capturing is ignored without any callback.
        if (isWorking) {
            return;
        }

        mUsbUtil= new USBUtils(mContext);
        // 1.检测USB设备;
        int  ret = openDev();
        // Both openDev failure codes, -1 and -2, map to error 2009, and isWorking stays false.
        if(ret<0){
            this.callbackEvent("audio.feedback.error", AISpeechError.getErrorMap(2009), null);
            return;
        }
        // The flag must be set before the task is queued, because readAudio exits at once if
        // isWorking is false.
        isWorking = true;

        mAudioReadRunnable = new AudioReadRunnable();
        // Publishing the new runnable makes any older reader exit, since each loop checks
        // mAudioReadRunnable == this.
        ThreadPoolUtil.executeRunnable(mAudioReadRunnable);

    }

    /**
     * 停止音频采集
     */
    private void stopAudio() {
        TasLog.LOGI(TAG, "stopAudio isWorking: "+isWorking);
        if (!isWorking) {
            return;
        }
        // The reader thread itself sends the stop request and closes the dump writer once it sees
        // the flag cleared.
        isWorking = false;

    }


    /**
     * 打开USB设备，成功返回厂商ID，设备不匹配返回-1，未找到设备返回-2
     *
     */
    private int openDev(){
        int  ret = -1;
        // Returns -2 when no device is found. For a device that is not 807/807 it returns -1, and
        // on a match it returns the vendor id, 807.
        mUsbDevice =  mUsbUtil.openUsbDevice();
        if(null != mUsbDevice){
            if((807 == mUsbDevice.getVendorId()
                    && 807 == mUsbDevice.getProductId()) ){
                ret =  mUsbDevice.getVendorId();
            }
        }else{
            ret = -2;
        }
        return ret;
    }

    private byte[] ReadData(){
         // Calls sendToUsb without a request and checks the packet header. Packets shorter than 9
         // bytes, or whose byte at index 2 is not 2 or 3, come back as null. A null response is
         // passed through unchanged.
         byte[] head_data = mUsbUtil.sendToUsb();
        if(head_data !=null){
            if(head_data.length < 9){
                TasLog.LOGE(TAG,"响应数据长度不足 ："+head_data.length);
                return null;
            }
            if(head_data[2] == 2 || head_data[2] == 3)
            {
                //音频数据帧，原样返回
            }else if(head_data[2] == 1){
                TasLog.LOGI(TAG,"接收到数据类型 0x01 head_data："+mUsbUtil.byte2HexStr(head_data));
                return null;
            }else{
                TasLog.LOGE(TAG,"未知数据类型 响应数据 ："+head_data[2]);
                return null;
            }
        }else{
            TasLog.LOGI(TAG,"未收到数据");
        }
        return head_data;
    }

    private boolean startSend(){

        // The rest of the 512-byte request stays zero.
        byte[] data_res = new byte[512];
        System.arraycopy(send_cmd_data,0,data_res,0,send_cmd_data.length);
        start_send = mUsbUtil.sendToUsb(data_res);
        if(start_send!=null)
        {
            TasLog.LOGI(TAG," startSend :"+mUsbUtil.byte2HexStr(start_send));
            // The handshake succeeds only when the reply is at least 6 bytes long and has 1 at
            // both index 2 and index 5. Any other reply, or null, makes readAudio try again.
            if(start_send.length < 6 || start_send[2] != 1)
            {
                return  false;
            }
            else if((start_send[5] == 1) && (start_send[2] == 1)){
                return true;
            }
        }
        return false;
    }
    private void stopSend(){
        TasLog.LOGI(TAG,"stopSend");
        byte[] data_res = new byte[512];
        System.arraycopy(send_cmd_stop_data,0,data_res,0,send_cmd_stop_data.length);
        // The reply is not checked; stopSend is called once, when the reader exits.
        mUsbUtil.sendToUsb(data_res);

    }


    /**
     * 音频采集逻辑
     */
    private class AudioReadRunnable implements Runnable {
        private int index = 1;

        public AudioReadRunnable() {

        }

        @Override
        public void run() {
            // The lock makes a reader queued after a restart wait until the previous loop has
            // finished.
            synchronized (mReadLock) {
                readAudio();
            }
        }

        /**
         * Clears the shared flag, which stops both the current reader and the service as a whole.
         */
        public void stopThread() {
            isWorking = false;
        }

        public void readAudio() {
            int finish = 0;
            mDumpFile = null;
            boolean hasRe = false;
            mArraytOfIie = new ArrayOfBytesToFile();

            // Both checks run on every pass, so either stopAudio or a newer runnable ends this
            // loop.
            while (isWorking && mAudioReadRunnable == this){
                // Retries the handshake in a tight loop with no delay until it succeeds or capture
                // is stopped.
                while (!hasRe && isWorking && mAudioReadRunnable == this){
                    hasRe = startSend();
                    TasLog.LOGI(TAG, hasRe ? " readAudio  hasRe is true start_send"+mUsbUtil.byte2HexStr(start_send) : " readAudio  hasRe is false start_send");
                }
                if(!isWorking || mAudioReadRunnable != this){
                    break;
                }
                byte[] head_data = ReadData();

                //数据点数长度
                byte[]  data_final_frame = new byte[2];
                //包序号
                byte[]  data_seq_pic = new byte[4];
                int frame_final = 0;
                int seq_pic = 0;
                
                // Header layout: bytes 3 to 6 hold the little-endian packet sequence number, bytes
                // 7 and 8 the little-endian payload length, and the payload starts at offset 9.
                if(head_data !=null && head_data.length >= 9){

                    data_final_frame[0] =head_data[7];
                    data_final_frame[1] =head_data[8];

                    data_seq_pic[0] =head_data[3];
                    data_seq_pic[1] =head_data[4];
                    data_seq_pic[2] =head_data[5];
                    data_seq_pic[3] =head_data[6];

                    //byte 转为int
                    frame_final= (data_final_frame[0] & 0xFF)
                            | ((data_final_frame[1] <<8) & 0xFF00) ;
                    // Example: with bytes 7 and 8 equal to 0x40 and 0x01, frame_final = 0x40 |
                    // 0x0100 = 320. A 329-byte packet then carries exactly 320 bytes of payload
                    // after the 9-byte header.
                    seq_pic = (data_seq_pic[0] & 0xFF)
                            | ((data_seq_pic[1] <<8) & 0xFF00) | ((data_seq_pic[2] <<16) & 0xFF0000) | ((data_seq_pic[3] <<24) & 0xFF000000) ;

                    // A length larger than the bytes after the header is treated as 0, so the
                    // frame is dropped instead of being copied out of range.
                    if(frame_final > head_data.length - 9){
                        TasLog.LOGE(TAG,"readAudio frame length " + frame_final
                                + " exceeds buffer length " + head_data.length);
                        frame_final = 0;
                    }

                }

                if(frame_final>0){
                    // Only the first non-empty frame triggers the started event, because finish is
                    // still 0 at that point.
                    if(finish == 0){
                        callbackEvent("audio.feedback.started", null, null);
                    }
                }
                int count = finish - 1;
                // Logs on passes where finish is 0, 1, 10000, 10001 and so on, including passes
                // that got no data.
                if(((finish) % 10000) == 0 || count % 10000 == 0){
                    TasLog.LOGI(TAG, "readAudio dataLength  ===== " + frame_final
                            + " frameIndex:" + finish + " dexIndex:" + seq_pic);
                }

                if(frame_final>0){
                    byte[] data = new byte[frame_final];
                    System.arraycopy(head_data, 9, data, 0,frame_final);

                    if(mWhetherDumpData){
                        if (mDataToFileDouble == null) {

                            TasLog.LOGI(TAG,"readAudio mDataToFileDouble  = null" + " mSaveFilePath:" + mSaveFilePath + " mSaveFilePath2:" + mSaveFilePath2);
                            // The writer is created only when both paths are set; if one is
                            // missing, the frame is skipped and creation is tried again on the
                            // next frame.
                            if (TextUtils.isEmpty(mSaveFilePath) || TextUtils.isEmpty(mSaveFilePath2)) {
                            } else {
                                mDataToFileDouble = new AudioToFileDouble();
                                if(mDumpDataFileMaxSize > 0){
                                    mDataToFileDouble.maxfileSize = mDumpDataFileMaxSize;
                                }
                                mDataToFileDouble.init(mSaveFilePath, mSaveFilePath2);
                                TasLog.LOGI(TAG,"readAudio mDumpDataFileMaxSize   :" + mDumpDataFileMaxSize);
                            }
                        }
                        if (mDataToFileDouble != null && head_data!=null) {
                            // Writes the payload straight from the packet at offset 9. A negative
                            // result is only logged and capture goes on.
                            int result = mDataToFileDouble.writeAudio(head_data, 9, frame_final);
                            if (result < 0) {
                                TasLog.LOGE(TAG,"readAudio writeAudio result < 0   :" + result);
                            }
                        }
                    }
                    else{
                        // Dumping is off, so the writer is closed but its files are kept for a
                        // later delete command.
                        if (mDataToFileDouble != null) {
                            mDataToFileDouble.close();
                            mDataToFileDouble = null;
                        }
                    }
                    HashMap<String, Integer> feedbackMap = new HashMap<>();
                    // The index starts at 0 and counts only delivered frames, not loop passes.
                    feedbackMap.put("index", finish);
                    callbackEvent("audio.feedback.data", feedbackMap, data);
                    finish++;
                }
                try {
                    // A 4 ms pause between polls, also taken after empty or rejected packets.
                    Thread.sleep(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(finish > 0){
                try {
                    Thread.sleep(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The stop request is sent only if the handshake succeeded during this run.
            if(hasRe){
                stopSend();
            }
            if (mDataToFileDouble != null) {
                mDataToFileDouble.close();
                mDataToFileDouble = null;
            }
            TasLog.LOGI(TAG,"readAudio exit ");
        }
    }


    /**
     * Description: 接口回调处理
     */
    private void callbackEvent(String eventName, HashMap errorMap, byte[] data) {
        // With no listener registered, events and frame data are dropped.
        if (this.mListener != null) {
            this.mListener.onEvent(eventName, errorMap, data);
        }
    }

    /**
     * Reads the same keys as startDumpData plus the save flag. The values must be a String, an
     * Integer and a Boolean, or the casts throw ClassCastException.
     */
    private void parseParams(HashMap params) {
        if(params != null){
            if (params.containsKey("audio.param.key.save.file.path")) {
                mSaveFilePath = (String) params.get("audio.param.key.save.file.path");
            }
            if (params.containsKey("audio.param.key.save.file.path2")) {
                mSaveFilePath2 = (String) params.get("audio.param.key.save.file.path2");
            }
            if (params.containsKey("audio.param.key.save.file.maxSize")) {
                mDumpDataFileMaxSize = (int) params.get("audio.param.key.save.file.maxSize");
            }
            if (params.containsKey("audio.param.key.wether.save.audio")) {
                mWhetherDumpData = (boolean) params.get("audio.param.key.wether.save.audio");
            }
        }
    }

}
