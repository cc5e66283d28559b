/*
 * Enum-like set of two session states, each pairing a wire value with a name, looked up by either
 * one through the static convert methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class SessionStatus implements Serializable
{
	public static final int _CREATED = 1;
	public static final int _DISMISSED = 2;
	/**
	 * Must be declared before CREATED and DISMISSED: static fields initialise in textual order,
	 * and each constructor stores itself here by index.
	 */
	private static SessionStatus[] __values = new SessionStatus[2];
	public static final SessionStatus CREATED = new SessionStatus(0, _CREATED, "CREATED");
	public static final SessionStatus DISMISSED = new SessionStatus(1, _DISMISSED, "DISMISSED");
	private String __T = new String();
	private int __value;
	private SessionStatus(int index, int value, String name)
	{
		this.__T = name;
		this.__value = value;
		__values[index] = this;
	}
	public int value()
	{
		return this.__value;
	}
	public static SessionStatus convert(int value)
	{
		// Linear scan by wire value: convert(2) returns DISMISSED, while a value with no match
		// such as 3 returns null.
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}
	public static SessionStatus convert(String name)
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
