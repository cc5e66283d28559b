package com.lanvenex.tvagent.ability.xiaowei.voip.api;

public interface VoipCommandCallback {

    /**
     * Codes for the first onResult argument: zero means handled and one means unhandled.
     */
    int RESULT_HANDLED = 0;
    int RESULT_UNHANDLED = 1;

    /**
     *
     * @param result indicates whether the command has been handled by VoipService
     *               RESULT_HANDLED : the command has been handled by VoipService
     *               RESULT_UNHANDLED : the command has not been handled by VoipService
     * @param outResult the out result
     */
    void onResult(int result, String outResult);
}
