/*
 * Response holding an error code and a profile integer at JCE tags 0 and 1. Both are always
 * written and both are required on read, so a stream lacking either one cannot be decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveUserProfileResponse extends JceStruct {
    public int errCode;
    public int userProfile;

    public LiveUserProfileResponse() {
        this.errCode = 0;
        this.userProfile = 0;
    }

    public LiveUserProfileResponse(int errCode, int userProfile) {
        this.errCode = errCode;
        this.userProfile = userProfile;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.userProfile, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.userProfile = _is.read(this.userProfile, 1, true);
    }
}
