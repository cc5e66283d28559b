/*
 * Describes an actor ranking block. A title, a list of ranked items and a skip index are required
 * at tags 0 to 2, while a description, sub-page content, a show count and a type are optional at
 * tags 3 to 6. readFrom and writeTo both walk the tags in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAActorRank extends JceStruct
{
	static ArrayList<ActorRankItem> cache_itemList;
	public String title;
	public ArrayList<ActorRankItem> itemList;
	public int skipRankIndex;
	public String des;
	public String subPageContent;
	public int showCount;
	public int type;
	
	static
	{
		cache_itemList = new ArrayList<ActorRankItem>();
		ActorRankItem item = new ActorRankItem();
		cache_itemList.add(item);
	}
	
	public ONAActorRank()
	{
		this.title = "";
		this.itemList = null;
		this.skipRankIndex = 0;
		this.des = "";
		this.subPageContent = "";
		this.showCount = 0;
		this.type = 0;
	}
	
	public ONAActorRank(String title, ArrayList<ActorRankItem> itemList, int skipRankIndex, String des, String subPageContent, int showCount, int type)
	{
		this.title = "";
		this.itemList = null;
		this.skipRankIndex = 0;
		this.des = "";
		this.subPageContent = "";
		this.showCount = 0;
		this.type = 0;
		this.title = title;
		this.itemList = itemList;
		this.skipRankIndex = skipRankIndex;
		this.des = des;
		this.subPageContent = subPageContent;
		this.showCount = showCount;
		this.type = type;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		this.title = jceinputstream.readString(0, true);
		this.itemList = ((ArrayList<ActorRankItem>)jceinputstream.read(cache_itemList, 1, true));
		this.skipRankIndex = jceinputstream.read(this.skipRankIndex, 2, true);
		this.des = jceinputstream.readString(3, false);
		this.subPageContent = jceinputstream.readString(4, false);
		// For optional int tags, the current field value is passed in and comes back unchanged
		// when the tag is absent. A freshly built instance therefore keeps 0 for showCount and
		// type.
		this.showCount = jceinputstream.read(this.showCount, 5, false);
		this.type = jceinputstream.read(this.type, 6, false);
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(this.title, 0);
		// Required fields are written with no null check, so a null title or item list is not
		// filtered out here.
		jceoutputstream.write(this.itemList, 1);
		jceoutputstream.write(this.skipRankIndex, 2);
		if (this.des != null)
		{
			jceoutputstream.write(this.des, 3);
		}
		if (this.subPageContent != null)
		{
			jceoutputstream.write(this.subPageContent, 4);
		}
		jceoutputstream.write(this.showCount, 5);
		jceoutputstream.write(this.type, 6);
	}
}
