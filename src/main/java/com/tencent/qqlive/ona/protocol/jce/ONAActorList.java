/*
 * Wraps a list of actor lists as a JCE struct with a single required list at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAActorList extends JceStruct
{
	static ArrayList<ActorList> cache_actorLists;
	public ArrayList<ActorList> actorLists;

	static {
		cache_actorLists = new ArrayList<ActorList>();
		ActorList list = new ActorList();
		cache_actorLists.add(list);
	}

	public ONAActorList()
	{
		this.actorLists = null;
	}

	public ONAActorList(ArrayList<ActorList> actorLists)
	{
		this.actorLists = null;
		this.actorLists = actorLists;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// The cached one-element list supplies the element type. Because tag 0 is required, a
		// stream without it fails to decode.
		this.actorLists = ((ArrayList<ActorList>)jceinputstream.read(cache_actorLists, 0, true));
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(this.actorLists, 0);
	}
}
