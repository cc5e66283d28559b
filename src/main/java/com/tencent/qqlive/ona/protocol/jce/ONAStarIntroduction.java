/*
 * Holds a star's introduction banner (actor info, key/value rows, a click action, report strings,
 * a nested ONAStarList and an ONABulletinBoardV2 video block) and round-trips it through Jce tags
 * 0 to 6 in writeTo and readFrom. Only tag 0 (starInfo) is required when reading. The nested
 * starList is itself a struct, so whenever tag 5 is present its own required tags apply inside it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 明星基本信息banner
 */
public final class ONAStarIntroduction extends JceStruct {

	public ActorInfo starInfo;		// 明星信息
	public ArrayList<KVItem> kvItemList;		// 信息列表
	public Action action;		// 点击信息
	public String reportKey;
	public String reportParams;
	public ONAStarList starList;
	public ONABulletinBoardV2 introductionVideo;

	public ONAStarIntroduction() {
		this.starInfo = null;
		this.kvItemList = null;
		this.action = null;
		this.reportKey = "";
		this.reportParams = "";
		this.starList = null;
		this.introductionVideo = null;
	}

	/**
	 * Defaults are assigned and then replaced by the arguments, so null arguments stay null and
	 * writeTo omits their tags, except starInfo.
	 */
	public ONAStarIntroduction(ActorInfo starInfo, ArrayList<KVItem> kvItemList, Action action, String reportKey, String reportParams, ONAStarList starList, ONABulletinBoardV2 introductionVideo) {
		this.starInfo = null;
		this.kvItemList = null;
		this.action = null;
		this.reportKey = "";
		this.reportParams = "";
		this.starList = null;
		this.introductionVideo = null;
		this.starInfo = starInfo;
		this.kvItemList = kvItemList;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.starList = starList;
		this.introductionVideo = introductionVideo;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// Unlike the other object fields, starInfo is written with no null check, matching the
		// required tag 0 in readFrom; it must be set before writeTo is called.
		jceOutputStream.write(this.starInfo, 0);
		if (this.kvItemList != null) {
			jceOutputStream.write(this.kvItemList, 1);
		}
		if (this.action != null) {
			jceOutputStream.write(this.action, 2);
		}
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 3);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 4);
		}
		if (this.starList != null) {
			jceOutputStream.write(this.starList, 5);
		}
		if (this.introductionVideo != null) {
			jceOutputStream.write(this.introductionVideo, 6);
		}
	}

	static ActorInfo cache_starInfo = new ActorInfo();
	/**
	 * One blank KVItem, added in the static block below, is the element-type template for tag 1.
	 */
	static ArrayList<KVItem> cache_kvItemList = new ArrayList<KVItem>();

	static {
		KVItem tmp = new KVItem();
		cache_kvItemList.add(tmp);
	}

	static Action cache_action = new Action();
	static ONAStarList cache_starList = new ONAStarList();
	static ONABulletinBoardV2 cache_introductionVideo = new ONABulletinBoardV2();

	public void readFrom(JceInputStream jceInputStream) {
		this.starInfo = (ActorInfo) jceInputStream.read(cache_starInfo, 0, true);
		this.kvItemList = (ArrayList) jceInputStream.read(cache_kvItemList, 1, false);
		this.action = (Action) jceInputStream.read(cache_action, 2, false);
		this.reportKey = jceInputStream.readString(3, false);
		this.reportParams = jceInputStream.readString(4, false);
		this.starList = (ONAStarList) jceInputStream.read(cache_starList, 5, false);
		this.introductionVideo = (ONABulletinBoardV2) jceInputStream.read(cache_introductionVideo, 6, false);
	}
}
