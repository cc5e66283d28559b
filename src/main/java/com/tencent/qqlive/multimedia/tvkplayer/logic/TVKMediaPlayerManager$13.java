/*
 * Runnable that reads the current position once, then runs the permission-timeout check,
 * remaining-time update, buffering-time accumulation and progress report in that order, passing
 * the same position where a step takes one. An exception in any step is logged, and the steps
 * after it are skipped.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$13 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$13(final TVKMediaPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        final long currentPosition = this.manager.getCurrentPosition();
        try {
            TVKMediaPlayerManager.checkPermissionTimeout(this.manager, currentPosition);
            this.manager.updateRemainTime();
            this.manager.accumulateBufferingTime();
            TVKMediaPlayerManager.reportProgress(this.manager, currentPosition);
        }
        catch (Exception ex) {
            TVKLogUtil.e(this.manager.logTag, ex);
        }
    }
}
