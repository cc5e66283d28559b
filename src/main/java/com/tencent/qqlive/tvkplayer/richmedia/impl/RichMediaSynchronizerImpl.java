package com.tencent.qqlive.tvkplayer.richmedia.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.richmedia.sync.RichMediaSync;
import com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizer;

/**
 * The player's rich media sync. The player engine offers no rich media synchronizer, so it works
 * on a NoopRichMediaSynchronizer: a source can be loaded and prepared, but it never becomes
 * prepared.
 */
public class RichMediaSynchronizerImpl implements RichMediaSync {

    private final ITPRichMediaSynchronizer mSynchronizer = new NoopRichMediaSynchronizer();
    private PrepareListener mPrepareListener;
    private String mSource;
    private boolean mPrepared;

    public RichMediaSynchronizerImpl(Context context) {
    }

    @Override
    public void setPrepareListener(PrepareListener prepareListener) {
        mPrepareListener = prepareListener;
    }

    @Override
    public void loadSource(@NonNull String richMediaSource) {
        mSource = richMediaSource;
        mPrepared = false;
        mSynchronizer.setRichMediaSource(richMediaSource);
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void prepare() {
        if (mSource != null) {
            mSynchronizer.prepareAsync();
        }
    }

    @Override
    public void clearSource() {
        mSource = null;
        mPrepared = false;
        mSynchronizer.reset();
    }

    @Override
    public void stopSync() {
        mSynchronizer.release();
    }

    @Override
    public ITPRichMediaSynchronizer getSynchronizer() {
        return mSynchronizer;
    }
}
