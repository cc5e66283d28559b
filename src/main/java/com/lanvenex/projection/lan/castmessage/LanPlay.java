/*
 * Builds the LAN "play_control" message that asks the TV to open and play a video. The base
 * message is built from the same video, phone and uuid, and this class then adds the play state,
 * the video part and the user part.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.util.ProjectionPlayStatus;
import com.lanvenex.projection.lan.LanBaseMessage;

/**
 * Asks the TV to open and play a video, with the phone's user.
 */
public class LanPlay extends LanBaseMessage {

    /**
     * Starts as OPEN_PLAY, so a new message asks the TV to open playback unless the field is
     * changed before sending.
     */
    public String state = ProjectionPlayStatus.OPEN_PLAY;

    public LanVideoInfo videoInfo;

    public LanUserInfo userInfo;

    public LanPlay(@NonNull TsVideoInfo tsVideoInfo, @NonNull PhoneInfo phoneInfo, @Nullable String uuid) {
        super(tsVideoInfo, phoneInfo, uuid);
        // Set after super, so it replaces any command the base constructor wrote.
        head.cmd = "play_control";
        videoInfo = new LanVideoInfo(tsVideoInfo);
        userInfo = new LanUserInfo(phoneInfo);
    }
}
