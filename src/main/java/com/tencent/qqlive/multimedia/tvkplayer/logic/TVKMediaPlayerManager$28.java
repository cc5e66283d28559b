package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

/**
 * Passes second-buffer and seek-buffer callbacks to the manager. Notifications are posted to its
 * event handler rather than sent inline.
 */
class TVKMediaPlayerManager$28
implements TVKSecondBufferCheck$SecondBufferMsgLis {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$28(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void secondBufferStart(long startTime, long position) {
        // The runnable's constructor takes position before startTime, the reverse of this method's
        // parameters. Keep that order when editing.
        this.owner.eventHandler.post(new TVKMediaPlayerManager$28$1(this, position, startTime));
    }

    @Override
    public void secondBufferStop(long time) {
        this.owner.eventHandler.post(new TVKMediaPlayerManager$28$2(this));
        TVKLogUtil.i(this.owner.logTag, "secondbuffercheck, second buffer stop.");
        // isAudioSwitched changes at once on the calling thread, while the posted event reaches
        // listeners later.
        this.owner.isAudioSwitched = false;
    }

    @Override
    public void seekBufferStart(long time) {
        this.owner.eventHandler.post(new TVKMediaPlayerManager$28$3(this));
        TVKLogUtil.i(this.owner.logTag, "secondbuffercheck, seek buffer start.");
        this.owner.isAudioSwitched = true;
    }

    @Override
    public void seekBufferStop(long time) {
        this.owner.eventHandler.post(new TVKMediaPlayerManager$28$4(this));
        TVKLogUtil.i(this.owner.logTag, "secondbuffercheck, seek buffer stop.");
        this.owner.isAudioSwitched = false;
    }

    @Override
    public long getCurrentPos() {
        // Returns 0 when there is no player or the query throws, so callers never receive an
        // exception.
        try {
            if (this.owner.playerBase != null) {
                long position = this.owner.playerBase.getCurrentPosition();
                return position;
            }
            return 0L;
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.owner.logTag, exception);
            return 0L;
        }
    }

    @Override
    public long getDuration() {
        try {
            if (this.owner.playerBase != null) {
                long duration = this.owner.playerBase.getDuration();
                return duration;
            }
            return 0L;
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.owner.logTag, exception);
            return 0L;
        }
    }
}
