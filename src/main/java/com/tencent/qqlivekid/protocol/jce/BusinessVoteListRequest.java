/*
 * Wraps a single paging context string as a JCE struct. writeTo emits it under tag 0 only when it
 * is non-null, and readFrom reads tag 0 as optional, so a stream with no fields is also valid
 * input.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusinessVoteListRequest extends JceStruct
        implements Cloneable
{

    /**
     * 翻页上下文
     */
    public String pageContext = "";

    public BusinessVoteListRequest()
    {
    }

    /**
     * Stores the given string as is; passing null makes writeTo emit nothing.
     */
    public BusinessVoteListRequest(String pageContext)
    {
        this.pageContext = pageContext;
    }

    public String className()
    {
        return "jce.BusinessVoteListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.BusinessVoteListRequest";
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        BusinessVoteListRequest pojo = (BusinessVoteListRequest)o;
        // Equality rests on pageContext alone, compared through JceUtil.equals.
        return JceUtil.equals(this.pageContext, pojo.pageContext);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on every call, after the stack trace of the exception thrown just above has been
        // printed.
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // With a null pageContext the struct serialises to no fields at all.
        if (this.pageContext != null)
            _os.write(this.pageContext, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        // Tag 0 is optional, so reading never requires it to be present.
        this.pageContext = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pageContext, "pageContext");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pageContext, false);
    }
}
