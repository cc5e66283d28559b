/*
 * Holds one dynamic item (a title, an icon URL, an Action, and the redHotId, redHotVersion and
 * redHotStatus values) and converts it to and from the JCE tagged binary format. writeTo emits the
 * six fields under tags 0 to 5, and readFrom reads them back under the same tags, so the two
 * methods must be changed together. Only tag 0 is required on read. display and displaySimple
 * render the same fields in tag order for text output, and equals compares all six fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicItemInfo extends JceStruct implements Cloneable {
    public String title = "";
    public String iconUrl = "";
    public Action action = null;
    public String redHotId = "";
    public long redHotVersion = 0L;
    /**
     * Defaults to true, so a new item decoded from a stream without tag 5 keeps true rather than
     * false.
     */
    public boolean redHotStatus = true;
    public DynamicItemInfo() {

    }

    public DynamicItemInfo(String title, String iconUrl, Action action, String redHotId, long redHotVersion, boolean redHotStatus) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.action = action;
        this.redHotId = redHotId;
        this.redHotVersion = redHotVersion;
        this.redHotStatus = redHotStatus;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getRedHotId() {
        return this.redHotId;
    }

    public void setRedHotId(String redHotId) {
        this.redHotId = redHotId;
    }

    public long getRedHotVersion() {
        return this.redHotVersion;
    }

    public void setRedHotVersion(long redHotVersion) {
        this.redHotVersion = redHotVersion;
    }

    public boolean getRedHotStatus() {
        return this.redHotStatus;
    }

    public void setRedHotStatus(boolean redHotStatus) {
        this.redHotStatus = redHotStatus;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DynamicItemInfo t = (DynamicItemInfo) o;
        // Fields are compared pairwise in declaration order through JceUtil.equals; action is
        // compared by its own equality, not by reference.
        return (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.iconUrl, t.iconUrl))
                && (JceUtil.equals(this.action, t.action))
                && (JceUtil.equals(this.redHotId, t.redHotId))
                && (JceUtil.equals(this.redHotVersion, t.redHotVersion))
                && (JceUtil.equals(this.redHotStatus, t.redHotStatus));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone and the original share the same
            // Action instance.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // title is written at tag 0 without a null check because readFrom requires that tag. The
        // object fields after it are skipped when null, so the reader sees the tag as absent.
        _os.write(this.title, 0);
        if (null != this.iconUrl) {
            _os.write(this.iconUrl, 1);
        }
        if (null != this.action) {
            _os.write(this.action, 2);
        }
        if (null != this.redHotId) {
            _os.write(this.redHotId, 3);
        }
        // Primitives have no null state, so tags 4 and 5 are always present in the output.
        _os.write(this.redHotVersion, 4);
        _os.write(this.redHotStatus, 5);
    }

    /**
     * A single static default Action shared by all instances, passed to the stream as the template
     * for decoding tag 2.
     */
    static Action cache_action = new Action();

    public void readFrom(JceInputStream _is) {
        // Reads must use the same tag numbers that writeTo emits; a required tag (true) that is
        // missing makes decoding fail instead of leaving the default.
        this.title = _is.readString(0, true);
        this.iconUrl = _is.readString(1, false);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.redHotId = _is.readString(3, false);
        // Primitive reads take the current field value as their fallback, so an absent tag 4
        // leaves redHotVersion unchanged (for example, 0 on a freshly constructed item).
        this.redHotVersion = _is.read(this.redHotVersion, 4, false);
        this.redHotStatus = _is.read(this.redHotStatus, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.title, "title");
        _ds.display(this.iconUrl, "iconUrl");
        _ds.display(this.action, "action");
        _ds.display(this.redHotId, "redHotId");
        _ds.display(this.redHotVersion, "redHotVersion");
        _ds.display(this.redHotStatus, "redHotStatus");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag asks the displayer for a separator after each value; only the last field
        // passes false so that no trailing separator is written.
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.iconUrl, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.redHotId, true);
        _ds.displaySimple(this.redHotVersion, true);
        _ds.displaySimple(this.redHotStatus, false);
    }

    /**
     * Returns the short, package-qualified-by-prefix name, while fullClassName returns the full
     * Java class path.
     */
    public String className() {
        return "jce.DynamicItemInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DynamicItemInfo";
    }
}
