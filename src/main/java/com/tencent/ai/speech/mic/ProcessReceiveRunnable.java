/*
 * Forwards pushed audio chunks from the mic's queue to its owner, polling every 50 ms while
 * recording, and ends by sending, if an owner is set, an empty chunk whose index is minus the next
 * sequence number.
 */
package com.tencent.ai.speech.mic;

import java.util.HashMap;

class ProcessReceiveRunnable implements Runnable {

    final AISpeechServiceMic mic;

    ProcessReceiveRunnable(AISpeechServiceMic owner){
        mic = owner;
    }

    public void run() {
        try {
            while (mic.mIsRecording) {
                if(mic.mCacheDataList.size() == 0){
                    Thread.sleep(50);
                    continue;
                }

                // Chunks still queued when recording stops stay in the queue and are not sent.
                byte[] data = mic.mCacheDataList.take();

                HashMap map = new HashMap();
                map.put("index", mic.mIndex);
                mic.sendToOnwer(AISpeechServiceMic.MIC_FEEDBACK_DATA, map, data);
                ++mic.mIndex;
            }
        } catch (Exception e) {

        } finally {
            // 结束时发送负序号的空数据包
            HashMap map = new HashMap();
            map.put("index", 0 - mic.mIndex);
            mic.sendToOnwer(AISpeechServiceMic.MIC_FEEDBACK_DATA, map, new byte[0]);
        }
    }
}
