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
    public void onCaptureSucceed(int i, long j, int i2, int i3, Bitmap bitmap, long j2) {
        TVKLogUtil.i(this.manager.logTag, "onCaptureSucceed , id: " + i + ", width: " + i2 + " height: " + i3 + ", times: " + j2);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCaptureImageSucceed(this.manager, i, i2, i3, bitmap);
        }
    }

    @Override
    public void onCaptureFailed(int i, int i2) {
        TVKLogUtil.e(this.manager.logTag, "onCaptureFailed , id: " + i + ", errCode: " + i2);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCaptureImageFailed(this.manager, i, i2);
        }
    }
}
