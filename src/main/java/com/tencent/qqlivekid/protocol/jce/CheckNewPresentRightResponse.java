/*
 * Carries three ints, an error code, a version and a count, and serialises them to and from Jce
 * tags 0, 1 and 2 in that order. writeTo emits all three tags every time and readFrom marks all
 * three as required, so a round trip restores every field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckNewPresentRightResponse extends JceStruct
        implements Cloneable {

    public int errCode = 0;
    public int version = 0;
    public int count = 0;

    public CheckNewPresentRightResponse() {
    }

    public CheckNewPresentRightResponse(int errCode, int version, int count) {
        this.errCode = errCode;
        this.version = version;
        this.count = count;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Compares the fields one by one through JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CheckNewPresentRightResponse o2 = (CheckNewPresentRightResponse) o;
        return JceUtil.equals(this.errCode, o2.errCode)
                && JceUtil.equals(this.version, o2.version)
                && JceUtil.equals(this.count, o2.count);
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the result of super.clone(), or null if that call throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = (Object) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Example: errCode 0, version 3 and count 5 are written as three tagged ints under tags 0, 1
     * and 2, and readFrom restores them exactly.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.version, 1);
        _os.write(this.count, 2);
    }

    /**
     * Every read is required, so a stream missing any of the three tags is rejected instead of
     * falling back to the passed-in value.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.version = _is.read(this.version, 1, true);
        this.count = _is.read(this.count, 2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.version, "version");
        _ds.display(this.count, "count");
    }

    /**
     * Only count is passed false, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.count, false);
    }

    public String className() {
        return "jce.CheckNewPresentRightResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CheckNewPresentRightResponse";
    }
}
