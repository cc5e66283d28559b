/*
 * Describes a group of Poster items as a JCE struct: posterList under the required tag 0, followed
 * by the ints showNum and style and the byte uiType under the optional tags 1 to 3. writeTo writes
 * all four tags unconditionally in tag order, and readFrom reads them back under the same numbers.
 * The three primitive reads fall back to the field's current value when their tag is absent. A
 * static one-element cache_posterList tells the stream the element type of the list. display and
 * displaySimple print the fields in the same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAMultPoster extends JceStruct implements Cloneable
{

    public ONAMultPoster()
    {
        posterList = null;
        showNum = 0;
        style = 0;
        uiType = 0;
    }

    /**
     * uiType is a byte, so an int argument needs a cast, and the value on the wire is read back
     * with the byte overload of the stream's read.
     */
    public ONAMultPoster(ArrayList<Poster> posterList, int showNum, int style, byte uiType)
    {
        this.posterList = null;
        this.showNum = 0;
        this.style = 0;
        this.uiType = 0;
        this.posterList = posterList;
        this.showNum = showNum;
        this.style = style;
        this.uiType = uiType;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ONAMultPoster poster = (ONAMultPoster)o;
            return JceUtil.equals(posterList, poster.posterList) && JceUtil.equals(showNum, poster.showNum) && JceUtil.equals(style, poster.style) && JceUtil.equals(uiType, poster.uiType);
        }
    }

    public String className()
    {
        return "jce.ONAMultPoster";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ONAMultPoster";
    }

    public ArrayList<Poster> getPosterList()
    {
        return posterList;
    }

    public int getShowNum()
    {
        return showNum;
    }

    public int getStyle()
    {
        return style;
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
     * posterList must be present at tag 0. For the three primitives, the current value is passed
     * as the default. For example, a struct made with the no-argument constructor that reads a
     * stream holding only tag 0 ends with showNum 0, style 0 and uiType 0. A struct reused after
     * an earlier read instead keeps the values it already held.
     */
    public void readFrom(JceInputStream stream)
    {
        posterList = (ArrayList)stream.read(cache_posterList, 0, true);
        showNum = stream.read(showNum, 1, false);
        style = stream.read(style, 2, false);
        uiType = stream.read(uiType, 3, false);
    }

    public void setPosterList(ArrayList<Poster> posterList)
    {
        this.posterList = posterList;
    }

    public void setShowNum(int showNum)
    {
        this.showNum = showNum;
    }

    public void setStyle(int style)
    {
        this.style = style;
    }

    public void setUiType(byte uiType)
    {
        this.uiType = uiType;
    }

    /**
     * Writes every tag with no null checks. Only posterList is a reference, and it fills the tag
     * that readFrom requires.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(posterList, 0);
        stream.write(showNum, 1);
        stream.write(style, 2);
        stream.write(uiType, 3);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(posterList, "posterList");
        displayer.display(showNum, "showNum");
        displayer.display(style, "style");
        displayer.display(uiType, "uiType");
    }

    /**
     * The flag is true for every field except uiType, so the printed values are separated and
     * nothing follows the last one.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(posterList, true);
        displayer.displaySimple(showNum, true);
        displayer.displaySimple(style, true);
        displayer.displaySimple(uiType, false);
    }

    /**
     * A static list template shared by all instances. The static block gives it one Poster
     * element, and readFrom uses that element as the entry type for tag 0.
     */
    static ArrayList<Poster> cache_posterList;
    public ArrayList<Poster> posterList;
    public int showNum;
    public int style;
    public byte uiType;

    static 
    {
        cache_posterList = new ArrayList<Poster>();
        com.tencent.qqlivekid.protocol.jce.Poster poster = new Poster();
        cache_posterList.add(poster);
    }
}
