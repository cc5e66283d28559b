/*
 * Wraps two server view kinds whose wire numbers, 1080001 and 1080002, are far from their array
 * slots 0 and 1. The constants register into allValues as they are built, and convert maps a
 * number or a name back to its constant by scanning that array.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EONAServerViewType implements Serializable {
	// Declared before the instances so the constructor can register into it
	private static EONAServerViewType[] allValues = new EONAServerViewType[2];
	public static final int _EnumServerONAPlugin = 1080001;
	public static final EONAServerViewType EnumServerONAPlugin = new EONAServerViewType(0, 1080001, "EnumServerONAPlugin");
	public static final int _EnumServerONAFilter = 1080002;
	public static final EONAServerViewType EnumServerONAFilter = new EONAServerViewType(1, 1080002, "EnumServerONAFilter");
	private String name = new String();
	private int number;

	private EONAServerViewType(int index, int number, String name) {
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
	 * convert(1080002) compares against 1080001 at slot 0, then matches slot 1 and returns
	 * EnumServerONAFilter. Passing a slot index such as 1 returns null.
	 */
	public static EONAServerViewType convert(int number) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].value() == number) {
				return allValues[i];
			}
		}
		return null;
	}

	public static EONAServerViewType convert(String name) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].toString().equals(name)) {
				return allValues[i];
			}
		}
		return null;
	}

}
