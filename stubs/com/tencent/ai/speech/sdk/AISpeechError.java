// Stand-in for the AI Lab speech SDK's entry (com.tencent.ai.speech.sdk), which can't be had: the client
// hands out the speech services the app carries, by name; without one a name gives no service.
package com.tencent.ai.speech.sdk;

import java.util.HashMap;

/**
 * The error an event reports: a code and its description.
 */
public class AISpeechError {
    public static final String KEY_CODE = "code";
    public static final String KEY_DESC = "desc";

    public static String getDescription(int code) {
        switch (code / 1000) {
            case 1:
                return "engine error";
            case 2:
                return "audio error";
            case 10:
                return "network error";
            default:
                return "error";
        }
    }

    public static HashMap<String, Object> getErrorMap(int code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_CODE, code);
        map.put(KEY_DESC, getDescription(code));
        return map;
    }

    public static HashMap<String, Object> getErrorMapWithExtraDesc(int code, String extraDesc) {
        HashMap<String, Object> map = getErrorMap(code);
        map.put(KEY_DESC, getDescription(code) + ": " + extraDesc);
        return map;
    }
}
