/*
 * Carries a list of GameDownloadItemData and an int showNum as a JCE struct, with the list under
 * the required tag 0 and showNum under the optional tag 1. writeTo always writes both tags, and
 * readFrom reads them back under the same numbers. readFrom relies on the static one-element
 * cache_appList to learn the list's element type. display and displaySimple print the two fields
 * in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAMultAppPoster extends JceStruct implements Cloneable
{

    public ONAMultAppPoster()
    {
        appList = null;
        showNum = 0;
    }

    public ONAMultAppPoster(ArrayList<GameDownloadItemData> appList, int showNum)
    {
        this.appList = null;
        this.showNum = 0;
        this.appList = appList;
        this.showNum = showNum;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ONAMultAppPoster poster = (ONAMultAppPoster)o;
            return JceUtil.equals(appList, poster.appList) && JceUtil.equals(showNum, poster.showNum);
        }
    }

    public String className()
    {
        return "jce.ONAMultAppPoster";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ONAMultAppPoster";
    }

    public ArrayList<GameDownloadItemData> getAppList()
    {
        return appList;
    }

    public int getShowNum()
    {
        return showNum;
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
     * If tag 0 is missing, the stream raises an error. showNum passes its current value as the
     * default, so a missing tag 1 leaves it unchanged; for a struct built with the no-argument
     * constructor that value is 0.
     */
    public void readFrom(JceInputStream stream)
    {
        appList = (ArrayList)stream.read(cache_appList, 0, true);
        showNum = stream.read(showNum, 1, false);
    }

    public void setAppList(ArrayList<GameDownloadItemData> appList)
    {
        this.appList = appList;
    }

    public void setShowNum(int showNum)
    {
        this.showNum = showNum;
    }

    /**
     * Writes both tags with no null checks. appList goes to tag 0, which readFrom requires when
     * reading the record back.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(appList, 0);
        stream.write(showNum, 1);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(appList, "appList");
        displayer.display(showNum, "showNum");
    }

    /**
     * The flag is true for appList and false for showNum, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(appList, true);
        displayer.displaySimple(showNum, false);
    }

    /**
     * A static template list shared by every instance. The static block below puts one element in
     * it, and readFrom uses that element as the type for each entry of tag 0.
     */
    static ArrayList<GameDownloadItemData> cache_appList;
    public ArrayList<GameDownloadItemData> appList;
    public int showNum;

    static 
    {
        cache_appList = new ArrayList<GameDownloadItemData>();
        com.tencent.qqlivekid.protocol.jce.GameDownloadItemData itemData = new GameDownloadItemData();
        cache_appList.add(itemData);
    }
}
