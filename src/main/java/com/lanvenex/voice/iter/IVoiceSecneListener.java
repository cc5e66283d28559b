package com.lanvenex.voice.iter;

import android.content.Intent;

/**
 * A page taking part in the voice scene protocol: it tells its scene when queried and executes
 * the commands matched in it.
 */
public interface IVoiceSecneListener {
    /** The scene JSON of the page, as made by VoiceJsonUtil.makeScenceJson. */
    String onVoiceQuery();

    /** Executes the command in the intent's "_command" extra. */
    void onVoiceExecute(Intent intent);
}
