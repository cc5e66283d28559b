/*
 * Represents a fixed set of three statuses as singleton objects. Each object pairs an array slot,
 * a wire number and a display name. Building the constants during class initialization fills
 * allValues. The two convert methods then scan that array to map a number or a name back to its
 * constant, and they return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ELiveBeforeSubStatus implements Serializable {
	// Declared before the instances so the constructor can register into it
	private static ELiveBeforeSubStatus[] allValues = new ELiveBeforeSubStatus[3];
	public static final int _EBeforeNormal = 1;
	public static final ELiveBeforeSubStatus EBeforeNormal = new ELiveBeforeSubStatus(0, 1, "EBeforeNormal");
	public static final int _EBeforeCanceled = 2;
	public static final ELiveBeforeSubStatus EBeforeCanceled = new ELiveBeforeSubStatus(1, 2, "EBeforeCanceled");
	public static final int _EBeforeDelayed = 3;
	public static final ELiveBeforeSubStatus EBeforeDelayed = new ELiveBeforeSubStatus(2, 3, "EBeforeDelayed");
	private String name = new String();
	private int number;

	private ELiveBeforeSubStatus(int index, int number, String name) {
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
	 * The scan is linear, so numbers need not equal slots. For example, convert(3) skips slots 0
	 * and 1 and returns EBeforeDelayed from slot 2, while convert(0) returns null.
	 */
	public static ELiveBeforeSubStatus convert(int number) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].value() == number) {
				return allValues[i];
			}
		}
		return null;
	}

	public static ELiveBeforeSubStatus convert(String name) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].toString().equals(name)) {
				return allValues[i];
			}
		}
		return null;
	}

}
