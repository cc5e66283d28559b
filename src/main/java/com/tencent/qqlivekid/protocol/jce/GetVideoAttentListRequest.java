/*
 * Wraps a single data version number as a JCE request. writeTo puts it under tag 0 and readFrom
 * takes it back from tag 0, while display, displaySimple and equals handle that one field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetVideoAttentListRequest extends JceStruct implements Cloneable {
    /**
     * Zero unless set or read. readFrom keeps the current value when tag 0 is absent, because the
     * field is passed in as the fallback.
     */
    public long dataVersion = 0;

    public GetVideoAttentListRequest() {
    }

    public GetVideoAttentListRequest(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String className() {
        return "jce.GetVideoAttentListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetVideoAttentListRequest";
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
    public void writeTo(JceOutputStream _os) {
        // Always written, even when zero, so every stream this class produces contains tag 0.
        _os.write(this.dataVersion, 0);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.dataVersion, "dataVersion");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passes false because the only field is also the last, so no separator follows it.
        _ds.displaySimple(this.dataVersion, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GetVideoAttentListRequest other = (GetVideoAttentListRequest)o;
            return JceUtil.equals(this.dataVersion, other.dataVersion);
        }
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
    public void readFrom(JceInputStream _is) {
        this.dataVersion = _is.read(this.dataVersion, 0, false);
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
