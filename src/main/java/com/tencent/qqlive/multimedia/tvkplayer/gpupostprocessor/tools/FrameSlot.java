package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

/**
 * One frame's place in a CircleBuffer, which owns it.
 */
public class FrameSlot {
    private final CircleBuffer mOwner;

    public FrameSlot(CircleBuffer owner) {
        mOwner = owner;
    }
}
