/*
 * Holds the locally persisted Unicom carrier subscription state for one IMSI and derives from it
 * whether carrier-traffic playback is allowed. State comes in through fromString (a
 * colon-separated format or JSON), through the Parcel constructor, and through setUserMob and the
 * two updateSubscription overloads. It goes out through getStringForSave, toString and
 * writeToParcel. getPlayValidateCode chains isValidSubscription, getSubscriptionStatus and
 * isValid, then the APN check and the monthly traffic cap. toString caches its JSON in jsonString,
 * so changes to saved fields need invalidate() before the next save.
 */
package com.tencent.qqlivekid.services.carrier.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.log.ConfigManager;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.services.carrier.CarrierSubscription;
import com.tencent.qqlivekid.services.carrier.unicom.Subscription;
import com.tencent.qqlivekid.utils.ServerTimeUtils;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * user subscription状态本地持久化存储
 */

public class UnicomSubscription extends CarrierSubscription {
	public static final String TAG = "CarrierUnicomSubscription";
	/**
	 * Traffic cap compared with trafficMegaBytes when the config key unicomTrafficLimit is absent:
	 * 1024 * 6 = 6144.
	 */
	private static final int DEFAULT_LIMIT = 1024 * 6;
	public static final int SUB_TYPE_UNKNOWN = -1;
	public static final int SUB_TYPE_NORMAL = 0;
	public static final int SUB_TYPE_SMALL_JOKER = 1;
	public static final int SUB_TYPE_BIG_JOKER = 2;
	public static final Parcelable.Creator<UnicomSubscription> CREATOR = new UnicomSubscriptionCreator();

	String imsi;
	String userMob = "";
	boolean mobFromSMS;
	boolean mobFromTencent;
	long lastNetMobTime;
	long subscribedDate;
	String userPhone = "";
	/**
	 * 3 is the cleared state: clearOrderState restores it and fromString uses it as the JSON
	 * default. getSubscriptionStatus maps it, like any value other than 0 or 1, to -1.
	 */
	int subscribeState = 3;
	long lastCheckSubscriptionTime;
	long lastStateChangeTime;
	int hollywoodstatus = -1;
	/**
	 * Uses the same year*100+month encoding as getThisDate; only a value equal to the current
	 * month makes trafficMegaBytes count toward the cap.
	 */
	int trafficRecordDate;
	int trafficMegaBytes;
	String realUserPhone;
	int subType = SUB_TYPE_UNKNOWN;
	boolean noMobStoredOnTencent;

	/**
	 * Cached output of toJsonString, where null means rebuild on the next toString. Two threads
	 * that both see null may each build it from the current fields.
	 */
	transient private volatile String jsonString;

	public UnicomSubscription() {
	}

	@Override
    public String getIMSI() {
		return imsi;
	}

	@Override
	public String getCarrierUrlParams() {
		// Prefers userPhone and falls back to realUserPhone; when both are empty it returns "" so
		// callers append nothing. Example: userPhone empty, realUserPhone "X", subType 2 gives
		// "unicom=X&unicomtype=2".
		String p = userPhone;
		if(TextUtils.isEmpty(p)) {
			p = realUserPhone;
		}

		if(TextUtils.isEmpty(p)) {
			return "";
		} else {
			return "unicom="  + p + "&unicomtype=" + subType;
		}
	}

	public int getSubType() {
		return subType;
	}

	@Override
	@Nullable
	public String getRealUserPhone() {
		return realUserPhone;
	}

	@Override
	public String getUserPhoneNumber() {
		return userPhone;
	}

	public String getUserMob() {
		return userMob;
	}

	@Override
	public boolean isValidForPlay() {
		return getPlayValidateCode() == 0;
	}

	@Override
	public boolean isValidSubscription() {
		int status = getSubscriptionStatus();
		return status == 1 || status == 2;
	}

	/**
	 * Returns 0 when traffic playback is allowed, otherwise a reason: 1 for no valid subscription,
	 * 2 or 5 when the APN is not 3gnet (5 if tempApnNonFree is already set), 3 when this month's
	 * traffic reached the cap. The checks run in this order, so an expired subscription yields 1
	 * even on a wrong APN.
	 */
	@Override
	public int getPlayValidateCode() {
		// 判断没订购(包括包含过期)
		int validateCode;
		if(!isValidSubscription()) {
			validateCode = 1;
		} else if(!checkApnMatching("3gnet")){ // 有订购但apn非联通
			if (tempApnNonFree) {
				validateCode = 5;
			} else {
				validateCode = 2;
			}
		} else {
			// A matching APN clears tempApnNonFree, so a later mismatch reports 2 until the flag
			// is set again.
			tempApnNonFree = false;
			if(isTrafficOverload()) {
				validateCode = 3;
			} else {
				validateCode = 0; // 有订购且联通apn且没到流量上限：允许流量播放
			}
		}

		LogHelper.log(TAG, "getPlayValidateCode()=%d hash=%s@%d",
                validateCode, this.getClass().getSimpleName(), System.identityHashCode(this));

		return validateCode;
	}

	private boolean isTrafficOverload() {
		boolean overload = false;
		// The cap applies unless the config value is something other than "true", compared
		// case-insensitively; a missing key defaults to enabled.
		if("true".equalsIgnoreCase(ConfigManager.getString("unicomTrafficLimitEnable", "true"))) {
			// 当且仅当打开了流量限制功能时，才进行流量超限判断
			if(trafficRecordDate == getThisDate()) {
				// 流量是当月的才做流量上限的判断，否则就不做流量上限判断
				int limit = ConfigManager.getInt("unicomTrafficLimit", DEFAULT_LIMIT);
				// Example: 6144 MB recorded for the current month with the default limit gives
				// true; the same amount recorded for an older month gives false.
				overload = trafficMegaBytes >= limit;
			}
		}
		return overload;
	}

	/**
	 * Encodes the current month as year*100 plus the 1-based month, so Calendar month index 0 of
	 * year Y gives Y*100+1. A clock reading exactly 0 returns -999, which matches no value in that
	 * encoding.
	 */
	private int getThisDate() {
		long time = System.currentTimeMillis();
		if(time == 0) {
			return -999;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * Returns 0 when the object is not valid or was never checked. Otherwise state 0 gives 1,
	 * state 1 gives 2 while more than 600000 ms (10 minutes) remain before subscribedDate and -2
	 * after that, and any other state gives -1. Example: state 1 with subscribedDate five minutes
	 * ahead gives -2.
	 */
	@Override
	public int getSubscriptionStatus() {
		int subscriptionStatus;
		if(!isValid() || lastCheckSubscriptionTime == 0) {
			subscriptionStatus = 0;
		} else {
			switch(subscribeState) {
			case 0:
				subscriptionStatus = 1;
				break;
			case 1:
				if(System.currentTimeMillis() >= subscribedDate - 10 * 60 * 1000) {
					subscriptionStatus = -2;
				} else {
					subscriptionStatus = 2;
				}
				break;
			default:
				subscriptionStatus = -1;
			}
		}

		LogHelper.log(TAG, "getSubscriptionStatus()=%d hash=%s@%d",
                subscriptionStatus, this.getClass().getSimpleName(), System.identityHashCode(this));

        return subscriptionStatus;
    }

    @Override
    public long getSubscriptionEndDate() {
        return subscribedDate;
    }

	@Override
	public boolean isHollywoodAvailable() {
		return hollywoodstatus == 1;
	}

	/**
	 * Resets only when not already -1, so repeated calls leave the cached JSON alone.
	 */
	@Override
	public void receiveHollywood() {
		if(hollywoodstatus != -1) {
			hollywoodstatus = -1;
			invalidate();
		}
	}

	/**
	 * Never returns null: parse errors are logged and leave default or partly filled fields. Text
	 * with a '{' followed later by a '}' is read as JSON between the first '{' and the last '}',
	 * which also skips the prefix written by getStringForSave; anything else goes to the colon
	 * parser.
	 */
	public static UnicomSubscription fromString(@NonNull String imsi, @Nullable String str) {
		UnicomSubscription order = new UnicomSubscription();
		if(str == null) {
			str = "";
		}

		int startIndex = str.indexOf('{'), endIndex = str.lastIndexOf('}');
		if(startIndex < 0 || endIndex <= startIndex) {
			// 旧数据的读取、初始化
			order.imsi = imsi;
			try {
				// Limit -1 keeps trailing empty fields, so "a:b:" gives 3 parts and the length
				// checks below see the real field count. Field positions: 0 state change time, 1
				// IP flag, 2 userMob, 3 userPhone, 4 end date, 5 state, 6 last check time, 7
				// mobFromSMS, 9 hollywood, 10 mobFromTencent, 11 and 12 traffic.
				String[] sp = str.split(":", -1);
				if(sp.length > 6) {
					order.lastStateChangeTime = Long.parseLong(sp[0]);
					order.setUnicomIpFlag(Boolean.parseBoolean(sp[1]) ? 1 : -1);
					order.userMob = sp[2];
					order.userPhone = sp[3];
					order.subscribedDate = Long.parseLong(sp[4]);
					order.subscribeState = Integer.parseInt(sp[5]);
					order.lastCheckSubscriptionTime = Long.parseLong(sp[6]);
				}

				if(sp.length > 8) {
					order.mobFromSMS = Boolean.parseBoolean(sp[7]);
					order.lastNetMobTime = 0;
				}

				if(sp.length > 9) {
					order.hollywoodstatus = Integer.parseInt(sp[9]);
				}

				if(sp.length > 10) {
					order.mobFromTencent = Boolean.parseBoolean(sp[10]);
				}

				if(sp.length > 12) {
					order.trafficRecordDate = Integer.parseInt(sp[11]);
					order.trafficMegaBytes = Integer.parseInt(sp[12]);
				}
			} catch (Throwable e) {
				LogHelper.logException(TAG, e);
			}

			// A colon record lacking userMob or userPhone has its order fields reset, including
			// any values parsed before an exception.
			if(!order.isValid()) {
				order.clearOrderState();
			}
		} else {
			// 新缓存格式读取
			try {
				JSONObject obj = new JSONObject(str.substring(startIndex, endIndex+1));
				order.imsi = obj.optString("imsi", imsi);
				order.userMob = obj.optString("userMob", "");
				order.mobFromSMS = obj.optBoolean("mobFromSMS", false);
				order.mobFromTencent = obj.optBoolean("mobFromTencent", false);
				order.lastNetMobTime = obj.optLong("lastNetMobTime", 0);
				order.subscribedDate = obj.optLong("subscribedDate", 0);
				order.userPhone = obj.optString("userPhone", "");
				order.subscribeState = obj.optInt("subscribeState", 3);
				order.lastCheckSubscriptionTime = obj.optLong("lastCheckSubscriptionTime", 0);
				order.lastStateChangeTime = obj.optLong("lastStateChangeTime", 0);
				order.hollywoodstatus = obj.optInt("hollywoodstatus", -1);
				order.trafficRecordDate = obj.optInt("trafficRecordDate", 0);
				order.trafficMegaBytes = obj.optInt("trafficMegaBytes", 0);
				order.subType = obj.optInt("subType", SUB_TYPE_UNKNOWN);
				order.realUserPhone = obj.optString("realUserPhone", "");
				order.noMobStoredOnTencent = obj.optBoolean("noMobStoredOnTencent", false);

				// Runs after the fields above on the same object, mirroring writeFields in
				// toJsonString.
				order.readFields(obj);
			} catch (Throwable e) {
				LogHelper.logException(TAG, e);
			}
		}

		// Falls back to the caller's imsi when the JSON held an empty one or parsing failed before
		// it was read.
		if(TextUtils.isEmpty(order.imsi)) {
			order.imsi = imsi;
		}

		return order;
	}

	@Override
	public void invalidate() {
		jsonString = null;
	}

	/**
	 * Writes the same keys that fromString reads, then writeFields. A failed put is logged and the
	 * partial object is still serialized.
	 */
	private String toJsonString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("imsi", imsi);
			obj.put("userMob", userMob);
			obj.put("mobFromSMS", mobFromSMS);
			obj.put("mobFromTencent", mobFromTencent);
			obj.put("lastNetMobTime", lastNetMobTime);
			obj.put("subscribedDate", subscribedDate);
			obj.put("userPhone", userPhone);
			obj.put("subscribeState", subscribeState);
			obj.put("lastCheckSubscriptionTime", lastCheckSubscriptionTime);
			obj.put("lastStateChangeTime", lastStateChangeTime);
			obj.put("hollywoodstatus", hollywoodstatus);
			obj.put("trafficRecordDate", trafficRecordDate);
			obj.put("trafficMegaBytes", trafficMegaBytes);
			obj.put("subType", subType);
			obj.put("realUserPhone", realUserPhone);
			obj.put("noMobStoredOnTencent", noMobStoredOnTencent);

			writeFields(obj);
		} catch (Throwable e) {
			LogHelper.logException(TAG, e);
		}

		String result = obj.toString();
		return result == null ? "" : result;
	}

	/**
	 * Returns true when the number changed, or when a network-sourced number (neither fromSMS nor
	 * noCorrespondStored) confirms the same one; empty input returns false. A new number wipes
	 * order state and sets the IP flag to 1. Only network-sourced numbers stamp lastNetMobTime.
	 * Example: the same number arriving via SMS returns false and changes nothing.
	 */
	boolean setUserMob(String mobile, boolean fromSMS, boolean noCorrespondStored) {
		boolean needUpdate = false, mobChanged = false;
		if(!TextUtils.isEmpty(mobile)) {
			if(!mobile.equals(userMob)) {
				LogHelper.log(TAG, "setUserMob() oldMob=%s newMob=%s oldMobFromSMS=%b oldMobFromTencent=%b",
						userMob, mobile, mobFromSMS, mobFromTencent);

				mobChanged = needUpdate = true;
			} else if(!fromSMS && !noCorrespondStored) {
				needUpdate = true;
			}
		}

		// 存储如果有需要就存，最后lastNetMobTime再更新
		if(needUpdate) {
			try {
				if(mobChanged) {
					userMob = mobile;
					clearOrderState();

					setUnicomIpFlag(1);
				}
				mobFromSMS = fromSMS;
				mobFromTencent = noCorrespondStored;
				if(!fromSMS && !noCorrespondStored) {
					lastNetMobTime = System.currentTimeMillis();
				}

				return true;
			} catch (Exception e) {
				LogHelper.logException(TAG, e);
				needUpdate = false;
			}
		}

		return needUpdate;
	}

	@Override
	public String toString() {
		if(jsonString == null) {
			jsonString = toJsonString();
		}

		return jsonString;
	}

	/**
	 * Puts a fixed colon placeholder before the JSON; fromString finds the JSON by its braces, so
	 * the prefix is skipped on read.
	 */
	@Override
	public String getStringForSave() {
		// 旧格式的占位字段，后接JSON内容
		String value = "0:false:::0:3:0:false:0:-1:false:0:0:" + toString();

		LogHelper.logObjects(TAG, new Object[]{"getStringForSave() = ", value});

		return value;
	}

	/**
	 * Resets every subscription-derived field and drops the cached JSON, but keeps imsi, userMob,
	 * userPhone and the two mobile-source flags. Because realUserPhone becomes null, isValid then
	 * depends only on userMob and userPhone.
	 */
	void clearOrderState() {
		subscribeState = 3;
		lastCheckSubscriptionTime = 0;
		subscribedDate = 0;
		lastStateChangeTime = 0;
		hollywoodstatus = -1;
		trafficMegaBytes = 0;
		trafficRecordDate = 0;
		subType = SUB_TYPE_UNKNOWN;
		realUserPhone = null;
		jsonString = null;
		noMobStoredOnTencent = false;
		tempApnNonFree = false;
	}

	/**
	 * Valid with both userMob and userPhone, or with realUserPhone alone; getSubscriptionStatus
	 * reports 0 for anything else.
	 */
	public boolean isValid() {
		return (!TextUtils.isEmpty(userMob) && !TextUtils.isEmpty(userPhone)) ||
				!TextUtils.isEmpty(realUserPhone);
	}

	@Override
	public int getCarrierType() {
		return 1;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, ending with tempApnNonFree and
	 * the IP flag. Changing one side alone misaligns every following field.
	 */
	protected UnicomSubscription(Parcel in) {
		imsi = in.readString();
		userMob = in.readString();
		mobFromSMS = in.readByte() != 0;
		mobFromTencent = in.readByte() != 0;
		lastNetMobTime = in.readLong();
		subscribedDate = in.readLong();
		userPhone = in.readString();
		subscribeState = in.readInt();
		lastCheckSubscriptionTime = in.readLong();
		lastStateChangeTime = in.readLong();
		hollywoodstatus = in.readInt();
		trafficRecordDate = in.readInt();
		trafficMegaBytes = in.readInt();
		subType = in.readInt();
		realUserPhone = in.readString();
		noMobStoredOnTencent = in.readByte() != 0;
		tempApnNonFree = in.readByte() != 0;
		setUnicomIpFlag(in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imsi);
		dest.writeString(userMob);
		dest.writeByte((byte) (mobFromSMS ? 1 : 0));
		dest.writeByte((byte) (mobFromTencent ? 1 : 0));
		dest.writeLong(lastNetMobTime);
		dest.writeLong(subscribedDate);
		dest.writeString(userPhone);
		dest.writeInt(subscribeState);
		dest.writeLong(lastCheckSubscriptionTime);
		dest.writeLong(lastStateChangeTime);
		dest.writeInt(hollywoodstatus);
		dest.writeInt(trafficRecordDate);
		dest.writeInt(trafficMegaBytes);
		dest.writeInt(subType);
		dest.writeString(realUserPhone);
		dest.writeByte((byte) (noMobStoredOnTencent ? 1 : 0));
		dest.writeByte((byte) (tempApnNonFree ? 1 : 0));
		dest.writeInt(getUnicomIpFlag());
	}

	/**
	 * Ignores empty input. invalidate follows because setUserMob drops the cached JSON only when
	 * the number changes.
	 */
	public void setUserMobFromSMS(String mobile) {
		if (!TextUtils.isEmpty(mobile)) {
			setUserMob(mobile, true, false);
			invalidate();
		}
	}

	public long getLastStateChangeTime() {
		return lastStateChangeTime;
	}

	/**
	 * Copies the server result only when a compared field differs. It then stamps
	 * lastCheckSubscriptionTime with server time and picks lastStateChangeTime by state: order
	 * time for 0, cancel time for 1, otherwise 0.
	 */
	public boolean updateSubscription(Subscription sub) {
		// 是否有改变
		boolean changed = !(subscribeState == sub.status &&
				subscribedDate == sub.endTime
				&& hollywoodstatus == sub.hollywoodstatus
				&& trafficMegaBytes == sub.trafficMegaBytes
				&& trafficRecordDate == sub.trafficDate
				&& subType == sub.subType
				&& TextUtils.equals(realUserPhone, sub.realUserPhone));

		if(changed) {
			subscribeState = sub.status;
			subscribedDate = sub.endTime;
			hollywoodstatus = sub.hollywoodstatus;
			trafficMegaBytes = sub.trafficMegaBytes;
			trafficRecordDate = sub.trafficDate;
			subType = sub.subType;
			realUserPhone = sub.realUserPhone;
			lastCheckSubscriptionTime = ServerTimeUtils.getCurrentTimeMillis();
			//以状态为准
			switch (subscribeState) {
			case 0:
				lastStateChangeTime = sub.orderTime;
				break;
			case 1:
				lastStateChangeTime = sub.cancelTime;
				break;
			default:
				lastStateChangeTime = 0;
				break;
			}

			invalidate(); // 改变就要更新缓存
		}

		return changed;
	}

	/**
	 * Merges another stored instance. Unlike the overload above, it also compares and copies
	 * lastCheckSubscriptionTime, and it leaves lastStateChangeTime untouched.
	 */
	boolean updateSubscription(UnicomSubscription sub) {
		// 是否有改变
		boolean changed = !(subscribeState == sub.subscribeState &&
				subscribedDate == sub.subscribedDate &&
				hollywoodstatus == sub.hollywoodstatus &&
				trafficMegaBytes == sub.trafficMegaBytes &&
				trafficRecordDate == sub.trafficRecordDate &&
				subType == sub.subType &&
				lastCheckSubscriptionTime == sub.lastCheckSubscriptionTime &&
				TextUtils.equals(realUserPhone, sub.realUserPhone));

		if(changed) {
			subscribeState = sub.subscribeState;
			subscribedDate = sub.subscribedDate;
			hollywoodstatus = sub.hollywoodstatus;
			trafficMegaBytes = sub.trafficMegaBytes;
			trafficRecordDate = sub.trafficRecordDate;
			subType = sub.subType;
			lastCheckSubscriptionTime = sub.lastCheckSubscriptionTime;
			realUserPhone = sub.realUserPhone;
			invalidate(); // 改变就要更新缓存
		}

		return changed;
	}
}
