/*
 * Carries two request values, an int dataVersion and an imei string, encoded as JCE tags 0 and 1.
 * writeTo and readFrom share these tag numbers. dataVersion is always written and required on
 * read, while imei is optional: it is omitted from output when null and may be absent on input.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicItemRequest extends JceStruct implements Cloneable {
    public int dataVersion = 0;
    public String imei = "";
    public DynamicItemRequest() {

    }

    public DynamicItemRequest(int dataVersion, String imei) {
        this.dataVersion = dataVersion;
        this.imei = imei;
    }

    public int getDataVersion() {
        return this.dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DynamicItemRequest t = (DynamicItemRequest) o;
        // Equality covers both fields; the int is compared through JceUtil like the string.
        return (JceUtil.equals(this.dataVersion, t.dataVersion))
                && (JceUtil.equals(this.imei, t.imei));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.dataVersion, 0);
        // Only null is skipped, so an empty imei is still written at tag 1.
        if (null != this.imei) {
            _os.write(this.imei, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current dataVersion is passed as the value type and fallback, but since the tag is
        // required, a missing tag 0 fails instead of falling back.
        this.dataVersion = _is.read(this.dataVersion, 0, true);
        // readString takes no fallback argument, so the current imei is not carried over when tag
        // 1 is absent.
        this.imei = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.dataVersion, "dataVersion");
        _ds.display(this.imei, "imei");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separator after the first value only; the last field passes false.
        _ds.displaySimple(this.dataVersion, true);
        _ds.displaySimple(this.imei, false);
    }

    public String className() {
        return "jce.DynamicItemRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DynamicItemRequest";
    }

}
