/*
 * Carries a reply made of an error code, a data version, an update flag, a total count and a list
 * of VideoAttentItem records, mapped to JCE tags 0 through 4 in that order. writeTo and readFrom
 * must use the same tags. readFrom requires only errCode, and it decodes the list using the
 * one-element prototype from the static block, which is built once when the class loads and shared
 * by every instance.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetVideoAttentListResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public long dataVersion = 0;
    public int updateFlag = 0;
    public int total = 0;
    /**
     * The capitalised name is used as is by the getter, setter, display label and equals. The
     * field is null until a read or the setter supplies a list.
     */
    public ArrayList<VideoAttentItem> VideoAttentInfoList = null;
    static ArrayList<VideoAttentItem> cache_VideoAttentInfoList;

    public GetVideoAttentListResponse() {
    }

    public GetVideoAttentListResponse(int errCode, long dataVersion, int updateFlag, int total, ArrayList<VideoAttentItem> VideoAttentInfoList) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.updateFlag = updateFlag;
        this.total = total;
        this.VideoAttentInfoList = VideoAttentInfoList;
    }

    public String className() {
        return "jce.GetVideoAttentListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetVideoAttentListResponse";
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

    @Override
    public void writeTo(JceOutputStream _os) {
        // The four numbers are always written, and the list at tag 4 is omitted when null, so a
        // reply without a list encodes as tags 0 to 3 only. An empty but non-null list is still
        // written under tag 4.
        _os.write(this.errCode, 0);
        _os.write(this.dataVersion, 1);
        _os.write(this.updateFlag, 2);
        _os.write(this.total, 3);
        if (null != this.VideoAttentInfoList) {
            _os.write(this.VideoAttentInfoList, 4);
        }

    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.dataVersion, "dataVersion");
        _ds.display(this.updateFlag, "updateFlag");
        _ds.display(this.total, "total");
        _ds.display(this.VideoAttentInfoList, "VideoAttentInfoList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.dataVersion, true);
        _ds.displaySimple(this.updateFlag, true);
        _ds.displaySimple(this.total, true);
        _ds.displaySimple(this.VideoAttentInfoList, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GetVideoAttentListResponse other = (GetVideoAttentListResponse)o;
            return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.dataVersion, other.dataVersion) && JceUtil.equals(this.updateFlag, other.updateFlag) && JceUtil.equals(this.total, other.total) && JceUtil.equals(this.VideoAttentInfoList, other.VideoAttentInfoList);
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // errCode at tag 0 is read as required, so input missing it fails. The other tags are
        // optional and keep the current field values when absent; for example, total stays 0 on a
        // fresh object.
        this.errCode = _is.read(this.errCode, 0, true);
        this.dataVersion = _is.read(this.dataVersion, 1, false);
        this.updateFlag = _is.read(this.updateFlag, 2, false);
        this.total = _is.read(this.total, 3, false);
        // Unchecked cast of the decoded list; its element type comes from the VideoAttentItem held
        // in cache_VideoAttentInfoList.
        this.VideoAttentInfoList = (ArrayList)_is.read(cache_VideoAttentInfoList, 4, false);
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getUpdateFlag() {
        return this.updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<VideoAttentItem> getVideoAttentInfoList() {
        return this.VideoAttentInfoList;
    }

    /**
     * Stores the given reference as is, so later changes to that list are seen by this object and
     * by writeTo.
     */
    public void setVideoAttentInfoList(ArrayList<VideoAttentItem> list) {
        this.VideoAttentInfoList = list;
    }

    // Prototype list that tells the stream which element type to read
    static {
        cache_VideoAttentInfoList = new ArrayList();
        VideoAttentItem item = new VideoAttentItem();
        cache_VideoAttentInfoList.add(item);
    }
}
