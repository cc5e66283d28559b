/*
 * Holds the payment and pricing state for a video as a JCE struct with thirty-one fields on tags 0
 * through 30. writeTo always emits primitives and skips any null string, map or list, so to a
 * reader a null reference and an absent tag look the same. readFrom requires only errCode on tag
 * 0; every other tag is optional. The three static cache_ objects are built once in the static
 * initializer and shared by all instances. They serve only as type templates for decoding the two
 * maps and the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetVideoPayInfoResponse extends JceStruct
{
	public int errCode;
	public String lid;
	public String cid;
	public String vid;
	public int payState;
	/**
	 * Tags 5 and 6 go through the long overloads of write and read, so the field type decides the
	 * wire encoding.
	 */
	public long startTime;
	public long endTime;
	public String singlePrice;
	public String vipPrice;
	public int canUsedCount;
	public int downloadState;
	/**
	 * Null by default, and when null tag 11 is not written at all.
	 */
	public Map<Integer, ActionBarInfo> moreActionBar;
	public Map<Integer, String> copywriteConfig;
	public String iapSinglePrice;
	public String iapVipPrice;
	public String iapNonVipAppleId;
	public String iapVipAppleId;
	public int displayStyle;
	public boolean canUseTicket;
	public int noIapDay;
	public int iapDay;
	public String giftInfo;
	public int specialPayType;
	/**
	 * Decoded from tag 23 using cache_vipPayCopyWritingList as the element template; when null,
	 * tag 23 is left out.
	 */
	public ArrayList<VipPayCopyWriting> vipPayCopyWritingList;
	public int videoStatus;
	public boolean isExclusivePrivilegePayState;
	public int payWay;
	public String diamondVipPrice;
	public String diamondNormalPrice;
	public String diamondPayH5Url;
	/**
	 * Tag 30, written and read through the float overloads.
	 */
	public float exchangeRate;
	/**
	 * Shared static templates that readFrom hands to the stream so it can tell the key, value and
	 * element types for tags 11, 12 and 23. The instance fields take whatever the read returns.
	 */
	static Map<Integer, ActionBarInfo> cache_moreActionBar;
	static Map<Integer, String> cache_copywriteConfig;
	static ArrayList<VipPayCopyWriting> cache_vipPayCopyWritingList;
	
	/**
	 * Strings start empty rather than null, so writeTo sends them. The two booleans start true, so
	 * decoding a message that lacks tag 18 or 25 into a fresh instance leaves them true.
	 */
	public GetVideoPayInfoResponse()
	{
		this.errCode = 0;
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.payState = 0;
		this.startTime = 0L;
		this.endTime = 0L;
		this.singlePrice = "";
		this.vipPrice = "";
		this.canUsedCount = 0;
		this.downloadState = 0;
		this.moreActionBar = null;
		this.copywriteConfig = null;
		this.iapSinglePrice = "";
		this.iapVipPrice = "";
		this.iapNonVipAppleId = "";
		this.iapVipAppleId = "";
		this.displayStyle = 0;
		this.canUseTicket = true;
		this.noIapDay = 0;
		this.iapDay = 0;
		this.giftInfo = "";
		this.specialPayType = 0;
		this.vipPayCopyWritingList = null;
		this.videoStatus = 0;
		this.isExclusivePrivilegePayState = true;
		this.payWay = 0;
		this.diamondVipPrice = "";
		this.diamondNormalPrice = "";
		this.diamondPayH5Url = "";
		this.exchangeRate = 0.0f;
	}
	
	/**
	 * Fields are reset to the defaults and then overwritten with every argument. Nulls passed in
	 * stay null, and their tags are skipped on write.
	 */
	public GetVideoPayInfoResponse(final int errCode, final String lid, final String cid, final String vid, final int payState, final long startTime, final long endTime, final String singlePrice, final String vipPrice, final int canUsedCount, final int downloadState, final Map<Integer, ActionBarInfo> moreActionBar, final Map<Integer, String> copywriteConfig, final String iapSinglePrice, final String iapVipPrice, final String iapNonVipAppleId, final String iapVipAppleId, final int displayStyle, final boolean canUseTicket, final int noIapDay, final int iapDay, final String giftInfo, final int specialPayType, final ArrayList<VipPayCopyWriting> vipPayCopyWritingList, final int videoStatus, final boolean isExclusivePrivilegePayState, final int payWay, final String diamondVipPrice, final String diamondNormalPrice, final String diamondPayH5Url, final float exchangeRate)
	{
		this.errCode = 0;
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.payState = 0;
		this.startTime = 0L;
		this.endTime = 0L;
		this.singlePrice = "";
		this.vipPrice = "";
		this.canUsedCount = 0;
		this.downloadState = 0;
		this.moreActionBar = null;
		this.copywriteConfig = null;
		this.iapSinglePrice = "";
		this.iapVipPrice = "";
		this.iapNonVipAppleId = "";
		this.iapVipAppleId = "";
		this.displayStyle = 0;
		this.canUseTicket = true;
		this.noIapDay = 0;
		this.iapDay = 0;
		this.giftInfo = "";
		this.specialPayType = 0;
		this.vipPayCopyWritingList = null;
		this.videoStatus = 0;
		this.isExclusivePrivilegePayState = true;
		this.payWay = 0;
		this.diamondVipPrice = "";
		this.diamondNormalPrice = "";
		this.diamondPayH5Url = "";
		this.exchangeRate = 0.0f;
		this.errCode = errCode;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.payState = payState;
		this.startTime = startTime;
		this.endTime = endTime;
		this.singlePrice = singlePrice;
		this.vipPrice = vipPrice;
		this.canUsedCount = canUsedCount;
		this.downloadState = downloadState;
		this.moreActionBar = moreActionBar;
		this.copywriteConfig = copywriteConfig;
		this.iapSinglePrice = iapSinglePrice;
		this.iapVipPrice = iapVipPrice;
		this.iapNonVipAppleId = iapNonVipAppleId;
		this.iapVipAppleId = iapVipAppleId;
		this.displayStyle = displayStyle;
		this.canUseTicket = canUseTicket;
		this.noIapDay = noIapDay;
		this.iapDay = iapDay;
		this.giftInfo = giftInfo;
		this.specialPayType = specialPayType;
		this.vipPayCopyWritingList = vipPayCopyWritingList;
		this.videoStatus = videoStatus;
		this.isExclusivePrivilegePayState = isExclusivePrivilegePayState;
		this.payWay = payWay;
		this.diamondVipPrice = diamondVipPrice;
		this.diamondNormalPrice = diamondNormalPrice;
		this.diamondPayH5Url = diamondPayH5Url;
		this.exchangeRate = exchangeRate;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		// Written unconditionally, because readFrom requires tag 0 to be present.
		jceOutputStream.write(this.errCode, 0);
		if (this.lid != null)
		{
			jceOutputStream.write(this.lid, 1);
		}
		if (this.cid != null)
		{
			jceOutputStream.write(this.cid, 2);
		}
		if (this.vid != null)
		{
			jceOutputStream.write(this.vid, 3);
		}
		jceOutputStream.write(this.payState, 4);
		jceOutputStream.write(this.startTime, 5);
		jceOutputStream.write(this.endTime, 6);
		if (this.singlePrice != null)
		{
			jceOutputStream.write(this.singlePrice, 7);
		}
		if (this.vipPrice != null)
		{
			jceOutputStream.write(this.vipPrice, 8);
		}
		jceOutputStream.write(this.canUsedCount, 9);
		jceOutputStream.write(this.downloadState, 10);
		if (this.moreActionBar != null)
		{
			// The raw Map cast only picks the map overload; the entries are serialized under tag
			// 11.
			jceOutputStream.write((Map)this.moreActionBar, 11);
		}
		if (this.copywriteConfig != null)
		{
			jceOutputStream.write((Map)this.copywriteConfig, 12);
		}
		if (this.iapSinglePrice != null)
		{
			jceOutputStream.write(this.iapSinglePrice, 13);
		}
		if (this.iapVipPrice != null)
		{
			jceOutputStream.write(this.iapVipPrice, 14);
		}
		if (this.iapNonVipAppleId != null)
		{
			jceOutputStream.write(this.iapNonVipAppleId, 15);
		}
		if (this.iapVipAppleId != null)
		{
			jceOutputStream.write(this.iapVipAppleId, 16);
		}
		jceOutputStream.write(this.displayStyle, 17);
		// Tags 18 and 25 are always written, even when the value is false.
		jceOutputStream.write(this.canUseTicket, 18);
		jceOutputStream.write(this.noIapDay, 19);
		jceOutputStream.write(this.iapDay, 20);
		if (this.giftInfo != null)
		{
			jceOutputStream.write(this.giftInfo, 21);
		}
		jceOutputStream.write(this.specialPayType, 22);
		if (this.vipPayCopyWritingList != null)
		{
			jceOutputStream.write(this.vipPayCopyWritingList, 23);
		}
		jceOutputStream.write(this.videoStatus, 24);
		jceOutputStream.write(this.isExclusivePrivilegePayState, 25);
		jceOutputStream.write(this.payWay, 26);
		if (this.diamondVipPrice != null)
		{
			jceOutputStream.write(this.diamondVipPrice, 27);
		}
		if (this.diamondNormalPrice != null)
		{
			jceOutputStream.write(this.diamondNormalPrice, 28);
		}
		if (this.diamondPayH5Url != null)
		{
			jceOutputStream.write(this.diamondPayH5Url, 29);
		}
		jceOutputStream.write(this.exchangeRate, 30);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		// Required read: if tag 0 is absent, the read fails instead of returning the passed value.
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.lid = jceInputStream.readString(1, false);
		this.cid = jceInputStream.readString(2, false);
		this.vid = jceInputStream.readString(3, false);
		// For primitives the current value is passed as the default, so constructor defaults
		// survive a stream that omits these tags.
		this.payState = jceInputStream.read(this.payState, 4, false);
		this.startTime = jceInputStream.read(this.startTime, 5, false);
		this.endTime = jceInputStream.read(this.endTime, 6, false);
		this.singlePrice = jceInputStream.readString(7, false);
		this.vipPrice = jceInputStream.readString(8, false);
		this.canUsedCount = jceInputStream.read(this.canUsedCount, 9, false);
		this.downloadState = jceInputStream.read(this.downloadState, 10, false);
		// The template's single entry, key 0 mapped to an empty ActionBarInfo, tells the reader
		// which key and value types to build for tag 11.
		this.moreActionBar = (Map<Integer, ActionBarInfo>)jceInputStream.read((Map)GetVideoPayInfoResponse.cache_moreActionBar, 11, false);
		this.copywriteConfig = (Map<Integer, String>)jceInputStream.read((Map)GetVideoPayInfoResponse.cache_copywriteConfig, 12, false);
		this.iapSinglePrice = jceInputStream.readString(13, false);
		this.iapVipPrice = jceInputStream.readString(14, false);
		this.iapNonVipAppleId = jceInputStream.readString(15, false);
		this.iapVipAppleId = jceInputStream.readString(16, false);
		this.displayStyle = jceInputStream.read(this.displayStyle, 17, false);
		this.canUseTicket = jceInputStream.read(this.canUseTicket, 18, false);
		this.noIapDay = jceInputStream.read(this.noIapDay, 19, false);
		this.iapDay = jceInputStream.read(this.iapDay, 20, false);
		this.giftInfo = jceInputStream.readString(21, false);
		this.specialPayType = jceInputStream.read(this.specialPayType, 22, false);
		// Decoded with the one-element template list, so each element is read as a
		// VipPayCopyWriting.
		this.vipPayCopyWritingList = (ArrayList<VipPayCopyWriting>)jceInputStream.read((ArrayList)GetVideoPayInfoResponse.cache_vipPayCopyWritingList, 23, false);
		this.videoStatus = jceInputStream.read(this.videoStatus, 24, false);
		this.isExclusivePrivilegePayState = jceInputStream.read(this.isExclusivePrivilegePayState, 25, false);
		this.payWay = jceInputStream.read(this.payWay, 26, false);
		this.diamondVipPrice = jceInputStream.readString(27, false);
		this.diamondNormalPrice = jceInputStream.readString(28, false);
		this.diamondPayH5Url = jceInputStream.readString(29, false);
		this.exchangeRate = jceInputStream.read(this.exchangeRate, 30, false);
	}
	
	static {
		(GetVideoPayInfoResponse.cache_moreActionBar = new HashMap<Integer, ActionBarInfo>()).put(0, new ActionBarInfo());
		(GetVideoPayInfoResponse.cache_copywriteConfig = new HashMap<Integer, String>()).put(0, "");
		// Each template holds one placeholder element, from which the element type is taken.
		GetVideoPayInfoResponse.cache_vipPayCopyWritingList = new ArrayList<VipPayCopyWriting>();
		GetVideoPayInfoResponse.cache_vipPayCopyWritingList.add(new VipPayCopyWriting());
	}
}
