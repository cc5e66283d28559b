/*
 * Holds two on-air statuses as singleton constants with wire numbers 1 and 2. convert turns a
 * number or a name back into the constant by scanning the two-slot allValues array, which is
 * filled as each constant is built.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ELiveOnSubStatus implements Serializable {
	// Declared before the instances so the constructor can register into it
	private static ELiveOnSubStatus[] allValues = new ELiveOnSubStatus[2];
	public static final int _EOnNormal = 1;
	/**
	 * The first argument, 0, is the array slot and the second, 1, is the wire value. value() and
	 * convert work with the wire value, not the slot.
	 */
	public static final ELiveOnSubStatus EOnNormal = new ELiveOnSubStatus(0, 1, "EOnNormal");
	public static final int _EOnInterrupt = 2;
	public static final ELiveOnSubStatus EOnInterrupt = new ELiveOnSubStatus(1, 2, "EOnInterrupt");
	private String name = new String();
	private int number;

	private ELiveOnSubStatus(int index, int number, String name) {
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
	 * Any number other than 1 or 2 returns null, so check the result before calling value() on it.
	 */
	public static ELiveOnSubStatus convert(int number) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].value() == number) {
				return allValues[i];
			}
		}
		return null;
	}

	public static ELiveOnSubStatus convert(String name) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].toString().equals(name)) {
				return allValues[i];
			}
		}
		return null;
	}

}
