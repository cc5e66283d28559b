/*
 * Packs four string identifiers into a request and serializes them in JCE tagged form, pid through
 * vid at tags 0 to 3. Every field is optional in both directions: writeTo drops null values and
 * readFrom accepts any tag being absent. No static decode template is needed because all four
 * fields are plain strings.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoDefinitionActionRequest extends JceStruct implements Cloneable
{
    public String pid = "";
    public String lid = "";
    public String cid = "";
    public String vid = "";

    public VideoDefinitionActionRequest()
    {
    }

    public VideoDefinitionActionRequest(String pid, String lid, String cid, String vid)
    {
        this.pid = pid;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }

    public String getPid()
    {
        return pid;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }


    public String getLid()
    {
        return lid;
    }

    public void setLid(String lid)
    {
        this.lid = lid;
    }


    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }


    public String getVid()
    {
        return vid;
    }

    public void setVid(String vid)
    {
        this.vid = vid;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // The cast is unchecked, so any non-null argument must be a VideoDefinitionActionRequest.
        VideoDefinitionActionRequest response = (VideoDefinitionActionRequest) o;

        return (JceUtil.equals(this.pid, response.pid))
                && (JceUtil.equals(this.lid, response.lid))
                && (JceUtil.equals(this.cid, response.cid))
                && (JceUtil.equals(this.vid, response.vid));
    }

    @Override
    public int hashCode()
    {
        // Throws and catches an exception just to print its stack trace, then returns 0 for any
        // field values.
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
        // Gives back the superclass clone, or null if it throws CloneNotSupportedException.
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
        // Each null check omits that tag from the output, and readFrom reads each tag as optional
        // to match.
        if (this.pid != null)
        {
            _os.write(this.pid, 0);
        }

        if (this.lid != null)
        {
            _os.write(this.lid, 1);
        }

        if (this.cid != null)
        {
            _os.write(this.cid, 2);
        }

        if (this.vid != null)
        {
            _os.write(this.vid, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The tag numbers here must match those in writeTo and the peer's encoding; changing one
        // on a single side breaks decoding.
        this.pid = _is.readString(0, false);

        this.lid = _is.readString(1, false);

        this.cid = _is.readString(2, false);

        this.vid = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pid, "pid");
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        // False only on the last field, so no separator follows it.
        _ds.displaySimple(this.vid, false);
    }


    public String className()
    {
        // Fixed strings that renaming the class does not change.
        return "jce.VideoDefinitionActionRequest";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.VideoDefinitionActionRequest";
    }

}
