/*
 * Wire struct describing a list of apps: a UI type, a list of GameDownloadItemData, a list of text
 * lines and a report-parameter string. writeTo emits them at tags 0 to 3, and skips lines and
 * reportParams when they are null. readFrom requires tags 0 and 1 and reads tags 2 and 3 as
 * optional. Two static one-element lists act as element templates, and the one for lines is filled
 * in a static block at the end of the class. The display methods print all four fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAAppList extends JceStruct implements Cloneable
{
    public int uiType = 0;

    public ArrayList<GameDownloadItemData> appList = null;

    public ArrayList<String> lines = null;

    public String reportParams = "";

    public ONAAppList()
    {
    }

    /**
     * Keeps the given list and string references as passed.
     */
    public ONAAppList(int uiType, ArrayList<GameDownloadItemData> appList, ArrayList<String> lines, String reportParams)
    {
        this.uiType = uiType;
        this.appList = appList;
        this.lines = lines;
        this.reportParams = reportParams;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public ArrayList<GameDownloadItemData> getAppList() {
        return appList;
    }

    public void setAppList(ArrayList<GameDownloadItemData> appList) {
        this.appList = appList;
    }

    public ArrayList<String> getLines() {
        return lines;
    }

    public void setLines(ArrayList<String> lines) {
        this.lines = lines;
    }

    public String getReportParams() {
        return reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }


    /**
     * All four fields must match through JceUtil; a null argument yields false.
     */
    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        ONAAppList other = (ONAAppList) o;
        return (JceUtil.equals(this.uiType, other.uiType) && JceUtil.equals(this.appList, other.appList) && JceUtil.equals(this.lines, other.lines) && JceUtil.equals(this.reportParams, other.reportParams));
    }

    public int hashCode()
    {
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

    /**
     * Shallow copy: both lists are shared between the clone and the original.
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

    public void writeTo(JceOutputStream _os) 
    {
        _os.write(this.uiType, 0);
        // appList is written with no null check, in line with its required read; lines and
        // reportParams are written only when non-null.
        _os.write(this.appList, 1);
        if (null != this.lines)
        {
            _os.write(this.lines, 2);
        }
        if (null != this.reportParams)
        {
            _os.write(this.reportParams, 3);
        }
    }

    /**
     * The blank GameDownloadItemData is a type template for decoding appList elements, not an app
     * entry.
     */
    static ArrayList<GameDownloadItemData> cache_appList = new ArrayList<GameDownloadItemData>();
    static 
    {
        GameDownloadItemData item = new GameDownloadItemData();
        cache_appList.add(item);
    }
    /**
     * Declared here but filled in the static block at the end of the class. Static initializers
     * all run before any instance method, so it is set before readFrom can use it.
     */
    static ArrayList<String> cache_lines;

    public void readFrom(JceInputStream _is) 
    {
        this.uiType = _is.read(this.uiType, 0, true);
        this.appList = (ArrayList<GameDownloadItemData>) _is.read(cache_appList, 1, true);
        // Optional read of the string list, using cache_lines as the element template.
        this.lines = (ArrayList<String>) _is.read(cache_lines, 2, false);
        // Strings are read through readString with their own tag, not through a template object.
        this.reportParams = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uiType, "uiType");
        _ds.display(this.appList, "appList");
        _ds.display(this.lines, "lines");
        _ds.display(this.reportParams, "reportParams");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uiType, true);
        _ds.displaySimple(this.appList, true);
        _ds.displaySimple(this.lines, true);
        _ds.displaySimple(this.reportParams, false);
    }

	public String className() {
		return "jce.ONAAppList";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAAppList";
	}
    /**
     * The single empty string gives the decoder its String element type for lines.
     */
    static 
    {
        cache_lines = new ArrayList<String>();
        cache_lines.add("");
    }
}
