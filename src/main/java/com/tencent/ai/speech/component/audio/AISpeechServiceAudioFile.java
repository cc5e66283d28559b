/*
 * Streams an audio file to a registered listener as if it were live capture. send handles three
 * commands: start stores the parameters in fields and runs a new FileReadRunnable on the thread
 * pool, while stop and cancel both clear that runnable's working flag. The runnable reads the
 * fields of the outer object and reads the file in fixed chunks. For each chunk it sends a data
 * event with a 1-based index and voice power, then sleeps for about the chunk's playback time.
 * When the runnable ends it sends a tail package with a negative index from its finally block,
 * whether it reached end of file, was stopped or failed.
 */
package com.tencent.ai.speech.component.audio;

import android.content.Context;

import app.util.LogStringUtil;

import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;

import java.io.FileInputStream;
import java.util.HashMap;

public class AISpeechServiceAudioFile implements AISpeechService {
    private static final String TAG = "AISpeechServiceAudioFile";
    private EventListener mListener = null;
    private FileReadRunnable mFileReadRunnable;

    private String mFilePath;
    /**
     * Picks the buffer length in FileReadRunnable, but only the logged size depends on it, since
     * run replaces bufferSize with 7 KB before allocating.
     */
    private int mVpMpde = 0;
    /**
     * Divides the pacing sleep per chunk, so 2 channels halve the wait between chunks.
     */
    private int mChannelNum = 1;

    private Context mContext = null;

    public AISpeechServiceAudioFile(Context context) {
        this.mContext = context;
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        // A null command throws here, and unknown commands are ignored. Fields are never reset, so
        // values from an earlier start carry over when a key is absent.
        if (command.equals("audio.cmd.start")) {
            parseParams(params);
            startAudio();
        } else if (command.equals("audio.cmd.stop")) {
            stopAudio();
        } else if (command.equals("audio.cmd.cancel")) {
            cancelAudio();
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }

    private void callback(String type, HashMap params, byte[] data) {
        if (null != mListener) {
            mListener.onEvent(type, params, data);
        }
    }

    /**
     * A null map or a missing key keeps the current value. The int casts need Integer values, and
     * any other type throws ClassCastException.
     */
    private void parseParams(HashMap param) {
        if (null != param) {
            if (param.containsKey("audio.param.key.file.path")) {
                mFilePath = (String) param.get("audio.param.key.file.path");
            }
            if (param.containsKey("audio.param.key.channel.num")) {
                mChannelNum = (int) param.get("audio.param.key.channel.num");
            }
            if (param.containsKey("vp.param.key.mode")) {
                mVpMpde = (int) param.get("vp.param.key.mode");
            }
        }

        TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("parseParams mFilePath:").append(mFilePath)
                .append(" mChannelNum:").append(mChannelNum).append(" mVpMpde:").append(mVpMpde).toString());
    }

    private void startAudio() {
        TasLog.LOGI(TAG, "startAudio");
        // Each start creates a new runnable. Only the newest one is kept in mFileReadRunnable, so
        // stop and cancel reach only that one.
        mFileReadRunnable = new FileReadRunnable();
        ThreadPoolUtil.executeRunnable(mFileReadRunnable);
    }

    private void stopAudio() {
        TasLog.LOGI(TAG, "stopAudio");
        if (null != mFileReadRunnable) {
            mFileReadRunnable.stopThread();
        }
    }

    /**
     * Behaves the same as stop, so the runnable still sends the tail package on exit.
     */
    private void cancelAudio() {
        TasLog.LOGI(TAG, "cancelAudio ");
        if (null != mFileReadRunnable) {
            mFileReadRunnable.stopThread();
        }
    }

    private class FileReadRunnable implements Runnable {

        /**
         * The loop checks this before each read, so a stop takes effect after the current chunk
         * and its sleep.
         */
        private boolean isWorking = true;
        // 160 ms chunks in mode 0, otherwise 16 ms
        private int bufferMillisecond = (0 == mVpMpde ? 160 : 16);
        private int bufferSize = 16 * 2 * bufferMillisecond * mChannelNum; // Bytes

        @Override
        public void run() {
            int index = 1;
            int totalBuff = 0;
            int sleepTime = 0;

            TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("FileReadRunnable run bufferSize:").append(bufferSize)
                    .append(" mChannelNum:").append(mChannelNum).append(" bufferMillisecond").append(bufferMillisecond)
                    .toString());
            // This is 7168 bytes whatever the mode. Mono 16-bit audio at 16 samples per
            // millisecond paces each full chunk at 7168/2/16 = 224 ms.
            bufferSize = 7 * 1024; // Bytes
            byte[] buff = new byte[bufferSize];

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(mFilePath);

                int len = 0;

                // The suffix match is case-sensitive and has no dot, so "x.WAV" keeps its header
                // bytes.
                if (mFilePath.endsWith("wav")) {
                    fis.read(buff, 0, 44); //跳过wav头部
                }

                // len starts at 0, so the first pass adds nothing to totalBuff. At end of file
                // read returns -1, continue re-tests the condition, and the loop exits. A read of
                // 0 retries at once with no sleep.
                while (isWorking && len >= 0) {
                    totalBuff += len;
                    len = fis.read(buff, 0, bufferSize);
                    if (len <= 0) {
                        continue;
                    }
                    byte[] voiceData = new byte[len];
                    System.arraycopy(buff, 0, voiceData, 0, len);

                    // With index starting at 1, the first chunk is sent as index 1. After n chunks
                    // index is n+1.
                    index++;
                    HashMap param = new HashMap();
                    param.put("index", index - 1);
                    param.put("voice.power",
                            Utility.computeVoicePower(voiceData));
                    callback("audio.feedback.data", param, voiceData);

                    // Bytes are turned into samples (/2), then into milliseconds at 16 samples per
                    // ms, then divided by channel count. Integer division gives 0 for chunks under
                    // 32 bytes.
                    sleepTime = ((len / 2) / 16/* sample rate */) / mChannelNum;

                    if (index % 100 == 0) {
                        TasLog.LOGI(TAG, "FileReadRunnable run sleepTime:" + sleepTime + " index:" + index);
                    }
                    Thread.sleep(sleepTime);
                }
                TasLog.LOGI(TAG, "FileReadRunnable run out read  index:" + index
                        + " totalBuff:" + (totalBuff + len) + " isWorking:" + isWorking);
            } catch (Exception e) {
                e.printStackTrace();
                TasLog.LOGI(TAG, "FileReadRunnable run exception :" + e.getMessage());
                callback("audio.feedback.error", AISpeechError.getErrorMap(2005),
                        null);
            } finally {
                TasLog.LOGI(TAG, "FileReadRunnable run   finally index:" + index);

                //tail package
                HashMap param = new HashMap();
                //尾包数据
                try {
                    // After n chunks this is -(n+1). A file that yields no chunks gets -1.
                    param.put("index", -index);
                    param.put("voice.power",
                            Utility.computeVoicePower(AISpeechServiceAudioProxy.AUDIO_TAIL_PACKAGE));
                } catch (Exception e) {
                    TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("FileReadRunnable run   finally Exception e1:")
                            .append(e.getMessage()).toString());
                }

                // The listener gets this after any data or error event from the same run.
                callback("audio.feedback.data", param,
                        AISpeechServiceAudioProxy.AUDIO_TAIL_PACKAGE);

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void stopThread() {
            LogStringUtil.logAppendedBooleanInfo(LogStringUtil.newBuilderWithString("stopThread isWorking:"), isWorking, TAG);
            isWorking = false;
        }
    }
}
