package com.renvatro.ivsdk;

import org.json.JSONObject;

/**
 * What the interactive video view asks of and tells the player.
 */
public interface IVViewListener {
    long getPlayerCurrentTime();

    void ctrlPlayer(String action);

    void seekToTime(long time);

    void onError(String errorInfo);

    void onProtocol(JSONObject protocol);

    void onEventStateChanged(String eventName, String eventState, long time);

    /** state is one of the ViewState values. */
    void onIVViewStateChanged(String state, String data);

    void onIVViewClick(String data);
}
