/*
 * Routes the player's encrypted-file open, read and close calls, keyed by path, to the factory's
 * encrypt file IO. Each method catches any Exception, logs it and returns 0. A failure, including
 * a missing IO object, therefore reaches the player as a 0 result rather than as an exception.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.DecryptIoListener;

class TVKMediaPlayerManager$26 implements DecryptIoListener {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$26(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public long decryptIOOpen(String path) {
        try {
            return TVKFactoryManager.getEncryptFileIO().decryptIOOpen(path);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
            return 0L;
        }
    }

    /**
     * Reads into the caller's buffer, passing size and offset through unchanged. The return value
     * is whatever decryptIORead reports, or 0 on exception.
     */
    @Override
    public long decryptIORead(String path, byte[] buffer, int size, long offset) {
        try {
            return TVKFactoryManager.getEncryptFileIO().decryptIORead(path, buffer, size, offset);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
            return 0L;
        }
    }

    @Override
    public long decryptIOClose(String path) {
        try {
            return TVKFactoryManager.getEncryptFileIO().decryptIOClose(path);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
            return 0L;
        }
    }
}
