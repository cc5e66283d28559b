/*
 * Models channel types as a fixed set of ten singleton constants, each pairing an int value with
 * its name, in the style of an enum. Every constant registers itself in the static __values array
 * from its constructor. The two convert methods search that array linearly to map an int or a name
 * back to its constant.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

//频道类型
public final class ChannelType implements Serializable
{
	private int __value;
	private String __T = new String();

	public static final int _CT_unknown = 0;

	public static final int _CT_Home = 1;

	public static final int _CT_Search = 2;

	public static final int _CT_User = 3;

	public static final int _CT_NameGroup = 4;

	public static final int _CT_Detail = 5;

	public static final int _CT_App = 6;

	public static final int _CT_Collection = 7;

	public static final int _CT_XszDetail = 8;

	public static final int _CT_UserContent = 9;

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	/**
	 * Returns the first constant whose value matches, or null if none does; for example,
	 * convert(3) gives CT_User and convert(10) gives null.
	 */
	public static ChannelType convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		return null;
	}

	/**
	 * Matches case-sensitively against the name given to the constructor. convert("CT_Home")
	 * yields CT_Home, while convert("ct_home") or convert(null) returns null.
	 */
	public static ChannelType convert(String name)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		return null;
	}

	/**
	 * Must be declared before the constants, because static initializers run in textual order and
	 * the constructors below need this array to exist already. Its length of 10 equals the highest
	 * index, 9, plus one, so adding a constant needs a larger array.
	 */
	private static ChannelType[] __values = new ChannelType[10];
	public final static ChannelType CT_unknown= new ChannelType(_CT_unknown,
			0, "CT_unknown");

	public final static ChannelType CT_Home= new ChannelType(_CT_Home,
			1, "CT_Home");

	public final static ChannelType CT_Search= new ChannelType(_CT_Search,
			2, "CT_Search");

	public final static ChannelType CT_User= new ChannelType(_CT_User,
			3, "CT_User");

	public final static ChannelType CT_NameGroup= new ChannelType(
			_CT_NameGroup, 4, "CT_NameGroup");

	public final static ChannelType CT_Detail= new ChannelType(_CT_Detail,
			5, "CT_Detail");

	public final static ChannelType CT_App= new ChannelType(_CT_App,
			6, "CT_App");

	public final static ChannelType CT_Collection= new ChannelType(
			_CT_Collection, 7, "CT_Collection");

	public final static ChannelType CT_XszDetail= new ChannelType(
			_CT_XszDetail, 8, "CT_XszDetail");

	public final static ChannelType CT_UserContent= new ChannelType(
			_CT_UserContent, 9, "CT_UserContent");

	/**
	 * index picks the array slot and value is what value() returns; every constant here passes the
	 * same number for both.
	 */
	private ChannelType(int index, int value, String name)
	{
		__T = name;
		__value = value;
		__values[index] = this;
	}

}
