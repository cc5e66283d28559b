/*
 * Carries a list of record ids together with an isDeleteAll flag, encoded over JCE as tag 0 for
 * the list and tag 1 for the flag. Both tags are optional on read, and a null list is left out on
 * write.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchRecordDeleteRequest extends JceStruct implements Cloneable {
    public ArrayList<String> recordIdList = null;
    /**
     * Defaults to true, so it stays true unless it is set. readFrom also keeps the current value
     * when tag 1 is absent.
     */
    public boolean isDeleteAll = true;

    public WatchRecordDeleteRequest() {
    }

    public WatchRecordDeleteRequest(ArrayList<String> recordIdList, boolean isDeleteAll) {
        this.recordIdList = recordIdList;
        this.isDeleteAll = isDeleteAll;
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
     * Two requests are equal when both the id list and the flag match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WatchRecordDeleteRequest t = (WatchRecordDeleteRequest) o;
        return (JceUtil.equals(this.recordIdList, t.recordIdList) && JceUtil.equals(this.isDeleteAll, t.isDeleteAll));
    }

    /**
     * Returns 0 for every request after printing a stack trace, which still agrees with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public ArrayList<String> getRecordIdList() {
        return recordIdList;
    }

    public void setRecordIdList(ArrayList<String> recordIdList) {
        this.recordIdList = recordIdList;
    }

    public boolean getIsDeleteAll() {
        return isDeleteAll;
    }

    public void setIsDeleteAll(boolean isDeleteAll) {
        this.isDeleteAll = isDeleteAll;
    }

    public void readFrom(JceInputStream _is) {
        // cache_recordIdList tells the stream to decode tag 0 as a list of strings.
        recordIdList = (ArrayList<String>) _is.read(cache_recordIdList, 0, false);
        isDeleteAll = _is.read(isDeleteAll, 1, false);
    }

    /**
     * Shared decoding template; only its element type matters, not its contents.
     */
    static ArrayList<String> cache_recordIdList;

    static {
        // One empty string is added so the decoder can see that the elements are strings.
        cache_recordIdList = new ArrayList<String>();
        cache_recordIdList.add("");
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is not written, so a reader sees tag 0 as absent.
        if (null != recordIdList) {
            _os.write(recordIdList, 0);
        }
        _os.write(isDeleteAll, 1);
    }

    /**
     * Appends the list and the flag with their names at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(recordIdList, "recordIdList");
        _ds.display(isDeleteAll, "isDeleteAll");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(recordIdList, true);
        _ds.displaySimple(isDeleteAll, false);
    }

    public String className() {
        return "jce.WatchRecordDeleteRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.WatchRecordDeleteRequest";
    }
}
