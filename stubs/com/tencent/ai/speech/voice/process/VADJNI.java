// Stand-in for the AI Lab speech SDK's native power VAD (JNI class com.tencent.ai.speech.voice.process.VADJNI),
// which can't be had: it starts, takes the samples and hears no speech (status 0, no callback data).
package com.tencent.ai.speech.voice.process;

public class VADJNI {
    private static final VADJNI INSTANCE = new VADJNI();

    public static VADJNI getInstance() {
        return INSTANCE;
    }

    public int startVAD(int sampleRate, int speechIn, int speechOut) {
        return 0;
    }

    public int sendVADData(short[] samples, int length, boolean isEnd) {
        return 0;
    }

    /** 0: no voice. */
    public int detectVoice() {
        return 0;
    }

    public int getCallbackData(byte[] buffer, int length, boolean isEnd) {
        return 0;
    }

    public void stopVAD() {
    }
}
