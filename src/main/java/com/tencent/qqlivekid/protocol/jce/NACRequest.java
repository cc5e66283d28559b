/*
 * Wraps a single optional string, pageContext, for JCE encoding under tag 0; writeTo, readFrom,
 * display and displaySimple each handle only that field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NACRequest extends JceStruct implements Cloneable
{
    public NACRequest() {
        // Defaults to an empty string, so a fresh instance writes tag 0 with an empty value rather
        // than omitting it.
        this.pageContext = "";
    }
    
    public String pageContext;
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // A null pageContext is skipped, which produces an encoded struct with no fields.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Read as optional to match writeTo, which may leave tag 0 out.
        this.pageContext = jceInputStream.readString(0, false);
    }

    public NACRequest(final String pageContext) {
        this.pageContext = pageContext;
    }
    
    public String getPageContext() {
        return this.pageContext;
    }
    
    public void setPageContext(final String pageContext) {
        this.pageContext = pageContext;
    }
    
    public String className() {
        return "jce.NACRequest";
    }
    
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NACRequest";
    }
    
    public void display(final StringBuilder sb, final int level) {
        new JceDisplayer(sb, level).display(this.pageContext, "pageContext");
    }
    
    public void displaySimple(final StringBuilder sb, final int level) {
        // Passing false marks the only field as the last, so no separator follows it.
        new JceDisplayer(sb, level).displaySimple(this.pageContext, false);
    }
    
    public boolean equals(final Object o) {
        if (null == o) {
            return false;
        }
        final NACRequest nacRequest = (NACRequest)o;
        return JceUtil.equals(this.pageContext, nacRequest.pageContext);
    }
    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }
}
