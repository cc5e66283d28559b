/*
 * Wire struct bundling an AppInfo, a Poster and an Action. writeTo emits them at tags 0, 1 and 2,
 * and skips the Action when it is null. readFrom treats tags 0 and 1 as required and tag 2 as
 * optional. Three static blank instances act as decoding templates for the nested structs. display
 * labels each part by name, and displaySimple separates the values with delimiters.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAAppInfo extends JceStruct implements Cloneable
{
    public AppInfo appInfo = null;

    public Poster poster = null;

    public Action action = null;

    public ONAAppInfo()
    {
    }

    /**
     * Stores the three references as given; no copies are made.
     */
    public ONAAppInfo(AppInfo appInfo, Poster poster, Action action)
    {
        this.appInfo = appInfo;
        this.poster = poster;
        this.action = action;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        ONAAppInfo other = (ONAAppInfo) o;
        // Every part must match through JceUtil for two objects to be equal; a null argument
        // yields false.
        return (JceUtil.equals(this.appInfo, other.appInfo) && JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.action, other.action));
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
     * Object.clone copies fields shallowly, so the clone shares appInfo, poster and action with
     * the original.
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
        // appInfo and poster are written with no null check, which matches readFrom requiring tags
        // 0 and 1; only action is optional on both sides.
        _os.write(this.appInfo, 0);
        _os.write(this.poster, 1);
        if (null != this.action)
        {
            _os.write(this.action, 2);
        }
    }

    /**
     * These blank instances are templates that tell the decoder which struct type to build for
     * each tag; they are shared across every read.
     */
    static AppInfo cache_appInfo = new AppInfo();
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();

    public void readFrom(JceInputStream _is) 
    {
        // A stream missing tag 0 or 1 fails to decode. A missing tag 2 is allowed, since action is
        // read as optional.
        this.appInfo = (AppInfo) _is.read(cache_appInfo, 0, true);
        this.poster = (Poster) _is.read(cache_poster, 1, true);
        this.action = (Action) _is.read(cache_action, 2, false);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.appInfo, "appInfo");
        _ds.display(this.poster, "poster");
        _ds.display(this.action, "action");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.appInfo, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.action, false);
    }

	public String className() {
		return "jce.ONAAppInfo";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAAppInfo";
	}
}
