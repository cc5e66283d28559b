/*
 * Holds the request fields for the follow list as a Jce struct with three strings. writeTo and
 * readFrom use the same tags 0 to 2, so a value written on one side decodes field for field on the
 * other. dataKey is always written and is read as required. filterValue and pageContext are
 * written only when non-null and are read as optional. display and displaySimple render the three
 * fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 追剧请求
 */
public final class FollowTVRequest extends JceStruct implements Cloneable{
	
	public  String dataKey = "";
	public  String filterValue = "";
	public  String pageContext = "";



	public FollowTVRequest() {
	}
	
	public FollowTVRequest(String dataKey, String filterValue, String pageContext) {
		this.dataKey = dataKey;
		this.filterValue = filterValue;
		this.pageContext = pageContext;
	}



	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}


	public String getFilterValue() {
		return this.filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}


    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }




	/**
	 * Returns false for null; otherwise casts o and compares all three fields pairwise through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		FollowTVRequest t = (FollowTVRequest) o;
		return (JceUtil.equals(this.dataKey, t.dataKey))
				&& (JceUtil.equals(this.filterValue, t.filterValue))
                && (JceUtil.equals(this.pageContext, t.pageContext));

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
	 * Tag numbers here must stay in step with readFrom; a request whose filterValue is null emits
	 * tags 0 and 2 only.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.dataKey, 0);

		if (this.filterValue != null) {
			_os.write(this.filterValue, 1);
		}
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }



	}

	public void readFrom(JceInputStream _is) {
		this.dataKey = _is.readString(0, true);
		this.filterValue = _is.readString(1, false);
        this.pageContext = _is.readString(2, false);



	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.dataKey, "dataKey");
		_ds.display(this.filterValue, "filterValue");
        _ds.display(this.pageContext, "pageContext");



	}

	/**
	 * Passes true after each field except the last, pageContext, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.dataKey, true);
		_ds.displaySimple(this.filterValue, true);
        _ds.displaySimple(this.pageContext, false);

	}

    public String className() {
		return "jce.FollowTVRequest";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.FollowTVRequest";
	}
}
