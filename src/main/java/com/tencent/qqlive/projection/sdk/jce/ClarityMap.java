/*
 * JCE pair of clarityname under tag 0 and clarityvalue under tag 1, used as the element type of
 * ClarityData's vecclarity list. Null strings are left out on write; on read each field becomes
 * whatever readString returns for its tag.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class ClarityMap extends JceStruct {
    public String clarityname = "";
    public String clarityvalue = "";

    public ClarityMap() {
    }

    public ClarityMap(String clarityname, String clarityvalue) {
        this.clarityname = clarityname;
        this.clarityvalue = clarityvalue;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        if (this.clarityname != null) {
            jce.write(this.clarityname, 0);
        }
        if (this.clarityvalue != null) {
            jce.write(this.clarityvalue, 1);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.clarityname = jce.readString(0, false);
        this.clarityvalue = jce.readString(1, false);
    }


}
