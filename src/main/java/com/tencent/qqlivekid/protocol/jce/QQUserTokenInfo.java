/*
 * Carries a QQ account's nickname, face image URL and uin as a JCE struct so it can be encoded
 * into and decoded from protocol messages. writeTo and readFrom use the same tags: 0 for nickname,
 * 1 for face image URL and 2 for uin. Both treat every field as optional. display and
 * displaySimple render the fields in that same order for text output.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QQUserTokenInfo extends JceStruct implements Cloneable {
    public String qqFaceImageUrl;
    public String qqNickName;
    public String qqUin;

    /**
     * Starts each field as an empty string, so a fresh instance is non-null and writeTo emits all
     * three tags.
     */
    public QQUserTokenInfo() {
        this.qqNickName = "";
        this.qqFaceImageUrl = "";
        this.qqUin = "";
    }

    /**
     * Shallow copy through Object.clone, so the copy shares the same string references. If cloning
     * threw, the caught exception would leave the result null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.qqNickName, "qqNickName");
        _ds.display(this.qqFaceImageUrl, "qqFaceImageUrl");
        _ds.display(this.qqUin, "qqUin");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.qqNickName, true);
        _ds.displaySimple(this.qqFaceImageUrl, true);
        _ds.displaySimple(this.qqUin, false);
    }

    /**
     * Compares the three fields pairwise with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QQUserTokenInfo t = (QQUserTokenInfo) o;
        return JceUtil.equals(this.qqNickName, t.qqNickName) && JceUtil.equals(this.qqFaceImageUrl, t.qqFaceImageUrl) && JceUtil.equals(this.qqUin, t.qqUin);
    }

    public String className() {
        return "jce.QQUserTokenInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.QQUserTokenInfo";
    }

    public String getQqFaceImageUrl() {
        return this.qqFaceImageUrl;
    }

    public String getQqNickName() {
        return this.qqNickName;
    }

    public String getQqUin() {
        return this.qqUin;
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances share one hash code.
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
     * Tag numbers must stay in step with writeTo. None of them is read as required.
     */
    public void readFrom(JceInputStream _is) {
        this.qqNickName = _is.readString(0, false);
        this.qqFaceImageUrl = _is.readString(1, false);
        this.qqUin = _is.readString(2, false);
    }

    public void setQqFaceImageUrl(String qqFaceImageUrl) {
        this.qqFaceImageUrl = qqFaceImageUrl;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public void setQqUin(String qqUin) {
        this.qqUin = qqUin;
    }

    /**
     * Null fields are skipped rather than written, so their tag is absent from the encoded
     * message.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.qqNickName != null) {
            _os.write(this.qqNickName, 0);
        }
        if (this.qqFaceImageUrl != null) {
            _os.write(this.qqFaceImageUrl, 1);
        }
        if (this.qqUin != null) {
            _os.write(this.qqUin, 2);
        }
    }

    public QQUserTokenInfo(String qqNickName, String qqFaceImageUrl, String qqUin) {
        this.qqNickName = qqNickName;
        this.qqFaceImageUrl = qqFaceImageUrl;
        this.qqUin = qqUin;
    }
}
