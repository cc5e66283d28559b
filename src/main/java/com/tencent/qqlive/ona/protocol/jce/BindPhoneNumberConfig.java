/*
 * Holds the settings for a phone-number binding prompt: an on/off switch, a tips type, title and
 * message text, two H5 URLs and an interval, serialized with JCE on tags 0 to 6. Only
 * needBindSwitch on tag 0 is required when reading. writeTo always emits the boolean and the two
 * ints and skips null strings. readFrom reads tags 1 to 6 as optional, so a stream carrying only
 * tag 0 still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BindPhoneNumberConfig extends JceStruct {
    public boolean needBindSwitch = false;
    public int tipsType = 0;
    public String tipsTitle = "";
    public String tipsMessage = "";
    public String loginBindH5Url = "";
    public String downloadBindH5Url = "";
    /**
     * The default of 7 survives decoding when tag 6 is absent, because readFrom passes the field's
     * own value as the fallback. For example, on a fresh instance a stream holding only tags 0 and
     * 1 leaves it at 7.
     */
    public int downloadTipsInterval = 7;

    public BindPhoneNumberConfig() {
    }

    public BindPhoneNumberConfig(boolean needBindSwitch, int tipsType, String tipsTitle, String tipsMessage, String loginBindH5Url, String downloadBindH5Url, int downloadTipsInterval) {
        this.needBindSwitch = needBindSwitch;
        this.tipsType = tipsType;
        this.tipsTitle = tipsTitle;
        this.tipsMessage = tipsMessage;
        this.loginBindH5Url = loginBindH5Url;
        this.downloadBindH5Url = downloadBindH5Url;
        this.downloadTipsInterval = downloadTipsInterval;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.needBindSwitch, 0);
        jceOutputStream.write(this.tipsType, 1);
        if (this.tipsTitle != null) {
            jceOutputStream.write(this.tipsTitle, 2);
        }
        if (this.tipsMessage != null) {
            jceOutputStream.write(this.tipsMessage, 3);
        }
        if (this.loginBindH5Url != null) {
            jceOutputStream.write(this.loginBindH5Url, 4);
        }
        if (this.downloadBindH5Url != null) {
            jceOutputStream.write(this.downloadBindH5Url, 5);
        }
        jceOutputStream.write(this.downloadTipsInterval, 6);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.needBindSwitch = jceInputStream.read(this.needBindSwitch, 0, true);
        // tipsType is optional on read but written unconditionally, since an int cannot be null.
        this.tipsType = jceInputStream.read(this.tipsType, 1, false);
        this.tipsTitle = jceInputStream.readString(2, false);
        this.tipsMessage = jceInputStream.readString(3, false);
        this.loginBindH5Url = jceInputStream.readString(4, false);
        this.downloadBindH5Url = jceInputStream.readString(5, false);
        this.downloadTipsInterval = jceInputStream.read(this.downloadTipsInterval, 6, false);
    }
}
