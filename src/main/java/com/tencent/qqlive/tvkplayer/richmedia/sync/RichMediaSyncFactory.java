/*
 * Each call builds a new RichMediaSynchronizerImpl from the given context, and nothing is cached
 * between calls.
 */
package com.tencent.qqlive.tvkplayer.richmedia.sync;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.richmedia.impl.RichMediaSynchronizerImpl;

/**
 * Rich Media 同步器工厂
 **/
public class RichMediaSyncFactory {

    public static RichMediaSync create(Context context) {
        return new RichMediaSynchronizerImpl(context);
    }
}
