package com.tencent.qqlive.route.v3.support;

/**
 * The app's protocol settings: which framing protocol buffer requests use.
 */
public class IProtocolConfigBundle {
    /** How protocol buffer requests are framed: over QMF or over tRPC. */
    public enum PB_CHANNEL_MODE {
        QMF_PB,
        TRPC_PB
    }

    public PB_CHANNEL_MODE pb_channel_mode = PB_CHANNEL_MODE.QMF_PB;
}
