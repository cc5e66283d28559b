/*
 * Models a synced app configuration: a list of Config entries, each with an id and lists of Mode
 * and Limit entries that share one base type. The whole tree travels through Android Parcels, and
 * each writeToParcel must write its fields in exactly the order its Parcel constructor reads them
 * back. ConfigBaseEntity carries the value and status for one setting, can check that value
 * against a fixed range for three known ids, and allowed() looks up the copy stored in KidMMKV
 * under the same id to decide whether a change is permitted.
 */
package com.tencent.qqlivekid.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.PromoteBaseEntity;

import com.tencent.qqlivekid.mmkv.KidMMKV;

import java.util.List;

public class AppSync implements Parcelable {

	/**
	 * May be null: writeTypedList writes a null list as a -1 length, and createTypedArrayList
	 * reads that back as null.
	 */
	private List<Config> config;

	public List<Config> getConfig() {
		return config;
	}

	public void setConfig(List<Config> config) {
		this.config = config;
	}

	@Override
	public String toString() {
		return "AppSync{" + "config=" + config + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only the list, so the constructor below reads only the list.
		dest.writeTypedList(config);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected AppSync(Parcel in) {
		config = in.createTypedArrayList(Config.CREATOR);
	}

	/**
	 * Parcelable lookup point; createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<AppSync> CREATOR = new Parcelable.Creator<AppSync>() {
		@Override
		public AppSync createFromParcel(Parcel source) {
			return new AppSync(source);
		}

		@Override
		public AppSync[] newArray(int size) {
			return new AppSync[size];
		}
	};

	/**
	 * One configuration group: an id with its mode and limit entries.
	 */
	public static class Config implements Parcelable {

		private String id;
		private List<Mode> mode;
		private List<Limit> limit;

		public Config() {
		}

		public String getId() {
			return id;
		}

		public List<Limit> getLimit() {
			return limit;
		}

		public List<Mode> getMode() {
			return mode;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLimit(List<Limit> limit) {
			this.limit = limit;
		}

		public void setMode(List<Mode> mode) {
			this.mode = mode;
		}

		@Override
		public String toString() {
			return "Config{" + "id='" + id + '\'' + ", mode=" + mode + ", limit=" + limit + '}';
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order is id, then mode, then limit; the Parcel constructor reads in the same
			// order, so reordering one side corrupts every field after it.
			dest.writeString(this.id);
			dest.writeTypedList(mode);
			dest.writeTypedList(limit);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		protected Config(Parcel in) {
			this.id = in.readString();
			this.mode = in.createTypedArrayList(Mode.CREATOR);
			this.limit = in.createTypedArrayList(Limit.CREATOR);
		}

		public static final Creator<Config> CREATOR = new Creator<Config>() {
			@Override
			public Config createFromParcel(Parcel source) {
				return new Config(source);
			}

			@Override
			public Config[] newArray(int size) {
				return new Config[size];
			}
		};
	}

	/**
	 * Adds no fields; every value lives in ConfigBaseEntity, and this type exists so Config can
	 * give mode lists their own CREATOR.
	 */
	public static class Mode extends ConfigBaseEntity {

		public Mode() {
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
		}

		protected Mode(Parcel in) {
			super(in);
		}

		public static final Creator<Mode> CREATOR = new Creator<Mode>() {
			@Override
			public Mode createFromParcel(Parcel source) {
				return new Mode(source);
			}

			@Override
			public Mode[] newArray(int size) {
				return new Mode[size];
			}
		};
	}

	/**
	 * Same layout as Mode, used for the limit list.
	 */
	public static class Limit extends ConfigBaseEntity {
		public Limit(Parcel in) {
			super(in);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
		}

		public Limit() {
		}

		public static final Creator<Limit> CREATOR = new Creator<Limit>() {
			@Override
			public Limit createFromParcel(Parcel source) {
				return new Limit(source);
			}

			@Override
			public Limit[] newArray(int size) {
				return new Limit[size];
			}
		};
	}

	/**
	 * Shared fields for Mode and Limit. The Parcel layout is whatever PromoteBaseEntity writes
	 * first, followed by the nine strings written below.
	 */
	public static class ConfigBaseEntity extends PromoteBaseEntity{

		private String force;
		private String force_tip;
		/**
		 * A null status makes isOverlap false.
		 */
		private String status = "default";// "overlap" / "force-overlap" 表示重叠
		private String user_revision = "0";
		/**
		 * Gson reads either "mode_id" or "limit_id" into this field, so Mode and Limit JSON both
		 * fill the same id.
		 */
		@SerializedName(value = "mode_id", alternate = {"limit_id"})
		private String id;

		/**
		 * A JSON "state" key fills value just as "value" does.
		 */
		@SerializedName(value = "value", alternate = {"state"})
		private String value;

		private String originalValue;// 约束原始值
		private String originalRevision;// 约束原始版本
		private String originalStatus;// 原始状态

		/**
		 * Reads the nine strings in the same order writeToParcel writes them after super; a new
		 * field must be added at the same position on both sides.
		 */
		public ConfigBaseEntity(Parcel in) {
			super(in);
			this.force = in.readString();
			this.force_tip = in.readString();
			this.status = in.readString();
			this.user_revision = in.readString();
			this.id = in.readString();
			this.value = in.readString();
			this.originalValue = in.readString();
			this.originalRevision = in.readString();
			this.originalStatus = in.readString();
		}

		public ConfigBaseEntity() {

		}

		/**
		 * Exposes the mode or limit id as the project id seen by the base class.
		 */
		@Override
		public String getProjectId() {
			return id;
		}

		public String getForce() {
			return force;
		}

		public String getForce_tip() {
			return force_tip;
		}

		public String getId() {
			return id;
		}

		public String getOriginalRevision() {
			return originalRevision;
		}

		public String getOriginalStatus() {
			return originalStatus;
		}

		public String getOriginalValue() {
			return originalValue;
		}

		/**
		 * TextUtils.equals accepts null, so a null status gives false rather than an exception.
		 */
		public boolean isOverlap() {
			return TextUtils.equals(status, "overlap") || TextUtils.equals(status, "force-overlap");
		}

		public String getStatus() {
			return status;
		}

		public String getUser_revision() {
			return user_revision;
		}

		public String getValue() {
			return value;
		}

		public void setForce(String force) {
			this.force = force;
		}

		public void setForce_tip(String force_tip) {
			this.force_tip = force_tip;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setOriginalRevision(String originalRevision) {
			this.originalRevision = originalRevision;
		}

		public void setOriginalStatus(String originalStatus) {
			this.originalStatus = originalStatus;
		}

		public void setOriginalValue(String originalValue) {
			this.originalValue = originalValue;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUser_revision(String user_revision) {
			this.user_revision = user_revision;
		}

		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Checks the value only for three known ids; any other id, including null, is invalid.
		 * Examples: daily_watch_time_max with "50" gives false; eye_protect_distance_min with "45"
		 * gives true, while "abc" or null throws NumberFormatException inside parseInt and falls
		 * through to false.
		 */
		public boolean isValid() {
			String id = getId();
			if (TextUtils.equals(id, "eye_protect_auto_open")) {
				// 取值范围：0，1
				String value1 = getValue();
				// A switch on a null String throws NullPointerException, so null is mapped to ""
				// and reaches the default branch.
				switch (value1 == null ? "" : value1) {
					case "0":
					case "1":
						return true;
					default:
						break;
				}
			} else if (TextUtils.equals(id, "eye_protect_distance_min")) {
				String value1 = getValue();
				try {
					int value2 = Integer.parseInt(value1);
					// Both bounds are inclusive: 30 and 70 pass, 29 and 71 fail.
					if (value2 >= 30 && value2 <= 70) {
						return true;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else if (TextUtils.equals(id, "daily_watch_time_max")) {
				// 取值范围：0，10，20，30，40，60
				String value1 = getValue();
				switch (value1 == null ? "" : value1) {
					case "0":
					case "10":
					case "20":
					case "30":
					case "40":
					case "60":
						return true;
					default:
						break;
				}
			}
			return false;
		}

		/**
		 * Looks up the stored entity by this id and this runtime class. Example: if the stored
		 * copy has force "2" the result is false; force "1", or a null force, gives true.
		 */
		public boolean allowed() {
			ConfigBaseEntity config = KidMMKV.getParcelable(getId(), getClass());
			// 未找到保护约束直接放过吧
			if (config == null) {
				return true;
			}
			// Only the stored copy's force is checked; this object's own force is not consulted.
			return !TextUtils.equals(config.getForce(), "2");
		}

		@Override
		public String toString() {
			return "ConfigBaseEntity{"
					+ "force='" + force + '\''
					+ ", force_tip='" + force_tip + '\''
					+ ", status='" + status + '\''
					+ ", user_revision='" + user_revision + '\''
					+ ", id='" + id + '\''
					+ ", value='" + value + '\''
					+ ", originalValue='" + originalValue + '\''
					+ ", originalRevision='" + originalRevision + '\''
					+ ", originalStatus='" + originalStatus + '\''
					+ '}';
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The superclass fields go first, matching the super(in) call that starts the Parcel
			// constructor.
			super.writeToParcel(dest, flags);
			dest.writeString(this.force);
			dest.writeString(this.force_tip);
			dest.writeString(this.status);
			dest.writeString(this.user_revision);
			dest.writeString(this.id);
			dest.writeString(this.value);
			dest.writeString(this.originalValue);
			dest.writeString(this.originalRevision);
			dest.writeString(this.originalStatus);
		}

		public final Creator<ConfigBaseEntity> CREATOR = new Creator<ConfigBaseEntity>() {
			@Override
			public ConfigBaseEntity createFromParcel(Parcel source) {
				return new ConfigBaseEntity(source);
			}

			@Override
			public ConfigBaseEntity[] newArray(int size) {
				return new ConfigBaseEntity[size];
			}
		};
	}
}
