/*
 * Forwards the player's frame-capture results to the listener manager and logs each one. On
 * success only id, width, height and bitmap are passed on. sec is dropped and times is only
 * logged. Nothing is sent when no listener manager is set.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerCaptureListener;

class TVKMediaPlayerManager$27 implements PlayerCaptureListener {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$27(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCaptureSucceed(int id, long sec, int width, int height, Bitmap bitmap, long times) {
        TVKLogUtil.i(this.manager.logTag, "onCaptureSucceed , id: " + id + ", width: " + width + " height: " + height + ", times: " + times);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCaptureImageSucceed(this.manager, id, width, height, bitmap);
        }
    }

    @Override
    public void onCaptureFailed(int id, int errCode) {
        TVKLogUtil.e(this.manager.logTag, "onCaptureFailed , id: " + id + ", errCode: " + errCode);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCaptureImageFailed(this.manager, id, errCode);
        }
    }
}
