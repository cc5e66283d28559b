/*
 * Holds two optional ActionBarInfo entries and converts them to and from the JCE tagged form under
 * tags 0 and 1. writeTo skips any entry that is null, so a default instance writes nothing, and
 * readFrom treats both tags as optional. The static templates let readFrom know which struct type
 * to decode.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAFilmPreViewTicket extends JceStruct implements Cloneable
{
	/**
	 * Decoding templates for the two nested entries, created in the static block further down.
	 */
	static ActionBarInfo cache_hollywoodItem;
	static ActionBarInfo cache_buyTicketItem;

	public ActionBarInfo hollywoodItem;
	public ActionBarInfo buyTicketItem;

	public ONAFilmPreViewTicket()
	{
		this.hollywoodItem = null;
		this.buyTicketItem = null;
	}

	/**
	 * Resets both fields to null and then stores the arguments as given, nulls included.
	 */
	public ONAFilmPreViewTicket(ActionBarInfo hollywoodItem, ActionBarInfo buyTicketItem)
	{
		this.hollywoodItem = null;
		this.buyTicketItem = null;
		this.hollywoodItem = hollywoodItem;
		this.buyTicketItem = buyTicketItem;
	}

	public String className()
	{
		return "jce.ONAFilmPreViewTicket";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAFilmPreViewTicket";
	}

	public ActionBarInfo getHollywoodItem()
	{
		return this.hollywoodItem;
	}

	public ActionBarInfo getBuyTicketItem()
	{
		return this.buyTicketItem;
	}

	public void setHollywoodItem(ActionBarInfo hollywoodItem)
	{
		this.hollywoodItem = hollywoodItem;
	}

	public void setBuyTicketItem(ActionBarInfo buyTicketItem)
	{
		this.buyTicketItem = buyTicketItem;
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.hollywoodItem, "hollywoodItem");
		displayer.display(this.buyTicketItem, "buyTicketItem");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.hollywoodItem, true);
		displayer.displaySimple(this.buyTicketItem, false);
	}

	/**
	 * Returns false for null; otherwise casts and compares both entries with JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		else
		{
			ONAFilmPreViewTicket ticket = (ONAFilmPreViewTicket)o;
			return JceUtil.equals(this.hollywoodItem, ticket.hollywoodItem) && JceUtil.equals(this.buyTicketItem, ticket.buyTicketItem);
		}
	}

	/**
	 * Each call prints a caught exception's stack trace and returns 0.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	public Object clone()
	{
		Object copy = null;

		try
		{
			copy = super.clone();
			return copy;
		}
		catch(CloneNotSupportedException e)
		{
			return copy;
		}
	}

	/**
	 * Class initialization runs this block before any method can be invoked, so its position after
	 * the methods has no effect; readFrom relies on both templates being set.
	 */
	static
	{
		cache_hollywoodItem = new ActionBarInfo();
		cache_buyTicketItem = new ActionBarInfo();
	}

	public void writeTo(JceOutputStream stream)
	{
		if(this.hollywoodItem != null)
		{
			stream.write(this.hollywoodItem, 0);
		}

		if(this.buyTicketItem != null)
		{
			stream.write(this.buyTicketItem, 1);
		}

	}

	/**
	 * Neither tag is required, so a stream missing either entry, or both, is accepted.
	 */
	public void readFrom(JceInputStream stream)
	{
		this.hollywoodItem = (ActionBarInfo)stream.read(cache_hollywoodItem, 0, false);
		this.buyTicketItem = (ActionBarInfo)stream.read(cache_buyTicketItem, 1, false);
	}
}
