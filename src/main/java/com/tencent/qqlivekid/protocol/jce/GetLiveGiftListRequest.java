/*
 * Holds the parameters of a live gift list request and converts them to and from the JCE tagged
 * binary format. writeTo emits the six fields under tags 0 to 5, and readFrom reads them back
 * under the same tags, so the two methods must change together. On read only pid at tag 0 is
 * required. The two display methods render the same fields in the same order for logging, and
 * equals compares all six.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetLiveGiftListRequest extends JceStruct implements Cloneable {
    public String pid;
    public int keyType;
    public String actorId;
    public String propsDataKey;
    public long pointTime;
    public int model;

    public GetLiveGiftListRequest() {
        this.pid = "";
        this.keyType = 0;
        this.actorId = "";
        this.propsDataKey = "";
        this.pointTime = 0;
        this.model = 0;
    }

    /**
     * Each field is first set to its non-null default and then overwritten by the matching
     * argument, so a null argument is stored as null.
     */
    public GetLiveGiftListRequest(String pid, int keyType, String actorId, String propsDataKey, long pointTime, int model) {
        this.pid = "";
        this.keyType = 0;
        this.actorId = "";
        this.propsDataKey = "";
        this.pointTime = 0;
        this.model = 0;
        this.pid = pid;
        this.keyType = keyType;
        this.actorId = actorId;
        this.propsDataKey = propsDataKey;
        this.pointTime = pointTime;
        this.model = model;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getKeyType() {
        return this.keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getActorId() {
        return this.actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getPropsDataKey() {
        return this.propsDataKey;
    }

    public void setPropsDataKey(String propsDataKey) {
        this.propsDataKey = propsDataKey;
    }

    public long getPointTime() {
        return this.pointTime;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }

    public int getModel() {
        return this.model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Compares all six fields pairwise through JceUtil.equals. The cast is unchecked, so the
     * argument must be null or another GetLiveGiftListRequest.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetLiveGiftListRequest t = (GetLiveGiftListRequest) o;
        if (!JceUtil.equals(this.pid, t.pid) || !JceUtil.equals(this.keyType, t.keyType) || !JceUtil.equals(this.actorId, t.actorId) || !JceUtil.equals(this.propsDataKey, t.propsDataKey) || !JceUtil.equals(this.pointTime, t.pointTime) || !JceUtil.equals(this.model, t.model)) {
            return false;
        }
        return true;
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed, so objects that are equal always
     * share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the string fields are shared with the original;
     * because the class implements Cloneable, the null branch is not taken.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Fields are written in ascending tag order. pid, keyType, pointTime and model are always
     * written, while actorId and propsDataKey are left out when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
        _os.write(this.keyType, 1);
        if (this.actorId != null) {
            _os.write(this.actorId, 2);
        }
        if (this.propsDataKey != null) {
            _os.write(this.propsDataKey, 3);
        }
        _os.write(this.pointTime, 4);
        _os.write(this.model, 5);
    }

    /**
     * Tag 0 is required, so a stream without pid fails to decode. For the optional numeric tags
     * the current field value is passed as the default and stays when the tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
        this.keyType = _is.read(this.keyType, 1, false);
        this.actorId = _is.readString(2, false);
        this.propsDataKey = _is.readString(3, false);
        this.pointTime = _is.read(this.pointTime, 4, false);
        this.model = _is.read(this.model, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pid, "pid");
        _ds.display(this.keyType, "keyType");
        _ds.display(this.actorId, "actorId");
        _ds.display(this.propsDataKey, "propsDataKey");
        _ds.display(this.pointTime, "pointTime");
        _ds.display(this.model, "model");
    }

    /**
     * Writes values only. The flag is true for every field but model, so a separator follows each
     * value except the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.keyType, true);
        _ds.displaySimple(this.actorId, true);
        _ds.displaySimple(this.propsDataKey, true);
        _ds.displaySimple(this.pointTime, true);
        _ds.displaySimple(this.model, false);
    }

    /**
     * Short name under the jce prefix; fullClassName below returns the package-qualified name.
     */
    public String className() {
        return "jce.GetLiveGiftListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetLiveGiftListRequest";
    }
}
