/*
 * Holds one coin spend entry with an activity id, a count, a description and a price, and converts
 * it to and from JCE tagged binary. All four tags (0 to 3) are required on read and are written
 * with no null checks. These are the same tags CoinConsumeItem uses, and that class adds an
 * optional imgUrl at tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoinComsumeItem extends JceStruct {
    public String strActivityId;
    public int count;

    public CoinComsumeItem() {
        this.strActivityId = "";
        this.count = 0;
        this.Description = "";
        this.price = 0;
    }

    public String Description;
    public int price;

    public CoinComsumeItem(String strActivityId, int count, String Description, int price) {
        this.strActivityId = "";
        this.count = 0;
        this.Description = "";
        this.price = 0;
        this.strActivityId = strActivityId;
        this.count = count;
        this.Description = Description;
        this.price = price;
    }

    /**
     * The strings are written without a null check because readFrom requires every tag.
     */
    public void writeTo(JceOutputStream ajce) {
        ajce.write(this.strActivityId, 0);
        ajce.write(this.count, 1);
        ajce.write(this.Description, 2);
        ajce.write(this.price, 3);
    }

    /**
     * Each tag is read as required, so an encoding that lacks any of tags 0 to 3 does not decode
     * as this struct.
     */
    public void readFrom(JceInputStream jce) {
        this.strActivityId = jce.readString(0, true);
        this.count = jce.read(this.count, 1, true);
        this.Description = jce.readString(2, true);
        this.price = jce.read(this.price, 3, true);
    }
}
