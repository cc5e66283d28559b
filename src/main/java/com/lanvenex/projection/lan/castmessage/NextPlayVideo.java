/*
 * Builds the LAN "next_video" message that names the video the TV plays after the current one. It
 * carries the same video and user parts as LanPlay but no play state.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.lan.LanBaseMessage;

/**
 * Tells the TV which video to play after the current one.
 */
public class NextPlayVideo extends LanBaseMessage {

    public LanVideoInfo videoInfo;

    public LanUserInfo userInfo;

    public NextPlayVideo(@NonNull TsVideoInfo tsVideoInfo, @NonNull PhoneInfo phoneInfo, @Nullable String uuid) {
        super(tsVideoInfo, phoneInfo, uuid);
        // Set after super, so this command replaces any command the base constructor wrote.
        head.cmd = "next_video";
        videoInfo = new LanVideoInfo(tsVideoInfo);
        userInfo = new LanUserInfo(phoneInfo);
    }
}
