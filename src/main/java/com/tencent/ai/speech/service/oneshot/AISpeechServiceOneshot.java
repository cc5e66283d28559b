/*
 * Names the commands of the oneshot service as plain string constants: start, stop, reset, pause,
 * resume, a voice print update and the two initiate-recognition commands. The class holds no state
 * and no behaviour.
 */
package com.tencent.ai.speech.service.oneshot;

/**
 * The commands the oneshot service (wake word, voice print and recognition in one) takes.
 */
public class AISpeechServiceOneshot {
    public static final String ONESHOT_CMD_START = "oneshot.cmd.start";
    public static final String ONESHOT_CMD_STOP = "oneshot.cmd.stop";
    public static final String ONESHOT_CMD_RESET = "oneshot.cmd.reset";
    public static final String ONESHOT_CMD_PAUSE = "oneshot.cmd.pause";
    public static final String ONESHOT_CMD_RESUME = "oneshot.cmd.resume";
    public static final String ONESHOT_CMD_VP_UPDATE = "oneshot.cmd.vp.update";
    public static final String ONESHOT_CMD_INITIATE_START_RECOG = "oneshot.cmd.initiate.start.recog";
    public static final String ONESHOT_CMD_INITIATE_STOP_RECOG = "oneshot.cmd.initiate.stop.recog";
}
