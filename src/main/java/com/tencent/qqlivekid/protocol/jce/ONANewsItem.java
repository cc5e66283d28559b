/*
 * Represents one news entry as a JCE struct: a Poster under the required tag 0, an optional Action
 * under tag 1, a byte uiType under tag 2 and an optional IconTagText list under tag 3. writeTo
 * writes poster and uiType unconditionally, and writes action and lineTag only when they are
 * non-null. readFrom expects the same tags and requires only tag 0. The static cache_ objects give
 * the stream the struct and element types for tags 0, 1 and 3, and are shared by all instances.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONANewsItem extends JceStruct implements Cloneable
{

    /**
     * poster starts null, but writeTo writes tag 0 without a null check, so poster needs a value
     * before the struct is serialized.
     */
    public ONANewsItem()
    {
        poster = null;
        action = null;
        uiType = 0;
        lineTag = null;
    }

    public ONANewsItem(Poster poster, Action action, byte uiType, ArrayList<IconTagText> lineTag)
    {
        this.poster = null;
        this.action = null;
        this.uiType = 0;
        this.lineTag = null;
        this.poster = poster;
        this.action = action;
        this.uiType = uiType;
        this.lineTag = lineTag;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ONANewsItem item = (ONANewsItem)o;
            return JceUtil.equals(poster, item.poster) && JceUtil.equals(action, item.action) && JceUtil.equals(uiType, item.uiType) && JceUtil.equals(lineTag, item.lineTag);
        }
    }

    public Action getAction()
    {
        return action;
    }

    public String className()
    {
        return "jce.ONANewsItem";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ONANewsItem";
    }

    public ArrayList<IconTagText> getLineTag()
    {
        return lineTag;
    }

    public Poster getPoster()
    {
        return poster;
    }

    public byte getUiType()
    {
        return uiType;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
        }
        return copy;
    }

    /**
     * Tag 0 must be present, and the other tags may be absent. uiType passes its current value as
     * the default, so it stays 0 on a fresh struct when tag 2 is missing. The cache_ arguments act
     * as templates for the Poster, the Action and the list element type.
     */
    public void readFrom(JceInputStream stream)
    {
        poster = (Poster)stream.read(cache_poster, 0, true);
        action = (Action)stream.read(cache_action, 1, false);
        uiType = stream.read(uiType, 2, false);
        lineTag = (ArrayList)stream.read(cache_lineTag, 3, false);
    }

    public void setAction(Action action)
    {
        this.action = action;
    }

    public void setLineTag(ArrayList<IconTagText> lineTag)
    {
        this.lineTag = lineTag;
    }

    public void setPoster(Poster poster)
    {
        this.poster = poster;
    }

    public void setUiType(byte uiType)
    {
        this.uiType = uiType;
    }

    /**
     * uiType is a primitive and cannot be null, so tag 2 is always written, even between two
     * optional tags. Leaving action or lineTag null makes a reader see tag 1 or tag 3 as absent.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(poster, 0);
        if(action != null)
            stream.write(action, 1);
        stream.write(uiType, 2);
        if(lineTag != null)
            stream.write(lineTag, 3);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(poster, "poster");
        displayer.display(action, "action");
        displayer.display(uiType, "uiType");
        displayer.display(lineTag, "lineTag");
    }

    /**
     * Values are printed in tag order with the flag true for each field but lineTag, so no
     * separator trails the output.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(poster, true);
        displayer.displaySimple(action, true);
        displayer.displaySimple(uiType, true);
        displayer.displaySimple(lineTag, false);
    }

    /**
     * Static templates shared by every instance. readFrom passes them to the stream for tags 0 and
     * 1, and passes the list for tag 3.
     */
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();
    static ArrayList<IconTagText> cache_lineTag = new ArrayList<IconTagText>();
    public Poster poster;
    public Action action;
    public byte uiType;
    public ArrayList<IconTagText> lineTag;

    /**
     * Puts one IconTagText into the list template. The stream uses that element as the type for
     * decoding each entry of tag 3.
     */
    static 
    {
        com.tencent.qqlivekid.protocol.jce.IconTagText tagText = new IconTagText();
        cache_lineTag.add(tagText);
    }
}
