/*
 * Carries a single optional integer as a JCE struct under tag 0 and supplies clone, equality, text
 * display and tagged serialization for it. writeTo and readFrom must agree on tag 0 for the value
 * to survive a round trip.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VipUserInfoRequest extends JceStruct implements Cloneable{
    /**
     * Tag 0; defaults to 0 and is optional when read.
     */
    public int test = 0;

    public VipUserInfoRequest() {
    }

    public VipUserInfoRequest(
            int test
    ) {
        this.test = test;
    }

    public Object clone() {
        try {
            return (VipUserInfoRequest) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String className() {
        return "jce.VipUserInfoRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipUserInfoRequest";
    }

    /**
     * Equality depends only on test, the struct's sole field.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        VipUserInfoRequest t = (VipUserInfoRequest) o;
        return (JceUtil.equals(this.test, t.test));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.test, "test");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // False because test is the only field, so no separator follows it.
        _ds.displaySimple(this.test, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.test, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Passing the current value as the default keeps it unchanged when tag 0 is absent from
        // the stream.
        this.test = _is.read(this.test, 0, false);
    }

    public int getTest() {
        return test;
    }

    public void setTest(int value) {
        this.test = value;
    }

}
