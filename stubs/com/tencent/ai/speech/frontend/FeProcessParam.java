// Stand-in for the AI Lab speech SDK's native far-field front end (JNI class com.tencent.ai.speech.frontend.FeJni),
// which can't be had: the frame it processes, in and out.
package com.tencent.ai.speech.frontend;

public class FeProcessParam {
    public byte[] inputData;
    public byte[] outputData;
    public int nInputSize;
    public int nOutputSize;
    /** 1 voice begins, 4 voice ends, 3/5/6 end of a recognition. */
    public int audioType;
    /** 1 the wake-up word, above 1 a short keyword. */
    public int hasKeyWord;
    public int azimuth;
}
