/*
 * Carries the reply to a batched user-data fetch: an error code, a scene id, a list of
 * DataValueItem values and a list of key strings. As a JCE struct, writeTo encodes each field
 * under a fixed numeric tag (0 to 3), and readFrom decodes the same tags back, so the two methods
 * must stay paired tag for tag. The static cache lists give the decoder an element prototype for
 * each list. display and displaySimple print the same four fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BatchGetUserListDataResponse extends JceStruct implements Cloneable {

    /**
     * Tag 0, the only field that readFrom marks required; a stream without it fails to decode.
     */
    public int errCode;
    public int sceneId;
    public ArrayList<DataValueItem> dataValues;
    public ArrayList<String> keyList;

    public BatchGetUserListDataResponse() {
        this.errCode = 0;
        this.sceneId = 0;
        this.dataValues = null;
        this.keyList = null;
    }

    /**
     * Each field is first reset to the no-argument defaults and then overwritten by its argument,
     * so the two lists are stored by reference.
     */
    public BatchGetUserListDataResponse(int errCode, int sceneId, ArrayList<DataValueItem> dataValues, ArrayList<String> keyList) {
        this.errCode = 0;
        this.sceneId = 0;
        this.dataValues = null;
        this.keyList = null;
        this.errCode = errCode;
        this.sceneId = sceneId;
        this.dataValues = dataValues;
        this.keyList = keyList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        BatchGetUserListDataResponse other = (BatchGetUserListDataResponse) o;
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.sceneId, other.sceneId) && JceUtil.equals(this.dataValues, other.dataValues) && JceUtil.equals(this.keyList, other.keyList);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same dataValues and keyList
     * instances with this object.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.sceneId, 1);
        // A null list is left out of the stream entirely, so its tag 2 or 3 is absent rather than
        // encoded as an empty list.
        if (this.dataValues != null) {
            _os.write(this.dataValues, 2);
        }
        if (this.keyList != null) {
            _os.write(this.keyList, 3);
        }
    }

    /**
     * Single-element prototype list: the JCE reader uses the element inside to learn which type to
     * build for each entry under tag 2; the list itself serves only as a template.
     */
    static ArrayList<DataValueItem> cache_dataValues = new ArrayList<>();
    static {
        cache_dataValues.add(new DataValueItem());
    }
    static ArrayList<String> cache_keyList = new ArrayList<>();
    static {
        cache_keyList.add("");
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // On an optional read the current value is passed as the fallback, so if tag 1 is missing
        // a fresh object keeps sceneId 0 and a reused one keeps whatever it held before.
        this.sceneId = _is.read(this.sceneId, 1, false);
        this.dataValues = (ArrayList) _is.read(cache_dataValues, 2, false);
        this.keyList = (ArrayList) _is.read(cache_keyList, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.sceneId, "sceneId");
        _ds.display(this.dataValues, "dataValues");
        _ds.display(this.keyList, "keyList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.sceneId, true);
        _ds.displaySimple(this.dataValues, true);
        // The final field passes false so that no separator is appended after it.
        _ds.displaySimple(this.keyList, false);
    }

    public String className() {
        return "jce.BatchGetUserListDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.BatchGetUserListDataResponse";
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

    public ArrayList<String> getKeyList() {
        return this.keyList;
    }

    public void setKeyList(ArrayList<String> keyList) {
        this.keyList = keyList;
    }
}
