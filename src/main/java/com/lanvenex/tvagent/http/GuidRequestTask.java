/*
 * Runnable that wraps a prepared GuidRequestPacket in a GuidRequest and sends it through
 * HttpHelper, passing the stored callback in a BaseResponse.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.tvagent.util.guid.GuidRequestPacket;

public final class GuidRequestTask implements Runnable {
    public final GuidRequestPacket packet;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        GuidRequestPacket packet_1 = packet;
        IResponseCallback callback_1 = callback;
        // The packet object itself is handed on, so it must be fully built before run is called.
        GuidRequest request = new GuidRequest(packet_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public GuidRequestTask(GuidRequestPacket packet, IResponseCallback callback) {
        this.packet = packet;
        this.callback = callback;
    }
}
