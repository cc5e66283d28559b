/*
 * Encodes a navigation operation page request as two optional strings: type at tag 0 and the
 * operation data key at tag 1. writeTo skips either tag when its field is null, and readFrom reads
 * both as optional. A request with neither field set therefore still encodes and decodes.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 导航运营页请求
 */
public final class NavOperatePageRequest extends JceStruct implements Cloneable {

    public String type = "";
    /**
     * 运营数据 key.
     */
    public String dataKey = "";

    public NavOperatePageRequest() {
    }

    /**
     * Both strings are stored as given; passing null makes writeTo omit that tag.
     */
    public NavOperatePageRequest(String type, String dataKey) {
        this.type = type;
        this.dataKey = dataKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        NavOperatePageRequest other = (NavOperatePageRequest) o;
        // Two requests are equal when both type and dataKey match; a null argument gives false.
        return (JceUtil.equals(this.type, other.type) && JceUtil.equals(this.dataKey, other.dataKey));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0 for every instance.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy, which is enough since both fields are immutable Strings.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The null checks pair with the optional reads in readFrom, so either field may be absent
        // from the stream.
        if (null != type) {
            _os.write(type, 0);
        }
        if (null != dataKey) {
            _os.write(dataKey, 1);
        }
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(dataKey, "dataKey");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(type, true);
        // Only the last field passes false, which ends the line without a separator.
        _ds.displaySimple(dataKey, false);
    }

    public String className() {
        return "jce.NavOperatePageRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NavOperatePageRequest";
    }
}
