/*
 * Carries the reply to a user list data request: an error code, the scene it answers, one page of
 * DataValueItem records, a paging cursor with a has-next flag, a data version and a list of key
 * strings. readFrom decodes these from JCE tags and writeTo emits them under the same tags, 0 and
 * 2 through 7; no field uses tag 1. The two static prototype lists are filled once when the class
 * loads and are handed to the stream on every read. Only errCode is required on input, so a reply
 * holding just tag 0 still decodes.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserListDataResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public int sceneId = 0;
    public ArrayList<DataValueItem> dataValues = null;
    public String pageContext = "";
    /**
     * Starts true, so an instance that has not been read or set reports that another page exists.
     */
    public boolean isHaveNextPage = true;
    public long dataVersion = 0;
    public ArrayList<String> keyList = null;
    /**
     * Shared by all instances and assigned in the static block below. readFrom passes them as
     * templates, so replacing or emptying them changes how the two lists are decoded.
     */
    static ArrayList<DataValueItem> cache_dataValues;
    static ArrayList<String> cache_keyList;

    public GetUserListDataResponse() {
    }

    public GetUserListDataResponse(int errCode, int sceneId, ArrayList<DataValueItem> dataValues, String pageContext, boolean isHaveNextPage, long dataVersion, ArrayList<String> keyList) {
        this.errCode = errCode;
        this.sceneId = sceneId;
        this.dataValues = dataValues;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.dataVersion = dataVersion;
        this.keyList = keyList;
    }

    public String className() {
        return "jce.GetUserListDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetUserListDataResponse";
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
        _os.write(this.errCode, 0);
        _os.write(this.sceneId, 2);
        // The two lists and pageContext are skipped when null. With both lists null, the output
        // holds tags 0, 2, 4, 5 and 6, and tag 4 also drops out if pageContext is null.
        if (null != this.dataValues) {
            _os.write(this.dataValues, 3);
        }

        if (null != this.pageContext) {
            _os.write(this.pageContext, 4);
        }

        _os.write(this.isHaveNextPage, 5);
        _os.write(this.dataVersion, 6);
        if (null != this.keyList) {
            _os.write(this.keyList, 7);
        }

    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.sceneId, "sceneId");
        _ds.display(this.dataValues, "dataValues");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.isHaveNextPage, "isHaveNextPage");
        _ds.display(this.dataVersion, "dataVersion");
        _ds.display(this.keyList, "keyList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.sceneId, true);
        _ds.displaySimple(this.dataValues, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.isHaveNextPage, true);
        _ds.displaySimple(this.dataVersion, true);
        _ds.displaySimple(this.keyList, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GetUserListDataResponse other = (GetUserListDataResponse)o;
            return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.sceneId, other.sceneId) && JceUtil.equals(this.dataValues, other.dataValues) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.isHaveNextPage, other.isHaveNextPage) && JceUtil.equals(this.dataVersion, other.dataVersion) && JceUtil.equals(this.keyList, other.keyList);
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
        // Passing true makes errCode mandatory, so the stream raises an error when tag 0 is
        // missing. Every other tag is optional, and the numeric and boolean reads fall back to the
        // value already in the field; for example, isHaveNextPage stays true on a fresh instance.
        this.errCode = _is.read(this.errCode, 0, true);
        this.sceneId = _is.read(this.sceneId, 2, false);
        // The raw ArrayList cast is unchecked; the element type comes from the single item held in
        // cache_dataValues.
        this.dataValues = (ArrayList)_is.read(cache_dataValues, 3, false);
        this.pageContext = _is.readString(4, false);
        this.isHaveNextPage = _is.read(this.isHaveNextPage, 5, false);
        this.dataVersion = _is.read(this.dataVersion, 6, false);
        this.keyList = (ArrayList)_is.read(cache_keyList, 7, false);
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public ArrayList<DataValueItem> getDataValues() {
        return this.dataValues;
    }

    public void setDataValues(ArrayList<DataValueItem> dataValues) {
        this.dataValues = dataValues;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getIsHaveNextPage() {
        return this.isHaveNextPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        this.isHaveNextPage = isHaveNextPage;
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public ArrayList<String> getKeyList() {
        return this.keyList;
    }

    public void setKeyList(ArrayList<String> keyList) {
        this.keyList = keyList;
    }

    // Prototype lists that tell the stream which element type to read
    static {
        // One element per list is enough, and its content does not matter: a default DataValueItem
        // and an empty string serve only as type samples.
        cache_dataValues = new ArrayList();
        DataValueItem item = new DataValueItem();
        cache_dataValues.add(item);
        cache_keyList = new ArrayList();
        cache_keyList.add("");
    }
}
