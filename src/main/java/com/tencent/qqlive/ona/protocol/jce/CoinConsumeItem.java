/*
 * Holds one coin spend entry with an activity id, a count, a description, a price and an image
 * URL, and converts it to and from JCE tagged binary. Tags 0 to 3 are required and always written.
 * imgUrl at tag 4 is optional and is written only when non-null. CoinListResponse uses this type
 * as the element of its coin list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoinConsumeItem extends JceStruct {
    public String strActivityId;
    public int count;

    public CoinConsumeItem() {
        this.strActivityId = "";
        this.count = 0;
        this.Description = "";
        this.price = 0;
        this.imgUrl = "";
    }

    public String Description;
    public int price;
    public String imgUrl;

    public CoinConsumeItem(String strActivityId, int count, String Description, int price, String imgUrl) {
        this.strActivityId = "";
        this.count = 0;
        this.Description = "";
        this.price = 0;
        this.imgUrl = "";
        this.strActivityId = strActivityId;
        this.count = count;
        this.Description = Description;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    public void writeTo(JceOutputStream ajce) {
        ajce.write(this.strActivityId, 0);
        ajce.write(this.count, 1);
        ajce.write(this.Description, 2);
        ajce.write(this.price, 3);
        // imgUrl is the only optional field, so a null value drops tag 4 while tags 0 to 3 are
        // still sent.
        if (this.imgUrl != null) {
            ajce.write(this.imgUrl, 4);
        }
    }

    /**
     * Tags 0 to 3 must be present. tag 4 may be absent, which lets this read encodings that carry
     * only the first four tags.
     */
    public void readFrom(JceInputStream jce) {
        this.strActivityId = jce.readString(0, true);
        this.count = jce.read(this.count, 1, true);
        this.Description = jce.readString(2, true);
        this.price = jce.read(this.price, 3, true);
        this.imgUrl = jce.readString(4, false);
    }
}
