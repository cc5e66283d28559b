/*
 * Carries the request for a full-screen player detail page: a video id, a list of Integer
 * selectors and three further string ids. Unlike the other fields, vid and dataSelector are
 * written without a null check and are read back as required, so a sender must set both. cid, lid
 * and pid are written only when non-null and are read as optional. The static cache_dataSelector
 * list, filled once in the static block, is the template that readFrom hands to the stream to
 * decode tag 1 as a list of Integer.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 全屏播放页面 - 详情页面
 */
public final class FullScreenVideoDetailRequest extends JceStruct implements Cloneable{



    public  String vid = "";


    static ArrayList<Integer> cache_dataSelector;
            /**
             * Tag 1; starts null, yet writeTo writes it unconditionally and readFrom requires it,
             * so it must be set before serialising.
             */
            public  ArrayList<Integer> dataSelector = null;

    public  String cid = "";
    public  String lid = "";
    public  String pid = "";

	public FullScreenVideoDetailRequest() {
    }

    public FullScreenVideoDetailRequest(String vid, ArrayList<Integer> dataSelector, String cid, String lid, String pid) {
        this.vid = vid;
        this.dataSelector = dataSelector;
        this.cid = cid;
        this.lid = lid;
        this.pid = pid;
    }



    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }


    public ArrayList<Integer> getDataSelector() {
        return dataSelector;
    }

    public void setDataSelector(ArrayList<Integer> dataSelector) {
        this.dataSelector = dataSelector;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }


    /**
     * Null gives false; otherwise the five fields are compared pairwise with JceUtil.equals.
     */
    public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		FullScreenVideoDetailRequest t = (FullScreenVideoDetailRequest) o;
		return (JceUtil.equals(this.vid, t.vid))
				&& (JceUtil.equals(this.dataSelector, t.dataSelector))
                && (JceUtil.equals(this.cid, t.cid))
                && (JceUtil.equals(this.lid, t.lid))
                && (JceUtil.equals(this.pid, t.pid));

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
    static {
        // A list holding one Integer, 0, gives readFrom the element type for tag 1.
        cache_dataSelector = new ArrayList<Integer>();
        Integer element = 0;
        cache_dataSelector.add(element);
    }

    /**
     * Example: vid "v1", dataSelector [1, 2] and null cid, lid and pid produce tags 0 and 1 only;
     * the tag numbers must match readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.vid, 0);

        _os.write(this.dataSelector, 1);

        if (this.cid != null) {
            _os.write(this.cid, 2);
        }

        if (this.lid != null) {
            _os.write(this.lid, 3);
        }

        if (this.pid != null) {
            _os.write(this.pid, 4);
        }

    }

    /**
     * The true argument on tags 0 and 1 marks them as required; tags 2 to 4 may be absent.
     */
    public void readFrom(JceInputStream _is) {
        this.vid = _is.readString(0, true);

        this.dataSelector = (ArrayList<Integer>) _is.read(cache_dataSelector,1, true);

        this.cid = _is.readString(2, false);

        this.lid = _is.readString(3, false);

        this.pid = _is.readString(4, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vid, "vid");
        _ds.display(this.dataSelector, "dataSelector");
        _ds.display(this.cid, "cid");
        _ds.display(this.lid, "lid");
        _ds.display(this.pid, "pid");
    }

    /**
     * Only pid, the last field, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.dataSelector, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.pid, false);
    }

    public String className() {
        return "jce.FullScreenVideoDetailRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FullScreenVideoDetailRequest";
    }


}
