// Stand-in for the AI Lab speech SDK's native far-field front end (JNI class com.tencent.ai.speech.frontend.FeJni:
// echo cancelling, beam forming, wake-up word), which can't be had: it takes the frames and hears no voice and
// no wake-up word, so a processed frame gives no output.
package com.tencent.ai.speech.frontend;

public class FeJni {
    private static final FeJni INSTANCE = new FeJni();
    private final int[] params = new int[8];
    private boolean inited;

    public static FeJni getInstance() {
        return INSTANCE;
    }

    public boolean hasInit() {
        return inited;
    }

    public int checkRes(String modelDir) {
        return 0;
    }

    public int init(String modelDir) {
        inited = true;
        return 0;
    }

    public String getVersion() {
        return "stand-in";
    }

    public int reset() {
        return 0;
    }

    public int setParam(int key, int value) {
        params[key] = value;
        return 0;
    }

    public int getParam(int key) {
        return params[key];
    }

    public void setLogLevel(int level) {
    }

    public int startCkws(String bnf) {
        return 0;
    }

    public int stopCkws() {
        return 0;
    }

    public String getCkws(int index) {
        return "";
    }

    public void startRecog(int azimuth) {
    }

    public void stopRecog() {
    }

    public int process(FeProcessParam param) {
        param.nOutputSize = 0;
        param.audioType = 0;
        param.hasKeyWord = 0;
        return 0;
    }
}
