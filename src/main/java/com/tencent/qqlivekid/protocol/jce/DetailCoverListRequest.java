/*
 * Carries the four string fields of a cover-list request through the JCE tagged format. dataKey
 * goes at tag 0, and pageContext, dataType and vid go at tags 1 to 3. writeTo and readFrom must
 * keep the same tag numbers, and the display methods print the fields for logs in that same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DetailCoverListRequest extends JceStruct implements Cloneable {
    /**
     * The only tag readFrom requires. writeTo writes it without a null check, unlike the three
     * fields after it.
     */
    public String dataKey = "";

    public String pageContext = "";

    public String dataType = "";

    public String vid = "";

    public DetailCoverListRequest() {
    }

    public DetailCoverListRequest(String dataKey, String pageContext, String dataType, String vid) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.dataType = dataType;
        this.vid = vid;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        DetailCoverListRequest t = (DetailCoverListRequest) other;
        return ( JceUtil.equals(this.dataKey, t.dataKey)

                && JceUtil.equals(this.pageContext, t.pageContext)

                && JceUtil.equals(this.dataType, t.dataType)

                && JceUtil.equals(this.vid, t.vid));
    }

    @Override
    public int hashCode() {
        try {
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
            // This is a shallow field copy. Since every field is an immutable String, the clone
            // and the original cannot affect each other.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // dataKey goes out at tag 0 every time. Each later string is skipped when null, and the
        // reader turns that absent tag back into null.
        _os.write(dataKey, 0);
        if (null != pageContext) {
            _os.write(pageContext, 1);
        }
        if (null != dataType) {
            _os.write(dataType, 2);
        }
        if (null != vid) {
            _os.write(vid, 3);
        }
    }

    public String className() {
        return "jce.DetailCoverListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailCoverListRequest";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // required=true makes decoding fail when tag 0 is missing. The three optional reads return
        // null for absent tags, so a decoded object can hold null where a new one holds "".
        dataKey = _is.readString(0, true);
        pageContext = _is.readString(1, false);
        dataType = _is.readString(2, false);
        vid = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(dataKey, "dataKey");
        _ds.display(pageContext, "pageContext");
        _ds.display(dataType, "dataType");
        _ds.display(vid, "vid");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(dataKey, true);
        _ds.displaySimple(pageContext, true);
        _ds.displaySimple(dataType, true);
        // Passing false drops the separator after the last field; the three before it pass true.
        _ds.displaySimple(vid, false);
    }

}
