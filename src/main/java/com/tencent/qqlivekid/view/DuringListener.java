package com.tencent.qqlivekid.view;

/**
 * Told by a DuringControlBar each time a dot is selected, with the duration that dot stands for.
 */
public interface DuringListener {
    void onDuringChanged(long during);
}
