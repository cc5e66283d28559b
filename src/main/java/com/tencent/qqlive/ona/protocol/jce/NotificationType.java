/*
 * Enum-like type with two fixed constants. Each constant keeps its wire value and its name, and
 * convert maps a value or a name back to the shared instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class NotificationType implements Serializable
{
	public static final int _MSG_TYPE = 1;
	public static final int _SYS_TYPE = 2;
	public static final NotificationType MSG_TYPE;
	public static final NotificationType SYS_TYPE;
	private static NotificationType[] __values;
	private int __value;
	private String __T;
	
	static
	{
		// The array must be allocated before the constants are built, because the constructor
		// stores each instance at its index in it.
		__values = new NotificationType[2];
		MSG_TYPE = new NotificationType(0, _MSG_TYPE, "MSG_TYPE");
		SYS_TYPE = new NotificationType(1, _SYS_TYPE, "SYS_TYPE");
	}
	
	
	/**
	 * Searches linearly by wire value; returns null for any value other than 1 or 2. Note that
	 * MSG_TYPE sits at index 0 but has value 1.
	 */
	public static NotificationType convert(int value)
	{
		for (int n = 0; n < __values.length; n++)
		{
			if (__values[n].value() == value)
			{
				return __values[n];
			}
		}
		return null;
	}
	
	public static NotificationType convert(String name)
	{
		for (int n = 0; n < __values.length; n++)
		{
			if (__values[n].toString().equals(name))
			{
				return __values[n];
			}
		}
		return null;
	}
	
	private NotificationType(int index, int value, String name)
	{
		__T = new String();
		__T = name;
		this.__value = value;
		__values[index] = this;
	}
	
	public int value()
	{
		return this.__value;
	}
	
	public String toString()
	{
		return this.__T;
	}
}
