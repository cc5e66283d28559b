// Stand-in for the AI Lab speech SDK's native keyword spotter (JNI class com.tencent.ai.speech.kws.KWSFunction),
// which can't be had: it finds no keyword in the audio it is given.
package com.tencent.ai.speech.kws;

public class KWSFunction {
    public static int findKeyWord(KWSFunctionFindKeyWordParam param) {
        param.hasKeyWord = KWSFunctionFindKeyWordParam.NOT_KEYWORD;
        return 0;
    }
}
