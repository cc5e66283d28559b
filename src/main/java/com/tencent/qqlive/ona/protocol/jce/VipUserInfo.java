/*
 * Holds a user's VIP state as a JCE struct of twenty fields tagged 0 to 19 in declaration order:
 * flags, begin and end times, a level, icon addresses, a nested visitor record and supplementary
 * details. writeTo emits every primitive and the uin unconditionally, and skips null strings and
 * null nested structs. readFrom reads the same tags and requires only tags 0 and 1. The nested
 * structs are decoded through static template instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipUserInfo extends JceStruct {
	public String uin;
	public boolean isVip;
	public long beginTime;
	public long endTime;
	public int level;
	public boolean isAnnualVip;
	public String logoUrl;
	public String jsonData;
	public boolean canImport;
	public String endMsg;
	public String serviceType;
	public long annualBeginTime;
	public long annualEndTime;
	public int isLoginCheckFail;
	public VisitorUserInfo visitorUserInfo;
	public boolean isLevelUp;
	public int levelUpVersion;
	public String longVipIconUrl;
	public String shortVipIconUrl;
	public VipSupplementaryInfo vipSupplementaryInfo;

	/**
	 * isVip, isAnnualVip, canImport and isLevelUp default to true and the numbers default to zero.
	 * Because readFrom passes current values as fallbacks, a decoded fresh instance keeps these
	 * defaults for any primitive tag the input omits.
	 */
	public VipUserInfo() {
		this.uin = "";
		this.isVip = true;
		this.beginTime = 0L;
		this.endTime = 0L;
		this.level = 0;
		this.isAnnualVip = true;
		this.logoUrl = "";
		this.jsonData = "";
		this.canImport = true;
		this.endMsg = "";
		this.serviceType = "";
		this.annualBeginTime = 0L;
		this.annualEndTime = 0L;
		this.isLoginCheckFail = 0;
		this.visitorUserInfo = null;
		this.isLevelUp = true;
		this.levelUpVersion = 0;
		this.longVipIconUrl = "";
		this.shortVipIconUrl = "";
		this.vipSupplementaryInfo = null;
	}

	public VipUserInfo(String uin, boolean isVip, long beginTime, long endTime, int level, boolean isAnnualVip, String logoUrl, String jsonData, boolean canImport, String endMsg, String serviceType, long annualBeginTime, long annualEndTime, int isLoginCheckFail, VisitorUserInfo visitorUserInfo, boolean isLevelUp, int levelUpVersion, String longVipIconUrl, String shortVipIconUrl, VipSupplementaryInfo vipSupplementaryInfo) {
		this.uin = uin;
		this.isVip = isVip;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.level = level;
		this.isAnnualVip = isAnnualVip;
		this.logoUrl = logoUrl;
		this.jsonData = jsonData;
		this.canImport = canImport;
		this.endMsg = endMsg;
		this.serviceType = serviceType;
		this.annualBeginTime = annualBeginTime;
		this.annualEndTime = annualEndTime;
		this.isLoginCheckFail = isLoginCheckFail;
		this.visitorUserInfo = visitorUserInfo;
		this.isLevelUp = isLevelUp;
		this.levelUpVersion = levelUpVersion;
		this.longVipIconUrl = longVipIconUrl;
		this.shortVipIconUrl = shortVipIconUrl;
		this.vipSupplementaryInfo = vipSupplementaryInfo;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		// Written without a null check, unlike the other strings, pairing with the required read
		// of tag 0.
		stream.write(this.uin, 0);
		// Primitives such as this flag are always written; only null strings and nested structs
		// are left out of the output.
		stream.write(this.isVip, 1);
		stream.write(this.beginTime, 2);
		stream.write(this.endTime, 3);
		stream.write(this.level, 4);
		stream.write(this.isAnnualVip, 5);
		if (this.logoUrl != null) {
			stream.write(this.logoUrl, 6);
		}

		if (this.jsonData != null) {
			stream.write(this.jsonData, 7);
		}

		stream.write(this.canImport, 8);
		if (this.endMsg != null) {
			stream.write(this.endMsg, 9);
		}

		if (this.serviceType != null) {
			stream.write(this.serviceType, 10);
		}

		stream.write(this.annualBeginTime, 11);
		stream.write(this.annualEndTime, 12);
		stream.write(this.isLoginCheckFail, 13);
		if (this.visitorUserInfo != null) {
			stream.write(this.visitorUserInfo, 14);
		}

		stream.write(this.isLevelUp, 15);
		stream.write(this.levelUpVersion, 16);
		if (this.longVipIconUrl != null) {
			stream.write(this.longVipIconUrl, 17);
		}

		if (this.shortVipIconUrl != null) {
			stream.write(this.shortVipIconUrl, 18);
		}

		// Tag 19 is the last in use. Readers decode each tag by number, so shifting or reusing an
		// existing number would change which field receives which value.
		if (this.vipSupplementaryInfo != null) {
			stream.write(this.vipSupplementaryInfo, 19);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		// Tags 0 and 1 carry the required flag, so input lacking the uin or the isVip flag makes
		// decoding fail rather than fall back.
		this.uin = stream.readString(0, true);
		this.isVip = stream.read(this.isVip, 1, true);
		// Every read from here on is optional. For example, a fresh instance whose input lacks tag
		// 4 keeps level 0.
		this.beginTime = stream.read(this.beginTime, 2, false);
		this.endTime = stream.read(this.endTime, 3, false);
		this.level = stream.read(this.level, 4, false);
		this.isAnnualVip = stream.read(this.isAnnualVip, 5, false);
		this.logoUrl = stream.readString(6, false);
		this.jsonData = stream.readString(7, false);
		this.canImport = stream.read(this.canImport, 8, false);
		this.endMsg = stream.readString(9, false);
		this.serviceType = stream.readString(10, false);
		this.annualBeginTime = stream.read(this.annualBeginTime, 11, false);
		this.annualEndTime = stream.read(this.annualEndTime, 12, false);
		this.isLoginCheckFail = stream.read(this.isLoginCheckFail, 13, false);
		// The static template selects the nested type decoded at tag 14, and tag 19 below works
		// the same way.
		this.visitorUserInfo = (VisitorUserInfo)stream.read(cache_visitorUserInfo, 14, false);
		this.isLevelUp = stream.read(this.isLevelUp, 15, false);
		this.levelUpVersion = stream.read(this.levelUpVersion, 16, false);
		this.longVipIconUrl = stream.readString(17, false);
		this.shortVipIconUrl = stream.readString(18, false);
		this.vipSupplementaryInfo = (VipSupplementaryInfo)stream.read(cache_vipSupplementaryInfo, 19, false);
	}

	/**
	 * Templates are created once per class load and shared, not per-object state.
	 */
	static VisitorUserInfo cache_visitorUserInfo = new VisitorUserInfo();
	static VipSupplementaryInfo cache_vipSupplementaryInfo = new VipSupplementaryInfo();
}
