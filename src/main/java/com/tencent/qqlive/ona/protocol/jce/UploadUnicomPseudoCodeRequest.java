/*
 * Sends device info and a pseudo code string, plus two integers, as a JCE struct at tags 0 to 3.
 * The two strings are required when decoding, and the integers are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUnicomPseudoCodeRequest extends JceStruct {
    public int carrier;
    public String deviceInfo;
    public int delUserMob;
    public String pseudoCode;

    public UploadUnicomPseudoCodeRequest() {
        this.deviceInfo = "";
        this.pseudoCode = "";
        this.carrier = 0;
        this.delUserMob = 0;
    }

    public UploadUnicomPseudoCodeRequest(String deviceInfo, String pseudoCode, int carrier, int delUserMob) {
        this.deviceInfo = "";
        this.pseudoCode = "";
        this.carrier = 0;
        this.delUserMob = 0;
        this.deviceInfo = deviceInfo;
        this.pseudoCode = pseudoCode;
        this.carrier = carrier;
        this.delUserMob = delUserMob;
    }

    public void writeTo(JceOutputStream _os) {
        // Neither string is null-checked before writing, so both must be non-null before writeTo
        // is called; readFrom also requires both.
        _os.write(this.deviceInfo, 0);
        _os.write(this.pseudoCode, 1);
        _os.write(this.carrier, 2);
        _os.write(this.delUserMob, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.deviceInfo = _is.readString(0, true);
        this.pseudoCode = _is.readString(1, true);
        // An absent carrier or delUserMob keeps the field's current value, which is 0 after the
        // no-arg constructor.
        this.carrier = _is.read(this.carrier, 2, false);
        this.delUserMob = _is.read(this.delUserMob, 3, false);
    }
}
