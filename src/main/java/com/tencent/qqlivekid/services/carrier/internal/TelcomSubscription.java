/*
 * Holds one telecom-carrier user's subscription record, keyed by IMSI: the phone number and where
 * it came from, the order state, and the order's start and end times. fromString rebuilds a record
 * from saved JSON, and toString or getStringForSave write it back through a lazily cached string.
 * The Parcel constructor and writeToParcel copy the record in a fixed field order. setUserPhone
 * and updateSubscription change the record, and getSubscriptionStatus and getPlayValidateCode turn
 * its state and the current time into codes for callers. Mutators drop the cached JSON through
 * invalidate or clearOrderState so the next toString rebuilds it.
 */
package com.tencent.qqlivekid.services.carrier.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.services.carrier.CarrierSubscription;

import org.json.JSONException;
import org.json.JSONObject;

public class TelcomSubscription extends CarrierSubscription {
    public static final String TAG = "CarrierTelcomSubscription";
	/**
	 * Cached output of toJsonString, filled on the first toString and set back to null when fields
	 * change. Being transient keeps it out of Java serialization, and being volatile lets other
	 * threads see the reset.
	 */
	private transient volatile String jsonString;
	String imsi;
	//当前电信手机号是否SMS短息获得
	boolean phoneFromSMS;
	//当前电信手机号是否腾讯获得
	boolean phoneFromTencent;
	//SMS短息获得电信手机号SMS的时间:ms
	long smsPhoneTime;
	//订购开始日期:ms
	long subscriptionStartDate;
	//订购结束日期:ms
	long subscriptionEndDate;
	//电信手机号码
	String userPhone = "";
	//上次订购状态更新时间:ms
	long lastCheckSubscriptionTime;
	//订购状态
	int subscribeState = 1;
	//电信号码是否存在腾讯后台
	boolean noMobStoredOnTencent;
	/**
	 * 开通流量包之后的延时重试次数
	 */
	int retryTimesAfterPay;

	/**
	 * H5流程提交时间
	 */
	volatile long h5CommitTime;
	/**
	 * Carried only through the parcel; toJsonString never writes it, so it does not survive a
	 * fromString round trip.
	 */
	boolean tempPaySuccess;

	/**
	 * Values of subscribeState. A fresh or cleared record starts at STATUS_INVALID, while saved
	 * JSON that lacks the key loads as STATUS_BOUGHT.
	 */
	public static final int STATUS_INVALID = 1;
	public static final int STATUS_BUYING = 2;
	public static final int STATUS_BOUGHT = 3;
	public static final int STATUS_CANCELLING = 4;
	public static final int STATUS_CANCELLED = 5;
	public static final int STATUS_OVERFLOW = 10;

	@Override
	public String getIMSI() {
		return imsi;
	}

	@Override
	public String getCarrierUrlParams() {
		String sim = userPhone;
		// With no phone number the result is the empty string rather than a bare "telcom=".
		return TextUtils.isEmpty(sim) ? "" : "telcom=" + sim;
	}

	@Override
	public String getUserPhoneNumber() {
		return userPhone;
	}

	@Nullable
	@Override
	public String getRealUserPhone() {
		return userPhone;
	}

	@Override
	public boolean isValidForPlay() {
		return getPlayValidateCode() == 0;
	}

	@Override
	public boolean isValidSubscription() {
		int status = getSubscriptionStatus();
		// Accepts either status code 1 or 2 from getSubscriptionStatus.
		return status == 1 || status == 2;
	}

	@Override
	public int getPlayValidateCode() {
		// The checks run in order and the first failing one decides the code: 1 means no usable
		// subscription. 5 or 2 means the APN matches none of the three telecom names, with 5 when
		// tempApnNonFree is set. 3 means traffic overflow, and 0 means playable.
		int code;
		if (!isValidSubscription()) {
			code = 1;
		} else if (!checkApnMatching("ctlte", "ctnet", "ctwap")) {
			code = tempApnNonFree ? 5 : 2;
		} else {
			// A matching APN clears the flag, so the next mismatch reports 2 again.
			tempApnNonFree = false;
			code = isTrafficOverload() ? 3 : 0;
		}
	    LogHelper.log(TAG, "getPlayValidateCode()=%d hash=%s@%d",
				code, getClass().getSimpleName(), System.identityHashCode(this));
		return code;
	}

	/**
	 * @return 流量超量了
	 */
	private boolean isTrafficOverload() {
		return subscribeState == STATUS_OVERFLOW;
	}

	@Override
	public int getSubscriptionStatus() {
		int status;
		// A record without a phone number reports 0 whatever subscribeState holds.
		if (!isValid()) {
			status = 0;
		} else {
			switch (subscribeState) {
				case STATUS_BUYING:
					status = -4;
					break;
				case STATUS_BOUGHT:
				case STATUS_CANCELLING:
				case STATUS_CANCELLED:
					// The order counts as live only until ten minutes before subscriptionEndDate.
					// With an end of 3,600,000 ms, for example, a clock of 2,999,999 gives 2 and
					// 3,000,000 gives -2. Cancelling and cancelled orders stay live up to the same
					// cutoff.
					status = System.currentTimeMillis() < subscriptionEndDate - 10 * 60 * 1000 ? 2 : -2;
					break;
				default:
					// STATUS_INVALID, STATUS_OVERFLOW and any unknown state all land here as -1.
					status = -1;
					break;
			}
		}
		LogHelper.log(TAG, "getSubscriptionStatus()=%d hash=%s@%d",
				status, getClass().getSimpleName(), System.identityHashCode(this));
		return status;
	}

	@Override
	public long getSubscriptionEndDate() {
		return subscriptionEndDate;
	}

	public TelcomSubscription() {
	}

	static TelcomSubscription fromString(@NonNull String imsi, @Nullable String jsonString) {
		TelcomSubscription subscription = new TelcomSubscription();
		if (!TextUtils.isEmpty(jsonString)) {
			// Only the text from the first '{' through the last '}' is parsed, so characters
			// around the JSON are ignored.
			int start = jsonString.indexOf('{');
			int end = jsonString.lastIndexOf('}');
			try {
				// If the string has no '{', start is -1 and substring throws. The catch logs it,
				// and the record keeps its defaults plus any fields assigned before the failure.
				JSONObject js = new JSONObject(jsonString.substring(start, end + 1));
				subscription.imsi = js.optString("imsi", imsi);
				subscription.phoneFromSMS = js.optBoolean("phoneFromSMS", false);
				subscription.phoneFromTencent = js.optBoolean("phoneFromTencent", false);
				subscription.smsPhoneTime = js.optLong("smsPhoneTime", 0L);
				subscription.subscriptionStartDate = js.optLong("subscriptionStartDate", 0L);
				subscription.subscriptionEndDate = js.optLong("subscriptionEndDate", 0L);
				subscription.userPhone = js.optString("userPhone", "");
				// A missing key defaults to STATUS_BOUGHT here, unlike the field's own default of
				// STATUS_INVALID.
				subscription.subscribeState = js.optInt("subscribeState", 3);
				subscription.lastCheckSubscriptionTime = js.optLong("lastCheckSubscriptionTime", 0L);
				subscription.noMobStoredOnTencent = js.optBoolean("noMobStoredOnTencent", false);
				subscription.retryTimesAfterPay = js.optInt("retryTimesAfterPay", 0);
				subscription.h5CommitTime = js.optLong("h5CommitTime", 0L);
				subscription.readFields(js);
			} catch (Exception e) {
				LogHelper.log(TAG, e);
			}
		}
		// Falls back to the caller's IMSI when the JSON is absent, fails to parse, or stores an
		// empty one.
		if (TextUtils.isEmpty(subscription.imsi)) {
			subscription.imsi = imsi;
		}
		return subscription;
	}

	@Override
	public void invalidate() {
		jsonString = null;
	}

	private String toJsonString() {
		JSONObject j = new JSONObject();
		try {
			j.put("imsi", imsi);
			j.put("phoneFromSMS", phoneFromSMS);
			j.put("phoneFromTencent", phoneFromTencent);
			j.put("smsPhoneTime", smsPhoneTime);
			j.put("subscriptionStartDate", subscriptionStartDate);
			j.put("subscriptionEndDate", subscriptionEndDate);
			j.put("userPhone", userPhone);
			j.put("subscribeState", subscribeState);
			j.put("lastCheckSubscriptionTime", lastCheckSubscriptionTime);
			j.put("noMobStoredOnTencent", noMobStoredOnTencent);
			j.put("retryTimesAfterPay", retryTimesAfterPay);
			j.put("h5CommitTime", h5CommitTime);
			writeFields(j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String content = j.toString();
		return content == null ? "" : content;
	}

	/**
	 * 设置手机号及来源；号码变化时清空订购状态
     */
	boolean setUserPhone(String newPhone, boolean fromSMS, boolean fromTencent) {
		// An empty number is refused. A different number replaces the old one and wipes the order
		// state. The same number is accepted only to clear existing source flags. For example, a
		// stored number marked fromSMS plus a call with both flags false returns true and clears
		// both flags, while the same call with fromTencent true returns false.
		boolean canSet;
		boolean needReset = false;
		if (TextUtils.isEmpty(newPhone)) {
			canSet = false;
		} else if (!newPhone.equals(userPhone)) {
			LogHelper.log(TAG, "setUserPhone() oldPhone=%s newPhone=%s oldPhoneFromSMS=%b oldPhoneFromTencent=%b",
					userPhone, newPhone, phoneFromSMS, phoneFromTencent);
		    needReset = true;
			canSet = true;
		} else if (phoneFromSMS || phoneFromTencent) {
			canSet = !(fromSMS || fromTencent);
		} else {
			canSet = false;
		}
		if (canSet) {
			if (needReset) {
				userPhone = newPhone;
				// clearOrderState also nulls the cached JSON, so this path needs no separate
				// invalidate.
				clearOrderState();
			}
			phoneFromSMS = fromSMS;
			phoneFromTencent = fromTencent;
		}
		return canSet;
	}

	@Override
	public String toString() {
		// Built once and reused until invalidate or clearOrderState resets it.
		if (jsonString == null) {
			jsonString = toJsonString();
		}
		return jsonString;
	}

	@Override
	public String getStringForSave() {
		return toString();
	}

	/**
	 * Returns the record to an unordered state for a new number: dates and check time are zeroed,
	 * the state goes back to STATUS_INVALID, both flags are cleared and the cache is dropped.
	 */
	void clearOrderState() {
		subscriptionStartDate = 0L;
		subscriptionEndDate = 0L;
		subscribeState = 1;
		lastCheckSubscriptionTime = 0L;
		jsonString = null;
		noMobStoredOnTencent = false;
		tempApnNonFree = false;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(userPhone);
	}

	public long getLastCheckSubscriptionTime() {
		return lastCheckSubscriptionTime;
	}

	private void setSubscribedDate(SubscriptionInfo subscriptionInfo, long lastCheckTime) {
		// Ignored when no phone number is set, so order data is never written to a record without
		// one.
		if (subscriptionInfo != null && isValid()) {
			this.lastCheckSubscriptionTime = lastCheckTime;
			this.subscriptionStartDate = subscriptionInfo.startDate;
			this.subscriptionEndDate = subscriptionInfo.endDate;
			this.subscribeState = subscriptionInfo.state;
		}
	}

	public void setUserPhoneFromSMS(String userPhone) {
		if (!TextUtils.isEmpty(userPhone)) {
			setUserPhone(userPhone, true, false);
			// Needed because setUserPhone leaves the cache untouched when the number is unchanged
			// and only its source flags move.
			invalidate();
		}
	}


	public void setPaySuccess(boolean paySuccess) {
		this.tempPaySuccess = paySuccess;
	}

	/**
	 * @return 更新是否成功
     */
	public boolean updateSubscription(SubscriptionInfo subscriptionInfo) {
		boolean updated;
		// True means the incoming info differs in state, start date or end date.
		// lastCheckSubscriptionTime is stamped only in that case, so an unchanged check does not
		// move it.
		if (subscriptionInfo != null && (subscribeState != subscriptionInfo.state
				|| subscriptionStartDate != subscriptionInfo.startDate
				|| subscriptionEndDate != subscriptionInfo.endDate)) {
			setSubscribedDate(subscriptionInfo, System.currentTimeMillis());
			invalidate();
			updated = true;
		} else {
			updated = false;
		}
		return updated;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Each boolean travels as one
	 * byte, and nonzero means true.
	 */
	protected TelcomSubscription(Parcel in) {
		imsi = in.readString();
		phoneFromSMS = in.readByte() != 0;
		phoneFromTencent = in.readByte() != 0;
		smsPhoneTime = in.readLong();
		subscriptionStartDate = in.readLong();
		subscriptionEndDate = in.readLong();
		userPhone = in.readString();
		subscribeState = in.readInt();
		lastCheckSubscriptionTime = in.readLong();
		noMobStoredOnTencent = in.readByte() != 0;
		setUnicomIpFlag(in.readInt());
		tempPaySuccess = in.readByte() != 0;
		tempApnNonFree = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imsi);
		dest.writeByte((byte) (phoneFromSMS ? 1 : 0));
		dest.writeByte((byte) (phoneFromTencent ? 1 : 0));
		dest.writeLong(smsPhoneTime);
		dest.writeLong(subscriptionStartDate);
		dest.writeLong(subscriptionEndDate);
		dest.writeString(userPhone);
		dest.writeInt(subscribeState);
		dest.writeLong(lastCheckSubscriptionTime);
		dest.writeByte((byte) (noMobStoredOnTencent ? 1 : 0));
		// Written between the same neighbours that the constructor reads it between, so both sides
		// stay aligned.
		dest.writeInt(getUnicomIpFlag());
		dest.writeByte((byte) (tempPaySuccess ? 1 : 0));
		dest.writeByte((byte) (tempApnNonFree ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int getCarrierType() {
		return 2;
	}

	public static final Parcelable.Creator<TelcomSubscription> CREATOR = new TelcomSubscriptionCreator();

	/**
	 * For this carrier, receiveHollywood does nothing and isHollywoodAvailable always reports
	 * false.
	 */
	@Override
	public void receiveHollywood() {
	}

	@Override
	public boolean isHollywoodAvailable() {
		return false;
	}
}
