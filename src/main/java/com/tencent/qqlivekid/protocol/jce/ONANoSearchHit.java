/*
 * Holds the content shown for a search with no hits as a JCE struct: the strings title and details
 * under the required tags 0 and 1, and an optional Action under tag 2. writeTo always writes both
 * strings and writes action only when it is non-null. readFrom demands both string tags and
 * accepts a missing tag 2. The static cache_action gives the stream the struct type for tag 2.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONANoSearchHit extends JceStruct implements Cloneable
{

    /**
     * Both strings start empty rather than null, so a struct built this way still has values for
     * the two tags that writeTo writes without checks.
     */
    public ONANoSearchHit()
    {
        title = "";
        details = "";
        action = null;
    }

    /**
     * Stores the arguments as given. title and details are later written without null checks, so
     * they need values before writeTo is called.
     */
    public ONANoSearchHit(String title, String details, Action action)
    {
        this.title = "";
        this.details = "";
        this.action = null;
        this.title = title;
        this.details = details;
        this.action = action;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ONANoSearchHit hit = (ONANoSearchHit)o;
            return JceUtil.equals(title, hit.title) && JceUtil.equals(details, hit.details) && JceUtil.equals(action, hit.action);
        }
    }

    public String className()
    {
        return "jce.ONANoSearchHit";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ONANoSearchHit";
    }

    public Action getAction()
    {
        return action;
    }

    public String getDetails()
    {
        return details;
    }

    public String getTitle()
    {
        return title;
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
     * Both strings are required, so a stream missing tag 0 or tag 1 makes the read fail before
     * action is reached. Only action at tag 2 may be absent.
     */
    public void readFrom(JceInputStream stream)
    {
        title = stream.readString(0, true);
        details = stream.readString(1, true);
        action = (Action)stream.read(cache_action, 2, false);
    }

    public void setAction(Action action)
    {
        this.action = action;
    }

    public void setDetails(String details)
    {
        this.details = details;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Tags 0 and 1 are always written to match the required reads in readFrom. A null action
     * leaves tag 2 out.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(title, 0);
        stream.write(details, 1);
        if(action != null)
            stream.write(action, 2);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(title, "title");
        displayer.display(details, "details");
        displayer.display(action, "action");
    }

    /**
     * The flag is true for title and details and false for action, the last field, so no separator
     * follows it.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(title, true);
        displayer.displaySimple(details, true);
        displayer.displaySimple(action, false);
    }

    /**
     * A static template shared by every instance. readFrom passes it as the Action type for tag 2.
     */
    static Action cache_action = new Action();
    public String title;
    public String details;
    public Action action;

}
