/*
 * Wire wrapper around a list of ActorList entries. The list is written and read at tag 0, and on
 * read it is a required field. A static one-element list holds a blank ActorList that the decoder
 * uses as the element template. display and displaySimple print the list.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAActorList extends JceStruct implements Cloneable
{
    public ArrayList<ActorList> actorLists = null;

    public ONAActorList()
    {
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public ONAActorList(ArrayList<ActorList> actorLists)
    {
        this.actorLists = actorLists;
    }

    public ArrayList<ActorList> getActorLists() {
        return actorLists;
    }

    public void setActorLists(ArrayList<ActorList> actorLists) {
        this.actorLists = actorLists;
    }


    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        // Equality rests only on actorLists, compared through JceUtil; a null argument yields
        // false.
        ONAActorList other = (ONAActorList) o;
        return (JceUtil.equals(this.actorLists, other.actorLists));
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
     * Shallow clone: the copy and the original point to the same actorLists.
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
        // Written at tag 0 with no null check, so actorLists is expected to be set before
        // serializing.
        _os.write(this.actorLists, 0);
    }

    /**
     * The blank ActorList is only a prototype that tells the decoder which type to build for each
     * element.
     */
    static ArrayList<ActorList> cache_actorLists = new ArrayList<ActorList>();
    static 
    {
        ActorList item = new ActorList();
        cache_actorLists.add(item);
    }

    public void readFrom(JceInputStream _is) 
    {
        // Required read: without tag 0 the struct fails to decode.
        this.actorLists = (ArrayList<ActorList>) _is.read(cache_actorLists, 0, true);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.actorLists, "actorLists");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.actorLists, false);
    }

	public String className() {
		return "jce.ONAActorList";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAActorList";
	}
}
