/*
 * Holds the parameters for a video detail lookup and converts them to and from the JCE tagged
 * binary format. Every field is optional: writeTo skips any null field and readFrom reads each tag
 * as not required, so an empty struct encodes and decodes without error. The strings use tags 1 to
 * 5, with no tag 0, and the field list uses tag 101, so readFrom and writeTo must keep these
 * numbers paired. A static one-element list tells readFrom that tag 101 holds strings.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadVideoDetailsRequest extends JceStruct implements Cloneable
{
    public String cid = "";
    public String vid = "";
    public String historyVid = "";
    public String expansion = "";
    public String outWebId = "";
    public ArrayList<String> fields = null;

    public  IpadVideoDetailsRequest()
    {
    }

    public  IpadVideoDetailsRequest(String cid, String vid, String historyVid, String expansion, String outWebId, ArrayList<String> fields)
    {
        this.cid = cid;
        this.vid = vid;
        this.historyVid = historyVid;
        this.expansion = expansion;
        this.outWebId = outWebId;
        this.fields = fields;
    }

    /**
     * This is a shallow copy, so the clone shares the same fields list, and editing that list
     * through either object affects both.
     */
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

    public String className()
    {
        return "jce.IpadVideoDetailsRequest";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsRequest";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.historyVid, "historyVid");
        _ds.display(this.expansion, "expansion");
        _ds.display(this.outWebId, "outWebId");
        _ds.display(this.fields, "fields");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.historyVid, true);
        _ds.displaySimple(this.expansion, true);
        _ds.displaySimple(this.outWebId, true);
        // Passing false on the last field leaves out the trailing separator.
        _ds.displaySimple(this.fields, false);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        // A non-null argument must be an IpadVideoDetailsRequest, or the cast throws. All six
        // fields must match for the result to be true.
        IpadVideoDetailsRequest t = (IpadVideoDetailsRequest) o;
        return (
                (JceUtil.equals(this.cid, t.cid)) &&
                (JceUtil.equals(this.vid, t.vid)) &&
                (JceUtil.equals(this.historyVid, t.historyVid)) &&
                (JceUtil.equals(this.expansion, t.expansion)) &&
                (JceUtil.equals(this.outWebId, t.outWebId)) &&
                (JceUtil.equals(this.fields, t.fields))
                );
    }

    @Override
    public int hashCode()
    {
        try
        {
            // With no key defined, each call prints a stack trace and returns 0 for every
            // instance.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Type template for tag 101. Its single empty-string element marks the list elements as
     * strings, and the one list is shared by every instance.
     */
    static ArrayList<String> cache_fields  = new ArrayList<String>();
    static {
        cache_fields.add("");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false for required, so any missing tag is accepted. Tags begin at 1,
        // so no field here is filled from tag 0.
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
        this.historyVid = _is.readString(3, false);
        this.expansion = _is.readString(4, false);
        this.outWebId = _is.readString(5, false);
        // The list sits at tag 101, apart from tags 1 to 5, so a writer must use the same number
        // or the list is not found here.
        this.fields = (ArrayList<String>) _is.read(cache_fields, 101, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A field is written only when non-null, so a request built with null constructor
        // arguments omits those tags rather than writing empty values.
        if (this.cid != null) {
            _os.write(this.cid, 1);
        }
        if (this.vid != null) {
            _os.write(this.vid, 2);
        }
        if (this.historyVid != null) {
            _os.write(this.historyVid, 3);
        }
        if (this.expansion != null) {
            _os.write(this.expansion, 4);
        }
        if (this.outWebId != null) {
            _os.write(this.outWebId, 5);
        }
        if (this.fields != null) {
            _os.write(this.fields, 101);
        }
    }

    public String getCid()
    {
        return this.cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getVid()
    {
        return this.vid;
    }

    public void setVid(String vid)
    {
        this.vid = vid;
    }

    public String getHistoryVid()
    {
        return this.historyVid;
    }

    public void setHistoryVid(String historyVid)
    {
        this.historyVid = historyVid;
    }

    public String getExpansion()
    {
        return this.expansion;
    }

    public void setExpansion(String expansion)
    {
        this.expansion = expansion;
    }

    public String getOutWebId()
    {
        return this.outWebId;
    }

    public void setOutWebId(String outWebId)
    {
        this.outWebId = outWebId;
    }

    public ArrayList<String> getFields()
    {
        return this.fields;
    }

    public void setFields(ArrayList<String> fields)
    {
        this.fields = fields;
    }

}
