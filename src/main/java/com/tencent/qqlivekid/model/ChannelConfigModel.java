/*
 * Describes one channel's time window, the channel ids it covers and a set of off switches; Gson
 * maps the hyphenated keys through @SerializedName, while OperationConfigModel.build sets the same
 * fields by hand. All switches start false.
 */
package com.tencent.qqlivekid.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChannelConfigModel {
    @SerializedName("begin-time")
    public String begin_time;
    @SerializedName("end-time")
    public String end_time;
    public ArrayList<String> channel_id;
    @SerializedName("sys-push-call-off")
    public boolean sys_push_call_off = false;
    @SerializedName("sys-voice-call-off")
    public boolean sys_voice_call_off = false;
    @SerializedName("download-off")
    public boolean download_off = false;
    @SerializedName("fullscreen-lock-off")
    public boolean fullscreen_lock_off = false;
    @SerializedName("bluetooth-option-off")
    public boolean bluetooth_option_off;
    @SerializedName("sys-call-return-home-off")
    public boolean sys_call_return_home_off;
    @SerializedName("time-warning-default-off")
    public boolean time_warning_default_off;
    @SerializedName("speech-off")
    public boolean speech_off;

    /**
     * Creates the list on first use; duplicates and any value, including null, are appended as
     * given.
     */
    public void addChannel_id(String id) {
        if (channel_id == null) {
            channel_id = new ArrayList<>();
        }
        channel_id.add(id);
    }
}
