/*
 * Describes one gift tied to a star account and converts it to and from JCE tags 0 to 10. The gift
 * has ids, a price, a count, a unit, display strings and effect data. Every tag is optional:
 * writeTo skips any string field that is null and always writes the three integers. readFrom
 * leaves an integer at its current value when its tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMGiftInfo extends JceStruct {
    public int dwStarAccountType = 0;
    public int dwToolCount = 0;
    public int dwToolPrice = 0;
    public String strEffectId = "";
    public String strGiftId = "";
    public String strGiftName = "";
    public String strSpecialEffects = "";
    public String strStarAccountId = "";
    public String strStarHeadUrl = "";
    public String strStarNick = "";
    public String strToolUnit = "";

    public DMGiftInfo() {
    }

    /**
     * Parameter order follows tag order, not the alphabetical field declarations. Passing values
     * in field order would put them in the wrong fields; the three ints sit at positions 1, 4 and
     * 9 (account type, price, count).
     */
    public DMGiftInfo(int dwStarAccountType, String strStarAccountId, String strGiftId, int dwToolPrice, String strEffectId, String strStarHeadUrl, String strStarNick, String strGiftName, int dwToolCount, String strToolUnit, String strSpecialEffects) {
        this.dwStarAccountType = dwStarAccountType;
        this.strStarAccountId = strStarAccountId;
        this.strGiftId = strGiftId;
        this.dwToolPrice = dwToolPrice;
        this.strEffectId = strEffectId;
        this.strStarHeadUrl = strStarHeadUrl;
        this.strStarNick = strStarNick;
        this.strGiftName = strGiftName;
        this.dwToolCount = dwToolCount;
        this.strToolUnit = strToolUnit;
        this.strSpecialEffects = strSpecialEffects;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dwStarAccountType, 0);
        // A null string is omitted rather than written, so the peer sees that tag as absent.
        if (this.strStarAccountId != null) {
            jceOutputStream.write(this.strStarAccountId, 1);
        }
        if (this.strGiftId != null) {
            jceOutputStream.write(this.strGiftId, 2);
        }
        jceOutputStream.write(this.dwToolPrice, 3);
        if (this.strEffectId != null) {
            jceOutputStream.write(this.strEffectId, 4);
        }
        if (this.strStarHeadUrl != null) {
            jceOutputStream.write(this.strStarHeadUrl, 5);
        }
        if (this.strStarNick != null) {
            jceOutputStream.write(this.strStarNick, 6);
        }
        if (this.strGiftName != null) {
            jceOutputStream.write(this.strGiftName, 7);
        }
        jceOutputStream.write(this.dwToolCount, 8);
        if (this.strToolUnit != null) {
            jceOutputStream.write(this.strToolUnit, 9);
        }
        if (this.strSpecialEffects != null) {
            jceOutputStream.write(this.strSpecialEffects, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dwStarAccountType = jceInputStream.read(this.dwStarAccountType, 0, false);
        // When this tag is absent, readString yields null, not the empty-string default. Code
        // reading a decoded object should therefore allow null in every string field.
        this.strStarAccountId = jceInputStream.readString(1, false);
        this.strGiftId = jceInputStream.readString(2, false);
        this.dwToolPrice = jceInputStream.read(this.dwToolPrice, 3, false);
        this.strEffectId = jceInputStream.readString(4, false);
        this.strStarHeadUrl = jceInputStream.readString(5, false);
        this.strStarNick = jceInputStream.readString(6, false);
        this.strGiftName = jceInputStream.readString(7, false);
        this.dwToolCount = jceInputStream.read(this.dwToolCount, 8, false);
        this.strToolUnit = jceInputStream.readString(9, false);
        this.strSpecialEffects = jceInputStream.readString(10, false);
    }
}
