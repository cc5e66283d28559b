// Stand-in for the AI Lab speech SDK's native voice activity detector (libnearVad, JNI class
// com.tencent.ai.speech.frontend.VadFunction), which can't be had: the frame it processes, in and out.
package com.tencent.ai.speech.frontend;

public class VadProcessParam {
    public byte[] dataIn;
    public int dataInLength;
    public byte[] dataOut;
    public int dataOutLength;
    /** 0 no voice, 1 voice starts, 3 voice ends. */
    public int vadType;
}
