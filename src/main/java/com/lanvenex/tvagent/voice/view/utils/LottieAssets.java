/*
 * Asset paths for the voice window's Lottie animations, one string constant per animation state or
 * effect.
 */
package com.lanvenex.tvagent.voice.view.utils;

/**
 * Lottie动画
 */
public class LottieAssets {

    /**
     * Every path below starts with this directory prefix, but each one spells it out literally, so
     * editing this constant does not move any of them.
     */
    public static final String LOTTIE_DIR = "lottie/";

    // 入场动画
    public static final String ENTERING = "lottie/voice_logo_entering.json";

    // 识别中
    public static final String RECOGNIZING = "lottie/voice_logo_recognizing.json";

    // 处理中
    public static final String EXECUTING = "lottie/voice_logo_executing.json";

    // 进入录音
    public static final String TO_RECORD = "lottie/voice_logo_to_record.json";

    // 长按录音
    public static final String RECORDING = "lottie/voice_logo_recording.json";

    // 出错
    public static final String ERROR = "lottie/voice_logo_error.json";

    // 闹钟
    public static final String ALARM = "lottie/alarm.json";

    // loading
    public static final String LOADING_ANIM = "lottie/loading.json";

    // pause
    public static final String PAUSE_ANIM = "lottie/pause.json";

    // play
    public static final String PLAY_ANIM = "lottie/play.json";

    // 云端调用返回后续扩圈并缩放消失的巨幕动画
    public static final String POSTER_RIPPLE_ANIM = "lottie/poster_ripple.json";

    // 框选后过度弹框
    public static final String FACE_CHOSEN_BOX = "lottie/face_chosen_box.json";
}
