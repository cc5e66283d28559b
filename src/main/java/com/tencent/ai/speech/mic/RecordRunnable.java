/*
 * Reads the mic's input stream in full 5120-byte chunks and forwards each to the owner with a
 * rising index, until stop, cancel, an end-of-stream result or a cleared owner. It then sends the
 * empty end chunk, unless the owner was cleared, and closes the stream.
 */
package com.tencent.ai.speech.mic;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

class RecordRunnable implements Runnable {
    final AISpeechServiceMic mic;

    private byte[] recordbuffer;

    RecordRunnable(AISpeechServiceMic owner){
        mic = owner;
        recordbuffer = new byte[AISpeechServiceMic.RECORD_BUFFER_SIZE];
    }

    @Override
    public void run() {
        while (mic.mIsRecording) {
            int readLen = 0;
            boolean hasError = false;

            _waitForData:
            while (readLen < recordbuffer.length && mic.mIsRecording) {
                try {
                    int cnt = mic.mInputStream.read(recordbuffer, readLen, recordbuffer.length - readLen);
                    if (cnt == 0) {
                        // 暂无数据，继续读取
                    } else if (cnt < 0) {
                        // Negative counts include the -99 end-of-file result, which ends recording
                        // without sending the partial chunk.
                        hasError = true;
                        break _waitForData;
                    } else {
                        readLen += cnt;
                    }
                } catch (IOException e) {
                    // An IOException ends only this chunk; the outer loop continues while still
                    // recording.
                    break _waitForData;
                }
            }
            if (mic.mOwner == null || hasError || !mic.mIsRecording) {
                break;
            }

            if (readLen > 0) {
                HashMap map = new HashMap();
                map.put("index", mic.mIndex);

                byte[] data = new byte[recordbuffer.length];
                System.arraycopy(recordbuffer, 0, data, 0, data.length);
                mic.sendToOnwer(AISpeechServiceMic.MIC_FEEDBACK_DATA, map, data);
                ++mic.mIndex;
            }

            // For file input each chunk is followed by a 160 ms pause, pacing delivery at one
            // chunk per 160 ms.
            if (!TextUtils.isEmpty(mic.mAudioFilePath)) {
                try {
                    Thread.sleep(160); // simulate  the process of real time
                } catch (InterruptedException e) {
                }
            }
        }

        if (mic.mOwner != null) {
            HashMap map = new HashMap();
            // After three chunks mIndex is 4, so the end marker carries index -4.
            map.put("index", 0 - mic.mIndex);
            mic.sendToOnwer(AISpeechServiceMic.MIC_FEEDBACK_DATA, map, new byte[0]);
        }

        if (mic.mInputStream != null) {
            try {
                mic.mInputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
