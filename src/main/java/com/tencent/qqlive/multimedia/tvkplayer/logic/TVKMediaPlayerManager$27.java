package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerCaptureListener;

class TVKMediaPlayerManager$27 implements PlayerCaptureListener {
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$27(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    @Override
    public void onCaptureSucceed(int i, long j, int i2, int i3, Bitmap bitmap, long j2) {
        TVKLogUtil.i(this.this$0.logTag, "onCaptureSucceed , id: " + i + ", width: " + i2 + " height: " + i3 + ", times: " + j2);
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onCaptureImageSucceed(this.this$0, i, i2, i3, bitmap);
        }
    }

    @Override
    public void onCaptureFailed(int i, int i2) {
        TVKLogUtil.e(this.this$0.logTag, "onCaptureFailed , id: " + i + ", errCode: " + i2);
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onCaptureImageFailed(this.this$0, i, i2);
        }
    }
}
