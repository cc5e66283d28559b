/*
 * Holds a request for one page of per-user list data and converts it to and from the JCE tagged
 * binary format. writeTo and readFrom must agree on the tag numbers: 1 for sceneId, 2 for
 * pageContext, 3 for dataVersion and 4 for userid. Any change to one of the two methods needs the
 * same change in the other. display and displaySimple render the fields as text in that same
 * order, and equals compares them one by one.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserListDataRequest extends JceStruct implements Cloneable {
    /**
     * A fresh instance starts with zero numbers and empty strings, not null. The int and long
     * defaults also act as fallbacks in readFrom.
     */
    public int sceneId = 0;
    public String pageContext = "";
    public long dataVersion = 0;
    public String userid = "";

    public GetUserListDataRequest() {
    }

    public GetUserListDataRequest(int sceneId, String pageContext, long dataVersion, String userid) {
        this.sceneId = sceneId;
        this.pageContext = pageContext;
        this.dataVersion = dataVersion;
        this.userid = userid;
    }

    public String className() {
        return "jce.GetUserListDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetUserListDataRequest";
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
        // sceneId and dataVersion are always written, while either string is left out of the
        // stream when it is null; for example, a request built as (5, null, 0, "u") emits tags 1,
        // 3 and 4 only.
        _os.write(this.sceneId, 1);
        if (null != this.pageContext) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.dataVersion, 3);
        if (null != this.userid) {
            _os.write(this.userid, 4);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sceneId, "sceneId");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.dataVersion, "dataVersion");
        _ds.display(this.userid, "userid");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag appends a separator after each value, and only the last field passes
        // false, so no separator trails the output.
        _ds.displaySimple(this.sceneId, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.dataVersion, true);
        _ds.displaySimple(this.userid, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GetUserListDataRequest other = (GetUserListDataRequest)o;
            return JceUtil.equals(this.sceneId, other.sceneId) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.dataVersion, other.dataVersion) && JceUtil.equals(this.userid, other.userid);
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
        // Every tag is read as optional, so a stream lacking a numeric tag leaves the current
        // value passed in here instead of failing.
        this.sceneId = _is.read(this.sceneId, 1, false);
        this.pageContext = _is.readString(2, false);
        this.dataVersion = _is.read(this.dataVersion, 3, false);
        this.userid = _is.readString(4, false);
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
