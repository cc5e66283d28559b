/*
 * Gives the two navigation item kinds a fixed object form, each carrying wire number 1 or 2 and
 * its constant's name. The private constructor registers every instance into allValues during
 * class initialization. Both convert methods search that array, so decoded numbers or stored names
 * can be turned back into the shared constants.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ENavigationItemType implements Serializable {
	// Declared before the instances so the constructor can register into it
	private static ENavigationItemType[] allValues = new ENavigationItemType[2];
	/**
	 * The plain int copies are compile-time constants, so they can serve as switch case labels
	 * where the object constants cannot.
	 */
	public static final int _EnumNavigationItemVideo = 1;
	public static final ENavigationItemType EnumNavigationItemVideo = new ENavigationItemType(0, 1, "EnumNavigationItemVideo");
	public static final int _EnumNavigationItemCover = 2;
	public static final ENavigationItemType EnumNavigationItemCover = new ENavigationItemType(1, 2, "EnumNavigationItemCover");
	private String name = new String();
	private int number;

	private ENavigationItemType(int index, int number, String name) {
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

	public static ENavigationItemType convert(int number) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].value() == number) {
				return allValues[i];
			}
		}
		return null;
	}

	public static ENavigationItemType convert(String name) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].toString().equals(name)) {
				return allValues[i];
			}
		}
		return null;
	}

}
