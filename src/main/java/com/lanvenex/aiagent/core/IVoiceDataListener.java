/*
 * Callback receiving audio bytes together with a volume value and a worker name.
 */
package com.lanvenex.aiagent.core;

public interface IVoiceDataListener {
    void onGetVoiceData(String worker, byte[] data, float volume);
}
