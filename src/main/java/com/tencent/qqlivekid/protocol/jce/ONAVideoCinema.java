/*
 * Carries a list of personalized video items along with paging, version, title, split-line, user
 * and reporting fields, encoded as a JCE struct. writeTo emits tags 1 through 15 in order, and
 * readFrom reads them back in the same order with the same tags; tag 0 is not used. Only itemList
 * is required on read. Strings and nested structs are written only when non-null, while the int
 * fields are always written. The static caches give readFrom sample objects for the list element
 * and the two nested struct types, and are filled once at class load.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAVideoCinema extends JceStruct implements Cloneable {
    /**
     * Holds one PersonalizeVideoItem added in the static block; readFrom passes it so the stream
     * knows what to build for each element of tag 1.
     */
    static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList<>();
    /**
     * Starts null and is replaced with a real instance in the static block, which runs before any
     * instance method can be called.
     */
    static ONAUserPosterTitle cache_userPosterTitle = null;
    static ONASplitLine cache_spliteLine = null;
    public ArrayList<PersonalizeVideoItem> itemList = null;
    public int type = 0;
    public int pageSize = 0;
    /**
     * Strings start empty rather than null, so an object from the no-arg constructor writes tags
     * 4, 5, 8, 9, 10, 14 and 15 as empty strings; only an explicit null drops them from the
     * output.
     */
    public String version = "";
    public String updateText = "";
    public ONAUserPosterTitle userPosterTitle = null;
    public ONASplitLine spliteLine = null;
    public String positionId = "";
    public String loginType = "";
    public String userId = "";
    public int showType = 0;
    public int viewType = 0;
    public int viewCount = 0;
    public String reportKey = "";
    public String reportParams = "";

    public ONAVideoCinema() {
    }

    /**
     * Keeps each argument as passed, including the list, so later changes the caller makes to that
     * list show up here too.
     */
    public ONAVideoCinema(ArrayList<PersonalizeVideoItem> itemList, int type, int pageSize, String version, String updateText, ONAUserPosterTitle userPosterTitle, ONASplitLine spliteLine, String positionId, String loginType, String userId, int showType, int viewType, int viewCount, String reportKey, String reportParams) {
        this.itemList = itemList;
        this.type = type;
        this.pageSize = pageSize;
        this.version = version;
        this.updateText = updateText;
        this.userPosterTitle = userPosterTitle;
        this.spliteLine = spliteLine;
        this.positionId = positionId;
        this.loginType = loginType;
        this.userId = userId;
        this.showType = showType;
        this.viewType = viewType;
        this.viewCount = viewCount;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public ArrayList<PersonalizeVideoItem> getItemList() {
        return this.itemList;
    }

    public void setItemList(ArrayList<PersonalizeVideoItem> itemList) {
        this.itemList = itemList;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateText() {
        return this.updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public ONAUserPosterTitle getUserPosterTitle() {
        return this.userPosterTitle;
    }

    public void setUserPosterTitle(ONAUserPosterTitle userPosterTitle) {
        this.userPosterTitle = userPosterTitle;
    }

    public ONASplitLine getSpliteLine() {
        return this.spliteLine;
    }

    public void setSpliteLine(ONASplitLine spliteLine) {
        this.spliteLine = spliteLine;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getShowType() {
        return this.showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAVideoCinema tmpONAVideoCinema = (ONAVideoCinema) o;
        // All fifteen fields must match for equality; the chain checks itemList first and stops at
        // the first mismatch.
        return JceUtil.equals(this.itemList, tmpONAVideoCinema.itemList) && JceUtil.equals(this.type, tmpONAVideoCinema.type) && JceUtil.equals(this.pageSize, tmpONAVideoCinema.pageSize) && JceUtil.equals(this.version, tmpONAVideoCinema.version) && JceUtil.equals(this.updateText, tmpONAVideoCinema.updateText) && JceUtil.equals(this.userPosterTitle, tmpONAVideoCinema.userPosterTitle) && JceUtil.equals(this.spliteLine, tmpONAVideoCinema.spliteLine) && JceUtil.equals(this.positionId, tmpONAVideoCinema.positionId) && JceUtil.equals(this.loginType, tmpONAVideoCinema.loginType) && JceUtil.equals(this.userId, tmpONAVideoCinema.userId) && JceUtil.equals(this.showType, tmpONAVideoCinema.showType) && JceUtil.equals(this.viewType, tmpONAVideoCinema.viewType) && JceUtil.equals(this.viewCount, tmpONAVideoCinema.viewCount) && JceUtil.equals(this.reportKey, tmpONAVideoCinema.reportKey) && JceUtil.equals(this.reportParams, tmpONAVideoCinema.reportParams);
    }

    public int hashCode() {
        int hashCode = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return hashCode;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies shallowly: itemList, userPosterTitle and spliteLine are shared
            // between the copy and this object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // itemList goes out as tag 1 without a null check; readFrom requires tag 1 to be present.
        _os.write((Collection) this.itemList, 1);
        _os.write(this.type, 2);
        _os.write(this.pageSize, 3);
        // Optional strings and structs are skipped when null, so a reader finds the tag absent.
        if (this.version != null) {
            _os.write(this.version, 4);
        }
        if (this.updateText != null) {
            _os.write(this.updateText, 5);
        }
        if (this.userPosterTitle != null) {
            _os.write((JceStruct) this.userPosterTitle, 6);
        }
        if (this.spliteLine != null) {
            _os.write((JceStruct) this.spliteLine, 7);
        }
        if (this.positionId != null) {
            _os.write(this.positionId, 8);
        }
        if (this.loginType != null) {
            _os.write(this.loginType, 9);
        }
        if (this.userId != null) {
            _os.write(this.userId, 10);
        }
        // The three int fields at tags 11 to 13 are always written, even when zero.
        _os.write(this.showType, 11);
        _os.write(this.viewType, 12);
        _os.write(this.viewCount, 13);
        if (this.reportKey != null) {
            _os.write(this.reportKey, 14);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 15);
        }
    }

    static {
        // Runs once when the class loads: adds the list's sample element and replaces the two null
        // struct caches, so all three samples exist before readFrom runs.
        cache_itemList.add(new PersonalizeVideoItem());
        cache_userPosterTitle = new ONAUserPosterTitle();
        cache_spliteLine = new ONASplitLine();
    }

    public void readFrom(JceInputStream _is) {
        this.itemList = (ArrayList) _is.read((Object) cache_itemList, 1, true);
        // Int reads pass the current field value as the fallback, so if tag 2 is missing, type
        // keeps its existing value, for example 0 on a freshly constructed object.
        this.type = _is.read(this.type, 2, false);
        this.pageSize = _is.read(this.pageSize, 3, false);
        this.version = _is.readString(4, false);
        this.updateText = _is.readString(5, false);
        // For the nested optional structs, the shared sample only picks the type to decode; it is
        // not stored in this object.
        this.userPosterTitle = (ONAUserPosterTitle) _is.read((JceStruct) cache_userPosterTitle, 6, false);
        this.spliteLine = (ONASplitLine) _is.read((JceStruct) cache_spliteLine, 7, false);
        this.positionId = _is.readString(8, false);
        this.loginType = _is.readString(9, false);
        this.userId = _is.readString(10, false);
        this.showType = _is.read(this.showType, 11, false);
        this.viewType = _is.read(this.viewType, 12, false);
        this.viewCount = _is.read(this.viewCount, 13, false);
        this.reportKey = _is.readString(14, false);
        this.reportParams = _is.readString(15, false);
    }

    public void display(StringBuilder _os, int _level) {
        // display labels each value with its field name, in the same order as the wire tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((Collection) this.itemList, "itemList");
        _ds.display(this.type, "type");
        _ds.display(this.pageSize, "pageSize");
        _ds.display(this.version, "version");
        _ds.display(this.updateText, "updateText");
        _ds.display((JceStruct) this.userPosterTitle, "userPosterTitle");
        _ds.display((JceStruct) this.spliteLine, "spliteLine");
        _ds.display(this.positionId, "positionId");
        _ds.display(this.loginType, "loginType");
        _ds.display(this.userId, "userId");
        _ds.display(this.showType, "showType");
        _ds.display(this.viewType, "viewType");
        _ds.display(this.viewCount, "viewCount");
        _ds.display(this.reportKey, "reportKey");
        _ds.display(this.reportParams, "reportParams");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field but the last asks for a separator, so the fifteen values print as one
        // delimited run that ends at reportParams.
        _ds.displaySimple((Collection) this.itemList, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.pageSize, true);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.updateText, true);
        _ds.displaySimple((JceStruct) this.userPosterTitle, true);
        _ds.displaySimple((JceStruct) this.spliteLine, true);
        _ds.displaySimple(this.positionId, true);
        _ds.displaySimple(this.loginType, true);
        _ds.displaySimple(this.userId, true);
        _ds.displaySimple(this.showType, true);
        _ds.displaySimple(this.viewType, true);
        _ds.displaySimple(this.viewCount, true);
        _ds.displaySimple(this.reportKey, true);
        _ds.displaySimple(this.reportParams, false);
    }

    public String className() {
        // Short name; fullClassName below returns the package-qualified Java name.
        return "jce.ONAVideoCinema";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAVideoCinema";
    }
}
