/*
 * Serializes a show-tip flag under JCE tag 0 and its text under tag 1; the flag defaults to true,
 * while the text defaults to empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTipItem extends JceStruct {
    public String adTipText = "";
    public boolean isShowAdTip = true;

    public AdTipItem() {
    }

    public AdTipItem(boolean isShowAdTip, String adTipText) {
        this.isShowAdTip = isShowAdTip;
        this.adTipText = adTipText;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current flag, which is true on a fresh instance, is passed as the read's default
        // value.
        this.isShowAdTip = jceInputStream.read(this.isShowAdTip, 0, false);
        this.adTipText = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isShowAdTip, 0);
        // Only the text is null-checked, so the boolean is always written.
        if (this.adTipText != null) {
            jceOutputStream.write(this.adTipText, 1);
        }
    }
}
