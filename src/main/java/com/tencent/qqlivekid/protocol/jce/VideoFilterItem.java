/*
 * Carries one filter entry (a key string, a list of FilterOption values and a name string) as a
 * JCE struct that can be encoded and decoded. writeTo and readFrom must use the same tag numbers:
 * 0 for the key, 1 for the option list and 2 for the name. Those numbers are the only link between
 * a field and its bytes in the stream. The static one-element cache list is the template readFrom
 * hands to the stream so that each list entry is decoded as a FilterOption.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VideoFilterItem extends JceStruct implements Cloneable{
	public VideoFilterItem() {
	}

	public String fileterItemKey = "";
	public ArrayList<FilterOption> optionList = null;
	public String fileterName = "";
	public VideoFilterItem(String fileterItemKey, ArrayList<FilterOption> optionList, String fileterName) {
		this.fileterItemKey = fileterItemKey;
		this.optionList = optionList;
		this.fileterName = fileterName;
	}

	public String className() {
		return "jce.VideoFilterItem";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
 

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.VideoFilterItem";
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.display(this.fileterItemKey, "fileterItemKey");
		_jd.display(this.optionList, "optionList");
		_jd.display(this.fileterName, "fileterName");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.displaySimple(this.fileterItemKey, true);
		_jd.displaySimple(this.optionList, true);
		_jd.displaySimple(this.fileterName, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		VideoFilterItem t = (VideoFilterItem) o;
		return (JceUtil.equals(this.fileterItemKey, t.fileterItemKey) && JceUtil.equals(this.optionList, t.optionList) && JceUtil
				.equals(this.fileterName, t.fileterName));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public String getFileterItemKey() {
		return fileterItemKey;
	}

	public void setFileterItemKey(String fileterItemKey) {
		this.fileterItemKey = fileterItemKey;
	}

	public ArrayList<FilterOption> getOptionList() {
		return optionList;
	}

	public void setOptionList(ArrayList<FilterOption> optionList) {
		this.optionList = optionList;
	}

	public String getFileterName() {
		return fileterName;
	}

	public void setFileterName(String fileterName) {
		this.fileterName = fileterName;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are read as required, so a stream lacking the key or the option list fails
		// to decode, while the name at tag 2 may be absent.
		fileterItemKey = _is.readString(0, true);
		// The cast is unchecked; the element type of the decoded list comes from the cache
		// template, not from the generic parameter.
		optionList = (ArrayList<FilterOption>) _is.read(cache_optionList, 1, true);
		fileterName = _is.readString(2, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(fileterItemKey, 0);
		_os.write(optionList, 1);
		// Only the name is null-guarded, so a null name is left out of the output and a reader
		// sees tag 2 as absent, which readFrom allows.
		if (null != fileterName) {
			_os.write(fileterName, 2);
		}
	}

	/**
	 * Holds a single default FilterOption that serves only as a decoding template, and is shared
	 * by every instance of this class.
	 */
	static ArrayList<FilterOption> cache_optionList;
	static {
		cache_optionList = new ArrayList<FilterOption>();
		FilterOption option = new FilterOption();
		cache_optionList.add(option);
	}
}
