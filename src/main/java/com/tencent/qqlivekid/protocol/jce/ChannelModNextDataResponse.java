/*
 * Carries the reply to a module next-data request: an errCode at JCE tag 0 and an optional ModData
 * at tag 1. errCode is always written and is required on decode. data is omitted when null and
 * optional when read, with cache_data as the decoding template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChannelModNextDataResponse extends JceStruct implements Cloneable {

    public int errCode = 0;

    /**
     * Template ModData built once in the static block so readFrom knows which struct type to
     * decode at tag 1.
     */
    static ModData cache_data;
    public ModData data = null;

    static {
        cache_data = new ModData();
    }

    public ChannelModNextDataResponse() {

    }

    /**
     * data is stored by reference, not copied.
     */
    public ChannelModNextDataResponse(int errCode, ModData data) {
        this.errCode = errCode;
        this.data = data;
    }

    public String className() {
        return "jce.ChannelModNextDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModNextDataResponse";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        // A null data leaves tag 1 out, so a response can hold just an errCode.
        if (null != data) {
            _os.write(data, 1);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(errCode, "errCode");
        _ds.display(data, "data");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(errCode, true);
        // false on the last field suppresses the trailing separator.
        _ds.displaySimple(data, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ChannelModNextDataResponse _ex = (ChannelModNextDataResponse) _o;
        // Both fields are compared through JceUtil.equals, with data delegating to ModData's
        // equals.
        return JceUtil.equals(errCode, _ex.errCode) && JceUtil.equals(data, _ex.data);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // errCode is required, so a stream without tag 0 fails to decode; data stays optional.
        errCode = _is.read(errCode, 0, true);
        data = (ModData) _is.read(cache_data, 1, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ModData getData() {
        return data;
    }

    public void setData(ModData data) {
        this.data = data;
    }

}
