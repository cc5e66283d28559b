/*
 * Request struct made of a key string, starNewsDataKey, at tag 0 and a pageContext string at tag
 * 1. writeTo and readFrom must agree on these two tags. The key is written with no null check and
 * read as required, while pageContext is written only when non-null and read as optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StarNewsListRequest extends JceStruct implements Cloneable {
    public String pageContext;
    public String starNewsDataKey;

    /**
     * Both fields default to empty strings, so a default request writes both tags.
     */
    public StarNewsListRequest() {
        this.starNewsDataKey = "";
        this.pageContext = "";
    }

    /**
     * The arguments replace the defaults as given; a null pageContext drops tag 1 from the output.
     */
    public StarNewsListRequest(final String starNewsDataKey, final String pageContext) {
        this.starNewsDataKey = "";
        this.pageContext = "";
        this.starNewsDataKey = starNewsDataKey;
        this.pageContext = pageContext;
    }

    public String getStarNewsDataKey() {
        return this.starNewsDataKey;
    }

    public void setStarNewsDataKey(final String starNewsDataKey) {
        this.starNewsDataKey = starNewsDataKey;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(final String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final StarNewsListRequest that = (StarNewsListRequest) o;
        // Both strings must match for the result to be true.
        return JceUtil.equals(this.starNewsDataKey, that.starNewsDataKey)
                && JceUtil.equals(this.pageContext, that.pageContext);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }

    @Override
    public void writeTo(final JceOutputStream stream) {
        // starNewsDataKey is written unconditionally because readFrom requires tag 0, so input
        // without it fails to decode.
        stream.write(this.starNewsDataKey, 0);
        if (this.pageContext != null) {
            stream.write(this.pageContext, 1);
        }
    }

    @Override
    public void readFrom(final JceInputStream stream) {
        // The true flag makes the key required. pageContext uses false, so a request carrying only
        // tag 0 still decodes.
        this.starNewsDataKey = stream.readString(0, true);
        this.pageContext = stream.readString(1, false);
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.starNewsDataKey, "starNewsDataKey");
        displayer.display(this.pageContext, "pageContext");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.starNewsDataKey, true);
        // The key passes true so a separator follows it; pageContext is last and passes false.
        displayer.displaySimple(this.pageContext, false);
    }

    public String className() {
        return "jce.StarNewsListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.StarNewsListRequest";
    }
}
