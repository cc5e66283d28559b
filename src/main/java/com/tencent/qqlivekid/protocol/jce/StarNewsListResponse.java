/*
 * Holds one page of a star news list reply and converts it to and from the JCE tagged binary
 * format. writeTo emits each field under a fixed tag, readFrom reads the same tags back, and
 * display and displaySimple render the fields as text. Tags 0 to 3 must stay identical in writeTo,
 * readFrom and the peer that produces this reply. readFrom decodes the list through the static
 * cache_uiData template, which the static initializer fills when the class loads.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class StarNewsListResponse extends JceStruct implements Cloneable
{
    /**
     * Defaults to 0 and sits at tag 0, the only tag readFrom requires.
     */
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;
    /**
     * Starts true, and readFrom passes this current value as the fallback for tag 3, so a stream
     * without that tag leaves it unchanged.
     */
    public boolean hasNextPage = true;

    public StarNewsListResponse()
    {
    }

    public StarNewsListResponse(int errCode, String pageContext, ArrayList<TempletLine> uiData, boolean hasNextPage)
    {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.uiData = uiData;
        this.hasNextPage = hasNextPage;
    }

    public int getErrCode()
    {
        return errCode;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }


    public String getPageContext()
    {
        return pageContext;
    }

    public void setPageContext(String pageContext)
    {
        this.pageContext = pageContext;
    }


    public ArrayList<TempletLine> getUiData()
    {
        return uiData;
    }

    public void setUiData(ArrayList<TempletLine> uiData)
    {
        this.uiData = uiData;
    }


    public boolean getHasNextPage()
    {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage)
    {
        this.hasNextPage = hasNextPage;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // Any non-null argument is cast straight to this type, so callers must pass a
        // StarNewsListResponse; the fields are then compared one by one through JceUtil.
        StarNewsListResponse response = (StarNewsListResponse) o;

        return (JceUtil.equals(this.errCode, response.errCode))
                && (JceUtil.equals(this.pageContext, response.pageContext))
                && (JceUtil.equals(this.uiData, response.uiData))
                && (JceUtil.equals(this.hasNextPage, response.hasNextPage));
    }

    @Override
    public int hashCode()
    {
        // Creates an exception and catches it at once only to print its stack trace, then returns
        // 0 for every instance.
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.errCode, 0);

        // Null references are left out rather than written, so the tag is simply absent; readFrom
        // reads tags 1 and 2 as optional to match.
        if (this.pageContext != null)
        {
            _os.write(this.pageContext, 1);
        }

        if (this.uiData != null)
        {
            _os.write(this.uiData, 2);
        }

        _os.write(this.hasNextPage, 3);
    }

    /**
     * Used as a template, not as data: readFrom hands it to the stream so the list's element type
     * is known, and its single TempletLine is the pattern for decoding each entry.
     */
    static ArrayList<TempletLine> cache_uiData;

    static
    {
        if (cache_uiData == null)
        {
            cache_uiData = new ArrayList<TempletLine>();
            TempletLine val = new TempletLine();
            cache_uiData.add(val);
        }
    }


    @Override
    public void readFrom(JceInputStream _is)
    {
        // The true flag makes tag 0 required, so decoding fails when it is missing.
        this.errCode = _is.read(this.errCode, 0, true);

        this.pageContext = _is.readString(1, false);

        this.uiData = (ArrayList<TempletLine>) _is.read(cache_uiData, 2, false);

        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.uiData, "uiData");
        _ds.display(this.hasNextPage, "hasNextPage");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.uiData, true);
        // The flag is false only for the last field, so no separator follows it.
        _ds.displaySimple(this.hasNextPage, false);
    }


    public String className()
    {
        // Both names are fixed strings, so renaming or moving the class does not update them.
        return "jce.StarNewsListResponse";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.StarNewsListResponse";
    }

}
