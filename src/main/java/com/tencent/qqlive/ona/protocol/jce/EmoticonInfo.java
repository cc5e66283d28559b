/*
 * Describes one emoticon as a Jce struct of fifteen tagged fields: four required strings under
 * tags 0 to 3, then optional text, two tag lists and numeric metadata. writeTo emits the tags in
 * ascending order and skips optional strings and lists that are null, and readFrom decodes the
 * same tags. The static block puts one empty EmoticonTagInfo in each cache list, and the stream
 * uses that element as the type when decoding tags 6 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonInfo extends JceStruct {
	public String emoticonId = "";
	public String thumbnailUrl = "";
	public String previewUrl = "";
	public String imageUrl = "";
	public String description = "";
	public String stickerData = "";

	/**
	 * Holds one empty EmoticonTagInfo after class initialization, and the stream reads it as the
	 * element type for the tag 6 list.
	 */
	static ArrayList<EmoticonTagInfo> cache_vecTag = new ArrayList();
	public ArrayList<EmoticonTagInfo> vecTag = null;

	/**
	 * Set only in the static block, which runs after the field initializers above. It is therefore
	 * non-null by the time any instance can call readFrom.
	 */
	static ArrayList<EmoticonTagInfo> cache_vecTagM;
	public ArrayList<EmoticonTagInfo> vecTagM = null;

	public int status = 0;
	public long ulVuid = 0L;
	public long ulAppId = 0L;
	public int source = 0;
	public long createTime = 0L;
	public String rtxName = "";
	/**
	 * Defaults to -1 rather than 0. readFrom passes the current value as the fallback, so input
	 * lacking tag 14 leaves a fresh object at -1.
	 */
	public int imageType = -1;

	public EmoticonInfo() {
	}

	public EmoticonInfo(String emoticonId, String thumbnailUrl, String previewUrl, String imageUrl, String description, String stickerData, ArrayList<EmoticonTagInfo> vecTag, ArrayList<EmoticonTagInfo> vecTagM, int status, long ulVuid, long ulAppId, int source, long createTime, String rtxName, int imageType) {
		this.emoticonId = emoticonId;
		this.thumbnailUrl = thumbnailUrl;
		this.previewUrl = previewUrl;
		this.imageUrl = imageUrl;
		this.description = description;
		this.stickerData = stickerData;
		this.vecTag = vecTag;
		this.vecTagM = vecTagM;
		this.status = status;
		this.ulVuid = ulVuid;
		this.ulAppId = ulAppId;
		this.source = source;
		this.createTime = createTime;
		this.rtxName = rtxName;
		this.imageType = imageType;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags 0 to 3 are written with no null check, unlike the optional fields below, matching
		// readFrom's required reads of those tags.
		_os.write(this.emoticonId, 0);
		_os.write(this.thumbnailUrl, 1);
		_os.write(this.previewUrl, 2);
		_os.write(this.imageUrl, 3);
		if (this.description != null) {
			_os.write(this.description, 4);
		}
		if (this.stickerData != null) {
			_os.write(this.stickerData, 5);
		}
		if (this.vecTag != null) {
			_os.write(this.vecTag, 6);
		}
		if (this.vecTagM != null) {
			_os.write(this.vecTagM, 7);
		}
		_os.write(this.status, 8);
		_os.write(this.ulVuid, 9);
		_os.write(this.ulAppId, 10);
		_os.write(this.source, 11);
		_os.write(this.createTime, 12);
		if (this.rtxName != null) {
			_os.write(this.rtxName, 13);
		}
		_os.write(this.imageType, 14);
	}

	public void readFrom(JceInputStream _is) {
		this.emoticonId = _is.readString(0, true);
		this.thumbnailUrl = _is.readString(1, true);
		this.previewUrl = _is.readString(2, true);
		this.imageUrl = _is.readString(3, true);
		this.description = _is.readString(4, false);
		this.stickerData = _is.readString(5, false);
		this.vecTag = ((ArrayList) _is.read(cache_vecTag, 6, false));
		this.vecTagM = ((ArrayList) _is.read(cache_vecTagM, 7, false));
		this.status = _is.read(this.status, 8, false);
		this.ulVuid = _is.read(this.ulVuid, 9, false);
		this.ulAppId = _is.read(this.ulAppId, 10, false);
		this.source = _is.read(this.source, 11, false);
		this.createTime = _is.read(this.createTime, 12, false);
		this.rtxName = _is.readString(13, false);
		this.imageType = _is.read(this.imageType, 14, false);
	}

	static
	{
		EmoticonTagInfo tagInfo = new EmoticonTagInfo();
		cache_vecTag.add(tagInfo);
		cache_vecTagM = new ArrayList();
		EmoticonTagInfo tagInfoM = new EmoticonTagInfo();
		cache_vecTagM.add(tagInfoM);
	}
}
