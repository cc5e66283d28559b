package com.tencent.qqlivekid.view.widget;

import android.widget.SeekBar;

/**
 * The listener a BanSeekBar sets on itself until a caller sets its own: hands each change on to the
 * bar's seekBarListener, when there is one.
 */
class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final BanSeekBar mBar;

    SeekChangeListener(BanSeekBar bar) {
        mBar = bar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mBar.seekBarListener != null) {
            mBar.seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mBar.seekBarListener != null) {
            mBar.seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mBar.seekBarListener != null) {
            mBar.seekBarListener.onStopTrackingTouch(seekBar);
        }
    }
}
