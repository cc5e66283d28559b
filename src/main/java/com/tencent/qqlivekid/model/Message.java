/*
 * Holds a message-list response and lets it pass through Android's Parcel mechanism: Message
 * carries a DataEntity of two MsgEntity lists, and each MsgEntity carries a DestinationEntity and
 * a BodyEntity. Every writeToParcel has a matching Parcel constructor that must read the same
 * fields in the same order, and a CREATOR that the framework uses to rebuild the object. MsgEntity
 * also decides whether a message applies now and on this device. isStart, isExpired and isValid
 * test its own strings against the clock, and isDestinationMatched tests them against identifiers
 * from GUIDManager and XQEDataManager. Its compare method orders messages by group, seq, end_time,
 * showPosition and id.
 */
package com.tencent.qqlivekid.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.config.XQEDataManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message extends CommonResponse implements Parcelable {
	public DataEntity data;
	public String refresh_default_url;
	public String refresh_package_dir;

	public Message() {}

	/**
	 * Wraps a single string and parcels only that string. In this file it can only be built from a
	 * Parcel, through CREATOR.
	 */
	public static class LoaderIdEntity implements Parcelable {

		public String loader_id;

		protected LoaderIdEntity(Parcel in) {
			loader_id = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(loader_id);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<LoaderIdEntity> CREATOR = new Creator<LoaderIdEntity>() {
			@Override
			public LoaderIdEntity createFromParcel(Parcel in) {
				return new LoaderIdEntity(in);
			}

			@Override
			public LoaderIdEntity[] newArray(int size) {
				return new LoaderIdEntity[size];
			}
		};
	}


	/**
	 * Both lists are written and read in the same order, msg_list first. Swapping the order on
	 * only one side would load the update entries into msg_list.
	 */
	public static class DataEntity implements Parcelable {
		public List<MsgEntity> msg_list;
		public List<MsgEntity> msg_update_list;

		protected DataEntity(Parcel in) {
			msg_list = in.createTypedArrayList(MsgEntity.CREATOR);
			msg_update_list = in.createTypedArrayList(MsgEntity.CREATOR);
		}

		public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
			@Override
			public DataEntity createFromParcel(Parcel in) {
				return new DataEntity(in);
			}

			@Override
			public DataEntity[] newArray(int size) {
				return new DataEntity[size];
			}
		};

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeTypedList(msg_list);
			dest.writeTypedList(msg_update_list);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
	
	/**
	 * Serializable as well as Parcelable, so the fields declared below the methods (showTime
	 * through delay_max) also belong to both forms of this object.
	 */
	public static class MsgEntity implements Parcelable,Serializable {
		public String id;
		public String seq;
		public String group;
		public String begin_time;
		public String end_time;
		public String valid;
		public Object channel_id;
		public Object not_channel_id;
		public DestinationEntity destination;
		public BodyEntity body;

		public String getUniqueId() {
			return id;
		}

		public boolean isChannelMatched() {
			return true;
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them. showPosition, downloaded,
		 * file_md5, hasNotified, channel_id and not_channel_id are not in the parcel, so a rebuilt
		 * entity has 0, false or null for them.
		 */
		protected MsgEntity(Parcel in) {
			id = in.readString();
			seq = in.readString();
			group = in.readString();
			begin_time = in.readString();
			end_time = in.readString();
			valid = in.readString();
			destination = in.readParcelable(DestinationEntity.class.getClassLoader());
			body = in.readParcelable(BodyEntity.class.getClassLoader());
			showTime = in.readInt();
			showViewID = in.readString();
			loader_res_ver = in.readString();
			file_path = in.readString();
			delay_max = in.readString();
		}

		/**
		 * Orders messages: within a group only seq counts. Across groups the earlier end_time
		 * comes first, then the larger showPosition, then id. A null argument makes this entity
		 * compare as greater.
		 */
		public int compare(MsgEntity entity) {
			if (entity == null) {
				return 1;
			}
			if (TextUtils.equals(group, entity.group)) {
				// 同一组里的，按照seq
				return compareSeq(entity);
			}
			// 不在同一组里的，按照end_time来，end_time相同时按showPosition和id
			if (TextUtils.equals(end_time, entity.end_time)) {
				if (showPosition == entity.showPosition) {
					return compare(id, entity.id);
				}else{
					// The larger showPosition sorts first: with this at 3 and the other at 1, the
					// result is 1 - 3 = -2, so this entity comes before the other.
					return entity.showPosition - showPosition;
				}
			}
			return compare(end_time, entity.end_time);
		}

		public int compareSeq(MsgEntity entity) {
			if (entity == null) {
				return 1;
			}
			return compare(seq, entity.seq);
		}

		/**
		 * Compares strings as numbers without parsing: the shorter string is smaller, and strings
		 * of equal length compare character by character. For "9" against "10" the lengths 1 and 2
		 * give -1, so "9" sorts first, whereas a plain compareTo would put "10" first. An empty
		 * first string against a non-empty second returns -1, and a non-empty first string against
		 * an empty second returns 1.
		 */
		private int compare(String first, String second) {
			if (TextUtils.isEmpty(first)) {
				if (TextUtils.isEmpty(second)) {
					return 1;
				} else {
					return -1;
				}
			}
			if (TextUtils.isEmpty(second)) {
				return 1;
			}
			if (first.length() != second.length()) {
				return first.length() - second.length();
			}
			return first.compareTo(second);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(seq);
			dest.writeString(group);
			dest.writeString(begin_time);
			dest.writeString(end_time);
			dest.writeString(valid);
			dest.writeParcelable(destination, flags);
			dest.writeParcelable(body, flags);
			dest.writeInt(showTime);
			dest.writeString(showViewID);
			dest.writeString(loader_res_ver);
			dest.writeString(file_path);
			dest.writeString(delay_max);
		}

		@Override
		public int describeContents() {
			return 0;
		}
		
		public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
			@Override
			public MsgEntity createFromParcel(Parcel in) {
				return new MsgEntity(in);
			}
			
			@Override
			public MsgEntity[] newArray(int size) {
				return new MsgEntity[size];
			}
		};

		/**
		 * Each identifier that is non-empty in destination must equal this device's value, and the
		 * first mismatch returns false. Empty identifiers act as wildcards, and a null destination
		 * matches every device.
		 */
		public boolean isDestinationMatched() {
			if (destination == null) {
				return true;
			}
			if (!TextUtils.isEmpty(destination.guid) && !TextUtils.equals(destination.guid, GUIDManager.getInstance().getGUID())) {
				return false;
			}
			if (!TextUtils.isEmpty(destination.omgid) && !TextUtils.equals(destination.omgid, XQEDataManager.xqeData().omgid.get())) {
				return false;
			}
			if (!TextUtils.isEmpty(destination.xdevid) && !TextUtils.equals(destination.xdevid, XQEDataManager.xqeData().xdevid.get())) {
				return false;
			}
			if (!TextUtils.isEmpty(destination.xkid) && !TextUtils.equals(destination.xkid, XQEDataManager.xqeData().xkid.get())) {
				return false;
			}
			// The last check is returned directly. An empty xuid passes, and so does an xuid equal
			// to XQEDataManager.xqeData().xuid.get().
			return TextUtils.isEmpty(destination.xuid) || TextUtils.equals(destination.xuid, XQEDataManager.xqeData().xuid.get());
		}

		public boolean isExpired() {
			// Formatting the current time in the same fixed-width, zero-padded, largest-unit-first
			// pattern makes string order equal time order. This only holds if end_time uses
			// exactly that pattern. An empty end_time never expires, and because the test is a
			// strict >, the message is still live during the second that equals end_time.
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return !TextUtils.isEmpty(end_time) && formater.format(new Date()).compareTo(end_time) > 0;
		}

		public boolean isStart() {
			// An empty begin_time counts as already started. Because the test is a strict >, the
			// message is not yet started during the second that equals begin_time.
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return TextUtils.isEmpty(begin_time) || formater.format(new Date()).compareTo(begin_time) > 0;
		}

		/**
		 * Only the exact string "0" marks a message invalid. A null, empty or any other value
		 * counts as valid.
		 */
		public boolean isValid() {
			return !TextUtils.equals(valid, "0");
		}

		/**
		 * volatile makes a write by one thread visible to other threads that read this flag.
		 */
		public volatile boolean hasNotified = false;
		public int showTime;
		public String showViewID;
		public String loader_res_ver;
		public int showPosition;
		public boolean downloaded = false;
		public String file_path;
		public String file_md5;
		public String delay_max;
	}
	
	public static class DestinationEntity implements Parcelable,Serializable{
		public String guid;
        public String omgid;
        public String xdevid;
        public String xuid;
        public String xkid;
		
        public DestinationEntity() {}
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        	dest.writeString(guid);
        	dest.writeString(omgid);
        	dest.writeString(xdevid);
        	dest.writeString(xuid);
        	dest.writeString(xkid);
        }
        
        @Override
        public int describeContents() {
        	return 0;
        }
        protected DestinationEntity(Parcel in) {
        	guid = in.readString();
			omgid = in.readString();
			xdevid = in.readString();
			xuid = in.readString();
			xkid = in.readString();
        }
        
        public static final Creator<DestinationEntity> CREATOR = new Creator<DestinationEntity>() {
        	@Override
        	public DestinationEntity createFromParcel(Parcel in) {
        		return new DestinationEntity(in);
        	}
        	
        	@Override
        	public DestinationEntity[] newArray(int size) {
        		return new DestinationEntity[size];
        	}
        };
	}
	
	public static class BodyEntity implements Parcelable,Serializable {
        /**
         * Typed as Object because it may hold either a single String or a List. Callers read it
         * through getLoaderIDList, and the default plain Object yields an empty list there.
         */
        private Object loader_id_list = new Object();
        public String loader_res_name;
        public String waiting_time;
        public List<ResListEntity> res_list;
        public Map<String, String> loader_binding;
        public String json_file_name;

        protected BodyEntity(Parcel in) {
			// readValue and writeValue record the runtime type in the parcel, which lets this
			// field hold either a String or a List.
			loader_id_list = in.readValue(Object.class.getClassLoader());
			loader_res_name = in.readString();
			waiting_time = in.readString();
			res_list = in.createTypedArrayList(ResListEntity.CREATOR);
			// The map arrives as a count followed by that many key/value string pairs, matching
			// the loop in writeToParcel. The HashMap is pre-sized to that count.
			int size = in.readInt();
			loader_binding = new HashMap<>(size);
			for (int i = 0; i < size; i++) {
				String key = in.readString();
				String value = in.readString();
				loader_binding.put(key, value);
			}
			json_file_name = in.readString();
		}

		/**
		 * Normalises loader_id_list to a list. For example, "a" gives ["a"], a List ["a","b"]
		 * gives both elements, and anything else gives an empty list. The cast to List<String> is
		 * unchecked, so non-string elements only fail when a caller reads them as strings.
		 */
		public ArrayList<String> getLoaderIDList() {
			ArrayList<String> list = new ArrayList<>();
			if (loader_id_list instanceof String) {
				list.add((String)loader_id_list);
			}
			if (loader_id_list instanceof List) {
				list.addAll((List<String>) loader_id_list);
			}
			return list;
		}

		/**
		 * For example, "15" gives 15, while null, "", "1.5" and "-3" give 0, because isDigitsOnly
		 * rejects '.' and '-'.
		 */
		public int getWaitingTime() {
			if (TextUtils.isEmpty(waiting_time)) {
				return 0;
			} else {
				if (TextUtils.isDigitsOnly(waiting_time)) {
					return Integer.parseInt(waiting_time);
				}
			}
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(loader_id_list);
			dest.writeString(loader_res_name);
			dest.writeString(waiting_time);
			dest.writeTypedList(res_list);
			// Writes the map size first so the constructor knows how many key/value pairs to read.
			// Entries follow HashMap iteration order, which the reader does not depend on.
			dest.writeInt(loader_binding.size());
			for(Map.Entry<String, String> pair : loader_binding.entrySet()) {
				dest.writeString(pair.getKey());
				dest.writeString(pair.getValue());
			}
			dest.writeString(json_file_name);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<BodyEntity> CREATOR = new Creator<BodyEntity>() {
			@Override
			public BodyEntity createFromParcel(Parcel in) {
				return new BodyEntity(in);
			}

			@Override
			public BodyEntity[] newArray(int size) {
				return new BodyEntity[size];
			}
		};
	}

	public String getRefresh_default_url(){
		return refresh_default_url;
	}

	public String getRefresh_package_dir(){
		return refresh_package_dir;
	}

	public void setRefresh_default_url(String refresh_default_url){
		this.refresh_default_url = refresh_default_url;
	}

	public void setRefresh_package_dir(String refresh_package_dir){
		this.refresh_package_dir = refresh_package_dir;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields go first because the constructor at super(in) reads them before
		// anything else.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
		dest.writeString(refresh_default_url);
		dest.writeString(refresh_package_dir);
	}

	protected Message(Parcel in) {
		super(in);
		// The class loader lets the framework resolve the nested DataEntity class named in the
		// parcel.
		data = in.readParcelable(DataEntity.class.getClassLoader());
		refresh_default_url = in.readString();
		refresh_package_dir = in.readString();
	}

	public static final Creator<Message> CREATOR = new Creator<Message>() {
		@Override
		public Message createFromParcel(Parcel in) {
			return new Message(in);
		}

		@Override
		public Message[] newArray(int size) {
			return new Message[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
