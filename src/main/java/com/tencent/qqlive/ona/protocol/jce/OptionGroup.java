/*
 * Pairs a data key with a list of OptionItem choices as a JCE struct. dataKey goes to tag 0 and
 * the list to tag 1; both are written unconditionally and required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OptionGroup extends JceStruct
{
	/**
	 * Shared list template whose single OptionItem, added in the static block, tells read what
	 * type to decode each element of tag 1 as.
	 */
	static ArrayList<OptionItem> cache_optionList = new ArrayList<OptionItem>();
	
	static
	{
		OptionItem tmp = new OptionItem();
		cache_optionList.add(tmp);
	}

	public String dataKey = "";
	public ArrayList<OptionItem> optionList = null;

	public OptionGroup()
	{
	}

	public OptionGroup(String _dataKey, ArrayList<OptionItem> _optionList)
	{
		this.dataKey = _dataKey;
		this.optionList = _optionList;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.dataKey, 0);
		oos.write(this.optionList, 1);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.dataKey = ois.readString(0, true);

		// Each element at tag 1 is decoded through OptionItem.readFrom.
		this.optionList = (ArrayList<OptionItem>)ois.read(cache_optionList, 1, true);

	}

}
