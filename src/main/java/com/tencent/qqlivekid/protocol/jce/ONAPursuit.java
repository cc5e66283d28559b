/*
 * Holds a list of PursuitItem entries and a focus index, and converts them to and from Jce tagged
 * binary form, with the list under tag 0 and the index under tag 1. Both fields are always
 * written. On read the list is required, and focusIndex keeps its current value when tag 1 is
 * absent.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 我的追剧
 */
public final class ONAPursuit extends JceStruct implements Cloneable
{
	/**
	 * 追剧的片子列表
	 */
	public ArrayList<PursuitItem> list = null;

	/**
	 * 聚焦的item
	 */
	public int focusIndex = 0;

	public ONAPursuit()
	{
	}

	public ONAPursuit(ArrayList<PursuitItem> list, int focusIndex)
	{
		this.list = list;
		this.focusIndex = focusIndex;
	}
	
	public ArrayList<PursuitItem> getList()
	{
		return list;
	}

	public void setList(ArrayList<PursuitItem> list)
	{
		this.list = list;
	}
	
	public int getFocusIndex()
	{
		return focusIndex;
	}

	public void setFocusIndex(int focusIndex)
	{
		this.focusIndex = focusIndex;
	}

	/**
	 * Compares list and focusIndex through JceUtil; null gives false, and another class makes the
	 * cast throw.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONAPursuit other = (ONAPursuit) o;
		return (JceUtil.equals(this.list, other.list))
				&& (JceUtil.equals(this.focusIndex, other.focusIndex));
	}

	/**
	 * Prints a stack trace on each call and returns 0 for all instances.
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
	 * Shallow copy; the clone shares the same list.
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
		_os.write(list, 0);
		_os.write(focusIndex, 1);
	}

	/**
	 * A single blank PursuitItem shows the stream the element type of the list under tag 0.
	 */
	static ArrayList<PursuitItem> cache_list;
	static
	{
		cache_list = new ArrayList<PursuitItem>();
		PursuitItem _elem0 = new PursuitItem();
		cache_list.add(_elem0);
	}

	public void readFrom(JceInputStream _is)
	{
		list = (ArrayList<PursuitItem>) _is.read(cache_list, 0, true);
		focusIndex = _is.read(focusIndex, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(list, "list");
		_ds.display(focusIndex, "focusIndex");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(list, true);
		_ds.displaySimple(focusIndex, false);
	}

	public String className()
	{
		return "jce.ONAPursuit";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAPursuit";
	}
}
