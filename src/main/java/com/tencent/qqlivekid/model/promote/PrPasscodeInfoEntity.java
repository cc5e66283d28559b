/*
 * Carries a passcode and its segment as two plain string fields with getters and setters.
 */
package com.tencent.qqlivekid.model.promote;

public class PrPasscodeInfoEntity {
    private String passcode;
    private String passcode_segment;

    public String getPasscode() {
        return passcode;
    }

    public String getPasscode_segment() {
        return passcode_segment;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setPasscode_segment(String passcode_segment) {
        this.passcode_segment = passcode_segment;
    }
}
