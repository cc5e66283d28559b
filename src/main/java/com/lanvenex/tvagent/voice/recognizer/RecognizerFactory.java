/*
 * Maps a recognizer type string to its implementing class and creates an instance through the
 * no-argument constructor. load resolves the class: "command" returns CommandRecognizer directly,
 * and the other known types go through Class.forName with a fully qualified name. create builds on
 * load and wraps an unknown type, a class that is not found or a failed construction in
 * IllegalStateException.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 语音识别模块工厂类
 */
public class RecognizerFactory {

    public static final String WX_ASR = "wx";

    // 微信接管的语音识别
    public static final String WX_ASR_RECORD = "wx-reco";

    public static final String AILIAB_NEAR = "ailab";
    public static final String AILIAB_FAR = "ailab-far"; // 本地三麦方案
    public static final String AILIAB_COMBINED = "ailab-combined"; // 组合方案：远场+本地三麦
    public static final String COMMAND = "command";

    /**
     * 构造语音识别器
     *
     * @param type 构造的类型
     * @return Recognizer
     * @throws IllegalStateException 构造异常
     */
    public static Recognizer create(@NonNull String type) {
        Class<?> clazz = load(type);

        Recognizer recognizer;
        try {
            // The class needs an accessible no-argument constructor. A class that does not
            // implement Recognizer fails the cast inside the try, and that failure is wrapped as
            // well.
            recognizer = (Recognizer) clazz.newInstance();

        } catch (Exception e) {
            throw new IllegalStateException("Can not instantiate the Recognizer object for class name: " + type, e);
        }

        return recognizer;
    }

    /**
     * 加载语音识别器
     *
     * @param type 构造的类型
     * @return 具体类
     * @throws IllegalStateException 加载异常
     */
    public static Class<?> load(@NonNull String type) {

        String clazz;
        switch (type) {
            case WX_ASR:
                clazz = "com.lanvenex.tvagent.voice.recognizer.WxAsrRecognizer";
                break;

            case WX_ASR_RECORD:
                clazz = "com.lanvenex.tvagent.voice.recognizer.WxAsrRecordRecognizer";
                break;

            case AILIAB_NEAR:
                clazz = "com.lanvenex.tvagent.voice.recognizer.AilabNearRecognizer";
                break;

            case AILIAB_FAR:
                clazz = "com.lanvenex.tvagent.voice.recognizer.AilabOneShotRecognizer";
                break;

            case AILIAB_COMBINED:
                clazz = "com.lanvenex.tvagent.voice.recognizer.AilabCombinedRecognizer";
                break;
            case COMMAND:
                return CommandRecognizer.class;

            default:
                clazz = null;
                break;
        }

        // Unknown types leave clazz null and are rejected here.
        if (TextUtils.isEmpty(clazz)) {
            throw new IllegalStateException("Can not create a Recognizer for type: " + type);
        }

        Class<?> myClass;
        try {
            myClass = Class.forName(clazz);

        } catch (Exception e) {
            throw new IllegalStateException("Can not load the Recognizer Class for class name: " + clazz, e);
        }

        return myClass;
    }

}
