/*
 * Holds the fields of a page request and converts them to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed numeric tag, and readFrom pulls the same tags 0 to 4
 * back, so the two methods must keep their tag numbers in step. The three strings start as empty
 * strings and the two ints as 0, and every tag is optional on decode. The two display methods
 * render the same five fields into a StringBuilder, one labelled by field name and one as a bare
 * separated list.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PersonalityPageRequest extends JceStruct implements Cloneable {
    public String type = "";
    public String dataKey = "";
    public String pageContext = "";
    public int hasCache = 0;
    public int requestScenes = 0;

    public PersonalityPageRequest() {
    }

    /**
     * Assigns the arguments exactly as given, so a null string can enter here; writeTo then leaves
     * that field's tag out of the output.
     */
    public PersonalityPageRequest(String type, String dataKey, String pageContext, int hasCache, int requestScenes) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.hasCache = hasCache;
        this.requestScenes = requestScenes;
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

    public int getHasCache() {
        return this.hasCache;
    }

    public void setHasCache(int hasCache) {
        this.hasCache = hasCache;
    }

    public int getRequestScenes() {
        return this.requestScenes;
    }

    public void setRequestScenes(int requestScenes) {
        this.requestScenes = requestScenes;
    }

    /**
     * Compares all five fields in turn through JceUtil.equals and stops at the first mismatch, so
     * two requests built from the same arguments are equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PersonalityPageRequest other = (PersonalityPageRequest) o;
        if (!JceUtil.equals(this.type, other.type) || !JceUtil.equals(this.dataKey, other.dataKey) || !JceUtil.equals(this.pageContext, other.pageContext) || !JceUtil.equals(this.hasCache, other.hasCache) || !JceUtil.equals(this.requestScenes, other.requestScenes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Relies on the inherited field-by-field copy; if cloning is refused it returns null instead
     * of throwing, so callers must check the result.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Each string is written only when it is non-null, so a null field simply has no tag in the
     * output, while both ints are always written under tags 3 and 4.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.type != null) {
            _os.write(this.type, 0);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasCache, 3);
        _os.write(this.requestScenes, 4);
    }

    /**
     * Every tag is read as optional and in ascending order, matching writeTo. For the ints the
     * current value is passed as the fallback, so a fresh instance keeps 0 when tag 3 or 4 is
     * absent from the stream.
     */
    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
        this.pageContext = _is.readString(2, false);
        this.hasCache = _is.read(this.hasCache, 3, false);
        this.requestScenes = _is.read(this.requestScenes, 4, false);
    }

    /**
     * Writes each field with its name as the label, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.hasCache, "hasCache");
        _ds.display(this.requestScenes, "requestScenes");
    }

    /**
     * Same fields without labels; the last call passes false so no separator trails the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.dataKey, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.hasCache, true);
        _ds.displaySimple(this.requestScenes, false);
    }

    public String className() {
        return "jce.PersonalityPageRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PersonalityPageRequest";
    }
}
