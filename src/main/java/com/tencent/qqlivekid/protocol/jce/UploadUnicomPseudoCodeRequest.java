/*
 * Carries device info, a pseudo code and two int flags (carrier and delUserMob) in JCE under tags
 * 0 to 3. readFrom requires the first two tags and treats the ints as optional. writeTo writes all
 * four fields with no null checks.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUnicomPseudoCodeRequest extends JceStruct {
    public String deviceInfo = "";
    public String pseudoCode = "";
    public int carrier = 0;
    public int delUserMob = 0;

    public UploadUnicomPseudoCodeRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required, so a stream lacking either one cannot be decoded.
        this.deviceInfo = jceInputStream.readString(0, true);
        this.pseudoCode = jceInputStream.readString(1, true);
        // The current values are passed in as defaults. For example, a fresh object with no tag 2
        // keeps carrier 0.
        this.carrier = jceInputStream.read(this.carrier, 2, false);
        this.delUserMob = jceInputStream.read(this.delUserMob, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Nothing here is checked for null, so all four tags are always emitted, matching the two
        // strings readFrom requires.
        jceOutputStream.write(this.deviceInfo, 0);
        jceOutputStream.write(this.pseudoCode, 1);
        jceOutputStream.write(this.carrier, 2);
        jceOutputStream.write(this.delUserMob, 3);
    }

    public UploadUnicomPseudoCodeRequest(String deviceInfo, String pseudoCode, int carrier, int delUserMob) {
        this.deviceInfo = deviceInfo;
        this.pseudoCode = pseudoCode;
        this.carrier = carrier;
        this.delUserMob = delUserMob;
    }
}
