/*
 * Lightweight doki profile that DokiCardBaseInfo embeds as userInfo: id, name, image, a list of
 * color strings, a click Action and a badge. Only the id at tag 0 is required. writeTo skips any
 * null optional field, and readFrom accepts its absence. Three static prototypes give the decoder
 * the list element type and the struct types for tags 3 to 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//看板娘基本信息
public final class DokiBaseLiteInfo extends JceStruct
{
	//娘id
	public String dokiId = "";
	//娘昵称
	public String dokiName = "";
	//容器图
	public String dokiImgUrl = "";
	//容器的星球图的颜色取值
	public ArrayList<String> starCircleColors = null;
	//点击跳转项
	public Action action = null;
	// 娘徽章
	public DegreeLabel badgeInfo = null;

	
	/**
	 * Sample list whose single string element marks tag 3 as a list of strings; it is a type
	 * sample, not data.
	 */
	static ArrayList<String> cache_starCircleColors;
	
	static {
		cache_starCircleColors = new ArrayList<String>();
		cache_starCircleColors.add("");
		
	}

	static Action cache_action;
	
	static {
		cache_action = new Action();
	}

	static DegreeLabel cache_badgeInfo;
	
	static {
		cache_badgeInfo = new DegreeLabel();
	}

	public DokiBaseLiteInfo() {
	}

	/**
	 * The last argument fills badgeInfo. Null arguments replace the empty-string defaults and are
	 * then skipped on write.
	 */
	public DokiBaseLiteInfo(String dokiId, String dokiName, String dokiImgUrl,
			ArrayList<String> starCircleColors, Action action,
			DegreeLabel badgeInformation) {
		this.dokiId = dokiId;
		this.dokiName = dokiName;
		this.dokiImgUrl = dokiImgUrl;
		this.starCircleColors = starCircleColors;
		this.action = action;
		this.badgeInfo = badgeInformation;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		
		this.dokiId = jceInputStream.readString(0, true);
		this.dokiName = jceInputStream.readString(1, false);
		this.dokiImgUrl = jceInputStream.readString(2, false);
		this.starCircleColors = (ArrayList<String>) jceInputStream.read(cache_starCircleColors, 3, false);
		this.action = (Action) jceInputStream.read(cache_action, 4, false);
		this.badgeInfo = (DegreeLabel) jceInputStream.read(cache_badgeInfo, 5, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {

		// The required id is written without a guard, so it must be non-null.
		jceOutputStream.write(this.dokiId, 0);
		
		if (null != this.dokiName) {
			jceOutputStream.write(this.dokiName, 1);
		}

		if (null != this.dokiImgUrl) {
			jceOutputStream.write(this.dokiImgUrl, 2);
		}
		
		if (null != this.starCircleColors) {
			jceOutputStream.write(this.starCircleColors, 3);
		}
		
		if (null != this.action) {
			jceOutputStream.write(this.action, 4);
		}
		
		if (null != this.badgeInfo) {
			jceOutputStream.write(this.badgeInfo, 5);
		}
	}
}
