/*
 * Asks for the channel list, carrying version, type, personalFlag and personalListCreateTime as
 * JCE tags 0 to 3. All four fields are primitives, so writeTo always emits every tag and needs no
 * null checks. On decode only version is required; the other three keep their current values when
 * their tags are absent.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChannelListRequest extends JceStruct implements Cloneable {

    /**
     * Tag 0, the only field readFrom insists on.
     */
    public int version = 0;

    public int type = 0;

    public int personalFlag = 0;

    /**
     * Tag 3; defaults to 0, which writeTo sends as is when the caller never sets it.
     */
    public long personalListCreateTime = 0;

    public ChannelListRequest() {

    }

    /**
     * Fields are assigned directly with no range checks; any int or long value can be encoded.
     */
    public ChannelListRequest(int version, int type, int personalFlag, long personalListCreateTime) {
        this.version = version;
        this.type = type;
        this.personalFlag = personalFlag;
        this.personalListCreateTime = personalListCreateTime;
    }

    public String className() {
        return "jce.ChannelListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelListRequest";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags are written in ascending order, the same order readFrom reads them. Changing a tag
        // number here without the matching change in readFrom breaks round trips.
        _os.write(version, 0);
        _os.write(type, 1);
        _os.write(personalFlag, 2);
        _os.write(personalListCreateTime, 3);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(version, "version");
        _ds.display(type, "type");
        _ds.display(personalFlag, "personalFlag");
        _ds.display(personalListCreateTime, "personalListCreateTime");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(version, true);
        _ds.displaySimple(type, true);
        _ds.displaySimple(personalFlag, true);
        // false on the last field keeps a separator from trailing the output.
        _ds.displaySimple(personalListCreateTime, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ChannelListRequest _ex = (ChannelListRequest) _o;
        // Equality covers all four fields, compared through JceUtil.equals.
        return JceUtil.equals(version, _ex.version) && JceUtil.equals(type, _ex.type)
            && JceUtil.equals(personalFlag, _ex.personalFlag)
            && JceUtil.equals(personalListCreateTime, _ex.personalListCreateTime);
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
        // true marks tag 0 as required, so a stream without it makes decoding fail rather than
        // leaving version at 0.
        version = _is.read(version, 0, true);
        // Optional: the current type is passed in and kept when tag 1 is missing, for example 0 on
        // a freshly constructed request.
        type = _is.read(type, 1, false);
        personalFlag = _is.read(personalFlag, 2, false);
        personalListCreateTime = _is.read(personalListCreateTime, 3, false);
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPersonalFlag() {
        return personalFlag;
    }

    public void setPersonalFlag(int personalFlag) {
        this.personalFlag = personalFlag;
    }

    public long getPersonalListCreateTime() {
        return personalListCreateTime;
    }

    /**
     * 本地个性化列表生成时间
     *
     * @param personalListCreateTime
     */
    public void setPersonalListCreateTime(long personalListCreateTime) {
        this.personalListCreateTime = personalListCreateTime;
    }
}
