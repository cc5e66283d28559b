/*
 * Builds a play_control LAN message that carries a playback state and an empty video info for
 * callers to fill.
 */
package com.lanvenex.projection.lan.castmessage;

import com.lanvenex.projection.lan.LanBaseMessage;

public class LanPlayControl extends LanBaseMessage {

    public String state = "idle";

    public LanVideoInfo videoInfo;

    public LanPlayControl(String state) {
        head.cmd = "play_control";
        this.state = state;
        videoInfo = new LanVideoInfo();
    }
}
