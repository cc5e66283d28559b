/*
 * Enumerates login result codes as a hand-built enumeration: 24 singleton instances each pair a
 * numeric code with its name, and public int constants repeat the same numbers. The static block
 * creates every instance, and the private constructor registers each one at its position in
 * valuesArray. The two convert methods then search that array by number or by name. Only this
 * class can create instances, and with no equals override they compare by identity.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class LoginErrCode implements Serializable {
	/**
	 * Plain int mirrors of the instances' values; each must equal the number passed to the
	 * matching constructor call, for example _ERR_READ_PROFILE_TIMEOUT and
	 * ERR_READ_PROFILE_TIMEOUT both use 1018.
	 */
	public static final int _FAIL = 1;
	public static final int _SUCC = 0;

	public static final int _ERR_CHECK_PTLOGIN = 1020;
	public static final int _ERR_CHECK_PTLOGIN_TIMEOUT = 1021;
	public static final int _ERR_CHECK_VIDEOTOKEN = 1015;
	public static final int _ERR_CHECK_VIDEOTOKEN_TIMEOUT = 1016;
	public static final int _ERR_CREATE_VUSER = 1004;
	public static final int _ERR_GET_VIDEOTOKEN = 1013;
	public static final int _ERR_GET_VIDEOTOKEN_TIMEOUT = 1014;
	public static final int _ERR_GET_WXQQ = 1017;
	public static final int _ERR_INVALID_WXTOKEN = 1003;
	public static final int _ERR_M2UREAD = 1011;
	public static final int _ERR_OVERLOAD = 1007;
	public static final int _ERR_READ_PROFILE = 1019;
	public static final int _ERR_READ_PROFILE_TIMEOUT = 1018;
	public static final int _ERR_READ_QQ_PROFILE = 1022;
	public static final int _ERR_REQ_PACKAGE = 1001;
	public static final int _ERR_SNS_UPDATE = 1008;
	public static final int _ERR_TIMEOUT_M2UREAD = 1009;
	public static final int _ERR_TIMEOUT_WXPROXY = 1002;
	public static final int _ERR_UPDATE_ID = 1005;
	public static final int _ERR_UPDATE_PROFILE = 1006;
	public static final int _ERR_WRITE_UIN = 1012;
	public static final int _ERR_WXPROXY = 1010;
	public static final LoginErrCode ERR_CHECK_PTLOGIN;
	public static final LoginErrCode ERR_CHECK_PTLOGIN_TIMEOUT;
	public static final LoginErrCode ERR_CHECK_VIDEOTOKEN;
	public static final LoginErrCode ERR_CHECK_VIDEOTOKEN_TIMEOUT;
	public static final LoginErrCode ERR_CREATE_VUSER;
	public static final LoginErrCode ERR_GET_VIDEOTOKEN;
	public static final LoginErrCode ERR_GET_VIDEOTOKEN_TIMEOUT;
	public static final LoginErrCode ERR_GET_WXQQ;
	public static final LoginErrCode ERR_INVALID_WXTOKEN;
	public static final LoginErrCode ERR_M2UREAD;
	public static final LoginErrCode ERR_OVERLOAD;
	public static final LoginErrCode ERR_READ_PROFILE;
	public static final LoginErrCode ERR_READ_PROFILE_TIMEOUT;
	public static final LoginErrCode ERR_READ_QQ_PROFILE;
	public static final LoginErrCode ERR_REQ_PACKAGE;
	public static final LoginErrCode ERR_SNS_UPDATE;
	public static final LoginErrCode ERR_TIMEOUT_M2UREAD;
	public static final LoginErrCode ERR_TIMEOUT_WXPROXY;
	public static final LoginErrCode ERR_UPDATE_ID;
	public static final LoginErrCode ERR_UPDATE_PROFILE;
	public static final LoginErrCode ERR_WRITE_UIN;
	public static final LoginErrCode ERR_WXPROXY;
	public static final LoginErrCode FAIL;
	public static final LoginErrCode SUCC;
	/**
	 * Indexed by the first constructor argument, 0 to 23; its length must equal the number of
	 * instances, since convert dereferences every slot.
	 */
	private static LoginErrCode[] valuesArray;
	private String description;
	private int number;

	static {
		// The array must exist before the first constructor runs, because each constructor stores
		// itself into it. Adding a code means enlarging this length and giving the new instance
		// the next free index.
		valuesArray = new LoginErrCode[24];
		SUCC = new LoginErrCode(0, 0, "SUCC");
		FAIL = new LoginErrCode(1, 1, "FAIL");
		ERR_REQ_PACKAGE = new LoginErrCode(2, 1001, "ERR_REQ_PACKAGE");
		ERR_TIMEOUT_WXPROXY = new LoginErrCode(3, 1002, "ERR_TIMEOUT_WXPROXY");
		ERR_INVALID_WXTOKEN = new LoginErrCode(4, 1003, "ERR_INVALID_WXTOKEN");
		ERR_CREATE_VUSER = new LoginErrCode(5, 1004, "ERR_CREATE_VUSER");
		ERR_UPDATE_ID = new LoginErrCode(6, 1005, "ERR_UPDATE_ID");
		ERR_UPDATE_PROFILE = new LoginErrCode(7, 1006, "ERR_UPDATE_PROFILE");
		ERR_OVERLOAD = new LoginErrCode(8, 1007, "ERR_OVERLOAD");
		ERR_SNS_UPDATE = new LoginErrCode(9, 1008, "ERR_SNS_UPDATE");
		ERR_TIMEOUT_M2UREAD = new LoginErrCode(10, 1009, "ERR_TIMEOUT_M2UREAD");
		ERR_WXPROXY = new LoginErrCode(11, 1010, "ERR_WXPROXY");
		ERR_M2UREAD = new LoginErrCode(12, 1011, "ERR_M2UREAD");
		ERR_WRITE_UIN = new LoginErrCode(13, 1012, "ERR_WRITE_UIN");
		ERR_GET_VIDEOTOKEN = new LoginErrCode(14, 1013, "ERR_GET_VIDEOTOKEN");
		ERR_GET_VIDEOTOKEN_TIMEOUT = new LoginErrCode(15, 1014, "ERR_GET_VIDEOTOKEN_TIMEOUT");
		ERR_CHECK_VIDEOTOKEN = new LoginErrCode(16, 1015, "ERR_CHECK_VIDEOTOKEN");
		ERR_CHECK_VIDEOTOKEN_TIMEOUT = new LoginErrCode(17, 1016, "ERR_CHECK_VIDEOTOKEN_TIMEOUT");
		ERR_GET_WXQQ = new LoginErrCode(18, 1017, "ERR_GET_WXQQ");
		ERR_READ_PROFILE_TIMEOUT = new LoginErrCode(19, 1018, "ERR_READ_PROFILE_TIMEOUT");
		ERR_READ_PROFILE = new LoginErrCode(20, 1019, "ERR_READ_PROFILE");
		ERR_CHECK_PTLOGIN = new LoginErrCode(21, 1020, "ERR_CHECK_PTLOGIN");
		ERR_CHECK_PTLOGIN_TIMEOUT = new LoginErrCode(22, 1021, "ERR_CHECK_PTLOGIN_TIMEOUT");
		ERR_READ_QQ_PROFILE = new LoginErrCode(23, 1022, "ERR_READ_QQ_PROFILE");
	}

	/**
	 * index chooses the slot in valuesArray, value becomes value() and valueStr becomes
	 * toString(); a repeated index would overwrite an earlier instance and drop it from convert.
	 */
	private LoginErrCode(final int index, final int value, final String valueStr) {
		description = new String();
		description = valueStr;
		number = value;
		valuesArray[index] = this;
	}

	/**
	 * Linear search over all 24 instances by numeric code: convert(1018) returns
	 * ERR_READ_PROFILE_TIMEOUT from slot 19, and a code with no instance, such as 999, returns
	 * null.
	 */
	public static LoginErrCode convert(final int value) {
		for (int i = 0; i < valuesArray.length; ++i) {
			if (valuesArray[i].value() == value) {
				return valuesArray[i];
			}
		}
		return null;
	}

	/**
	 * Matches the exact, case-sensitive name, so "SUCC" returns SUCC while "succ" or a null
	 * argument returns null.
	 */
	public static LoginErrCode convert(final String value) {
		for (int i = 0; i < valuesArray.length; ++i) {
			if (valuesArray[i].toString().equals(value)) {
				return valuesArray[i];
			}
		}
		return null;
	}

	public int value() {
		return number;
	}

	public String toString() {
		return description;
	}
}
