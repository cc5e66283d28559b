/*
 * Profile request with an optional id at tag 0 and an optional nested STStarInfo at tag 1. Each is
 * written only when non-null and read without being required, with the static instance as the
 * decoding template for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveUserProfileRequest extends JceStruct {
    static STStarInfo cache_starInfo = new STStarInfo();
    public String pid;
    public STStarInfo starInfo;

    public LiveUserProfileRequest() {
        this.pid = "";
        // Unlike pid, starInfo starts null, so a default request writes only tag 0.
        this.starInfo = null;
    }

    public LiveUserProfileRequest(String pid, STStarInfo starInfo) {
        this.pid = pid;
        this.starInfo = starInfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.pid != null) {
            _os.write(this.pid, 0);
        }
        if (this.starInfo != null) {
            _os.write(this.starInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, false);
        this.starInfo = (STStarInfo) _is.read(cache_starInfo, 1, false);
    }
}
