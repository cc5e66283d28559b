/*
 * Holds three counters for a star chat room and copies them to and from JCE tags 1 to 3; no tag 0
 * is used.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveStarChatRoomInfo extends JceStruct {
    public long noticeCount;
    public long interactiveCount;
    public long joinCount;

    public LiveStarChatRoomInfo() {
        this.noticeCount = 0;
        this.interactiveCount = 0;
        this.joinCount = 0;
    }

    public LiveStarChatRoomInfo(long noticeCount, long interactiveCount, long joinCount) {
        this.noticeCount = noticeCount;
        this.interactiveCount = interactiveCount;
        this.joinCount = joinCount;
    }

    public void writeTo(JceOutputStream _os) {
        // All three counters are written every time, even when zero, because primitives have no
        // null state.
        _os.write(this.noticeCount, 1);
        _os.write(this.interactiveCount, 2);
        _os.write(this.joinCount, 3);
    }

    public void readFrom(JceInputStream _is) {
        // Each read is optional and passes the current value as its default, so a missing tag
        // keeps whatever the counter held, which is 0 on a fresh object.
        this.noticeCount = _is.read(this.noticeCount, 1, false);
        this.interactiveCount = _is.read(this.interactiveCount, 2, false);
        this.joinCount = _is.read(this.joinCount, 3, false);
    }
}
