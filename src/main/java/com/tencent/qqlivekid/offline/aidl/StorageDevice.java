/*
 * Describes one storage volume where offline video is kept, and is sent across processes as a
 * Parcelable. Its setters fill the fields; its free-space checks ask StorageUtils about the device
 * path on every call instead of keeping a cached value. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.offline.common.StorageUtils;

/**
 * 存储设备信息
 */
public class StorageDevice implements Parcelable {

	/**
	 * Public and non-final, so both thresholds can be changed at runtime; hasAvailableSpace reads
	 * them afresh on every call.
	 */
	public static long LOW_SPACE_THRESHOLD = 256 * 1024 * 1024; // 内置存储剩余空间保留阈值：256M
	public static long LOW_SPACE_THRESHOLD_FOR_EXTERNAL = 50 * 1024 * 1024; // 外置存储剩余空间保留阈值：50M
	private String mGuid;
	private boolean mIsRemovable;
	private int mKindCount;
	private String mStorageDevicePath;
	private long mTotalSize;
	private String mVideoPath;
	private boolean mHasWritePermission;

	public long getAvailableStorageSize() {
		// Queried live from the filesystem each time; the value is never stored in this object.
		return StorageUtils.getAvailableStorageSize(mStorageDevicePath);
	}

	public String getGuid() {
		return mGuid;
	}

	public String getKind() {
		// The label is SD card or phone storage, with the count appended unless it is exactly 1;
		// removable with count 2 gives "SD卡2", while the default count 0 gives "手机存储0".
		return ((mIsRemovable ? "SD卡" : "手机存储") + (mKindCount == 1 ? "" : String.valueOf(mKindCount)));
	}

	public boolean getRemovable() {
		return mIsRemovable;
	}
	/**
	 * @return 设备的目录
	 */
	public String getStorageDevicePath() {
		return mStorageDevicePath;
	}

	public long getTotalSize() {
		return mTotalSize;
	}

	public String getVideoPath() {
		return mVideoPath;
	}

	public boolean hasAvailableSpace() {
		// The comparison is strict and uses the threshold for the device type: a removable device
		// with 60 MB free passes (60 > 50), while internal storage with 200 MB free fails (200 <
		// 256).
		return getAvailableStorageSize() > (getRemovable() ? LOW_SPACE_THRESHOLD_FOR_EXTERNAL : LOW_SPACE_THRESHOLD);
	}

	public boolean hasWritePermission() {
		return mHasWritePermission;
	}

	public void setGuid(String guid) {
		mGuid = guid;
	}

	public void setKindCount(int kindCount) {
		mKindCount = kindCount;
	}

	public void setRemovable(boolean isRemovable) {
		mIsRemovable = isRemovable;
	}

	public void setStorageDevicePath(String path) {
		mStorageDevicePath = path;
	}

	public void setTotalSize(long totalSize) {
		mTotalSize = totalSize;
	}

	public void setVideoPath(String videoPath) {
		mVideoPath = videoPath;
	}

	public void setWritePermission(boolean hasWritePermission) {
		mHasWritePermission = hasWritePermission;
	}

	@Override
	public String toString() {
		String toString = "";
		toString = LogStringUtil.newBuilderPair(toString, "guid = ").append(mGuid).toString();
		toString = LogStringUtil.newBuilderPair(toString, " & removable = ").append(mIsRemovable).toString();
		toString = LogStringUtil.newBuilderPair(toString, " & kind = ").append(getKind()).toString();
		toString = LogStringUtil.newBuilderPair(toString, " & path = ").append(mStorageDevicePath).toString();
		toString = LogStringUtil.newBuilderPair(toString, " & totalSize = ").append(mTotalSize).toString();
		toString = LogStringUtil.newBuilderPair(toString, " & videoPath = ").append(mVideoPath).toString();
		// toString also queries free space, so each call touches the filesystem.
		toString = LogStringUtil.newBuilderPair(toString, " & availableStorageSize = ").append(getAvailableStorageSize()).toString();
		toString = LogStringUtil.newBuilderPair(toString, " & hasWritePermission = ").append(mHasWritePermission).toString();
		return toString;
	}

	public static final Creator<StorageDevice> CREATOR = new Creator<StorageDevice>() {
		@Override
		public StorageDevice createFromParcel(Parcel source) {
			return new StorageDevice(source);
		}

		@Override
		public StorageDevice[] newArray(int size) {
			return new StorageDevice[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mGuid);
		// The booleans are written with writeValue, which stores a type tag with each value; the
		// constructor reads them back with readValue and casts them to Boolean.
		dest.writeValue(mIsRemovable);
		dest.writeInt(mKindCount);
		dest.writeString(mStorageDevicePath);
		dest.writeLong(mTotalSize);
		dest.writeString(mVideoPath);
		dest.writeValue(mHasWritePermission);
	}

	public StorageDevice() {
		super();
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; any change to one method
	 * must be made in the other as well.
	 */
	public StorageDevice(Parcel in) {
		super();
		mGuid = in.readString();
		mIsRemovable = (Boolean)in.readValue(null);
		mKindCount = in.readInt();
		mStorageDevicePath = in.readString();
		mTotalSize = in.readLong();
		mVideoPath = in.readString();
		mHasWritePermission = (Boolean)in.readValue(null);
	}
}
