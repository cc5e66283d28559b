/*
 * Runnable that sends one voice request for a session, carrying audio bytes, extra bytes and a
 * final flag, with the stored callback wrapped in a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class VoiceRequestTask implements Runnable {
    public final String sessionId;
    public final byte[] audioData;
    public final byte[] extraData;
    public final boolean isFinal;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String sessionId_1 = sessionId;
        byte[] audioData_1 = audioData;
        byte[] extraData_1 = extraData;
        boolean final_1 = isFinal;
        IResponseCallback callback_1 = callback;
        VoiceRequest request = new VoiceRequest(sessionId_1, audioData_1, extraData_1, final_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public VoiceRequestTask(String sessionId, byte[] audioData, byte[] extraData, boolean isFinal, IResponseCallback callback) {
        this.sessionId = sessionId;
        // The arrays are kept by reference, not copied, so changes the caller makes to them before
        // run reach the request.
        this.audioData = audioData;
        this.extraData = extraData;
        this.isFinal = isFinal;
        this.callback = callback;
    }
}
