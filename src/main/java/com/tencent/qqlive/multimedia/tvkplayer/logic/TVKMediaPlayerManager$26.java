package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.DecryptIoListener;

/**
 * Routes the player's encrypted-file IO to the factory's encrypt file IO. Any exception, including
 * one from a missing IO object, is logged and returned as 0, so callers cannot tell a failure from
 * a real zero result.
 */
class TVKMediaPlayerManager$26 implements DecryptIoListener {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$26(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public long decryptIOOpen(String str) {
        try {
            return TVKFactoryManager.getEncryptFileIO().decryptIOOpen(str);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
            return 0L;
        }
    }

    @Override
    public long decryptIORead(String str, byte[] bArr, int i, long j) {
        try {
            return TVKFactoryManager.getEncryptFileIO().decryptIORead(str, bArr, i, j);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
            return 0L;
        }
    }

    @Override
    public long decryptIOClose(String str) {
        try {
            return TVKFactoryManager.getEncryptFileIO().decryptIOClose(str);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
            return 0L;
        }
    }
}
