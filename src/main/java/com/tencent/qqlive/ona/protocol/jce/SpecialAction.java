/*
 * Combines an int action type with two optional sub-structs, SpecailActionOne and
 * SpecailActionTwo, under JCE tags 0 to 2. Only actionType is required. Either sub-struct may be
 * null after decoding, and nothing here ties which one is present to actionType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecialAction extends JceStruct {
    static SpecailActionOne cache_actionOne = new SpecailActionOne();
    static SpecailActionTwo cache_actionTwo = new SpecailActionTwo();
    public SpecailActionOne actionOne = null;
    public SpecailActionTwo actionTwo = null;
    public int actionType = 0;

    public SpecialAction(int actionType, SpecailActionOne specailActionOne, SpecailActionTwo specailActionTwo) {
        this.actionType = actionType;
        this.actionOne = specailActionOne;
        this.actionTwo = specailActionTwo;
    }

    public SpecialAction() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actionType, 0);
        if (this.actionOne != null) {
            jceOutputStream.write(this.actionOne, 1);
        }
        if (this.actionTwo != null) {
            jceOutputStream.write(this.actionTwo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.actionType = jceInputStream.read(this.actionType, 0, true);
        this.actionOne = (SpecailActionOne) jceInputStream.read(cache_actionOne, 1, false);
        // Each sub-struct is decoded through its own cache prototype and is null when its tag is
        // absent.
        this.actionTwo = (SpecailActionTwo) jceInputStream.read(cache_actionTwo, 2, false);
    }
}
