/*
 * JCE message for one barrage entry. seq and msgid come first, followed by the text, the portrait,
 * three VIP values and a background picture and color, under tags 0 to 8. writeTo and readFrom
 * must use the same tag for each field, and the peer must agree on that numbering.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class BarrageMsgData extends JceStruct {
    public long seq = 0;
    public long msgid = 0;
    public String sBarrageMsg = "";
    public String sUserPortrait = "";
    public int isAnnualvip = 0;
    public int vipLevel = 0;
    public int isVip = 0;
    public String sDanmuBackHeadPicURL = "";
    public String sDanmuBackColor = "";

    public BarrageMsgData() {
    }

    public BarrageMsgData(long seq, long msgid, String sBarrageMsg,
            String sUserPortrait, int isAnnualvip, int vipLevel, int isVip,
            String sDanmuBackHeadPicURL, String sDanmuBackColor) {
        this.seq = seq;
        this.msgid = msgid;
        this.sBarrageMsg = sBarrageMsg;
        this.sUserPortrait = sUserPortrait;
        this.isAnnualvip = isAnnualvip;
        this.vipLevel = vipLevel;
        this.isVip = isVip;
        this.sDanmuBackHeadPicURL = sDanmuBackHeadPicURL;
        this.sDanmuBackColor = sDanmuBackColor;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(seq, 0);
        jce.write(msgid, 1);
        // Null strings are skipped rather than written, so the reader sees those tags as absent
        // instead of the writer failing on a null.
        if (sBarrageMsg != null) {
            jce.write(sBarrageMsg, 2);
        }
        if (sUserPortrait != null) {
            jce.write(sUserPortrait, 3);
        }
        jce.write(isAnnualvip, 4);
        jce.write(vipLevel, 5);
        jce.write(isVip, 6);
        if (sDanmuBackHeadPicURL != null) {
            jce.write(sDanmuBackHeadPicURL, 7);
        }
        if (sDanmuBackColor != null) {
            jce.write(sDanmuBackColor, 8);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        // Numeric fields pass their current value as the default, so a missing tag keeps 0 or
        // whatever was set before.
        this.seq = jce.read(seq, 0, false);
        this.msgid = jce.read(msgid, 1, false);
        // Strings take whatever readString returns, with no default passed in, so unlike the
        // numeric fields the "" initial value is not kept when a tag is missing.
        this.sBarrageMsg = jce.readString(2, false);
        this.sUserPortrait = jce.readString(3, false);
        this.isAnnualvip = jce.read(isAnnualvip, 4, false);
        this.vipLevel = jce.read(vipLevel, 5, false);
        this.isVip = jce.read(isVip, 6, false);
        this.sDanmuBackHeadPicURL = jce.readString(7, false);
        this.sDanmuBackColor = jce.readString(8, false);
    }


}
