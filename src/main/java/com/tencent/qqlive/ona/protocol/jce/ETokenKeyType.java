/*
 * Names six token key kinds as singleton constants with the sparse wire numbers 1, 7, 9, 50, 100
 * and 101. Each constant is stored in allValues at its declaration slot, and the convert methods
 * search that array linearly. Because the numbers are sparse, a number cannot be used as an array
 * index.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ETokenKeyType implements Serializable {
	// Declared before the instances so the constructor can register into it
	private static ETokenKeyType[] allValues = new ETokenKeyType[6];
	public static final int _EnumSkey = 1;
	public static final ETokenKeyType EnumSkey = new ETokenKeyType(0, 1, "EnumSkey");
	public static final int _EnumLsky = 7;
	public static final ETokenKeyType EnumLsky = new ETokenKeyType(1, 7, "EnumLsky");
	public static final int _EnumVuserkey = 9;
	public static final ETokenKeyType EnumVuserkey = new ETokenKeyType(2, 9, "EnumVuserkey");
	public static final int _Enum321Key = 50;
	public static final ETokenKeyType Enum321Key = new ETokenKeyType(3, 50, "Enum321Key");
	public static final int _EnumAccessToken = 100;
	public static final ETokenKeyType EnumAccessToken = new ETokenKeyType(4, 100, "EnumAccessToken");
	public static final int _EnumWxCode = 101;
	public static final ETokenKeyType EnumWxCode = new ETokenKeyType(5, 101, "EnumWxCode");
	private String name = new String();
	private int number;

	private ETokenKeyType(int index, int number, String name) {
		this.name = name;
		this.number = number;
		allValues[index] = this;
	}

	public int value() {
		return this.number;
	}

	public String toString() {
		return this.name;
	}

	/**
	 * convert(50) passes slots 0 to 2 (numbers 1, 7 and 9) and returns Enum321Key at slot 3.
	 * convert(8) falls between entries and returns null.
	 */
	public static ETokenKeyType convert(int number) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].value() == number) {
				return allValues[i];
			}
		}
		return null;
	}

	public static ETokenKeyType convert(String name) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].toString().equals(name)) {
				return allValues[i];
			}
		}
		return null;
	}

}
