/*
 * Listener called by the second-buffer checker. Each buffer start or stop callback posts a
 * runnable to the manager's event handler, so the notification runs there. The seek callbacks also
 * toggle the manager's isAudioSwitched flag. The checker can poll the current position and
 * duration, which are read straight from the manager's player base.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$28
implements TVKSecondBufferCheck.SecondBufferMsgLis {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$28(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void secondBufferStart(long startTime, long position) {
        this.manager.eventHandler.post(new TVKMediaPlayerManager$28$1(this, position, startTime));
    }

    @Override
    public void secondBufferStop(long time) {
        this.manager.eventHandler.post(new TVKMediaPlayerManager$28$2(this));
        TVKLogUtil.i(this.manager.logTag, "secondbuffercheck, second buffer stop.");
        // Cleared here as well as at seek-buffer stop, so either stop resets the flag, while
        // second-buffer start leaves it unchanged.
        this.manager.isAudioSwitched = false;
    }

    @Override
    public void seekBufferStart(long time) {
        this.manager.eventHandler.post(new TVKMediaPlayerManager$28$3(this));
        TVKLogUtil.i(this.manager.logTag, "secondbuffercheck, seek buffer start.");
        // Set only while a seek buffer runs; seekBufferStop and secondBufferStop clear it again.
        this.manager.isAudioSwitched = true;
    }

    @Override
    public void seekBufferStop(long time) {
        this.manager.eventHandler.post(new TVKMediaPlayerManager$28$4(this));
        TVKLogUtil.i(this.manager.logTag, "secondbuffercheck, seek buffer stop.");
        this.manager.isAudioSwitched = false;
    }

    @Override
    public long getCurrentPos() {
        // Returns 0 both when no player base exists and when the player throws, so callers cannot
        // tell these cases from a real position of zero.
        try {
            if (this.manager.playerBase != null) {
                long position = this.manager.playerBase.getCurrentPosition();
                return position;
            }
            return 0L;
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.manager.logTag, exception);
            return 0L;
        }
    }

    @Override
    public long getDuration() {
        try {
            if (this.manager.playerBase != null) {
                long duration = this.manager.playerBase.getDuration();
                return duration;
            }
            return 0L;
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.manager.logTag, exception);
            return 0L;
        }
    }
}
