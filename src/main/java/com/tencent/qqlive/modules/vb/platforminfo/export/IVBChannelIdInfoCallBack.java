package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * Told when the channel id changes.
 */
public interface IVBChannelIdInfoCallBack {
    void onChannelIdInfoUpdated(int channelId);
}
