/*
 * Holds an error code, an error message, a guid string and a timestamp, and encodes them in the
 * JCE tagged binary format. writeTo writes the four fields under tags 0 to 3 in declaration order,
 * and readFrom reads them back from those tags, so a field's tag must stay the same in both. Every
 * tag is required when reading, so input missing any of them fails to decode. The display methods
 * and the accessors only read or set the public fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StGuidGetResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    /**
     * The strings start empty rather than null because writeTo writes them without a null check.
     */
    public String strErrMsg = "";
    public String strGuid = "";
    public long nUnixtime = 0;

    public StGuidGetResponse() {
    }

    public StGuidGetResponse(int errCode, String strErrMsg, String strGuid, long nUnixtime) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.strGuid = strGuid;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Labels each field by name; displaySimple below prints only the values.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.errCode, "errCode");
        jd.display(this.strErrMsg, "strErrMsg");
        jd.display(this.strGuid, "strGuid");
        jd.display(this.nUnixtime, "nUnixtime");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Each true flag asks for a separator after the value; the last field, nUnixtime, passes
        // false.
        jd.displaySimple(this.errCode, true);
        jd.displaySimple(this.strErrMsg, true);
        jd.displaySimple(this.strGuid, true);
        jd.displaySimple(this.nUnixtime, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o == null) {
            return false;
        }
        StGuidGetResponse t = (StGuidGetResponse) o;
        // The two strings and the two numbers are all compared through JceUtil.equals; a null
        // argument has already returned false before the cast.
        if (JceUtil.equals(this.errCode, t.errCode) && JceUtil.equals(this.strErrMsg, t.strErrMsg) && JceUtil.equals(this.strGuid, t.strGuid) && JceUtil.equals(this.nUnixtime, t.nUnixtime)) {
            isEqual = true;
        }
        return isEqual;
    }

    public String className() {
        return "jce.StGuidGetResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.StGuidGetResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public long getNUnixtime() {
        return this.nUnixtime;
    }

    public String getStrErrMsg() {
        return this.strErrMsg;
    }

    public String getStrGuid() {
        return this.strGuid;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        this.errCode = _ois.read(this.errCode, 0, true);
        // readString takes no default value, so the strings are replaced by what the stream holds
        // rather than falling back to the current field value.
        this.strErrMsg = _ois.readString(1, true);
        this.strGuid = _ois.readString(2, true);
        // Tag 3 is required here, whereas StGuidGetRequest reads its timestamp as optional.
        this.nUnixtime = _ois.read(this.nUnixtime, 3, true);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setNUnixtime(long nUnixtime) {
        this.nUnixtime = nUnixtime;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public void setStrGuid(String strGuid) {
        this.strGuid = strGuid;
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.errCode, 0);
        // strErrMsg and strGuid must be non-null before writeTo, because they are written with no
        // null check while the constructor and setters accept any value.
        _oos.write(this.strErrMsg, 1);
        _oos.write(this.strGuid, 2);
        _oos.write(this.nUnixtime, 3);
    }
}
