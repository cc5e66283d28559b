/*
 * Describes one emoticon material as a Jce struct of thirteen tags. It follows EmoticonInfo's
 * layout, but has one picture URL in place of three URLs. An id and the picture URL sit under
 * required tags 0 and 1, and optional text, two tag lists and numeric metadata sit under tags 2 to
 * 12. writeTo and readFrom walk the tags in the same ascending order, and the static block seeds
 * each cache list with one empty EmoticonTagInfo as the element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonMaterialInfo extends JceStruct {
	public String materialId = "";
	public String picUrl = "";
	public String description = "";
	public String stickerData = "";

	static ArrayList<EmoticonTagInfo> cache_vecTag = new ArrayList();
	public ArrayList<EmoticonTagInfo> vecTag = null;

	/**
	 * Serves, like cache_vecTag, as the element template, here for tag 5. It receives its list in
	 * the static block, which completes before any readFrom can run.
	 */
	static ArrayList<EmoticonTagInfo> cache_vecTagM;
	public ArrayList<EmoticonTagInfo> vecTagM = null;

	public int status = 0;
	public long ulVuid = 0L;
	public long ulAppId = 0L;
	public int source = 0;
	public long createTime = 0L;
	public String rtxName = "";
	public int imageType = -1;

	public EmoticonMaterialInfo() {
	}

	public EmoticonMaterialInfo(String materialId, String picUrl, String description, String stickerData, ArrayList<EmoticonTagInfo> vecTag, ArrayList<EmoticonTagInfo> vecTagM, int status, long ulVuid, long ulAppId, int source, long createTime, String rtxName, int imageType) {
		this.materialId = materialId;
		this.picUrl = picUrl;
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

	/**
	 * Tag numbers here are shifted from EmoticonInfo's. For example, status is tag 6 here but tag
	 * 8 there, so tag numbers cannot be copied between the two classes.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.materialId, 0);
		_os.write(this.picUrl, 1);
		if (this.description != null) {
			_os.write(this.description, 2);
		}
		if (this.stickerData != null) {
			_os.write(this.stickerData, 3);
		}
		if (this.vecTag != null) {
			_os.write(this.vecTag, 4);
		}
		if (this.vecTagM != null) {
			_os.write(this.vecTagM, 5);
		}
		_os.write(this.status, 6);
		_os.write(this.ulVuid, 7);
		_os.write(this.ulAppId, 8);
		_os.write(this.source, 9);
		_os.write(this.createTime, 10);
		if (this.rtxName != null) {
			_os.write(this.rtxName, 11);
		}
		_os.write(this.imageType, 12);
	}

	public void readFrom(JceInputStream _is) {
		this.materialId = _is.readString(0, true);
		this.picUrl = _is.readString(1, true);
		this.description = _is.readString(2, false);
		this.stickerData = _is.readString(3, false);
		this.vecTag = ((ArrayList) _is.read(cache_vecTag, 4, false));
		this.vecTagM = ((ArrayList) _is.read(cache_vecTagM, 5, false));
		this.status = _is.read(this.status, 6, false);
		this.ulVuid = _is.read(this.ulVuid, 7, false);
		this.ulAppId = _is.read(this.ulAppId, 8, false);
		this.source = _is.read(this.source, 9, false);
		this.createTime = _is.read(this.createTime, 10, false);
		this.rtxName = _is.readString(11, false);
		// imageType keeps its -1 default when tag 12 is absent, because the current value is
		// passed as the fallback.
		this.imageType = _is.read(this.imageType, 12, false);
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
