/*
 * Pairs a required actor record with an optional list of key-value items and an optional Action,
 * serialised as a Jce struct under tags 0 to 2. readFrom decodes the nested structs through the
 * static cache_ templates, and only starInfo is read with the required flag. display and
 * displaySimple print the three fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAStarIntroduction extends JceStruct implements Cloneable {

	// required param
	public ActorInfo starInfo = null;

	// optional param
	public ArrayList<KVItem> kvItemList = null;

	// optional param
	public Action action = null;

	public ONAStarIntroduction() {

	}

	public ONAStarIntroduction(ActorInfo starInfo,
			ArrayList<KVItem> kvItemList, Action action) {
		this.starInfo = starInfo;
		this.kvItemList = kvItemList;
		this.action = action;
	}

	public ActorInfo getStarInfo() {
		return starInfo;
	}

	public void setStarInfo(ActorInfo starInfo) {
		this.starInfo = starInfo;
	}

	public ArrayList<KVItem> getKvItemList() {
		return kvItemList;
	}

	public void setKvItemList(ArrayList<KVItem> kvItemList) {
		this.kvItemList = kvItemList;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	/**
	 * Equality compares the actor record, the item list and the action with JceUtil.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		ONAStarIntroduction o = (ONAStarIntroduction) other;
		return (JceUtil.equals(starInfo, o.starInfo)
				&& JceUtil.equals(kvItemList, o.kvItemList) && JceUtil
					.equals(action, o.action));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {

		}
		return o;
	}

	/**
	 * starInfo is written without a null check to match the required read of tag 0. kvItemList and
	 * action are left out when null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(starInfo, 0);

		if (null != kvItemList) {
			_os.write(kvItemList, 1);
		}

		if (null != action) {
			_os.write(action, 2);
		}
	}

	/**
	 * Template instances for readFrom: tag 0 decodes as an ActorInfo and tag 2 as an Action.
	 */
	static ActorInfo cache_starInfo = new ActorInfo();

	/**
	 * The single KVItem element gives the reader the element type for the list at tag 1.
	 */
	static ArrayList<KVItem> cache_kvItemList;
	static {
		cache_kvItemList = new ArrayList<KVItem>();
		KVItem item = new KVItem();
		cache_kvItemList.add(item);
	}

	static Action cache_action = new Action();

	/**
	 * Tags 0 to 2 here must match writeTo. Each result is cast back from Object to the field's
	 * type.
	 */
	public void readFrom(JceInputStream _is) {
		starInfo = (ActorInfo) _is.read(cache_starInfo, 0, true);

		kvItemList = (ArrayList<KVItem>) _is.read(cache_kvItemList, 1, false);

		action = (Action) _is.read(cache_action, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(starInfo, "starInfo");
		_ds.display(kvItemList, "kvItemList");
		_ds.display(action, "action");
	}

	/**
	 * The last field passes false, so no separator trails the action.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(starInfo, true);
		_ds.displaySimple(kvItemList, true);
		_ds.displaySimple(action, false);
	}

	public String className() {
		return "jce.ONAStarIntroduction";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAStarIntroduction";
	}
}
