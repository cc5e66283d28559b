// Stand-in for the AI Lab speech SDK's native voice activity detector (libnearVad, JNI class
// com.tencent.ai.speech.frontend.VadFunction), which can't be had: it loads no model and hears no speech,
// so each processed frame reports no voice and gives no output.
package com.tencent.ai.speech.frontend;

public class VadFunction {
    private static final VadFunction INSTANCE = new VadFunction();

    public static VadFunction getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "stand-in";
    }

    public int init(String modelDir) {
        return 0;
    }

    public int process(VadProcessParam param) {
        param.vadType = 0;
        param.dataOutLength = 0;
        return 0;
    }

    public void exit() {
    }
}
