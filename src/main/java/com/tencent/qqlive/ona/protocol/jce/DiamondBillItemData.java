/*
 * One bill entry holding a date, a consume description and that description's colour string,
 * written in tag order 0 to 2 and read back with every tag required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondBillItemData extends JceStruct {

    public String date = "";
    public String consumeDesc = "";
    public String consumeDescColor = "";
    
    public DiamondBillItemData() {
    }

    public DiamondBillItemData(String date, String consumeDesc, String consumeDescColor) {
        this.date = date;
        this.consumeDesc = consumeDesc;
        this.consumeDescColor = consumeDescColor;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // All three are written without null checks and read as required, so the tag numbers here
        // and in readFrom must stay paired, since renumbering one side breaks decoding on the
        // other.
        stream.write(date, 0);
        stream.write(consumeDesc, 1);
        stream.write(consumeDescColor, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        date = stream.readString(0, true);
        consumeDesc = stream.readString(1, true);
        consumeDescColor = stream.readString(2, true);
    }
}
