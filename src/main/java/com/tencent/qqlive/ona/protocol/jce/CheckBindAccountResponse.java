/*
 * Carries an error code, an isVip flag and three tip strings under JCE tags 0 to 4, and only the
 * error code is required when reading. Strings that are null are skipped on write, which the
 * reader tolerates because their tags are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindAccountResponse extends JceStruct {
    public int errCode = 0;
    /**
     * Defaults to true. Because tag 1 is optional and readFrom passes the current value as the
     * fallback, a stream without tag 1 leaves isVip true.
     */
    public boolean isVip = true;
    public String playerTips = "";
    public String tabTips = "";
    public String text = "";

    public CheckBindAccountResponse() {
    }

    /**
     * Parameter order matches tag order (text 2, tabTips 3, playerTips 4), not the order the
     * fields are declared.
     */
    public CheckBindAccountResponse(int errCode, boolean isVip, String text, String tabTips, String playerTips) {
        this.errCode = errCode;
        this.isVip = isVip;
        this.text = text;
        this.tabTips = tabTips;
        this.playerTips = playerTips;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.isVip, 1);
        if (this.text != null) {
            jceOutputStream.write(this.text, 2);
        }
        if (this.tabTips != null) {
            jceOutputStream.write(this.tabTips, 3);
        }
        if (this.playerTips != null) {
            jceOutputStream.write(this.playerTips, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.isVip = jceInputStream.read(this.isVip, 1, false);
        this.text = jceInputStream.readString(2, false);
        this.tabTips = jceInputStream.readString(3, false);
        this.playerTips = jceInputStream.readString(4, false);
    }
}
