/*
 * Pairs a Poster with an optional VideoAttentItem and an int style as a JCE struct. writeTo emits
 * them under tags 0, 1 and 2, and leaves out tag 1 when attentItem is null. readFrom requires tag
 * 0 and treats tags 1 and 2 as optional. The two static templates declared just before readFrom
 * supply the nested struct types it decodes.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AttentPoster
        extends JceStruct
        implements Cloneable
{
    public Poster poster = null;

    public VideoAttentItem attentItem = null;

    public int style = 0;

    public AttentPoster() {}

    /**
     * Stores both struct references directly, without copying; attentItem may be null.
     */
    public AttentPoster(Poster poster, VideoAttentItem attentItem, int style)
    {
        this.poster = poster;
        this.attentItem = attentItem;
        this.style = style;
    }

    public String className()
    {
        return "jce.AttentPoster";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.AttentPoster";
    }

    public Poster getPoster()
    {
        return this.poster;
    }

    public void setPoster(Poster poster)
    {
        this.poster = poster;
    }

    public VideoAttentItem getAttentItem()
    {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem)
    {
        this.attentItem = attentItem;
    }

    public int getStyle()
    {
        return this.style;
    }

    public void setStyle(int style)
    {
        this.style = style;
    }

    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        AttentPoster pojo = (AttentPoster)o;
        // Compares poster, attentItem and style with JceUtil.equals, stopping at the first
        // difference.
        return (JceUtil.equals(this.poster, pojo.poster)) &&
                (JceUtil.equals(this.attentItem, pojo.attentItem)) &&
                (JceUtil.equals(this.style, pojo.style));
    }

    public int hashCode() {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on every call, after the stack trace of the locally caught exception has been
        // printed.
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // poster is written with no null check, matching readFrom, which requires tag 0.
        _os.write(this.poster, 0);
        if (this.attentItem != null) {
            _os.write(this.attentItem, 1);
        }
        _os.write(this.style, 2);
    }

    /**
     * Static templates shared by all instances; readFrom passes them to the stream to name the
     * struct types at tags 0 and 1.
     */
    static Poster cache_poster = new Poster();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();

    public void readFrom(JceInputStream _is)
    {
        // Input lacking tag 0 fails here; tags 1 and 2 may be missing, and style then keeps the
        // value passed in.
        this.poster = ((Poster)_is.read(cache_poster, 0, true));
        this.attentItem = ((VideoAttentItem)_is.read(cache_attentItem, 1, false));
        this.style = _is.read(this.style, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.poster, "poster");
        _ds.display(this.attentItem, "attentItem");
        _ds.display(this.style, "style");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only style, the last field, passes false.
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.attentItem, true);
        _ds.displaySimple(this.style, false);
    }
}
