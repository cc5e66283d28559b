/*
 * Drains the session's queue: each item is cut into 512-byte frames and each frame is run through
 * VadFunction.process. The result goes to the owner as "vp.callback.data", together with voice
 * start and voice end events. With VAD on, only the output for frames marked as voice is sent,
 * joined together; with it off, the input is passed through unchanged. An item is removed from the
 * queue only after it has been handled. The loop ends on stop, on end of input, on speech end with
 * VAD on, or on a processing error.
 */
package com.tencent.ai.speech.voice.process;

import com.tencent.ai.speech.frontend.VadProcessParam;
import com.tencent.ai.speech.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

class VPRunable implements Runnable {
    final AISpeechServiceDNNVAD dnnvad;
    private int inFrameSize;
    private byte[] inputFrame;
    private final int maxOutFrameSize;
    private byte[] outFrame;
    private boolean isThreadWork;
    /**
     * Sequence number placed in the params of each data callback; it starts at 1 and counts only
     * blocks actually sent.
     */
    private int index = 1;

    VPRunable(AISpeechServiceDNNVAD sDNNVAD) {
        dnnvad = sDNNVAD;
        inFrameSize = 512;
        inputFrame = new byte[inFrameSize];
        // Output capacity offered to process for each frame.
        maxOutFrameSize = 32000;
        outFrame = new byte[maxOutFrameSize];
        isThreadWork = true;
    }

    @Override
    public void run() {
        try {
            while (isThreadWork) {
                // Polls every 5 ms instead of blocking, so a stopThread call is noticed even when
                // no new data comes.
                if (dnnvad.mVpQueue.size() == 0) {
                    Thread.sleep(5);
                } else {
                    // Peeked rather than taken, so an item the loop breaks out on stays at the
                    // head of the queue.
                    VpData item = dnnvad.mVpQueue.peek();
                    HashMap params;
                    if (item.params != null) {
                        params = item.params;
                    } else {
                        params = new HashMap();
                    }
                    // An empty array marks end of input. The session is stopped, and either a
                    // final data callback with KEY_HAS_SPEECHING false or error 3006 is sent.
                    if (item.data.length == 0) {
                        dnnvad.stopVp();
                        if (dnnvad.mHasDataIn) {
                            params.put("KEY_HAS_SPEECHING", false);
                            dnnvad.sendToOwner("vp.callback.data", params, item.data);
                        } else {
                            dnnvad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3006), null);
                        }
                        break;
                    }
                    int inputLength = 0;
                    int encodeOutLength = 0;
                    boolean hasVoicing = false;
                    boolean hasEnd = false;
                    inputLength = item.data.length;
                    VadProcessParam procRet = new VadProcessParam();
                    ArrayList<byte[]> list = new ArrayList<>();
                    while (isThreadWork && inputLength > 0) {
                        int fml = Math.min(inFrameSize, inputLength);
                        // The offset walks through the item. For example, 1200 bytes give frames
                        // of 512, 512 and 176 bytes at offsets 0, 512 and 1024, while inputLength
                        // goes 1200, 688, 176, -336.
                        System.arraycopy(item.data, item.data.length - inputLength, inputFrame, 0, fml);
                        inputLength -= inFrameSize;
                        procRet.dataIn = inputFrame;
                        procRet.dataInLength = fml;
                        procRet.dataOut = outFrame;
                        procRet.dataOutLength = maxOutFrameSize;
                        int ret = dnnvad.mVADFunction.process(procRet);
                        if (ret == 0) {
                        } else if (ret == -1000) {
                            continue;
                        } else {
                            // Any other non-zero result ends the session with error 3100 and
                            // returns without removing the item.
                            dnnvad.stopVp();
                            dnnvad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3100), null);
                            return;
                        }
                        if (procRet.vadType != 0) {
                            if (procRet.vadType == 1) { // speech start
                                // 32768 is the owner's timeout message
                                dnnvad.mHandler.removeMessages(32768);
                                dnnvad.sendToOwner("vp.callback.vad.voice.start", null, null);
                            }
                            hasVoicing = true;
                        }
                        if (dnnvad.mUseVAD && procRet.vadType != 0 && procRet.dataOutLength != 0) {
                            // Copied because outFrame is reused for every frame.
                            byte[] res = new byte[procRet.dataOutLength];
                            System.arraycopy(procRet.dataOut, 0, res, 0, procRet.dataOutLength);
                            list.add(res);
                            encodeOutLength += procRet.dataOutLength;
                        }
                        if (procRet.vadType == 3) { // speech end
                            hasEnd = true;
                        }
                    }
                    if (dnnvad.mUseVAD) {
                        if (encodeOutLength != 0) {
                            byte[] outEncBuffer = new byte[encodeOutLength];
                            int offset = 0;
                            for (int i = 0; i < list.size(); i++) {
                                byte[] tmp = list.get(i);
                                System.arraycopy(tmp, 0, outEncBuffer, offset, tmp.length);
                                offset += tmp.length;
                            }
                            // When the item carried params, this is the caller's own map, so these
                            // keys are added to it.
                            params.put("index", index);
                            index++;
                            params.put("KEY_HAS_SPEECHING", hasVoicing);
                            dnnvad.sendToOwner("vp.callback.data", params, outEncBuffer);
                        }
                    } else {
                        params.put("index", index);
                        index++;
                        params.put("KEY_HAS_SPEECHING", hasVoicing);
                        dnnvad.sendToOwner("vp.callback.data", params, item.data);
                    }
                    // With VAD on, speech end closes the session after this item's data has been
                    // sent.
                    if (hasEnd && dnnvad.mUseVAD) {
                        dnnvad.sendToOwner("vp.callback.vad.voice.end", null, null);
                        dnnvad.stopVp();
                        break;
                    }
                    dnnvad.mVpQueue.poll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets a flag; the loop exits at its next check, which may come after the current frame
     * is processed.
     */
    public void stopThread() {
        isThreadWork = false;
    }
}
