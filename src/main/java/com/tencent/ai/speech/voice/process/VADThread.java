/*
 * Works through one detection session, feeding each queued audio chunk to the detector, reading
 * its state, and forwarding raw or detector-processed audio to the owner with a KEY_HAS_SPEECHING
 * flag. An end marker, voice end or detector error calls stopVp, sends one event and ends the
 * thread, leaving that chunk for the next start to clear.
 */
package com.tencent.ai.speech.voice.process;

import com.tencent.ai.speech.utils.Utility;

import java.util.HashMap;

/**
 * Drains mVADQueue in order. Each chunk is peeked and removed only after handling. A chunk
 * whose sendVADData fails with a code other than -107 is reported as an error and dropped.
 */
class VADThread extends Thread {
    final AISpeechServicePowerVAD vad;

    /**
     * Per thread, so each session announces speech start once.
     */
    private boolean isFirstVADData = true;
    /**
     * Filled by getCallbackData (102400 bytes); only the first ret bytes are forwarded.
     */
    private byte callbackBuffer[] = new byte[1024 * 100];

    VADThread(AISpeechServicePowerVAD vad) {
        this.vad = vad;
    }

    public void run() {
        try {
            // Checked once per chunk, or every 40 ms while the queue is empty.
            while (vad.mIsWorking) {
                if (vad.mVADQueue.size() == 0) {
                    Thread.sleep(40);
                    continue;
                }
                VpData tmpData = vad.mVADQueue.peek();
                // The marker itself is forwarded with KEY_HAS_SPEECHING false.
                if ((tmpData.data.length == 0) || (tmpData.data.length == 2 && tmpData.data[0] == (byte) 0xff
                        && tmpData.data[1] == (byte) 0xff)) {
                    vad.stopVp();
                    HashMap params;
                    // The chunk's own params map is written into; a new map is made only when it
                    // has none.
                    if (tmpData.params != null)
                        params = tmpData.params;
                    else
                        params = new HashMap();
                    params.put("KEY_HAS_SPEECHING", false);
                    vad.sendToOwner("vp.callback.data", params, tmpData.data);
                    return;
                }
                short[] samples = Utility.byteToShortArray(tmpData.data);
                int ret = vad.mVADFunction.sendVADData(samples, samples.length, true);
                if (ret != 0) {
                    // Ends the session the same way as detectVoice returning 2.
                    if (ret == -107) {
                        // segment voice ended
                        vad.stopVp();
                        vad.sendToOwner("vp.callback.vad.voice.end", null, null);
                        return;
                    }
                    vad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3100), null);
                    vad.mVADQueue.poll();
                    continue;
                }
                // 2 means voice end; 3, 4 and 5 map to errors 3104, 3102 and 3103; 1 means speech;
                // any other value, such as 0, counts as not speaking.
                int vadStat = vad.mVADFunction.detectVoice();
                if (vadStat == 2) {
                    vad.stopVp();
                    vad.sendToOwner("vp.callback.vad.voice.end", null, null);
                    return;
                } else if (vadStat == 3) {
                    vad.stopVp();
                    vad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3104), null);
                    return;
                } else if (vadStat == 4) {
                    vad.stopVp();
                    vad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3102), null);
                    return;
                } else if (vadStat == 5) {
                    vad.stopVp();
                    vad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3103), null);
                    return;
                }
                // With VAD output on, processed data replaces the raw chunk, and voice start fires
                // on the first nonzero result whatever vadStat is.
                if (vad.mUseVAD) {
                    // A nonzero return is taken as the byte count written into callbackBuffer.
                    ret = vad.mVADFunction.getCallbackData(callbackBuffer, callbackBuffer.length, true);
                    if (ret != 0 && callbackBuffer != null && callbackBuffer.length > 0) {
                        HashMap vadParams;
                        if (tmpData.params != null)
                            vadParams = tmpData.params;
                        else
                            vadParams = new HashMap();
                        vadParams.put("KEY_HAS_SPEECHING", (vadStat == 1) ? true : false);
                        if (isFirstVADData) {
                            vad.mTimeoutTimer.cancel();
                            vadParams.put("index", 1);
                            isFirstVADData = false;
                            vad.sendToOwner("vp.callback.vad.voice.start", null, null);
                        }

                        byte[] sendData = new byte[ret];
                        System.arraycopy(callbackBuffer, 0, sendData, 0, ret);
                        vad.sendToOwner("vp.callback.data", vadParams, sendData);
                    }
                } else {
                    HashMap vadParams;
                    if (tmpData.params != null)
                        vadParams = tmpData.params;
                    else
                        vadParams = new HashMap();
                    // Without VAD output, every raw chunk is forwarded; voice start waits for the
                    // first chunk with vadStat 1.
                    if (vadStat == 1) {
                        if (isFirstVADData) {
                            vad.mTimeoutTimer.cancel();
                            isFirstVADData = false;
                            vad.sendToOwner("vp.callback.vad.voice.start", null, null);
                        }
                        vadParams.put("KEY_HAS_SPEECHING", true);
                    } else {
                        vadParams.put("KEY_HAS_SPEECHING", false);
                    }
                    vad.sendToOwner("vp.callback.data", vadParams, tmpData.data);
                }
                vad.mVADQueue.poll();
            }

        } catch (Exception e) {
            // An interrupt or other exception ends the thread with no callback to the owner.
            e.printStackTrace();
        }
    }
}
