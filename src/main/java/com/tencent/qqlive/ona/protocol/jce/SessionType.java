/*
 * Enum-like type with a single constant, TYPE_PID, whose wire value is 1; convert maps a value or
 * a name back to it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class SessionType implements Serializable
{
	public static final int _TYPE_PID = 1;
	/**
	 * Sized for exactly one constant and declared ahead of TYPE_PID so the constructor can
	 * register it at index 0.
	 */
	private static SessionType[] __values = new SessionType[1];
	public static final SessionType TYPE_PID = new SessionType(0, _TYPE_PID, "TYPE_PID");
	private String __T = new String();
	private int __value;
	private SessionType(int index, int value, String name)
	{
		this.__T = name;
		this.__value = value;
		__values[index] = this;
	}
	public int value()
	{
		return this.__value;
	}
	public static SessionType convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}
	/**
	 * Case-sensitive name match; any name other than TYPE_PID, including null, yields null.
	 */
	public static SessionType convert(String name)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		return null;
	}
	public String toString()
	{
		return this.__T;
	}
}
