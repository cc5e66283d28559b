/*
 * Maps three end-stage statuses between their wire numbers 1 to 3, their names and their singleton
 * constants. Each constructor call stores its instance at the given index of allValues, and the
 * convert lookups read only that array. Adding a constant therefore needs both a larger array and
 * a unique index.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ELiveEndSubStatus implements Serializable {
	// Declared before the instances so the constructor can register into it
	private static ELiveEndSubStatus[] allValues = new ELiveEndSubStatus[3];
	public static final int _EEndVodProcessing = 1;
	public static final ELiveEndSubStatus EEndVodProcessing = new ELiveEndSubStatus(0, 1, "EEndVodProcessing");
	public static final int _EEndVodProcessed = 2;
	public static final ELiveEndSubStatus EEndVodProcessed = new ELiveEndSubStatus(1, 2, "EEndVodProcessed");
	public static final int _EEndVodProcessFailed = 3;
	public static final ELiveEndSubStatus EEndVodProcessFailed = new ELiveEndSubStatus(2, 3, "EEndVodProcessFailed");
	private String name = new String();
	private int number;

	private ELiveEndSubStatus(int index, int number, String name) {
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

	public static ELiveEndSubStatus convert(int number) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].value() == number) {
				return allValues[i];
			}
		}
		return null;
	}

	/**
	 * Matching uses String.equals, so it is exact and case-sensitive. convert("EEndVodProcessed")
	 * finds slot 1, while a different spelling or a null name yields null.
	 */
	public static ELiveEndSubStatus convert(String name) {
		for (int i = 0; i < allValues.length; i++) {
			if (allValues[i].toString().equals(name)) {
				return allValues[i];
			}
		}
		return null;
	}

}
