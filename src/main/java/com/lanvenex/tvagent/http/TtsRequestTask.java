/*
 * Runnable that sends a text-to-speech request built from the stored text, speaker, format,
 * language and speed, and delivers the result to the stored callback through a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class TtsRequestTask implements Runnable {
    public final String text;
    public final String speaker;
    public final String format;
    public final String language;
    public final int speed;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String text_1 = text;
        String speaker_1 = speaker;
        String format_1 = format;
        String language_1 = language;
        int speed_1 = speed;
        IResponseCallback callback_1 = callback;
        // Arguments go to TTSRequest in the same order they were given to the task, with speed as
        // a plain int.
        TTSRequest request = new TTSRequest(text_1, speaker_1, format_1, language_1, speed_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public TtsRequestTask(String text, String speaker, String format, String language, int speed, IResponseCallback callback) {
        this.text = text;
        this.speaker = speaker;
        this.format = format;
        this.language = language;
        this.speed = speed;
        this.callback = callback;
    }
}
