/*
 * Pairs a Poster with an Action and converts them to and from Jce tagged binary form, with poster
 * under tag 0 and action under tag 1. poster is written unconditionally and read as required,
 * while action is written only when non-null and read as optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAProgramItem extends JceStruct implements Cloneable
{
	public Poster poster = null;

	/**
	 * Action事件
	 */
	public Action action = null;

	public ONAProgramItem()
	{
	}

	public ONAProgramItem(Poster poster, Action action)
	{
		this.poster = poster;
		this.action = action;
	}
	
	public Poster getPoster()
	{
		return poster;
	}

	public void setPoster(Poster poster)
	{
		this.poster = poster;
	}
	
	public Action getAction()
	{
		return action;
	}

	public void setAction(Action action)
	{
		this.action = action;
	}

	/**
	 * Compares poster and action through JceUtil; null gives false, and any other class makes the
	 * cast throw.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONAProgramItem other = (ONAProgramItem) o;
		return (JceUtil.equals(this.poster, other.poster))
				&& (JceUtil.equals(this.action, other.action));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone shares the same Poster and Action objects.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(poster, 0);
		if (null != action) {
			_os.write(action, 1);
		}
	}

	/**
	 * Static templates passed to the stream so it knows which struct types to build for tags 0 and
	 * 1.
	 */
	static Poster cache_poster = new Poster();
	static Action cache_action = new Action();
	public void readFrom(JceInputStream _is)
	{
		poster = (Poster) _is.read(cache_poster, 0, true);
		action = (Action) _is.read(cache_action, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(poster, "poster");
		_ds.display(action, "action");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(poster, true);
		_ds.displaySimple(action, false);
	}

	public String className()
	{
		return "jce.ONAProgramItem";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAProgramItem";
	}
}
