/*
 * Holds a load-more action record, converts it to and from the JCE tagged format, and prints it as
 * text. The eight fields use tags 0 to 7 in declaration order. uiType at tag 0 is the only field
 * required on read. It and actionType at tag 2 are always written, while the strings and action
 * are skipped when null. writeTo and readFrom must keep the same tag for each field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONALoadMoreAction extends JceStruct implements Cloneable {

    /**
     * Tag 0, the only tag readFrom requires; a stream without it makes the read fail.
     */
    public int uiType = 0;
    public String title = "";
    /**
     * Tag 2 is optional on read but always written; when it is absent, readFrom keeps the current
     * value, 0 on a fresh instance.
     */
    public int actionType = 0;
    /**
     * Tag 3, decoded through the shared cache_action prototype and written only when non-null.
     */
    public Action action = null;
    public String type = "";
    public String dataKey = "";
    public String reportParams = "";
    public String reportKey = "";

    public ONALoadMoreAction() {
    }

    /**
     * Stores each argument as given, so the action struct is shared with the caller rather than
     * copied.
     */
    public ONALoadMoreAction(int uiType, String title, int actionType, Action action, String type, String dataKey, String reportParams, String reportKey) {
        this.uiType = uiType;
        this.title = title;
        this.actionType = actionType;
        this.action = action;
        this.type = type;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public int getUiType() {
        return this.uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    /**
     * Compares all eight fields through JceUtil.equals and stops at the first mismatch; a null
     * argument yields false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONALoadMoreAction other = (ONALoadMoreAction) o;
        return JceUtil.equals(this.uiType, other.uiType) && JceUtil.equals(this.title, other.title) && JceUtil.equals(this.actionType, other.actionType) && JceUtil.equals(this.action, other.action) && JceUtil.equals(this.type, other.type) && JceUtil.equals(this.dataKey, other.dataKey) && JceUtil.equals(this.reportParams, other.reportParams) && JceUtil.equals(this.reportKey, other.reportKey);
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
     * Shallow copy: the clone and this instance share the same action object.
     */
    public Object clone() {
        try {
            return (ONALoadMoreAction) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes tags 0 to 7 in order. With all defaults and action null, seven tags go out, because
     * the string fields default to empty strings rather than null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        _os.write(this.actionType, 2);
        if (this.action != null) {
            _os.write(this.action, 3);
        }
        if (this.type != null) {
            _os.write(this.type, 4);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 5);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 6);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 7);
        }
    }

    /**
     * Static prototype shared by all instances; it only names the struct type that readFrom
     * decodes at tag 3.
     */
    static Action cache_action = new Action();

    /**
     * Reads tags in the same order writeTo writes them. Only tag 0 is required, and absent int
     * tags keep the field's current value.
     */
    public void readFrom(JceInputStream _is) {
        this.uiType = _is.read(this.uiType, 0, true);
        this.title = _is.readString(1, false);
        this.actionType = _is.read(this.actionType, 2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        this.type = _is.readString(4, false);
        this.dataKey = _is.readString(5, false);
        this.reportParams = _is.readString(6, false);
        this.reportKey = _is.readString(7, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _jd = new JceDisplayer(_os, _level);
        _jd.display(this.uiType, "uiType");
        _jd.display(this.title, "title");
        _jd.display(this.actionType, "actionType");
        _jd.display(this.action, "action");
        _jd.display(this.type, "type");
        _jd.display(this.dataKey, "dataKey");
        _jd.display(this.reportParams, "reportParams");
        _jd.display(this.reportKey, "reportKey");
    }

    /**
     * Values are appended without names; only the last call, reportKey, passes false, so no
     * separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _jd = new JceDisplayer(_os, _level);
        _jd.displaySimple(this.uiType, true);
        _jd.displaySimple(this.title, true);
        _jd.displaySimple(this.actionType, true);
        _jd.displaySimple(this.action, true);
        _jd.displaySimple(this.type, true);
        _jd.displaySimple(this.dataKey, true);
        _jd.displaySimple(this.reportParams, true);
        _jd.displaySimple(this.reportKey, false);
    }

    public String className() {
        return "jce.ONALoadMoreAction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONALoadMoreAction";
    }
}
