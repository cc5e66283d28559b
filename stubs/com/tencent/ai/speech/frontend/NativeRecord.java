// Stand-in for the AI Lab speech SDK's native ALSA recorder (JNI class com.tencent.ai.speech.frontend.NativeRecord),
// which can't be had: there is no ALSA device, so it does not open and reads nothing.
package com.tencent.ai.speech.frontend;

public class NativeRecord {
    private static final NativeRecord INSTANCE = new NativeRecord();

    public static NativeRecord getInstance() {
        return INSTANCE;
    }

    /** -1: no ALSA device. */
    public int initRecord(int frameSize, int productId) {
        return -1;
    }

    public boolean isInit() {
        return false;
    }

    public int getRecordMinBufferSize() {
        return 0;
    }

    public int readRecord(byte[] buffer, int size) {
        return -1;
    }

    public void exitRecord() {
    }
}
