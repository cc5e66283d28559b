/*
 * Describes a titled set of OptionalItem choices with a current index, a current data key, a UI
 * type and report strings, and serialises it in JCE tagged form. writeTo and readFrom use the same
 * tag numbers, 0 to 2 and 4 to 7, and neither uses tag 3. Every field is optional on read. writeTo
 * skips each null reference field but always writes the two ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAOptionalText extends JceStruct {
    /**
     * Single-element template list whose OptionalItem tells the stream what element type to decode
     * for tag 2. The static block below adds that element before any read.
     */
    static ArrayList<OptionalItem> cache_optionalList = new ArrayList<>();
    public int curIndex = 0;
    public String curDataKey = "";
    public ArrayList<OptionalItem> optionalList = null;
    public String reportKey = "";
    public String reportParams = "";
    public String title = "";
    public int uiType = 0;

    static {
        cache_optionalList.add(new OptionalItem());
    }

    public ONAOptionalText() {
    }

    public ONAOptionalText(String title, int curIndex, ArrayList<OptionalItem> optionalList, String reportKey, String reportParams, String curDataKey, int uiType) {
        this.title = title;
        this.curIndex = curIndex;
        this.optionalList = optionalList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.curDataKey = curDataKey;
        this.uiType = uiType;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        jceOutputStream.write(this.curIndex, 1);
        if (this.optionalList != null) {
            jceOutputStream.write(this.optionalList, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
        if (this.curDataKey != null) {
            jceOutputStream.write(this.curDataKey, 6);
        }
        jceOutputStream.write(this.uiType, 7);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        // Passing the current curIndex as the default leaves it unchanged when tag 1 is absent.
        // uiType at tag 7 works the same way, so a fresh object keeps 0 for either missing tag.
        this.curIndex = jceInputStream.read(this.curIndex, 1, false);
        this.optionalList = (ArrayList) jceInputStream.read(cache_optionalList, 2, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.curDataKey = jceInputStream.readString(6, false);
        this.uiType = jceInputStream.read(this.uiType, 7, false);
    }
}
