/*
 * Runnable that requests the config named by configName through HttpHelper, handing the stored
 * callback to a new BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class ConfigRequestTask implements Runnable {
    public final String configName;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String configName_1 = configName;
        IResponseCallback callback_1 = callback;
        // configName is passed on unchanged; this task does not check it for null or empty.
        ConfigRequest request = new ConfigRequest(configName_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public ConfigRequestTask(String configName, IResponseCallback callback) {
        this.configName = configName;
        this.callback = callback;
    }
}
