/*
 * Reads one stored entity for a storage slot and gives it a code: 0 when nothing was read, 3 when
 * it is invalid, 1 when it is valid, and 2 once a valid entry has been replaced through rewrite.
 * The code decides what getLocalInfo returns and whether rewrite skips its write. buildCheckString
 * joins the codes of slots 0 to 3 into a four-digit summary.
 */
package com.tencent.omgid.network;

import android.util.SparseArray;

import app.util.LogStringUtil;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.storage.MidStorage;
import com.tencent.omgid.storage.StorageManager;
import com.tencent.omgid.system.Logger2;

public class CheckResult2 {
	private int sourceType = 0;
	private int checkResult = 0;
	private MidEntity localInfo = null;

	private int setting = 0;

	private StorageManager store = null;

	public CheckResult2(StorageManager store, int sourceType, int type) {
		this.store = store;
		this.setting = type;

		localInfo = store.readEntityFrom(type, sourceType);
		if (null == localInfo) {
			checkResult = 0;
		} else {
			if (!localInfo.isValid()) {
				checkResult = 3;
			} else {
				Logger2.logDebug(LogStringUtil.newBuilderWithString("local = ").append(localInfo).toString());
				checkResult = 1;
			}
		}

		Logger2.logDebug(LogStringUtil.newBuilderWithString("mCheckResult = ").append(checkResult).toString());

		this.sourceType = sourceType;
	}

	public int getCheckResult() {
		return checkResult;
	}

	public boolean isValid() {
		// True for codes 1 and 2, so an entry that has been rewritten still counts as valid.
		return (checkResult != 0 && checkResult != 3);
	}

	public MidEntity getLocalInfo() {
		if (checkResult == 1) {
			return localInfo;
		} else {
			return null;
		}
	}

	public String getLocalId() {
		return (localInfo != null) ? localInfo.getId() : "";
	}

	public boolean isSame(MidEntity local) {
		if (local == null) return false;
		// isValid being true means localInfo was read, so compareWith always has an object to
		// call.
		return isValid() && (localInfo.compareWith(local) == 0);
	}

	public void rewrite(MidEntity newer) {
		if (newer == null) return;
		// The write is skipped when the stored entity already compares equal; codes 0 and 3 never
		// count as the same, so those slots always get written.
		if (isSame(newer)) return;

		Logger2.logDebug(LogStringUtil.newBuilderWithString("rewrite ").append(MidStorage.getTypeName(setting)).append(" ").append(newer.toString()).toString());
		// Only a valid entry moves to 2; codes 0 and 3 stay as they are even after the write, and
		// localInfo keeps the old entity.
		if (checkResult == 1) {
			checkResult = 2;
		}

		store.writeEntityTo(setting, newer);
	}

	public static String buildCheckString(SparseArray checkResult) {
		if (null == checkResult || checkResult.size() == 0) {
			return "0000";
		}

		// SparseArray.get returns null for a missing key and that slot appends 0, so only slot 1
		// holding a valid entry gives "0100".
		StringBuilder result = new StringBuilder(4);
		CheckResult2.appendResult(result, (CheckResult2)checkResult.get(0));
		CheckResult2.appendResult(result, (CheckResult2)checkResult.get(1));
		CheckResult2.appendResult(result, (CheckResult2)checkResult.get(2));
		CheckResult2.appendResult(result, (CheckResult2)checkResult.get(3));
		return result.toString();
	}

	public static void appendResult(StringBuilder out, CheckResult2 type) {
		if (type != null) {
			out.append(type.getCheckResult());
		} else {
			out.append(0);
		}
	}
}
