/*
 * Describes one question of a live vote as a JCE struct: its type, title and id, its list of
 * LiveVoteOptionInfo options, descriptive text and image, two lists of option ids, a vote count
 * and a selection limit. writeTo and readFrom map the eleven fields to tags 0 to 10 in the same
 * order; tags 0 to 4 are required on read and 5 to 10 are optional. The three static cache lists
 * act as type prototypes when the list-valued tags are decoded, and display and displaySimple
 * print the same fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 
 * 题目模块
 */
public final class LiveVoteSubject extends JceStruct implements Cloneable {

	public int optionType = 0;
	public String title = "";
	public String subjectId = "";
	/**
	 * Null by default; writeTo writes tag 3 without checking for null, while readFrom requires
	 * that tag.
	 */
	public ArrayList<LiveVoteOptionInfo> options = null;
	public int dataType = 0;
	public String desc = "";
	/**
	 * Lists of option id strings; each is optional on the wire and written only when non-null.
	 */
	public ArrayList<String> voteResultOptionIds = null;
	public ArrayList<String> voteOptionIds = null;
	public int voteCount = 0;
	public String subjectImage = "";
	public int selectMax = 0;

	public LiveVoteSubject() {
	}

	public LiveVoteSubject(int optionType, String title, String subjectId, ArrayList<LiveVoteOptionInfo> options,
			int dataType, String desc, ArrayList<String> voteResultOptionIds, ArrayList<String> voteOptionIds,
			int voteCount, String subjectImage, int selectMax) {
		this.optionType = optionType;
		this.title = title;
		this.subjectId = subjectId;
		this.options = options;
		this.dataType = dataType;
		this.desc = desc;
		this.voteResultOptionIds = voteResultOptionIds;
		this.voteOptionIds = voteOptionIds;
		this.voteCount = voteCount;
		this.subjectImage = subjectImage;
		this.selectMax = selectMax;
	}

	public int getOptionType() {
		return optionType;
	}

	public void setOptionType(int optionType) {
		this.optionType = optionType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public ArrayList<LiveVoteOptionInfo> getOptions() {
		return options;
	}

	public void setOptions(ArrayList<LiveVoteOptionInfo> options) {
		this.options = options;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ArrayList<String> getVoteResultOptionIds() {
		return voteResultOptionIds;
	}

	public void setVoteResultOptionIds(ArrayList<String> voteResultOptionIds) {
		this.voteResultOptionIds = voteResultOptionIds;
	}

	public ArrayList<String> getVoteOptionIds() {
		return voteOptionIds;
	}

	public void setVoteOptionIds(ArrayList<String> voteOptionIds) {
		this.voteOptionIds = voteOptionIds;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}

	public String getSubjectImage() {
		return subjectImage;
	}

	public void setSubjectImage(String subjectImage) {
		this.subjectImage = subjectImage;
	}

	public int getSelectMax() {
		return selectMax;
	}

	public void setSelectMax(int selectMax) {
		this.selectMax = selectMax;
	}

	/**
	 * Compares the eleven fields in declaration order with JceUtil.equals, including the options
	 * list and both id lists, and stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		LiveVoteSubject t = (LiveVoteSubject) o;
		return (JceUtil.equals(this.optionType, t.optionType) && JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.subjectId, t.subjectId) && JceUtil.equals(this.options, t.options)
				&& JceUtil.equals(this.dataType, t.dataType) && JceUtil.equals(this.desc, t.desc)
				&& JceUtil.equals(this.voteResultOptionIds, t.voteResultOptionIds)
				&& JceUtil.equals(this.voteOptionIds, t.voteOptionIds) && JceUtil.equals(this.voteCount, t.voteCount)
				&& JceUtil.equals(this.subjectImage, t.subjectImage) && JceUtil.equals(this.selectMax, t.selectMax));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, which keeps it consistent with
	 * equals.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns null if super.clone() throws CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * Tags 0 to 4, voteCount at 8 and selectMax at 10 are written unconditionally; desc, both id
	 * lists and subjectImage are skipped when null and read back as absent.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(optionType, 0);
		_os.write(title, 1);
		_os.write(subjectId, 2);
		_os.write(options, 3);
		_os.write(dataType, 4);
		if (null != desc) {
			_os.write(desc, 5);
		}
		if (null != voteResultOptionIds) {
			_os.write(voteResultOptionIds, 6);
		}
		if (null != voteOptionIds) {
			_os.write(voteOptionIds, 7);
		}
		_os.write(voteCount, 8);
		if (null != subjectImage) {
			_os.write(subjectImage, 9);
		}
		_os.write(selectMax, 10);
	}

	/**
	 * One empty LiveVoteOptionInfo is placed in the prototype so the stream can tell that each
	 * element of tag 3 decodes as that struct; an empty list would carry no element type.
	 */
	static ArrayList<LiveVoteOptionInfo> cacheOptions;
	static {
		cacheOptions = new ArrayList<LiveVoteOptionInfo>();
		LiveVoteOptionInfo item = new LiveVoteOptionInfo();
		cacheOptions.add(item);
	}

	/**
	 * A single empty string marks the elements of tag 6 as strings; the list for tag 7 below
	 * follows the same pattern.
	 */
	static ArrayList<String> cacheVoteResultOptionIds;
	static {
		cacheVoteResultOptionIds = new ArrayList<String>();
		cacheVoteResultOptionIds.add("");
	}

	static ArrayList<String> cacheVoteOptionIds;
	static {
		cacheVoteOptionIds = new ArrayList<String>();
		cacheVoteOptionIds.add("");
	}

	/**
	 * Reads tags 0 through 10 in ascending order, as writeTo wrote them. Optional ints keep their
	 * current value when absent, so a fresh instance ends with voteCount 0 and selectMax 0 if tags
	 * 8 and 10 are missing. The unchecked casts rely on the prototypes above having the matching
	 * element types.
	 */
	public void readFrom(JceInputStream _is) {
		this.optionType = _is.read(this.optionType, 0, true);
		this.title = _is.readString(1, true);
		this.subjectId = _is.readString(2, true);
		this.options = (ArrayList<LiveVoteOptionInfo>) _is.read(cacheOptions, 3, true);
		this.dataType = _is.read(this.dataType, 4, true);
		this.desc = _is.readString(5, false);
		this.voteResultOptionIds = (ArrayList<String>) _is.read(cacheVoteResultOptionIds, 6, false);
		this.voteOptionIds = (ArrayList<String>) _is.read(cacheVoteOptionIds, 7, false);
		this.voteCount = _is.read(this.voteCount, 8, false);
		this.subjectImage = _is.readString(9, false);
		this.selectMax = _is.read(this.selectMax, 10, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.optionType, "optionType");
		_ds.display(this.title, "title");
		_ds.display(this.subjectId, "subjectId");
		_ds.display(this.options, "options");
		_ds.display(this.dataType, "dataType");
		_ds.display(this.desc, "desc");
		_ds.display(this.voteResultOptionIds, "voteResultOptionIds");
		_ds.display(this.voteOptionIds, "voteOptionIds");
		_ds.display(this.voteCount, "voteCount");
		_ds.display(this.subjectImage, "subjectImage");
		_ds.display(this.selectMax, "selectMax");
	}

	/**
	 * Every field but selectMax passes true to request a separator after it; the last passes false
	 * so none is left at the end.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.optionType, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.subjectId, true);
		_ds.displaySimple(this.options, true);
		_ds.displaySimple(this.dataType, true);
		_ds.displaySimple(this.desc, true);
		_ds.displaySimple(this.voteResultOptionIds, true);
		_ds.displaySimple(this.voteOptionIds, true);
		_ds.displaySimple(this.voteCount, true);
		_ds.displaySimple(this.subjectImage, true);
		_ds.displaySimple(this.selectMax, false);
	}
	
	/**
	 * Names reported to the JCE framework; they must follow the class if it is renamed or moved.
	 */
	public String className() {
		return "jce.LiveVoteSubject";
	}
	
	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.LiveVoteSubject";
	}
}
