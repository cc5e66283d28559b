/*
 * Carries a single school id as a JCE struct under tag 0, which readFrom marks as required, so
 * input lacking it is rejected rather than leaving the field empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelectedSchoolRequest extends JceStruct {
    public String selectedSchoolId = "";

    public SelectedSchoolRequest(String selectedSchoolId) {
        this.selectedSchoolId = selectedSchoolId;
    }

    public SelectedSchoolRequest() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.selectedSchoolId, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.selectedSchoolId = jceInputStream.readString(0, true);
    }
}
