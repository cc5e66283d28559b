/*
 * Carries six optional text fields as a JCE struct under tags 0 to 5. writeTo skips any field that
 * is null, and readFrom treats every tag as optional, so a struct can hold any subset of the six.
 * display and displaySimple print the fields in tag order, and equals compares all of them.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DebugInfo extends JceStruct implements Cloneable {
    public String info;
    public String info1;
    public String info2;
    public String info3;
    public String info4;
    public String info5;

    /**
     * All six strings start as "", so a default instance writes every tag from 0 to 5.
     */
    public DebugInfo() {
        this.info = "";
        this.info1 = "";
        this.info2 = "";
        this.info3 = "";
        this.info4 = "";
        this.info5 = "";
    }

    /**
     * Values are stored as passed. A null argument means writeTo will leave that tag out.
     */
    public DebugInfo(String info, String info1, String info2, String info3, String info4, String info5) {
        this.info = info;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
    }

    public String className() {
        return "jce.DebugInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DebugInfo";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo1() {
        return this.info1;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo2() {
        return this.info2;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo3() {
        return this.info3;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getInfo4() {
        return this.info4;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    public String getInfo5() {
        return this.info5;
    }

    /**
     * Each tag is written only when its field is non-null, in ascending order from 0 to 5. If all
     * six fields are null, the encoded struct has no tags at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.info != null) {
            _os.write(this.info, 0);
        }
        if (this.info1 != null) {
            _os.write(this.info1, 1);
        }
        if (this.info2 != null) {
            _os.write(this.info2, 2);
        }
        if (this.info3 != null) {
            _os.write(this.info3, 3);
        }
        if (this.info4 != null) {
            _os.write(this.info4, 4);
        }
        if (this.info5 != null) {
            _os.write(this.info5, 5);
        }
    }

    /**
     * Every read passes false for required, so even an encoded struct with no tags decodes without
     * error. Each field takes whatever readString returns for its tag.
     */
    public void readFrom(JceInputStream _is) {
        this.info = _is.readString(0, false);
        this.info1 = _is.readString(1, false);
        this.info2 = _is.readString(2, false);
        this.info3 = _is.readString(3, false);
        this.info4 = _is.readString(4, false);
        this.info5 = _is.readString(5, false);
    }

    /**
     * Appends each field with its name at the given indent level, info through info5.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.info, "info");
        _ds.display(this.info1, "info1");
        _ds.display(this.info2, "info2");
        _ds.display(this.info3, "info3");
        _ds.display(this.info4, "info4");
        _ds.display(this.info5, "info5");

    }

    /**
     * Prints values without labels. The true flag on every field except info5 asks for a separator
     * after the value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.info, true);
        _ds.displaySimple(this.info1, true);
        _ds.displaySimple(this.info2, true);
        _ds.displaySimple(this.info3, true);
        _ds.displaySimple(this.info4, true);
        _ds.displaySimple(this.info5, false);
    }

    /**
     * Compares info through info5 in order with JceUtil.equals and stops at the first field that
     * differs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DebugInfo _o = (DebugInfo) o;
        return JceUtil.equals(this.info, _o.info) &&
                JceUtil.equals(this.info1, _o.info1) &&
                JceUtil.equals(this.info2, _o.info2) &&
                JceUtil.equals(this.info3, _o.info3) &&
                JceUtil.equals(this.info4, _o.info4) &&
                JceUtil.equals(this.info5, _o.info5);
    }

    public int hashCode() {
        int _ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _ret;
    }
}
