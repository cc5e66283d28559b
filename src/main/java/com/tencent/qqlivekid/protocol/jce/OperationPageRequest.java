/*
 * Carries three strings, type, dataKey and pageContext, and converts them to and from the tagged
 * Jce binary form as tags 0, 1 and 2. writeTo and readFrom use the same tag numbers for each
 * field, and display and displaySimple print the fields as text in that same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OperationPageRequest extends JceStruct implements Cloneable {
    public String dataKey = "";
    public String pageContext = "";
    public String type = "";

    public OperationPageRequest() {
    }

    /**
     * Parameters follow tag order, with type first, even though dataKey is declared first. Null is
     * stored as given.
     */
    public OperationPageRequest(String type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so only this type or null may be
        // passed. All three strings must match.
        OperationPageRequest t = (OperationPageRequest) o;
        if (JceUtil.equals(this.type, t.type) && JceUtil.equals(this.dataKey, t.dataKey) && JceUtil.equals(this.pageContext, t.pageContext)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0. The exception exists only so that a stack trace is printed.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings are left out of the output. With the empty-string defaults, a freshly built
        // request writes all three tags.
        if (this.type != null) {
            _os.write(this.type, 0);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is optional on read, so a stream that carries only tag 0 still decodes.
        this.type = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
        this.pageContext = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.pageContext, "pageContext");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The separator flag is true for every field except the final pageContext.
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.dataKey, true);
        _ds.displaySimple(this.pageContext, false);
    }

    public String className() {
        return "jce.OperationPageRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.OperationPageRequest";
    }
}
